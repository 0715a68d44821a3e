/*
 * Assigns each request an id and passes it, with the client identity, to the upload handler,
 * turning an IOException into an error result.
 */
package com.ct.rantu.libraries.upload;

import java.io.IOException;
import java.util.Random;

public final class UploadExecutor {
    private Random random;
    private UploadClient uploadParams;
    private UploadHandler uploader;

    public UploadExecutor(UploadHandler uploader, UploadClient uploadParams) {
        this.random = new Random();
        this.uploader = uploader;
        this.uploadParams = uploadParams;
    }

    public final UploadResult execute(UploadRequest2 uploadTask) {
        // Task id: current time in the high bits, 10 random bits below.
        long id = (System.currentTimeMillis() << 10) | (this.random.nextInt(1024) & 1023);
        uploadTask.id = id;
        try {
            return this.uploader.upload(uploadTask, this.uploadParams);
        } catch (IOException e) {
            return new UploadResult(id, -103, null);
        }
    }
}
