package com.ct.rantu.business.homepage.index.list;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.alralix.core.AlraLixImpl;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.norrirel.adapter.model.ItemWrapper;
import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.alralix.export.NGBitmapChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen under the app's own start (LauncherApplication): HomeFragment in BusinessActivity
 * shows the index feed from the backend stand-in; tapping the home tab again refreshes it; the
 * "more" menu's unlike removes the game from the feed; a card without a cover lets its icon's bitmap go
 * once scrolled away; a tap on a lite subject card is tracked under the card's stat id.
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

    /** The bitmaps the image loader holds locked for the app (AlraLixImpl.lockBitmap(Bitmap)). */
    private static Map<?, ?> lockedBitmaps() throws Exception {
        Field refs = AlraLixImpl.class.getDeclaredField("bitmapRefs");
        refs.setAccessible(true);
        return (Map<?, ?>) refs.get(AlraLixImpl.getInstance());
    }

    @Test
    public void aCardWithoutCoverUnlocksItsIconWhenScrolledAway() throws Exception {
        assertTrue(runUntil(100, () -> !shownGames().isEmpty()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed().listPresenter).model;
        // the first game card (item type 1) as the backend sends one without a cover: it shows the
        // game's icon, whose bitmap stays locked while shown
        int card = 0;
        while (model.getItem(card).getItemType() != 1) {
            card++;
        }
        ((RecommendGameInfo) model.getItem(card).data).backImage = null;
        list.scrollToPosition(card);
        list.getAdapter().notifyItemChanged(card);
        final int position = card;
        assertTrue(runUntil(100, () -> list.findViewHolderForAdapterPosition(position) != null
                && icon(list.findViewHolderForAdapterPosition(position)).getDrawable() != null));
        Bitmap bitmap = ((NGBitmapChecker) icon(list.findViewHolderForAdapterPosition(position)).getDrawable()).getBitmap();
        assertTrue(lockedBitmaps().containsKey(bitmap));

        // scrolled away, the card lets it go
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lockedBitmaps().containsKey(bitmap));
    }

    private static ImageView icon(RecyclerView.ViewHolder card) {
        return (ImageView) card.itemView.findViewById(R.id.iv_game_icon);
    }

    /** The module clicks committed to AcLog for the stat id, read back as the uploader does. */
    private static int clicksTrackedFor(String statId) {
        AcLog.triggerPersist();
        int clicks = 0;
        for (byte[] row : AcLog.getPersist().fetchByteArray(System.currentTimeMillis())) {
            String line = new String(AesCipher.decrypt(row, AesCipher.KEY));
            if (line.contains("ac_action=click_module`") && line.contains("\"statId\":\"" + statId + "\"")) {
                clicks++;
            }
        }
        return clicks;
    }

    @Test
    public void tappingALiteSubjectCardTracksItsStatId() throws Exception {
        assertTrue(runUntil(100, () -> !shownGames().isEmpty()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed().listPresenter).model;
        // the feed's subject card as the backend sends it in the lite style (extInfo type 2), with
        // the subject as its business id
        int card = 0;
        while (model.getItem(card).getItemType() != 3 || ((FlowGameColumnDetail) model.getItem(card).data).extInfo.action == null) {
            card++;
        }
        FlowGameColumnDetail subject = (FlowGameColumnDetail) model.getItem(card).data;
        subject.extInfo.type = 2;
        subject.bizId = "9002";
        model.setItem(card, ItemWrapper.ofType(subject, 4));
        list.scrollToPosition(card);
        shadowOf(Looper.getMainLooper()).idle();
        int tracked = clicksTrackedFor(subject.statId);

        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.iv_subject_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tracked + 1, clicksTrackedFor(subject.statId));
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
