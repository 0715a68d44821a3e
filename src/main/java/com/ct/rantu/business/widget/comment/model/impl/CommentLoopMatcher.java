/*
 * Per-item callback for findComment during a vote. Every entry whose id matches gets the vote
 * applied, in every sort-type list. Only a match in the current sort type is accepted, has its
 * position recorded and has its row refreshed.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.EntryWithLike;
import com.ct.rantu.business.widget.comment.util.CommentVoteHelper;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import io.realm.RealmObject;

final class CommentLoopMatcher implements CommentListDataModel.OnLoopCommentListener {
    final CommentLocator owner;
    final CommentListDataModel.LikeState state;

    CommentLoopMatcher(CommentLocator owner, CommentListDataModel.LikeState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override // com.ct.rantu.business.widget.comment.model.impl.CommentListDataModel.OnLoopCommentListener
    public final boolean onLoopComment(int sortType, RealmObject item, int position) {
        // likeComment already rejected an empty or null id, so this equals call is made on a
        // non-empty id.
        if (!owner.commentId.equals(((CommentEntry) item).getId())) {
            return false;
        }
        CommentVoteHelper.applyVote((EntryWithLike) item, state.indicateType);
        // Matches in other lists stay changed but are neither notified nor returned.
        if (sortType != owner.model.sortType) {
            return false;
        }
        state.position = position;
        ((ListModel) owner.model.commentLists.get(owner.model.sortType)).notifyItemRangeChanged(position, 1);
        return true;
    }
}
