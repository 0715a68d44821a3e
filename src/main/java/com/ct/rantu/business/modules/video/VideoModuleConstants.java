/*
 * Shared string constants for the video module: fragment class names to start screens by, Bundle
 * argument keys, and notification names for comment changes.
 */
package com.ct.rantu.business.modules.video;

public final class VideoModuleConstants {

    public static final class VideoFragmentNames {
        public static String videoListFragment = "com.ct.rantu.video.list.VideoListFragment";
        public static String videoDetailFragment = "com.ct.rantu.video.detail.VideoDetailFragment";
    }

    /**
     * Keys used in fragment argument Bundles; sender and receiver must use the same string.
     */
    public static final class VideoArgKeys {
        public static String videoIdKey = "video_id";
        public static String videoListItemKey = "video_list_item";
        public static String commentIdKey = "comment_id";
        public static String commentCountKey = "comment_count";
        public static String userIndicateKey = "user_indicate";
        public static String replyCountChangedKey = "reply_count_changed";
    }

    /**
     * Notification names; a sender and its listeners match only when these strings are equal.
     */
    public static final class CommentNotifications {
        public static String replyCountChangedNotification = "notification_reply_count_changed";
        public static String deleteCommentNotification = "notification_delete_comment";
        public static String attitudeToCommentNotification = "notification_attitude_to_comment";
        public static String commentCountChangedNotification = "notification_comment_count_changed";
    }

}
