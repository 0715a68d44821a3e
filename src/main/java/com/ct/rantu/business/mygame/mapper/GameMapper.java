/*
 * Converts game data between cached Realm records, server response items and the app's in-memory
 * models for favorite and played games. toGameInfo and toDetailRm copy a single game summary out
 * of and back into its Realm form, and toFavoriteGames reuses toGameInfo for each favorite record.
 * Response lists are walked item by item, and each item with base game info becomes a FavoriteItem
 * or PlayedGameInfo holding a GameSummary plus a GamePkg built from its package info. For
 * favorites built from responses, the download state is then looked up through DownloadMessenger,
 * and toGamePkgList gathers the GamePkg objects back into one list.
 */
package com.ct.rantu.business.mygame.mapper;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ct.rantu.business.commdata.PkgDataConverter;
import com.ct.rantu.business.commdata.pojo.GameCate;
import com.ct.rantu.business.commdata.pojo.RecommendSummary;
import com.ct.rantu.business.commdata.realm.GameCateCache;
import com.ct.rantu.business.commdata.realm.RecommendSummaryCache;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;
import com.ct.rantu.business.download.model.pojo.PkgData;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;
import com.ct.rantu.business.mygame.model.info.GameSummary;
import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so every method works only on its arguments and the methods can be called in
 * any order.
 */
public final class GameMapper {

    /**
     * Despite the annotation, a null or empty input yields a new empty list rather than null. Null
     * records are skipped, so [r1, null, r2] gives two items in input order.
     */
    @Nullable
    public static List<FavoriteItem> toFavoriteGames(@Nullable List<FavoriteRecord> realms) {
        if (realms == null || realms.isEmpty()) {
            return new ArrayList<>();
        }
        List<FavoriteItem> favoriteGames = new ArrayList<>();
        FavoriteItem tmpFavorite;
        for (FavoriteRecord realm : realms) {
            if (realm == null) {
                tmpFavorite = null;
            } else {
                tmpFavorite = new FavoriteItem();
                tmpFavorite.gameId = realm.realmGet$gameId();
                tmpFavorite.syncToServer = realm.realmGet$syncToServer();
                tmpFavorite.collectStatus = realm.realmGet$collectStatus();
                tmpFavorite.ucId = realm.realmGet$ucId();
                // toGameInfo dereferences its argument at once, so each non-null record must carry
                // game info here.
                tmpFavorite.gameSummary = toGameInfo(realm.realmGet$gameInfo());
            }
            if (tmpFavorite != null) {
                favoriteGames.add(tmpFavorite);
            }
        }
        return favoriteGames;
    }

    /**
     * Copies a Realm detail record into a detached GameSummary; rm must be non-null. The category
     * is never null: without a cached category it is a fresh GameCate with default fields, and a
     * null or empty name becomes "". The recommend summary stays null when the record has none.
     */
    public static GameSummary toGameInfo(MyGameDetailRm rm) {
        GameSummary data = new GameSummary();
        data.description = rm.realmGet$description();
        GameCateCache cateCache = rm.realmGet$gameCate();
        GameCate cate = new GameCate();
        if (cateCache != null) {
            cate.cateId = cateCache.realmGet$cateId();
            cate.cateName = TextUtils.isEmpty(cateCache.realmGet$cateName()) ? "" : cateCache.realmGet$cateName();
        }
        data.gameCate = cate;
        data.gameIcon = rm.realmGet$gameIcon();
        data.gameId = rm.realmGet$gameId();
        data.gameName = rm.realmGet$gameName();
        data.gameType = rm.realmGet$gameType();
        RecommendSummaryCache summaryCache = rm.realmGet$recommendSummary();
        RecommendSummary summary;
        if (summaryCache == null) {
            summary = null;
        } else {
            summary = new RecommendSummary();
            summary.recommendRate = summaryCache.realmGet$recommendRate();
            summary.attitudeCount = summaryCache.realmGet$attitudeCount();
            summary.rateMapName = summaryCache.realmGet$rateMapName();
        }
        data.recommendSummary = summary;
        data.reviewCount = rm.realmGet$reviewCount();
        return data;
    }

