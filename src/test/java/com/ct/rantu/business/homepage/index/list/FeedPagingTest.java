package com.ct.rantu.business.homepage.index.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import backend.BackendServer;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.MagaManager;

import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.libraries.maso.MasoBootstrap;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home feed's paging under the app's own start, against the backend stand-in's 13 home modules
 * in pages of 10: scrolling to the end loads the next page by the cursor, a pull refreshes back to
 * the first page; with the backend down a fresh feed shows the error state, and retry shows loading,
 * then content.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingTest {

    private static final String FIRST_PAGE = "[m1, m2, m3, m4, m5, m6, m7, m8, m9, m10]";

    private BusinessActivity activity;

    private static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private void openFeed() {
        // a fresh framework, as at the start (pages of earlier tests in this sandbox are gone)
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(RuntimeEnvironment.getApplication());
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
    }

    private IndexListFragment feed() {
        HomeFragment home = (HomeFragment) activity.getTopFragment();
        return (IndexListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    private String shownModules() {
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed().presenter2).model;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < model.getCount(); i++) {
            ids.add(((FlowDataBase) model.getItem(i).data).id);
        }
        return ids.toString();
    }

    private void pull(PtrFrameLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 100 + 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndAPullRefreshes() throws Exception {
        GatewayTestSupport.startGateway();
        openFeed();
        runUntil(() -> activity.getTopFragment() instanceof HomeFragment && shownModules().equals(FIRST_PAGE));

        // scrolling down to the list's end brings the footer in, which asks for the page after the cursor (m10)
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        runUntil(() -> shownModules().equals("[m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13]"));

        // back at the top, a pull reloads the first page from the server
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull((PtrFrameLayout) activity.findViewById(R.id.index_ptr_layout));
        runUntil(() -> shownModules().equals(FIRST_PAGE));
    }

    @Test
    public void withTheBackendDownTheFeedShowsTheErrorAndRetryShowsContent() throws Exception {
        GatewayTestSupport.startGateway();
        // the gateways the app knows are down
        BackendServer down = BackendServer.start();
        MasoBootstrap.init(RuntimeEnvironment.getApplication());
        new ConfigFetchTask(MagaManager.INSTANCE, RuntimeEnvironment.getApplication()).run();
        down.stop();
        openFeed();
        AGStateLayout state = (AGStateLayout) activity.findViewById(R.id.ag_state_layout);
        runUntil(() -> state.getViewState() == 1);

        // the backend is back: a tap on the error view's retry shows the loading state, then the feed
        GatewayTestSupport.startGateway();
        state.getView(1).performClick();
        assertEquals(3, state.getViewState());
        runUntil(() -> state.getViewState() == 0 && shownModules().equals(FIRST_PAGE));
    }
}
