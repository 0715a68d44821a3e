/*
 * Callback that receives the list of InstallGameData records in one call.
 */
package com.ct.rantu.business.download.listener;

import com.ct.rantu.business.download.model.pojo.InstallGameData;

import java.util.List;

public interface GetInstallListResultListener {
    void onCall(List<InstallGameData> installGameDataList);
}
