/*
 * Presenter of the home feed list: it creates an IndexListModel, hands it to the view for its
 * adapter, and subscribes to each kind of load with its own subscriber, observed on the main
 * thread. InitialLoadSubscriber and RefreshSubscriber store the time of the last server success
 * per account in the app_main preferences. shouldLoadOperationGames compares that time with a
 * configured hour of the day to decide whether a daily refresh is due. The remaining methods
 * forward clicks to navigators, the review module and the like-game message.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.commdata.pojo.GameCate;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.rank.RankNavigator;
import com.ct.rantu.business.modules.review.GameDetailResultLauncher;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.mvp.base.BasePresenter;
import com.ct.rantu.libraries.router.PageRouter;

import java.util.Calendar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class IndexListPresenter extends BasePresenter<IndexListContract.View, IndexListModel> implements IndexListContract.Presenter {
    /**
     * -1 means not yet read; the hour is resolved once from dynamic config and then kept for the
     * presenter's life.
     */
    private int operationHour = -1;
    // 是否已成功加载过一次数据
    boolean hasLoadedOnce = false;

    @Override
    public final void attachView(IndexListContract.View indexListView) {
        super.attachView(indexListView);
        indexListView.createAdapter(model);
    }

    @Override
    public final void initModel() {
        model = new IndexListModel(Framework.getInstance().getEnvironment().getCurrentActivity());
    }

    @Override
    public final void initData() {
        view.showLoading();
        // With refresh false and type 0, InitialLoadSubscriber gets the cached first screen and
        // then the server's.
        Observable<HomeFeedState> initObservable = model.loadNextGames(false, 10, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(initObservable.subscribe(new InitialLoadSubscriber(this)));
    }

    @Override
    public final void loadPreGames() {
        Observable<HomeFeedState> feedObservable = model.loadPrevGames(10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(feedObservable.subscribe(new LoadMoreSubscriber(this)));
    }

    @Override
    public final void pullToRefresh(boolean needForce) {
        // Types 0 and 1 are both first-screen loads, so either one rewrites the cached first
        // screen.
        Observable<HomeFeedState> feedObservable = model.loadNextGames(true, 10, needForce ? 0 : 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(feedObservable.subscribe(new RefreshSubscriber(this)));
    }

    final boolean shouldLoadOperationGames() {
        boolean shouldLoadOp = false;
        if (StatLog.DEBUG) {
            new StringBuilder("IndexRecommend#IndexTopPresenter[Operation]>> checkOperationGame 1 , checkOperationHourOfDay:").append(operationHour);
        }
        // A missing or non-numeric config value makes parseInt throw, null included, which leaves
        // the default hour 7.
        if (operationHour < 0) {
            String configuredHour = DynamicConfigCenter.getInstance().getString("index_get_operation_game_time");
            operationHour = 7;
            try {
                operationHour = Integer.parseInt(configuredHour);
            } catch (NumberFormatException e) {
            }
        }
        // 0 when this account has no recorded server success, which lies before any target, so a
        // load is requested unless the current time equals the target exactly.
        long lastSuccessTime = Framework.getInstance().getEnvironment().getCurrentActivity().getSharedPreferences("app_main", Context.MODE_PRIVATE).getLong("sp_last_get_operation_success_time" + RTLogin.getUcid(), 0L);
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // The milliseconds keep their current value.
        calendar.set(Calendar.HOUR_OF_DAY, operationHour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long operationTargetTime = calendar.getTimeInMillis();
        // Before today's target a load is due if the last success predates the same hour
        // yesterday; after it, if the last success predates today's target. Example with hour 7:
        // at 06:30, a success at 08:00 yesterday suppresses the load but one at 06:00 yesterday
        // does not; at 09:00, any success before 07:00 today triggers it.
        if (currentTime < operationTargetTime && lastSuccessTime < operationTargetTime - 86400000L) {
            shouldLoadOp = true;
        }
        if (currentTime > operationTargetTime && lastSuccessTime < operationTargetTime) {
            shouldLoadOp = true;
        }
        return shouldLoadOp;
    }

    @Override
    public final void tryToLoadOperationGames() {
        // No auto-refresh is requested until some load has put content on screen.
        if (!hasLoadedOnce) {
            return;
        }
        if (shouldLoadOperationGames()) {
            view.autoRefresh();
        }
    }

    @Override
    public final void publishReview(int gameId) {
        RTLogin.runIfLoggedIn(new ReviewPublishRunnable(this, gameId), null);
    }

    @Override
    public final void toTagTopicDetail(long topicId) {
        RankNavigator.openTagTopicDetail(topicId);
    }

    @Override
    public final void jumpToPage(String uri) {
        PageRouter.routeTo(null, uri);
    }

    @Override
    public final void likeGame(int position) {
        updateLikeState(true, position);
    }

    @Override
    public final void unLikeGame(int position) {
        updateLikeState(false, position);
    }

    private void updateLikeState(boolean isLike, int position) {
        ItemWrapper item = this.model.getItem(position);
        // Only type 0 and 1 items are cast to RecommendGameInfo; a missing position or any other
        // type does nothing.
        if (item == null || item.getItemType() > 1) {
            return;
        }
        RecommendGameInfo recommend = (RecommendGameInfo) item.data;
        int gameId = recommend.gameInfo.gameId;
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        // 1 marks a like and -1 an unlike in the msg_like_game message.
        bundle.putInt("collectStatus", isLike ? 1 : -1);
        Framework.getInstance().getEnvironment().sendMessage("msg_like_game", bundle);
        // An unlike also removes the row and its cached record; the cache is keyed by
        // recommend.id, not by gameId, and recommend was read before the removal.
        if (!isLike) {
            this.model.remove(position);
            this.model.deleteIndexDataById(recommend.id);
            AcLog.newEvent("game_hate").setPage("homepage").setKeyType("gid").setKeyValue(String.valueOf(gameId)).commit();
        }
    }

    @Override
    public final void gotoGameZone(int gameId, AnimInfo animInfo, boolean needAutoPlay) {
        GameDetailResultListener resultListener = new GameDetailResultListener(this);
        Bundle args = new BundleBuilder()
                .putInt(ModuleReviewDef.ArgKeys.gameIdKey, gameId)
                .putParcelable(ModuleReviewDef.ArgKeys.animInfoKey, animInfo)
                .putBoolean(ModuleReviewDef.ArgKeys.autoPlayVideoKey, needAutoPlay)
                .bundle;
        // The launcher carrying game id, animation info and autoplay flag goes through
        // ModuleReviewDef.ClickThrottle under the game detail fragment's name.
        ModuleReviewDef.ClickThrottle.runThrottled(
                ModuleReviewDef.FragmentNames.gameDetailFragment,
                new GameDetailResultLauncher(args, resultListener));
    }

    @Override
    public final void gotoUserHome(long userUcid) {
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        UserHomeNavigator.gotoUserHome(userUcid);
    }

    @Override
    public final void gotoGameCategory(RecommendGameInfo gameInfo) {
        // Does nothing when the info or its category is absent; otherwise only the category id and
        // name reach the category page.
        if (gameInfo != null && gameInfo.gameInfo.gameCategory != null) {
            GameCate gameCate = new GameCate();
            gameCate.cateId = gameInfo.gameInfo.gameCategory.cateId;
            gameCate.cateName = gameInfo.gameInfo.gameCategory.cateName;
            RankNavigator.openCategory(gameCate);
        }
    }

    static final class GameDetailResultListener extends IResultListener {

        final IndexListPresenter presenter;

        GameDetailResultListener(IndexListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onResult(Bundle bundle) {
        }
    }
}
