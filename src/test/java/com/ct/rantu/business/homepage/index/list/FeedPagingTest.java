package com.ct.rantu.business.homepage.index.list;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private IndexListFragment feed() {
        HomeFragment home = (HomeFragment) activity.getTopFragment();
        return (IndexListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    private String shownModules() {
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed().listPresenter).model;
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
        activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
        assertTrue(runUntil(300, () -> activity.getTopFragment() instanceof HomeFragment && shownModules().equals(FIRST_PAGE)));

        // scrolling down to the list's end brings the footer in, which asks for the page after the cursor (m10)
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(runUntil(300, () -> shownModules().equals("[m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13]")));

        // back at the top, a pull reloads the first page from the server
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull((PtrFrameLayout) activity.findViewById(R.id.index_ptr_layout));
        assertTrue(runUntil(300, () -> shownModules().equals(FIRST_PAGE)));
    }

    @Test
    public void withTheBackendDownTheFeedShowsTheErrorAndRetryShowsContent() throws Exception {
        GatewayTestSupport.startGateway();
        GatewayTestSupport.gatewayDown();
        activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
        AGStateLayout state = (AGStateLayout) activity.findViewById(R.id.ag_state_layout);
        assertTrue(runUntil(300, () -> state.getViewState() == 1));

        // the backend is back: a tap on the error view's retry shows the loading state, then the feed
        GatewayTestSupport.startGateway();
        state.getView(1).performClick();
        assertEquals(3, state.getViewState());
        assertTrue(runUntil(300, () -> state.getViewState() == 0 && shownModules().equals(FIRST_PAGE)));
    }
}
