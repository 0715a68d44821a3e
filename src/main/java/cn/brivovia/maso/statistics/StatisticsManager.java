/*
 * Buffers StatRecord entries in a shared list and passes them, as strings, to an
 * IMasoStatisticsHelper either when the buffer reaches uploadThreshold or on the timer started by
 * startUploadTimer. configure sets the helper and the limits. refreshNetwork, called on
 * connectivity changes, re-reads the network type, recomputes uploadAllowed and asks the helper
 * for the outside IP. Only the timer path checks uploadAllowed. Records still carrying the
 * placeholder IP wait until outIp is known.
 */
package cn.brivovia.maso.statistics;

import android.content.Context;

import cn.brivovia.maso.base.wrapper.IMasoStatisticsHelper;
import cn.brivovia.maso.network.net.NetworkType;
import cn.brivovia.maso.network.net.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsManager {

    private static List<StatRecord> items = new ArrayList<StatRecord>();

    public static boolean enabled = true;
    public static boolean gated = false;
    public static int uploadThreshold = 30;
    public static int uploadIntervalSec = 300;

    static private IMasoStatisticsHelper helper = null;

    /**
     * 0 allows every network; higher values demand a faster network, as mapped in
     * isNetworkAllowed.
     */
    private static int maxNetLevel = 0;

    public static String outIp = "0.0.0.0";
    public static NetworkType networkType = NetworkType.UNAVAILABLE;
    /**
     * Holds gated combined with isNetworkAllowed, and changes only in configure and
     * refreshNetwork, so it reflects the network as of the last of those calls.
     */
    public static boolean uploadAllowed = false;

    public static void configure(boolean statEnabled, int threshold, int intervalSec, int netLevel, IMasoStatisticsHelper statisticsHelper) {
        helper = statisticsHelper;
        gated = statEnabled;
        maxNetLevel = netLevel;
        // networkType may still be UNAVAILABLE here, so with a nonzero netLevel the timer uploads
        // stay blocked until refreshNetwork runs.
        uploadAllowed = (gated && isNetworkAllowed());
        uploadThreshold = threshold;
        uploadIntervalSec = intervalSec;
    }

    public static void setHelper(IMasoStatisticsHelper statisticsHelper) {
        helper = statisticsHelper;
    }

    public static void startUploadTimer() {
        new UploadScheduler();
    }

    /**
     * Each network type passes up to a level: Wi-Fi up to 4, 4G up to 3, 3G up to 2, 2G up to 1.
     * For example, maxNetLevel 3 allows Wi-Fi and 4G but not 3G. Unavailable and unlisted types
     * are rejected unless maxNetLevel is 0.
     */
    private static boolean isNetworkAllowed() {
        boolean allowed = false;
        if (maxNetLevel == 0) {
            allowed = true;
        } else {
            switch (networkType) {
                case WIFI:
                    if (maxNetLevel > 4) {
                        allowed = false;
                    } else {
                        allowed = true;
                    }
                    break;
                case NET_4G:
                    if (maxNetLevel > 3) {
                        allowed = false;
                    } else {
                        allowed = true;
                    }
                    break;
                case NET_3G:
                    if (maxNetLevel > 2) {
                        allowed = false;
                    } else {
                        allowed = true;
                    }
                    break;
                case NET_2G:
                case NET_2G_WAP:
                    if (maxNetLevel > 1) {
                        allowed = false;
                    } else {
                        allowed = true;
                    }
                    break;
                default:
                    allowed = false;
            }
        }
        return allowed;
    }


    /**
     * Reaching uploadThreshold uploads at once, whatever uploadAllowed says; uploadItems takes the
     * items lock itself. Always returns true.
     */
    public static boolean addItem(StatRecord item) {
        synchronized (items) {
            items.add(item);
        }
        if (items.size() >= uploadThreshold) {
            uploadItems();
        }
        return true;
    }

    public static void refreshNetwork(Context app) {
        networkType = NetworkUtil.getNetworkType(app);
        uploadAllowed = (gated && isNetworkAllowed());
        // The helper answers through OutIpCallback, which fills in outIp for the records that
        // uploadItems is holding back.
        if (helper != null) helper.getOutIp(new OutIpCallback());
    }

    /**
     * Maps the network to its upload code: Wi-Fi 1, 2G 2, 3G 3, 4G 4, unavailable -1, and any
     * other type 9.
     */
    public static int getNetworkType() {
        int netType = 9;
        switch (networkType) {
            case NET_2G_WAP:
            case NET_2G:
                netType = 2;
                break;
            case NET_3G:
                netType = 3;
                break;
            case NET_4G:
                netType = 4;
                break;
            case WIFI:
                netType = 1;
                break;
            case UNAVAILABLE:
                netType = -1;
                break;
        }
        return netType;
    }

    /**
     * Splits the buffer into records sent now and placeholder-IP records kept for later. The whole
     * method runs under the items lock, including the helper call, so addItem waits meanwhile.
     */
    public static void uploadItems() {
        synchronized (items) {
            List<StatRecord> pending = new ArrayList<StatRecord>();
            try {
                // Returning here still runs finally, which only re-clears the already empty
                // buffer.
                if (items.size() == 0) return;

                // Read once into a local, so a concurrent setHelper cannot swap the helper partway
                // through.
                IMasoStatisticsHelper theHelper = StatisticsManager.helper;

                if (theHelper != null) {
                    int length = items.size();
                    List<String> records = new ArrayList<String>();
                    for (int i = 0; i < length; i++) {
                        StatRecord item = items.get(i);
                        // A placeholder IP is replaced by the outside IP once it is known. Until
                        // then, the newest uploadThreshold such records are kept for a later upload.
                        if (item.ip.equals("0.0.0.0")) {
                            if (!outIp.equals("0.0.0.0")) {
                                item.ip = outIp;
                                records.add(item.toString());
                            } else {
                                pending.add(item);
                            }
                        } else {
                            records.add(item.toString());
                        }
                    }
                    // Nothing is sent while every record still waits for the outside IP.
                    if (!records.isEmpty()) {
                        theHelper.uploadStatistics(records);
                    }
                }
            } catch (Exception e) {
            } finally {
                // The buffer is cleared even when no helper is set or the upload throws, so
                // records collected for upload are never retried.
                items.clear();
                // With 45 pending records and a threshold of 30, subList(15, 45) keeps the newest
                // 30. With none pending, subList(0, 0) leaves the buffer empty.
                items.addAll(pending.subList(Math.max(0, pending.size() - uploadThreshold), pending.size()));
            }
        }
    }
}
