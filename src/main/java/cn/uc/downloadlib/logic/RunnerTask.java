package cn.uc.downloadlib.logic;

import android.os.Message;

/**
 * The single download thread for a server without ranges: reads the whole answer of the
 * runner's open connection, while the task's thread writes it out.
 */
final class RunnerTask implements Runnable {

    private final DownloadTask task;
    private final DownloadTask.DownloadRunner runner;

    RunnerTask(DownloadTask task, DownloadTask.DownloadRunner runner) {
        this.task = task;
        this.runner = runner;
    }

    @Override
    public void run() {
        task.taskHandler.sendEmptyMessage(5);
        try {
            runner.readSegment(0, task.fileLength);
        } catch (Exception e) {
            Message message = Message.obtain();
            message.what = 8;
            message.obj = e;
            task.taskHandler.sendMessage(message);
        }
    }
}
