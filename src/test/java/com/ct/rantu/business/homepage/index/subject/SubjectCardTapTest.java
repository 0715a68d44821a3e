package com.ct.rantu.business.homepage.index.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectViewHolder;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.libraries.dynamicconfig.ConfigLoader;
import com.ct.rantu.libraries.dynamicconfig.ConfigUpdateHandler;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;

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
 * Tapping the subject card of the home feed opens the subject page ("ztxq", through PageRouter), which
 * shows the subject's header and its games from the backend stand-in, then the other subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectCardTapTest {

    private static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Scrolls the feed until a subject card that links a subject page is bound. */
    private static GameFlowSubjectViewHolder subjectCard(RecyclerView feed) {
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder instanceof GameFlowSubjectViewHolder) {
                FlowGameColumnDetail card = (FlowGameColumnDetail) ((GameFlowSubjectViewHolder) holder).mData;
                if (card.extInfo != null && card.extInfo.action != null && card.extInfo.action.contains("ztxq")) {
                    return (GameFlowSubjectViewHolder) holder;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingTheSubjectCardOpensTheSubjectPage() throws Exception {
        GatewayTestSupport.startGateway();
        // the start's config update (DynamicConfigTask) against the stand-in: the router reads pt_ztxq
        ConfigLoader loader = DynamicConfigCenter.getInstance().loader;
        loader.loadConfig(0, new ConfigUpdateHandler(loader));
        runUntil(() -> DynamicConfigCenter.getInstance().getString("pt_ztxq") != null);
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(RuntimeEnvironment.getApplication());
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);

        GameFlowSubjectViewHolder card = subjectCard(feed);
        card.itemView.findViewById(R.id.bannerImageView).performClick();
        runUntil(() -> activity.getTopFragment() instanceof GameSubjectDetailFragment);

        GameSubjectDetailFragment page = (GameSubjectDetailFragment) activity.getTopFragment();
        assertEquals(9002L, page.getSubjectId());
        GameSubjectDetailModel model = page.presenter.model;
        // the subject's three games, a divider, the other subjects
        runUntil(() -> model.getCount() == 5);
        List<String> games = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            games.add(((SubjectGameItem) model.getItem(i).data).game.gameName);
        }
        assertEquals("[泡泡花园, 跳跳猫, 棋盘王国]", games.toString());
        runUntil(() -> activity.findViewById(R.id.game_topic_comment) != null
                && "随时随地玩一局。".equals(((TextView) activity.findViewById(R.id.game_topic_comment)).getText().toString()));
        assertEquals("轻松小品", ((TextView) activity.findViewById(R.id.topic_title)).getText().toString());

        // the recent subject opens its own page; the cover of its game with a video plays it in the row
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.game_topic_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = (RecyclerView) list.findViewHolderForAdapterPosition(model.getCount()).itemView.findViewById(R.id.rv_list);
        recent.getChildAt(0).performClick();
        runUntil(() -> activity.getTopFragment() != page);
        GameSubjectDetailFragment other = (GameSubjectDetailFragment) activity.getTopFragment();
        assertEquals(9001L, other.getSubjectId());
        runUntil(() -> other.presenter.model.getCount() == 4);
        RecyclerView otherList = other.getRecyclerView();
        runUntil(() -> otherList.findViewHolderForAdapterPosition(1) != null);
        GameSubjectDetailViewHolder game = (GameSubjectDetailViewHolder) otherList.findViewHolderForAdapterPosition(1);
        assertEquals("星海远航", ((SubjectGameItem) game.mData).game.gameName);
        game.videoPicture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.itemView.findViewWithTag(RTVideoView.class.getName()) instanceof RTVideoView);
        assertTrue(!game.videoPicture.isEnabled());
    }
}
