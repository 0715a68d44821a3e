/*
 * Starts a Timer that runs UploadTask every uploadIntervalSec seconds, the first run after one
 * interval; for example, 300 gives a delay and period of 300000 ms.
 */
package cn.brivovia.maso.statistics;

import java.util.Timer;
import java.util.TimerTask;

public final class UploadScheduler {

    public Timer timer = new Timer();
    public TimerTask uploadTask = new UploadTask(this);

    public UploadScheduler() {
        long delay = StatisticsManager.uploadIntervalSec * 1000;
        long period = StatisticsManager.uploadIntervalSec * 1000;
        timer.schedule(uploadTask, delay, period);
    }
}
