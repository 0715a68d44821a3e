/*
 * Last vote stage, on the main thread: it rolls back the local vote when the request failed and
 * reports the result.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.widget.comment.data.pojo.EntryWithLike;
import com.ct.rantu.business.widget.comment.util.CommentVoteHelper;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import rx.functions.Func1;

final class LikeNotifier implements Func1 {
    final int attitude;
    final CommentListDataModel model;

    LikeNotifier(CommentListDataModel model, int attitude) {
        this.model = model;
        this.attitude = attitude;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.LikeState likeState = (CommentListDataModel.LikeState) t;
        if (!likeState.succeeded) {
            // Example: a failed vote of type 1 applies 3, 3 applies 1, 2 applies 4 and 4 applies
            // 2; any other type applies -1.
            int attitude = this.attitude;
            // The request failed: apply the opposite vote to undo the local change
            CommentVoteHelper.applyVote((EntryWithLike) likeState.item,
                    attitude != 1 ? attitude == 3 ? 1 : attitude == 2 ? 4 : attitude == 4 ? 2 : -1 : 3);
            ((ListModel) model.commentLists.get(model.sortType)).notifyItemRangeChanged(likeState.position, 1);
        }
        // Emits the vote type whenever the comment was found, whether or not the request
        // succeeded, and null otherwise.
        return likeState.item != null ? Integer.valueOf(likeState.indicateType) : null;
    }
}
