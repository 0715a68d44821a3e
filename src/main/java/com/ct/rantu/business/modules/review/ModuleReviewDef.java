/*
 * Central definitions for the review module: fragment class names and bundle keys used to open
 * screens, callback interfaces, and helpers that build argument bundles and open game detail,
 * review detail or game service screens. Screen opens go through ClickThrottle, which keeps one
 * shared timestamp map keyed by string, so rapid repeated taps start a fragment only once.
 */
package com.ct.rantu.business.modules.review;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.ct.rantu.business.modules.review.pojo.GameIndicate;

import java.util.List;

public final class ModuleReviewDef {
    /**
     * Fully qualified fragment class names passed to the framework's startFragment calls; the
     * fields are static but not final.
     */
    public static final class FragmentNames {
        public static String gameDetailFragment = "com.ct.rantu.review.game.fragment.GameDetailFragment";

        public static String reviewDetailFragment = "com.ct.rantu.review.detail.ReviewDetailFragment";

        public static String publishFragment = "com.ct.rantu.review.publish.PublishFragment";

        public static String gameTagsFragment = "com.ct.rantu.review.game.fragment.GameTagsFragment";

        public static String reviewShareFragment = "com.ct.rantu.review.share.ReviewShareFragment";
    }

    /**
     * Bundle keys; resultReviewIdKey and reviewIdKey hold the same string, so one bundle cannot
     * hold both separately.
     */
    public static final class ArgKeys {
        public static String gameIdsKey = "gameIds";
        public static String gameIdKey = "gameId";
        public static String gameIndicateTypeKey = "gameIndicateType";
        public static String reviewIdKey = "reviewId";
        public static String commentIdKey = "commentId";
        public static String autoPlayVideoKey = "autoPlayVideo";
        public static String reviewIndicateTypeKey = "reviewIndicateType";
        public static String reviewInfoKey = "reviewInfo";
        public static String gameInfoKey = "gameInfo";

        public static String showGameEnterKey = "showGameEnter";
        public static String gameServiceKey = "gameService";
        public static String gameServiceFromKey = "gameServiceFrom";
        public static String animInfoKey = "anim_info";

        public static String resultBooleanKey = "resultBoolean";
        public static String resultIntKey = "resultInt";
        public static String resultLongKey = "resultLong";
        public static String resultArrayKey = "resultArray";
        public static String resultStringKey = "resultString";
        public static String resultUserAttitudeIntKey = "resultUserAttitudeInt";
        public static String resultLikeCountIntKey = "resultLikeCountInt";
        public static String resultDislikeCountIntKey = "resultDislikeCountInt";
        public static String resultDataReviewKey = "resultDataReview";
        public static String resultDataReviewDtoKey = "resultDataReviewDto";
        public static String resultGameIdIntKey = "resultGameIdInt";
        public static String resultReviewIdKey = "reviewId";

        public static String resultFirstReviewKey = "result_first_review";

        public static String autoDlKey = "autoDl";
        public static String openPublishKey = "openPublish";
        public static String autoInstallKey = "autoInstall";

        public static String replyUserNameKey = "replyUserName";

        public static String replyToUcIdKey = "replyToUcId";

        public static String replyToReplyIdKey = "replyToReplyId";
    }

    public interface DynamicConfigKey {

    }

    public interface IGameIndicateCallback {
        void onIndicateComplete(boolean isOk, String extraData);
    }

    public interface IGameAttitudesCallback {
        void onQryComplete(List<GameIndicate> gameAttitudes);
    }

    public @interface GameService {
    }

    /**
     * Builds a bundle of game id, service and source and sends it as a fire-and-forget framework
     * message, with no result listener.
     */
    public static void launchGameService(int gameId, String from, @GameService int service) {
        Bundle args = new BundleBuilder().putInt(ArgKeys.gameIdKey, gameId)
                .putInt(ArgKeys.gameServiceKey, service).putString(ArgKeys.gameServiceFromKey, from).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_launch_game_service", args);
    }

    // Ignores repeated launches of the same key within 500 ms.
    public static final class ClickThrottle {
        /**
         * Last run time per key in milliseconds, shared by all callers; an entry is added per
         * distinct key and never removed.
         */
        private static ArrayMap<String, Long> lastClickTimes;

        static {
            lastClickTimes = new ArrayMap<>();
        }

        private ClickThrottle() {
        }

        /**
         * Runs only if the key is new or its last run was more than 500 ms ago. Example: a run at
         * 1000 stores 1000; a call at 1400 (gap 400) is skipped without updating the time; a call
         * at 1501 (gap 501) runs and stores 1501. A gap of exactly 500 is skipped.
         */
        public static void runThrottled(String key, Runnable runnable) {
            Long lastClickTime = lastClickTimes.get(key);
            if (null != lastClickTime) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // The time is recorded before running, so it stays set even if the runnable
                    // throws.
                    lastClickTimes.put(key, System.currentTimeMillis());

                    runnable.run();
                }
            } else {
                lastClickTimes.put(key, System.currentTimeMillis());

                runnable.run();
            }
        }
    }

    public static void openReviewDetail(int gameId, String reviewId, AnimInfo animInfo, boolean showGameEnter) {
        // Returns silently when the game id is not positive, the review id is null or empty, or
        // animInfo is null.
        if (gameId <= 0 || TextUtils.isEmpty(reviewId) || animInfo == null) return;

        Bundle bundle = new BundleBuilder().putInt(ArgKeys.gameIdKey, gameId).putString(ArgKeys.reviewIdKey, reviewId)
                .putParcelable(ArgKeys.animInfoKey, animInfo).putBoolean(ArgKeys.showGameEnterKey, showGameEnter).bundle;
        // Throttles under the game detail key, so this shares its 500 ms window with
        // openGameDetail.
        ClickThrottle.runThrottled(FragmentNames.gameDetailFragment, new ReviewDetailLauncher(bundle));
    }

    public static void openGameDetail(int lastClickedGameId, AnimInfo animInfo) {
        // No checks here: any game id and a null animInfo are put into the bundle as given.
        Bundle bundle = new BundleBuilder().putInt(ArgKeys.gameIdKey, lastClickedGameId).putParcelable(ArgKeys.animInfoKey, animInfo).bundle;
        ClickThrottle.runThrottled(FragmentNames.gameDetailFragment, new GameDetailLauncher(bundle));
    }
}
