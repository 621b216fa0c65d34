/*
 * Drives the account screens end to end in Robolectric against the replacement server. Each test
 * seeds a member on the server with addMember and an encoded password, then starts the app through
 * Screens, or builds one screen directly after Screens.boot. It types into fields found by their
 * hints, clicks shown texts and runs the main looper until the server's answers arrive. SMS codes
 * are read back from the server with getSmsCode, and a finished screen's result reaches its
 * starter only through Screens.returnResult. The server lives for the whole JVM, so every test
 * uses its own phone numbers and names.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.update.UpdateResponse;
import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.common.PasswordEncoder;
import sdkstub.SdkStubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, password reset, the me tab, the account screen, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * SdkStubs keeps static state (offeredUpdate is a static field set below), so it is reset
     * after every test; otherwise an offered update would carry into the next test.
     */
    @After
    public void tearDown() {
        SdkStubs.reset();
    }

    // ---- log in with an SMS code, from the me tab

    @Test
    public void smsLogInFromTheMeTab() {
        // The member must exist on the server before the app asks for a code; TestServer.server()
        // also starts the server and sets zjyg.api before meTab starts the app.
        TestServer.server().addMember("zhangsan", "13900000035", PasswordEncoder.encode("secret35"));
        MainActivity main = meTab();
        // Signed out, the balance reads "￥0"; after the log in it reads "￥0.0", so the two
        // assertions tell the placeholder from the member's value.
        assertTrue(Screens.texts(main).containsAll(List.of("登录/注册", "￥0")));
        Screens.tap(main, "登录/注册");
        LoginActivity login = Screens.next(LoginActivity.class);
        // The SMS tab is the one selected when the log in screen opens.
        assertTrue(login.quickLoginTab.isSelected());

        type(login, "手机号", "13900000035");
        Screens.click(login, "获取验证码");
        Button getCode = (Button) login.findViewById(R.id.get_code);
        // The countdown starts only once the code request is answered, so the test waits for a
        // label ending in 秒; during it the button is disabled and grey, 0xFF969696.
        Screens.waitUntil("the countdown", () -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        assertEquals(0xFF969696, getCode.getCurrentTextColor());

        // The code is taken from the server for this phone, the same one it would have sent by
        // SMS.
        type(login, "验证码", TestServer.server().getSmsCode("13900000035"));
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // After an SMS log in, the stored second value is the member's encoded password as held by
        // the server, here encode("secret35").
        assertEquals(PasswordEncoder.encode("secret35"), Screens.app().getSecondValue());

        // Hands the log in screen's RESULT_OK to the main screen, which then loads and shows the
        // member.
        Screens.returnResult(login, main);
        Screens.waitUntil("the member's info", () -> Screens.texts(main).containsAll(
                List.of("zhangsan", "13900000035", "￥0.0", "3")));
    }

    // ---- log in with user name and password

    @Test
    public void passwordLogIn() {
        TestServer.server().addMember("qianba", "13900000036", PasswordEncoder.encode("pw36"));
        MainActivity main = meTab();
        Screens.tap(main, "登录/注册");
        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.click(login, "密码登录");
        // Choosing the password tab deselects the SMS tab; the two are exclusive.
        assertTrue(login.originalLoginTab.isSelected());
        assertFalse(login.quickLoginTab.isSelected());

        type(login, "用户名/手机号", "qianba");
        type(login, "密码", "pw36");
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
        Screens.returnResult(login, main);
        Screens.waitUntil("the member's info", () -> Screens.texts(main).containsAll(List.of("qianba", "13900000036", "3")));
        assertTrue(Screens.app().isLoggedIn());
    }

    /** The log in screen's refusals: a bad phone is caught before any request, the server's refusals show its message. */
    @Test
    public void logInRefusals() {
        // boot comes before building the screen directly, so the server, the request queue and the
        // provider are ready.
        Screens.boot();
        TestServer.server().addMember("liuyi", "13900000001", PasswordEncoder.encode("pw01"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // "1390000" has seven digits and is refused by the screen itself; the server holding no
        // code for it shows that no request was sent.
        type(login, "手机号", "1390000");
        Screens.click(login, "获取验证码");
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.server().getSmsCode("1390000"));

        type(login, "手机号", "13900000001");
        Screens.click(login, "获取验证码");
        Screens.waitUntil("the countdown", () -> login.getCodeButton.getText().toString().endsWith("秒"));
        // Fifteen minutes of looper time run the countdown out, so the button is enabled again,
        // labelled 获取验证码 and red, 0xFFF30008.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(login.getCodeButton.isEnabled());
        assertEquals("获取验证码", login.getCodeButton.getText().toString());
        assertEquals(0xFFF30008, login.getCodeButton.getCurrentTextColor());
        // Appending "1" gives a code the server refuses with 验证码错误.
        type(login, "验证码", TestServer.server().getSmsCode("13900000001") + "1");
        Screens.click(login, "立即登录");
        awaitToast("验证码错误");

        Screens.click(login, "密码登录");
        type(login, "用户名/手机号", "liuyi");
        type(login, "密码", "pw02");
        Screens.click(login, "立即登录");
        awaitToast("用户名或密码错误");
        // A refused password leaves the screen open and the app signed out.
        assertFalse(login.isFinishing());
        assertFalse(Screens.app().isLoggedIn());
    }

    // ---- register in three steps

    @Test
    public void registerThenLogIn() {
        MainActivity main = meTab();
        Screens.tap(main, "登录/注册");
        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.click(login, "密码登录");
        Screens.click(login, "注册");
        RegisterActivity register = Screens.next(RegisterActivity.class);

        Button getCode = (Button) register.findViewById(R.id.get_code_button);
        // A first click withdraws the agreement and the code button turns disabled; a second click
        // restores it before the phone is typed.
        Screens.click(register, "我已阅读并同意");
        assertFalse(getCode.isEnabled());
        Screens.click(register, "我已阅读并同意");
        type(register, "手机号", "13900000037");
        Screens.click(register, "获取验证码");
        // Step 2 is checked only after the server has answered the code request.
        Screens.waitUntil("step 2", () -> register.step2.isChecked());

        type(register, "短信验证码", TestServer.server().getSmsCode("13900000037"));
        Screens.click(register, "提交验证码");
        Screens.waitUntil("step 3", () -> register.step3.isChecked());

        type(register, "设置密码", "pw37");
        type(register, "再次输入密码", "pw37");
        Screens.click(register, "完成注册");
        Screens.waitUntil("the registration", register::isFinishing);
        // Registering finishes back onto the log in screen, still open in its password tab, where
        // the phone number serves as the user name.
        assertEquals("注册成功请登录", ShadowToast.getTextOfLatestToast());

        type(login, "用户名/手机号", "13900000037");
        type(login, "密码", "pw37");
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
    }

    /** Register refuses a known phone and a wrong code at the server, and unequal passwords before it. */
    @Test
    public void registerRefusals() {
        Screens.boot();
        TestServer.server().addMember("chener", "13900000002", PasswordEncoder.encode("pw02"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, "手机号", "13900000002");
        Screens.click(register, "获取验证码");
        // The server refuses a phone it already knows, and the screen stays on step 1.
        awaitToast("该手机号已注册");
        assertTrue(register.step1.isChecked());

        type(register, "手机号", "13900000003");
        Screens.click(register, "获取验证码");
        Screens.waitUntil("step 2", () -> register.step2.isChecked());
        type(register, "短信验证码", TestServer.server().getSmsCode("13900000003") + "1");
        Screens.click(register, "提交验证码");
        awaitToast("验证码错误");
        // A wrong code keeps the screen on step 2; the right code then still moves it on.
        assertFalse(register.step3.isChecked());

        type(register, "短信验证码", TestServer.server().getSmsCode("13900000003"));
        Screens.click(register, "提交验证码");
        Screens.waitUntil("step 3", () -> register.step3.isChecked());
        type(register, "设置密码", "pw03");
        type(register, "再次输入密码", "pw04");
        Screens.click(register, "完成注册");
        // The toast is checked at once, without waiting, so the unequal passwords are refused
        // without a round trip to the server.
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    // ---- reset a forgotten password

    @Test
    public void resetForgottenPasswordThenLogIn() {
        TestServer.server().addMember("zhoujiu", "13900000038", PasswordEncoder.encode("old38"));
        MainActivity main = meTab();
        Screens.tap(main, "登录/注册");
        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.click(login, "密码登录");
        Screens.click(login, "忘记密码");
        FindPasswordActivity find = Screens.next(FindPasswordActivity.class);

        type(find, "手机号", "13900000038");
        Screens.click(find, "获取验证码");
        // The reset follows the same three steps as registering: code request, code check, new
        // password.
        Screens.waitUntil("step 2", () -> find.step2Button.isChecked());
        type(find, "短信验证码", TestServer.server().getSmsCode("13900000038"));
        Screens.click(find, "提交验证码");
        Screens.waitUntil("step 3", () -> find.step3Button.isChecked());
        type(find, "新密码", "new38");
        type(find, "再次输入密码", "new38");
        Screens.click(find, "重设密码");
        Screens.waitUntil("the reset", find::isFinishing);
        assertEquals("新密码修改完成请登录", ShadowToast.getTextOfLatestToast());

        type(login, "用户名/手机号", "zhoujiu");
        type(login, "密码", "new38");
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
    }

    // ---- the me tab and its rows

    @Test
    public void meTabShowsTheMemberAndOpensItsRows() throws InterruptedException {
        TestServer.server().addMember("wangwu", "13900000039", PasswordEncoder.encode("pw39"));
        // Signing in first stores the session before the app starts, so the me tab opens showing
        // the member.
        Screens.signIn("13900000039");
        MainActivity main = meTab();
        Screens.waitUntil("the member's info", () -> Screens.texts(main).containsAll(
                List.of("wangwu", "13900000039", "￥0.0", "3")));

        // nextStarted consumes each started intent, so every assertion sees only the screen its
        // own tap opened.
        Screens.tap(main, "账户余额");
        assertEquals(ReChargeActivity.class.getName(), nextStarted());
        Screens.tap(main, "红包");
        assertEquals(RedPackageActivity.class.getName(), nextStarted());
        Screens.tap(main, "地址管理");
        assertEquals(Activityaddress.class.getName(), nextStarted());
        Screens.tap(main, "意见反馈");
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
        Screens.tap(main, "关于");
        assertEquals(ActivityAbout.class.getName(), nextStarted());
        Screens.tap(main, "wangwu");
        assertEquals(MyAccountActivity.class.getName(), nextStarted());
        Screens.tap(main, "积分");
        // 积分 opens no screen; it only shows a toast.
        assertEquals("努力开发中", ShadowToast.getTextOfLatestToast());
    }

    // ---- change the user name

    @Test
    public void changeUserName() throws InterruptedException {
        TestServer.server().addMember("zhaoliu", "13900000040", PasswordEncoder.encode("pw40"));
        MyAccountActivity account = accountScreen("13900000040", "zhaoliu");
        Screens.tap(account, "用户名");
        EditorTextActivity editor = Screens.next(EditorTextActivity.class);
        assertTrue(Screens.texts(editor).contains("修改用户名"));
        assertEquals("要修改的新用户名", editor.userNameEdit.getHint().toString());

        // The text is set on the field directly; 保存 finishes the editor, and returnResult lets the
        // account screen send the change and wait for the server.
        editor.userNameEdit.setText("zhaoliu2");
        Screens.click(editor, "保存");
        Screens.returnResult(editor, account);
        awaitToast("修改成功");
        assertEquals("zhaoliu2", account.userNameText.getText().toString());
        // The new name is both shown and stored as the app's first value.
        assertEquals("zhaoliu2", Screens.app().getFirstValue());
    }

    // ---- change, and change again, the login password

    @Test
    public void changePasswordTwice() throws InterruptedException {
        TestServer.server().addMember("sunqi", "13900000041", PasswordEncoder.encode("old41"));
        MyAccountActivity account = accountScreen("13900000041", "sunqi");
        changePassword(account, "old41", "new41");
        assertEquals(PasswordEncoder.encode("new41"), Screens.app().getSecondValue());
        // The second round uses the first new password as its old one, so it passes only if the
        // first change reached both the server and the stored value.
        changePassword(account, "new41", "next41");
        assertEquals(PasswordEncoder.encode("next41"), Screens.app().getSecondValue());
    }

    /**
     * Opens the change screen from the account screen, fills the three fields and waits for the
     * screen to finish after the server's answer.
     */
    private static void changePassword(MyAccountActivity account, String oldPassword, String newPassword) {
        Screens.tap(account, "修改密码");
        UpdatePwdActivity update = Screens.next(UpdatePwdActivity.class);
        type(update, "旧密码", oldPassword);
        type(update, "新密码", newPassword);
        type(update, "再次输入新密码", newPassword);
        Screens.click(update, "确定");
        Screens.waitUntil("the change", update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** A wrong old password is refused before any request; a member without a password sets one without it. */
    @Test
    public void passwordRules() throws InterruptedException {
        TestServer.server().addMember("wuyi", "13900000004", PasswordEncoder.encode("pw04"));
        Screens.boot();
        Screens.signIn("13900000004");
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, "旧密码", "pw05");
        type(update, "新密码", "pw06");
        type(update, "再次输入新密码", "pw06");
        Screens.click(update, "确定");
        // Checked at once without waiting: the wrong old password is refused before any request.
        assertEquals("旧密码输入不正确", ShadowToast.getTextOfLatestToast());

        // 13900000005 was never added to the server, yet the SMS log in succeeds and the stored
        // password is "-1", a member without a password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "手机号", "13900000005");
        Screens.click(login, "获取验证码");
        Screens.waitUntil("the code", () -> TestServer.server().getSmsCode("13900000005") != null);
        type(login, "验证码", TestServer.server().getSmsCode("13900000005"));
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
        assertEquals("-1", Screens.app().getSecondValue());

        update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // For such a member the old password field is hidden, and only the new password is asked
        // for.
        assertEquals(View.GONE, update.currentPwdInput.getVisibility());
        type(update, "新密码", "pw05");
        type(update, "再次输入新密码", "pw05");
        Screens.click(update, "确定");
        Screens.waitUntil("the new password", update::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the password just set shows it was stored on the server.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, "密码登录");
        type(login, "用户名/手机号", "13900000005");
        type(login, "密码", "pw05");
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in answer", login::isFinishing);
    }

    // ---- log out

    @Test
    public void logOut() throws InterruptedException {
        TestServer.server().addMember("zhengshi", "13900000042", PasswordEncoder.encode("pw42"));
        Screens.signIn("13900000042");
        // An address is stored so the test can check that logging out removes it.
        Screens.app().getSharedPreferences("zjyg_sharePreference", 0).edit().putString("key_address", "武林广场1号").commit();
        MainActivity main = meTab();
        Screens.waitUntil("the member's info", () -> Screens.texts(main).contains("zhengshi"));
        Screens.tap(main, "zhengshi");
        MyAccountActivity account = Screens.next(MyAccountActivity.class);
        Screens.click(account, "退出登录");
        // 退出登录 finishes the account screen at once, with no server round trip to wait for.
        assertTrue(account.isFinishing());
        Screens.returnResult(account, main);

        assertFalse(Screens.app().isLoggedIn());
        assertFalse(Screens.app().getSharedPreferences("zjyg_sharePreference", 0).contains("key_address"));
        assertTrue(Screens.texts(main).containsAll(List.of("登录/注册", "￥0")));
        assertFalse(Screens.texts(main).contains("zhengshi"));
        // Signed out, address management shows 请先登录 and opens the log in screen instead.
        Screens.tap(main, "地址管理");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    // ---- send feedback

    @Test
    public void sendFeedback() throws InterruptedException {
        TestServer.server().addMember("fengyi", "13900000043", PasswordEncoder.encode("pw43"));
        Screens.signIn("13900000043");
        MainActivity main = meTab();
        Screens.tap(main, "意见反馈");
        FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
        Screens.click(feedback, "提交");
        // Empty feedback is refused by the screen itself, before any request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, "请输入您的意见和建议", "配送很快，希望多些水果店");
        Screens.click(feedback, "提交");
        Screens.waitUntil("the feedback answer", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    // ---- the about page and its update check

    @Test
    public void aboutChecksForAnUpdate() {
        MainActivity main = meTab();
        Screens.tap(main, "关于");
        ActivityAbout about = Screens.next(ActivityAbout.class);
        Screens.click(about, "检查更新");
        // With no update offered by the stubbed SDK, the about page reports the current version as
        // the latest.
        awaitToast("当前已经是最新版本");

        UpdateResponse update = new UpdateResponse();
        update.hasUpdate = true;
        update.version = "2.0";
        update.updateLog = "更快的下单";
        // Offering an update through the stub makes the next check show a dialog titled with the
        // offered version, 发现新版本 2.0.
        SdkStubs.offeredUpdate = update;
        Screens.click(about, "检查更新");
        Screens.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本 2.0".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    // ---- helpers

    private static MainActivity meTab() {
        // Starts the app with a city chosen and switches to the me tab with its 我的 button.
        MainActivity main = Screens.start();
        Screens.click(main, "我的");
        return main;
    }

    /** The account screen, opened from the me tab's head by a signed-in member. */
    private static MyAccountActivity accountScreen(String tel, String name) throws InterruptedException {
        // Signs in before the app starts, then opens the account screen by tapping the member's
        // name in the me tab's head and checks it shows the name and phone.
        Screens.signIn(tel);
        MainActivity main = meTab();
        Screens.tap(main, name);
        MyAccountActivity account = Screens.next(MyAccountActivity.class);
        assertTrue(Screens.texts(account).containsAll(List.of(name, tel)));
        return account;
    }

    private static String nextStarted() {
        // Removes the intent it reads from the started queue, so a second call sees the next
        // started screen, not the same one.
        return shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void awaitToast(String text) {
        // Runs the looper until the latest toast shows this text; the test fails after 10 s.
        Screens.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the shown field with this hint. */
    private static void type(Activity activity, String hint, String text) {
        // The search covers the whole window but skips hidden views, so only a field on the shown
        // tab or step is found.
        EditText field = Screens.withHint(activity.getWindow().getDecorView(), hint);
        assertNotNull("no field " + hint, field);
        field.setText(text);
    }

}
