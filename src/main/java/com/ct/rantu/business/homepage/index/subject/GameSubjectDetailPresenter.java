/*
 * Drives the subject page's list. loadList fetches the first page of games on the io scheduler and
 * replaces the rows on the main thread. loadMore appends later pages while the model's hasMore is
 * set. Once a page arrives with hasMore unset, the recent subjects are fetched and appended after
 * a divider. Both game loads share GamesSubscriber, whose first flag chooses between replacing and
 * appending rows, and between the full-page error and the footer error. attachView hands the model
 * to the view's adapter, so initModel has to have set it by then.
 */
package com.ct.rantu.business.homepage.index.subject;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.homepage.index.data.model.RecentSubjectList;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.libraries.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the subject page's rows: the games page by page (type 1), and after the last page a
 * divider (type 3) and the recent subjects (type 2).
 */
public final class GameSubjectDetailPresenter extends BasePresenter<GameSubjectDetailContract.DetailView, GameSubjectDetailModel> {

    /**
     * Kept from construction so initModel can read the subject id without relying on the base view
     * field.
     */
    private final GameSubjectDetailContract.DetailView detailView;

    public GameSubjectDetailPresenter(GameSubjectDetailContract.DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void initModel() {
        model = new GameSubjectDetailModel(detailView.getSubjectId());
    }

    @Override
    public final void attachView(GameSubjectDetailContract.DetailView view) {
        super.attachView(view);
        view.createAdapter(model);
    }

    /** First page: the state layout shows loading, then the content or the network error. */
    public final void loadList() {
        view.showLoading();
        addSubscription(model.loadGames(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GamesSubscriber(true)));
    }

    /** Next page, from the load-more footer. */
    public final void loadMore() {
        // The footer may still ask after the last page; returning here sends no request past the
        // end.
        if (!model.hasMore) {
            return;
        }
        view.showLoadMoreStatus();
        addSubscription(model.loadGames(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GamesSubscriber(false)));
    }

    final void showRecentList() {
        addSubscription(model.loadRecentList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SubjectInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // the games stay; the recent row is left out
                    }

                    @Override
                    public void onNext(List<SubjectInfo> subjects) {
                        // An empty answer adds neither the divider nor the row, so the list never
                        // ends in a lone divider.
                        if (subjects.isEmpty()) {
                            return;
                        }
                        RecentSubjectList recent = new RecentSubjectList();
                        recent.subjects = subjects;
                        List<ItemWrapper> rows = new ArrayList<>();
                        // the divider binds nothing; it carries the row it opens (a wrapper needs data)
                        rows.add(ItemWrapper.ofType(recent, 3));
                        rows.add(ItemWrapper.ofType(recent, 2));
                        // The rows are appended, not set: this runs only after the last page, so
                        // they land after every game.
                        model.addAll(rows);
                    }
                }));
    }

    private final class GamesSubscriber extends Subscriber<List<SubjectGameItem>> {
        private final boolean first;

        GamesSubscriber(boolean first) {
            this.first = first;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failed first page swaps the page for the network error; a failed later page keeps
            // the games and shows the message in the footer.
            if (first) {
                view.showNetworkError();
            } else {
                view.showLoadMoreErrorStatus(e.getMessage());
            }
        }

        @Override
        public void onNext(List<SubjectGameItem> games) {
            List<ItemWrapper<SubjectGameItem>> rows = ItemWrapper.wrapAll(games, 1);
            if (first) {
                // Replacing rather than appending means a repeated loadList, such as a retry, does
                // not duplicate rows already shown.
                model.setDataList(rows);
                view.showContent();
            } else {
                model.addAll(rows);
            }
            // hasMore is read after this page has arrived, so it tells whether a further page
            // exists.
            if (model.hasMore) {
                view.showHasMoreStatus();
            } else {
                view.showNoMoreStatus();
                showRecentList();
            }
        }
    }
}
