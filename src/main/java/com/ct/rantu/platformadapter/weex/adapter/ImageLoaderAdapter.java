/*
 * Loads images for Weex image components by posting an ImageSetTask to the UI thread, ignoring the
 * quality and strategy hints.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public final class ImageLoaderAdapter implements IWXImgLoaderAdapter {
    @Override // com.taobao.weex.adapter.IWXImgLoaderAdapter
    public final void setImage(String url, ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        // Empty or null urls post nothing, so the view keeps its current content.
        if (!TextUtils.isEmpty(url)) {
            WXSDKManager.getInstance().postOnUiThread(new ImageSetTask(this, url, imageView), 0L);
        }
    }
}
