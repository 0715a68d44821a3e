/*
 * Game category bean with an id and a name, built from three different source types.
 * fromCategoryInfo and fromModuleCategory always return an object, falling back to id 0 and an
 * empty name when the source is null, while fromBaseCategory returns null for a null source. Each
 * factory turns a null or empty source name into ""; the Parcel form writes the id, then the name.
 */
package com.ct.rantu.business.homepage.index.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;
import com.ct.rantu.business.homepage.explore.pojo.CategoryInfo;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdResponse;

/**
 * 游戏分区 bean
 */

public class GameCate implements Parcelable {

    // 分区 id
    public int cateId;
    // 分区名称
    public String cateName = "";

    /**
     * The field initialiser leaves cateName as "", so a default GameCate has a non-null name.
     */
    public GameCate() {
    }

    protected GameCate(Parcel in) {
        cateId = in.readInt();
        cateName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cateId);
        dest.writeString(cateName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static GameCate fromCategoryInfo(CategoryInfo categoryInfo) {
        GameCate gameCate = new GameCate();
        if(categoryInfo != null) {
            gameCate.cateId = categoryInfo.id;
            // TextUtils.isEmpty is true for both null and "", so a null source name is stored as
            // "" too.
            gameCate.cateName = TextUtils.isEmpty(categoryInfo.name) ? "" :
                    categoryInfo.name;
        }
        return gameCate;
    }

    public static GameCate fromModuleCategory(ListGameModulesResponse.ResponseDataGamemodulesGameGamecategory moduleCategory) {
        GameCate gameCate = new GameCate();
        if (moduleCategory != null) {
            gameCate.cateId = moduleCategory.cateId;
            gameCate.cateName = TextUtils.isEmpty(moduleCategory.cateName) ? "" : moduleCategory.cateName;
        }
        return gameCate;
    }

    /**
     * Callers must check for null here, unlike with the other two factories; Game.fromBaseInfo
     * does so before assigning.
     */
    @Nullable
    public static GameCate fromBaseCategory(GetBaseInfoByGameIdResponse.ResponseDataGamecategory baseCategory) {
        if (baseCategory == null) {
            return null;
        }
        GameCate gameCate = new GameCate();
        gameCate.cateId = baseCategory.cateId;
        gameCate.cateName = TextUtils.isEmpty(baseCategory.cateName) ? "" : baseCategory.cateName;

        return gameCate;
    }

    public static final Creator<GameCate> CREATOR = new Creator<GameCate>() {
        @Override
        public GameCate createFromParcel(Parcel in) {
            return new GameCate(in);
        }

        @Override
        public GameCate[] newArray(int size) {
            return new GameCate[size];
        }
    };
}
