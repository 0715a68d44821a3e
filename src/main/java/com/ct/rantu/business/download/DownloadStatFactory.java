/*
 * Builds DownloadStatData for two sources, download and toolbox, which differ only in the leading
 * tag and in the label paired with the given id.
 */
package com.ct.rantu.business.download;

import com.ct.rantu.business.download.model.pojo.DownloadStatData;

public final class DownloadStatFactory {
    /**
     * The name is passed before the id label and the id after it; toolbox uses the same argument
     * order.
     */
    public static DownloadStatData createDownloadStat(String gameId, String gameName, String from, String extras) {
        return new DownloadStatData("download", gameName, "gid", gameId, from, extras);
    }

    public static DownloadStatData createToolboxStat(String toolId, String toolName, String from, String extras) {
        return new DownloadStatData("toolbox", toolName, "toolid", toolId, from, extras);
    }
}
