package com.ct.rantu.libraries.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ct.rantu.RantuConstants;
import com.ct.rantu.business.modules.user.model.cache.UserProfileCacheModel;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.io.File;

public class RealmManager {
    public RealmConfigProvider configProvider;

    private RealmManager(){

    }

    private static RealmManager instance;

    /**
     * Creates the single instance on first use. Later calls return that same object.
     */
    public static RealmManager getInstance() {
        if (instance == null) {
            synchronized (RealmManager.class) {
                if (instance == null) {
                    instance = new RealmManager();
                }
            }
        }
        return instance;
    }

    /**
     * The config provider is created once and shared, but every call returns a new RtRealm.
     */
    public final RtRealm getRealm() {
        if (configProvider == null) {
            configProvider = createConfigProvider();
        }

        return new RtRealm(configProvider);
    }

    public final RealmConfigProvider createConfigProvider() {
        return new DefaultRealmConfig();
    }

    private final class DefaultRealmConfig extends RealmConfigProvider {
        private final int version140 = 140;
        private final int version141 = 141;
        private final int version142 = 142;
        private final int version143 = 143;
        private final int version144 = 144;
        private final int version145 = 145;
        private final int version146 = 146;
        private final int version147 = 147;
        private final int version148 = 148;
        private final int version149 = 149;

        /**
         * Must stay in step with getRealmModule, which returns the same MainRealmModuleDef.
         */
        @Override
        protected final void addModules(RealmConfiguration.Builder realmConfigBuilder) {
            realmConfigBuilder.d(new MainRealmModuleDef(), new UserProfileCacheModel());
        }

        /**
         * Must equal the highest version block in migrate. A block numbered above this value never
         * runs.
         */
        @Override
        public final int getSchemaVersion() {
            return 149;
        }

        /**
         * Example: RantuConstants is in package com.ct.rantu, so the name is "com.ct.rantu.main".
         */
        @NonNull
        @Override
        public final String getRealmName() {
            return RantuConstants.class.getPackage().getName() + ".main";
        }

        @NonNull
        @Override
        protected final Object getRealmModule() {
            return new MainRealmModuleDef();
        }

        @Nullable
        @Override
        public final File getRealmDirectory() {
            return null;
        }

