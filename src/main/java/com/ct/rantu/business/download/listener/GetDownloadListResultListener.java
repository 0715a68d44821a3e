/*
 * Callback that receives a list of DownloadGameData records in one call.
 */
package com.ct.rantu.business.download.listener;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;

import java.util.List;

public interface GetDownloadListResultListener {
    void onCall(List<DownloadGameData> downloadGameDataList);
}
