/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WebpageObject): a web page in a Weibo message.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
