/*
 * Image-loading callback that sets the tag image resource chosen at construction once a load
 * completes into a DrawableTagHintImageView. Start, failure and cancellation do nothing.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.graphics.Bitmap;
import android.view.View;

import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.alralix.export.FailReason;
import com.alralix.export.NGImageLoadingListener;

/**
 * 图片加载完成后设置角标的监听器
 */
final class ImageLoadTagListener implements NGImageLoadingListener {

    final ExpandSwitchLayout layout;
    final int tagResId;

    ImageLoadTagListener(ExpandSwitchLayout layout,
                         int tagResId) {
        this.layout = layout;
        this.tagResId = tagResId;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {

    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (view instanceof DrawableTagHintImageView) {
            // 0 is never a valid Android resource id, so it acts as "no tag" and leaves the view's
            // current tag alone.
            if (tagResId != 0) {
                ((DrawableTagHintImageView) view).setTagImageResId(tagResId);
            }
        }
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {

    }
}
