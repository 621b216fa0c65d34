/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.BaseResponse): the Weibo app's answer;
 * errCode 0 shared, 1 cancelled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public String transaction;
    public int errCode;
    public String errMsg;

    @Override
    public String toString() {
        return "transaction: " + transaction + ", errCode: " + errCode + ", errMsg: " + errMsg;
    }
}
