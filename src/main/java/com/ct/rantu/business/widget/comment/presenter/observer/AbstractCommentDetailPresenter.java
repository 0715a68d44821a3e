/*
 * Puts a guard in front of the comment and reply actions of the parent detail presenter. Each
 * override first calls checkNetworkAvailable, then passes a Runnable to RTLogin.runIfLoggedIn.
 * That Runnable calls the parent's own version of the same action with the same arguments. The
 * real delete, report, reply, vote and menu work stays in CommentDetailPresenter; this layer only
 * decides whether the work is handed on. replyComment is the one action with no network check
 * before it.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;
import com.ct.rantu.business.widget.comment.model.ICommentDetailModel;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;

public abstract class AbstractCommentDetailPresenter<V extends ICommentDetailView, M extends ICommentDetailModel> extends CommentDetailPresenter<V, M> {
    // False when no view is attached; shows a tip when the network is down.
    private boolean checkNetworkAvailable() {
        // The view check comes before the network probe. With no view there is nowhere to show a
        // tip, and a false result means the calling action is dropped with no feedback.
        if (this.view == null) {
            return false;
        }
        boolean hasNetwork = NetworkUtil.isNetworkAvailable();
        if (!hasNetwork) {
            // The tip always goes to the reply list view. That holds for comment-level actions
            // such as voting or opening the menu as well as for reply actions.
            this.view.getReplyListView().showNetworkUnavailableTips();
        }
        return hasNetwork;
    }

    @Override
    public void deleteReply(final String commentId, final ReplyEntry replyEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            // Whether and when the parent's deleteReply runs is decided by RTLogin.runIfLoggedIn.
            // The null second argument is passed on unchanged.
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // The qualified super call goes to CommentDetailPresenter's implementation,
                    // not back to this override. Without it the Runnable would pass through the
                    // same gate again.
                    AbstractCommentDetailPresenter.super.deleteReply(commentId, replyEntry);
                }
            }, null);
        }
    }

    @Override
    public void reportReply(final String commentId, final ReplyEntry replyEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.reportReply(commentId, replyEntry);
                }
            }, null);
        }
    }

    @Override
    public void replyReply(final String commentId, final String replyId, final String content, final UserEntry userEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.replyReply(commentId, replyId, content, userEntry);
                }
            }, null);
        }
    }

    @Override
    public void showCommentMenu() {
        // Opening the comment menu is gated the same way as the data-changing actions, so with no
        // network the menu does not open.
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.showCommentMenu();
                }
            }, null);
        }
    }

    @Override
    public void voteComment(@CommentConstant.IndicateDef final int indicate, final CommentEntry commentEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.voteComment(indicate, commentEntry);
                }
            }, null);
        }
    }

    @Override
    public void replyComment(final String commentId, final String content) {
        // This method has no checkNetworkAvailable call, unlike every other override here. It is
        // gated only by RTLogin.runIfLoggedIn, so it goes ahead even with no view attached and no
        // network tip shown.
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        RTLogin.runIfLoggedIn(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                AbstractCommentDetailPresenter.super.replyComment(commentId, content);
            }
        }, null);
    }

    @Override
    public void deleteComment(final CommentEntry commentEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.deleteComment(commentEntry);
                }
            }, null);
        }
    }

    @Override
    public void reportComment(final CommentEntry commentEntry) {
        if (checkNetworkAvailable()) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            RTLogin.runIfLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    AbstractCommentDetailPresenter.super.reportComment(commentEntry);
                }
            }, null);
        }
    }
}
