/* Stand-in for the network SDK's (anet.channel) log: writes to android.util.Log, with the key/value
 * arguments appended as "k:v". */
package anet.channel.util;

import android.util.Log;

/**
 * isPrintLog checks the awcn tag at level plus two; a trailing key with no value is dropped.
 */
public final class ALog {
    private static boolean useTlog = true;

    private ALog() {
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static boolean isPrintLog(int level) {
        return Log.isLoggable("awcn", level + 2);
    }

    public static void debug(String msg, String seq, Object... kv) {
        Log.d("awcn", format(msg, seq, kv));
    }

    public static void info(String tag, String msg, String seq, Object... kv) {
        Log.i(tag, format(msg, seq, kv));
    }

    private static String format(String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append('[').append(seq).append("] ");
        }
        if (msg != null) {
            sb.append(msg);
        }
        for (int i = 0; kv != null && i + 1 < kv.length; i += 2) {
            sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
        }
        return sb.toString();
    }
}
