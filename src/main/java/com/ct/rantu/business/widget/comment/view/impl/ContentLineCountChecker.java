/*
 * Runs once the comment text has a layout. If the text spans more than 8 lines, it collapses the
 * text to 8 lines and shows the expand button; otherwise it hides that button.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.text.Layout;
import android.view.View;

final class ContentLineCountChecker implements Runnable {

	final CommentItemViewHolder holder;

	ContentLineCountChecker(CommentItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		Layout layout = holder.contentView.getLayout();
		// With no layout yet, the line count is unknown, so the check is skipped instead of
		// collapsing or hiding anything.
		if (layout == null) {
			return;
		}

		int lines = layout.getLineCount();

		// 超过8行时折叠内容并显示展开按钮
		if (lines > 8) {
			holder.contentView.setMaxLines(8);

			if (holder.expandAllView != null) {
				holder.expandAllView.setVisibility(View.VISIBLE);
			}
		} else {
			if (holder.expandAllView != null) {
				holder.expandAllView.setVisibility(View.GONE);
			}
		}
	}
}