    /**
     * Inverse of toGameInfo: builds a new, unmanaged Realm record from a summary, which must be
     * non-null. Category conversion is left to GameCateCache.fromGameCate.
     */
    public static MyGameDetailRm toDetailRm(GameSummary detail) {
        MyGameDetailRm rm = new MyGameDetailRm();
        rm.realmSet$description(detail.description);
        rm.realmSet$gameCate(GameCateCache.fromGameCate(detail.gameCate));
        rm.realmSet$gameIcon(detail.gameIcon);
        rm.realmSet$gameId(detail.gameId);
        rm.realmSet$gameName(detail.gameName);
        rm.realmSet$gameType(detail.gameType);
        // The id is read back from the record so the recommend summary cache carries the same game
        // id as its parent.
        int gameId = rm.realmGet$gameId();
        RecommendSummary summary = detail.recommendSummary;
        RecommendSummaryCache summaryCache;
        // A missing recommend summary is stored as a null link rather than an empty cache object,
        // matching how toGameInfo reads it back.
        if (summary == null) {
            summaryCache = null;
        } else {
            summaryCache = new RecommendSummaryCache();
            summaryCache.realmSet$gameId(gameId);
            summaryCache.realmSet$recommendRate(summary.recommendRate);
            summaryCache.realmSet$attitudeCount(summary.attitudeCount);
            summaryCache.realmSet$rateMapName(summary.rateMapName);
        }
        rm.realmSet$recommendSummary(summaryCache);
        rm.realmSet$reviewCount(detail.reviewCount);
        return rm;
    }

    /**
     * A null result list gives an empty list; null results and results without base info are
     * dropped by toDetailGame, so the output can be shorter than the input.
     */
    public static List<FavoriteItem> toDetailGameList(List<ListDetailResponse.ResponseDataResult> resultList, long ucid) {
        /**
         * step1 判断请求结果是否为空
         * step2 循环整理结果
         * step3 单体结果进行清洗
         */
        List<FavoriteItem> gameList = new ArrayList<>();
        if (resultList != null) {
            FavoriteItem tmpGame;
            for (ListDetailResponse.ResponseDataResult result : resultList) {
                tmpGame = toDetailGame(result, ucid);
                if (tmpGame != null) {
                    gameList.add(tmpGame);
                }
            }
        }
        return gameList;
    }

    /**
     * Returns null when the result or its base info is missing. Otherwise the summary gets icon,
     * name and description with null or empty values replaced by "", while the GamePkg below
     * receives the raw values, which may be null.
     */
    @Nullable
    private static FavoriteItem toDetailGame(ListDetailResponse.ResponseDataResult result, long ucid) {
        if (result != null) {
            if (result.base != null) {
                FavoriteItem game = new FavoriteItem();
                game.gameId = result.base.gameId;
                game.ucId = ucid;
                GameSummary detail = new GameSummary();
                game.gameSummary = detail;
                detail.gameId = result.base.gameId;
                detail.gameIcon = TextUtils.isEmpty(result.base.gameIcon) ? "" : result.base.gameIcon;
                detail.gameName = TextUtils.isEmpty(result.base.gameName) ? "" : result.base.gameName;
                detail.gameType = result.base.gameType;
                detail.description = TextUtils.isEmpty(result.base.description) ? "" : result.base.description;
                detail.recommendSummary = PkgDataConverter.toRecommendSummary(result.rateSummary);
                // Without a review summary the count keeps the GameSummary default.
                if (result.reviewSummary != null) {
                    detail.reviewCount = result.reviewSummary.reviewCount;
                }
                // The category object is always created so callers never see a null gameCate;
                // unlike toGameInfo, cateName is copied as is and may be null.
                detail.gameCate = new GameCate();
                if (result.base.gameCategory != null) {
                    detail.gameCate.cateId = result.base.gameCategory.cateId;
                    detail.gameCate.cateName = result.base.gameCategory.cateName;
                }
                GamePkg gameDownload = new GamePkg();
                game.gamePkg = gameDownload;
                gameDownload.gameId = result.base.gameId;
                gameDownload.gameName = result.base.gameName;
                gameDownload.iconUrl = result.base.gameIcon;
                // The data package list is created before any package checks, so it is non-null
                // and simply empty when there is no package info; apkPkg stays unset when pkgBase
                // is missing.
                gameDownload.dataPkgList = new ArrayList<>();
                if (result.packageInfo != null) {
                    ListDetailResponse.ResponseDataResultPackageinfoPkgbase pkgBase = result.packageInfo.pkgBase;
                    if (pkgBase != null) {
                        PkgBase apkPkg = new PkgBase();
                        apkPkg.pkgId = pkgBase.pkgId;
                        apkPkg.pkgName = pkgBase.pkgName;
                        apkPkg.versionCode = pkgBase.versionCode;
                        apkPkg.versionName = pkgBase.versionName;
                        apkPkg.bigFileSize = pkgBase.bigFileSize;
                        apkPkg.fileSize = pkgBase.fileSize;
                        apkPkg.hashSize = pkgBase.hashSize;
                        apkPkg.headMd5 = pkgBase.headMd5;
                        apkPkg.tailCrc = pkgBase.tailCrc;
                        apkPkg.chId = pkgBase.chId;
                        gameDownload.apkPkg = apkPkg;
                    }
                    if (result.packageInfo.pkgDatas != null && !result.packageInfo.pkgDatas.isEmpty()) {
                        // Each entry is dereferenced, so the list must not contain null elements.
                        for (ListDetailResponse.ResponseDataResultPackageinfoPkgdatas tmpPkgData : result.packageInfo.pkgDatas) {
                            PkgData dataPkg = new PkgData();
                            dataPkg.pkgId = tmpPkgData.pkgId;
                            dataPkg.bigFileSize = tmpPkgData.bigFileSize;
                            dataPkg.fileSize = tmpPkgData.fileSize;
                            dataPkg.hashSize = tmpPkgData.hashSize;
                            dataPkg.headMd5 = tmpPkgData.headMd5;
                            dataPkg.tailCrc = tmpPkgData.tailCrc;
                            dataPkg.extractPath = tmpPkgData.extractPath;
                            gameDownload.dataPkgList.add(dataPkg);
                        }
                    }
                }
                // Download state is queried only after gameDownload is fully filled, so the lookup
                // receives the complete package description.
                game.downloadData = DownloadMessenger.queryGameDownloadInfo(gameDownload);
                return game;
            }
        }
        return null;
    }

