/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMessage): a message of one part.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public BaseMediaObject mediaObject;
}
