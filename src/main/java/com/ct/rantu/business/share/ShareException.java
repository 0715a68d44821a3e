/*
 * Describes a failed share: ShareResultDispatcher builds it from the code and message of an error
 * result and hands it to onShareError.
 */
package com.ct.rantu.business.share;

import com.ct.rantu.business.share.pojo.RtShareInfo;

/**
 * Desc: 分享异常类
 */
public final class ShareException extends RuntimeException {

    private RtShareInfo shareInfo;
    private String platform;
    private int errorCode;
    private String message;

    public ShareException(RtShareInfo shareInfo, String platform, int errorCode, String message) {
        // shareInfo must not be null, because its title is read here to build the message.
        super(String.format("Error on sharing [%1$s] to [%2$s], code: %3$d, message: %4$s", shareInfo.title,
                platform, errorCode, message));
        this.shareInfo = shareInfo;
        this.platform = platform;
        this.errorCode = errorCode;
        this.message = message;
    }
}
