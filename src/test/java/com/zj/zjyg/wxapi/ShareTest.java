package com.zj.zjyg.wxapi;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AnimDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 56: sharing the app from the me tab; no share app is installed, so each target refuses. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Taps the share target with this name in the sheet's grid. */
    private static void tapTarget(Dialog sheet, String name) {
        GridView grid = (GridView) sheet.findViewById(R.id.share_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.app_name)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no share target " + name);
    }

    private static Dialog openSheet(MainActivity main) {
        Screens.tap(main, "分享");
        Screens.waitUntil("the share sheet", () -> sheet() != null && ((GridView) sheet().findViewById(R.id.share_gridview)).getChildCount() == 4);
        return sheet();
    }

    private static Dialog sheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AnimDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aShareToQqOrWeChatEndsInTheirRefusal() {
        MainActivity main = Screens.start();
        Screens.click(main, "我的");

        Dialog sheet = openSheet(main);
        tapTarget(sheet, "QQ");
        QQShareActivity qq = Screens.next(QQShareActivity.class);
        Screens.waitUntil("QQ's answer", qq::isFinishing);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        Screens.waitUntil("the sheet closed", () -> !sheet.isShowing());

        tapTarget(openSheet(main), "微信");
        WXEntryActivity weixin = Screens.next(WXEntryActivity.class);
        assertTrue(weixin.isFinishing());
        assertEquals("请安装微信app", ShadowToast.getTextOfLatestToast());
    }
}
