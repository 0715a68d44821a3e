/*
 * Drives the comment detail screen. load shows the loading state, installs a ReplyPublishListener
 * on the publish window, and subscribes to the model's comment entry on the UI scheduler. There,
 * ContentReadyAction sets contentReady and LoadRepliesObserver fills the reply list.
 * tryToShowContent then uses contentReady and the model's comment to choose between the content
 * and error states. Vote, reply and delete each send a model request and hand the result to their
 * own observer, which updates the view.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.model.ICommentDetailModel;
import com.ct.rantu.business.widget.comment.presenter.ICommentDetailPresenter;
import com.ct.rantu.business.widget.comment.presenter.ICommentPresenter;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;

import rx.Observable;

/**
 * 评论详情页的Presenter
 */
public abstract class CommentDetailPresenter<V extends ICommentDetailView, M extends ICommentDetailModel>
        extends ReplyListPresenter<V, M> implements ICommentDetailPresenter<V> {

    /**
     * Replaced on every load. LoadRepliesObserver writes the loaded entry into pendingEntry, so
     * this must exist before the entry stream is subscribed.
     */
    ReplyPublishListener publishListener;
    /**
     * Stays false until ContentReadyAction sees an emitted entry; while it is false,
     * tryToShowContent leaves the current state alone.
     */
    boolean contentReady = false;

    public CommentDetailPresenter() {
    }

    /**
     * Routes the publish window's post button to the presenter's replyComment, using the comment
     * id captured when load created this listener.
     */
    static final class ReplyPublishListener implements IPublishWindow.OnPublishWindowListener {

        /** 当前查看的评论的实体 */
        CommentEntry pendingEntry;

        /** 被回复的评论的 id */
        private String commentId;

        private final ICommentPresenter presenter;

        public ReplyPublishListener(String commentId, ICommentPresenter presenter) {
            this.commentId = commentId;
            this.presenter = presenter;
        }

        @Override
        public final void onPostBtnClicked(String inputText) {
            presenter.replyComment(commentId, inputText);
        }

    }

    @Override
    public void tryToShowContent() {
        // The content state needs both the comment and its user. If the flag is ready but either
        // is missing, the error state is shown with code 0 and no message.
        if (contentReady) {
            if (replyListModel.getComment() != null && replyListModel.getComment().getUser() != null) {
                view.getReplyListView().showContentState();
            } else {
                view.getReplyListView().showErrorState(0, null);
            }
        }
    }

    @Override
    public void load(String commentId, boolean refresh) {
        view.getReplyListView().showLoadingState();

        // 设置回复的监听器
        publishListener = new ReplyPublishListener(commentId, this);
        view.getReplyListView().getPublishWindow().setOnCommentPublishWindowListener(publishListener);

        // 初始化回复窗口
        view.initReplyWindow();

        // Results are delivered on the UI scheduler. ContentReadyAction marks the content ready,
        // and LoadRepliesObserver fills the reply list.
        Observable observable = replyListModel.getCommentEntry(commentId).observeOn(SchedulerProviderImpl.getInstance().ui());
        ContentReadyAction contentReadyAction = new ContentReadyAction(this);
        // observeOn comes before doOnNext, so for each entry ContentReadyAction runs on the UI
        // scheduler and sets contentReady before LoadRepliesObserver.onNext receives it.
        observable.doOnNext(contentReadyAction).subscribe(new LoadRepliesObserver(this));
    }

    @Override
    public void showCommentMenu() {
        if (replyListModel.getComment() != null) {
            view.getCommentView().showMenu(replyListModel.getComment());
        }
    }

    @Override
    public void voteComment(@CommentConstant.IndicateDef int indicate, CommentEntry entry) {
        // On success, RefreshItemsSubscriber redraws the items so the new like state shows.
        replyListModel
                        .likeComment(entry.getId(), indicate)
                        .observeOn(SchedulerProviderImpl.getInstance().ui())
                        .subscribe(new RefreshItemsSubscriber(this));
    }

    @Override
    public void replyComment(String commentId, String content) {
        // The post button stays disabled until ReplyAddObserver re-enables it on completion or
        // error, which blocks duplicate submits.
        view.getReplyListView().getPublishWindow().setPostBtnEnable(false);
        replyListModel.addReplyToComment(commentId, content)
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .subscribe(new ReplyAddObserver(this));
    }

    @Override
    public void deleteComment(CommentEntry entry) {
        // DeleteCommentObserver shows the result tip and closes this screen when the delete
        // succeeded.
        replyListModel.deleteComment(entry.getId())
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .subscribe(new DeleteCommentObserver(this));
    }

    @Override
    public void reportComment(CommentEntry entry) {
    }

    @Override
    public void toggleCommentUserHome(CommentEntry entry) {
        // 前往评论用户的个人页
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        UserHomeNavigator.gotoUserHome(UserHomeNavigator.getUserId(entry.getUser()));
    }

}
