/*
 * Converts server game models into local download and recommendation objects. toRecommendSummary
 * copies three rating fields and maps null to null. toGamePkg always returns a GamePkg: apkPkg is
 * filled from pkgBase when present, and dataPkgList from pkgDatas when that list is non-empty.
 * Fields are copied one by one. The only change of type is bigFileSize, which is parsed from text
 * into a long, with 0 on any parse failure.
 */
package com.ct.rantu.business.commdata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ct.rantu.business.commdata.pojo.RecommendSummary;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.elravo.game.model.PkgBase;
import com.elravo.game.model.PkgData;
import com.elravo.game.model.PkgInfo;
import com.elravo.model.game.RateSummary;

import java.util.ArrayList;
import java.util.List;

public final class PkgDataConverter {

    @Nullable
    public static RecommendSummary toRecommendSummary(RateSummary rateSummary) {
        RecommendSummary recommendSummary = null;
        if (rateSummary != null) {
            recommendSummary = new RecommendSummary();
            recommendSummary.recommendRate = rateSummary.recommendRate;
            recommendSummary.attitudeCount = rateSummary.attitudeCount;
            recommendSummary.rateMapName = rateSummary.rateMapName;
        }

        return recommendSummary;
    }

    /**
     * 以empty方式提供。
     */
    @NonNull
    public static GamePkg toGamePkg(PkgInfo pkgInfo) {
        // Created before any checks, so a null pkgInfo, or one with neither part, still yields a
        // GamePkg whose apkPkg and dataPkgList keep their defaults.
        GamePkg gamePkg = new GamePkg();
        if (pkgInfo != null) {
            if (pkgInfo.pkgBase != null) {
                PkgBase base = pkgInfo.pkgBase;
                com.ct.rantu.business.download.model.pojo.PkgBase pkgBase = new com.ct.rantu.business.download.model.pojo.PkgBase();
                pkgBase.pkgId = base.pkgId;
                pkgBase.pkgName = base.pkgName;
                pkgBase.versionCode = base.versionCode;
                pkgBase.versionName = base.versionName;
                try {
                    // bigFileSize arrives as text: "2048" becomes 2048, while null or "12MB"
                    // throws and falls back to 0.
                    pkgBase.bigFileSize = Long.parseLong(base.bigFileSize);
                } catch (Exception e) {
                    pkgBase.bigFileSize = 0;
                }
                pkgBase.fileSize = base.fileSize;
                pkgBase.hashSize = base.hashSize;
                pkgBase.headMd5 = base.headMd5;
                pkgBase.tailCrc = base.tailCrc;
                pkgBase.chId = base.chId;
                pkgBase.minSdkVersion = base.minSdkVersion;
                gamePkg.apkPkg = pkgBase;
            }
            // An empty list is treated like null, so dataPkgList is left unset rather than set to
            // an empty list.
            if (pkgInfo.pkgDatas != null && !pkgInfo.pkgDatas.isEmpty()) {
                List<PkgData> pkgDatas = pkgInfo.pkgDatas;
                int size = pkgInfo.pkgDatas.size();
                ArrayList<com.ct.rantu.business.download.model.pojo.PkgData> dataPkgList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // Each source element becomes one local PkgData in the same position, with its
                    // own bigFileSize parse and fallback.
                    PkgData data = pkgDatas.get(i);
                    com.ct.rantu.business.download.model.pojo.PkgData pkgData = new com.ct.rantu.business.download.model.pojo.PkgData();
                    pkgData.pkgId = data.pkgId;
                    try {
                        pkgData.bigFileSize = Long.parseLong(data.bigFileSize);
                    } catch (Exception e) {
                        pkgData.bigFileSize = 0;
                    }
                    pkgData.fileSize = data.fileSize;
                    pkgData.hashSize = data.hashSize;
                    pkgData.headMd5 = data.headMd5;
                    pkgData.tailCrc = data.tailCrc;
                    pkgData.extractPath = data.extractPath;
                    dataPkgList.add(pkgData);
                }
                gamePkg.dataPkgList = dataPkgList;
            }
        }

        return gamePkg;
    }

}
