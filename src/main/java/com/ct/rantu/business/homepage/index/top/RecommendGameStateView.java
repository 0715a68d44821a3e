/*
 * A layout shown in place of a recommended game page, switching its state layout from the item's
 * loadState. While attached to a window it listens on the bus for RecommendStateEvent through
 * RecommendStateAction, and it drops that subscription on detach.
 */
package com.ct.rantu.business.homepage.index.top;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ct.rantu.R;
import com.ct.rantu.business.bus.EventBus;
import com.ct.rantu.business.homepage.index.event.RecommendStateEvent;
import com.ct.rantu.business.homepage.index.model.data.RecommendItem;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

public class RecommendGameStateView extends RelativeLayout {

    private com.ct.rantu.libraries.uikit.stateview.AGStateLayout stateView;

    RecommendItem recommendGame;

    IndexTopContract.Presenter presenter;

    private b.j.c subscription;

    public RecommendGameStateView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.recomment_game_state_view, this);
        stateView = (AGStateLayout) view.findViewById(R.id.stateView);
        stateView.setStateViewBgColor(3,
                getResources().getColor(R.color.homepage_default_background));
        // State 1 is the error view, and tapping it retries through StateRetryClickListener.
        View errorView = stateView.getStateView(1);// 异常视图
        if (null != errorView) {
            errorView.setOnClickListener(new StateRetryClickListener(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Releasing first keeps a repeated attach from adding a second listener for the same
        // event.
        releaseSubscription();
        b.k subscription = EventBus.getInstance().toObservable(RecommendStateEvent.class).b(new RecommendStateAction(this)).e();
        // The container is created again when releaseSubscription cleared the field; otherwise the
        // existing one is reused.
        if (this.subscription == null) {
            this.subscription = new b.j.c();
        }
        this.subscription.a(subscription);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseSubscription();
    }

    private void releaseSubscription() {
        if (subscription != null && !subscription.a) {
            subscription.b();
            // Clearing the field makes the next attach build a fresh container.
            subscription = null;
        }
    }

    public final void bindGame(RecommendItem data) {
        recommendGame = data;
        int loadType = data.loadState;
        // A loadState of -1 shows the error state and 1 shows the loading state; 0 and any other
        // value leave the current state as it is.
        switch (loadType) {
            case -1:
                stateView.setViewState(1);
                break;
            case 0:
            default:
                break;
            case 1:
                stateView.setViewState(3);
                break;
        }
    }

    public void setPresenter(IndexTopContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
