package com.ct.rantu.business.homepage.explore;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.homepage.explore.pojo.ExploreGameInfo;
import com.ct.rantu.business.homepage.explore.pojo.ExploreSection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An explore game column: pulling its game row past the end opens the column's list once, a short
 * pull does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameColumnViewHolderTest {

    private final List<String> mores = new ArrayList<>();

    private GameColumnViewHolder.OnColumnClickListener listener = new GameColumnViewHolder.OnColumnClickListener() {
        @Override
        public void onGameItemClick(View v, int gameId, int columnId) {
        }

        @Override
        public void onMoreItemClick(int columnId, String name, boolean isOverScroll) {
            mores.add(columnId + " " + name + " " + isOverScroll);
        }
    };

    private static void drag(RecyclerView row, float... xs) {
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xs[0], 10, 0));
        for (int i = 1; i < xs.length; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, xs[i], 10, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + xs.length * 16, MotionEvent.ACTION_UP, xs[xs.length - 1], 10, 0));
    }

    @Test
    public void pullingTheRowPastItsEndOpensTheColumnOnce() {
        // the column's views, as the explore list that registers this holder would inflate them
        LinearLayout item = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(item.getContext());
        title.setId(R.id.tv_title);
        item.addView(title);
        TextView more = new TextView(item.getContext());
        more.setId(R.id.tv_more);
        item.addView(more);
        RecyclerView row = new RecyclerView(item.getContext());
        row.setId(R.id.rv_game_list);
        item.addView(row);

        GameColumnViewHolder holder = new GameColumnViewHolder(item);
        ExploreSection section = new ExploreSection();
        section.type = 7;
        section.title = "新游";
        for (int i = 0; i < 5; i++) {
            ExploreGameInfo game = new ExploreGameInfo();
            game.gameId = 100 + i;
            game.gameName = "g" + i;
            section.games.add(game);
        }
        holder.onBindItemData(section);
        holder.onBindItemEvent(section, listener);
        assertEquals("新游", title.getText().toString());

        // a short pull (a third of 30 px) stays under the trigger distance
        drag(row, 300, 290, 270);
        assertEquals(0, mores.size());

        // a long pull past the end: the row follows a third of the way and fires when let go
        drag(row, 300, 250, 200, 100);
        assertEquals(1, mores.size());
        assertEquals("7 新游 true", mores.get(0));
    }
}
