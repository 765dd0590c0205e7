/*
 * Drives the app's mine-tab screens and push receiver under Robolectric against the shared
 * NewsServer, whose JSON data the tests read and change directly inside synchronized(server)
 * blocks. setUp appends a new user to the server's users array and stores its id and info in
 * SpUtils, so each test runs logged in as its own user. The add and held helpers tie entries to
 * that user by user_id, or by text that carries the user's id or phone. Tests open activities with
 * Robolectric, poll with TestSupport.waitFor for answers that arrive asynchronously, and read
 * started intents, dialogs and toasts through shadows. Tests that change shared server data or the
 * news.host property undo that in finally blocks.
 */
package com.talbevio.news.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.common.factory.SubmissionFragmentCache;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.AdviceActivity;
import com.talbevio.news.view.activity.AppSettingActivity;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.MessageActivity;
import com.talbevio.news.view.activity.ModifyInfoActivity;
import com.talbevio.news.view.activity.ModifyPwdActivity;
import com.talbevio.news.view.activity.MyCollectActivity;
import com.talbevio.news.view.activity.MyCommentsActivity;
import com.talbevio.news.view.activity.MySubmissionActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;
import com.talbevio.news.view.activity.WebViewActivity;
import com.talbevio.news.view.broadcast.DownloadReceiver;
import com.talbevio.news.view.ui.UpdateDialog;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.yanzhenjie.album.ui.CameraActivity;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's screens against the stand-in server, and the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Shared with other tests; accesses to its data here are wrapped in synchronized(server) so
     * they don't interleave with the server's own handling of the same JSON.
     */
    private NewsServer server;
    private Application app;
    /**
     * The same JsonObject instance is placed in the server's users array, so changes the server
     * makes to that entry are visible through this field, which onServer relies on.
     */
    private JsonObject user;

    /** A fresh user on the server, logged in as LoginActivity does on success. */
    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        user = new JsonObject();
        synchronized (server) {
            JsonArray users = server.data.getAsJsonArray("users");
            // The id is one past the current count, e.g. with 3 users already stored the new id is
            // "4".
            user.addProperty("id", String.valueOf(users.size() + 1));
            // The phone is derived from the same count, e.g. 13900000000 + 3 gives "13900000003",
            // so it differs per user while the array only grows.
            user.addProperty("phone", String.valueOf(13900000000L + users.size()));
            user.addProperty("nike_name", "读者" + users.size());
            users.add(user);
        }
        // Both keys must be written before refreshUser so the app picks up this user as logged in.
        SpUtils.putValue(app, "user_id", user.get("id").getAsString());
        SpUtils.putObject(app, "user_info", new Gson().fromJson(user, UserInfoBean.class));
        ((MyApp) app).refreshUser();
    }

    /**
     * Gson parses leniently here, so callers may pass single-quoted strings and unquoted keys;
     * user_id is set from the current user so the server lists the entry as this user's.
     */
    private void add(String list, String json) {
        JsonObject o = new Gson().fromJson(json, JsonObject.class);
        o.add("user_id", user.get("id"));
        synchronized (server) {
            server.data.getAsJsonArray(list).add(o);
        }
    }

    /** The server's entries of a list whose text contains the given text. */
    private List<JsonObject> held(String list, String text) {
        // Matches anywhere in the serialized entry, so callers put the user's id or phone in the
        // text to keep hits to this test's own data.
        List<JsonObject> out = new ArrayList<>();
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonArray(list)) {
                if (e.toString().contains(text)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Collects every text under the window's decor view, dialogs excluded since they have their
     * own windows.
     */
    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The list's row at position i, scrolling down to it (and so loading later pages). */
    private static View row(Activity a, int id, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        waitFor(() -> {
            // Clamps the target to the last loaded row; scrolling there makes the list load its
            // next page, and the loop retries until row i is bound. E.g. for i = 11 with 10 rows
            // loaded it scrolls to 9 until later rows arrive.
            rv.scrollToPosition(Math.min(i, rv.getAdapter().getItemCount() - 1));
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        // Safe to dereference because waitFor returned only once the holder existed.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A small picked file, as Album hands it to the picker's onResult Action. */
    private AlbumFile file(String name) throws IOException {
        AlbumFile a = new AlbumFile();
        // Writes three bytes to a file in the app's cache dir and records its path, so the file
        // really exists for code that reads it.
        a.setPath(Files.write(new File(app.getCacheDir(), name).toPath(), new byte[]{1, 2, 3}).toString());
        return a;
    }

    @Test
    public void messagesOpenNewsOrWebPageAndPage() {
        // The server already holds 4 messages; the 8 added here follow them, which the finally
        // block depends on.
        JsonArray messages = server.data.getAsJsonArray("messages");
        synchronized (server) {
            for (int i = 1; i <= 8; i++) {
                messages.add(new Gson().fromJson("{obj_type:2,obj_id:'201',message_title:'消息" + i + "'}", JsonObject.class));
            }
        }
        try {
            MessageActivity a = open(MessageActivity.class);
            // Waits until the first page has rendered before tapping rows.
            waitFor(() -> shown(a).contains("系统通知"));
            // The first message row opens a news detail with id 101 and type 1 from the server's
            // existing message.
            row(a, R.id.rv_detail, 0).performClick();
            Intent news = shadowOf(a).getNextStartedActivity();
            assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
            assertEquals("101", news.getStringExtra("newsId"));
            assertEquals("1", news.getStringExtra("newsType"));
            row(a, R.id.rv_detail, 3).performClick();
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The fourth row opens a web page whose URL is built from the server host.
            assertEquals(server.host() + "/frontend/aboutUs.html", web.getStringExtra("url"));
            // Row 11 is the 4 existing messages plus the 8th added one, and reaching it forces
            // later pages to load.
            assertTrue(texts(row(a, R.id.rv_detail, 11)).contains("消息8"));
        } finally {
            synchronized (server) {
                // Trims the list back to its first 4 entries so later tests see the messages they
                // expect.
                while (messages.size() > 4) {
                    messages.remove(4);
                }
            }
        }
    }

    @Test
    public void collectsListOpenAndRemove() {
        add("collects", "{obj_id:'101',obj_type:1,obj_name:'重点项目开工',obj_img:'/img/a.png'}");
        add("collects", "{obj_id:'102',obj_type:1,obj_name:'供暖正式启动',obj_img:'/img/b.png'}");
        MyCollectActivity a = open(MyCollectActivity.class);
        waitFor(() -> shown(a).containsAll(List.of("重点项目开工", "供暖正式启动")));
        row(a, R.id.rv_detail, 0).performClick();
        // Row 0 is the collect added last, so the list shows the newest first.
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("newsId"));

        // A long press asks for confirmation in an AlertDialog; its positive button removes the
        // collect on the server.
        row(a, R.id.rv_detail, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !shown(a).contains("供暖正式启动"));
        assertTrue(shown(a).contains("重点项目开工"));
        // Only the first collect is left for this user after the removal.
        assertEquals(1, held("collects", "\"user_id\":\"" + user.get("id").getAsString() + "\"").size());
    }

    @Test
    public void collectsShowErrorWhenServerUnreachableAndRetry() {
        add("collects", "{obj_id:'103',obj_type:1,obj_name:'地铁新线路',obj_img:'/img/c.png'}");
        MyCollectActivity a;
        // Nothing listens on port 1 of the loopback address, so the first load fails and the error
        // row appears.
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            a = open(MyCollectActivity.class);
            waitFor(() -> shown(a).contains("加载失败，点击重试"));
        } finally {
            // The retry below needs requests to reach the server again, which this call is relied
            // on to bring about.
            TestSupport.server();
        }
        ArrayList<View> error = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(error, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
        ((View) error.get(0).getParent()).performClick();
        waitFor(() -> shown(a).contains("地铁新线路"));
    }

    @Test
    public void commentsShowWithReply() {
        add("comments", "{obj_id:'101',obj_type:1,obj_title:'重点项目',user_comment:'写得真好',"
                + "create_time:1700000000,update_time:1700000100,reply:'感谢支持'}");
        MyCommentsActivity a = open(MyCommentsActivity.class);
        waitFor(() -> shown(a).contains("写得真好"));
        // The shown texts are the failure message, so a missing reply shows what was on screen
        // instead.
        assertTrue(shown(a).toString(), shown(a).toString().contains("感谢支持"));
    }

    @Test
    public void submissionsWithPicturesAndVideo() throws IOException {
        MySubmissionActivity a = open(MySubmissionActivity.class);
        // The picture tab is fragment 0 of the cache; its view holds the release button and
        // content field.
        View pic = SubmissionFragmentCache.getInstance().getFragment(0).getView();
        TextView release = (TextView) pic.findViewById(R.id.tv_release);
        // The first row of the picture grid opens the Album picker.
        row(a, R.id.rc_pic, 0).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Delivers two picked files straight to the picker's static result action.
        AlbumActivity.sResult.onAction(200, new ArrayList<>(List.of(file("a.jpg"), file("b.png"))));
        // With pictures but no text the release button stays disabled.
        assertFalse("empty text is refused", release.isEnabled());
        String phone = user.get("phone").getAsString();
        ((EditText) pic.findViewById(R.id.et_content)).setText("图文投稿内容" + phone);
        assertTrue(release.isEnabled());
        release.performClick();
        waitFor(() -> held("submissions", "图文投稿内容" + phone).size() == 1);
        JsonObject s = held("submissions", "图文投稿内容" + phone).get(0);
        // The server records how many images came with the submission and uses the phone as
        // user_name.
        assertEquals(2, s.get("images").getAsInt());
        assertEquals(phone, s.get("user_name").getAsString());
        waitFor(() -> "投稿成功".equals(ShadowToast.getTextOfLatestToast()));

        // The video tab is fragment 1 and has its own release button.
        View video = SubmissionFragmentCache.getInstance().getFragment(1).getView();
        release = (TextView) video.findViewById(R.id.tv_release);
        ((EditText) video.findViewById(R.id.et_title)).setText("视频标题" + phone);
        ((EditText) video.findViewById(R.id.et_content)).setText("视频说明");
        ((EditText) video.findViewById(R.id.et_phone)).setText("13511112222");
        assertFalse("no video is refused", release.isEnabled());
        video.findViewById(R.id.iv_video_pic).performClick();
        // One picked video file is handed to the same static result action, this time with code
        // 100.
        AlbumActivity.sResult.onAction(100, new ArrayList<>(List.of(file("v.mp4"))));
        shadowOf(Looper.getMainLooper()).idle(); // a user's next tap comes in a later frame
        assertTrue(release.isEnabled());
        release.performClick();
        waitFor(() -> held("submissions", "视频标题" + phone).size() == 1);
        s = held("submissions", "视频标题" + phone).get(0);
        assertEquals(1, s.get("videos").getAsInt());
        // A video submission is stored with type "2" and the phone typed into et_phone as contact
        // info.
        assertEquals("2", s.get("type").getAsString());
        assertEquals("13511112222", s.get("contact_info").getAsString());
    }

    /** The logged-in user's entry on the server. */
    private String onServer(String key) {
        // Reads under the lock because the server changes this same object; a key the server never
        // set gives "".
        synchronized (server) {
            return user.has(key) ? user.get(key).getAsString() : "";
        }
    }

    /** The head picture the app has stored for the user, once its change is answered. */
    private String storedPhoto() {
        // String.valueOf turns a null photo into "null", so endsWith checks fail instead of
        // throwing while the change is pending.
        return String.valueOf(SpUtils.getObject(app, "user_info", UserInfoBean.class).getUser_photo());
    }

    @Test
    public void profileChangesNicknameSexAndHeadPicture() throws IOException {
        // Granted storage keeps the home screen's permission request out of the started screens.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The home screen is needed because the mine tab's views must show the profile changes.
        HomeActivity home = open(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(2).performClick();
        // Clicking the third bar item shows the mine tab, whose fragment is then found by its tag.
        View mine = home.getSupportFragmentManager().findFragmentByTag("mineFragment").getView();
        mine.findViewById(R.id.iv_head).performClick();
        // The profile screen is built from the intent the head tap started, so it gets the same
        // extras.
        ModifyInfoActivity info = Robolectric.buildActivity(ModifyInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText name = (EditText) info.findViewById(R.id.et_name);
        assertEquals(user.get("nike_name").getAsString(), name.getText().toString());

        // A name of only a space is refused with a toast and nothing is sent.
        name.setText(" ");
        info.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The id in the new nickname keeps it unique to this user.
        String newName = "新昵称" + onServer("id");
        name.setText(newName);
        info.findViewById(R.id.tv_right).performClick();
        TextView mineName = (TextView) mine.findViewById(R.id.tv_name);
        // The mine tab's name updates once the server has accepted the change.
        waitFor(() -> mineName.getText().toString().equals(newName));
        assertEquals(newName, onServer("nike_name"));

        info.findViewById(R.id.tv_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog shows in a later frame
        // The second choice of the sex dialog sets the value shown as "女", which the server stores
        // too.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_item2).performClick();
        waitFor(() -> "女".equals(((TextView) info.findViewById(R.id.tv_sex)).getText().toString()));
        assertEquals("女", onServer("sex"));

        info.findViewById(R.id.iv_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second choice of the head-picture dialog opens the Album picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_item2).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        AlbumActivity.sResult.onAction(0, new ArrayList<>(List.of(file("picked.png"))));
        // The picked file's name ends the stored photo path once the upload is answered.
        waitFor(() -> storedPhoto().endsWith("picked.png"));
        // As on a phone: mounted storage holding the public folders, and the camera allowed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        info.findViewById(R.id.iv_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first choice goes through the Album camera screen, built here from the started
        // intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_item1).performClick();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // CameraActivity in turn asks for an image capture with an output URI from the app's file
        // provider.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri taken = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.talbevio.news.album.camera.provider", taken.getAuthority());
        // Writes bytes to that URI as a camera app would before reporting success.
        try (OutputStream out = app.getContentResolver().openOutputStream(taken)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Delivers RESULT_OK for the capture so the Album library passes the file on for upload.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> storedPhoto().endsWith(taken.getLastPathSegment()));
        // The app stores the full URL: the server host followed by the path the server saved.
        assertEquals(storedPhoto(), server.host() + onServer("user_photo"));
        // The new picture fades in over the mine tab's placeholder.
        waitFor(() -> ((ImageView) mine.findViewById(R.id.iv_head)).getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void feedbackRefusesEmptyThenSends() {
        AdviceActivity a = open(AdviceActivity.class);
        // The empty-text check shows its toast at once, so no waiting is needed.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        String text = "建议增加夜间模式" + user.get("id").getAsString();
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the feedback has been sent.
        waitFor(a::isFinishing);
        // Exactly one entry on the server carries this user's text.
        assertEquals(1, held("feedbacks", text).size());
    }

    @Test
    public void settingsShowContactCheckVersionAndLogOut() {
        HomeActivity home = open(HomeActivity.class);
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("mineFragment");
        TextView name = (TextView) mine.getView().findViewById(R.id.tv_name);
        // The mine tab shows the logged-in user's nickname before anything is changed.
        assertEquals(user.get("nike_name").getAsString(), name.getText().toString());
        mine.getView().findViewById(R.id.rl_system).performClick();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The contact line is loaded from the server, so it is waited for.
        waitFor(() -> shown(settings).toString().contains("news@example.com"));

        JsonObject version = server.data.getAsJsonObject("version");
        synchronized (server) {
            // Raising the server's version_code makes the check offer an update dialog.
            version.addProperty("version_code", 2);
        }
        try {
            settings.findViewById(R.id.rl_version).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            synchronized (server) {
                // Restores the version so other tests get no update dialog.
                version.addProperty("version_code", 1);
            }
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog shows the update notes sent with the version.
        assertTrue(texts(update.getWindow().getDecorView()).toString().contains("优化阅读体验"));
        update.dismiss();
        // By this point a DownloadReceiver has been registered with the application.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof DownloadReceiver));

        settings.findViewById(R.id.rl_modify_pwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the login, resets the mine tab's name to the login prompt and
        // finishes settings.
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(((MyApp) app).isLoggedIn());
        assertEquals("请登录", name.getText().toString());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void openedNotificationWithNewsExtraOpensTheNews() {
        // Package and category are set to the app's so the broadcast reaches its push receiver;
        // the extra names a news item of type 1 with id 105.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"obj_type\":1,\"obj_id\":\"105\"}"));
        // A one-slot array lets the lambda keep the intent, since getNextStartedActivity hands
        // each intent out only once.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewsDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("105", started[0].getStringExtra("newsId"));
    }
}
