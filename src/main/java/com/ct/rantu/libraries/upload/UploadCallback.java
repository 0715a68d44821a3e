package com.ct.rantu.libraries.upload;

/**
 * Both methods are posted to the main thread; i is an error code and str is its message.
 */
public interface UploadCallback {
    void onFailure(UploadRequest2 uploadRequest, int i, String str);

    void onSuccess(UploadRequest2 uploadRequest, UploadResult uploadResult);
}
