/*
 * Streams a file into the request in 4096-byte chunks and reports progress to an
 * UploadProgressCallback on the main thread. Before each chunk, writeTo posts a ProgressUpdateTask
 * with the bytes written so far. The task turns that count into a whole percent when it runs.
 */
package com.ct.rantu.libraries.upload.uploader;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ProgressRequestBody extends RequestBody {

    private final File file;
    private final MediaType mediaType;
    private final UploadProgressCallback progressCallback;

    public ProgressRequestBody(File file, MediaType mediaType, UploadProgressCallback progressCallback) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressCallback = progressCallback;
    }

    @Override public MediaType contentType() {
        return mediaType;
    }

    /**
     * Read from the file at call time, so it matches what writeTo sends only if the file does not
     * change between the two calls.
     */
    @Override public long contentLength() throws IOException {
        return file.length();
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        final long fileLength = file.length();
        final byte[] buffer = new byte[4096];
        final FileInputStream fis = new FileInputStream(file);

        try {
            long uploaded = 0;
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = fis.read(buffer)) != -1) {
                // update progress on UI thread
                handler.post(new ProgressUpdateTask(uploaded, fileLength));

                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closed even when the sink throws.
            fis.close();
        }
    }

    private final class ProgressUpdateTask implements Runnable {
        private long offset;
        private long total;

        public ProgressUpdateTask(long offset, long total) {
            this.offset = offset;
            this.total = total;
        }

        @Override public void run() {
            if (progressCallback != null) {
                // Multiplies as a long before dividing; an empty file never gets here because the
                // loop posts nothing.
                progressCallback.onProgressUpdate((int) (100 * offset / total));
            }
        }
    }
}
