/*
 * Builds a RecyclerView over a HeaderFooterAdapter with a LoadMoreView footer and drives it with
 * smooth scrolls. The main looper's clock is advanced so that each scroll finishes. onLoadMore
 * calls are counted to check a single load per arrival at the end, none once the footer says there
 * is no more, and a new load after "has more" while the footer stays visible. A separate test
 * checks that a click delivers the model position current at click time.
 */
package com.ct.rantu.libraries.uikit.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The list adapter binds the model's items, and scrolling to the end of the list asks for the next page once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListLoadMoreTest {

    /**
     * Binds each String into the TextView that android.R.layout.simple_list_item_1 inflates, which
     * is why onBindItemData casts itemView.
     */
    public static final class NameHolder extends ItemViewHolder<String> {
        public NameHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindItemData(String data) {
            ((TextView) itemView).setText(data);
        }
    }

    private HeaderFooterAdapter<String> adapter;
    private RecyclerView recyclerView;
    private LoadMoreView loadMoreView;
    /**
     * The count sits in a one-element array so the anonymous listener can increment it. It counts
     * onLoadMore calls.
     */
    private final int[] loads = {0};

    /** Thirty names in a list whose footer says there is more; nothing scrolled yet. */
    private void showThirtyGames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 30; i++) names.add("game " + i);
        // View type 0 maps the row layout to NameHolder for every item of the model.
        adapter = new HeaderFooterAdapter<>(activity, new ListModel<>(names),
                new ItemViewHolderFactory<String>().register(0, android.R.layout.simple_list_item_1, NameHolder.class));
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // LoadMoreView.create gets the adapter and the RecyclerView before setAdapter, and its
        // footer becomes the adapter's 31st item.
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // The footer starts in the has-more state, so reaching it should request a page.
        loadMoreView.showHasMoreStatus();
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Idling lets the first layout pass create child views, which the tests read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adapterBindsItemsAndTheEndOfTheListLoadsMore() {
        showThirtyGames();

        // 30 names plus the load-more footer gives 31.
        assertEquals(31, adapter.getItemCount());
        assertEquals("game 0", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        // Nothing loads until the end is scrolled to.
        assertEquals(0, loads[0]);

        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        // Smooth scrolls animate on the looper, so three seconds of looper time let the scroll
        // reach the footer.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // One arrival at the end gives exactly one load, even though the footer stays visible for
        // the rest of the scroll.
        assertEquals(1, loads[0]);
        // The footer is still shown while the requested page is pending.
        assertEquals(View.VISIBLE, loadMoreView.itemView.getVisibility());

        // once all pages are in, reaching the end again asks for nothing
        loadMoreView.showNoMoreStatus();
        // Scrolling back to the top and down again would request another page if the no-more
        // status did not block it.
        recyclerView.smoothScrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, loads[0]);
    }

    @Test
    public void pageEndingWithMoreWhileTheFooterStaysShownLoadsOnTheNextScroll() {
        showThirtyGames();
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, loads[0]);

        // the answer says there is more, while the footer is still on screen; the user scrolls a little
        loadMoreView.showHasMoreStatus();
        // A 10-pixel scroll upward is enough to count as a new scroll while the footer is on
        // screen.
        recyclerView.smoothScrollBy(0, -10);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The second has-more status is honoured, giving a second load.
        assertEquals(2, loads[0]);
    }

    @Test
    public void clickOnARowShiftedByAnInsertAboveGivesItsCurrentPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> clicked = new ArrayList<>();
        ListModel<String> model = new ListModel<>(Arrays.asList("game 0", "game 1", "game 2"));
        HeaderFooterAdapter<String> list = new HeaderFooterAdapter<>(activity, model,
                new ItemViewHolderFactory<String>().register(0, android.R.layout.simple_list_item_1, NameHolder.class,
                        new OnItemClickListener<String>() {
                            @Override
                            public void onItemClicked(View view, IListModel listModel, int position, String data) {
                                // Records the position passed to the listener, the data, and the
                                // model's item at that position, so the test can check all three
                                // agree.
                                clicked.addAll(Arrays.asList(position, data, listModel.getItem(position)));
                            }
                        }));
        // The header takes adapter position 0, shifting every row down by one.
        list.addHeader(new TextView(activity));
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(list);
        activity.setContentView(view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Inserting at the top moves "game 2" from model index 2 to 3, which is adapter position 4
        // once the header is counted.
        model.insertItem(0, "new game");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The click is made on the view holder now at adapter position 4.
        view.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The listener must get model position 3, not the bind-time index 2 or the adapter
        // position 4, with data and model item both "game 2".
        assertEquals(Arrays.<Object>asList(3, "game 2", "game 2"), clicked);
    }
}
