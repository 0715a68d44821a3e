package com.ct.rantu.libraries.upload;

/**
 * Both methods are posted to the main thread; errorMessage is the message for errorCode.
 */
public interface UploadCallback {
    void onFailure(UploadRequest2 uploadRequest, int errorCode, String errorMessage);

    void onSuccess(UploadRequest2 uploadRequest, UploadResult uploadResult);
}
