/*
 * A Parcelable status of a code and a message. isSuccess accepts the same codes, 200, 2000000 and
 * 2000001, as Result.
 */
package cn.brivovia.maso.network.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;

/**
 * 
 * Title: 服务端返回的结果状态对象
 * 
 */
@ModelRef
public class ResultState implements Parcelable {

  public int code;
  public String msg;

  /**
   * 是否成功请求
   *
   * @return true 表示成功
   */
  public boolean isSuccess() {
    switch (code) {
      case 200:
      case 2000000:
      case 2000001:
        return true;
      default:
        return false;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the code, then the message. ResultState(Parcel) must read them in this same order.
    dest.writeInt(this.code);
    dest.writeString(this.msg);
  }

  public ResultState() {
  }

  /**
   * Package-private so that ResultStateCreator can rebuild instances from a Parcel.
   */
  ResultState(Parcel in) {
    this.code = in.readInt();
    this.msg = in.readString();
  }

  /**
   * The creator Android uses to unparcel this type.
   */
  public static final Parcelable.Creator<ResultState> CREATOR = new ResultStateCreator();
}
