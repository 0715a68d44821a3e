/*
 * Sends hot patch events under the fixed category act_hotpatch to an IMonitor when one is set, and
 * otherwise buffers them as strings.
 */
package cn.brivovia.hotpatch;

import java.util.ArrayList;
import java.util.List;

/**
 * hotpatch事件打点
 * 
 */
public final class HotpatchStats {

    public static boolean enabled = false;

    public static String hotpatchPathKey = "key_hotpatch_path";

    public static String hotpatchAction = "cn.brivovia.gamemanager.hotpatch.action";

    /**
     * 监控接口的实例
     */
    private static IMonitor monitor = null;

    /**
     * 监控接口未设置时，缓存待打的点
     */
    private static List<String> pendingEvents = new ArrayList<String>();

    /**
     * 记录2个维度的信息，KEY:EV,VALUE弹性针对不同的KEY，传入不同的值<br>
     * 这里在try/catch异常时也会记录
     * 
     * @param ev
     * @param value
     */
    public static void recordEvent(String ev, String value) {
        // Buffered entries join event and value with a pipe, so hotpatch_extract_file and failed2
        // become hotpatch_extract_file|failed2.
        if (monitor != null) {
            monitor.statEv("act_hotpatch", ev, value);
        } else {
            // 监控接口还未设置时，先缓存记录
            pendingEvents.add(ev + "|" + value);
        }
    }
}
