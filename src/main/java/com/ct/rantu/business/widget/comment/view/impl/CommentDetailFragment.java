/*
 * An abstract fragment that shows one comment with its replies below it, a publish window for
 * writing a reply, and a sub toolbar that slides in and out. initReplyListView builds the
 * RecyclerView, the reply list view and the publish window. initView then attaches the state
 * layout, the load-more view and the adapter to them and asks the presenter to load with the
 * subclass's getLoadKey. A scroll listener calls updateTitleBarOnScroll, which shows or hides the
 * toolbar and turns swipe-back on or off. setupExpandAnim and onBackPressed coordinate with the
 * expand switch layout.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.comment.UserEntryImpl;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.business.widget.comment.presenter.ICommentDetailPresenter;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;
import com.ct.rantu.business.widget.comment.view.ICommentView;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;
import com.ct.rantu.business.widget.comment.view.IReplyListView;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import rx.Observable;

public abstract class CommentDetailFragment extends SimpleFragment implements ICommentDetailView {

    IReplyListView replyListView;
    ILoadMoreView loadMoreView;
    HeaderFooterAdapter<TypeItem> adapter;
    RecyclerView recyclerView;
    IPublishWindow publishWindow;
    CommentDetailView commentView;
    AGStateLayout stateLayout;
    /**
     * Both animators are built lazily on first use and then reused, so each keeps the toolbar
     * height it read when it was created.
     */
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    public ICommentDetailPresenter presenter;

    /**
     * The key passed to presenter.load in initView; each subclass chooses what the screen loads.
     */
    public abstract String getLoadKey();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public IReplyListView getReplyListView() {
        return replyListView;
    }

    @Override
    public ICommentView getCommentView() {
        return commentView;
    }

    /**
     * A Bundle returns 0 when the key is absent, and initReplyWindow treats any value of 0 or less
     * as "no reply target".
     */
    private long getUserId() {
        return getBundleArguments().getLong(ModuleReviewDef.ArgKeys.replyToUcIdKey);
    }

    @Override
    public final int getFeature() {
        return 6;
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        subToolBar.setBackgroundColor(getContext().getResources().getColor(R.color.comment_pic_divider_color));
        subToolBar.getViewTreeObserver().addOnPreDrawListener(new HideSubToolBarPreDrawListener(this));
        subToolBar.setTitle("评论详情");
        subToolBar.setDefaultIcons();
        subToolBar.setRightIcon1Visible(true);
        subToolBar.setActionListener(new ToolbarClickListener(this));
    }

    @Override
    public void closeCommentDetailView() {
        goBack();
    }

    /**
     * Slides the toolbar up by its full height over 100 ms and does nothing if it is already
     * hidden. A running show animation is ended first so that the two animators never drive
     * translationY at the same time.
     */
    void hideTitleBar() {
        if (!isTitleBarVisible()) {
            return;
        }
        if (showAnimator != null) {
            if (showAnimator.isRunning() || showAnimator.isStarted()) {
                showAnimator.end();
            }
        }
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(subToolBar, "translationY", 0f, -subToolBar.getHeight()).setDuration(100);
        }
        if (!hideAnimator.isRunning() || !hideAnimator.isStarted()) {
            hideAnimator.start();
        }
    }

    /**
     * Only an offset of 0 or more counts as visible, so any negative offset counts as hidden,
     * including one partway through an animation.
     */
    private boolean isTitleBarVisible() {
        return subToolBar.getTranslationY() >= 0;
    }

    void showTitleBar() {
        if (isTitleBarVisible()) {
            return;
        }
        if (hideAnimator != null) {
            if (hideAnimator.isRunning() || hideAnimator.isStarted()) {
                hideAnimator.end();
            }
        }
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(subToolBar, "translationY", -subToolBar.getHeight(), 0f).setDuration(100);
        }
        if (!showAnimator.isRunning() || !showAnimator.isStarted()) {
            showAnimator.start();
        }
    }

    @Override
    public void shouldShowMenu(boolean show) {
        subToolBar.setRightIcon1Visible(show);
    }

    /**
     * Works out where the avatar should land when the layout expands. Example on a 1080x1920
     * screen at 3x density: targetSize is 198 px, the end x is (1080-198)/2 = 441, the end y is
     * startTop-99, and endTop is 420 plus the fragment's window y. That 420 is the same
     * (height-width)/2 offset that initReplyListView uses for the list padding.
     */
    @Override
    public final void setupExpandAnim() {
        if (expandSwitchLayout == null) {
            return;
        }
        expandSwitchLayout.setPtrHandler(new RefreshCheckHandler(this));
        expandSwitchLayout.setSwitchListener(new SwitchListener(this));
        expandSwitchLayout.setAnimationListener(new AnimationEndListener(this));
        AnimInfo animInfo = getBundleArguments().getParcelable("anim_info");
        Point screenSize = ViewUtils.getScreenSize(getContext());
        int[] fragmentLocation = new int[2];
        ((ViewGroup) rootView).getLocationInWindow(fragmentLocation);
        if (animInfo != null) {
            int targetSize = ViewUtils.dpToPx(getContext(), 66.0f);
            animInfo.endLocation = new Point((screenSize.x - targetSize) / 2, animInfo.startTop - (targetSize / 2));
            animInfo.scaleX = targetSize * (1.0f) / animInfo.width;
            animInfo.scaleY = targetSize * (1.0f) / animInfo.height;
            animInfo.endTop = (screenSize.y - screenSize.x) / 2 + fragmentLocation[1];
        } else {
            animInfo = new AnimInfo();
            animInfo.endLocation = new Point(0, fragmentLocation[1]);
            animInfo.startTop = screenSize.y / 2;
            animInfo.startBottom = animInfo.startTop;
            animInfo.endTop = (screenSize.y - screenSize.x) / 2 + fragmentLocation[1];
        }
        animInfo.type = 1;
        expandSwitchLayout.setAnimInfo(animInfo);
    }

    /**
     * Relies on replyListView and recyclerView from initReplyListView, so that method must run
     * first. Swipe-back starts disabled and is turned back on only by updateTitleBarOnScroll. The
     * load is started last, after the state and load-more views are attached, so its result has
     * somewhere to appear.
     */
    @Override
    public final void initView() {
        stateLayout = (AGStateLayout) findView(R.id.ag_list_view_template_layout_state);
        stateLayout.setOnRetryListener(new RetryListener(this));
        stateLayout.setOnStateChangeListener(new StateChangeListener(this));
        if (swipeBackLayout != null) {
            swipeBackLayout.setCanSwipeBack(false);
        }
        replyListView.setStateView(stateLayout);
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new LoadMoreListener(this));
        replyListView.setLoadMoreView(loadMoreView);
        recyclerView.setAdapter(adapter);
        presenter.load(getLoadKey(), true);
    }

    @Override
    public void initReplyListView() {
        recyclerView = (RecyclerView) findView(R.id.ag_list_view_template_list_view);
        Point screenSize = ViewUtils.getScreenSize(getContext());
        // Example: on a 1080x1920 screen at 3x, top is 420 and paddingTop is 420-99 = 321 px.
        int top = (screenSize.y - screenSize.x) / 2;
        int paddingTop = top - ViewUtils.dpToPx(getContext(), 66.0f) / 2;
        recyclerView.setPadding(0, paddingTop, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        replyListView = new ReplyListViewImpl();
        View snapshotView = findView(R.id.comment_publish_window_snapshot);
        // The window is inflated without a parent, given its snapshot view, and only then attached
        // to rootView.
        publishWindow = (PublishWindow) LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_publish_window, null, false);
        publishWindow.setSnapshot(snapshotView);
        publishWindow.attachToParent((ViewGroup) rootView);
        replyListView.setPublishWindow(publishWindow);
        replyListView.setReplyViewEvent(new ReplyViewEventHandler(this));
        replyListView.setPresenter(presenter);
        recyclerView.addOnScrollListener(new CommentDetailScrollListener(this));
        recyclerView.setOnTouchListener(new OutsideTouchListener(this));
        replyListView.attachToParent(this);
    }

    /**
     * Runs only for a positive reply-to id. A placeholder UserDetail holding just the uid is given
     * to the reply listener at once. The same object is also handed to the subscriber for the
     * summary request, which is observed on the UI scheduler and registered through
     * addSubscription.
     */
    @Override
    public void initReplyWindow() {
        if (getUserId() > 0L) {
            UserDetail userDetail = new UserDetail();
            UserSummary baseUser = new UserSummary();
            baseUser.setUid(getUserId());
            userDetail.setSummary(baseUser);
            UserEntryImpl user = new UserEntryImpl(userDetail);
            publishWindow.setOnReplyPublishWindowListener(new ReplyPostListener(this, user));
            Observable replyObservable = UserServiceLocator.getInstance(UserProfileModel.class).getUserSummary(getUserId())
                    .observeOn(SchedulerProviderImpl.getInstance().ui());
            addSubscription(replyObservable.subscribe(new ReplyUserSubscriber(this, userDetail)));
        }
    }

    /**
     * Worked cases. If the publish window is showing, the keyboard is hidden, and with expand
     * state 1 the press is consumed there. Otherwise, when swipe-back is blocked and the expand
     * state is 1, the layout collapses and the press is consumed. In every other case the
     * superclass handles it.
     */
    @Override
    public final boolean onBackPressed() {
        if (publishWindow.isShown()) {
            publishWindow.hideKeyboard();
            if (expandSwitchLayout != null && expandSwitchLayout.state == 1) {
                return true;
            }
        }
        if (swipeBackLayout != null && !swipeBackLayout.canSwipeBack && expandSwitchLayout != null && expandSwitchLayout.state == 1) {
            expandSwitchLayout.collapse();
        } else {
            return super.onBackPressed();
        }
        return true;
    }

    /**
     * Shows the title bar and allows swipe back once the header's menu button has scrolled
     * off screen; otherwise hides the title bar and blocks swipe back.
     */
    static void updateTitleBarOnScroll(CommentDetailFragment fragment, RecyclerView view) {
        // At position 0 the choice depends on the menu button's on-screen bottom, which is top
        // plus measured height. For example, a top of -40 and a height of 40 give 0, which is at
        // or above the top edge, so the toolbar is shown and swipe-back is enabled.
        if (((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            if (fragment.commentView != null) {
                CommentDetailView commentView = fragment.commentView;
                int[] location = new int[2];
                commentView.menuButton.getLocationOnScreen(location);
                int top = location[1];
                if (commentView.menuButton.getMeasuredHeight() + top <= 0) {
                    fragment.showTitleBar();
                    if (fragment.swipeBackLayout != null) {
                        fragment.swipeBackLayout.setCanSwipeBack(true);
                    }
                    return;
                }
            }
            // This is also reached when commentView is null, so the toolbar stays hidden until the
            // list scrolls past position 0.
            fragment.hideTitleBar();
            if (fragment.swipeBackLayout != null) {
                fragment.swipeBackLayout.setCanSwipeBack(false);
            }
        } else {
            fragment.showTitleBar();
            if (fragment.swipeBackLayout != null) {
                fragment.swipeBackLayout.setCanSwipeBack(true);
            }
        }
    }

    /**
     * A static bridge that lets the package's helper classes call the inherited goBack through
     * superGoBack. super.goBack() there skips any goBack override in subclasses.
     */
    static void callSuperGoBack(CommentDetailFragment fragment) {
        fragment.superGoBack();
    }

    private void superGoBack() {
        super.goBack();
    }

}
