/*
 * Acts on a chosen reply menu item by its label text. The delete label opens a confirmation dialog
 * whose buttons go to DeleteConfirmDialogListener and DeleteCancelDialogListener. The report label
 * only shows a success toast.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.libraries.uikit.menu.RTMenu;

final class ReplyMenuSelectListener implements RTMenu.OnSelectListener {
    final ReplyItemViewHolder holder;
    final String[] items;
    final ReplyEntry entry;

    ReplyMenuSelectListener(ReplyItemViewHolder replyItemViewHolder, String[] strArr, ReplyEntry replyEntry) {
        this.holder = replyItemViewHolder;
        this.items = strArr;
        this.entry = replyEntry;
    }

    @Override
    public final void onMenuSelect(RTMenu rTMenu, int i) {
        // Matching uses the string at index i, so the menu must be built from this same items
        // array, and any other label does nothing.
        if ("删除".equals(this.items[i])) {
            new DialogWrapper.Builder(this.holder.itemView.getContext()).setMessageText("是否删除这条回复").setPositiveButton("删除", new DeleteConfirmDialogListener(this)).setNegativeButton("取消", new DeleteCancelDialogListener(this)).showWithMargins();
        } else if ("举报".equals(this.items[i])) {
            NGToast.makeToast(this.holder.itemView.getContext(), "举报成功", 1).show();
        }
    }
}
