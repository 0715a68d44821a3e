/*
 * Shows a full-screen image gallery page built from the "urls", "thumbs", "index" and "anim_info"
 * arguments. onCreate turns the two URL lists into gallery items and, when the animation info has
 * an image URL and a start location, records the thumbnail's on-screen start bounds. initView
 * hands the items to the GalleryView and, for an animated entry, hides the gallery and places an
 * overlay image at the start bounds, then posts the enter animation; finishAnimation later reveals
 * the gallery and hides the overlay. Saving an image first checks the external-storage write
 * permission and only then runs a background IO task.
 */
package com.ct.rantu.business.homepage.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.widget.GalleryView;
import com.ct.rantu.platformadapter.gundam.PageAlias;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;
import com.alralix.export.NGImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 图片 GalleryFragment
 */
@PageAlias("tj")
public class GalleryFragment extends SimpleFragment {
    /**
     * Bit flags recording which URL lists were supplied; FLAG_ALL is 3, meaning both lists are
     * present.
     */
    private static final int FLAG_NONE = 0;
    private static final int FLAG_THUMBS = 1;
    private static final int FLAG_URLS = 2;
    private static final int FLAG_ALL = FLAG_THUMBS | FLAG_URLS;
    GalleryView galleryView;
    NGImageView animationView;

    View imageBackground;

    private int startIndex;
    private List<GalleryView.GalleryItem> items = new ArrayList<>();
    /**
     * Accumulated with |= in loadItems, which is called once from onCreate.
     */
    private int loadFlags = FLAG_NONE;
    private AnimInfo animInfo;
    private Point startPoint;
    private boolean useAnimation;
    File pendingFile;

    GalleryFragment.ViewBounds startBounds;
    GalleryFragment.ViewBounds endBounds;

    public Class getModelClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle data = getBundleArguments();
        // Without arguments there is nothing to show, so the page closes itself and skips the rest
        // of setup.
        if (data == null) {
            popBackStack();
            return;
        }

        animInfo = data.getParcelable("anim_info");
        List<String> urls = data.getStringArrayList("urls");
        List<String> thumbs = data.getStringArrayList("thumbs");
        startIndex = data.getInt("index");
        loadItems(urls, thumbs);

        // The enter animation needs both an image URL and a start location; otherwise useAnimation
        // stays false and the gallery appears at once.
        if (animInfo != null && !TextUtils.isEmpty(animInfo.imgUrl)) {
            if (animInfo.startLocation != null) {
                startPoint = animInfo.startLocation;
                useAnimation = true;
                initStartBounds();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void initView() {
        galleryView = (GalleryView) findView(R.id.gallery_view);
        animationView = (NGImageView) findView(R.id.gallery_animation_view);
        imageBackground = findView(R.id.v_image_bg);
        galleryView.setImageData(items, startIndex);
        galleryView.setOnItemClickListener(new GalleryItemClickListener(this));

        // The gallery stays transparent until finishAnimation sets its alpha back to 1 after the
        // overlay animation.
        if (useAnimation) {
            galleryView.setAlpha(0);
            startEnterAnimation();
        }
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plain rectangle in window pixels: top-left corner plus size, used for the start and end of
     * the enter animation.
     */
    public static class ViewBounds {
        public int x;
        public int y;
        public int width;
        public int height;

        public ViewBounds() {
        }

        public ViewBounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    private void initStartBounds() {
        // Starts at the thumbnail's reported location and size, so the overlay first covers the
        // tapped thumbnail.
        startBounds = new ViewBounds(startPoint.x, startPoint.y, animInfo.width, animInfo.height);
    }

    /**
     * Fits the animInfo image inside width by height while keeping its aspect ratio, then centres
     * it on the shorter axis. Example: width 1080, height 1920, image 400x300 gives widthRatio 2.7
     * and heightRatio 6.4, so scale 2.7 and a 1080x810 result. The width limits the fit, so left
     * is 0 and top is thumbView's window y plus (1920 - 810) / 2 = 555.
     */
    void computeEndBounds(final int width, final int height, final View thumbView) {
        int w = animInfo.width;
        int h = animInfo.height;

        final float widthRatio = width * 1f / w;
        final float heightRatio = height * 1f / h;
        final float scale = Math.min(widthRatio, heightRatio);
        float finalWidth = w * scale;
        float finalHeight = h * scale;

        final float finalLeft;
        final float finalTop;

        int[] location = new int[2];
        thumbView.getLocationInWindow(location);

        // The smaller ratio decides the limiting axis; the image fills that axis and the leftover
        // space on the other axis is split evenly.
        if (widthRatio < heightRatio) {
            finalLeft = 0;
            finalTop = location[1] + (height - finalHeight) / 2f;
        } else {
            finalLeft = (width - finalWidth) / 2f;
            finalTop = location[1];
        }
        endBounds = new ViewBounds((int) finalLeft, (int) finalTop, (int) finalWidth, (int) finalHeight);
    }

    private void startEnterAnimation() {
        // The overlay starts at the thumbnail's size and position, so it matches startBounds
        // before it animates.
        animationView.getLayoutParams().width = animInfo.width;
        animationView.getLayoutParams().height = animInfo.height;
        animationView.setX(startBounds.x);
        animationView.setY(startBounds.y);
        animationView.setImageURL(animInfo.imgUrl);

        // Posting delays the animation until after initView returns, running it later on the UI
        // thread.
        rootView.post(new EnterAnimationRunnable(this));
    }

    /**
     * Ends the entry transition: shows the gallery, starts its own 200 ms animator, and removes
     * the overlay and the background behind it.
     */
    final void finishAnimation() {
        galleryView.setAlpha(1);
        galleryView.startAnimation();
        animationView.setVisibility(View.GONE);
        imageBackground.setVisibility(View.GONE);
    }

    void saveImage(File file) {
        // Without the write permission the save waits for onRequestPermissionsResult, which reacts
        // to the same request code 1000.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        } else {
            saveImageInBackground(file);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            // An empty grantResults means the request was cancelled, so it is treated like a
            // denial and a toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageInBackground(pendingFile);
            } else {
                NGToast.makeToast(getContext(), "没有访问SD卡的权限，无法保存图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void saveImageInBackground(final File file) {
        // A null file is ignored, so no task is queued.
        if (file != null) {
            // Queued as an IO task at lower priority, keeping the disk write off the UI thread.
            ThreadDispatcher.executeTask(new SaveImageTask(this, TaskType.IO, TaskPriority.LOWER, file));
        }
    }

    private void loadItems(List<String> urls, List<String> thumbs) {
        // Example: urls present and thumbs null leaves loadFlags at FLAG_URLS, so only
        // fromUrls(urls) is used.
        loadFlags |= (urls == null ? FLAG_NONE : FLAG_URLS);
        loadFlags |= (thumbs == null ? FLAG_NONE : FLAG_THUMBS);

        switch (loadFlags) {
            case FLAG_THUMBS:
                items = GalleryView.GalleryItem.fromUrls(thumbs);
                break;
            case FLAG_URLS:
                items = GalleryView.GalleryItem.fromUrls(urls);
                break;
            case FLAG_ALL:
                items = GalleryView.GalleryItem.fromUrlsAndThumbs(urls, thumbs);
                break;
            // Reached when both lists are null, leaving items as the empty list set by its
            // initialiser.
            default:
                break;
        }
    }
}
