/*
 * Keeps one bound view in step with the download and booking state of one game. setGamePkg asks
 * the framework for the game's current state, and the answer arrives through GamePkgQueryListener
 * and DownloadStateTask, which store it as uiData. After onCreate, NotifyReceiver updates uiData
 * from download and unzip notifications, and a DownloadEventListener records a successful booking.
 * Each path writes state and calls setDownloadState only when state differs from lastState.
 * performAction turns a click into the download, pause, install, unzip, open or booking call that
 * fits state, and onDestroyed removes the registrations.
 */
package com.ct.rantu.business.download.widget;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.DownloadStatFactory;
import com.ct.rantu.business.download.api.model.noah_game_biz.gzone.AppointGameDownloadRequest;
import com.ct.rantu.business.download.api.service.noah_game_biz.GzoneServiceProvider;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.result.GameIdResult;
import com.ct.rantu.business.download.result.GameSuccessResult;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.maso.NetworkLoader;

import rx.Subscription;

/**
 * 下载管理的UI代理类，用于接收下载消息中心的通知，并转发给View并更新其显示，使得绑定的View可以根据下载进度变化而更新
 */
public final class DownloadViewProxy {

    /**
     * 该下载View绑定的游戏下载包对象
     */
    GamePkg gamePkg;
    /**
     * 预约状态，1 已预约，0 未预约
     */
    int appointFlag;

    /**
     * 游戏包绑定的下载进度信息，此数据对象，除了在查询游戏状态时设置，的其他消息通知的状态，都会在此对象中更新值，也就是调用{@link #setGamePkg}后，此对象才会被赋值
     */
    public DownloadGameUIData uiData;
    
    /**
     * 当前的下载状态
     */
    int state = -1;
    
    /**
     * 上一次的下载状态
     */
    int lastState = -1;

    /**
     * 下载状态变化监听器
     */
    private final NotifyReceiver notifyReceiver = new NotifyReceiver();

    /**
     * The GameSuccessResult subscription made in onCreate; onDestroyed unsubscribes it so the
     * listener stops updating this proxy.
     */
    private Subscription eventSubscription;

    /**
     * 绑定的下载View需要能够接受并显示状态变化
     */
    IDownloadView view;

    /**
     * Collects the booking request subscriptions made in appointGame so that onDestroyed can
     * cancel any request still in flight.
     */
    private AppointGameHelper appointHelper = new AppointGameHelper();

    /**
     * 构造方法
     * 
     * @param view IDownloadView
     *            绑定的下载View需要能够接受并显示状态变化
     */
    public DownloadViewProxy(IDownloadView view) {
        // Receives every label and progress update; DownloadButton passes itself here from init.
        this.view = view;
    }

    /**
     * 设置需要显示下载进度的游戏包对象
     *
     * @param gamePkg GamePkg 绑定下载进度信息的游戏信息
     * @param appointFlag 预约状态，1 已预约，0 未预约
     */
    public final void setGamePkg(GamePkg gamePkg, int appointFlag) {
        // Stored before the query is sent so the result task and notifications can read them. A
        // later call replaces them, while uiData keeps the previous game's data until the new
        // query answers.
        this.gamePkg = gamePkg;
        this.appointFlag = appointFlag;
        // With a null game no query is sent, and performAction then returns early because gamePkg
        // is null.
        if (gamePkg != null) {
            // 查询游戏的下载进度显示状态信息
            GamePkgQueryListener resultListener = new GamePkgQueryListener(this);
            Bundle bundle = new BundleBuilder().putParcelable("key_game", gamePkg).bundle;
            // The answer comes back through GamePkgQueryListener.onResult, which posts it to the
            // main thread and drops a result that has no key_download_ui_data.
            Framework.getInstance().getEnvironment().sendMessageForResult("msg_query_game_download_info", bundle, resultListener);
        }
    }

