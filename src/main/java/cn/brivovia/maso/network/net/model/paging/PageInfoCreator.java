/*
 * Rebuilds a PageInfo from a Parcel by reading six ints in the exact order that
 * PageInfo.writeToParcel wrote them, and allocates typed arrays for the Parcelable framework.
 */
package cn.brivovia.maso.network.net.model.paging;

import android.os.Parcel;
import android.os.Parcelable;

final class PageInfoCreator implements Parcelable.Creator<PageInfo> {
    @Override
    public final PageInfo createFromParcel(Parcel in) {
        PageInfo pageInfo = new PageInfo();
        // Each readInt consumes the next int, so the field order here is the wire format.
        pageInfo.size = in.readInt();
        pageInfo.currPage = in.readInt();
        pageInfo.totalPage = in.readInt();
        pageInfo.total = in.readInt();
        pageInfo.pageCount = in.readInt();
        pageInfo.nextPage = in.readInt();
        return pageInfo;
    }

    @Override
    public final PageInfo[] newArray(int size) {
        return new PageInfo[size];
    }
}
