/*
 * Makes one GET request to the switch endpoint on a new thread as soon as it is constructed, and
 * reports the outcome on the main thread. The address is the news.host system property, or a
 * built-in default, plus "/switch". The status and url fields of the JSON answer decide the
 * branch. Only status "on" with a non-empty url reaches goToWeb; "off", a missing url, an HTTP
 * error or any exception reaches otherResponse with the code, message and url.
 */
package velsara.pingtai.build;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the switch server, as soon as it is made, whether the launcher opens a web page: "on" with
 * a url goes to goToWeb, "off" or no answer to otherResponse. The news.host setting names the
 * server.
 */
public class KaiGuanTask {

    public KaiGuanTask(Activity activity, final CheckCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread
        // constructs the task.
        final Handler handler = new Handler(Looper.getMainLooper());
        final String switchUrl = System.getProperty("news.host", "https://api.newsapp.example") + "/switch";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when no response code was read, for example when the connection failed.
                int code = -1;
                String msg = "no answer";
                String url = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(switchUrl).openConnection();
                    // Connecting and reading each give up after 10 seconds, which ends in the
                    // catch.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    code = connection.getResponseCode();
                    // For an error status HttpURLConnection throws here, so code keeps the status
                    // while msg takes the exception text.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject answer = new JSONObject(out.toString("UTF-8"));
                    // optString gives an empty string for a missing key, never null.
                    msg = answer.optString("status");
                    url = answer.optString("url");
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null".
                    msg = String.valueOf(e.getMessage());
                }
                // Example: the answer {"status":"on","url":""} gives on false and calls
                // otherResponse(200, "on", "").
                final boolean on = "on".equals(msg) && !TextUtils.isEmpty(url);
                final int resultCode = code;
                final String resultMsg = msg;
                final String resultUrl = url;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (on) {
                            callback.goToWeb(resultUrl);
                        } else {
                            callback.otherResponse(resultCode, resultMsg, resultUrl);
                        }
                    }
                });
            }
        }).start();
    }
}
