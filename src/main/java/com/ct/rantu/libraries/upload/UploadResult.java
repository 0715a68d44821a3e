/*
 * Outcome of one upload; the three-argument constructor leaves url and remoteKey null, which
 * SuccessNotifier reports as a failure with the given code and message.
 */
package com.ct.rantu.libraries.upload;

public final class UploadResult {
    private long id;
    public String remoteKey;
    public String url;
    public int errorCode = 0;
    public String errorMessage;

    public UploadResult(long id, int errorCode, String errorMessage) {
        this.id = id;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public UploadResult(long id, int errorCode, String errorMessage, String url, String remoteKey) {
        this.id = id;
        this.url = url;
        this.remoteKey = remoteKey;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
