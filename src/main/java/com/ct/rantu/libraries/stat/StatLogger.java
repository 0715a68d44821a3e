package com.ct.rantu.libraries.stat;

import java.util.Map;

/**
 * 埋点接口。
 */
public interface StatLogger {

    /**
     * 计时型埋点
     */
    void logTimingStat(String pos, String type, Map<String, String> values, String extras);
}
