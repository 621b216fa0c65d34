/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI): the link to the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean sendRequest(Activity activity, BaseRequest request);
}
