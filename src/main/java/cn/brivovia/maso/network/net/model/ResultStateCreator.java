/*
 * The Parcelable creator for ResultState. It rebuilds an instance through the package-private
 * Parcel constructor, and newArray returns an array of the requested size filled with nulls.
 */
package cn.brivovia.maso.network.net.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultStateCreator implements Parcelable.Creator<ResultState> {
  @Override
  public final ResultState createFromParcel(Parcel in) {
    return new ResultState(in);
  }

  @Override
  public final ResultState[] newArray(int size) {
    return new ResultState[size];
  }
}
