/*
 * Static state that drives the app-launch pullup. init caches the pullup URL from the package
 * once, pullupObservable preloads its target page, and handleIntent decides the pullup source,
 * routes to the target and reports it. Source 1 is the package pullup, which fires at most once
 * per version because the flag is set right after it runs. Source 2 is a share link in the
 * "url_jump_target" extra and source 3 is a share link in the intent data. Routing is guarded by
 * inRouting, so a nested call reports 100 instead of routing again.
 */
package com.ct.rantu.business.pullup;

import android.content.Context;
import android.content.Intent;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.libraries.router.PageRouter;
import com.ct.rantu.libraries.router.RouterUtils;

import rx.Observable;

/**
 * 拉活相关代码管理类
 */
public final class PullupManager {

    private static final String PREFIX_PULLUP = "sp_q_download_pullup";
    private static final String SP_MAIN = "app_main";
    /**
     * Read by PullupCheckOnSubscribe and stays null when init finds no URL or the pullup was
     * already shown.
     */
    static String pullupUrl;

    /**
     * 拉活的来源
     */
    private static int pullupSource = 0;
    /**
     * Null until setStatListener runs; routing still happens without it, only the stat callback is
     * skipped.
     */
    private static PullupStatListener statListener;

    /**
     * True only while PageRouter.routeTo is running; tryRoute uses it to refuse nested routing.
     */
    public static boolean inRouting = false;

    public static void setStatListener(PullupStatListener listener) {
        statListener = listener;
    }

    /**
     * A null result is not cached, so a later init call repeats the package lookup.
     */
    public static void init(Context context) {
        if (pullupUrl == null) {
            pullupUrl = PullupHelper.getPullupUrl(context);
        }
    }

    /**
     * 是否符合拉活标准，且拉活动作未执行过
     *
     * @return 是否需要执行拉活
     */
    static boolean shouldPullup(Context context) {
        // The flag is checked again here because handleIntent sets it without clearing pullupUrl.
        return pullupUrl != null && !PullupHelper.hasShownPullup(context);
    }

    /**
     * 进入应用时，检查拉活状态
     *
     * @return Observable
     */
    public static Observable<Void> pullupObservable(Context context) {
        // Nothing runs until subscription, and each subscriber repeats the check and preload.
        return Observable.create(new PullupCheckOnSubscribe(context));
    }

    /**
     * 统计拉活的触发来源
     *
     * @param context 当前Activity
     * @param intent  程序入口Intent
     * @return 是否执行了拉活跳转
     */
    public static boolean handleIntent(Context context, Intent intent) {
        String targetUrl;

        // 判断是否符合拉活条件
        if (shouldPullup(context)) {

            // Set before reportPullup, because the stat callback reads the current source.
            pullupSource = 1;

            // 统计拉活触发的动作
            reportPullup(pullupUrl);

            // 标记拉活的触发标记
            final String spKey = PREFIX_PULLUP + VersionInfo.getVersion();
            // Routing and reporting run before this write, and a routing exception is caught in
            // tryRoute, so the flag is still set; apply writes asynchronously.
            context.getSharedPreferences(SP_MAIN, Context.MODE_PRIVATE).edit().putBoolean(spKey, true).apply();

        } else {
            // 获取外部第三方拉活的动作

            if (RouterUtils.isShareLink(targetUrl = intent.getStringExtra("url_jump_target"))) {

                // The extra is checked before the intent data, so a share link in both reports
                // source 2.
                pullupSource = 2;

            } else if (RouterUtils.isShareLink(targetUrl = intent.getDataString())) {

                // targetUrl now holds the data string, which is why the else branch resets it to
                // null.
                pullupSource = 3;

            } else {

                // 没有外部拉活动作
                targetUrl = null;
            }

            // 如果获取到外部拉活的动作，统计
            if (targetUrl != null) {
                // The external link is routed and reported, but no shown flag is written, so it
                // can trigger again on each launch.
                reportPullup(targetUrl);
            } else {
                // 没有拉活动作
                return false;
            }

        }
        return true;
    }

    /**
     * 统计拉活动作
     *
     * @param target 拉活的结果页面
     */
    private static void reportPullup(String target) {
        // The route result code is passed to the listener unchanged, including 100 and 101 from
        // tryRoute.
        int exeCode = tryRoute(target);

        if (statListener != null) {
            statListener.statPullupAction(pullupSource, target, exeCode);
        }

    }

    /**
     * 执行拉活的结果页面跳转
     *
     * @param targetUrl 结果页面的url
     * @return 拉活服务的执行情况：跳转的结果，跳转中为100，异常为101
     */
    private static int tryRoute(String targetUrl) {
        int exeCode;
        // Example: if routing synchronously re-enters handleIntent, the inner call returns 100 and
        // the outer route carries on.
        if (!inRouting) {
            inRouting = true;
            try {
                exeCode = PageRouter.routeTo(null, targetUrl);
            } catch (Exception e) {
                // 101 marks a routing exception, so the stat event still records a failed attempt.
                exeCode = 101;
                StatLog.e();
            } finally {
                // Reset in finally so a throwing route does not block every later route.
                inRouting = false;
            }
            return exeCode;
        }
        return 100;
    }
}
