package com.ct.rantu.business.modules.message.control;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

/**
 * 消息通知开关
 */

public final class NotificationSwitches {

    /**
     * 根据动态配置中的开关分类列表，判断消息类型对应的通知开关是否打开
     * 配置为 开关key -> 消息类型列表，未配置时默认打开
     *
     * @param context 上下文
     * @param msgCate 消息类型
     * @return 是否打开
     */
    private static boolean isEnabledByConfigList(Context context, String msgCate) {
        boolean enabled = true;

        String msgCateGroupListJson = DynamicConfigCenter.getInstance().getString("notification_switcher_list");
        if (!TextUtils.isEmpty(msgCateGroupListJson)) {
            try {
                JSONObject jsonObject = JSON.parseObject(msgCateGroupListJson);
                if (jsonObject != null) {
                    for (String switcherPrefKey : jsonObject.keySet()) {
                        JSONArray msgCateList = jsonObject.getJSONArray(switcherPrefKey);
                        if (msgCateList != null && msgCateList.contains(msgCate)) {
                            enabled = ModuleMessageDef.getMessagePrefs(context).getBoolean(switcherPrefKey, true);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // 配置解析失败时默认打开
            }
        }

        return enabled;
    }

    /**
     * @param context 上下文
     * @return 是否打开
     * @note 默认为 true
     */
    public static boolean isAppreciateReviewEnabled(Context context) {
        return ModuleMessageDef.getMessagePrefs(context).getBoolean(MessageConfig.PrefKeys.appreciateReviewSwitchKey, true);
    }

    /**
     * @param context 上下文
     * @return 是否打开
     * @note 默认为 true
     */
    public static boolean isUpgradeRemindEnabled(Context context) {
        return ModuleMessageDef.getMessagePrefs(context).getBoolean(MessageConfig.PrefKeys.upgradeRemindSwitchKey, true);
    }

    /**
     * 判断消息通知是否打开
     *
     * @param context                 上下文
     * @param notificationMessageType 消息类型
     * @return is show
     */
    public static boolean isNotificationEnabled(Context context, String notificationMessageType) {
        if (TextUtils.isEmpty(notificationMessageType)) {
            return false;
        }

        boolean enabled;
        switch (notificationMessageType) {
            case "game_biz_appreciate_recall":
                enabled = isAppreciateReviewEnabled(context);
                break;
            case "game_biz_upgrade":
                enabled = isUpgradeRemindEnabled(context);
                break;
            case "game_biz_install_remind":
                enabled = isUpgradeRemindEnabled(context);
                break;
            default:
                enabled = isEnabledByConfigList(context, notificationMessageType);
                break;
        }

        return enabled;
    }
}