    /**
     * Same shape as toDetailGameList for the by-ucid response: a null list gives an empty list and
     * unusable items are skipped.
     */
    public static List<FavoriteItem> toUcidGameList(@Nullable List<ListByUcidResponse.ResponseDataResult> result, long ucid) {
        if (result == null) {
            return new ArrayList<>();
        }

        List<FavoriteItem> gameList = new ArrayList<>();
        FavoriteItem tmpGame;
        for (ListByUcidResponse.ResponseDataResult itemResult : result) {
            tmpGame = toUcidGame(itemResult, ucid);
            if (tmpGame != null) {
                gameList.add(tmpGame);
            }
        }
        return gameList;
    }

    /**
     * Mirrors toDetailGame but reads gameBaseInfo; this response has no review summary, so
     * reviewCount keeps its default. Returns null for a null result or missing base info.
     */
    private static FavoriteItem toUcidGame(ListByUcidResponse.ResponseDataResult result, long ucid) {
        if (result != null) {
            if (result.gameBaseInfo != null) {
                FavoriteItem game = new FavoriteItem();
                game.gameId = result.gameBaseInfo.gameId;
                game.ucId = ucid;
                GameSummary detail = new GameSummary();
                game.gameSummary = detail;
                detail.gameId = result.gameBaseInfo.gameId;
                detail.gameIcon = TextUtils.isEmpty(result.gameBaseInfo.gameIcon) ? "" : result.gameBaseInfo.gameIcon;
                detail.gameName = TextUtils.isEmpty(result.gameBaseInfo.gameName) ? "" : result.gameBaseInfo.gameName;
                detail.gameType = result.gameBaseInfo.gameType;
                detail.description = TextUtils.isEmpty(result.gameBaseInfo.description) ? "" : result.gameBaseInfo.description;
                detail.recommendSummary = PkgDataConverter.toRecommendSummary(result.rateSummary);
                detail.gameCate = new GameCate();
                if (result.gameBaseInfo.gameCategory != null) {
                    detail.gameCate.cateId = result.gameBaseInfo.gameCategory.cateId;
                    detail.gameCate.cateName = result.gameBaseInfo.gameCategory.cateName;
                }
                GamePkg gamePackage = new GamePkg();
                game.gamePkg = gamePackage;
                gamePackage.gameId = result.gameBaseInfo.gameId;
                gamePackage.gameName = result.gameBaseInfo.gameName;
                gamePackage.iconUrl = result.gameBaseInfo.gameIcon;
                gamePackage.dataPkgList = new ArrayList<>();
                if (result.packageInfo != null) {
                    ListByUcidResponse.ResponseDataResultPackageinfoPkgbase pkgBase = result.packageInfo.pkgBase;
                    if (pkgBase != null) {
                        PkgBase apkPkg = new PkgBase();
                        apkPkg.pkgId = pkgBase.pkgId;
                        apkPkg.pkgName = pkgBase.pkgName;
                        apkPkg.versionCode = pkgBase.versionCode;
                        apkPkg.versionName = pkgBase.versionName;
                        apkPkg.bigFileSize = pkgBase.bigFileSize;
                        apkPkg.fileSize = pkgBase.fileSize;
                        apkPkg.hashSize = pkgBase.hashSize;
                        apkPkg.headMd5 = pkgBase.headMd5;
                        apkPkg.tailCrc = pkgBase.tailCrc;
                        apkPkg.chId = pkgBase.chId;
                        gamePackage.apkPkg = apkPkg;
                    }
                    if (result.packageInfo.pkgDatas != null && !result.packageInfo.pkgDatas.isEmpty()) {
                        // As in toDetailGame, entries are dereferenced and must be non-null.
                        for (ListByUcidResponse.ResponseDataResultPackageinfoPkgdatas tmpPkgData : result.packageInfo.pkgDatas) {
                            PkgData dataPkg = new PkgData();
                            dataPkg.pkgId = tmpPkgData.pkgId;
                            dataPkg.bigFileSize = tmpPkgData.bigFileSize;
                            dataPkg.fileSize = tmpPkgData.fileSize;
                            dataPkg.hashSize = tmpPkgData.hashSize;
                            dataPkg.headMd5 = tmpPkgData.headMd5;
                            dataPkg.tailCrc = tmpPkgData.tailCrc;
                            dataPkg.extractPath = tmpPkgData.extractPath;
                            gamePackage.dataPkgList.add(dataPkg);
                        }
                    }
                }
                // Queried after the package is complete, the same order as in toDetailGame.
                game.downloadData = DownloadMessenger.queryGameDownloadInfo(gamePackage);
                return game;
            }
        }
        return null;
    }

