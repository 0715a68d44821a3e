/*
 * Static helpers that log homepage analytics through AcLog. One logs an rtrec_click event keyed by
 * game id with tagType and operating arguments, and the other logs a btn_checkuser event keyed by
 * user id with no arguments.
 */
package com.ct.rantu.business.homepage.index.stat;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 首页推荐数据埋点统计
 */
public final class IndexTracker {

    // 首页推荐数据点击内容埋点事件统计
    public static void reportItemClick(int tagType, int gameId, String operating) {
        Map<String, String> args = new HashMap<>();
        // tagType is stored as text, and operating is stored as given.
        args.put("tagType", String.valueOf(tagType));
        args.put("operating", operating);
        AcLog.newEvent("rtrec_click")
                .page("homepage")
                .idType("gid")
                .idValue(String.valueOf(gameId))
                .args(args)
                .commit();
    }

    // 首页推荐列表点击用户个人主页埋点统计
    public static void reportUserClick(long uid) {
        AcLog.newEvent("btn_checkuser")
                .page("homepage")
                .idType("uid")
                .idValue(String.valueOf(uid))
                .noArgs()
                .commit();
    }
}
