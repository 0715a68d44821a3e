/*
 * Drives BaseListPresenter through a Presenter subclass whose page observables the test sets
 * before each load, and a RecordingView that logs every status call as a short word and keeps the
 * ListModel it is given. Pages are lists of "game i" strings; after each load the main looper is
 * idled so results posted to it reach the view before the asserts run. The remaining tests use
 * ListDataManager and ListModel directly: a move inside the data list must reach the combined
 * list's observers shifted by the header's size, replacing a model's items with its own list must
 * keep them, and both remove overloads report what they did.
 */
package com.ct.rantu.libraries.mvp.base.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Looper;

import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.model.SimpleListDataObserver;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.refresh.IRefreshView;
import com.norrirel.mvp.template.state.IStateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import rx.Observable;

/** The list presenter loads pages into the list model and drives the view's state, refresh and load-more status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListPresenterTest {

    /**
     * The order of calls matters to the tests, since they compare whole lists; bindModelToListView
     * keeps the model so item counts can be read after a load.
     */
    static final class RecordingView implements IView, IStateView, IRefreshView, ILoadMoreView, HasListViewModel<TypeItem> {
        final List<String> calls = new ArrayList<>();
        ListModel<TypeItem> model;

        @Override public void bindModelToListView(ListModel<TypeItem> listModel) { model = listModel; }
        @Override public void showLoadingState() { calls.add("loading"); }
        @Override public void showErrorState(int errorCode, String errorMessage) { calls.add("error"); }
        @Override public void showEmptyState(String emptyTips) { calls.add("empty"); }
        @Override public void showContentState() { calls.add("content"); }
        @Override public void showRefreshingStatus() { calls.add("refreshing"); }
        @Override public void showRefreshFailureStatus(String failReason) { calls.add("refreshFailed"); }
        @Override public void showRefreshSuccessStatus() { calls.add("refreshed"); }
        @Override public void showLoadingMoreStatus() { calls.add("loadingMore"); }
        @Override public void showLoadMoreErrorStatus(String failReason) { calls.add("loadMoreFailed"); }
        @Override public void showHasMoreStatus() { calls.add("hasMore"); }
        @Override public void showNoMoreStatus() { calls.add("noMore"); }
        @Override public void hideLoadMoreStatus() { calls.add("hideMore"); }
    }

    /**
     * first and next are read on each load, so a test can swap them between loadFirst calls;
     * refresh does nothing, so only loadFirst and loadNext drive the presenter.
     */
    static final class Presenter extends BaseListPresenter<RecordingView, String> {
        Observable<List<String>> first;
        Observable<List<String>> next;

        @Override public Observable<List<String>> createFirstPageObservable() { return first; }
        @Override public Observable<List<String>> createNextPageObservable() { return next; }
        @Override public void refresh(boolean fromRetry) { }
    }

    /**
     * For example page(0, 3) gives "game 0", "game 1", "game 2"; page(defaultPageSize, 3)
     * continues the numbering after a full first page.
     */
    private static List<String> page(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) list.add("game " + i);
        return list;
    }

    /**
     * After attachView the presenter has bound its list model to the view, which the tests read as
     * view.model.
     */
    private static Presenter attach(RecordingView view) {
        Presenter presenter = new Presenter();
        presenter.onCreate();
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void firstPageThenNextPageFillTheListAndTheView() {
        RecordingView view = new RecordingView();
        Presenter presenter = attach(view);
        // A full first page leads to "hasMore" below, while the three-item next page, shorter than
        // defaultPageSize, leads to "noMore".
        presenter.first = Observable.just(page(0, PageInfo.defaultPageSize));
        presenter.next = Observable.just(page(PageInfo.defaultPageSize, 3));

        presenter.loadFirst();
        // Without idling the looper, results delivered on the main thread would not yet have
        // reached the view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hasMore", "refreshed", "content"), view.calls);
        assertEquals(PageInfo.defaultPageSize, view.model.getCount());

        view.calls.clear();
        presenter.loadNext();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No "content" call this time: the view already shows content from the first page, and the
        // new items are appended to the model.
        assertEquals(Arrays.asList("noMore", "refreshed"), view.calls);
        assertEquals(PageInfo.defaultPageSize + 3, view.model.getCount());
        assertEquals(3, presenter.dataManager.loadMoreState.page);
    }

    @Test
    public void emptyOrFailedFirstPageShowsEmptyOrErrorState() {
        RecordingView view = new RecordingView();
        Presenter presenter = attach(view);
        presenter.first = Observable.just(Collections.<String>emptyList());
        presenter.loadFirst();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // An empty first page still reports "noMore" and "refreshed" before the empty state, and
        // never "content".
        assertEquals(Arrays.asList("noMore", "refreshed", "empty"), view.calls);

        view.calls.clear();
        presenter.first = Observable.error(new RuntimeException("offline"));
        presenter.loadFirst();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A failed first page shows no has-more or no-more status, only the refresh failure and
        // then the error state.
        assertEquals(Arrays.asList("refreshFailed", "error"), view.calls);
    }

    @Test
    public void moveInTheDataIsShiftedPastTheHeaderInTheCombinedList() {
        // Two header items sit in front of the data in the combined list.
        ListModel<TypeItem> header = new ListModel<>(Arrays.<TypeItem>asList(ItemWrapper.of("banner"), ItemWrapper.of("tabs")));
        ListDataManager manager = new ListDataManager(header);
        manager.getDataModel().setDataList(page(0, 5));
        final List<Integer> moved = new ArrayList<>();
        manager.combinedModel.registerObserver(new SimpleListDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moved.addAll(Arrays.asList(fromPosition, toPosition));
            }
        });

        // Moving data position 0 to 3 is reported as 2 to 5 in the combined list: each position is
        // offset by the header's two items.
        manager.getDataModel().notifyItemMoved(0, 3);
        assertEquals(Arrays.asList(2, 5), moved);
    }

    @Test
    public void refreshingTheModelWithItsOwnItemsKeepsThemAndRemoveReportsWhatItDid() {
        ListModel<String> model = new ListModel<>(page(0, 3));
        // The model's own items list is passed back in, so the replace must not empty that list
        // before it copies from it.
        model.setDataList(model.items);
        assertEquals(page(0, 3), model.items);

        // remove(1) takes the int overload and returns the removed element; remove with an absent
        // string returns false.
        assertEquals("game 1", model.remove(1));
        assertFalse(model.remove("game 9"));
    }
}
