/*
 * Holder class grouping empty nested interfaces and an annotation type for download constants.
 * None of them declares any members.
 */
package com.ct.rantu.business.download;

/**
 * 下载常量
 */
public final class DownloadDef {
    public interface Message {
    }

    public interface Bundle {
    }

    public interface Action {
    }

    public interface Notification {

    }

    public interface ServiceMessage {

    }


    public @interface GamePkgStatus {

    }
}
