/*
 * Extends a ListView with a footer button that fetches the next page, either when tapped or
 * automatically as the list nears its end. init builds the footer and installs this view as its
 * own scroll listener, so setOnScrollListener only stores a second listener, which receives each
 * scroll callback after the auto-load check. An auto load sets loading, starts the footer
 * animation, disables the button and fires its click listener. onBottomComplete must then be
 * called to re-enable the button, or to show the no-more text once hasMore is false. Several
 * framework overrides swallow exceptions from the ListView superclass.
 */
package com.norrirel.uikit.widget.loadablelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.compat.NGListView;

public class BottomLoadListView extends NGListView implements AbsListView.OnScrollListener {
    public View footerView;
    private String footerLoadingText;
    private String footerNoMoreText;
    private String initialLoadingText;
    private boolean loading;
    private boolean onBottomStyle;
    private boolean autoLoadOnBottom;
    private boolean hasMore;
    private View loadingAnimationView;
    private AnimationDrawable loadingAnimation;
    private Context context;
    private AbsListView.OnScrollListener scrollListener;
    private boolean showFooterWhenNoMore;

    private Button footerButton;

    public BottomLoadListView(final Context context) {
        super(context);

        // These defaults stand for code-built lists; the XML constructors then read onBottomStyle
        // from attributes with a default of false.
        hasMore = true;
        onBottomStyle = true;
        loading = false;
        autoLoadOnBottom = false;
        showFooterWhenNoMore = false;

        init(context);
    }

    public BottomLoadListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        hasMore = true;
        onBottomStyle = true;
        loading = false;
        autoLoadOnBottom = false;
        showFooterWhenNoMore = false;

        readAttributes(context, attrs);
        init(context);
    }

    public BottomLoadListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        hasMore = true;
        onBottomStyle = true;
        loading = false;
        autoLoadOnBottom = false;
        showFooterWhenNoMore = false;

        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Stored first because updateFooter reads strings and the inflater through it.
        this.context = context;
        updateFooter();
        // Calls super because this class's own override only stores the caller's listener.
        super.setOnScrollListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, UiKitResources.Styleable.drop_down_list_attr);
        onBottomStyle = typedArray.getBoolean(
                UiKitResources.Styleable.drop_down_list_attr_isOnBottomStyle, false);
        autoLoadOnBottom = typedArray.getBoolean(
                UiKitResources.Styleable.drop_down_list_attr_isAutoLoadOnBottom, false);
        typedArray.recycle();
    }

    /**
     * Inflates the footer on the first call made while onBottomStyle is true; later calls just add
     * or remove the same view.
     */
    private void updateFooter() {
        if (footerView != null) {
            if (onBottomStyle) {
                this.addFooterView(footerView);
            } else {
                this.removeFooterView(footerView);
            }
        } else if (onBottomStyle) {
            initialLoadingText = context
                    .getString(UiKitResources.String.drop_down_list_footer_loading_text);
            footerLoadingText = context
                    .getString(UiKitResources.String.drop_down_list_footer_loading_text);
            footerNoMoreText = context
                    .getString(UiKitResources.String.drop_down_list_footer_no_more_text);

            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(
                    UiKitResources.Layout.drop_down_list_footer, this, false);
            footerButton = (Button) footerView.findViewById(UiKitResources.Id.drop_down_list_footer_button);
            footerButton.setDrawingCacheBackgroundColor(0x00000000);
            footerButton.setEnabled(true);
            loadingAnimationView = footerView.findViewById(UiKitResources.Id.bottom_loading_animation_view);
            // The animation view's background must be an AnimationDrawable.
            loadingAnimation = (AnimationDrawable) loadingAnimationView.getBackground();

            this.addFooterView(footerView);
        }
    }

    public void setOnBottomStyle(final boolean onBottomStyle) {
        // Acts only on a real change, so the footer is never added twice.
        if (this.onBottomStyle != onBottomStyle) {

            this.onBottomStyle = onBottomStyle;

            updateFooter();
        }
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setShowFooterWhenNoMore(final boolean showFooterWhenNoMore) {
        this.showFooterWhenNoMore = showFooterWhenNoMore;
    }

    @Override
    public void setOnScrollListener(final AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    public void setAutoLoadOnBottom(final boolean autoLoadOnBottom) {
        this.autoLoadOnBottom = autoLoadOnBottom;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // A disabled button means a load is already under way, so this check and the loading flag
        // together stop repeat triggers.
        if (onBottomStyle && autoLoadOnBottom && hasMore && footerButton.isEnabled()) {
            // Triggers within five rows of the end, e.g. 50 items, first visible 40, 6 visible: 46
            // > 45.
            if (totalItemCount > 0
                    && firstVisibleItem + visibleItemCount > totalItemCount - 5) {
                if (onBottomStyle && !loading) {
                    loading = true;
                    loadingAnimation.start();
                    if (onBottomStyle) {
                        footerButton.setText(footerLoadingText);
                        footerButton.setEnabled(false);
                    }
                    // Runs the listener given to setOnBottomListener, as a tap would.
                    footerButton.performClick();
                }
            }
        }

        if (scrollListener != null) {

            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setFooterLoadingText(final String text) {
        footerLoadingText = text;
    }

    public void setFooterNoMoreText(final String text) {
        footerNoMoreText = text;
    }

    public void setOnBottomListener(final View.OnClickListener l) {
        // footerButton exists only after the footer was built with onBottomStyle true; otherwise
        // this dereferences null.
        footerButton.setOnClickListener(l);
    }

    /**
     * Ends a load started from the footer, so that the next page can be loaded.
     */
    public void onBottomComplete() {
        if (onBottomStyle) {
            loadingAnimation.stop();
            // hasMore should be set before this call, since it decides whether the button comes
            // back enabled.
            if (hasMore) {
                footerButton.setEnabled(true);
            } else {
                footerButton.setText(footerNoMoreText);
                footerButton.setEnabled(false);
            }
        }
        loading = false;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        try {
            super.onScrollChanged(l, t, oldl, oldt);
        } catch (final Exception ignored) {
        }
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (final Exception ignored) {
            // On a failed layout, notifying the adapter makes the list re-read its data and lay
            // out again.
            if (getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (final Exception ignored) {
        }
    }
}
