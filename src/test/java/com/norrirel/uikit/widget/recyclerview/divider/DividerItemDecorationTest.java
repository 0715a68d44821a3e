/*
 * Checks the top and left gaps the divider decoration reserves around RecyclerView children, read
 * back through the layout manager's decoration sizes. Each test builds a list of six 40 px rows
 * with a 3 px light-grey divider in a fresh activity. The tests vary the layout manager and
 * whether a gap above the first row is wanted, and the decoration's third argument stays false
 * throughout.
 */
package com.norrirel.uikit.widget.recyclerview.divider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Dividers go between list rows (and grid rows), with no gap above the first row unless asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DividerItemDecorationTest {

    /**
     * Returns a list that is already laid out: setContentView attaches it and draining the looper
     * runs layout, so children exist with positions before any check.
     */
    private static RecyclerView list(RecyclerView.LayoutManager layoutManager, boolean drawFirstLine) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(layoutManager);
        // 3 is the divider thickness, and every non-zero gap expected in these tests equals it.
        recyclerView.addItemDecoration(new DividerItemDecoration(new SolidColorDrawable(Color.LTGRAY, 3), drawFirstLine, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Fixed 40 px full-width rows; onBindViewHolder binds nothing because only
                // positions matter.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(recyclerView);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    /**
     * Reads the top inset the decoration gave the child at this index; the list is unscrolled, so
     * child index and adapter position line up.
     */
    private static int top(RecyclerView recyclerView, int index) {
        View child = recyclerView.getChildAt(index);
        return recyclerView.getLayoutManager().getTopDecorationHeight(child);
    }

    @Test
    public void linearRowsAreSeparatedAndTheFirstOnlyOnRequest() {
        RecyclerView plain = list(new LinearLayoutManager(null), false);
        assertEquals(0, top(plain, 0));
        assertEquals(3, top(plain, 1));
        // Row 1 starts 3 px below row 0's bottom (40 + 3 = 43), so the gap is applied in layout
        // and not just reported.
        assertEquals(plain.getChildAt(0).getBottom() + 3, plain.getChildAt(1).getTop());

        RecyclerView withFirst = list(new LinearLayoutManager(null), true);
        assertEquals(3, top(withFirst, 0));
    }

    @Test
    public void gridRowsAreSeparatedButNotTheFirstRow() {
        // With three columns, positions 0 to 2 form the first row and get no top gap, and position
        // 3 starts the second row with a gap of 3.
        RecyclerView grid = list(new GridLayoutManager(null, 3), false);
        assertEquals(0, top(grid, 0));
        assertEquals(0, top(grid, 2));
        assertEquals(3, top(grid, 3));
    }

    @Test
    public void gridItemThatWrapsEarlyHasNoLeftGap() {
        GridLayoutManager layoutManager = new GridLayoutManager(null, 3);
        // Every item spans 2 of 3 columns, so no two items fit on one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        RecyclerView grid = list(layoutManager, false);
        // Spans 2, 2 in 3 columns: item 1 does not fit beside item 0 and starts the next row.
        assertEquals(0, grid.getLayoutManager().getLeftDecorationWidth(grid.getChildAt(1)));
    }
}
