package com.ct.rantu.business.homepage.index.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.data.model.RecentSubjectList;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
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
 * The subject page ("ztxq") under the app's own start: opened for a subject as the router opens it,
 * it shows the subject's header and its games from the backend stand-in, then the other subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSubjectDetailTest {

    private static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void subjectPageShowsHeaderGamesAndRecentSubjects() throws Exception {
        GatewayTestSupport.startGateway();
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(RuntimeEnvironment.getApplication());
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        runUntil(() -> activity.getTopFragment() instanceof HomeFragment);

        // from home, the subject's page opens as the router opens the alias "ztxq"
        Framework.getInstance().getEnvironment().startFragment(GameSubjectDetailFragment.class.getName(),
                new BundleBuilder().putLong("subjectId", 9002L).bundle);
        runUntil(() -> activity.getTopFragment() instanceof GameSubjectDetailFragment);

        GameSubjectDetailFragment page = (GameSubjectDetailFragment) activity.getTopFragment();
        GameSubjectDetailModel model = page.presenter.model;
        runUntil(() -> model.getCount() == 5);
        List<String> games = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            games.add(((SubjectGameItem) model.getItem(i).data).game.gameName);
        }
        assertEquals("[泡泡花园, 跳跳猫, 棋盘王国]", games.toString());
        assertEquals(3, model.getItem(3).getItemType());
        RecentSubjectList recent = (RecentSubjectList) model.getItem(4).data;
        assertEquals(1, recent.subjects.size());
        assertEquals(9001L, recent.subjects.get(0).subjectId);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.game_topic_recycler_view);
        runUntil(() -> activity.findViewById(R.id.game_topic_comment) != null
                && "随时随地玩一局。".equals(((TextView) activity.findViewById(R.id.game_topic_comment)).getText().toString()));
        assertEquals("轻松小品", ((TextView) activity.findViewById(R.id.topic_title)).getText().toString());
        assertTrue(list.getChildCount() > 1);
    }
}
