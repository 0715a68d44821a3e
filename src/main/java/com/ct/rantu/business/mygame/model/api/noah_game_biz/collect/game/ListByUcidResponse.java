/*
 * Response to the paged list of a user's collected games. Result holds the status metadata and a
 * ResponseData page, whose result list has one ResponseDataResult per collected game. Each entry
 * groups base game info with its category, package info made of an iPhone link pair, one base
 * package and a list of data packages, and a rate summary. Every nested type except Result
 * implements Parcelable. Each writes its fields in declaration order and reads them back in that
 * same order in a package-private Parcel constructor, so the two methods of a type must be edited
 * together.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import com.elravo.model.game.RateSummary;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListByUcidResponse extends NGResponse<ListByUcidResponse.Result> {

    /**
     * Only Result is created here; its data and state start null, so readers must check data
     * before walking the list.
     */
    public ListByUcidResponse() {
        this.result = new Result();
    }

    /**
     * One data package attached to a game: its id, extraction path, head MD5 and tail CRC values,
     * and the hashed length. fileSize is an int and can hold at most 2,147,483,647, while
     * bigFileSize is a long.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoPkgdatas implements Parcelable {

        /**
         * 数据包大小
         */
        public long bigFileSize;

        /**
         * 解压路径
         */
        public String extractPath;

        /**
         * 数据包长度
         */
        public int fileSize;

        /**
         * 数据包头部哈希长度
         */
        public int hashSize;

        /**
         * 数据包头部MD5值
         */
        public String headMd5;

        /**
         * 数据包id
         */
        public int pkgId;

        /**
         * 数据包尾部哈希
         */
        public String tailCrc;

        public ResponseDataResultPackageinfoPkgdatas() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The order is bigFileSize, extractPath, fileSize, hashSize, headMd5, pkgId, tailCrc.
         * Parcel values carry no names, so the constructor must read exactly this sequence; null
         * strings are written and read back as null.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(this.bigFileSize);
            out.writeString(this.extractPath);
            out.writeInt(this.fileSize);
            out.writeInt(this.hashSize);
            out.writeString(this.headMd5);
            out.writeInt(this.pkgId);
            out.writeString(this.tailCrc);
        }

        public static final Creator<ResponseDataResultPackageinfoPkgdatas> CREATOR = new Creator<ResponseDataResultPackageinfoPkgdatas>() {
            public ResponseDataResultPackageinfoPkgdatas createFromParcel(Parcel in) {
                return new ResponseDataResultPackageinfoPkgdatas(in);
            }

            public ResponseDataResultPackageinfoPkgdatas[] newArray(int size) {
                return new ResponseDataResultPackageinfoPkgdatas[size];
            }
        };

        ResponseDataResultPackageinfoPkgdatas(Parcel in) {
            this.bigFileSize = in.readLong();
            this.extractPath = in.readString();
            this.fileSize = in.readInt();
            this.hashSize = in.readInt();
            this.headMd5 = in.readString();
            this.pkgId = in.readInt();
            this.tailCrc = in.readString();
        }

    }

    /**
     * Base installable package of a game: package name, channel id, version code and name, update
     * time, sizes and head/tail hash values. As with the data packages, fileSize is an int and
     * bigFileSize a long.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoPkgbase implements Parcelable {

        /**
         * basePkg大小
         */
        public long bigFileSize;

        /**
         * 渠道Id
         */
        public int chId;

        /**
         * 基本Pkg长度
         */
        public int fileSize;

        /**
         * 哈希长度
         */
        public int hashSize;

        /**
         * 头部MD5值
         */
        public String headMd5;

        /**
         * 包ID
         */
        public int pkgId;

        /**
         * 包名
         */
        public String pkgName;

        /**
         * 尾部哈希
         */
        public String tailCrc;

        /**
         * 更新时间
         */
        public long updateTime;

        /**
         * 版本码
         */
        public int versionCode;

        /**
         * 版本名称
         */
        public String versionName;

        public ResponseDataResultPackageinfoPkgbase() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven values in declaration order, mixing long, int and String writes. A new
         * field needs its read at the same position in the constructor below, or every later value
         * is read from the wrong offset.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(this.bigFileSize);
            out.writeInt(this.chId);
            out.writeInt(this.fileSize);
            out.writeInt(this.hashSize);
            out.writeString(this.headMd5);
            out.writeInt(this.pkgId);
            out.writeString(this.pkgName);
            out.writeString(this.tailCrc);
            out.writeLong(this.updateTime);
            out.writeInt(this.versionCode);
            out.writeString(this.versionName);
        }

        public static final Creator<ResponseDataResultPackageinfoPkgbase> CREATOR = new Creator<ResponseDataResultPackageinfoPkgbase>() {
            public ResponseDataResultPackageinfoPkgbase createFromParcel(Parcel in) {
                return new ResponseDataResultPackageinfoPkgbase(in);
            }

            public ResponseDataResultPackageinfoPkgbase[] newArray(int size) {
                return new ResponseDataResultPackageinfoPkgbase[size];
            }
        };

        /**
         * Mirrors writeToParcel value for value; a mismatch in type or position corrupts every
         * field after it.
         */
        ResponseDataResultPackageinfoPkgbase(Parcel in) {
            this.bigFileSize = in.readLong();
            this.chId = in.readInt();
            this.fileSize = in.readInt();
            this.hashSize = in.readInt();
            this.headMd5 = in.readString();
            this.pkgId = in.readInt();
            this.pkgName = in.readString();
            this.tailCrc = in.readString();
            this.updateTime = in.readLong();
            this.versionCode = in.readInt();
            this.versionName = in.readString();
        }

    }

    /**
     * Download address and URL scheme for the iPhone side of a game; either string may be null and
     * is parcelled as null.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoIphoneinfo implements Parcelable {

        /**
         * 下载地址
         */
        public String downloadAddress;

        /**
         * URL Scheme
         */
        public String urlScheme;

        public ResponseDataResultPackageinfoIphoneinfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.downloadAddress);
            out.writeString(this.urlScheme);
        }

        public static final Creator<ResponseDataResultPackageinfoIphoneinfo> CREATOR = new Creator<ResponseDataResultPackageinfoIphoneinfo>() {
            public ResponseDataResultPackageinfoIphoneinfo createFromParcel(Parcel in) {
                return new ResponseDataResultPackageinfoIphoneinfo(in);
            }

            public ResponseDataResultPackageinfoIphoneinfo[] newArray(int size) {
                return new ResponseDataResultPackageinfoIphoneinfo[size];
            }
        };

        ResponseDataResultPackageinfoIphoneinfo(Parcel in) {
            this.downloadAddress = in.readString();
            this.urlScheme = in.readString();
        }

    }

    /**
     * Groups the package data of one game: the iPhone info, the base package and the list of data
     * packages.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfo implements Parcelable {

        /**
         * IPhone信息
         */
        public ResponseDataResultPackageinfoIphoneinfo iPhoneInfo;

        /**
         * Pkg基本信息
         */
        public ResponseDataResultPackageinfoPkgbase pkgBase;

        /**
         * 包信息列表
         */
        public List<ResponseDataResultPackageinfoPkgdatas> pkgDatas = new ArrayList<>();

        public ResponseDataResultPackageinfo() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable records each nested object's class name before its fields and accepts
         * null. writeTypedList writes only the count and the entries, and relies on the CREATOR
         * given when reading.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(this.iPhoneInfo, flags);
            out.writeParcelable(this.pkgBase, flags);
            out.writeTypedList(pkgDatas);
        }

        public static final Creator<ResponseDataResultPackageinfo> CREATOR = new Creator<ResponseDataResultPackageinfo>() {
            public ResponseDataResultPackageinfo createFromParcel(Parcel in) {
                return new ResponseDataResultPackageinfo(in);
            }

            public ResponseDataResultPackageinfo[] newArray(int size) {
                return new ResponseDataResultPackageinfo[size];
            }
        };

        /**
         * readParcelable needs a class loader that can see the nested class, so each uses its
         * class's own loader. A null written above comes back as null, and pkgDatas is filled into
         * its initialised list.
         */
        ResponseDataResultPackageinfo(Parcel in) {
            this.iPhoneInfo = in.readParcelable(ResponseDataResultPackageinfoIphoneinfo.class.getClassLoader());
            this.pkgBase = in.readParcelable(ResponseDataResultPackageinfoPkgbase.class.getClassLoader());
            in.readTypedList(this.pkgDatas, ResponseDataResultPackageinfoPkgdatas.CREATOR);
        }

    }

    /**
     * Category of a game, as an id and a display name.
     */
    @ModelRef
    public static class ResponseDataResultGamebaseinfoGamecategory implements Parcelable {

        /**
         * 分类Id
         */
        public int cateId;

        /**
         * 分类名称
         */
        public String cateName;

        public ResponseDataResultGamebaseinfoGamecategory() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes cateId then cateName; the constructor reads the same pair in that order.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.cateId);
            out.writeString(this.cateName);
        }

        public static final Creator<ResponseDataResultGamebaseinfoGamecategory> CREATOR = new Creator<ResponseDataResultGamebaseinfoGamecategory>() {
            public ResponseDataResultGamebaseinfoGamecategory createFromParcel(Parcel in) {
                return new ResponseDataResultGamebaseinfoGamecategory(in);
            }

            public ResponseDataResultGamebaseinfoGamecategory[] newArray(int size) {
                return new ResponseDataResultGamebaseinfoGamecategory[size];
            }
        };

        ResponseDataResultGamebaseinfoGamecategory(Parcel in) {
            this.cateId = in.readInt();
            this.cateName = in.readString();
        }

    }

    /**
     * Base game info: id, type, display and original names, icon, description, the pinyin forms of
     * the name, and a nested category that may be null.
     */
    @ModelRef
    public static class ResponseDataResultGamebaseinfo implements Parcelable {

        /**
         * 游戏描述信息
         */
        public String description;

        /**
         * 游戏分类
         */
        public ResponseDataResultGamebaseinfoGamecategory gameCategory;

        /**
         * 游戏图标
         */
        public String gameIcon;

        /**
         * 游戏ID
         */
        public int gameId;

        /**
         * 游戏展示名
         */
        public String gameName;

        /**
         * 游戏原始名称
         */
        public String gameOriginName;

        /**
         * 游戏类型
         */
        public int gameType;

        /**
         * 游戏名拼音首字母
         */
        public String pinyinFirstLetter;

        /**
         * 游戏名全拼
         */
        public String pinyinFull;

        public ResponseDataResultGamebaseinfo() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The category sits second in the sequence, as a nested parcelable between description and
         * gameIcon, and the constructor mirrors this order.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.description);
            out.writeParcelable(this.gameCategory, flags);
            out.writeString(this.gameIcon);
            out.writeInt(this.gameId);
            out.writeString(this.gameName);
            out.writeString(this.gameOriginName);
            out.writeInt(this.gameType);
            out.writeString(this.pinyinFirstLetter);
            out.writeString(this.pinyinFull);
        }

        public static final Creator<ResponseDataResultGamebaseinfo> CREATOR = new Creator<ResponseDataResultGamebaseinfo>() {
            public ResponseDataResultGamebaseinfo createFromParcel(Parcel in) {
                return new ResponseDataResultGamebaseinfo(in);
            }

            public ResponseDataResultGamebaseinfo[] newArray(int size) {
                return new ResponseDataResultGamebaseinfo[size];
            }
        };

        /**
         * Reads the nine values in the write order, taking the category through its class's
         * loader.
         */
        ResponseDataResultGamebaseinfo(Parcel in) {
            this.description = in.readString();
            this.gameCategory = in.readParcelable(ResponseDataResultGamebaseinfoGamecategory.class.getClassLoader());
            this.gameIcon = in.readString();
            this.gameId = in.readInt();
            this.gameName = in.readString();
            this.gameOriginName = in.readString();
            this.gameType = in.readInt();
            this.pinyinFirstLetter = in.readString();
            this.pinyinFull = in.readString();
        }

    }

    /**
     * One collected game in the page: base info, package info and a rate summary, each a separate
     * parcelable that may be null.
     */
    @ModelRef
    public static class ResponseDataResult implements Parcelable {

        /**
         * 游戏基本信息
         */
        public ResponseDataResultGamebaseinfo gameBaseInfo;

        /**
         * 包信息
         */
        public ResponseDataResultPackageinfo packageInfo;

        /**
         * 评分信息
         */
        public RateSummary rateSummary;

        public ResponseDataResult() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * All three members go through writeParcelable, so RateSummary, an external type, is
         * parcelled by its own implementation.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(this.gameBaseInfo, flags);
            out.writeParcelable(this.packageInfo, flags);
            out.writeParcelable(this.rateSummary, flags);
        }

        public static final Creator<ResponseDataResult> CREATOR = new Creator<ResponseDataResult>() {
            public ResponseDataResult createFromParcel(Parcel in) {
                return new ResponseDataResult(in);
            }

            public ResponseDataResult[] newArray(int size) {
                return new ResponseDataResult[size];
            }
        };

        /**
         * Reads in the write order, base info, then package info, then rate summary, each through
         * its own class loader.
         */
        ResponseDataResult(Parcel in) {
            this.gameBaseInfo = in.readParcelable(ResponseDataResultGamebaseinfo.class.getClassLoader());
            this.packageInfo = in.readParcelable(ResponseDataResultPackageinfo.class.getClassLoader());
            this.rateSummary = in.readParcelable(RateSummary.class.getClassLoader());
        }

    }

    /**
     * One page of collected games; the paging fields come from IndexPageResponse.
     */
    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {

        /**
         * 用户收藏游戏信息列表
         */
        public List<ResponseDataResult> result = new ArrayList<>();

        public ResponseData() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Only the result list is parcelled; the fields inherited from IndexPageResponse are not
         * written and so do not survive a parcel round trip.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(result);
        }

        public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
            public ResponseData createFromParcel(Parcel in) {
                return new ResponseData(in);
            }

            public ResponseData[] newArray(int size) {
                return new ResponseData[size];
            }
        };

        /**
         * Rebuilds the entries with ResponseDataResult.CREATOR into the initialised list, so an
         * empty page unparcels to an empty list rather than null.
         */
        ResponseData(Parcel in) {
            in.readTypedList(this.result, ResponseDataResult.CREATOR);
        }

    }

    /**
     * Top-level result, holding only data and state with no success flag, unlike the game-ids
     * lookup; it is not parcelable itself.
     */
    @ModelRef
    public static class Result {

        /**
         * 响应数据
         */
        public ResponseData data;

        /**
         * 服务端客户端通信的状态元信息
         */
        public NGState state;

    }

}
