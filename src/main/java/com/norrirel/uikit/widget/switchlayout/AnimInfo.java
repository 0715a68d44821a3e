/*
 * Carries the geometry and image of a view transition: start and end vertical bounds, start and
 * end positions, the image size and scale, its URL, an index and a type code. It is Parcelable so
 * it can travel in a Bundle or Intent. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any new field has to be added at the same place in both.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class AnimInfo implements Parcelable {

    public int startTop;
    public int startBottom;
    public int endTop;
    public int endBottom;
    public Bitmap bitmap;
    public Point startLocation = new Point();
    public int width;
    public int height;
    public Point endLocation = new Point();
    public float scaleX;
    public float scaleY;
    public String imgUrl;
    public int index;
    public int type;

    public static final Creator<AnimInfo> CREATOR = new AnimInfoCreator();

    public AnimInfo() {
        super();
    }

    protected AnimInfo(Parcel in) {
        startTop = in.readInt();
        startBottom = in.readInt();
        endTop = in.readInt();
        endBottom = in.readInt();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        startLocation = in.readParcelable(Point.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        endLocation = in.readParcelable(Point.class.getClassLoader());
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        imgUrl = in.readString();
        index = in.readInt();
        type = in.readInt();
    }

    /**
     * Shallow copy: bitmap and both Point objects are the same instances as in other, so changing
     * a Point in place on the copy also changes the original.
     */
    public AnimInfo(AnimInfo other) {
        startTop = other.startTop;
        startBottom = other.startBottom;
        endTop = other.endTop;
        endBottom = other.endBottom;
        bitmap = other.bitmap;
        startLocation = other.startLocation;
        width = other.width;
        height = other.height;
        endLocation = other.endLocation;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        imgUrl = other.imgUrl;
        index = other.index;
        type = other.type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTop);
        dest.writeInt(startBottom);
        dest.writeInt(endTop);
        dest.writeInt(endBottom);
        // Bitmap and Points go through writeParcelable, which records the class ahead of the data
        // so the matching readParcelable calls can rebuild them.
        dest.writeParcelable(bitmap, flags);
        dest.writeParcelable(startLocation, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(endLocation, flags);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeString(imgUrl);
        dest.writeInt(index);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
