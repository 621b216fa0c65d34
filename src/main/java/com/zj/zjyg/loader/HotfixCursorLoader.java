package com.zj.zjyg.loader;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Cursor loader over the app's content provider; the cursor reloads when its uri is notified.
 */
public class HotfixCursorLoader extends CursorLoader {

    public HotfixCursorLoader(Context context, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
