package com.talbevio.news.view.activity;

import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.network.model.SplashAdBean;
import com.talbevio.news.common.utils.FileUtils;
import com.talbevio.news.common.utils.SpUtils;

import java.io.File;

/**
 * Start screen: shows the splash ad image that HomeActivity saved last time (else just the app
 * name), then opens HomeActivity after 2 seconds and closes itself.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Created while the activity is constructed on the main thread, so the delayed task runs on
     * the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        SplashAdBean ad = SpUtils.getObject(this, "SplashAdBean", SplashAdBean.class);
        // With no saved ad or no image path, the layout stays as it is.
        if (ad != null && ad.getImages() != null) {
            // Same file name as HomeActivity.showSplashAd uses when saving the image.
            String fileName = ad.getImages().substring(ad.getImages().lastIndexOf("/"));
            // Only an image already saved on disk is shown; nothing is downloaded here.
            if (FileUtils.fileExists("splashAd", fileName)) {
                File file = new File(FileUtils.getAppDirectory() + File.separator + "splashAd"
                        + File.separator + fileName);
                Glide.with(this).load(file).into((ImageView) findViewById(R.id.iv_splash_ad));
            }
        }
    }

    @Override
    protected void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(HomeActivity.class);
                // Finishing keeps the back key in HomeActivity from returning to this screen.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving early (back key) must not open HomeActivity afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
