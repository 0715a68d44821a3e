/*
 * Shows the notification settings page with two switches, one for upgrade reminders and one for
 * app review reminders, each starting from the current value in NotificationSwitches. The two
 * handlers log a notice_switch event through trackSwitch and store the new value in the message
 * preferences.
 */
package com.ct.rantu.business.settings.fragment;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.control.NotificationSwitches;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.business.settings.base.BaseSettingFragment;
import com.ct.rantu.business.settings.base.SettingConfig;
import com.ct.rantu.business.settings.base.item.SwitchSettingItem;
import com.ct.rantu.platformadapter.gundam.PageAlias;

import java.util.HashMap;

/**
 * 设置 -> 通知
 */
@PageAlias("tzkg")
public class NotificationSettingFragment extends BaseSettingFragment {

    /**
     * Logs the change, then saves it under the app-review reminder key of the message preferences. The AZ
     * handler below does the same with the upgrade / install reminder key.
     */
    final void onYqSwitchChanged(boolean enabled) {
        trackSwitch(enabled, "yq");
        // apply saves the preference asynchronously, so the method returns before the value
        // reaches disk.
        ModuleMessageDef.getMessagePrefs(getContext()).edit()
                .putBoolean(MessageConfig.PrefKeys.appreciateReviewSwitchKey, enabled).apply();
    }

    final void onAzSwitchChanged(boolean enabled) {
        trackSwitch(enabled, "az");
        ModuleMessageDef.getMessagePrefs(getContext()).edit()
                .putBoolean(MessageConfig.PrefKeys.upgradeRemindSwitchKey, enabled).apply();
    }

    @Override
    public final SettingConfig createSettingConfig() {
        // The title is set while the config is built, as on the main settings page.
        setTitle(getContext().getString(R.string.setting_title_notification));

        final SettingConfig.SettingConfigBuilder builder = SettingConfig.builder();

        {// 升级提醒
            SwitchSettingItem.Builder itemBuilder = new SwitchSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_label_notification_upgrade_remind);
            itemBuilder.summary = getContext().getString(R.string.setting_summary_notification_upgrade_remind);
            // The initial state comes from NotificationSwitches instead of a direct read of the
            // preference key.
            itemBuilder.checked = NotificationSwitches.isUpgradeRemindEnabled(getContext());
            // Each switch's listener fires only on row toggles, because
            // SwitchSettingItem.setChecked detaches it during updates made in code.
            itemBuilder.checkedListener = new NotificationSwitchListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 应用评论提醒
            SwitchSettingItem.Builder itemBuilder = new SwitchSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_label_notification_app_review);
            itemBuilder.summary = getContext().getString(R.string.setting_summary_notification_app_review);
            itemBuilder.checked = NotificationSwitches.isAppreciateReviewEnabled(getContext());
            itemBuilder.checkedListener = new NotificationToggleListener(this);
            builder.addItem(itemBuilder.build());
        }

        return builder.build();
    }

    @Override
    public final void initView() {
    }

    @Override
    public final int getFeature() {
        return 6;
    }


    /**
     * 统计通知开关的切换
     *
     * @param isOn 是否被打开
     * @param type 开关类型
     */
    static void trackSwitch(boolean isOn, String type) {
        // For example, trackSwitch(true, "az") commits a notice_switch event in category setting
        // with status on and type az.
        final HashMap<String, String> arg = new HashMap<>();
        arg.put("status", isOn ? "on" : "off");
        arg.put("type", type);
        AcLog.newEvent("notice_switch").setCategory("setting").putAll(arg).commit();
    }
}
