/*
 * Handles a choice in a comment's popup menu by matching the chosen label text. Delete opens a
 * confirmation dialog wired to the confirm and cancel listeners. Report only shows a success
 * toast. The holder and entry are kept as fields so those dialog listeners can reach them.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.libraries.uikit.menu.RTMenu;

final class CommentMenuSelectListener implements RTMenu.OnSelectListener {

	final CommentItemViewHolder holder;
	final String[] menuItems;
	final CommentEntry entry;

	CommentMenuSelectListener(CommentItemViewHolder holder, String[] menuItems, CommentEntry entry) {
		this.holder = holder;
		this.menuItems = menuItems;
		this.entry = entry;
	}

	@Override
	public final void onMenuSelect(RTMenu menu, int position) {
		// position indexes menuItems, the same array the menu was built from. Labels other than
		// delete and report do nothing.
		if ("删除".equals(menuItems[position])) {

			new DialogWrapper.Builder(holder.itemView.getContext())
					.setMessageText("是否删除这条评论")
					.setPositiveButton("删除", new ConfirmDeleteClickListener(CommentMenuSelectListener.this))
					.setNegativeButton("取消", new CancelDeleteClickListener(CommentMenuSelectListener.this))
					.showWithMargins();

		} else if ("举报".equals(menuItems[position])) {

			// No request is made here. Only a toast saying the report succeeded is shown.
			NGToast.makeToast(holder.itemView.getContext(), "举报成功", 1).show();
		}
	}

}
