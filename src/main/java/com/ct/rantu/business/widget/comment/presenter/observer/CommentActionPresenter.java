/*
 * Guards the comment actions of CommentListPresenter behind two checks. Publish, delete, vote,
 * reply and report each first call checkNetworkAvailable, which returns early and shows a tip when
 * the device is offline. Each then wraps the inherited implementation in a Runnable and passes it
 * to RTLogin.runIfLoggedIn, so the superclass code only runs from inside that Runnable. A view
 * must be attached first, because a null view makes every action return without doing anything.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.model.ICommentListModel;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;

/**
 * 在发表、删除、投票、回复、举报评论前检查网络与登录状态的Presenter
 */
public abstract class CommentActionPresenter<V extends HasCommentListView, M extends ICommentListModel>
        extends CommentListPresenter<V, M> {

    public CommentActionPresenter() {
    }

    /**
     * 检测网络状态
     */
    private boolean checkNetworkAvailable() {
        // With no attached view there is nowhere to show the tip, so the check fails and the
        // calling action is not run.
        if (view == null) {
            return false;
        }

        boolean isAvailable = NetworkUtil.isNetworkAvailable();
        if (!isAvailable) {
            // The offline tip is shown here, so callers only need to return when this is false.
            view.getCommentListView().showNetworkUnavailableTips();
        }

        return isAvailable;
    }

    @Override
    public void publishComment(final String content) {
        if (!checkNetworkAvailable()) {
            return;
        }

        // 如果用户是已登录用户，发表评论
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // CommentActionPresenter.super is required inside the Runnable. A plain publishComment
        // call would dispatch back to this override and repeat the network and login checks in a
        // loop.
        RTLogin.runIfLoggedIn(
                new Runnable() {
                    @Override
                    public void run() {
                        CommentActionPresenter.super.publishComment(content);
                    }
                },
                null);
    }

    @Override
    public void deleteComment(final CommentEntry entry) {
        if (!checkNetworkAvailable()) {
            return;
        }

        // 如果用户是已登录用户，删除评论
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // Same guard as publishComment; entry is final so the Runnable can capture it for the
        // deferred superclass delete.
        RTLogin.runIfLoggedIn(
                new Runnable() {
                    @Override
                    public void run() {
                        CommentActionPresenter.super.deleteComment(entry);
                    }
                },
                null);
    }

    @Override
    public void voteComment(@CommentConstant.IndicateDef final int indicate, final CommentEntry entry) {
        if (!checkNetworkAvailable()) {
            return;
        }

        // 如果用户是已登录用户，对评论投票
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // indicate and entry are captured as finals for the deferred superclass vote.
        RTLogin.runIfLoggedIn(
                new Runnable() {
                    @Override
                    public void run() {
                        CommentActionPresenter.super.voteComment(indicate, entry);
                    }
                },
                null);
    }

    @Override
    public void replyComment(final String commentId, final String content) {
        if (!checkNetworkAvailable()) {
            return;
        }

        // 如果用户是已登录用户，回复评论
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // commentId and content are captured for the deferred superclass reply.
        RTLogin.runIfLoggedIn(
                new Runnable() {
                    @Override
                    public void run() {
                        CommentActionPresenter.super.replyComment(commentId, content);
                    }
                },
                null);
    }

    @Override
    public void reportComment(final CommentEntry entry) {
        if (!checkNetworkAvailable()) {
            return;
        }

        // 如果用户是已登录用户，举报评论
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // The report also goes through the network and login guard before the superclass runs it.
        RTLogin.runIfLoggedIn(
                new Runnable() {
                    @Override
                    public void run() {
                        CommentActionPresenter.super.reportComment(entry);
                    }
                },
                null);
    }

}
