/*
 * Drives the home page's top pager of recommended games. It pairs a view pager with a mask-image
 * indicator, wraps both in a pull layout whose header carries a like icon, and delegates data
 * loading and liking to an IndexTopPresenter. The presenter pushes lists, positions and load
 * states back through the IndexTopContract.View methods. Bus events and framework notifications
 * feed the like, switch, guide and page-leave flows. Recommendation shows and clicks are reported
 * with positions offset by baseTime. Package-level static helpers give other classes in the
 * package a way into the private members.
 */
package com.ct.rantu.business.homepage.index.top;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.widget.compat.NGViewPager;
import com.norrirel.uikit.widget.toast.ToastUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.bus.EventBus;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.event.GameStateEvent;
import com.ct.rantu.business.homepage.index.event.GameSwitchEvent;
import com.ct.rantu.business.homepage.index.event.IndexRefreshEvent;
import com.ct.rantu.business.homepage.index.event.IndicatorResetEvent;
import com.ct.rantu.business.homepage.index.event.PageLeaveEvent;
import com.ct.rantu.business.homepage.index.event.VideoGuideFinishedEvent;
import com.ct.rantu.business.homepage.index.model.data.RecommendGame;
import com.ct.rantu.business.homepage.index.model.data.RecommendItem;
import com.ct.rantu.business.homepage.widget.IndexPtrHeader;
import com.ct.rantu.business.homepage.widget.LikeAnimFrameLayout;
import com.ct.rantu.business.homepage.widget.MaskImageIndicator;
import com.ct.rantu.business.userguide.GuideStateStore;
import com.ct.rantu.business.widget.toolbar.MainToolBar;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.brivovia.genericframework.basic.Notification;

/**
 * Only these four notification names reach onNotify, and each has its own case there.
 */
@cn.brivovia.genericframework.basic.RegisterNotifications(names = {"finish_user_video_guide", "user_guide_ptr_on_touch", "user_guide_view_pager_on_touch", "index_top_unlike_game"})
public class IndexTopFragment extends SimpleFragment implements IndexTopContract.View {

    IndexTopAdapter adapter;

    NGViewPager viewPager;

    MaskImageIndicator indicator;

    IndexTopContract.Presenter presenter;

    com.norrirel.uikit.widget.ptr.core.PtrController ptrController;

    // playSwitchAnimation starts only while animating is false and canAnimate is true; neither
    // flag is assigned anywhere in this class.
    boolean animating = false;

    boolean canAnimate = true;

    boolean enabled = true;

    LikeAnimFrameLayout likeLayout;

    // Written only by setMovable, which stores its argument here unchanged.
    boolean canMoveRight = false;

    private com.ct.rantu.libraries.uikit.stateview.AGStateLayout mStateView;

    // Set from the indicator's Y on the first resetIndicator call; 0.0 means nothing has been
    // captured yet, so a real Y of 0 is read again on each call.
    float indicatorY;

    // Read from the presenter in initViews and subtracted from each game's position in the
    // rec_show and rec_click reports.
    long baseTime;

    // Static bridge to the private updateRightImageAt for other classes in this package.
    static void updateRightImage(IndexTopFragment fragment, int position) {
        fragment.updateRightImageAt(position);
    }

