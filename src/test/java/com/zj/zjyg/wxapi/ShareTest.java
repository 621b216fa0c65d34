/*
 * Runs the share flow on Robolectric from a screen's share button through to the toast that shows
 * the share app's answer. The share button opens an AnimDialog sheet, and a named target in the
 * sheet's grid is tapped. The test checks the intent sent to the share app. WeChat's answer is
 * replayed as a new intent to WXEntryActivity, and QQ's as an activity result delivered to
 * QQShareActivity. Installed apps are faked through the shadow PackageManager. With none
 * installed, choosing WeChat ends in a toast asking for it.
 */
package com.zj.zjyg.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.activity.GoodsDetailTest;
import com.zj.zjyg.activity.MainActivity;
import com.zj.zjyg.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AnimDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A share goes to the share app installed on the phone, whose answer the app shows. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Taps the share target with this name in the sheet's grid. */
    private static void tapTarget(Dialog sheet, String name) {
        GridView grid = (GridView) sheet.findViewById(R.id.share_gridview);
        // Only cells the grid has made views for are its children, so the target must already be
        // laid out; labels are compared exactly.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.app_name)).getText().toString())) {
                // Position and id are both i; the main looper is then idled so the work the click
                // posts has run before the caller checks anything.
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no cell carries the name, so a renamed or missing target fails with
        // its name.
        fail("no share target " + name);
    }

    /** The share sheet, once the screen's share button has been tapped. */
    private static Dialog openSheet(Runnable tapShare) {
        tapShare.run();
        // Waiting for all 4 grid cells keeps tapTarget from scanning a half-built grid.
        Screens.waitUntil("the share sheet", () -> sheet() != null && ((GridView) sheet().findViewById(R.id.share_gridview)).getChildCount() == 4);
        return sheet();
    }

    private static Dialog sheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps earlier dialogs too, such as the goods page's menu, so only a
            // still-showing AnimDialog holding the share grid counts.
            if (dialog instanceof AnimDialog && dialog.isShowing() && dialog.findViewById(R.id.share_gridview) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The host's part: the phone has this app installed. */
    private static void install(String packageName, int versionCode) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.versionCode = versionCode;
        // Registers the package with the app's PackageManager so lookups for it succeed; the test
        // that installs nothing relies on this not having run.
        shadowOf(Screens.app().getPackageManager()).installPackage(app);
    }

    @Test
    public void aGoodsPageSharedToWeChatStartsWeChatWhoseAnswerShows() {
        install("com.tencent.mm", 1380);
        GoodsDetailActivity goods = GoodsDetailTest.openFromShop("苹果", false);
        tapTarget(openSheet(() -> {
            goods.findViewById(R.id.iv_more_button).performClick();
            // The more button first opens a menu dialog; "分享" is tapped inside that latest dialog
            // to reach the sheet.
            Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        }), "微信");
        // WXEntryActivity hands the request off and finishes at once, and the request then waits
        // in the started-activity queue.
        assertTrue(Screens.next(WXEntryActivity.class).isFinishing());

        // The goods page shares the title and link the app builds for it.
        Intent wechat = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getPackage());
        // -1 as the default separates a missing extra from the expected 0.
        assertEquals(0, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("我在用示例商城App在家购物，请你也来用~", wechat.getStringExtra("_wxobject_title"));
        assertEquals("http://www.shop.example/static/wap.html", wechat.getStringExtra("_wxwebpageobject_webpageUrl"));

        // WeChat answers through the app's entry screen.
        Intent answer = new Intent(Screens.app(), WXEntryActivity.class).putExtra("_wxapi_command_type", 2)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_baseresp_transaction", wechat.getStringExtra("_wxapi_basereq_transaction"));
        // The reply echoes the transaction read from the request just sent; the entry screen must
        // finish and toast the errcode_success text.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals(Screens.app().getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderPageSharedToQqStartsQqWhoseAnswerShows() throws InterruptedException {
        install("com.tencent.mobileqq", 1);
        TestServer.url();
        Screens.signIn(Screens.MEMBER_TEL);
        MainActivity main = Screens.start();
        Screens.click(main, "订单");
        // Orders load asynchronously, so the wait ends once any row text starts with "订单号：", and
        // the first such row is tapped.
        Screens.waitUntil("the orders", () -> Screens.texts(main).stream().anyMatch(text -> text.startsWith("订单号：")));
        Screens.tapRow(main, Screens.texts(main).stream().filter(text -> text.startsWith("订单号：")).findFirst().get());
        OrderDetailActivity order = Screens.next(OrderDetailActivity.class);

        // Backing out of QQ closes the share screen as well.
        tapTarget(openSheet(() -> order.findViewById(R.id.right_btn).performClick()), "QQ");
        // First round: QQShareActivity starts QQ for a result, and a cancel comes back.
        QQShareActivity share = Screens.next(QQShareActivity.class);
        IntentForResult qq = shadowOf(Screens.app()).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data must still finish the share screen and show "分享取消".
        shadowOf(share).receiveResult(qq.intent, Activity.RESULT_CANCELED, null);
        assertTrue(share.isFinishing());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // A fresh sheet is opened for the second share, which this time succeeds.
        tapTarget(openSheet(() -> order.findViewById(R.id.right_btn).performClick()), "QQ");
        share = Screens.next(QQShareActivity.class);
        qq = shadowOf(Screens.app()).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", qq.intent.getPackage());
        // The request code is checked as exactly 10103, the code QQShareActivity passes when it
        // starts QQ.
        assertEquals(10103, qq.requestCode);

        // RESULT_OK carrying key_error_code 0 is the success case, shown as "分享成功".
        shadowOf(share).receiveResult(qq.intent, Activity.RESULT_OK, new Intent().putExtra("key_error_code", 0));
        assertTrue(share.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoShareAppInstalledWeChatIsAskedFor() {
        // Nothing is installed in this test, so no share app package exists when WeChat is chosen.
        MainActivity main = Screens.start();
        Screens.click(main, "我的");
        tapTarget(openSheet(() -> Screens.tap(main, "分享")), "微信");
        assertTrue(Screens.next(WXEntryActivity.class).isFinishing());
        assertEquals("请安装微信app", ShadowToast.getTextOfLatestToast());
    }
}
