/*
 * Timer job that uploads the buffered statistics only while StatisticsManager.uploadAllowed holds.
 * Otherwise, records wait for addItem's threshold upload.
 */
package cn.brivovia.maso.statistics;

import java.util.TimerTask;

final class UploadTask extends TimerTask {
    final UploadScheduler scheduler;

    UploadTask(UploadScheduler uploadScheduler) {
        scheduler = uploadScheduler;
    }

    @Override
    public final void run() {
        if(StatisticsManager.uploadAllowed) {
            StatisticsManager.uploadItems();
        }
    }
}
