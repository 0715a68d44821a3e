/*
 * Finds views under a root view by id and caches them in a SparseArray, so later lookups of the
 * same id skip findViewById. setTextColorRes resolves a color resource through the stored context
 * and returns this for chaining.
 */
package com.norrirel.adapter.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 内部使用的View Cache工具类，提供布局文件中View的查找、缓存能力
 */
public final class ViewCache {

    /**
     * context实例
     */
    private final Context context;

    /**
     * View Cache
     */
    private final SparseArray<View> views;

    /**
     * 布局文件中的Layout容器
     */
    private View rootView;

    protected ViewCache(Context context, View rootView) {
        this.context = context;
        views = new SparseArray<>();
        this.rootView = rootView;
    }

    private View find(int viewId) {
        View view = views.get(viewId);
        // A missing view is stored as null, and get returns null again for it, so an absent id is
        // searched on every call.
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public final ViewCache setTextColorRes(int viewId, int color) {
        TextView textView = (TextView) find(viewId);
        textView.setTextColor(context.getResources().getColor(color));
        return this;
    }
}
