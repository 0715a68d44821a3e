/*
 * Base model that loads paged comment lists, keeps them per sort type, and applies like/unlike
 * votes with an optimistic local update. Subclasses supply the network request, the Realm cache,
 * how comments and state are read from a response, and how a vote is sent. Loading a valid first
 * page shows the cached page first when the cache holds anything, then the network page. The small
 * Func1 and OnSubscribe classes in this package each perform one stage, reading realmCache,
 * commentLists and sortType directly. Voting runs CommentLocator, LikeResultZipper,
 * LikeCacheWriter and LikeNotifier in that order, switching between the main and io threads.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.data.pojo.RequestParam;
import com.ct.rantu.business.widget.comment.model.ICommentListModel;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;

public abstract class CommentListDataModel<R extends NGResponse, T extends RealmObject & CommentEntry> implements ICommentListModel {
    /**
     * Created once in the constructor by createRealmCache and used by every loader, saver and
     * writer stage.
     */
    CommentListRealmCache realmCache;
    /**
     * Keyed by sort type. getCommentList(int) creates entries on demand, while the page and vote
     * stages read them by key without creating them.
     */
    public SparseArray<ListModel<T>> commentLists = new SparseArray<>();
    public RequestParam requestParam = null;
    /**
     * Last sort type passed to getCommentList(int, RequestParam); the vote stages notify only the
     * list under this key.
     */
    int sortType = 0;

    public abstract NGExecutorCall<R> createRequest(CommentPageParam pageParam);

    public abstract CommentListRealmCache<T> createRealmCache();

    public abstract List<T> extractComments(R response);

    public abstract NGState getResponseState(R response);

    public abstract Observable<Boolean> sendLikeAction(T item, String commentId, @CommentConstant.IndicateDef int indicateType);

    /**
     * Returns 0 when the entry has no user, so the user lookup is then asked for id 0.
     */
    static long getUserId(CommentEntry entry) {
        long userId = 0L;
        if (entry.getUser() != null) {
            userId = entry.getUser().getId();
        } else {
            boolean debug = StatLog.DEBUG;
        }
        return userId;
    }

    // Walks every cached list and returns the last comment the listener accepted.
    static RealmObject findComment(CommentListDataModel model, OnLoopCommentListener listener) {
        // The listener is called for every item of every list, not only until a match. For
        // example, if it accepts the item at position 2 of the first list and nothing later, found
        // stays that item.
        int size = model.commentLists.size();
        RealmObject found = null;
        for (int i = 0; i < size; i++) {
            int keyAt = model.commentLists.keyAt(i);
            List list = ((ListModel) model.commentLists.valueAt(i)).items;
            int count = list != null ? list.size() : 0;
            for (int position = 0; position < count; position++) {
                RealmObject item = (RealmObject) list.get(position);
                if (!listener.onLoopComment(keyAt, item, position)) {
                    item = found;
                }
                found = item;
            }
        }
        return found;
    }

    public <P extends RequestParam> CommentListDataModel(P requestParam) {
        this.requestParam = requestParam;
        // createRealmCache runs inside this constructor, before subclass field initialisers, so an
        // override must not depend on subclass fields.
        this.realmCache = createRealmCache();
    }

    @Override // com.ct.rantu.business.widget.comment.model.ICommentListModel
    @NonNull
    public ListModel getCommentList(int sortType) {
        // Creates and stores an empty list on first request, so callers get a non-null model for
        // any sort type.
        ListModel<T> listModel = this.commentLists.get(sortType);
        if (listModel == null) {
            listModel = new ListModel<>();
            this.commentLists.put(sortType, listModel);
        }
        return listModel;
    }

    @Override // com.ct.rantu.business.widget.comment.model.ICommentListModel
    public Observable<CommentEntry> addComment(String content) {
        return null;
    }

    @Override // com.ct.rantu.business.widget.comment.model.ICommentListModel
    public Observable<List<CommentEntry>> getCommentList(@CommentConstant.SortTypeDef int sortType, @Nullable RequestParam requestParam) {
        Observable pageObservable;
        // Recorded even when requestParam is not a page request, in which case nothing is loaded.
        this.sortType = sortType;
        if (requestParam instanceof CommentPageParam) {
            CommentPageParam pageParam = (CommentPageParam) requestParam;
            boolean isFirstPage = pageParam.isFirstPage();
            // The pipeline works on a copy of the four paging fields, so later changes to the
            // caller's object don't alter this request.
            CommentPageParam pageRequest = new CommentPageParam();
            pageRequest.page = pageParam.page;
            pageRequest.lastRecordId = pageParam.lastRecordId;
            pageRequest.pageSize = pageParam.pageSize;
            pageRequest.lastCursor = pageParam.lastCursor;
            if (pageParam.isFirstPage()) {
                CommentListRealmCache commentListRealmCache = this.realmCache;
                Realm realm = Realm.getInstance(commentListRealmCache.realmConfig);
                // The emptiness check opens a Realm on the calling thread and queries through the
                // subclass's query adapter.
                boolean isEmpty = commentListRealmCache.queryAdapter.queryCommentListFromRealm(realm.where(commentListRealmCache.entryClass)).isEmpty();
                realm.close();
                if (isEmpty) {
                    // With nothing cached, the network page is the only emission.
                    pageObservable = fetchCommentPage(pageRequest);
                } else {
                    // Combine the cached first page with the network request
                    pageObservable = Observable.concat(!isValidPageRequest(pageRequest) ? Observable.just(null)
                            : attachUserDetails(Observable.just(pageRequest).map(new RealmCommentLoader(this)).subscribeOn(Schedulers.io())).map(new PageResultWrapper(this)),
                            fetchCommentPage(pageRequest));
                }
            } else {
                pageObservable = fetchCommentPage(pageRequest);
            }
            // refresh is true for first pages, so each first-page emission (cached, then network)
            // clears the list before adding. The list for sortType must already exist, since
            // CommentListUpdater reads it without creating it.
            return pageObservable.observeOn(AndroidSchedulers.mainThread()).map(new CommentListUpdater(this, sortType, isFirstPage));
        }
        // A non-page param gives an observable that completes at once without values.
        return Observable.empty();
    }

    @Override // com.ct.rantu.business.widget.comment.model.ICommentListModel
    public Observable<Integer> likeComment(String commentId, @CommentConstant.IndicateDef int indicateType) {
        if (TextUtils.isEmpty(commentId)) {
            // An empty or null id emits a single null and starts no request.
            return Observable.just(null);
        }
        LikeState<T> likeState = new LikeState<>((byte) 0);
        likeState.commentId = commentId;
        likeState.indicateType = indicateType;
        // The lookup and local vote run on the main thread, the request and Realm write on io, and
        // the rollback and notification back on main. Each stage receives and returns the same
        // LikeState.
        return Observable.just(likeState).observeOn(AndroidSchedulers.mainThread()).map(new CommentLocator(this, commentId)).observeOn(Schedulers.io()).flatMap(new LikeResultZipper(this)).map(new LikeCacheWriter(this)).observeOn(AndroidSchedulers.mainThread()).map(new LikeNotifier(this, indicateType));
    }

    public Observable<List<T>> attachUserDetails(Observable<List<T>> observable) {
        UserProfileModel userProfileModel = UserServiceLocator.getInstance(UserProfileModel.class);
        // concatMap handles one comment at a time in list order, so the gathered list keeps the
        // cached order. toList emits once, after every user lookup has emitted.
        return observable.flatMap(new ListToObservableMapper(this)).concatMap(new UserDetailFetcher(this, userProfileModel)).toList();
    }

    private Observable<PageResult<R, T>> fetchCommentPage(CommentPageParam pageRequest) {
        // An invalid request skips the network and emits a single null.
        if (!isValidPageRequest(pageRequest)) {
            return Observable.just(null);
        }
        // subscribeOn(io) puts the synchronous call and the cache write on an io thread.
        return Observable.create(new CommentPageFetcher(this, pageRequest)).map(new CommentCacheSaver(this, pageRequest)).subscribeOn(Schedulers.io());
    }

    private static boolean isValidPageRequest(CommentPageParam pageRequest) {
        // Example: page 0 or pageSize 0 fails; page 1 with pageSize 20 passes.
        return pageRequest != null && pageRequest.page > 0 && pageRequest.pageSize > 0;
    }

    /**
     * One page handed to CommentListUpdater. source is 1 for a cached page and 2 for a network
     * page; the shown producers set comments to null whenever error is set.
     */
    static final class PageResult<R extends NGResponse, T extends RealmObject & CommentEntry> {
        public List<T> comments;
        public ServiceException error;
        public R response;
        public int source;

        public PageResult(int source, List<T> comments, ServiceException error, R response) {
            this.source = source;
            this.comments = comments;
            this.error = error;
            this.response = response;
        }
    }

    /**
     * Mutable state carried through the vote stages: CommentLocator fills item and position, and
     * LikeResultCombiner fills succeeded.
     */
    static final class LikeState<T extends RealmObject & CommentEntry> {
        public int indicateType;
        public T item;
        public int position;
        public boolean succeeded;
        public String commentId;

        private LikeState() {
        }

        LikeState(byte ignored) {
            this();
        }
    }

    /**
     * Returning true marks the item as the one findComment keeps; the callback may also change the
     * item.
     */
    interface OnLoopCommentListener<T extends RealmObject & CommentEntry> {
        boolean onLoopComment(int sortType, T item, int position);
    }
}
