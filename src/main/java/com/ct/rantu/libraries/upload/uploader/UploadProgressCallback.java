/*
 * Receives upload progress as a whole percent, posted on the main thread.
 */
package com.ct.rantu.libraries.upload.uploader;

public interface UploadProgressCallback {

    void onProgressUpdate(int percent);

}
