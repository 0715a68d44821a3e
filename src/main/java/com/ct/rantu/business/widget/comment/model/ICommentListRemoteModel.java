/*
 * Remote operations for a comment list, each returned as an Observable: fetching comments by sort
 * type, posting a new comment and setting like status.
 */
package com.ct.rantu.business.widget.comment.model;

import android.support.annotation.Nullable;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.RequestParam;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.List;

import rx.Observable;

/**
 * 功能：评论列表(批量)、我来说两句、点赞，远程 model
 */
public interface ICommentListRemoteModel extends MvpModel {

    /**
     * param may be null, and CommentPageParam is a paging implementation of RequestParam.
     */
    Observable<List<CommentEntry>> getCommentList(@CommentConstant.SortTypeDef int sortType, @Nullable RequestParam param);

    Observable<CommentEntry> addComment(String content);

    Observable<Integer> likeComment(String commentId, @CommentConstant.IndicateDef int status);

}
