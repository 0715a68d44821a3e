/*
 * Plays a full-screen guide video and holds the back key until the video ends or fails. initView
 * builds the video view only when none exists, loads the video from a file in the app's lib
 * directory, widens it on screens wider than 9:16 and starts it. The completion and error
 * listeners then detach the view, set playbackDone and give the skip button its click handler.
 */
package com.ct.rantu.business.brandguide;

import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.io.File;

public class BrandGuideFragment extends SimpleFragment {

    View skipButton;
    /**
     * Set by either listener; while false, onBackPressed consumes the back key.
     */
    boolean playbackDone;
    RTVideoView videoView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_brand_guide;
    }

    @Override
    public final void initView() {
        skipButton = findView(R.id.v_btn);

        // The null check keeps a second player from being created and started.
        if (videoView == null) {
            videoView = new RTVideoView(getContext());
            VideoOptions options = new VideoOptions();
            options.progressVisible = false;//不显示进度条
            options.pageUrl = "";//设置播放页面的url
            videoView.setVideoPlayData(options);
            videoView.setLayoutParams(new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) findView(R.id.ll_container)).addView(videoView);

            String dir = getContext().getApplicationInfo().dataDir + "/lib";
            File file = new File(dir, "libguidevideo.so");
            videoView.setVideoURI(Uri.fromFile(file));

            Point point = ViewUtils.getScreenSize(getContext());
            //9:16 = width:height
            if (point.x * 1.0f / point.y > 0.5625f) {
                // For a 1080x1600 screen, 1080/1600 = 0.675 > 0.5625, so scale = 1080 / (1600 *
                // 0.5625) = 1080 / 900 = 1.2.
                float scale = point.x * 1.0f / (point.y * 0.5625f);
                videoView.setScaleX(scale);
            }

            // Both listeners are set before start() so they are in place when playback begins.
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.start();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            videoView.destroy();
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (playbackDone) {
            return super.onBackPressed();
        } else {
            // Returning true consumes the back press so the guide cannot be left early.
            return true;
        }
    }
}
