/*
 * Parcelable creator for AppointGameDownloadRequest.Data. It rebuilds one instance through the
 * package-private Parcel constructor and allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>功能描述：</b>预约下载请求参数类实例化创建对象<br/>
 */
final class AppointGameDataCreator implements Parcelable.Creator<AppointGameDownloadRequest.Data> {
    @Override
    public final AppointGameDownloadRequest.Data createFromParcel(Parcel parcel) {
        // The Parcel constructor reads gameId back in the same order that writeToParcel wrote it.
        return new AppointGameDownloadRequest.Data(parcel);
    }

    @Override
    public final AppointGameDownloadRequest.Data[] newArray(int size) {
        return new AppointGameDownloadRequest.Data[size];
    }
}
