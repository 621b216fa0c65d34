/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage): a message of text plus a
 * media part.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
