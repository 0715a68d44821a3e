/*
 * Holds one process-wide manager that hands out RtRealm wrappers for the app's main database.
 * getRealm creates a DefaultRealmConfig on first use, keeps it in configProvider and builds a new
 * RtRealm from it on every call. DefaultRealmConfig names the file after the app package,
 * registers MainRealmModuleDef and UserProfileCacheModel, and reports schema version 149. Its
 * migrate method upgrades an older file one version step at a time, from 141 to 149, by adding,
 * emptying and removing classes and fields through the dynamic schema API.
 */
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
    /**
     * Public and mutable: a provider assigned here before the first getRealm call replaces the
     * default one, because getRealm only fills this field while it is still null.
     */
    public RealmConfigProvider configProvider;

    private RealmManager(){

    }

    private static RealmManager instance;

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each building a manager.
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
     * Each call returns a new RtRealm, and each RtRealm calls buildConfiguration on the shared
     * provider in its constructor, so a configuration is built for every wrapper returned here.
     */
    public final RtRealm getRealm() {
        if (configProvider == null) {
            configProvider = createConfigProvider();
        }

        return new RtRealm(configProvider);
    }

    /**
     * Returns a new DefaultRealmConfig each time without storing it; only getRealm caches the
     * result in configProvider.
     */
    public final RealmConfigProvider createConfigProvider() {
        return new DefaultRealmConfig();
    }

    /**
     * Configuration for the main database: module list, file name, schema version and the
     * step-by-step migration.
     */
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
         * Must stay in step with getModuleDef, which returns the same MainRealmModuleDef.
         */
        @Override
        protected final void configure(RealmConfiguration.Builder realmConfigBuilder) {
            // Together these two modules define the classes this file holds, so a new model class
            // must be listed in one of them and covered by a migration step.
            realmConfigBuilder.modules(new MainRealmModuleDef(), new UserProfileCacheModel());
        }

        @Override
        public final int getSchemaVersion() {
            // Matches the newest block in migrate (149); a schema change needs this number raised
            // and a new block guarded by the new value.
            return 149;
        }

        @NonNull
        @Override
        public final String getRealmName() {
            // RantuConstants lives in com.ct.rantu, so the file name comes out as
            // "com.ct.rantu.main".
            return RantuConstants.class.getPackage().getName() + ".main";
        }

        @NonNull
        @Override
        protected final Object getModuleDef() {
            return new MainRealmModuleDef();
        }

        @Nullable
        @Override
        public final File getCustomFolder() {
            // Returning null supplies no custom folder for the file.
            return null;
        }

        @Override
        public final void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
            // Step 141 adds three tag fields to RecommendGame, but only when that class exists,
            // and each field only when it is absent.
            if (newVersion >= 141 && oldVersion < 141) {
                RealmObjectSchema schema = realm.getSchema().get("RecommendGame");
                if (schema != null) {
                    if (!schema.hasField("tagDisableTime")) {
                        schema.addField("tagDisableTime", long.class);
                    }
                    if (!schema.hasField("tagName")) {
                        schema.addField("tagName", String.class);
                    }
                    if (!schema.hasField("tagType")) {
                        schema.addField("tagType", int.class);
                    }
                }
            }
            // Step 142 adds reviewCount to MyGameDetailRm and creates PlayedGameRm. It then
            // empties MyGameDetailRm and clears the sync flag on the MyGameRm rows.
            if (newVersion >= 142 && oldVersion < 142) {
                RealmSchema schema = realm.getSchema();
                if (schema.contains("MyGameDetailRm")) {
                    RealmObjectSchema detailSchema = schema.get("MyGameDetailRm");
                    if (detailSchema != null && !detailSchema.hasField("reviewCount")) {
                        detailSchema.addField("reviewCount", int.class);
                    }
                    if (!schema.contains("PlayedGameRm")) {
                        // PlayedGameRm is built only inside the MyGameDetailRm check because its
                        // gameDetailRm link needs that class's schema; gameId becomes its primary
                        // key.
                        RealmObjectSchema playedSchema =
                                schema.create("PlayedGameRm").addField("gameId", int.class).addField("ucId", long.class).addRealmObjectField("gameDetailRm", detailSchema);
                        playedSchema.addPrimaryKey("gameId");
                    }
                }

                // DynamicRealm.delete removes all objects of a class but keeps the class, so the
                // detail rows are dropped while the schema edited just above stays in place.
                schema = realm.getSchema();
                if (schema.contains("MyGameDetailRm")) {
                    realm.delete("MyGameDetailRm");
                }
                if (schema.contains("MyGameRm")) {
                    RealmQuery<DynamicRealmObject> myGameQuery = realm.where("MyGameRm");
                    RealmResults<DynamicRealmObject> list = myGameQuery.findAll();
                    // Each stored MyGameRm row gets syncToServer set to false.
                    for (DynamicRealmObject item : list) {
                        item.setBoolean("syncToServer", false);
                    }
                }
            }
            // Step 143 first empties RecommendGame and GameAdminInfo, then gives GameAdminInfo a
            // string primary key.
            if (newVersion >= 143 && oldVersion < 143) {
                realm.delete("RecommendGame");

                RealmSchema schema = realm.getSchema();
                if (schema.contains("GameAdminInfo")) {
                    realm.delete("GameAdminInfo");
                }

                RealmObjectSchema gameAdminSchema;
                // delete keeps the class, so when GameAdminInfo existed before this step the get
                // branch runs on a now-empty class.
                if (!schema.contains("GameAdminInfo")) {
                    gameAdminSchema = schema.create("GameAdminInfo");
                } else {
                    gameAdminSchema = schema.get("GameAdminInfo");
                }
                // The class was emptied above, so the new primary key field is added to a class
                // that has no objects.
                if (gameAdminSchema != null && !gameAdminSchema.hasField("gamePosterImg4VersionB")) {
                    gameAdminSchema.addField("gamePosterImg4VersionB", String.class, FieldAttribute.PRIMARY_KEY);
                }
            }
            // Step 144 empties RecommendGame and moves its primary key from the id field to
            // gameId; with no objects left, the new key meets no duplicate values.
            if (newVersion >= 144 && oldVersion < 144) {
                realm.delete("RecommendGame");

                RealmSchema schema = realm.getSchema();
                // This is the RecommendGame schema; it is linked as recommendGame from
                // IndexRecommendDataRm further down.
                RealmObjectSchema gameAdminSchema = schema.get("RecommendGame");
                if (gameAdminSchema != null) {
                    gameAdminSchema.removePrimaryKey();
                    gameAdminSchema.removeField("id");
                    gameAdminSchema.addPrimaryKey("gameId");
                }

                // IndexReviewGameRm is resolved first because both review classes below link to it
                // through gameInfo.
                RealmObjectSchema indexReviewGameSchema;
                if (!schema.contains("IndexReviewGameRm")) {
                    indexReviewGameSchema = schema.create("IndexReviewGameRm");
                    indexReviewGameSchema.addField("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    indexReviewGameSchema.addField("gameCategoryName", String.class);
                    indexReviewGameSchema.addField("gameLogo", String.class);
                    indexReviewGameSchema.addField("gameName", String.class);
                    indexReviewGameSchema.addField("gameScore", String.class);
                    indexReviewGameSchema.addField("pingyinFull", String.class);
                    indexReviewGameSchema.addField("pinyinFirstLetter", String.class);
                } else {
                    indexReviewGameSchema = schema.get("IndexReviewGameRm");
                }

                // IndexHotReviewRm is keyed by the reviewId string and links one
                // IndexReviewGameRm.
                RealmObjectSchema indexHotSchema;
                if (!schema.contains("IndexHotReviewRm")) {
                    indexHotSchema = schema.create("IndexHotReviewRm");
                    indexHotSchema.addField("reviewId", String.class, FieldAttribute.PRIMARY_KEY);
                    indexHotSchema.addField("content", String.class);
                    indexHotSchema.addRealmObjectField("gameInfo", indexReviewGameSchema);
                    indexHotSchema.addField("userId", long.class);
                } else {
                    indexHotSchema = schema.get("IndexHotReviewRm");
                }

                // IndexPlayedGameReviewRm also links IndexReviewGameRm, so it needs the schema
                // resolved above.
                RealmObjectSchema playedGameSchema;
                if (!schema.contains("IndexPlayedGameReviewRm")) {
                    playedGameSchema = schema.create("IndexPlayedGameReviewRm");
                    playedGameSchema.addField("reviewId", String.class, FieldAttribute.PRIMARY_KEY);
                    playedGameSchema.addField("content", String.class);
                    playedGameSchema.addField("contentType", int.class);
                    playedGameSchema.addRealmObjectField("gameInfo", indexReviewGameSchema);
                    playedGameSchema.addField("gameScore", String.class);
                    playedGameSchema.addField("likeCount", int.class);
                    playedGameSchema.addField("phoneModel", String.class);
                    playedGameSchema.addField("publishStatus", int.class);
                    playedGameSchema.addField("replyCount", int.class);
                    playedGameSchema.addField("reviewCount", int.class);
                    playedGameSchema.addField("unlikeCount", int.class);
                    playedGameSchema.addField("userId", long.class);
                    playedGameSchema.addField("userScore", String.class);
                } else {
                    playedGameSchema = schema.get("IndexPlayedGameReviewRm");
                }

                // IndexRecommendDataRm comes last because it links the recommend game and holds
                // lists of both review classes resolved above; internalId is its primary key and
                // id is indexed.
                if (!schema.contains("IndexRecommendDataRm")) {
                    RealmObjectSchema indexDataSchema = schema.create("IndexRecommendDataRm");
                    indexDataSchema.addField("internalId", int.class, FieldAttribute.PRIMARY_KEY);
                    indexDataSchema.addField("id", String.class, FieldAttribute.INDEXED);
                    indexDataSchema.addField("type", int.class);
                    indexDataSchema.addRealmObjectField("recommendGame", gameAdminSchema);
                    indexDataSchema.addRealmListField("hotReviewList", indexHotSchema);
                    indexDataSchema.addRealmListField("playGameReviewList", playedGameSchema);
                }
            }
            // Step 145 empties IndexRecommendDataRm and drops five classes. It then builds the
            // tag-topic chain (RankGameInfoRm, the banner and game-info classes, then
            // TagTopicDataRm) and attaches it to IndexRecommendDataRm as mTagTopicData.
            if (newVersion >= 145 && oldVersion < 145) {
                RealmSchema schema = realm.getSchema();
                realm.delete("IndexRecommendDataRm");
                schema.remove("IndexDataRm");
                schema.remove("IndexItemRm");
                schema.remove("PaginationRm");
                schema.remove("SubjectModuleRm");
                schema.remove("SubjectPaginationRm");


                RealmObjectSchema rankSchema;
                if (!schema.contains("RankGameInfoRm")) {
                    rankSchema = schema.create("RankGameInfoRm");
                    rankSchema.addField("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    // Links to the existing GameCateRm class, which is fetched from the schema
                    // rather than created here.
                    rankSchema.addRealmObjectField("gameCate", schema.get("GameCateRm"));
                    rankSchema.addField("gameIcon", String.class);
                    rankSchema.addField("gameName", String.class);
                    rankSchema.addField("score", String.class);
                    rankSchema.addField("totalScore", String.class);
                    rankSchema.addField("gameDescription", String.class);
                } else {
                    rankSchema = schema.get("RankGameInfoRm");
                }

                RealmObjectSchema bannerInfoSchema;
                if (!schema.contains("CategoryTagTopicBannerInfoRm")) {
                    bannerInfoSchema = schema.create("CategoryTagTopicBannerInfoRm");
                    bannerInfoSchema.addField("subjectId", long.class, FieldAttribute.PRIMARY_KEY);
                    bannerInfoSchema.addField("title", String.class);
                    bannerInfoSchema.addField("subTitle", String.class);
                    bannerInfoSchema.addField("tagId", long.class);
                    bannerInfoSchema.addField("imageUrl", String.class);
                    bannerInfoSchema.addField("description", String.class);
                } else {
                    bannerInfoSchema = schema.get("CategoryTagTopicBannerInfoRm");
                }

                RealmObjectSchema gameInfoSchema;
                if (!schema.contains("CategoryTagTopicGameInfoRm")) {
                    gameInfoSchema = schema.create("CategoryTagTopicGameInfoRm");
                    // Holds a list of RankGameInfoRm objects, so the rank class has to be resolved
                    // first.
                    gameInfoSchema.addRealmListField("gameGroupList", rankSchema);
                } else {
                    gameInfoSchema = schema.get("CategoryTagTopicGameInfoRm");
                }

                RealmObjectSchema tagTopicSchema;
                if (!schema.contains("TagTopicDataRm")) {
                    // Links the banner and game-info classes resolved just above.
                    tagTopicSchema = schema.create("TagTopicDataRm");
                    tagTopicSchema.addRealmObjectField("mTopicBannerInfoRm", bannerInfoSchema);
                    tagTopicSchema.addRealmObjectField("mTagTopicGameInfoRm", gameInfoSchema);
                } else {
                    tagTopicSchema = schema.get("TagTopicDataRm");
                }

                RealmObjectSchema indexRecommendSchema;
                if (!schema.contains("IndexRecommendDataRm")) {
                    indexRecommendSchema = schema.create("IndexRecommendDataRm");
                } else {
                    indexRecommendSchema = schema.get("IndexRecommendDataRm");
                }
                // Added only when missing, so an existing mTagTopicData field is left as it is.
                if (indexRecommendSchema != null && !indexRecommendSchema.hasField("mTagTopicData")) {
                    indexRecommendSchema.addRealmObjectField("mTagTopicData", tagTopicSchema);
                }
            }
            // Step 146 empties IndexRecommendDataRm, swaps RecommendGame's gameCategory field for
            // a gameCate link to GameCateRm, removes eleven classes and links GameAdminInfo from
            // IndexHotReviewRm.
            if (newVersion >= 146 && oldVersion < 146) {
                RealmSchema schema = realm.getSchema();
                realm.delete("IndexRecommendDataRm");

                RealmObjectSchema gameSchema = schema.get("RecommendGame");
                if (gameSchema != null) {
                    // The old field goes before the new link is added, and before the GameCategory
                    // class is removed further down.
                    gameSchema.removeField("gameCategory");
                    gameSchema.addRealmObjectField("gameCate", schema.get("GameCateRm"));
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
                    adminSchema = schema.create("GameAdminInfo");
                } else {
                    adminSchema = schema.get("GameAdminInfo");
                }

                RealmObjectSchema hotReviewSchema;
                if (!schema.contains("IndexHotReviewRm")) {
                    hotReviewSchema = schema.create("IndexHotReviewRm");
                } else {
                    hotReviewSchema = schema.get("IndexHotReviewRm");
                }

                if (hotReviewSchema != null && !hotReviewSchema.hasField("gameAdminInfo")) {
                    hotReviewSchema.addRealmObjectField("gameAdminInfo", adminSchema);
                }
            }

            // Step 147 adds posterImgBShowType to GameAdminInfo and recommendDesc to
            // RecommendGame, and removes the IndexPlayedGameReviewRm class.
            if (newVersion >= 147 && oldVersion < 147) {
                RealmSchema schema = realm.getSchema();

                RealmObjectSchema adminSchema = schema.get("GameAdminInfo");
                if (adminSchema != null && !adminSchema.hasField("posterImgBShowType")) {
                    adminSchema.addField("posterImgBShowType", int.class);
                }

                RealmObjectSchema indexRecommendSchema;
                if (!schema.contains("IndexRecommendDataRm")) {
                    indexRecommendSchema = schema.create("IndexRecommendDataRm");
                } else {
                    indexRecommendSchema = schema.get("IndexRecommendDataRm");
                }
                if (indexRecommendSchema != null && indexRecommendSchema.hasField("playGameReviewList")) {
                    // The list field that points at IndexPlayedGameReviewRm is dropped before that
                    // class is removed on the next line.
                    indexRecommendSchema.removeField("playGameReviewList");
                }

                schema.remove("IndexPlayedGameReviewRm");

                RealmObjectSchema recommendGameSchema = schema.get("RecommendGame");
                if (recommendGameSchema != null && !recommendGameSchema.hasField("recommendDesc")) {
                    recommendGameSchema.addField("recommendDesc", String.class);
                }
            }

            // Step 148 removes fifteen classes of the index, tag-topic, recommend and review
            // models. It then adds KeyValueDataRm and RecommendSummaryRm, and links the summary
            // from MyGameDetailRm in place of totalScore.
            if (newVersion >= 148 && oldVersion < 148) {
                RealmSchema schema = realm.getSchema();

                RealmObjectSchema keyValueSchema;
                // remove tables
                schema.remove("IndexRecommendDataRm");

                // IndexRecommendDataRm, which linked to several of these classes, is removed
                // first, and IndexHotReviewRm is removed before IndexReviewGameRm, which it
                // linked.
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
                    // Rows are keyed by the primaryKey string; domain, key and value are plain
                    // string columns.
                    keyValueSchema = schema.create("KeyValueDataRm");
                    keyValueSchema.addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY);
                    keyValueSchema.addField("domain", String.class);
                    keyValueSchema.addField("key", String.class);
                    keyValueSchema.addField("value", String.class);
                }

                RealmObjectSchema recommendSummarySchema;
                // Resolved before MyGameDetailRm needs it as the target of the recommendSummary
                // link.
                if (!schema.contains("RecommendSummaryRm")) {
                    recommendSummarySchema = schema.create("RecommendSummaryRm");
                    recommendSummarySchema.addField("gameId", int.class, FieldAttribute.PRIMARY_KEY);
                    recommendSummarySchema.addField("rateMapName", String.class);
                    recommendSummarySchema.addField("recommendRate", int.class);
                    recommendSummarySchema.addField("attitudeCount", int.class);
                } else {
                    recommendSummarySchema = schema.get("RecommendSummaryRm");
                }

                RealmObjectSchema detailSchema = schema.get("MyGameDetailRm");
                // Both edits are skipped when MyGameDetailRm is absent, and each is guarded by
                // hasField.
                if (detailSchema != null) {

                    if (!detailSchema.hasField("recommendSummary")) {
                        detailSchema.addRealmObjectField("recommendSummary", recommendSummarySchema);
                    }
                    if (detailSchema.hasField("totalScore")) {
                        detailSchema.removeField("totalScore");
                    }
                }

            }

            //我玩过的游戏数据库新增游玩时间
            if (newVersion >= 149 && oldVersion < 149) {
                // Adds the long field playedTime to PlayedGameRm only when the class exists and
                // lacks it; existing rows get Realm's default of 0.
                RealmSchema schema = realm.getSchema();

                if (schema.contains("PlayedGameRm")) {
                    RealmObjectSchema playedSchema = schema.get("PlayedGameRm");
                    if (!playedSchema.hasField("playedTime")) {
                        playedSchema.addField("playedTime", long.class);
                    }
                }
            }
        }
    }
}
