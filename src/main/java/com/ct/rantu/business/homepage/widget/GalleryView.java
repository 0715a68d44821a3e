/*
 * Full-screen, swipeable image viewer: a ViewPager of zoomable ImageViewTouch pages with a
 * "current/total" PercentView indicator. setImageData installs the item list, builds the pager
 * adapter and syncs the indicator. The adapter inflates each page and loads the thumbnail first,
 * passing along whether the full-size URL should follow. It also switches pager swiping off while
 * a page is zoomed in, so panning is not read as a page change. Taps and long presses on the
 * current page are forwarded to the registered ItemClickListener together with the page position
 * and item.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.imagezoom.ImageViewTouch;
import com.norrirel.uikit.widget.imagezoom.ImageViewTouchBase;
import com.norrirel.uikit.widget.viewpager.ControllableViewPager;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.alralix.export.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends RelativeLayout {
    private List<GalleryItem> items;
    private ImagePagerAdapter adapter;
    PercentView indicator;
    private ControllableViewPager viewPager;
    float aspectRatio = 0.78666663F;
    private int itemCount;
    private ValueAnimator animator;
    private ItemClickListener itemClickListener;
    /**
     * Screen size read once in init; every page's image view is sized to it.
     */
    private Point itemSize;

    public GalleryView(Context context) {
        super(context);
        init(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        itemSize = ViewUtils.getScreenSize(context);
        LayoutInflater.from(context).inflate(R.layout.widget_gallery_view, this, true);
        indicator = (PercentView) findViewById(R.id.gallery_indicator_pv);
        indicator.setTextSize(ViewUtils.dpToPx(getContext(), 18));
        indicator.setDiagonalRectSize(ViewUtils.dpToPx(getContext(), 9), ViewUtils.dpToPx(getContext(), 18));
        indicator.setNumberDistance(ViewUtils.dpToPx(getContext(), 18));

        viewPager = (ControllableViewPager) findViewById(R.id.gallery_container_vp);
        viewPager.setPageTransformer(false ,new GalleryPageTransformer(this));
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));

        // A 0-to-1 animation over 200 ms; its update listener receives each value and
        // startAnimation starts it.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new GalleryAnimatorUpdateListener(this));
    }

    public ImageViewTouchBase getCurrentImageView() {
        // Null until setImageData has installed an adapter, and until the pager has reported a
        // primary page.
        return adapter != null ? adapter.currentImage : null;
    }

    public void setImageData(List<GalleryItem> items, int index) {
        // Invalid data or an out-of-range index is ignored, so whatever was shown before stays in
        // place.
        if (items == null || items.size() == 0 || index < 0 || index > items.size() - 1) {
            return;
        }
        this.items = items;
        itemCount = this.items.size();
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // Swiping is allowed only with more than one page; the zoom callbacks below restore this
        // same rule.
        viewPager.setEnabledSwipe(adapter.getCount() > 1);
        viewPager.setCurrentItem(index, false);
        indicator.setVisibility(itemCount == 1 ? GONE : VISIBLE);
        indicator.setTotalNumber(String.valueOf(itemCount));
        // The indicator counts from 1; for example, index 2 of 3 items shows 3 out of 3.
        indicator.setCurrentNumber(String.valueOf(index + 1));
    }

    public void startAnimation() {
        animator.start();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    class ImagePagerAdapter extends PagerAdapter
            implements View.OnLongClickListener, ImageViewTouch.OnImageViewTouchSingleTapListener, ImageViewTouch.ImageScaleListener,
            ImageViewTouchBase.OnDrawableScrollListener {
        public ImageViewTouch currentImage;

        private ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so the key and the
            // view are compared directly.
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the image on the page the pager currently shows; clicks, long presses and
            // zoom checks act on it.
            currentImage = (ImageViewTouch) ((View) object).findViewById(R.id.gallery_item_iv);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.widget_gallery_view_item, null);
            container.addView(view);
            // The item is stored on the page's tag so it can be read back from the view.
            view.setTag(items.get(position));
            ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.gallery_item_iv);
            imageView.getLayoutParams().width = itemSize.x;
            imageView.getLayoutParams().height = itemSize.y;
            View progressView = view.findViewById(R.id.gallery_item_progress_pv);
            View maskView = view.findViewById(R.id.gallery_item_mask_fl);
            configureImageView(imageView);
            loadImage(imageView, progressView, maskView, items.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onImageScaleChange(float scale) {
            if (currentImage != null) {
                // Zoomed beyond the minimum scale, horizontal drags must pan the image, so paging
                // is disabled until the scale returns to the minimum.
                if (scale > currentImage.getMinScale()) {
                    viewPager.setEnabledSwipe(false);
                } else {
                    viewPager.setEnabledSwipe(getCount() > 1);
                }
            }
        }

        @Override
        public void onDrawableScroll(float left, float top, float right, float bottom) {
            // All four edges at zero is taken as the image resting at its bounds, and swiping is
            // re-enabled under the usual more-than-one-page rule.
            if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                viewPager.setEnabledSwipe(getCount() > 1);
            }
        }

        @Override
        public void onSingleTapConfirmed() {
            if (itemClickListener != null) {
                int position = viewPager.getCurrentItem();
                itemClickListener.onItemClick(currentImage, position, items.get(position));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                int position = viewPager.getCurrentItem();
                itemClickListener.onItemLongClick(currentImage, position, items.get(position));
            }
            // Returning false leaves the long press unconsumed after the listener is notified.
            return false;
        }

        private void configureImageView(ImageViewTouch imageView) {
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setSingleTapListener(this);
            imageView.setImageScaleListener(this);
            imageView.setOnDrawableScrollListener(this);
            imageView.setOnLongClickListener(this);
        }

        private void loadImage(final ImageViewTouch imageView, final View progressView, final View maskView,
                               final GalleryItem item) {
            // With neither URL set there is nothing to load, and the page stays blank.
            if (TextUtils.isEmpty(item.thumbUrl) && TextUtils.isEmpty(item.url)) {
                return;
            }

            // The full image is loaded after the thumbnail only when it differs from it
            final boolean shouldLoadBig =
                    !item.thumbUrl.equals(item.url) && !TextUtils.isEmpty(item.url);
            if (shouldLoadBig) {
                StatLog.log("GalleryView# shouldLoadBig");
            }

            // The thumbnail is always requested first; the listener receives the views, the item
            // and shouldLoadBig to handle the full-size image.
            imageView.setImageURL(item.thumbUrl, DisplayOptions.createDefault(),
                    new ThumbImageLoadListener(this, progressView, maskView, shouldLoadBig, imageView, item));
        }

        final void loadImageFromUrl(final ImageViewTouch imageView, final View progressView, final View maskView,
                                    final GalleryItem item, final boolean shouldLoadBig) {
            // A null image view is skipped, so nothing is loaded into a page that has no view.
            if (imageView != null) {
                imageView.setImageURL(item.url, DisplayOptions.createDefault(),
                        new BigImageLoadListener(this, progressView, maskView, shouldLoadBig),
                        new BigImageLoadCallback(this));
            }
        }
    }

    /**
     * Gets the view of the current page, its position and its item for single taps and long
     * presses.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, GalleryItem item);

        void onItemLongClick(View view, int position, GalleryItem item);
    }

    public static class GalleryItem {
        /**
         * Both URLs default to an empty string, so the one-argument constructor leaves thumbUrl
         * empty rather than null.
         */
        public String url = "";
        public String thumbUrl = "";

        public GalleryItem(String url) {
            this.url = url;
        }

        public GalleryItem(String url, String thumbUrl) {
            this.url = url;
            this.thumbUrl = thumbUrl;
        }

        public static List<GalleryItem> fromUrls(List<String> urls) {
            List<GalleryItem> items = new ArrayList<>();
            if (urls == null || urls.size() == 0) {
                return items;
            }

            for (String url : urls) {
                // The thumbnail and full URL are the same string, so loadImage's shouldLoadBig is
                // false and only one request is made per page.
                items.add(new GalleryItem(url, url));
            }

            return items;
        }

        public static List<GalleryItem> fromUrlsAndThumbs(List<String> urls, List<String> thumbs) {
            List<GalleryItem> items = new ArrayList<>();
            // The lists are paired by index, so null, empty or different-length lists give an
            // empty result instead of a partial one.
            if (urls == null || thumbs == null || urls.size() == 0 || urls.size() != thumbs.size()) {
                return items;
            }

            final int size = urls.size();
            for (int i = 0; i < size; i++) {
                items.add(new GalleryItem(urls.get(i), thumbs.get(i)));
            }

            return items;
        }
    }
}
