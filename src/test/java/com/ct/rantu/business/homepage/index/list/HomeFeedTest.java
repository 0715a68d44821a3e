package com.ct.rantu.business.homepage.index.list;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.homepage.widget.MainNavigationBar;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen under the app's own start (LauncherApplication): HomeFragment in BusinessActivity
 * shows the index feed from the backend stand-in; tapping the home tab again refreshes it; the
 * "more" menu's unlike removes the game from the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private BusinessActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
        activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
    }

    private IndexListFragment feed() {
        HomeFragment home = (HomeFragment) activity.getTopFragment();
        return (IndexListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    private List<Integer> shownGames() {
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed().listPresenter).model;
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < model.getCount(); i++) {
            Object data = model.getItem(i).data;
            if (data instanceof RecommendGameInfo) {
                ids.add(((RecommendGameInfo) data).gameInfo.gameId);
            }
        }
        return ids;
    }

    /** The game's like state as the backend stand-in stores it for this (guest) user. */
    private static int storedLike(int gameId) {
        ListByGameIdsRequest ask = new ListByGameIdsRequest();
        ask.data.gameIds = java.util.Arrays.asList(gameId);
        NGExecutorCall<ListByGameIdsResponse> call = (NGExecutorCall<ListByGameIdsResponse>)
                GameServiceHolder.INSTANCE.gameService.listByGameIds(ask);
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        ListByGameIdsResponse response = call.executeSync();
        return response.result.data.result.get(0).collectStatus;
    }

    /** Opens the "more" menu of the feed's first card and picks an item. */
    private void pickFromMoreMenu(int item) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        assertTrue(runUntil(100, () -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.more_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = findMenu();
        menu.performItemClick(menu.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheFeedLikesAndRefreshes() throws Exception {
        assertTrue(runUntil(100, () -> activity.getTopFragment() instanceof HomeFragment && !shownGames().isEmpty()));
        final List<Integer> games = shownGames();
        MainNavigationBar bar = (MainNavigationBar) activity.findViewById(R.id.main_navigation_bar);
        assertEquals(0, bar.selectedIndex);
        final int first = games.get(0);

        // "喜欢" reaches the server; "不喜欢" reaches it too and takes the game out of the feed
        pickFromMoreMenu(0);
        assertTrue(runUntil(100, () -> storedLike(first) == 1));
        // the icon takes one tap a second (ClickDebouncer)
        Thread.sleep(1100);
        pickFromMoreMenu(1);
        assertEquals(games.subList(1, games.size()), shownGames());
        assertTrue(runUntil(100, () -> storedLike(first) == -1));

        // tapping the selected home tab again refreshes the feed from the server
        activity.findViewById(R.id.main_navigation_index_tab_tv).performClick();
        assertTrue(runUntil(100, () -> shownGames().equals(games)));

        // another tab (its screen is not in this code) switches the pager and the title; home comes back
        activity.findViewById(R.id.main_navigation_explore_tab_tv).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_container);
        assertTrue(runUntil(100, () -> pager.getCurrentItem() == 1));
        assertEquals(1, bar.selectedIndex);
        activity.findViewById(R.id.main_navigation_index_tab_tv).performClick();
        assertTrue(runUntil(100, () -> pager.getCurrentItem() == 0));
        assertEquals(0, bar.selectedIndex);
    }

    private static ListView findMenu() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object view : (List<?>) views.get(instance)) {
            ListView found = find((View) view);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
