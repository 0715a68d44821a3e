/*
 * Remembers header views and sets them VISIBLE when the list attaches to a window and GONE when it
 * detaches, so visibility callbacks in those headers, such as NGImageView's, follow the list's
 * lifecycle.
 */
package com.alralix.export;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** 
 * 响应attached等生命周期的listview.
 */
public class NGListView extends ListView {
	/**
	 * A HashSet, so adding the same header twice keeps one entry and a single removeHeaderView
	 * forgets it.
	 */
	private Set<View> headerViews = new HashSet<View>();

	public NGListView(Context context) {
		super(context);
	}

	public NGListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NGListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		headerViews.add(v);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		headerViews.add(v);
	}

	@Override
	public boolean removeHeaderView(View v) {
		headerViews.remove(v);
		return super.removeHeaderView(v);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Iterator<View> iterator = headerViews.iterator();
		while (iterator.hasNext()) {
			View view = iterator.next();
			if (view != null) {
				// Every remembered header is forced VISIBLE on attach, including one the caller
				// had hidden before the detach.
				view.setVisibility(VISIBLE);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Iterator<View> iterator = headerViews.iterator();
		while (iterator.hasNext()) {
			View view = iterator.next();
			if (view != null) {
				view.setVisibility(GONE);
			}
		}
	}

}
