/*
 * Click callbacks for the hot-review section, implemented by ReviewItemClickDelegate and
 * HotReviewClickTracker so clicks can be forwarded and tracked.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;

public interface IndexHotReviewItemClickListener {
    void onBackImageClick(View view, IndexHotReviewItem item);
    void onContentClicked(View view, IndexHotReviewItem item);
    void onMoreClicked(View view, String action);
    void onUserIconClicked(long uid);
}
