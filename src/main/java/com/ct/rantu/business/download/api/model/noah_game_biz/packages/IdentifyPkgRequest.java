/*
 * Request model for the identifyPkg API at version 1.0.0. Data holds a list of
 * RequestGameidforpkgs entries, each describing one package by package name, app name, file size
 * and icon hash. Both classes are Parcelable: Data writes the list with writeTypedList, and each
 * entry writes its four fields in a fixed order that its Parcel constructor reads back. toString
 * appends the list text from aryToStr to the API path.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class IdentifyPkgRequest extends NGRequest<IdentifyPkgRequest.Data> {

    /*
     * 默认构造方法
     */
    public IdentifyPkgRequest() {
        super();
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_game_biz.packages.identifyPkg?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class RequestGameidforpkgs implements Parcelable {
        public String packageName;	//包名
        public String appName; //app名
        public Long fileSize; //大小
        public String iconHash;  //icon哈希


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageName);
            dest.writeString(appName);
            // fileSize is a Long unboxed by writeLong, so it must be set before parceling; the
            // three strings may be null.
            dest.writeLong(fileSize);
            dest.writeString(iconHash);
        }

        public static final Creator<RequestGameidforpkgs> CREATOR = new IdentifyPkgRequestRequestGameidforpkgsCreator();

        /**
         * Fields are read in exactly the order writeToParcel wrote them; reordering either side
         * would misassign them.
         */
        RequestGameidforpkgs(Parcel in) {
            packageName = in.readString();
            appName = in.readString();
            fileSize = in.readLong();
            iconHash = in.readString();
        }

        public RequestGameidforpkgs() {
        }

        @Override
        public String toString() {
            // The four fields are joined with no separator, and a null field appears as the text
            // "null".
            String body = "";
            body += packageName;
            body += appName;
            body += fileSize;
            body += iconHash;


            return body;
        }

    }

    @ModelRef
    public static class Data implements Parcelable {

        /**
         * Initialized so entries can be added directly and readTypedList has a list to fill.
         */
        public List<RequestGameidforpkgs> gameIdForPkgs = new ArrayList<RequestGameidforpkgs>();  //提交ApkInfo

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(gameIdForPkgs);
        }

        public static final Creator<Data> CREATOR = new IdentifyPkgRequestDataCreator();

        Data(Parcel in) {
            // Rebuilding each entry relies on RequestGameidforpkgs.CREATOR and on the entries
            // having been written with writeTypedList.
            in.readTypedList(gameIdForPkgs, RequestGameidforpkgs.CREATOR);
        }

        public Data() {
        }
        @Override
        public String toString() {
            String body = "";
            body += aryToStr(gameIdForPkgs);
            return body;
        }

    }

}
