// Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in user of a
// Platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    void set(String id, String name, String icon, String gender) {
        userId = id;
        userName = name;
        userIcon = icon;
        userGender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
