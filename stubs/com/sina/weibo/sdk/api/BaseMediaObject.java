/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.BaseMediaObject): one part of a Weibo message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {

    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
