/*
 * Drives the app's account screens under Robolectric against the shared local server by typing
 * into fields, clicking, then checking toasts, started intents and the server's JSON data. Helpers
 * seed users straight into server.data and read back users and issued SMS codes, each time holding
 * the server object's lock. setUp fetches the server through TestSupport, which also resets caches
 * and click state before each test. Tests that point news.host at a closed port restore it in a
 * finally block. Phone numbers come from the nanosecond clock, so users left on the shared server
 * by earlier tests do not collide with new ones.
 */
package com.talbevio.news.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.mvp.ComplaintContract;
import com.talbevio.news.view.activity.FindPasswordActivity;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.ModifyPwdActivity;
import com.talbevio.news.view.activity.RegisterActivity;
import com.talbevio.news.view.activity.ResetPwdActivity;
import com.talbevio.news.view.activity.ResetPwdSuccessActivity;
import com.talbevio.news.view.activity.WebViewActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.sharesdk.framework.Platform;
import newsserver.NewsServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs against the stand-in server: register, login, mine tab, WeChat, passwords, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    NewsServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    static String newPhone() {
        // Gives 11 digits: "139" plus the clock modulo 10^8, zero-padded to 8 digits; for example
        // 12345678901234 % 100000000 = 78901234 gives 13978901234, and 42 gives 13900000042.
        return "139" + String.format("%08d", System.nanoTime() % 100000000);
    }

    /** A server user with password 123456 (its MD5, as the app sends it). */
    String addUser() {
        String phone = newPhone();
        JsonObject u = new JsonObject();
        // The id is "acc" plus the phone, so ids stay distinct as long as phones do.
        u.addProperty("id", "acc" + phone);
        u.addProperty("phone", phone);
        u.addProperty("password", "e14fcd72fc01736928c70c08a0328de5");
        // substring(7) keeps the last four digits, e.g. 13978901234 gives the nickname 读者1234; the
        // mine-tab test expects exactly this after login.
        u.addProperty("nike_name", "读者" + phone.substring(7));
        // Every access to server.data in these tests locks the server object.
        synchronized (server) {
            server.data.getAsJsonArray("users").add(u);
        }
        return phone;
    }

    JsonObject serverUser(String key, String value) {
        synchronized (server) {
            for (JsonElement u : server.data.getAsJsonArray("users")) {
                // Users lacking the key are skipped, and the value is compared as a string.
                if (u.getAsJsonObject().has(key) && u.getAsJsonObject().get(key).getAsString().equals(value)) {
                    // Gson's deepCopy lets the caller read the user after the lock is released
                    // without later server changes showing through.
                    return u.getAsJsonObject().deepCopy();
                }
            }
            return null;
        }
    }

    String code(String phone) {
        synchronized (server) {
            // Throws NullPointerException if no code was stored for the phone yet, so call it only
            // after the screen shows the code request was answered.
            return server.data.getAsJsonObject("codes").get(phone).getAsString();
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs what the click posted, including ButterKnife re-enabling clicks, before the
        // test takes its next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity a, Class<?> cls) {
        // Consumes the next intent in the shadow's queue, so calls must follow the order of
        // starts; if nothing was started, intent is null and this throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns without waiting, so the caller either waits for isFinishing (success) or for a toast
     * (refusal).
     */
    static LoginActivity login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_mobile, phone);
        type(login, R.id.et_login_password, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void registerWithTheCodeTheServerIssued() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password intent is checked and consumed first, so the following started()
        // sees the register screen.
        click(login, R.id.tv_forget_pwd);
        started(login, FindPasswordActivity.class);
        click(login, R.id.tv_new_user);
        // Built from the intent the login screen started, so the register screen gets the same
        // extras.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
        click(reg, R.id.tv_agreement);
        Intent web = started(reg, WebViewActivity.class);
        assertEquals("用户协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("services_agreemen.html"));

        String phone = newPhone();
        type(reg, R.id.et_current_password, phone);
        click(reg, R.id.tv_get_code);
        TextView getCode = (TextView) reg.findViewById(R.id.tv_get_code);
        // The test takes the countdown text ending in 秒 as the sign the code request was answered,
        // after which code(phone) can read the issued code.
        waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        type(reg, R.id.et_code, code(phone));
        type(reg, R.id.et_first_pwd, "secret1");
        type(reg, R.id.et_second_pwd, "secret1");
        // Ticks the agreement; without it submit stops at 请先同意用户协议, as the validation test shows.
        click(reg, R.id.rl_login_agreement);
        click(reg, R.id.btn_submit);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A login with the new password must finish the screen, which shows the server stored the
        // account.
        waitFor(login(phone, "secret1")::isFinishing);
    }

    @Test
    public void codeRequestWithTheServerUnreachableFreesTheButton() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Switched only after the screen is built; the test expects the code request to fail
        // against port 1 on loopback.
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            type(reg, R.id.et_current_password, newPhone());
            click(reg, R.id.tv_get_code);
            TextView getCode = (TextView) reg.findViewById(R.id.tv_get_code);
            // The button becoming enabled again means the failure path ended the countdown and
            // restored the label.
            waitFor(getCode::isEnabled);
            assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
            assertEquals("获取验证码", getCode.getText().toString());
        } finally {
            // Points news.host back at the server for later tests.
            TestSupport.server();
        }
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyRequest() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        // Each row gives phone, code, new password and confirmation, fixing one more fault than
        // the row before, so messages[i] is the first check that row fails: a 7-digit phone, an
        // empty code, a 3-character password, a 2-character confirmation, a mismatch, and finally
        // valid fields with the agreement unticked.
        String[][] steps = {
                {"1390000", "", "", ""}, {phone, "", "", ""}, {phone, "1234", "123", ""},
                {phone, "1234", "123456", "12"}, {phone, "1234", "123456", "654321"}, {phone, "1234", "123456", "123456"}};
        String[] messages = {"请输入正确的手机号", "请输入验证码", "新密码不能少于6位", "确认密码不能少于6位",
                "两次输入的密码不一致", "请先同意用户协议"};
        for (int i = 0; i < steps.length; i++) {
            type(reg, R.id.et_current_password, steps[i][0]);
            type(reg, R.id.et_code, steps[i][1]);
            type(reg, R.id.et_first_pwd, steps[i][2]);
            type(reg, R.id.et_second_pwd, steps[i][3]);
            click(reg, R.id.btn_submit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // "1234" is refused as a phone before the password is looked at.
        login("1234", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login(phone, "");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // With every field empty, ModifyPwdActivity stops at its password check.
        click(Robolectric.buildActivity(ModifyPwdActivity.class).setup().get(), R.id.btn_register);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // No user with this phone reached the server, so none of the refused submissions sent a
        // registration.
        assertNull(serverUser("phone", phone));
    }

    @Test
    public void loginAnswersOnTheMineTabAndLogoutResetsIt() {
        String phone = addUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) home.findViewById(R.id.tv_name);
        assertTrue(name.isShown());
        assertEquals("请登录", name.getText().toString());
        // While logged out, each of these entries opens the login screen instead of its own.
        for (int id : new int[]{R.id.iv_head, R.id.rl_collection, R.id.rl_comments, R.id.rl_submission, R.id.rl_msg, R.id.rl_advice}) {
            click(home, id);
            started(home, LoginActivity.class);
        }

        // A wrong password brings the 密码错误 toast and leaves the screen open.
        LoginActivity wrong = login(phone, "654321");
        waitToast("密码错误");
        assertFalse(wrong.isFinishing());
        LoginActivity right = login(phone, "123456");
        waitFor(right::isFinishing);
        MyApp app = (MyApp) MyApp.getContext();
        assertTrue(app.isLoggedIn());
        // name is the view found before login; it must update in place to the seeded nickname.
        assertEquals("读者" + phone.substring(7), name.getText().toString());

        // what the settings screen does on logout
        app.logout();
        // After logout the same event with code 104 must reset the name to 请登录 and send taps to
        // login again.
        EventBus.getDefault().post(new ResultCode(104, null));
        assertEquals("请登录", name.getText().toString());
        click(home, R.id.rl_msg);
        started(home, LoginActivity.class);
    }

    @Test
    public void wechatLoginNeedsTheClientThenSignsInThroughTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_wechat_login);
        // Without a test user set, the WeChat click stops at the not-installed toast.
        assertEquals("未安装微信，无法使用微信登录", ShadowToast.getTextOfLatestToast());
        String openid = "wx" + System.nanoTime();
        // With a test user set the WeChat click goes on; the finally block clears it so other
        // tests see the not-installed case again.
        Platform.setTestUser(openid, "微信读者", "/img/head.png", "女");
        try {
            click(login, R.id.tv_wechat_login);
            waitFor(login::isFinishing);
        } finally {
            Platform.setTestUser(null, null, null, null);
        }
        // The server must hold a user keyed by this openid that took the WeChat nickname.
        assertEquals("微信读者", serverUser("openid", openid).get("nike_name").getAsString());
        assertTrue(((MyApp) MyApp.getContext()).isLoggedIn());
    }

    @Test
    public void modifyPasswordChecksTheCurrentOneThenTheNewOneLogsIn() {
        String phone = addUser();
        waitFor(login(phone, "123456")::isFinishing);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // The wrong current password comes first and must be refused with 原密码错误; then only that
        // field is corrected and the form is submitted again.
        type(modify, R.id.et_current_password, "000000");
        type(modify, R.id.et_first_pwd, "abcdef");
        type(modify, R.id.et_second_pwd, "abcdef");
        click(modify, R.id.btn_register);
        waitToast("原密码错误");
        type(modify, R.id.et_current_password, "123456");
        click(modify, R.id.btn_register);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password abcdef must now log in.
        waitFor(login(phone, "abcdef")::isFinishing);
    }

    @Test
    public void findPasswordResetsItWithTheCodeAndClosesTheChain() {
        String phone = addUser();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_get_code);
        // Same countdown wait as in registration, so the code exists on the server before
        // code(phone) reads it.
        waitFor(() -> ((TextView) find.findViewById(R.id.tv_get_code)).getText().toString().endsWith("秒"));
        type(find, R.id.et_code, code(phone));
        click(find, R.id.btn_next);
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class, started(find, ResetPwdActivity.class)).setup().get();
        type(reset, R.id.et_pwd, "found1");
        click(reset, R.id.btn_next);
        // Waits until the reset screen has started the next screen, which follows the server
        // accepting the new password.
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Activity done = Robolectric.buildActivity(ResetPwdSuccessActivity.class, started(reset, ResetPwdSuccessActivity.class)).setup().get();
        click(done, R.id.btn_next);
        // The success screen's button must close all three screens of the chain.
        assertTrue(find.isFinishing() && reset.isFinishing() && done.isFinishing());
        waitFor(login(phone, "found1")::isFinishing);
    }

    @Test
    public void modifyInfoPresenterChangesTheNicknameAndPhoto() throws Exception {
        String phone = addUser();
        LoginActivity host = login(phone, "123456");
        waitFor(host::isFinishing);
        // One-element arrays let the anonymous view and the lambdas write and read results, since
        // captured locals must be effectively final.
        String[] answer = new String[1];
        ComplaintContract.Presenter[] presenter = new ComplaintContract.Presenter[1];
        // presenter[0] is read right after this call, so the test relies on setPresenter being
        // called during create.
        PresenterFactory.create(new ComplaintContract.View() {
            public void onModifySuccess(int type, String value) { answer[0] = type + ":" + value; }
            public void showMessage(String message) { answer[0] = "error:" + message; }
            public void setPresenter(ComplaintContract.Presenter p) { presenter[0] = p; }
            public void showLoading() { }
            public void hideLoading() { }
            // The anonymous view has no lifecycle, so it borrows the login screen's binding.
            public <T> LifecycleTransformer<T> bindLifecycle() { return host.bindLifecycle(); }
        });
        // Type 1 with a value changes the nickname; success is reported as "type:value", here
        // 1:新昵称.
        presenter[0].modifyUserInfo(1, "新昵称", null);
        waitFor(() -> answer[0] != null);
        assertEquals("1:新昵称", answer[0]);
        File pic = File.createTempFile("head", ".png");
        // Three arbitrary bytes are enough, since the test checks only the path the server stores.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        answer[0] = null;
        // Type 0 with a mutable list of file paths uploads the photo.
        presenter[0].modifyUserInfo(0, null, new ArrayList<>(List.of(pic.getPath())));
        waitFor(() -> answer[0] != null);
        JsonObject user = serverUser("phone", phone);
        assertEquals("新昵称", user.get("nike_name").getAsString());
        assertTrue(user.get("user_photo").getAsString().startsWith("/img/u"));
        // The answer must be "0:" plus text ending in the stored photo path; the first argument
        // prints the answer if the check fails.
        assertTrue(answer[0], answer[0].startsWith("0:") && answer[0].endsWith(user.get("user_photo").getAsString()));
    }
}