    /**
     * 从下拉头部右侧图标飞到标题栏图标的点赞动画，并上报点赞
     */
    static void playLikeAnimation(IndexTopFragment fragment, View view) {
        // The caller must pass the pull header, since the cast has no type check.
        IndexPtrHeader header = (IndexPtrHeader) view;
        int[] headerLocation = new int[2];
        header.rightImageView.getLocationInWindow(headerLocation);
        // Start point is the centre of the header's right icon, in window coordinates, so it
        // shares a frame with the toolbar target measured below.
        int startX = headerLocation[0] + header.rightImageView.getWidth() / 2;
        int startY = headerLocation[1] + header.rightImageView.getHeight() / 2;
        Point start = new Point(startX, startY);
        // Requires the parent fragment to be a HomeFragment; the end point is the centre of its
        // toolbar's like target.
        MainToolBar toolBar = ((HomeFragment) fragment.parentFragment).toolBar;
        int[] toolBarLocation = new int[2];
        toolBar.likeTargetView.getLocationInWindow(toolBarLocation);
        int endX = toolBarLocation[0] + toolBar.likeTargetView.getWidth() / 2;
        int toolBarTop = toolBarLocation[1];
        int endY = toolBar.likeTargetView.getHeight() / 2 + toolBarTop;
        Point end = new Point(endX, endY);
        // The control point sits horizontally midway and 74dp below the start. Example: start
        // (100,400) and end (300,50) give a control X of 100 + 200/2 = 200 and a control Y of 400
        // plus 74dp converted to pixels.
        int controlX = start.x + (end.x - start.x) / 2;
        int controlY = start.y + com.vellatia.commonlibrary.util.DensityUtil.dpToPx(fragment.getContext(), 74.0F);
        Point control = new Point(controlX, controlY);
        LikeAnimFrameLayout layout = fragment.likeLayout;
        layout.controlPoint = control;
        layout.likeAnimator.setObjectValues(start, end);
        // The path is replaced either way, but a running animator is not restarted.
        if (!layout.likeAnimator.isRunning()) {
            layout.likeAnimator.start();
        }
        fragment.likeLayout.refreshComplete();
        int position = fragment.viewPager.currentPosition;
        LikeAnimFrameLayout animLayout = fragment.likeLayout;
        // The like request uses the page that is current when the animation begins.
        LikeAnimatorListener listener = new LikeAnimatorListener(fragment);
        animLayout.likeAnimator.addListener(listener);
        fragment.presenter.likeGame(position);
        // The game_like stat is sent only for an item whose game info is present.
        RecommendItem indexData = fragment.getValidItem(position);
        if (indexData != null) {
            com.vellatia.commonlibrary.stat.event.StatEvent.action("game_like")
                    .module("homepage")
                    .idType("gid")
                    .id(String.valueOf(indexData.game.getGameInfo().getGameId()))
                    .commit();
        }
        // Puts the header icon into its progress state straight away, before the presenter
        // answers.
        fragment.setRightImageProgress(true);
    }

    // Sends rec_click only when game, game info and stat info are all present; otherwise it writes
    // a debug log.
    static void reportRecClick(IndexTopFragment fragment, RecommendGame game, String operating) {
        if (game != null && game.getGameInfo() != null && game.getStatInfo() != null) {
            Map<String, String> args = new HashMap<>();
            args.put("gid", String.valueOf(game.getGameInfo().getGameId()));
            args.put("sceneid", game.getStatInfo().getSceneId());
            args.put("operating", operating);
            // Example: a game position of 1005 with baseTime 1000 is reported as "5".
            args.put("position", String.valueOf(game.getPosition() - fragment.baseTime));
            com.vellatia.commonlibrary.stat.event.StatEvent.action("rec_click")
                    .module("recsys")
                    .idType("slotid")
                    .id(game.getStatInfo().getSlotId())
                    .args(args)
                    .commit();
        } else {
            com.vellatia.commonlibrary.stat.log.StatLog.debug("recsys# 游戏信息或统计信息缺失", null);
        }
    }

    static RecommendItem validItemAt(IndexTopFragment fragment, int position) {
        return fragment.getValidItem(position);
    }

    // Passes true to setMovable, which turns pulling off and posts MoveLockRunnable.
    static void lockMove(IndexTopFragment fragment) {
        fragment.setMovable(true);
    }

    static void resetIndicator(IndexTopFragment fragment, int offset) {
        if (fragment.viewPager != null) {
            // Captures the resting Y once, so later resets move the indicator back to that spot
            // after it has been shifted.
            if (fragment.indicatorY == 0.0F) {
                fragment.indicatorY = fragment.indicator.getY();
            }
            fragment.indicator.setY(fragment.indicatorY);
            // Tells listeners which page the reset happened on and by what offset.
            EventBus.getInstance().post(new IndicatorResetEvent(fragment.viewPager.currentPosition, offset));
        }
    }

    static void reportRecShowAt(IndexTopFragment fragment, int position) {
        fragment.reportRecShow(position);
    }

    @Override
    public final com.ct.rantu.libraries.mvp.presenter.BasePresenter createPresenter() {
        presenter = new IndexTopPresenter();
        return presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_index_top;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Each subscription routes one bus event type to its action class, paired with its own
        // error action, and is registered through addSubscription.
        b.k subscribe = EventBus.getInstance().toObservable(GameSwitchEvent.class)
                .b(500L, TimeUnit.MILLISECONDS)
                .a(new GameSwitchAction(this), new GameSwitchErrorAction(this));
        b.k subscribe1 = EventBus.getInstance().toObservable(GameStateEvent.class)
                .a(new GameStateAction(this), new GameStateErrorAction(this));
        b.k subscribe2 = EventBus.getInstance().toObservable(com.ct.rantu.business.userguide.UserGuideEvent.class)
                .a(new UserGuideAction(this), new UserGuideErrorAction(this));

        addSubscription(subscribe);
        addSubscription(subscribe1);
        addSubscription(subscribe2);
    }

