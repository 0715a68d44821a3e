/*
 * Holds a list screen's paging numbers and makes them Parcelable, so they can travel in Bundles
 * and Intents. The parcel writer and CREATOR must agree on field order, and equals and hashCode
 * each use all six fields.
 */
package com.norrirel.uikit.widget.loadablelistview;

import android.os.Parcel;
import android.os.Parcelable;

/**用于列表页的翻页*/
public class PageInfo implements Parcelable {

    /**
     * 开始Page
     */
    public int pageStart;


    /**
     * 结束Page
     */
    public int pageEnd;


    /**
     * Page Block Size
     */
    public int pageCount;

    /**
     * Page Size
     */
    public int pageSize;

    /**
     * 当前 Page
     */
    public int currentPage;

    public int totalPages;


    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order currentPage, pageStart, pageEnd, pageCount, pageSize, totalPages;
        // createFromParcel reads them back in the same order.
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageStart);
        dest.writeInt(this.pageEnd);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalPages);
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            PageInfo pi = new PageInfo();
            pi.currentPage = source.readInt();
            pi.pageStart = source.readInt();
            pi.pageEnd = source.readInt();
            pi.pageCount = source.readInt();
            pi.pageSize = source.readInt();
            pi.totalPages = source.readInt();
            return pi;
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals a plain PageInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PageInfo pageInfo = (PageInfo) o;

        if (pageStart != pageInfo.pageStart) return false;
        if (pageEnd != pageInfo.pageEnd) return false;
        if (pageCount != pageInfo.pageCount) return false;
        if (pageSize != pageInfo.pageSize) return false;
        if (currentPage != pageInfo.currentPage) return false;
        return totalPages == pageInfo.totalPages;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash; with pageStart 1 and all other fields 0 the result is 31^5
        // = 28629151.
        int result = pageStart;
        result = 31 * result + pageEnd;
        result = 31 * result + pageCount;
        result = 31 * result + pageSize;
        result = 31 * result + currentPage;
        result = 31 * result + totalPages;
        return result;
    }
}
