/*
 * Runnable that turns a list of raw log strings into one gzip-compressed batch and hands it to a
 * StatUploader. Each entry is split into lines, and each line gets the common parameter values
 * prepended and a newline appended. The whole text is compressed and sent once, after the last
 * entry. Any throwable is caught, so a failure drops the whole batch silently.
 */
package com.uc.base.tinywa;

import java.util.Iterator;
import java.util.List;

final class LogBuildTask implements Runnable {
    @Override
    public final void run() {
        try {
            // Runs once per batch, before any CommonParams.get call below.
            CommonParams.prepare();
            List dataList = this.logs;
            StringBuilder sbAllLogs = new StringBuilder();
            Iterator iterator = dataList.iterator();

            label47:
            while(true) {
                String[] lines;
                int lineCount;
                do {
                    if(!iterator.hasNext()) {
                        // If no entry yielded a line, the text is empty, gzip returns null and
                        // sendBatch returns false without posting anything.
                        byte[] dataGzip = TinyWaUtils.gzip(sbAllLogs.toString());
                        this.uploader.sendBatch(dataGzip);
                        return;
                    }

                    String data = (String)iterator.next();
                    // String.split drops trailing empty strings, so an entry of just "\n" gives
                    // zero lines and the loop condition skips it, while "a\n\nb" gives three
                    // lines, the middle one empty.
                    lines = data.split("\n");
                    lineCount = lines.length;
                } while(lineCount == 0);

                int i = 0;

                while(true) {
                    if(i >= lineCount) {
                        // All lines of this entry are done, so go back to fetch the next entry.
                        continue label47;
                    }

                    String line = lines[i];
                    // every line is prefixed with the common device and app fields
                    sbAllLogs.append(CommonParams.get("lt") + CommonParams.get("ct") + CommonParams.get("ev_ct") + CommonParams.get("utdid") + CommonParams.get("sdk_ver") + CommonParams.get("prd") + CommonParams.get("prd_ver") + CommonParams.get("rom") + CommonParams.get("asdk") + CommonParams.get("cpu") + CommonParams.get("mac") + CommonParams.get("wh") + CommonParams.get("width") + CommonParams.get("height") + CommonParams.get("ml") + CommonParams.get("bd") + CommonParams.get("fr") + CommonParams.get("ap") + CommonParams.get("apn") + CommonParams.get("imei") + line);
                    sbAllLogs.append("\n");
                    ++i;
                }
            }
        } catch (Throwable e) {
            e.toString();
        }
    }

    private final StatUploader uploader;
    private final List logs;

    LogBuildTask(StatUploader uploader, List logs) {
        this.uploader = uploader;
        this.logs = logs;
    }
}
