/*
 * Models a response that lists games with their package details as a tree of Android Parcelable
 * classes. The outer Result holds a ResponseData and an NGState. ResponseData holds a list of
 * ResponseDataResult, and each one pairs a game, with its category, and package info, made of one
 * base record plus a list of data-file records. Each Parcelable writes its fields in a fixed
 * order. Its package-private Parcel constructor, reached through a separate Creator class, reads
 * them back in that same order. Nested objects go through writeParcelable and lists through
 * writeTypedList.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class IdentifyPkgResponse extends NGResponse<IdentifyPkgResponse.Result> {

    /**
     * Sets the inherited result field to a fresh Result, so callers can reach result.data and
     * result.state without a null check on result; those two fields still start null.
     */
    public IdentifyPkgResponse() {
        result = new Result();
    }


    /**
     * One data-file record of a package. Seven fields round-trip through the Parcel in declaration
     * order.
     */
    @ModelRef
    public static class ResponseDataResultPkginfoPkgdatas implements Parcelable {

        /**
         * A long here but an int in ResponseDataResultPkginfoPkgbase, so the two bigFileSize
         * fields are not the same wire type, and copying this one into the base record needs a
         * narrowing cast.
         */
        public long bigFileSize;
        public String extractPath;
        public int fileSize;
        public int hashSize;
        /**
         * MD5
         */
        public String headMd5;
        /**
         * 包id
         */
        public int pkgId;
        /**
         * CRC
         */
        public String tailCrc;

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence long, String, int, int, String, int, String is the whole wire layout.
            // The Parcel constructor must read the same types in the same order, or every later
            // field is read from the wrong position.
            dest.writeLong(bigFileSize);
            dest.writeString(extractPath);
            dest.writeInt(fileSize);
            dest.writeInt(hashSize);
            dest.writeString(headMd5);
            dest.writeInt(pkgId);
            dest.writeString(tailCrc);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResultPkginfoPkgdatas> CREATOR
                = new ResponseDataResultPkginfoPkgdatasCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResultPkginfoPkgdatas(Parcel in) {
            // Mirrors writeToParcel step for step. A String that was null when written comes back
            // null.
            bigFileSize = in.readLong();
            extractPath = in.readString();
            fileSize = in.readInt();
            hashSize = in.readInt();
            headMd5 = in.readString();
            pkgId = in.readInt();
            tailCrc = in.readString();
        }

        /**
         * Leaves numbers at 0 and strings null, for callers that fill the public fields directly.
         */
        public ResponseDataResultPkginfoPkgdatas() {
        }

    }

    /**
     * Base record of a package: its ids, name, version, sizes and checksums. Ten fields are
     * written in declaration order.
     */
    @ModelRef
    public static class ResponseDataResultPkginfoPkgbase implements Parcelable {

        public int bigFileSize;
        public int chId;
        public int fileSize;
        public int hashSize;
        /**
         * MD5
         */
        public String headMd5;
        /**
         * 包id
         */
        public int pkgId;
        /**
         * 包名
         */
        public String pkgName;
        /**
         * CRC
         */
        public String tailCrc;
        /**
         * 版本号
         */
        public int versionCode;
        /**
         * 版本名称
         */
        public String versionName;

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and Strings are interleaved here, so adding or moving a field means changing
            // this method and the Parcel constructor together.
            dest.writeInt(bigFileSize);
            dest.writeInt(chId);
            dest.writeInt(fileSize);
            dest.writeInt(hashSize);
            dest.writeString(headMd5);
            dest.writeInt(pkgId);
            dest.writeString(pkgName);
            dest.writeString(tailCrc);
            dest.writeInt(versionCode);
            dest.writeString(versionName);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResultPkginfoPkgbase> CREATOR
                = new ResponseDataResultPkginfoPkgbaseCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResultPkginfoPkgbase(Parcel in) {
            // Reads the same ten values in the order writeToParcel wrote them.
            bigFileSize = in.readInt();
            chId = in.readInt();
            fileSize = in.readInt();
            hashSize = in.readInt();
            headMd5 = in.readString();
            pkgId = in.readInt();
            pkgName = in.readString();
            tailCrc = in.readString();
            versionCode = in.readInt();
            versionName = in.readString();
        }

        /**
         * All ints start at 0 and all Strings start null.
         */
        public ResponseDataResultPkginfoPkgbase() {
        }

    }

    /**
     * Package info made of one base record and any number of data-file records.
     */
    @ModelRef
    public static class ResponseDataResultPkginfo implements Parcelable {

        public ResponseDataResultPkginfoPkgbase pkgBase;
        /**
         * The list is created at declaration, which runs before either constructor body, so it is
         * never null after construction. The Parcel constructor relies on this because
         * readTypedList fills an existing list.
         */
        public List<ResponseDataResultPkginfoPkgdatas> pkgDatas = new ArrayList<>();

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输
         *  (ResponseDataResultPkginfoPkgbase基本包信息，ResponseDataResultPkginfoPkgdatas数据包)
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable writes the concrete class name before the fields, or a null marker
            // when pkgBase is null, so a null base reads back as null.
            dest.writeParcelable(pkgBase, flags);
            // writeTypedList writes the element count, then for each element a presence flag
            // followed by its fields. For example, two records give a count of 2, then flag 1 and
            // seven fields for each.
            dest.writeTypedList(pkgDatas);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResultPkginfo> CREATOR
                = new ResponseDataResultPkginfoCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResultPkginfo(Parcel in) {
            // The class loader resolves the class name that writeParcelable stored. This read must
            // come before the list read to match the write order.
            pkgBase = in.readParcelable(ResponseDataResultPkginfoPkgbase.class.getClassLoader());
            // Fills pkgDatas in place, creating each present element through the nested CREATOR.
            in.readTypedList(pkgDatas, ResponseDataResultPkginfoPkgdatas.CREATOR);
        }

        /**
         * pkgBase starts null and pkgDatas starts empty.
         */
        public ResponseDataResultPkginfo() {
        }

    }

    /**
     * Category of a game: a name and a numeric id.
     */
    @ModelRef
    public static class ResponseDataResultGameGamecategory implements Parcelable {
        /**
         * 分类名称
         */
        public String cateName;
        /**
         * 分类id
         */
        public int cateId;

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输 (整型，字符串)
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // cateId is written before cateName, the reverse of field declaration order. The wire
            // order is set here, not by the declarations, and the Parcel constructor follows it.
            dest.writeInt(cateId);
            dest.writeString(cateName);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResultGameGamecategory> CREATOR
                = new ResponseDataResultGameGamecategoryCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResultGameGamecategory(Parcel in) {
            // Reads the int first and then the String, matching writeToParcel.
            cateId = in.readInt();
            cateName = in.readString();
        }

        /**
         * cateId starts at 0 and cateName starts null.
         */
        public ResponseDataResultGameGamecategory() {
        }

    }

    /**
     * Game entry with text fields, a numeric id and an embedded category.
     */
    @ModelRef
    public static class ResponseDataResultGame implements Parcelable {

        /**
         * 游戏介绍
         */
        public String description;
        /**
         * Written inline through writeParcelable, so it may be null in the Parcel.
         */
        public ResponseDataResultGameGamecategory gameCategory;
        /**
         * 游戏图标
         */
        public String gameIcon;
        /**
         * 游戏id
         */
        public int gameId;
        /**
         * 游戏名称
         */
        public String gameName;
        /**
         * 游戏拼音首字母
         */
        public String pinyinFirstLetter;
        /**
         * 游戏拼音全拼
         */
        public String pinyinFull;

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The category is the second item, after description and before gameIcon. The Parcel
            // constructor must read it in that same slot.
            dest.writeString(description);
            dest.writeParcelable(gameCategory, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResultGame> CREATOR
                = new ResponseDataResultGameCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResultGame(Parcel in) {
            description = in.readString();
            // The class loader resolves the category class named in the Parcel. This read sits
            // between description and gameIcon, as in writeToParcel.
            gameCategory = in.readParcelable(ResponseDataResultGameGamecategory.class
                    .getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
        }

        /**
         * gameId starts at 0, and the other fields start null.
         */
        public ResponseDataResultGame() {
        }

    }

    /**
     * One entry of the response list, pairing a game with its package info. Either part may be
     * null.
     */
    @ModelRef
    public static class ResponseDataResult implements Parcelable {

        public ResponseDataResultGame game;
        public ResponseDataResultPkginfo pkgInfo;

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输 (ResponseDataResultGame游戏，ResponseDataResultPkginfo包信息)
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each part goes through writeParcelable, which accepts null. For example, a non-null
            // game with a null pkgInfo writes the game's class name and its seven fields, then a
            // null marker. Reading that back gives a filled game and a null pkgInfo.
            dest.writeParcelable(game, flags);
            dest.writeParcelable(pkgInfo, flags);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseDataResult> CREATOR
                = new ResponseDataResultCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseDataResult(Parcel in) {
            // Reads game before pkgInfo, matching writeToParcel.
            game = in.readParcelable(ResponseDataResultGame.class.getClassLoader());
            pkgInfo = in.readParcelable(ResponseDataResultPkginfo.class.getClassLoader());
        }

        /**
         * Both parts start null.
         */
        public ResponseDataResult() {
        }

    }

    /**
     * Data part of the response, holding the list of game and package entries.
     */
    @ModelRef
    public static class ResponseData implements Parcelable {

        /**
         * Created at declaration, so it is non-null before the Parcel constructor's readTypedList
         * fills it.
         */
        public List<ResponseDataResult> result = new ArrayList<>();

        /**
         * 描述含有的特殊对象的编码
         * @return 一个位掩码，指示Parcelable封送表示时的对象类型:
         * {#CONTENTS_FILE_DESCRIPTOR}, 或 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将对象写入Parcel用于传输
         * @param dest 用以包含扁平对象的Parcel
         * @param flags 额外的标记位。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the entry count, then each entry with a presence flag and its nested game and
            // package info.
            dest.writeTypedList(result);
        }

        /**
         *
         * 参见：
         * {@link Parcel#createTypedArray
         * Parcel.createTypedArray} (参见 {@link Parcel})
         */
        public static final Parcelable.Creator<ResponseData> CREATOR
                = new ResponseDataCreator();

        /**
         * 构建一个包装Parcelable。
         * @param in 含有封送对象所需数据的Parcel
         */
        ResponseData(Parcel in) {
            // Rebuilds each present entry through ResponseDataResult.CREATOR, in list order.
            in.readTypedList(result, ResponseDataResult.CREATOR);
        }

        /**
         * The result list starts empty.
         */
        public ResponseData() {
        }

    }

    /**
     * Payload type of the response. It is not Parcelable: only the ResponseData it holds goes
     * through Parcels, and the NGState does not.
     */
    @ModelRef
    public static class Result {

        /**
         * 响应数据
         */
        public ResponseData data;
        /**
         * 状态信息
         */
        public NGState state;
    }
}