        /**
         * Blocks run in ascending order. Each one runs when oldVersion is below its number and
         * newVersion is at or above it. Example: upgrading 146 to 149 runs 147, 148 and 149, while
         * 140 to 149 runs all nine. Most steps first check contains or an existing field, so a
         * class or field already present is not added a second time.
         */
        @Override
        public final void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
            // Nothing here happens when RecommendGame is absent. Each of the three fields is added
            // only if it is missing.
            if (newVersion >= 141 && oldVersion < 141) {
                RealmObjectSchema schema = realm.GT().fS("RecommendGame");
                if (schema != null) {
                    if (!schema.fN("tagDisableTime")) {
                        schema.a("tagDisableTime", long.class);
                    }
                    if (!schema.fN("tagName")) {
                        schema.a("tagName", String.class);
                    }
                    if (!schema.fN("tagType")) {
                        schema.a("tagType", int.class);
                    }
                }
            }
            // PlayedGameRm links to MyGameDetailRm, so it is created only when MyGameDetailRm
            // exists, and only once.
            if (newVersion >= 142 && oldVersion < 142) {
                RealmSchema schema = realm.GT();
                if (schema.contains("MyGameDetailRm")) {
                    RealmObjectSchema detailSchema = schema.fS("MyGameDetailRm");
                    if (detailSchema != null && !detailSchema.fN("reviewCount")) {
                        detailSchema.a("reviewCount", int.class);
                    }
                    if (!schema.contains("PlayedGameRm")) {
                        RealmObjectSchema playedSchema =
                                schema.fT("PlayedGameRm").a("gameId", int.class).a("ucId", long.class).b("gameDetailRm", detailSchema);
                        playedSchema.fQ("gameId");
                    }
                }

                // Re-reads the schema after the additions above.
                schema = realm.GT();
                if (schema.contains("MyGameDetailRm")) {
                    realm.fJ("MyGameDetailRm");
                }
                // Every existing MyGameRm row gets syncToServer false. If there is no MyGameRm
                // class, nothing changes.
                if (schema.contains("MyGameRm")) {
                    RealmQuery<DynamicRealmObject> claustrumDynamic = realm.fI("MyGameRm");
                    RealmResults<DynamicRealmObject> list = claustrumDynamic.Hu();
                    for (DynamicRealmObject item : list) {
                        item.setBoolean("syncToServer", false);
                    }
                }
            }
            // GameAdminInfo is created when it is absent, and its primary key field is added only
            // if it is missing.
            if (newVersion >= 143 && oldVersion < 143) {
                realm.fJ("RecommendGame");
                realm.fJ("GameAdminInfo");

                RealmSchema schema = realm.GT();
                RealmObjectSchema gameAdminSchema;
                if (!schema.contains("GameAdminInfo")) {
                    gameAdminSchema = schema.fT("GameAdminInfo");
                } else {
                    gameAdminSchema = schema.fS("GameAdminInfo");
                }
                if (gameAdminSchema != null && !gameAdminSchema.fN("gamePosterImg4VersionB")) {
                    gameAdminSchema.a("gamePosterImg4VersionB", String.class, FieldAttribute.PRIMARY_KEY);
                }
            }
            if (newVersion >= 144 && oldVersion < 144) {
                realm.fJ("RecommendGame");

                RealmSchema schema = realm.GT();
                RealmObjectSchema gameAdminSchema = schema.fS("RecommendGame");
                if (gameAdminSchema != null) {
                    gameAdminSchema.GZ();
                    gameAdminSchema.fR("id");
                    gameAdminSchema.fQ("gameId");
                }

                // IndexReviewGameRm is resolved first because both review classes below link to
                // it.
                RealmObjectSchema indexReviewGameSchema;
                if (!schema.contains("IndexReviewGameRm")) {
                    indexReviewGameSchema = schema.fT("IndexReviewGameRm");
                    indexReviewGameSchema.a("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    indexReviewGameSchema.a("gameCategoryName", String.class);
                    indexReviewGameSchema.a("gameLogo", String.class);
                    indexReviewGameSchema.a("gameName", String.class);
                    indexReviewGameSchema.a("gameScore", String.class);
                    indexReviewGameSchema.a("pingyinFull", String.class);
                    indexReviewGameSchema.a("pinyinFirstLetter", String.class);
                } else {
                    indexReviewGameSchema = schema.fS("IndexReviewGameRm");
                }

                RealmObjectSchema indexHotSchema;
                if (!schema.contains("IndexHotReviewRm")) {
                    indexHotSchema = schema.fT("IndexHotReviewRm");
                    indexHotSchema.a("reviewId", String.class, FieldAttribute.PRIMARY_KEY);
                    indexHotSchema.a("content", String.class);
                    indexHotSchema.b("gameInfo", indexReviewGameSchema);
                    indexHotSchema.a("userId", long.class);
                } else {
                    indexHotSchema = schema.fS("IndexHotReviewRm");
                }

                RealmObjectSchema playedGameSchema;
                if (!schema.contains("IndexPlayedGameReviewRm")) {
                    playedGameSchema = schema.fT("IndexPlayedGameReviewRm");
                    playedGameSchema.a("reviewId", String.class, FieldAttribute.PRIMARY_KEY);
                    playedGameSchema.a("content", String.class);
                    playedGameSchema.a("contentType", int.class);
                    playedGameSchema.b("gameInfo", indexReviewGameSchema);
                    playedGameSchema.a("gameScore", String.class);
                    playedGameSchema.a("likeCount", int.class);
                    playedGameSchema.a("phoneModel", String.class);
                    playedGameSchema.a("publishStatus", int.class);
                    playedGameSchema.a("replyCount", int.class);
                    playedGameSchema.a("reviewCount", int.class);
                    playedGameSchema.a("unlikeCount", int.class);
                    playedGameSchema.a("userId", long.class);
                    playedGameSchema.a("userScore", String.class);
                } else {
                    playedGameSchema = schema.fS("IndexPlayedGameReviewRm");
                }

                // Must come last in this block because it links to RecommendGame and the hot and
                // played review classes resolved above. It is skipped entirely if the class
                // already exists.
                if (!schema.contains("IndexRecommendDataRm")) {
                    RealmObjectSchema indexDataSchema = schema.fT("IndexRecommendDataRm");
                    indexDataSchema.a("internalId", int.class, FieldAttribute.PRIMARY_KEY);
                    indexDataSchema.a("id", String.class, FieldAttribute.INDEXED);
                    indexDataSchema.a("type", int.class);
                    indexDataSchema.b("recommendGame", gameAdminSchema);
                    indexDataSchema.a("hotReviewList", indexHotSchema);
                    indexDataSchema.a("playGameReviewList", playedGameSchema);
                }
            }
            // The remove calls drop these five classes whether or not rows exist in them.
            if (newVersion >= 145 && oldVersion < 145) {
                RealmSchema schema = realm.GT();
                realm.fJ("IndexRecommendDataRm");
                schema.remove("IndexDataRm");
                schema.remove("IndexItemRm");
                schema.remove("PaginationRm");
                schema.remove("SubjectModuleRm");
                schema.remove("SubjectPaginationRm");


                // Creation order follows the links between classes. RankGameInfoRm comes before
                // CategoryTagTopicGameInfoRm, and both topic classes come before TagTopicDataRm,
                // which IndexRecommendDataRm then links to.
                RealmObjectSchema rankSchema;
                if (!schema.contains("RankGameInfoRm")) {
                    rankSchema = schema.fT("RankGameInfoRm");
                    rankSchema.a("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    rankSchema.b("gameCate", schema.fS("GameCateRm"));
                    rankSchema.a("gameIcon", String.class);
                    rankSchema.a("gameName", String.class);
                    rankSchema.a("score", String.class);
                    rankSchema.a("totalScore", String.class);
                    rankSchema.a("gameDescription", String.class);
                } else {
                    rankSchema = schema.fS("RankGameInfoRm");
                }

                RealmObjectSchema bannerInfoSchema;
                if (!schema.contains("CategoryTagTopicBannerInfoRm")) {
                    bannerInfoSchema = schema.fT("CategoryTagTopicBannerInfoRm");
                    bannerInfoSchema.a("subjectId", long.class, FieldAttribute.PRIMARY_KEY);
                    bannerInfoSchema.a("title", String.class);
                    bannerInfoSchema.a("subTitle", String.class);
                    bannerInfoSchema.a("tagId", long.class);
                    bannerInfoSchema.a("imageUrl", String.class);
                    bannerInfoSchema.a("description", String.class);
                } else {
                    bannerInfoSchema = schema.fS("CategoryTagTopicBannerInfoRm");
                }

                RealmObjectSchema gameInfoSchema;
                if (!schema.contains("CategoryTagTopicGameInfoRm")) {
                    gameInfoSchema = schema.fT("CategoryTagTopicGameInfoRm");
                    gameInfoSchema.a("gameGroupList", rankSchema);
                } else {
                    gameInfoSchema = schema.fS("CategoryTagTopicGameInfoRm");
                }

                RealmObjectSchema tagTopicSchema;
                if (!schema.contains("TagTopicDataRm")) {
                    tagTopicSchema = schema.fT("TagTopicDataRm");
                    tagTopicSchema.b("mTopicBannerInfoRm", bannerInfoSchema);
                    tagTopicSchema.b("mTagTopicGameInfoRm", gameInfoSchema);
                } else {
                    tagTopicSchema = schema.fS("TagTopicDataRm");
                }

                RealmObjectSchema indexRecommendSchema;
                if (!schema.contains("IndexRecommendDataRm")) {
                    indexRecommendSchema = schema.fT("IndexRecommendDataRm");
                } else {
                    indexRecommendSchema = schema.fS("IndexRecommendDataRm");
                }
                if (indexRecommendSchema != null && !indexRecommendSchema.fN("mTagTopicData")) {
                    indexRecommendSchema.b("mTagTopicData", tagTopicSchema);
                }
            }
            // Drops eleven classes. Afterwards it links GameAdminInfo from IndexHotReviewRm, but
            // only when that field is missing.
            if (newVersion >= 146 && oldVersion < 146) {
                RealmSchema schema = realm.GT();
                realm.fJ("IndexRecommendDataRm");

                RealmObjectSchema gameSchema = schema.fS("RecommendGame");
                if (gameSchema != null) {
                    gameSchema.fR("gameCategory");
                    gameSchema.b("gameCate", schema.fS("GameCateRm"));
                }

                schema.remove("GameModuleRm");
                schema.remove("GameRm");
                schema.remove("AttitudeRm");
                schema.remove("GameImgRm");
                schema.remove("GameVideoRm");
                schema.remove("RecommendContentRm");
                schema.remove("ReviewSummaryRm");
                schema.remove("DimensionScoreRm");
                schema.remove("UserAttitudeRm");
                schema.remove("SubjectInfoRm");
                schema.remove("GameCategory");

                RealmObjectSchema adminSchema;
                if (!schema.contains("GameAdminInfo")) {
                    adminSchema = schema.fT("GameAdminInfo");
                } else {
                    adminSchema = schema.fS("GameAdminInfo");
                }

                RealmObjectSchema hotReviewSchema;
                if (!schema.contains("IndexHotReviewRm")) {
                    hotReviewSchema = schema.fT("IndexHotReviewRm");
                } else {
                    hotReviewSchema = schema.fS("IndexHotReviewRm");
                }

                if (hotReviewSchema != null && !hotReviewSchema.fN("gameAdminInfo")) {
                    hotReviewSchema.b("gameAdminInfo", adminSchema);
                }
            }

            if (newVersion >= 147 && oldVersion < 147) {
                RealmSchema schema = realm.GT();

                RealmObjectSchema adminSchema = schema.fS("GameAdminInfo");
                if (adminSchema != null && !adminSchema.fN("posterImgBShowType")) {
                    adminSchema.a("posterImgBShowType", int.class);
                }

                RealmObjectSchema indexRecommendSchema;
                if (!schema.contains("IndexRecommendDataRm")) {
                    indexRecommendSchema = schema.fT("IndexRecommendDataRm");
                } else {
                    indexRecommendSchema = schema.fS("IndexRecommendDataRm");
                }
                if (indexRecommendSchema != null && indexRecommendSchema.fN("playGameReviewList")) {
                    indexRecommendSchema.fR("playGameReviewList");
                }

                // playGameReviewList is handled above before this class, the one it points to, is
                // removed.
                schema.remove("IndexPlayedGameReviewRm");

                RealmObjectSchema recommendGameSchema = schema.fS("RecommendGame");
                if (recommendGameSchema != null && !recommendGameSchema.fN("recommendDesc")) {
                    recommendGameSchema.a("recommendDesc", String.class);
                }
            }

            // Drops the index, topic and recommend classes built in 143 to 147. An upgrade from
            // 140 therefore creates them and then removes them again here.
            if (newVersion >= 148 && oldVersion < 148) {
                RealmSchema schema = realm.GT();

                RealmObjectSchema keyValueSchema;
                // remove tables
                schema.remove("IndexRecommendDataRm");

                schema.remove("IndexHotReviewRm");

                schema.remove("IndexReviewGameRm");

                schema.remove("TagTopicDataRm");
                schema.remove("CategoryTagTopicBannerInfoRm");
                schema.remove("CategoryTagTopicGameInfoRm");
                schema.remove("RankGameInfoRm");

                schema.remove("RecommendGame");
                schema.remove("GameAdminInfo");

                schema.remove("GameUserBehavior");

                schema.remove("RecommendReview");
                schema.remove("ReviewSummary");
                schema.remove("GameImageInfo");
                schema.remove("GameVideoInfo");
                schema.remove("DimensionScore");

                //add sth new to realm database
                if (!schema.contains("KeyValueDataRm")) {
                    keyValueSchema = schema.fT("KeyValueDataRm");
                    keyValueSchema.a("primaryKey", String.class, FieldAttribute.PRIMARY_KEY);
                    keyValueSchema.a("domain", String.class);
                    keyValueSchema.a("key", String.class);
                    keyValueSchema.a("value", String.class);
                }

                // RecommendSummaryRm must be resolved before MyGameDetailRm links to it below.
                RealmObjectSchema recommendSummarySchema;
                if (!schema.contains("RecommendSummaryRm")) {
                    recommendSummarySchema = schema.fT("RecommendSummaryRm");
                    recommendSummarySchema.a("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    recommendSummarySchema.a("rateMapName", String.class);
                    recommendSummarySchema.a("recommendRate", int.class);
                    recommendSummarySchema.a("attitudeCount", int.class);
                } else {
                    recommendSummarySchema = schema.fS("RecommendSummaryRm");
                }

                RealmObjectSchema detailSchema = schema.fS("MyGameDetailRm");
                if (detailSchema != null) {

                    if (!detailSchema.fN("recommendSummary")) {
                        detailSchema.b("recommendSummary", recommendSummarySchema);
                    }
                    if (detailSchema.fN("totalScore")) {
                        detailSchema.fR("totalScore");
                    }
                }

            }

            //我玩过的游戏数据库新增游玩时间
            if (newVersion >= 149 && oldVersion < 149) {
                RealmSchema schema = realm.GT();

                // When PlayedGameRm is absent, this version adds nothing.
                if (schema.contains("PlayedGameRm")) {
                    RealmObjectSchema playedSchema = schema.fS("PlayedGameRm");
                    if (!playedSchema.fN("playedTime")) {
                        playedSchema.a("playedTime", long.class);
                    }
                }
            }
        }
    }
}
