package velsara.pingtai.build;

/**
 * Answer of a switch check: goToWeb when the switch is on with a page, otherResponse otherwise.
 */
public interface CheckCallback {
    /**
     * KaiGuanTask calls this on the main thread, only with a non-empty url.
     */
    void goToWeb(String url);

    void otherResponse(int code, String msg, String url);

    void downLoad(String url);

    void rePluginUpdate(int code, String msg);
}
