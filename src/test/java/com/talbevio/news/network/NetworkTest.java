/*
 * Runs the app's presenters over HTTP against the shared NewsServer, with small views in place of
 * the screens. Each nested view creates its presenter through PresenterFactory.create(this), which
 * is expected to hand it back through setPresenter, and records what the presenter delivers.
 * Probe.run clears the last result, starts a request and waits until either data or an error
 * arrives, then returns the data as the caller's type. Tests check the parsed beans, the server's
 * stored data, and the codes and messages for an unreachable host, a wrong path and malformed
 * data.
 */
package com.talbevio.news.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbevio.news.TestSupport;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.exception.ApiException;
import com.talbevio.news.common.network.exception.WrappedNetworkException;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.HomeTitleBgBean;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.mvp.FocusListContract;
import com.talbevio.news.mvp.FocusTabContract;
import com.talbevio.news.mvp.ProfileContract;
import com.talbevio.news.mvp.ProfileEditContract;
import com.talbevio.news.video.base.MvpView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's presenters, through ApiClient and RetrofitManager, against the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * JUnit creates a new instance for each test, so each test fetches the server again.
     */
    private final NewsServer server = TestSupport.server();

    @Test
    public void categoriesAndNewsListPages() {
        Tabs tabs = new Tabs();
        List<FocusTabItemBean> cats = tabs.run(() -> tabs.p.loadFocusTabs());
        // The server lists three categories; the first has id 1.
        assertEquals(3, cats.size());
        assertEquals(1, cats.get(0).getClassid());
        assertEquals("要闻", cats.get(0).getName());

        News news = new News();
        // Page 1 of category 1 carries 2 banners and 10 news items; relative image paths come back
        // prefixed with the server host.
        FocusListBean page1 = news.run(() -> news.p.loadFocusList(1, 1));
        assertEquals(2, page1.getNews_banner().size());
        assertEquals(server.host() + "/img/b101.png", page1.getNews_banner().get(0).getBig_img());
        assertEquals(10, page1.getNews_list().size());
        assertEquals("101", page1.getNews_list().get(0).getDetailId());
        assertEquals("全市重点项目集中开工 总投资超百亿元", page1.getNews_list().get(0).getTitle());
        assertEquals(server.host() + "/img/n101.png", page1.getNews_list().get(0).getSmall_img().get(0));
        // Page 2 holds the remaining 3 items, starting at id 111, and no banners.
        FocusListBean page2 = news.run(() -> news.p.loadFocusList(2, 1));
        assertEquals(0, page2.getNews_banner().size());
        assertEquals(3, page2.getNews_list().size());
        assertEquals("111", page2.getNews_list().get(0).getDetailId());
    }

    @Test
    public void loginGivesTheUserOrTheServersMessage() {
        Login login = new Login();
        UserInfoBean user = login.run(() -> login.p.loginByPhone("13800000000", "123456"));
        assertEquals("1", user.getId());
        assertEquals("新闻读者", user.getNike_name());

        // A wrong password yields an ApiException with code 401 whose message reaches the view
        // unchanged.
        login.run(() -> login.p.loginByPhone("13800000000", "654321"));
        assertEquals("密码错误", login.msg);
        assertEquals("密码错误", login.err.getMessage());
        assertEquals(401, ((ApiException) login.err).code);
    }

    @Test
    public void registerWithTheSmsCode() {
        // Eight zero-padded digits from nanoTime follow "139", e.g. 12345 gives "13900012345", so
        // each run most likely registers a new phone.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        Register reg = new Register();
        assertEquals("sent", reg.run(() -> reg.p.requestValidateCode(phone)));
        String code;
        synchronized (server) {
            // The code the server stored for this phone is the one the register call must send.
            code = server.data.getAsJsonObject("codes").get(phone).getAsString();
        }
        UserInfoBean user = reg.run(() -> reg.p.register(phone, "123456", code));
        assertEquals(phone, user.getPhone());
        synchronized (server) {
            JsonObject stored = null;
            for (Object u : server.data.getAsJsonArray("users")) {
                // Keeps the last user with this phone.
                stored = phone.equals(((JsonObject) u).get("phone").getAsString()) ? (JsonObject) u : stored;
            }
            assertEquals(user.getId(), stored.get("id").getAsString());
            // The server stores the password as a fixed hex digest, not as the plain text sent.
            assertEquals("e14fcd72fc01736928c70c08a0328de5", stored.get("password").getAsString());
        }
    }

    @Test
    public void failuresReachTheViewWithTheirMessages() {
        Tabs tabs = new Tabs();
        try {
            // Nothing listens on port 1 of the loopback address, which surfaces as code 1003 with
            // its network message.
            System.setProperty("news.host", "http://127.0.0.1:1");
            tabs.run(() -> tabs.p.loadFocusTabs());
            assertEquals("网络不给力，请稍后再试", tabs.msg);
            assertEquals(1003, ((WrappedNetworkException) tabs.err).code);

            // A path the server doesn't serve surfaces as code 1001.
            System.setProperty("news.host", server.host() + "/missing");
            tabs.run(() -> tabs.p.loadFocusTabs());
            assertEquals("数据加载错误，请稍后再试", tabs.msg);
            assertEquals(1001, ((WrappedNetworkException) tabs.err).code);
        } finally {
            // Later requests in this test need the server reachable again, which this call is
            // relied on to bring about.
            TestSupport.server();
        }
        JsonArray cats = server.data.getAsJsonArray("news_category");
        JsonObject bad = new JsonObject();
        // A classid that isn't a number can't be parsed, which surfaces as code 1000.
        bad.addProperty("classid", "x");
        synchronized (server) {
            cats.add(bad);
        }
        try {
            tabs.run(() -> tabs.p.loadFocusTabs());
            assertEquals("数据加载错误，请稍后再试", tabs.msg);
            assertEquals(1000, ((WrappedNetworkException) tabs.err).code);
        } finally {
            synchronized (server) {
                // Removes the bad category so other tests see the usual three.
                cats.remove(bad);
            }
        }
    }

    /** A view that keeps what the presenter hands it. */
    abstract static class Probe<P> implements MvpView<P> {
        P p;
        Object data;
        Throwable err;
        String msg;

        @SuppressWarnings("unchecked")
        <R> R run(Runnable request) {
            // Clearing both first keeps a result from an earlier call from ending the wait.
            data = err = null;
            request.run();
            // Returns only when the presenter has delivered data or an error.
            TestSupport.waitFor(() -> data != null || err != null);
            // A request must not report both success and failure.
            assertTrue(data == null || err == null);
            // The cast is unchecked; a wrong type only fails at the caller's assignment.
            return (R) data;
        }

        public void setPresenter(P presenter) {
            p = presenter;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public <T> LifecycleTransformer<T> bindLifecycle() {
            // Binding to a stream that never emits means the request is never cut off by lifecycle
            // events.
            return RxLifecycle.bind(Observable.never());
        }

        /**
         * Keeps the error and message so tests can read the code and text that reach the view.
         */
        public void showError(Throwable e, String message) {
            err = e;
            msg = message;
        }
    }

    static class Tabs extends Probe<FocusTabContract.Presenter> implements FocusTabContract.View {
        Tabs() {
            // The presenter is not set until this call returns.
            PresenterFactory.create(this);
        }

        /**
         * Error codes are not recorded; tests read them from err instead.
         */
        public void showErrorCode(int code, String message) {
        }

        public void showFocusTabs(List<FocusTabItemBean> list) {
            data = list;
        }

        public void showTitleBackground(HomeTitleBgBean bean) {
        }
    }

    static class News extends Probe<FocusListContract.Presenter> implements FocusListContract.View {
        News() {
            PresenterFactory.create(this);
        }

        public void showErrorCode(int code, String message) {
        }

        public void showFocusList(FocusListBean bean, int page) {
            data = bean;
        }
    }

    static class Login extends Probe<ProfileEditContract.Presenter> implements ProfileEditContract.View {
        Login() {
            PresenterFactory.create(this);
        }

        public void showUserInfo(UserInfoBean user) {
            data = user;
        }
    }

    static class Register extends Probe<ProfileContract.Presenter> implements ProfileContract.View {
        Register() {
            PresenterFactory.create(this);
        }

        public void showUserInfo(UserInfoBean user) {
            data = user;
        }

        public void showValidateCodeError(Throwable e, String message) {
            // Code errors go into the same fields as other errors so run ends its wait on them.
            showError(e, message);
        }

        public void onValidateCodeSent() {
            // A marker value that run returns so the test can see the code was sent.
            data = "sent";
        }
    }
}
