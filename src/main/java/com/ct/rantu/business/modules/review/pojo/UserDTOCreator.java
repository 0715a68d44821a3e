package com.ct.rantu.business.modules.review.pojo;

/**
 * Rebuilds a UserDTO from a Parcel. newArray returns a typed array of the requested size.
 */
final class UserDTOCreator implements android.os.Parcelable.Creator<UserDTO> {
    @Override
    public final UserDTO createFromParcel(android.os.Parcel parcel) {
        return new UserDTO(parcel);
    }
    @Override
    public final UserDTO[] newArray(int size) {
        return new UserDTO[size];
    }
}