    /**
     * 点击事件后，执行预约、下载、暂停等操作
     */
    public final void performAction(String from) {
        // Clicks made before the query result arrives, or while no game is bound, do nothing.
        if (uiData == null) return;
        if (gamePkg == null) return;
        // Dispatches on the last recorded state, which matches the label DownloadButton shows for
        // it. States without a case, such as 0, 2, 15, 19 or 1002, take no action.
        switch (state) {
            // States 1 and 3 both start a fresh download with the first flag false.
            case 1:
                DownloadMessenger.startDownload(gamePkg, false,
                        DownloadStatFactory.createDownloadStat(
                                String.valueOf(gamePkg.gameId), "game_down", from, "xz"));
                break;
            case 3:
                DownloadMessenger.startDownload(gamePkg, false,
                        DownloadStatFactory.createDownloadStat(
                                String.valueOf(gamePkg.gameId), "game_down", from, "xz"));
                break;
            case 4:
                // 续传校验失败，重新继续下载
                DownloadMessenger.resumeDownload(gamePkg, uiData);
                break;
            case 10:
                // 暂停下载
                DownloadMessenger.pauseDownload(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 11:
                DownloadMessenger.pauseDownload(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 12:
                // 继续下载
                DownloadMessenger.resumeDownload(gamePkg, uiData);
                break;
            case 13:
                // A game with a data package is unzipped instead of installed here; state 20,
                // reached after the unzip completes, then installs the APK.
                if (!gamePkg.hasDataPkg()) {
                    DownloadMessenger.installApkForeground(gamePkg.gameId, gamePkg.getPkgName(), gamePkg.getVersionCode(), gamePkg.getPkgId());
                } else {
                    DownloadMessenger.unzipPkg(gamePkg.gameId, gamePkg.getPkgName());
                }
                break;
            // The error state 14 resumes the existing task with the current uiData, the same call
            // used for pause (12) and for the resume-check failure (4).
            case 14:
                DownloadMessenger.resumeDownload(gamePkg, uiData);
                break;
            // An unzip failure (17) runs the unzip again.
            case 17:
                DownloadMessenger.unzipPkg(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 20:
                DownloadMessenger.installApkForeground(gamePkg.gameId, gamePkg.getPkgName(), gamePkg.getVersionCode(), gamePkg.getPkgId());
                break;
            case 30:
                DownloadMessenger.openApp(gamePkg.getPkgName(), gamePkg.gameId, DownloadStatFactory.createDownloadStat(
                        String.valueOf(gamePkg.gameId), "game_open", from, ""));
                break;
            // Makes the same start call as state 1, but with the first flag true and a different
            // statistics tag.
            case 31:
                DownloadMessenger.startDownload(gamePkg, true,
                        DownloadStatFactory.createDownloadStat(
                                String.valueOf(gamePkg.gameId), "game_down", from, "gx"));
                break;
            // Only the unbooked state starts a booking. The booked state 1002 falls to default, so
            // clicking it again sends nothing.
            case 1001:
                // 点击 “预约”，执行预约游戏
                appointGame(gamePkg.gameId);
                break;
            default:

                break;
        }
    }

    /**
     * Starts the booking without blocking: the network call runs on the io scheduler,
     * AppointGameFilter maps the response, and the outcome reaches AppointResultListener on the ui
     * scheduler through AppointGameSubscriber.
     */
    private void appointGame(int gameId) {
        // 1. 执行预约流程
        AppointResultListener resultListener = new AppointResultListener(this);
        AppointGameDownloadRequest request = new AppointGameDownloadRequest();
        ((AppointGameDownloadRequest.Data) request.data).gameId = gameId;
        Subscription subscription = NetworkLoader.forceNetwork((NGExecutorCall) GzoneServiceProvider.INSTANCE.gzoneService.appointGameDownload(request))
                .map(new AppointGameFilter(appointHelper)).subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .subscribe(new AppointGameSubscriber(appointHelper, resultListener));
        // Kept so that onDestroyed can cancel the request, after which no toast or success event
        // follows. The statistics event below is committed as soon as the request is issued,
        // whatever its outcome.
        appointHelper.subscriptions.add(subscription);

        // 2. 上报统计
        AcLog.newEvent("game_book").setAction("download").setItemType("gid")
                .setItemId(String.valueOf(gameId)).commit();
    }

    /**
     * 根据下载进度，生命周期绑定到{@link IDownloadView}, 加入消息通知中心中，用于在游戏的下载进度在变化时，更新对应的游戏图标显示, 进行前台UI刷新显示等
     */
    final class NotifyReceiver implements INotify {
        
        /**
         * 接收到消息，并通知绑定的{@link IDownloadView}进行刷新
         * 
         * @param notification Notification
         */
        @Override
        public final void onNotify(Notification2 notification) {
            // Bundle.getInt returns 0 for a missing key, so a notification that carries only a
            // package name can still match by name, because the filter below accepts either match.
            int gameId = notification.extras.getInt("key_game_id");
            String pkgName = notification.extras.getString("key_game_pkg");
            
            // 通过包名或游戏id来确定是该下载View绑定的游戏下载任务
            boolean filter = gamePkg != null && uiData != null && (uiData.pkgName.equals(pkgName) || uiData.gameId == gameId);
            // Until the query result sets uiData, or while no game is bound, every notification is
            // ignored.
            if (filter) {
                if (StatLog.DEBUG) {
                    new StringBuilder("DownloadViewProxy### game:").append(uiData.gameName).append(" notification:")
                            .append(notification.mId);
                }
                
                // The payload is optional. Only the progress cases copy its progress and sizes,
                // and its message is copied only when the state changes.
                DownloadGameUIData data = (DownloadGameUIData) notification.extras.getParcelable("key_download_ui_data");
                // Each case writes a new downloadState into the shared uiData. The prepare,
                // download-complete, unzip-prepare and unzip-complete cases also set or keep
                // progress and push it to the view right away, because the code below only calls
                // setDownloadState.
                switch (notification.mId) {
                    case "notification_download_check":
                        // 开始下载校验
                        uiData.downloadState = 2;
                        uiData.progress = 0.0F;
                        break;
                    case "notification_download_check_fail":
                        // 下载校验失败
                        uiData.downloadState = 3;
                        break;
                    case "notification_resume_check_fail":
                        uiData.downloadState = 4;
                        break;
                    case "notification_download_prepare":
                        // 下载准备开始
                        uiData.downloadState = 10;
                        view.setProgress(uiData);
                        break;
                    case "notification_download_queue":
                        // 加入下载队列
                        uiData.downloadState = 19;
                        break;
                    case "notification_download_complete":
                        // 下载完成
                        uiData.downloadState = 13;
                        uiData.progress = 100.0F;
                        view.setProgress(uiData);
                        break;
                    case "notification_install_complete":
                        uiData.installed = true;
                        uiData.downloadState = 30;
                        break;
                    // Progress ticks keep state 11, so after the first tick only setProgress runs
                    // and the label is not rebuilt. A tick without data changes nothing visible.
                    case "notification_download_ing":
                        uiData.downloadState = 11;
                        if (data != null) {
                            uiData.progress = data.progress;
                            uiData.totalSize = data.totalSize;
                            uiData.downloadedSize = data.downloadedSize;
                            view.setProgress(uiData);
                        }
                        break;
                    case "notification_download_error":
                        // 下载失败
                        uiData.downloadState = 14;
                        break;
                    case "notification_download_pause":
                        // 下载暂停
                        uiData.downloadState = 12;
                        break;
                    case "notification_download_delete":
                        // After deletion, a game with a package name returns to state 1, the
                        // download label; otherwise it returns to 0, the disabled no-package
                        // label. Unlike the query path, 0 here is not turned into a booking state.
                        uiData.downloadState = gamePkg.hasPkgName() ? 1 : 0;
                        uiData.progress = 0.0F;
                        break;
                    case "notification_unzip_error":
                        // 解压失败
                        uiData.downloadState = 17;
                        break;
                    case "notification_unzip_queue":
                        uiData.downloadState = 21;
                        break;
                    case "notification_unzip_prepare":
                        // 开始解压
                        uiData.downloadState = 15;
                        uiData.progress = 0.0F;
                        view.setProgress(uiData);
                        break;
                    case "notification_unzip_ing":
                        uiData.downloadState = 16;
                        if (data != null) {
                            uiData.progress = data.progress;
                            uiData.totalSize = data.totalSize;
                            uiData.downloadedSize = data.downloadedSize;
                            view.setProgress(uiData);
                        }

                        break;
                    case "notification_unzip_complete":
                        // 解压完成
                        uiData.downloadState = 20;
                        uiData.progress = 100.0F;
                        view.setProgress(uiData);
                        break;
                    case "notification_uninstall_complete":
                        uiData.installed = false;
                        // Applies the same 1-or-0 rule as deletion, after clearing installed.
                        uiData.downloadState = gamePkg.hasPkgName() ? 1 : 0;
                        break;
                    // Leaves downloadState unchanged and only broadcasts the game id on the
                    // RxEventBus, so the check below finds no new state.
                    case "notification_new_task":
                        RxEventBus.getInstance().post(new GameIdResult(gamePkg.gameId));
                        break;
                    default:
                        break;
                }
                // state and lastState both start at -1, which none of these cases writes. The
                // first notification handled after the query result therefore refreshes the label,
                // unless it repeats the state the query already showed.
                state = uiData.downloadState;
                
                // Only a change reaches setDownloadState, with animation on. For example, pause
                // (12) followed by a progress tick (11) refreshes once, and further 11 ticks do
                // not.
                if (state != lastState) {
                    if (data != null) {
                        uiData.message = data.message;
                    }
                    view.setDownloadState(uiData, true);
                    lastState = state;
                }
            }
        }
    }

    /**
     * Registers notifyReceiver for the eighteen notification names handled above and subscribes a
     * DownloadEventListener for booking success. Each call creates a new event subscription and
     * keeps only the newest one in eventSubscription, which is the one onDestroyed unsubscribes.
     */
    public final void onCreate() {
        // 初始化监听函数，并接收下载进度变化
        Framework.getInstance().getEnvironment().registerNotification("notification_download_check", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_check_fail", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_prepare", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_queue", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_install_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_ing", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_error", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_pause", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_delete", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_error", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_queue", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_prepare", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_ing", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_uninstall_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_resume_check_fail", notifyReceiver);
        Framework.getInstance().getEnvironment().registerNotification("notification_new_task", notifyReceiver);

        // 监听预约成功的事件
        eventSubscription = RxEventBus.getInstance()
                .observeEvents(GameSuccessResult.class).subscribe(new DownloadEventListener(this));
    }

    /**
     * 页面销毁时, 取消下载状态的监听
     */
    public final void onDestroyed() {
        // 解除下载进度变化监听
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_check", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_check_fail", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_prepare", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_queue", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_install_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_ing", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_error", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_pause", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_delete", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_error", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_queue", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_prepare", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_ing", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_uninstall_complete", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_resume_check_fail", notifyReceiver);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_new_task", notifyReceiver);

        // The same eighteen names registered in onCreate are removed above, so notifications sent
        // after this point no longer reach notifyReceiver.
        if (eventSubscription != null) {
            if (!eventSubscription.isUnsubscribed()) {
                eventSubscription.unsubscribe();
            }
        }

        // clear cancels the pending requests but keeps the holder open, so a booking made after
        // the next onCreate still gets its result.
        if (appointHelper.subscriptions != null) {
            if (!appointHelper.subscriptions.isUnsubscribed()) {
                appointHelper.subscriptions.clear();
            }
        }
    }
}
