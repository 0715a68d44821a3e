/*
 * Caches user summaries and details in memory, backed by UserProfileCache on disk and
 * ProfileRemote on the network. Other users go into two LRU maps of 60 entries; the logged-in uid
 * uses a selfDetail slot whose embedded summary doubles as its summary. Lookups are Rx chains that
 * start from a SummaryRequest or DetailRequest, pass it through helper steps and run on the io
 * scheduler. Writes merge new data into the existing object with fill, so holders of that instance
 * see the update. They also stamp lastUpdateTime for the 12-hour expiry check and post changes to
 * listeners on the main thread.
 */
package com.ct.rantu.business.modules.user.model;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.model.cache.UserProfileCache;
import com.ct.rantu.business.modules.user.model.net.ProfileRemote;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import cn.brivovia.genericframework.basic.Framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserProfileModelImpl implements UserProfileModel {

    /**
     * Starts at -1 and is replaced in the constructor; lookups compare uids with it to route the
     * logged-in user to selfDetail instead of the LRU maps.
     */
    long selfUid = -1;
    UserDetail selfDetail;

    /**
     * Static, so shared by every instance; getCachedSummary takes detailLock while holding this
     * lock, so any new nesting of the two should keep that order.
     */
    private static final Object summaryLock = new Object();
    /**
     * Capacity 60 entries; LruCache.get also marks an entry as most recently used.
     */
    private LruCache<Long, UserSummary> summaryCache = new LruCache<Long, UserSummary>(60);

    private static final Object detailLock = new Object();
    LruCache<Long, UserDetail> detailCache = new LruCache<Long, UserDetail>(60);

    /**
     * A set, so registering the same listener twice keeps one entry.
     */
    HashSet<OnUserInfoChangeListener> changeListeners = new HashSet<OnUserInfoChangeListener>(4);

    /**
     * Disk-side cache written by the store paths and read by loadSummary and loadDetail.
     */
    UserProfileCache profileCache = UserServiceLocator.createInstance(UserProfileCache.class);
    ProfileRemote profileRemote = UserServiceLocator.createInstance(ProfileRemote.class);

    // Merges the given details into the memory caches and returns only the ones that changed
    static List<UserDetail> saveDetails(UserProfileModelImpl model, List<UserDetail> details) {
        List<UserDetail> changedDetails;
        if (details != null && !details.isEmpty()) {
            changedDetails = new ArrayList<UserDetail>();
            for (UserDetail detail : details) {
                if (detail != null) {
                    // Change is judged by equals against the current entry before any merge:
                    // selfDetail for the self uid, otherwise detailCache.
                    boolean changed = true;
                    long uid = detail.getUid();
                    UserDetail oldDetail;
                    if (uid == model.selfUid) {
                        oldDetail = model.selfDetail;
                        if (detail.equals(model.selfDetail)) {
                            changed = false;
                        }
                    } else {
                        oldDetail = model.detailCache.get(uid);
                        if (detail.equals(oldDetail)) {
                            changed = false;
                        }
                    }
                    // An existing entry is filled in place and replaces detail, so the returned
                    // list and the notifications carry the cached instance. Example: for [A with
                    // uid 5 equal to its cached entry, B with uid 7 not cached], A is only filled,
                    // B is put into detailCache, and [B] is returned.
                    if (oldDetail != null) {
                        oldDetail.fill(detail);
                        detail = oldDetail;
                    } else if (uid == model.selfUid) {
                        model.selfDetail = detail;
                    } else {
                        model.detailCache.put(uid, detail);
                    }
                    if (changed) {
                        changedDetails.add(detail);
                    }
                }
            }
            // Only after the loop are changed details written to disk, announced and their
            // summaries merged; a null or empty input returns an immutable empty list without
            // touching disk.
            model.profileCache.updateDetail(changedDetails);
            for (UserDetail detail : changedDetails) {
                model.notifyDetailChanged(detail);
                model.mergeSummary(detail.getSummary());
            }
        } else {
            changedDetails = Collections.emptyList();
        }
        return changedDetails;
    }

    /**
     * Emits one SummaryRequest and passes it through FetchSummaryForced and then
     * FetchSummaryIfAbsent; the raw return type leaves item types unchecked for callers.
     */
    static Observable getCachedSummaryObservable(UserProfileModelImpl model, long uid, int policy) {
        return Observable.just(new SummaryRequest(uid, policy))
                .map(new FetchSummaryForced(model))
                .map(new FetchSummaryIfAbsent(model));
    }

    /**
     * Unlike cacheSummary, always writes the detail to disk, but notifies only when storeDetail
     * saw a change. mergeSummary then does its own equality check on the embedded summary, which
     * must be non-null because storeDetail stamps it.
     */
    static void cacheDetail(UserProfileModelImpl model, UserDetail detail) {
        boolean changed = model.storeDetail(detail);
        model.profileCache.updateDetail(detail);
        if (changed) {
            model.notifyDetailChanged(detail);
        }
        model.mergeSummary(detail.getSummary());
    }

    static void mergeSummaryFor(UserProfileModelImpl model, UserSummary summary) {
        model.mergeSummary(summary);
    }

    /**
     * Three outcomes: changed writes disk and notifies; unchanged with force writes disk only;
     * unchanged without force leaves just the timestamp refresh done by storeSummary.
     */
    static void cacheSummary(UserProfileModelImpl model, UserSummary summary, boolean force) {
        boolean changed = model.storeSummary(summary);
        if (!changed && !force) {
            if (StatLog.DEBUG) {
            }
        } else {
            model.profileCache.updateSummary(summary);
        }
        if (changed) {
            model.notifySummaryChanged(summary);
        }
    }

    /**
     * Called by SummaryRequestMapper when a request has no summary yet; the remote result is
     * wrapped with the same uid and policy.
     */
    static Observable fetchSummaryObservable(UserProfileModelImpl model, long uid, int policy) {
        return model.profileRemote.getSummary(uid)
                .map(new SummaryRequestWrapper(model, uid, policy));
    }

    static void notifyDetailChangedFor(UserProfileModelImpl model, UserDetail detail) {
        model.notifyDetailChanged(detail);
    }

    /**
     * Detail counterpart of getCachedSummaryObservable: DetailFetchForced runs before DetailFiller
     * on the single DetailRequest.
     */
    static Observable getCachedDetailObservable(UserProfileModelImpl model, long uid, int policy) {
        return Observable.just(new DetailRequest(uid, policy))
                .map(new DetailFetchForced(model))
                .map(new DetailFiller(model));
    }

    static boolean storeDetailFor(UserProfileModelImpl model, UserDetail detail) {
        return model.storeDetail(detail);
    }

    static Observable fetchDetailObservable(UserProfileModelImpl model, long uid, int policy) {
        return model.profileRemote.getDetail(uid)
                .map(new DetailRequestWrapper(model, uid, policy));
    }

    /**
     * Asks the framework synchronously for login info; Bundle.getLong yields 0 when the key is
     * absent. With selfUid 0, the self lookups emit null because uid <= 0 short-circuits; field
     * initializers have already run here.
     */
    public UserProfileModelImpl() {
        Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("msg_account_get_login_info");
        this.selfUid = result.getLong("ucid");
    }

    /**
     * Policy values are only passed through here and acted on by SummaryPolicySwitch: plain and
     * self lookups use 2, the override variant 1, the cache variant 3.
     */
    @Override
    public Observable<UserSummary> getSelfUserSummary() {
        return getUserSummaryOnPolicy(selfUid, 2);
    }

    @Override
    public Observable<UserDetail> getSelfUserDetail() {
        return getUserDetailOnPolicy(selfUid, 2);
    }

    @Override
    public Observable<UserSummary> getUserSummary(long uid) {
        return getUserSummaryOnPolicy(uid, 2);
    }

    @Override
    public Observable<UserSummary> getUserSummaryWithOverride(long uid) {
        return getUserSummaryOnPolicy(uid, 1);
    }

    /**
     * For uid <= 0, the null from getUserSummaryOnPolicy still goes through DefaultSummaryIfNull,
     * which receives this model and the uid.
     */
    @Override
    public Observable<UserSummary> getUserSummaryCache(long uid) {
        return getUserSummaryOnPolicy(uid, 3)
                .map(new DefaultSummaryIfNull(this, uid));
    }

    /**
     * Fallback for syncGetUserSummaryCache when neither memory nor disk has the user; it carries
     * only the uid, with blank rtId and nickname.
     */
    @NonNull
    static UserSummary createPlaceholderSummary(long uid) {
        UserSummary summary = new UserSummary();
        summary.setUid(uid);
        summary.setRtId("");
        summary.setNickname("");
        return summary;
    }

    /**
     * Mutable carrier for the summary chain; summary stays null until a step fills it, which is
     * what SummaryRequestMapper tests, and updateCache starts false.
     */
    static final class SummaryRequest {

        long uid;
        int policy;
        UserSummary summary;
        boolean updateCache = false;

        SummaryRequest(long uid, int policy) {
            this.uid = uid;
            this.policy = policy;
        }
    }


    /**
     * A non-positive uid returns a null item at once, without the io scheduler or any cache.
     * Otherwise subscription starts on an io thread, so the policy switch, cache sync and
     * extraction run off the caller's thread, and callers needing the main thread must observe on
     * it themselves.
     */
    @Override
    public Observable<UserSummary> getUserSummaryOnPolicy(final long uid, @PolicyDef final int policy) {
        if (uid <= 0) {
            return Observable.just(null);
        }
        return Observable.just(new SummaryRequest(uid, policy))
                .flatMap(new SummaryPolicySwitch(this))
                .map(new SummaryCacheSync(this))
                .map(new SummaryExtractor(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * uids are deduplicated first. Without force, each memory hit is added to summaries and
     * removed from uidSet, iterating the copy uidList so the set is not changed while being
     * iterated. Example: uids [3, 3, 8] with 3 in memory leave uidSet {8} and summaries [summary
     * 3]; with force, all of {3, 8} go on and summaries starts empty.
     */
    @Override
    public Observable<Collection<UserSummary>> getUserSummary(Collection<Long> uids, final boolean force) {
        Set<Long> uidSet = new HashSet<Long>(uids);
        List<UserSummary> summaries = new ArrayList<UserSummary>(uids.size());
        List<Long> uidList = new ArrayList<Long>(uidSet);
        if (!force) {
            for (long uid : uidList) {
                UserSummary summary = getUserSummaryFastCache(uid);
                if (summary != null) {
                    summaries.add(summary);
                    uidSet.remove(uid);
                }
            }
        }
        return Observable.just(new BatchSummaryRequest(uidSet, summaries, force))
                .map(new FillSummariesFromCache(this))
                .flatMap(new BatchSummaryFetcher(this))
                .map(new SummaryBatchResults(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Batch carrier: uids still to resolve, summaries already found, and the force flag.
     */
    static final class BatchSummaryRequest {

        Set<Long> uids;
        List<UserSummary> summaries;
        boolean force;

        BatchSummaryRequest(Set<Long> uids, List<UserSummary> summaries, boolean force) {
            this.uids = uids;
            this.summaries = summaries;
            this.force = force;
        }
    }


    /**
     * Blocking three-tier read that never returns null: memory without expiry eviction, then disk
     * via loadSummary with its exceptions swallowed, then a placeholder. It makes no network call,
     * and expired entries are still returned.
     */
    @Override
    @NonNull
    public UserSummary syncGetUserSummaryCache(long uid) {
        UserSummary summary = getCachedSummary(uid, false);
        if (summary != null) {
            if (StatLog.DEBUG) {
            }
        } else {
            try {
                summary = loadSummary(uid, false);
            } catch (Exception e) {
                if (StatLog.DEBUG) {
                }
            }
            if (summary != null) {
                if (StatLog.DEBUG) {
                }
            } else {
                summary = createPlaceholderSummary(uid);
            }
        }
        return summary;
    }

    @Override
    public Observable<UserDetail> getUserDetail(long uid) {
        return getUserDetailOnPolicy(uid, 2);
    }

    @Override
    public Observable<UserDetail> getUserDetailWithOverride(long uid) {
        return getUserDetailOnPolicy(uid, 1);
    }

    /**
     * Detail counterpart of getUserSummaryCache, using policy 3 and DefaultDetailIfNull.
     */
    @Override
    public Observable<UserDetail> getUserDetailCache(long uid) {
        return getUserDetailOnPolicy(uid, 3)
                .map(new DefaultDetailIfNull(this, uid));

    }

    /**
     * The embedded summary and equipment list let callers read them without null checks; the list
     * is Collections.emptyList, so adding to it throws UnsupportedOperationException.
     */
    @NonNull
    static UserDetail createPlaceholderDetail(long uid) {
        UserDetail detail = new UserDetail();
        UserSummary summary = new UserSummary();
        summary.setUid(uid);
        summary.setNickname("");
        summary.setRtId("");
        detail.setSummary(summary);
        detail.setEquipments(Collections.emptyList());
        return detail;
    }

    /**
     * Detail counterpart of SummaryRequest; detail stays null until a step fills it.
     */
    static final class DetailRequest {

        long uid;
        int policy;
        UserDetail detail;
        boolean updateCache = false;

        DetailRequest(long uid, int policy) {
            this.uid = uid;
            this.policy = policy;
        }
    }

    /**
     * Same shape as getUserSummaryOnPolicy, with DetailPolicySwitch, DetailCacheStore and
     * DetailExtractor as the steps.
     */
    @Override
    public Observable<UserDetail> getUserDetailOnPolicy(final long uid, @PolicyDef final int policy) {
        if (uid <= 0) {
            return Observable.just(null);
        }
        return Observable.just(new DetailRequest(uid, policy))
                .flatMap(new DetailPolicySwitch(this))
                .map(new DetailCacheStore(this))
                .map(new DetailExtractor(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same tiers as syncGetUserSummaryCache; loadDetail puts a disk hit for the self uid into
     * selfDetail rather than detailCache.
     */
    @Override
    @NonNull
    public UserDetail syncGetUserDetailCache(long uid) {
        long startTime = System.currentTimeMillis();
        UserDetail detail = getCachedDetail(uid, false);
        if (detail != null) {
            if (StatLog.DEBUG) {
            }
        }
        if (detail == null) {
            try {
                detail = loadDetail(uid, false);
                if (detail != null) {
                    if (StatLog.DEBUG) {
                    }
                }
            } catch (Exception e) {
                if (StatLog.DEBUG) {
                }
            }
        }
        if (detail == null) {
            detail = createPlaceholderDetail(uid);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (StatLog.DEBUG) {
        }
        return detail;
    }

    /**
     * The remote result is passed to SummaryCacheStore on the io scheduler before reaching the
     * subscriber.
     */
    @Override
    public Observable<UserSummary> checkSummary(long uid, String rtId, int channelId) {
        return profileRemote.checkSummary(uid, rtId, channelId)
                .map(new SummaryCacheStore(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the nickname, avatar URL and gender from summary; nothing is cached here.
     */
    @Override
    public Observable<Boolean> initUserSummary(long uid, UserSummary summary, String ownerRtId, int channelId) {
        if (summary == null) {
            return Observable.just(false);
        }
        return profileRemote.initSummary(uid, ownerRtId, summary.getNickname(), summary.getAvatarUrl(), summary.getGender(), channelId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Memory-only and non-evicting; for the self uid it answers only from selfDetail, so it
     * returns null until that is set.
     */
    @Override
    public UserSummary getUserSummaryFastCache(long id) {
        return getCachedSummary(id, false);
    }

    final UserSummary getCachedSummary(long uid, boolean evictExpired) {
        UserSummary summary;
        synchronized (summaryLock) {
            if (selfUid == uid) {
                if (selfDetail == null) {
                    return null;
                }
                summary = selfDetail.getSummary();
            } else {
                summary = summaryCache.get(uid);
            }
            // With evictExpired, an entry older than 12 hours is evicted and null returned; for the
            // self user this drops the whole selfDetail.
            if (evictExpired && summary != null && isSummaryExpired(summary)) {
                if (selfUid == uid) {
                    synchronized (detailLock) {
                        // Re-checked under detailLock, since storeDetail, which holds only that
                        // lock, may replace selfDetail between the first check and here.
                        if (selfDetail != null && selfDetail.getSummary() != null
                                && isSummaryExpired(selfDetail.getSummary())) {
                            selfDetail = null;
                        }
                    }
                } else {
                    summaryCache.remove(uid);
                }
                summary = null;
            }
            return summary;
        }
    }

    @Override
    public UserDetail getUserDetailFastCache(long id) {
        return getCachedDetail(id, false);
    }

    final UserDetail getCachedDetail(long uid, boolean evictExpired) {
        UserDetail detail;
        synchronized (detailLock) {
            if (selfUid == uid) {
                detail = selfDetail;
            } else {
                detail = detailCache.get(uid);
            }
            // With evictExpired, details older than 12 hours are evicted the same way.
            if (evictExpired && detail != null && isDetailExpired(detail)) {
                if (selfUid == uid) {
                    selfDetail = null;
                } else {
                    detailCache.remove(uid);
                }
                detail = null;
            }
            return detail;
        }
    }

    /**
     * Fire-and-forget: returns at once, while SummaryChangeDetector runs on an io thread and
     * ReloadLogSubscriber receives the outcome.
     */
    @Override
    public void updateUserSummaryCache(@NonNull UserSummary data) {
        Observable<?> observable = Observable.just(data)
                .map(new SummaryChangeDetector(this))
                .subscribeOn(Schedulers.io());
        observable.subscribe(new ReloadLogSubscriber(this));
    }

    /**
     * With no subscribeOn, Observable.just emits on the caller's thread and DetailPostProcessor
     * runs there; observeOn then moves DetailSaveAndNotify onto an io thread. A null detail
     * returns without work despite the annotation.
     */
    @Override
    public void updateUserDetailCache(@NonNull UserDetail detail) {
        if (detail == null) {
            return;
        }
        Observable<?> observable = Observable.just(detail)
                .map(new DetailPostProcessor(this))
                .observeOn(Schedulers.io())
                .map(new DetailSaveAndNotify(this, detail));
        observable.subscribe(new RefreshLogSubscriber(this));
    }

    /**
     * The whole list is handed to MergedListNonEmpty on an io thread, and the result goes to
     * UpdateLogSubscriber.
     */
    @Override
    public void updateUserDetailCache(List<UserDetail> details) {
        Observable<?> observable = Observable.just(details)
                .map(new MergedListNonEmpty(this))
                .subscribeOn(Schedulers.io());
        observable.subscribe(new UpdateLogSubscriber(this));
    }

    /**
     * Acts only when the uid differs, clearing selfDetail so the previous user's detail is not
     * served for the new one. Example: from 5 to 9 sets selfUid 9 and refreshes 9 with policy 4;
     * from 5 to 0 sets 0 and skips the refresh.
     */
    @Override
    public void notifySelfUserChange(long uid) {
        if (selfUid != uid) {
            selfUid = uid;
            selfDetail = null;
            if (uid != 0) {
                notifyUserInfoChange(selfUid);
            }
        }
    }

    /**
     * Subscribes at once to a policy-4 detail lookup with SilentSubscriber; a non-positive uid
     * just emits null.
     */
    @Override
    public void notifyUserInfoChange(long userId) {
        Observable<?> observable = getUserDetailOnPolicy(userId, 4);
        observable.subscribe(new SilentSubscriber(this));
    }

    /**
     * beginBatch and endBatch only delegate to profileCache; no batch state is kept here.
     */
    @Override
    public void beginBatch() {
        profileCache.beginBatch();
    }

    @Override
    public void endBatch() {
        profileCache.endBatch();
    }

    @Override
    public void registerOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void unregisterOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            changeListeners.remove(listener);
        }
    }

    /**
     * Merges newSummary into the entry for its uid under summaryLock and reports whether equals
     * saw a difference. A changed entry is filled in place, and an unchanged one only gets the new
     * timestamp, restarting its 12-hour expiry. A missing one is stored as newSummary, into an
     * existing selfDetail for the self uid or into summaryCache otherwise.
     */
    private boolean storeSummary(UserSummary newSummary) {
        boolean summaryChanged = false;
        long uid = newSummary.getUid();
        UserSummary oldSummary = null;
        synchronized (summaryLock) {
            if (uid == selfUid) {
                if (selfDetail != null) {
                    oldSummary = selfDetail.getSummary();
                    if (!newSummary.equals(oldSummary)) {
                        summaryChanged = true;
                    }
                } else {
                    summaryChanged = true;
                }
            } else {
                oldSummary = summaryCache.get(uid);
                if (!newSummary.equals(oldSummary)) {
                    summaryChanged = true;
                }
            }
            // 更新时间记录
            long now = System.currentTimeMillis();
            newSummary.setLastUpdateTime(now);

            if (oldSummary != null) {
                if (summaryChanged) {
                    oldSummary.fill(newSummary);
                } else {
                    oldSummary.setLastUpdateTime(now);
                }
            } else {
                if (uid == selfUid) {
                    if (selfDetail != null) {
                        selfDetail.setSummary(newSummary);
                    }
                } else {
                    summaryCache.put(uid, newSummary);
                }
            }
            return summaryChanged;
        }
    }

    /**
     * Looks only in summaryCache, without a lock or timestamp. A cached entry that differs is
     * filled and announced as the cached instance; with no entry, newSummary is announced but not
     * put in the cache.
     */
    private void mergeSummary(UserSummary newSummary) {
        UserSummary oldSummary = summaryCache.get(newSummary.getUid());
        boolean changed = false;
        if (oldSummary != null) {
            if (!oldSummary.equals(newSummary)) {
                changed = true;
                oldSummary.fill(newSummary);
            }
        } else {
            changed = true;
            oldSummary = newSummary;
        }
        if (changed) {
            notifySummaryChanged(oldSummary);
        }
    }

    /**
     * Detail counterpart of storeSummary under detailLock; it also stamps the embedded summary, so
     * newDetail.getSummary() must not be null.
     */
    private boolean storeDetail(UserDetail newDetail) {
        boolean changed = false;
        long uid = newDetail.getUid();
        synchronized (detailLock) {
            UserDetail oldDetail;

            if (uid == selfUid) {
                oldDetail = selfDetail;
                if (!newDetail.equals(selfDetail)) {
                    changed = true;
                }
            } else {
                oldDetail = detailCache.get(uid);
                if (!newDetail.equals(oldDetail)) {
                    changed = true;
                }
            }
            // 更新时间记录
            long now = System.currentTimeMillis();
            newDetail.setLastUpdateTime(now);
            newDetail.getSummary().setLastUpdateTime(now);

            if (oldDetail != null) {
                if (changed) {
                    oldDetail.fill(newDetail);
                } else {
                    oldDetail.setLastUpdateTime(now);
                    oldDetail.getSummary().setLastUpdateTime(now);
                }
            } else {
                if (uid == selfUid) {
                    selfDetail = newDetail;
                } else {
                    detailCache.put(uid, newDetail);
                }
            }
            return changed;
        }
    }

    final UserSummary loadSummary(long uid, boolean evictExpired) {
        UserSummary summary = profileCache.loadSummary(uid);
        // Under evictExpired, expired disk entries return null and are not put in memory.
        if (evictExpired && summary != null && isSummaryExpired(summary)) {
            summary = null;
        } else if (summary != null) {
            summaryCache.put(uid, summary);
        }
        return summary;
    }

    /**
     * Disk hits go to selfDetail for the self uid and to detailCache otherwise; under
     * evictExpired, an expired one is returned as null and not kept.
     */
    final UserDetail loadDetail(long uid, boolean evictExpired) {
        UserDetail detail = profileCache.loadDetail(uid);
        if (evictExpired && detail != null && isDetailExpired(detail)) {
            detail = null;
        } else if (detail != null) {
            if (selfUid == uid) {
                selfDetail = detail;
            } else {
                detailCache.put(uid, detail);
            }
        }
        return detail;
    }

    /**
     * Expired only when strictly older than 43,200,000 ms: an entry stamped 13 hours ago
     * (46,800,000 ms) is expired, while one stamped exactly 12 hours ago is not.
     */
    private static boolean isDetailExpired(UserDetail detail) {
        return (System.currentTimeMillis() - detail.getLastUpdateTime()) > 12l * 3600l * 1000l;// 12小时过期
    }

    private static boolean isSummaryExpired(UserSummary summary) {
        return (System.currentTimeMillis() - summary.getLastUpdateTime()) > 12l * 3600l * 1000l;// 12小时过期
    }

    /**
     * Posts a SummaryListenerNotifier to the main thread, so listeners run later rather than
     * inside the caller's call.
     */
    final void notifySummaryChanged(UserSummary newSummary) {
        ThreadDispatcher.postToMain((new SummaryListenerNotifier(this, newSummary)));
    }

    private void notifyDetailChanged(UserDetail newDetail) {
        ThreadDispatcher.postToMain(new DetailListenerNotifier(this, newDetail));
    }
}
