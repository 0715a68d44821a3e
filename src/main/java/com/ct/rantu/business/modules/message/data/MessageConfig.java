package com.ct.rantu.business.modules.message.data;

/**
 * <p>MessageConfig</p>
 * <p> 消息模块用到的常量 </p>
 */
public final class MessageConfig {

    /**
     * 三天（毫秒）
     */
    public static long threeDaysMillis = 3 * 24 * 60 * 60 * 1000L;

    /**
     * 一天（毫秒）
     */
    public static long oneDayMillis = 24 * 60 * 60 * 1000L;

    public static final class PrefKeys {

        /**
         * 安装提醒的关键词
         */
        public static String installRemindTimeKey = "k_game_insl_rmnd_lat_tm";

        /**
         * 更新检测的关键词
         */
        public static String gameUpdateCheckTimeKey = "k_game_up_chk_lat_tm";

        /**
         * 未读消息开关
         */
        public static String unreadMsgSwitchKey = "sw_notify_unread_msg";

        public static String appreciateReviewSwitchKey = "sw_notify_appreciate_review";

        public static String upgradeRemindSwitchKey = "sw_notify_upgrade_remind";

    }

}
