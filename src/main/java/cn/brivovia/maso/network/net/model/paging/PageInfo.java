/*
 * Paging metadata made of six int fields that can be passed as a Parcel. PageInfoCreator reads the
 * ints back in the same order that writeToParcel writes them, so the two must change together.
 * equals and hashCode compare all six fields.
 */
package cn.brivovia.maso.network.net.model.paging;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {

    /**
     * 每页个数
     */
    public int size;
    /**
     * 当前页
     */
    public int currPage;
    /**
     * 总页数
     */
    public int totalPage;
    /**
     * 总数量
     */
    public int total;
    /**
     * 分页标记用，接口返回数据时，需要传递该标记，获取下页数据
     */
    public int pageCount;
    /**
     * 下页预留字段
     */
    public int nextPage;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order is size, currPage, totalPage, total, pageCount, nextPage. Reordering here without
     * matching PageInfoCreator would put values into the wrong fields on read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(size);
        out.writeInt(currPage);
        out.writeInt(totalPage);
        out.writeInt(total);
        out.writeInt(pageCount);
        out.writeInt(nextPage);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<PageInfo> CREATOR = new PageInfoCreator();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageInfo pageInfo = (PageInfo) o;

        if (currPage != pageInfo.currPage) return false;
        if (totalPage != pageInfo.totalPage) return false;
        if (total != pageInfo.total) return false;
        if (pageCount != pageInfo.pageCount) return false;
        if (size != pageInfo.size) return false;
        return nextPage == pageInfo.nextPage;

    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields that equals uses, so equal objects hash equal.
        // For example, currPage 1, totalPage 2 and the rest 0 gives (1*31+2)*31^4 = 33*923521 =
        // 30476193.
        int result = currPage;
        result = 31 * result + totalPage;
        result = 31 * result + total;
        result = 31 * result + pageCount;
        result = 31 * result + size;
        result = 31 * result + nextPage;
        return result;
    }
}
