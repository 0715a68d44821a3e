/*
 * Drives the home feed to a subject card whose action links the subject page, taps its banner, and
 * checks the page that opens: its id, its three games as read from the model, and the header
 * texts. It then opens a second subject page from the recent-subjects row and checks that tapping
 * a game's video cover plays the video inside that row. The gateway must be started and the
 * dynamic config reloaded before the activity opens, because the router reads pt_ztxq. subjectCard
 * scrolls to each position and drains the main looper before it inspects the holder there.
 */
package com.ct.rantu.business.homepage.index.subject;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectViewHolder;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tapping the subject card of the home feed opens the subject page ("ztxq", through PageRouter), which
 * shows the subject's header and its games from the backend stand-in, then the other subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectCardTapTest {

    /** Scrolls the feed until a subject card that links a subject page is bound. */
    private static GameFlowSubjectViewHolder subjectCard(RecyclerView feed) {
        // Each position is scrolled to and the looper drained before lookup, because a
        // RecyclerView binds holders only for laid-out positions; otherwise
        // findViewHolderForAdapterPosition returns null and the instanceof check skips that
        // position.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder instanceof GameFlowSubjectViewHolder) {
                FlowGameColumnDetail card = (FlowGameColumnDetail) ((GameFlowSubjectViewHolder) holder).mData;
                // extInfo and its action can be null on subject cards that link nothing; only an
                // action containing ztxq leads to the subject page this test expects.
                if (card.extInfo != null && card.extInfo.action != null && card.extInfo.action.contains("ztxq")) {
                    return (GameFlowSubjectViewHolder) holder;
                }
            }
        }
        // Null when no such card exists; the caller then fails with a NullPointerException at the
        // click rather than with an assertion.
        return null;
    }

    @Test
    public void tappingTheSubjectCardOpensTheSubjectPage() throws Exception {
        GatewayTestSupport.startGateway();
        // the router reads pt_ztxq
        AppTestSupport.reloadConfig();
        // Polls until the reloaded config exposes pt_ztxq; the home screen is opened only after
        // that, so the router has the value when the card is tapped.
        assertTrue(runUntil(100, () -> DynamicConfigCenter.getInstance().getString("pt_ztxq") != null));
        BusinessActivity activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        // More than one item is required, so that the search starts only once the feed holds cards
        // beyond its first.
        assertTrue(runUntil(100, () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1));

        GameFlowSubjectViewHolder card = subjectCard(feed);
        card.itemView.findViewById(R.id.bannerImageView).performClick();
        assertTrue(runUntil(100, () -> activity.getTopFragment() instanceof GameSubjectDetailFragment));

        GameSubjectDetailFragment page = (GameSubjectDetailFragment) activity.getTopFragment();
        // The page must receive the subject id through the route from the tapped card.
        assertEquals(9002L, page.getSubjectId());
        GameSubjectDetailModel model = page.presenter.model;
        // the subject's three games, a divider, the other subjects
        assertTrue(runUntil(100, () -> model.getCount() == 5));
        List<String> games = new ArrayList<>();
        // Only the first three items are read as games; the remaining two are the divider and the
        // other subjects.
        for (int i = 0; i < 3; i++) {
            games.add(((SubjectGameItem) model.getItem(i).data).game.gameName);
        }
        assertEquals("[泡泡花园, 跳跳猫, 棋盘王国]", games.toString());
        // The header text is polled for, since it may be bound later than the model's items.
        assertTrue(runUntil(100, () -> activity.findViewById(R.id.game_topic_comment) != null
                && "随时随地玩一局。".equals(((TextView) activity.findViewById(R.id.game_topic_comment)).getText().toString())));
        assertEquals("轻松小品", ((TextView) activity.findViewById(R.id.topic_title)).getText().toString());

        // the recent subject opens its own page; the cover of its game with a video plays it in the row
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.game_topic_recycler_view);
        // Scrolling to the end binds the recent-subjects row, which sits at adapter position
        // model.getCount(), one past the model's last item. With 5 model items, that row is at
        // position 5.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = (RecyclerView) list.findViewHolderForAdapterPosition(model.getCount()).itemView.findViewById(R.id.rv_list);
        recent.getChildAt(0).performClick();
        // The second page replaces the first as the top fragment; comparing by reference detects
        // the push even though both pages are the same class.
        assertTrue(runUntil(100, () -> activity.getTopFragment() != page));
        GameSubjectDetailFragment other = (GameSubjectDetailFragment) activity.getTopFragment();
        assertEquals(9001L, other.getSubjectId());
        assertTrue(runUntil(100, () -> other.presenter.model.getCount() == 4));
        RecyclerView otherList = other.getRecyclerView();
        // The row is awaited because binding can lag behind the model filling up.
        assertTrue(runUntil(100, () -> otherList.findViewHolderForAdapterPosition(1) != null));
        GameSubjectDetailViewHolder game = (GameSubjectDetailViewHolder) otherList.findViewHolderForAdapterPosition(1);
        assertEquals("星海远航", ((SubjectGameItem) game.mData).game.gameName);
        game.videoPicture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing adds an RTVideoView, tagged with its class name, inside the game's row, and the
        // cover is left disabled.
        assertTrue(game.itemView.findViewWithTag(RTVideoView.class.getName()) instanceof RTVideoView);
        assertTrue(!game.videoPicture.isEnabled());
    }
}
