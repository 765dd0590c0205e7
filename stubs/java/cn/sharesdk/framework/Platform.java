// Stand-in for ShareSDK's Platform (not served by any registry): no sign-in service. The client
// counts as not installed (isClientValid() false, showUser reports an error) until a test hands
// it a user with setTestUser; then showUser completes with that user in getDb().
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static String testUserId;
    private static String testName;
    private static String testIcon;
    private static String testGender;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * For tests: makes every platform's client count as installed and signed in as this user;
     * a null userId makes them "not installed" again.
     */
    public static void setTestUser(String userId, String name, String icon, String gender) {
        testUserId = userId;
        testName = name;
        testIcon = icon;
        testGender = gender;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return testUserId != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (!isClientValid()) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable("not installed"));
            return;
        }
        db.set(testUserId, testName, testIcon, testGender);
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", testName);
        res.put("headimgurl", testIcon);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null, null);
    }

    public PlatformDb getDb() {
        return db;
    }
}
