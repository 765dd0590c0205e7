// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served by any registry): a player view
// without decoding. It inflates the subclass's getLayoutId() layout (views with ids "start",
// "thumb" and "fullscreen" are picked up; a play icon is added when there is no "start"), keeps
// the URL and title from setUp, and a click on "start" enters the playing state and reports
// onPrepared (onPlayError when there is no URL) to the StandardVideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

    static GSYBaseVideoPlayer playingPlayer;
    static GSYBaseVideoPlayer fullPlayer;

    protected String url = "";
    protected String title = "";
    protected boolean cacheWithPlay;
    protected String playTag = "";
    protected int playPosition = -1;
    protected int currentState = CURRENT_STATE_NORMAL;
    protected StandardVideoAllCallBack videoAllCallBack;
    protected View startButton;
    protected View thumbImageViewLayout;
    protected ImageView fullscreenButton;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The player's layout; 0 means none (only the play icon is shown).
     */
    protected abstract int getLayoutId();

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        startButton = findByName("start");
        thumbImageViewLayout = findByName("thumb");
        View fullscreen = findByName("fullscreen");
        fullscreenButton = fullscreen instanceof ImageView ? (ImageView) fullscreen : new ImageView(context);
        if (startButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            startButton = start;
        }
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /**
     * Called on a click on "start" (or by callers): enters the playing state and reports it.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title, this);
            return;
        }
        currentState = CURRENT_STATE_PLAYING;
        playingPlayer = this;
        if (thumbImageViewLayout != null) thumbImageViewLayout.setVisibility(INVISIBLE);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url == null ? "" : url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        release();
        return true;
    }

    /**
     * Back to the stopped state with the thumb shown.
     */
    public void release() {
        currentState = CURRENT_STATE_NORMAL;
        if (thumbImageViewLayout != null) thumbImageViewLayout.setVisibility(VISIBLE);
        if (playingPlayer == this) playingPlayer = null;
        if (fullPlayer == this) fullPlayer = null;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Only marks this player as the full-screen one; the view itself stays where it is.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullPlayer = this;
        return this;
    }

    /**
     * Leaves full screen; false when no player is full screen.
     */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null) {
            return false;
        }
        fullPlayer = null;
        return true;
    }
}