    @Override
    public final void initViews() {
        this.viewPager = (NGViewPager) findView(R.id.viewPager);
        this.indicator = (MaskImageIndicator) findView(R.id.pager_indicator);
        this.mStateView = (AGStateLayout) findView(R.id.stateView);
        // State 3 is the one showLoading selects; it gets the home page background.
        this.mStateView.setStateViewBgColor(3, getResources().getColor(R.color.homepage_default_background));
        // State 1 is the one showError selects; tapping its view retries through
        // RetryClickListener.
        View view = this.mStateView.getStateView(1);
        if (null != view) {
            view.setOnClickListener(new RetryClickListener(this));
        }

        // The pull layout is set up only once, so a repeated initViews call does not add a second
        // handler or UI handler.
        if (null == this.likeLayout) {
            this.likeLayout = (LikeAnimFrameLayout) findView(R.id.ptrLayout);
            this.likeLayout.horizontalPullEnabled = true;
            this.likeLayout.setEasyVerticalMove(true);
            this.likeLayout.setPtrHandler(new IndexPtrHandler(this));
            this.likeLayout.addPtrUIHandler(new IndexPtrUIHandler(this));
        }

        adapter = new IndexTopAdapter(getContext(), presenter);
        // The adapter gets the same controller the pull layout uses; if that controller is null,
        // the adapter's field is left untouched.
        ptrController = likeLayout.ptrController;
        if (null != ptrController) {
            adapter.ptrController = ptrController;
        }

        new com.ct.rantu.business.homepage.widget.pager.PagerSwipeHelper(new com.ct.rantu.business.homepage.widget.pager.PagerTarget(viewPager));

        indicator.setOnIndicatorClickListener(new IndicatorClickListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // baseTime is read before loadData, so reports caused by the first data load already have
        // it.
        baseTime = presenter.getBaseTime();

        loadData();

        // Announces an index refresh after the first load has been requested.
        EventBus.getInstance().post(new IndexRefreshEvent());
    }

    /**
     * 获取指定位置的有效数据
     */
    private RecommendItem getValidItem(int position) {
        RecommendItem indexData = adapter.getItemAt(position);
        // A non-null result guarantees game and game info, so callers can read the game id without
        // further checks.
        if (null == indexData || null == indexData.game || null == indexData.game.getGameInfo()) {
            return null;
        } else {
            return indexData;
        }
    }

    final void playSwitchAnimation() {

        // During a user guide, setMovable(false) turns pulling and the header's right move back on
        // before the animation.
        if (GuideStateStore.isGuiding()) {
            setMovable(false);
        }

        int position = viewPager.currentPosition;
        int size = adapter != null ? adapter.getItemCount() : 0;
        // Skipped when there is no neighbour page (fewer than two items), while an animation is
        // flagged as running, or when canAnimate is false.
        if (size > 1 && !animating && canAnimate) {
            View itemView = viewPager.findViewWithTag(position);
            View newCurrentView;
            // The neighbour is the next page, or the previous one when the current page is last.
            // Example: with 3 items, position 2 uses tag 1 and position 0 also uses tag 1.
            if (position == size - 1) {
                newCurrentView = viewPager.findViewWithTag(position - 1);
            } else {
                newCurrentView = viewPager.findViewWithTag(position + 1);
            }

            // Runs three 500 ms steps in sequence, 1500 ms in total: the current page shrinks to
            // half size, then moves up by its bottom edge, then the neighbour slides left by its
            // own width.
            AnimatorSet set = new AnimatorSet();
            AnimatorSet firstStep = new AnimatorSet();
            ObjectAnimator enlargeAnimator = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 0.5f);
            enlargeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            enlargeAnimator.setDuration(500);
            ObjectAnimator enlargeAnimator2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 0.5f);
            enlargeAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
            enlargeAnimator2.setDuration(500);
            firstStep.playTogether(enlargeAnimator, enlargeAnimator2);
            ObjectAnimator translateDownAnimationY = ObjectAnimator.ofFloat(itemView, "translationY", 0, -itemView.getBottom());
            translateDownAnimationY.setInterpolator(new AccelerateDecelerateInterpolator());
            translateDownAnimationY.setDuration(500);
            ObjectAnimator currentAnimatorX = ObjectAnimator.ofFloat(newCurrentView, "translationX", 0, -newCurrentView.getWidth());
            currentAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());
            currentAnimatorX.setDuration(500);
            set.playSequentially(firstStep, translateDownAnimationY, currentAnimatorX);
            // UnlikeAnimatorListener gets the neighbour view and the starting position, for work
            // after the sequence.
            set.addListener(new UnlikeAnimatorListener(this, newCurrentView, position));
            set.start();
        }
    }

    public final void loadData() {
        presenter.loadData();
    }

    @Override
    public final void updateLikeState() {
        updateRightImageAt(viewPager.currentPosition);
    }

    /**
     * 根据指定位置游戏的状态,更新下拉头部右侧图标的进度
     */
    private void updateRightImageAt(int position) {
        boolean isResearching = false;
        if (null != adapter) {
            RecommendItem indexData = adapter.getItemAt(position);
            if (indexData != null
                    && indexData.game != null
                    && indexData.game.getStateInfo() != null) {
                // State 1 counts as researching; any other state, a missing item or missing state
                // info sets progress 0.
                isResearching = indexData.game.getStateInfo().getState() == 1;
            }
            setRightImageProgress(isResearching);
        }
    }

    private void setRightImageProgress(boolean researching) {
        View header = likeLayout.headerView;
        // Any other header type is left unchanged.
        if (header instanceof IndexPtrHeader) {
            IndexPtrHeader refreshHeader = (IndexPtrHeader) header;
            refreshHeader.setRightImageViewProgress(researching ? 1 : 0);
        }
    }

    private void reportRecShow(int position) {
        // Nothing is reported for a null or empty adapter; a present item lacking game, game info
        // or stat info only writes a debug log.
        if (adapter != null && adapter.getItemCount() != 0) {
            RecommendItem indexData = adapter.getItemAt(position);
            if (indexData != null && indexData.game != null
                    && indexData.game.getGameInfo() != null && indexData.game.getStatInfo() != null) {
                Map<String, String> args = new HashMap<>();
                args.put("gid", String.valueOf(indexData.game.getGameInfo().getGameId()));
                args.put("sceneid", indexData.game.getStatInfo().getSceneId());
                // Same baseTime offset as in reportRecClick.
                args.put("position", String.valueOf(indexData.game.getPosition() - baseTime));
                com.vellatia.commonlibrary.stat.event.StatEvent.action("rec_show")
                        .module("recsys")
                        .idType("slotid")
                        .id(indexData.game.getStatInfo().getSlotId())
                        .args(args)
                        .commit();
            } else {
                com.vellatia.commonlibrary.stat.log.StatLog.debug("recsys# 游戏信息或统计信息缺失", null);
            }
        }
    }

    /**
     * 展示Toast
     */
    @Override
    public final void showToast(CharSequence message) {
        ToastUtil.show(message);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change is broadcast with the new flag under "user_visible".
        Bundle bundle = new Bundle();
        bundle.putBoolean("user_visible", isVisibleToUser);
        cn.brivovia.genericframework.basic.FrameworkFacade.getInstance().getEnvironment().sendNotification(Notification.make("index_top_user_visible_change", bundle));
        // On hide, a PageLeaveEvent is posted for the current page; the viewPager check covers
        // calls made before initViews.
        if (!isVisibleToUser) {
            if (viewPager != null) {
                int position = viewPager.currentPosition;
                EventBus.getInstance().post(new PageLeaveEvent(position));
            }
        }
    }

    @Override
    public final void showLoading() {
        mStateView.setViewState(3);
    }

    @Override
    public final void showContent() {
        mStateView.setViewState(0);
    }

    @Override
    public final void showError() {
        mStateView.setViewState(1);
    }

    @Override
    public final void showEmpty() {
        mStateView.setViewState(2);
    }

    @Override
    public final void refreshComplete() {
        likeLayout.refreshComplete();
    }

    @Override
    public final void setGameList(LinkedList<RecommendItem> data, int currentPosition) {
        // The adapter takes the presenter's list, is attached to the pager again, and the pager
        // then jumps to the given position.
        adapter.items = data;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // Only position 0 is reported here.
        if (currentPosition == 0) {
            reportRecShow(currentPosition);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void setIndicatorList(LinkedList<IndexTopItem> dataList, int currentPosition) {
        indicator.setIndicatorInfo(dataList);
        indicator.setCurrentItem(currentPosition);
    }

    @Override
    public final void refreshAdapter(boolean hasOverflow) {
        // With overflow the adapter refreshes its items in place; without it the adapter is
        // attached to the pager again.
        if (hasOverflow) {
            adapter.refreshItems();
        } else {
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * 添加一个游戏到头部后，返回当前显示项的位置（不是添加项的位置）
     */
    @Override
    public final int addIndicatorToHead(IndexTopItem data) {
        MaskImageIndicator maski = indicator;
        // The head insert plus tail removal keeps the indicator's child count unchanged.
        maski.addItem(data, 0); // 添加到列表头部
        int lastPosition = maski.getChildCount() - 1;
        maski.removeItemAt(lastPosition);// 移除列表尾部的图片
        maski.updatePositionTags();
        // Returns the position tag of the current item view after the tags are renumbered, not the
        // index of the added item.
        return (int) maski.currentItemView.getTag(R.id.tag_indicator_position);
    }

    @Override
    public final int addIndicatorToTail(IndexTopItem data) {
        MaskImageIndicator maski = indicator;
        // Mirror of addIndicatorToHead: append, drop the first item, renumber, and return the
        // current view's tag.
        maski.addItem(data, -1);  // 添加到尾部
        maski.removeItemAt(0);          // 将头部移除
        maski.updatePositionTags();
        return (int) maski.currentItemView.getTag(R.id.tag_indicator_position);
    }

    @Override
    public final void setIndicatorPosition(int position) {
        indicator.setCurrentItem(position);
    }

    @Override
    public final void setPagerPosition(int position) {
        this.viewPager.setCurrentItem(position);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Posts a leave event on pause only while the page is visible to the user.
        if (userVisible) {
            int position = viewPager.currentPosition;
            EventBus.getInstance().post(new PageLeaveEvent(position));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop posts a leave event whether or not the page is visible, so a visible page that
        // pauses and then stops posts two.
        int position = viewPager.currentPosition;
        EventBus.getInstance().post(new PageLeaveEvent(position));
    }

    @Override
    public final List<IndexTopItem> getIndicatorList() {
        return indicator.items;
    }

    @Override
    public final void updateLastIndicator(IndexTopItem data) {
        MaskImageIndicator maski = indicator;
        // Expects a non-empty item list; with an empty one, get(-1) throws.
        IndexTopItem oldItem = maski.items.get(maski.items.size() - 1);
        oldItem.id = data.id;
        oldItem.title = data.title;
        oldItem.imageUrl = data.imageUrl;
        oldItem.iconUrl = data.iconUrl;
        oldItem.videoUrl = data.videoUrl;
        oldItem.type = data.type;
        oldItem.state = data.state;
        // The old item is updated field by field, then the indicator redraws the last slot from
        // data.
        maski.refreshItem(data, maski.items.size() - 1);
    }

    @Override
    public final void setPagingEnabled(boolean paging) {
        this.viewPager.setPagingEnabled(paging);
    }

    @Override
    public final void onNotify(Notification notification) {
        // The names listed in RegisterNotifications reach this method; any other name matches no
        // case and does nothing.
        switch (notification.messageName) {
            // 完成视频引导
            case "finish_user_video_guide":
                if (viewPager != null) {
                    int position = viewPager.currentPosition;
                    EventBus.getInstance().post(new VideoGuideFinishedEvent(position));
                }
                break;
            // 不喜欢当前游戏,执行切换动画
            case "index_top_unlike_game":
                playSwitchAnimation();
                break;
            // 将用户引导的触屏手势转发给下拉刷新区域
            case "user_guide_ptr_on_touch":
                Bundle bundle0 = notification.bundleData;
                // The guide sends the gesture as a MotionEvent under "touch_event"; a missing
                // event is ignored.
                MotionEvent motionEvent = bundle0.getParcelable("touch_event");

                if (likeLayout != null && motionEvent != null) {
                    likeLayout.dispatchTouchEvent(motionEvent);
                }
                break;
            // 将用户引导的触屏手势转发给ViewPager
            case "user_guide_view_pager_on_touch":
                Bundle bundle2 = notification.bundleData;
                MotionEvent motionEvent2 = bundle2.getParcelable("touch_event");

                if (likeLayout != null && motionEvent2 != null) {
                    viewPager.dispatchTouchEvent(motionEvent2);
                }
                break;
        }
    }

    /**
     * 禁止/允许下拉手势
     */
    private void setMovable(boolean movable) {
        // A true argument turns pulling off and blocks the header's right move, while a false
        // argument turns both back on.
        ptrController.pullEnabled = !movable;
        if (likeLayout != null && likeLayout.headerView instanceof IndexPtrHeader) {
            IndexPtrHeader header = (IndexPtrHeader) likeLayout.headerView;
            header.setCanMoveRight(!movable);
            if (movable) {
                // Only the locking path posts MoveLockRunnable, so it runs after work already
                // queued on the pull layout.
                likeLayout.post(new MoveLockRunnable(this));
            }
        }
        canMoveRight = movable;
    }
}
