/*
 * Footer row for a RecyclerView that shows a loading, no-more or error view and asks a listener
 * for more data when the list is scrolled to its end. create builds the footer, adds it to the
 * adapter and attaches a LoadMoreHelper, which registers a LoadMoreScrollListener while the footer
 * is attached to the window. Scrolling updates the helper's visible positions, and an idle scroll
 * state calls checkLoadMore. checkLoadMore fires the listener only from the has-more or error
 * state, and switches to loading first. Callers report results back through the ILoadMoreView show
 * methods, which set loadState and rebuild the children's visibility.
 */
package com.ct.rantu.libraries.uikit.loadmore;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;

public class LoadMoreView extends ItemViewHolder<Object> implements ILoadMoreView {

    /**
     * Used for both loading (1) and has-more (2); create sets all three resources, and each view
     * is inflated once, so a new value only counts before that view's first inflation.
     */
    @LayoutRes
    public int loadingLayoutRes;

    @LayoutRes
    public int noMoreLayoutRes;

    @LayoutRes
    public int errorLayoutRes;

    /**
     * Assigned after the footer's first hide(), so it is still null during that call.
     */
    private LoadMoreHelper scrollHelper;
    private View loadingView;
    private View errorView;
    private View noMoreView;
    /**
     * Created by the LoadMoreHelper constructor and shared by attach, detach and the error-state
     * re-registration, so each removal targets the instance that was added.
     */
    private RecyclerView.OnScrollListener scrollListener;

    // 0=隐藏加载状态，1=加载中，2=等待加载，3=加载完毕，4=加载出错
    int loadState = 0;

    public LoadMoreView(View itemView) {
        super(itemView);
    }

    public static LoadMoreView create(HeaderFooterAdapter adapter, RecyclerView recyclerView, ILoadMoreListener loadMoreListener) {
        FrameLayout view = new FrameLayout(adapter.mContext);

        // The footer spans the list width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        LoadMoreView loadMoreView = new LoadMoreView(view);
        if (loadMoreView.itemView != null) {
            loadMoreView.itemView.setBackgroundColor(Color.WHITE);
        }
        loadMoreView.loadingLayoutRes = R.layout.layout_ag_list_view_template_load_more_loading;
        loadMoreView.noMoreLayoutRes = R.layout.layout_ag_list_view_template_load_more_no_more;
        loadMoreView.errorLayoutRes = R.layout.layout_ag_list_view_template_load_more_error;
        // Starting at state 0 keeps the footer GONE until the caller reports a status; no load can
        // fire before then because checkLoadMore needs state 2 or 4.
        loadMoreView.hide();
        adapter.addFooter(loadMoreView);
        // The helper needs this outer instance, and its constructor also creates scrollListener;
        // registration waits until onAttachedToWindow.
        loadMoreView.scrollHelper = loadMoreView.new LoadMoreHelper(recyclerView, loadMoreListener);

        return loadMoreView;
    }

    @Override
    public void hideLoadMoreStatus() {
        hide();
    }

    @Override
    public void showHasMoreStatus() {
        // Has-more reuses the loading view, and this state is what lets checkLoadMore fire the
        // next request.
        loadState = 2;
        updateVisibility();
    }

