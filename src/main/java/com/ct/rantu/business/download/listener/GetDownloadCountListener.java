/*
 * Callback that receives a download count as a plain int.
 */
package com.ct.rantu.business.download.listener;

public interface GetDownloadCountListener {
    void onCall(int downloadCount);
}
