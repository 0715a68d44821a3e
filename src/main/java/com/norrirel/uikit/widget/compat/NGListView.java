/*
 * List view that loads an svgBackground attribute through DrawableCompat and keeps its own set of
 * header views. It hides them with GONE when the list leaves the window and makes them VISIBLE
 * when it comes back. Both addHeaderView overrides fill the set, removeHeaderView empties it, and
 * the attach and detach callbacks walk it.
 */
package com.norrirel.uikit.widget.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NGListView extends ListView {

    /**
     * Raw HashSet of View, so duplicates collapse and order is unspecified. Entries stay
     * referenced until removeHeaderView is called.
     */
    private Set headerViews = new HashSet();

    public NGListView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public NGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public NGListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs,
                                                               UiKitResources.Styleable.NGView,
                                                               defStyle, 0);

            int background = a.getResourceId(UiKitResources.Styleable.NGView_svgBackground, 0);
            // Zero means the attribute is absent, so any background from android:background stays.
            if (background > 0) {
                setBackgroundResource(background);
            }

            a.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        Drawable drawable = null;
        if (resId != 0) {
            drawable = DrawableCompat.getDrawable(getContext(), resId);
        }
        ViewUtils.setBackgroundCompat(this, drawable);
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
        // ListView's one-argument form delegates to the three-argument one, so both overrides run
        // for one call. The set still keeps v only once.
        headerViews.add(v);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        headerViews.add(v);
    }

    @Override
    public boolean removeHeaderView(View v) {
        // Dropped from the set first, whether or not the list actually had it as a header.
        headerViews.remove(v);
        return super.removeHeaderView(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新显示头部view
        Iterator iterator = headerViews.iterator();
        // Every tracked header becomes VISIBLE again, including one the caller had hidden on
        // purpose before detach.
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 隐藏头部view
        Iterator iterator = headerViews.iterator();
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            if (view != null) view.setVisibility(View.GONE);
        }
    }
}
