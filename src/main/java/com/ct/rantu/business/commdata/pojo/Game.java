/*
 * Parcelable game record. The protected constructor reads the int id, six strings and the int flag
 * in exactly the order writeToParcel writes them. CREATOR hands incoming parcels to GameCreator,
 * which calls that constructor.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Game implements Parcelable {

    /**
     * 游戏ID
     */
    public int gameId;
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 首页游戏图标
     */
    public String gameIcon;
    /**
     * 游戏海报片
     */
    public String gamePosterImg;
    /**
     * 游戏背景图
     */
    public String gameZoneImg;
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;
    /**
     * 游戏类型
     */
    public GameCate category = new GameCate();

    public int flag;

    public ArrayList<GameVideo> videos = new ArrayList<>();
    public ArrayList<ImageItem> images = new ArrayList<>();

    public Game() {
    }

    /**
     * Each read must match writeToParcel one for one. Swapping two reads would shift every later
     * value into the wrong field.
     */
    protected Game(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        gameIcon = in.readString();
        gamePosterImg = in.readString();
        gameZoneImg = in.readString();
        title = in.readString();
        subTitle = in.readString();
        flag = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling a Game.
     */
    public static final Creator<Game> CREATOR = new GameCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(gameIcon);
        dest.writeString(gamePosterImg);
        dest.writeString(gameZoneImg);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(flag);
    }
}
