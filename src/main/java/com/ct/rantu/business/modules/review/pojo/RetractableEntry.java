/*
 * Stores a collapsed and an expanded line count and parcels them through RetractableEntryCreator.
 * writeToParcel writes collapseLines before expandLines, and the Parcel constructor reads them in
 * that order. The setters accept any int without range checks.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;

public class RetractableEntry implements Retractable {
    private int collapseLines;
    private int expandLines;
    public static final Creator<RetractableEntry> CREATOR = new RetractableEntryCreator();

    public RetractableEntry() {

    }

    /**
     * Reads collapseLines before expandLines, matching the write order.
     */
    protected RetractableEntry(Parcel in) {
        collapseLines = in.readInt();
        expandLines = in.readInt();
    }

    @Override
    public void setCollapseLines(int lines) {
        collapseLines = lines;
    }

    @Override
    public int getCollapseLines() {
        return collapseLines;
    }

    @Override
    public void setExpandLines(int lines) {
        expandLines = lines;
    }

    @Override
    public int getExpandLines() {
        return expandLines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(collapseLines);
        dest.writeInt(expandLines);
    }
}
