/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.taobao.weex.ui.component.WXImage;

import java.lang.ref.WeakReference;

public class WXImageView extends ImageView {
    private WeakReference<WXImage> mWeakReference;

    public WXImageView(Context context) {
        super(context);
    }

    public void holdComponent(WXImage component) {
        mWeakReference = new WeakReference<>(component);
    }
}
