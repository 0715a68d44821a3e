/*
 * Rebuilds a Reply from a parcel and allocates Reply arrays for Reply.CREATOR.
 */
package com.ct.rantu.business.modules.review.pojo;

final class ReplyCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new Reply(parcel);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Reply[size];
    }
}