    @Override
    public void showLoadMoreErrorStatus(String error) {
        loadState = 4;
        updateVisibility();
        // The text is applied after updateVisibility so the error view exists; it changes only
        // when the error layout's root is a TextView, and an empty message keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(error) && errorView instanceof TextView) {
            ((TextView) errorView).setText(error);
        }
    }

    @Override
    public void showLoadingMoreStatus() {
        loadState = 1;
        updateVisibility();
    }

    @Override
    public void showNoMoreStatus() {
        // No-more leaves checkLoadMore inert, since it fires only from states 2 and 4.
        loadState = 3;
        updateVisibility();
    }

    public final void setNoMoreText(String text) {
        // Has no effect until the no-more view exists; call getNoMoreView first to create it
        // hidden so the text is kept.
        if (!TextUtils.isEmpty(text) && noMoreView instanceof TextView) {
            ((TextView) noMoreView).setText(text);
        }
    }

    private void hide() {
        loadState = 0;
        updateVisibility();
    }

    /**
     * Each state view is inflated once and then reused. Every child is hidden before the one for
     * the current loadState is shown.
     */
    private void updateVisibility() {
        if (loadState == 0) {
            // State 0 hides the whole footer; the children keep their old visibility until the
            // next visible state resets them.
            getView().setVisibility(View.GONE);

        } else {
            FrameLayout root = (FrameLayout) getView();
            if (root.getVisibility() != View.VISIBLE) {
                root.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < root.getChildCount(); i++) {
                root.getChildAt(i).setVisibility(View.GONE);
            }
            switch (loadState) {
                case 1:
                case 2:
                    if (loadingView == null) {
                        FrameLayout view = (FrameLayout) getView();
                        View loadingView = inflateView(loadingLayoutRes);
                        view.addView(loadingView);
                        this.loadingView = loadingView;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (noMoreView == null) {
                        noMoreView = addNoMoreView();
                    }
                    noMoreView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (errorView == null) {
                        FrameLayout view = (FrameLayout) getView();
                        View errorView = inflateView(errorLayoutRes);
                        view.addView(errorView);
                        this.errorView = errorView;
                    }
                    errorView.setVisibility(View.VISIBLE);

                    // After an error the scroll listener is removed and added again, only while
                    // attached, so a later idle scroll at the end reaches checkLoadMore, which
                    // accepts state 4 and retries.
                    if (scrollHelper != null) {
                        if (scrollHelper.mIsAttached) {
                            scrollHelper.unregisterScrollListener();
                            scrollHelper.recyclerView.addOnScrollListener(scrollListener);
                        }
                    }
                    break;

                // Any loadState outside 0 to 4 hides the footer as well.
                default:
                    getView().setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shared by updateVisibility and getNoMoreView so the no-more view is inflated in one place.
     */
    private View addNoMoreView() {
        FrameLayout view = (FrameLayout) getView();
        View noMoreView = inflateView(noMoreLayoutRes);
        view.addView(noMoreView);
        return noMoreView;
    }

    /**
     * Creates the view hidden when needed so callers can customise it without showing it;
     * loadState is left as it was.
     */
    public final View getNoMoreView() {
        if (noMoreView == null) {
            noMoreView = addNoMoreView();
            noMoreView.setVisibility(View.GONE);
        }
        return noMoreView;
    }

    private View inflateView(@LayoutRes int layoutRes) {
        // Passing the root with attachToRoot false gives the child FrameLayout layout params from
        // its XML, while the caller does the add.
        return LayoutInflater.from(itemView.getContext()).inflate(layoutRes, (FrameLayout) getView(), false);
    }

    /**
     * Clears the white background set in create.
     */
    public final void resetItemView() {
        if (this.itemView != null) {
            ViewUtils.setBackgroundCompat(this.itemView, null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (scrollHelper != null) {
            scrollHelper.onAttached();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scrollHelper != null) {
            // Stops scroll callbacks while detached; positions and state are kept for the next
            // attach.
            scrollHelper.onDetached();
        }
    }

    final class LoadMoreHelper {
        RecyclerView recyclerView;

        private ILoadMoreListener listener;
        boolean mIsAttached;

        /**
         * Filled in by updateScrollPosition; only the linear and staggered branches set them,
         * while the grid branch sets shouldLoadMore directly.
         */
        int lastVisibleItem;
        int totalItemCount;
        /**
         * Scratch array sized once to the span count and reused for the last and then the first
         * visible positions.
         */
        int[] mLastPositions;

        /**
         * 0 until the first updateScrollPosition, then cached as 1 grid, 2 linear or 3 staggered.
         */
        int layoutManagerType;
        /**
         * Written by updateScrollPosition and read by checkLoadMore, so a check uses the positions
         * from the latest scroll.
         */
        boolean shouldLoadMore = false;

        int firstVisibleItem;
        int visibleItemCount;

        LoadMoreHelper(RecyclerView recyclerView, ILoadMoreListener listener) {
            this.recyclerView = recyclerView;
            this.listener = listener;

            scrollListener = new LoadMoreScrollListener(this, LoadMoreView.this);
        }

        final void onAttached() {
            mIsAttached = true;

            // Removing before adding keeps repeated attaches from leaving two listeners; the
            // immediate update and check let a list that fits on screen load without any scroll.
            unregisterScrollListener();
            recyclerView.addOnScrollListener(scrollListener);
            updateScrollPosition();
            checkLoadMore();
        }

        final void unregisterScrollListener() {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        final void onDetached() {
            unregisterScrollListener();

            mIsAttached = false;
        }

        final void updateScrollPosition() {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManagerType == 0) {
                // 尝试第一次获取layoutManager
                if (layoutManager instanceof GridLayoutManager) {
                    layoutManagerType = 1;
                } else if (layoutManager instanceof LinearLayoutManager) {
                    layoutManagerType = 2;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutManagerType = 3;
                } else {
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (layoutManagerType) {
                case 1:
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    // 如果最后的 item 显示出来，loadMore
                    shouldLoadMore = (gridLayoutManager.getItemCount() - 1 == gridLayoutManager.findLastVisibleItemPosition());
                    break;
                case 2:
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    break;
                case 3:
                    final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    if (mLastPositions == null) {
                        mLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(mLastPositions);
                    lastVisibleItem = findMax(mLastPositions);

                    // The same array is overwritten with first positions, so lastVisibleItem must
                    // be read before this call.
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(mLastPositions);
                    firstVisibleItem = findMin(mLastPositions);
                    break;
            }

            if (layoutManagerType != 1) {
                // 如果当前为loadmore view, 才触发请求
                if (totalItemCount - visibleItemCount <= firstVisibleItem + 1) {
                    shouldLoadMore = true;
                } else {
                    shouldLoadMore = false;
                }
            }
        }

        final void checkLoadMore() {
            if (shouldLoadMore && listener != null) {
                // Switching to loading before the callback blocks repeat calls on later idle
                // events until the caller reports a new state, and lets a status set synchronously
                // by the listener win.
                if (loadState == 2 || loadState == 4) {
                    // 出错和有更多两种状态都需要显示 loading 状态
                    showLoadingMoreStatus();
                    listener.onLoadMore();
                }
            }
        }

        private int findMax(int[] lastPositions) {
            // NO_POSITION (-1) needs no filter here because any real position is larger.
            int max = Integer.MIN_VALUE;
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }

        private int findMin(int[] lastPositions) {
            int min = Integer.MAX_VALUE;
            for (int value : lastPositions) {
                // Skips NO_POSITION for spans with no visible item, e.g. {-1, 4, 3} gives 3.
                if (value != RecyclerView.NO_POSITION && value < min) {
                    min = value;
                }
            }
            return min;
        }
    }
}
