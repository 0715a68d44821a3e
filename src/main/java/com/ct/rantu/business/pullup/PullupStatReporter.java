/*
 * Logs each pullup as an "apulup_ac" event with the source as "typ" and the route result as "cde".
 * The target goes into "trgt" unless exeCode is 1; for example, source 3 with code 1 logs only
 * cde=1.
 */
package com.ct.rantu.business.pullup;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;
import java.util.Map;

public final class PullupStatReporter implements PullupStatListener {
    @Override
    public final void statPullupAction(int source, String target, int exeCode) {
        // 埋点：跳转动作
        Map<String, String> map = new HashMap<>();
        map.put("cde", String.valueOf(exeCode));
        if (exeCode != 1) {
            map.put("trgt", target);
        }
        AcLog.newEvent("apulup_ac")
                .setCategory("tech_android")
                .setKey("typ").setValue(String.valueOf(source))
                .addParams(map)
                .commit();
    }
}
