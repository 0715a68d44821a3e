/*
 * Runs on the UI thread to hand an image URL to a Weex image view. Protocol-relative URLs get an
 * https scheme, and views without a fixed positive size are skipped.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.ct.rantu.platformadapter.weex.widget.image.RtWxImageView;

final class ImageSetTask implements Runnable {
    private final ImageLoaderAdapter adapter;
    private final ImageView imageView;
    private final String url;

    ImageSetTask(ImageLoaderAdapter imageLoaderAdapter, String url, ImageView imageView) {
        this.adapter = imageLoaderAdapter;
        this.url = url;
        this.imageView = imageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String url = this.url;
        ImageView imageView = this.imageView;
        String fullUrl = url;
        // protocol-relative URLs are loaded over https
        if (url.startsWith("//")) {
            fullUrl = "https:" + url;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The size comes from the layout params; MATCH_PARENT and WRAP_CONTENT are negative, so
        // such views fail the size check below.
        int width = layoutParams.width;
        int height = layoutParams.height;
        WeexLog.debug("RTImageLoaderAdapter", ">> setImage, width:" + width + ", height:" + height);
        // Only an RtWxImageView with a fixed size, for example 100 by 50, receives the URL; any
        // other view is left unchanged.
        if (width > 0 && height > 0 && (imageView instanceof RtWxImageView)) {
            RtWxImageView rtWxImageView = (RtWxImageView) imageView;
            rtWxImageView.setImageURL(fullUrl);
        }
    }
}