    /**
     * Converts one played-game item and returns null when the result or its base info is missing.
     * Besides the summary fields shared with the favorite converters, it records the play time and
     * the given ucid. Unlike those converters it does not query download state.
     */
    public static PlayedGameInfo toPlayedGame(@Nullable ListResponse.ResponseDataResult result, long ucid) {
        /**
         * step1 判断请求结果
         * step2 清洗单体结果
         */
        if (result != null) {
            if (result.base != null) {
                PlayedGameInfo game = new PlayedGameInfo();
                game.gameId = result.base.gameId;
                game.ucid = ucid;
                game.playedTime = result.playTime;
                GameSummary detail = new GameSummary();
                game.gameDetail = detail;
                detail.gameId = result.base.gameId;
                detail.gameIcon = TextUtils.isEmpty(result.base.gameIcon) ? "" : result.base.gameIcon;
                detail.gameName = TextUtils.isEmpty(result.base.gameName) ? "" : result.base.gameName;
                detail.gameType = result.base.gameType;
                detail.description = TextUtils.isEmpty(result.base.description) ? "" : result.base.description;
                detail.recommendSummary = PkgDataConverter.toRecommendSummary(result.rateSummary);
                if (result.reviewSummary != null) {
                    detail.reviewCount = result.reviewSummary.reviewCount;
                }
                detail.gameCate = new GameCate();
                if (result.base.gameCategory != null) {
                    detail.gameCate.cateId = result.base.gameCategory.cateId;
                    detail.gameCate.cateName = result.base.gameCategory.cateName;
                }
                GamePkg gameDownload = new GamePkg();
                game.gamePkg = gameDownload;
                gameDownload.gameId = result.base.gameId;
                gameDownload.gameName = result.base.gameName;
                gameDownload.iconUrl = result.base.gameIcon;
                gameDownload.dataPkgList = new ArrayList<>();
                if (result.packageInfo != null) {
                    if (result.packageInfo.pkgBase != null) {
                        // Package conversion goes through the pojo's own convert methods instead
                        // of copying fields here.
                        gameDownload.apkPkg = PkgBase.convert(result.packageInfo.pkgBase);
                    }
                    if (result.packageInfo.pkgDatas != null && !result.packageInfo.pkgDatas.isEmpty()) {
                        for (ListResponse.ResponseDataResultPackageinfoPkgdatas tmpPkgData : result.packageInfo.pkgDatas) {
                            gameDownload.dataPkgList.add(PkgData.convert(tmpPkgData));
                        }
                    }
                }
                return game;
            }
        }
        return null;
    }

    /**
     * Collects each favorite's GamePkg in list order; a null list gives an empty result. Items
     * must be non-null, and an item's gamePkg is added as is, so items from toFavoriteGames, which
     * never set it, contribute their gamePkg field's default value.
     */
    public static ArrayList<GamePkg> toGamePkgList(List<FavoriteItem> favoriteGames) {
        int size = favoriteGames != null ? favoriteGames.size() : 0;
        // Capacity is preset to the input size because exactly one entry is added per item.
        ArrayList<GamePkg> downloads = new ArrayList<>(size);
        FavoriteItem tmpFavorite;
        for (int i = 0; i < size; i++) {
            tmpFavorite = favoriteGames.get(i);
            downloads.add(tmpFavorite.gamePkg);
        }
        return downloads;
    }
}
