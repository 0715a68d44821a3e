/*
 * Game bean built from either a game-module response entry or a game base-info response, copying
 * ids, names, image URLs and category, plus videos and screenshots for modules. Both factories
 * return null for null input. Parceling covers only the eight scalar fields; cate, videos and
 * gameImgs are not written, so a Game rebuilt from a Parcel has a fresh empty GameCate and empty
 * lists.
 */
package com.ct.rantu.business.homepage.index.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;
import com.ct.rantu.business.modules.game.picture.entity.GameImage;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏信息 bean
 */

public class Game implements Parcelable {
    // 游戏 ID
    public int gameId;
    // 游戏名称
    public String gameName;
    // 游戏图标
    public String gameIcon;
    // 游戏海报图，大图
    public String gamePosterImg;
    // 游戏分区icon
    public String gameZoneImg;
    // 模块标题
    public String title;
    // 模块摘要
    public String subTitle;
    // 模块类型
    public int flag;
    //  类型
    public GameCate cate = new GameCate();

    // 游戏精彩视频
    public ArrayList<GameVideo> videos = new ArrayList<>();
    // 游戏精彩截图
    public ArrayList<GameImage> gameImgs = new ArrayList<>();

    public Game() {
    }

    /**
     * Reads the scalar fields in the same order writeToParcel writes them; the two must stay
     * aligned field by field.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies id, name, icon and zone image, but not the poster, title, subtitle or flag, which
     * keep their defaults.
     */
    public static Game fromGameModule(ListGameModulesResponse.ResponseDataGamemodulesGame gameModule) {
        if (gameModule == null) {
            return null;
        }

        Game game = new Game();
        game.gameId = gameModule.gameId;
        game.gameName = gameModule.gameName;
        game.gameIcon = gameModule.gameIcon;
        game.gameZoneImg = gameModule.gameZoneImg;
        // fromModuleCategory returns a GameCate even for a null category, so cate stays non-null
        // here.
        game.cate = GameCate.fromModuleCategory(gameModule.gameCategory);
        game.videos = GameVideo.fromVideoList(gameModule.videos);

        List<ListGameModulesResponse.ResponseDataGamemodulesGameGameimgs> gameImgs = gameModule.gameImgs;
        ArrayList<GameImage> gameImgLit = new ArrayList<GameImage>();
        // A null or empty image list gives an empty gameImgs rather than null; null entries are
        // skipped, so three entries with one null yield two images.
        if (gameImgs != null && !gameImgs.isEmpty()) {

            for (ListGameModulesResponse.ResponseDataGamemodulesGameGameimgs img : gameImgs) {
                if (img == null) {
                    continue;
                }
                GameImage gameImg = new GameImage();
                gameImg.height = img.height;
                gameImg.width = img.width;
                gameImg.url = img.url;
                gameImg.thumbnail = img.thumbnail;
                gameImgLit.add(gameImg);
            }
        }
        game.gameImgs = gameImgLit;
        return game;
    }

    /**
     * Fills only id, name, icon, zone image and category; videos and gameImgs stay as the empty
     * lists created at declaration.
     */
    public static Game fromBaseInfo(GetBaseInfoByGameIdResponse.ResponseData responseData) {
        if (responseData == null) {
            return null;
        }
        Game game = new Game();
        game.gameId = responseData.gameId;
        game.gameName = responseData.gameName;
        game.gameIcon = responseData.gameIcon;
        game.gameZoneImg = responseData.gameZoneImg;
        // Guarded because fromBaseCategory returns null for null input; without a category, cate
        // keeps its default GameCate with id 0 and name "".
        if (responseData.gameCategory != null) {
            game.cate = GameCate.fromBaseCategory(responseData.gameCategory);
        }
        return game;
    }


    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
}
