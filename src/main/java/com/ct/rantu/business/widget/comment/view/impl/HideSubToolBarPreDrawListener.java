/*
 * Runs once before the next draw and moves the fragment's sub toolbar up by its own measured
 * height, hiding it above its slot.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.ViewTreeObserver;

final class HideSubToolBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final CommentDetailFragment fragment;

	HideSubToolBarPreDrawListener(CommentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreDraw() {
		// 测量完成后将子工具栏移出可见区域
		fragment.subToolBar.setTranslationY(-fragment.subToolBar.getMeasuredHeight());
		// Removing itself makes this run only once. Returning false cancels the current draw pass,
		// so the toolbar is not drawn in place first.
		fragment.subToolBar.getViewTreeObserver().removeOnPreDrawListener(this);
		return false;
	}
}
