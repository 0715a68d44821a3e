/*
 * Parcelable type that stores a collapsed and an expanded line count.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcelable;

public interface Retractable extends Parcelable {
    int getCollapseLines();
    void setCollapseLines(int lines);
    int getExpandLines();
    void setExpandLines(int lines);
}
