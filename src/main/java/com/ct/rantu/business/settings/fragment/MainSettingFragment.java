/*
 * Builds the main settings page. createSettingConfig lists the rows in display order, and each
 * row's listener class calls back into this fragment's helpers for dialogs, login, upgrade checks
 * and preferences. Once the settings exist, onSettingsCreated hides the test rows, shows logout
 * only when a user is logged in, starts an upgrade check and, from API 21, runs the play-time
 * permission check off the main thread. The download notifications registered on the class refresh
 * the download-count tip on the game management row.
 */
package com.ct.rantu.business.settings.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.cache.CacheManager;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.settings.base.BaseSettingFragment;
import com.ct.rantu.business.settings.base.SettingConfig;
import com.ct.rantu.business.settings.base.item.ButtonSettingItem;
import com.ct.rantu.business.settings.base.item.DividerSettingItem;
import com.ct.rantu.business.settings.base.item.SimpleSettingItem;
import com.ct.rantu.business.settings.base.item.SwitchSettingItem;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.upgrade.UpgradeHelper;
import com.ct.rantu.platformadapter.gundam.PageAlias;

import rx.Observable;

/**
 * 设置主页
 */
@PageAlias("sz")
@RegisterNotifications({
        "notification_download_prepare",
        "notification_download_complete",
        "notification_download_pause",
        "notification_download_delete",
        "notification_download_error"
})
public class MainSettingFragment extends BaseSettingFragment {

    CacheManager helper;

    // Records the toggle as an analytics event, then saves it under sp_wifi_auto_play_video in the
    // app_main preferences; createSettingConfig reads the same key for the switch's initial state.
    final void onWifiAutoPlayVideoChanged(boolean enabled) {
        AcLog.newEvent("btn_wifinovideo").setCategory("setting").put("status", enabled ? "on" : "off")
                .setPage("sz").commit();
        // apply writes asynchronously, so the method returns without waiting for the disk write.
        getContext().getSharedPreferences("app_main", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_wifi_auto_play_video", enabled).apply();
    }

    // Asks for a password in a single-line field; the confirm listener receives the EditText so it
    // can read what was typed.
    final void showTestPasswordDialog() {
        EditText passwordInput = new EditText(getContext());
        passwordInput.setSingleLine();
        // The text class combined with the password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new DialogWrapper.Builder(getContext()).setMessage("请输入密码").setView(passwordInput)
                .setPositiveButton(R.string.confirm, new DebugPasswordDialogListener(this, passwordInput))
                .setNegativeButton(R.string.cancel, null).setCancelable(true).showWithMargins();
    }

    // Asks for confirmation before logout; only the quit button acts, and cancel has a null
    // listener and just dismisses the dialog.
    final void showLogoutDialog() {
        new DialogWrapper.Builder(getContext()).setMessage(R.string.logout_confirm_message)
                .setPositiveButton(R.string.quit, new ConfirmDialogListener(this))
                .setNegativeButton(R.string.cancel, null).setCancelable(true).showWithMargins();
    }

    // Copies the group number string to the clipboard through the application context, then
    // reports the copy in a dialog with a single acknowledge button.
    final void copyQqGroupNumber() {
        Context context = LauncherApplication.getInstance();
        DeviceUtil.copyToClipboard(context, context.getString(R.string.qq_group_number));
        new DialogWrapper.Builder(getContext())
                .setMessage(getContext().getString(R.string.toast_copy_success))
                .setPositiveButton(getContext().getString(R.string.known), null).showWithMargins();
    }

    // Copies the feedback account from dynamic config to the clipboard and puts it in the message;
    // a null or empty config value falls back to the built-in name.
    final void showFeedbackDialog() {
        String account = DynamicConfigCenter.getInstance().getString("setting_feedback_wechat_account");
        if (TextUtils.isEmpty(account)) {
            account = "示例应用";
        }
        if (account != null) {
            DeviceUtil.copyToClipboard(getContext(), account);
        }
        new DialogWrapper.Builder(getContext())
                .setMessage(getContext().getString(R.string.setting_feedback_message, account))
                .setPositiveButton(getContext().getString(R.string.known), null).showWithMargins();
    }

    // LoginCallback receives the login outcome together with a reference to this fragment.
    final void login() {
        RTLogin.login(new LoginCallback(this));
    }

    @Override
    public final SettingConfig createSettingConfig() {
        // The page title is set as a side effect of building the config.
        setTitle(getContext().getString(R.string.setting));

        final SettingConfig.SettingConfigBuilder builder = SettingConfig.builder();

        {// 游戏管理
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.id = "download_manager";
            itemBuilder.title = "游戏管理";
            // The tip is computed once here through a synchronous message; onNotify replaces it
            // later.
            itemBuilder.tips = buildDownloadTip();
            itemBuilder.clickListener = new ModuleActionClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 分隔线
            // Added directly to the items list instead of through addItem.
            builder.items.add(new DividerSettingItem());
        }

        {// 设置通知
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_title_notification);
            itemBuilder.clickListener = new NotificationSettingClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 清理缓存
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.id = "clear_cache";
            itemBuilder.title = getContext().getString(R.string.setting_item_clear_cache);
            itemBuilder.clickListener = new ClearCacheClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 设置使用时长
            SwitchSettingItem.Builder itemBuilder = new SwitchSettingItem.Builder();
            itemBuilder.id = "game_play_time";
            itemBuilder.title = getContext().getString(R.string.txt_setting_game_played_time);
            // The row starts unchecked; onSettingsCreated shows it only from API 21 and starts the
            // permission check there.
            itemBuilder.checked = false;
            itemBuilder.checkedListener = new DownloadSwitchListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// wifi 状态下自动播放视频
            // 由动态配置控制是否显示
            SwitchSettingItem.Builder itemBuilder;
            // When the dynamic flag is off the row is left out entirely, and its preference read
            // and listener are skipped.
            if (DynamicConfigCenter.getInstance().getBoolean("enable_video_auto_play")) {
                itemBuilder = new SwitchSettingItem.Builder();
                itemBuilder.title = getContext().getString(R.string.txt_setting_wifi_auto_play_video);
                // The switch defaults to on when nothing has been saved yet.
                itemBuilder.checked = getContext().getSharedPreferences("app_main", Context.MODE_PRIVATE).
                        getBoolean("sp_wifi_auto_play_video", true);
                itemBuilder.checkedListener = new SettingToggleListener(this);
                builder.addItem(itemBuilder.build());
            }
        }

        {// 关于
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_item_about);
            itemBuilder.clickListener = new AboutClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 检查更新
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.id = "upgrade";
            itemBuilder.title = getContext().getString(R.string.setting_item_upgrade);
            itemBuilder.clickListener = new NetworkCheckClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 意见反馈
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_item_feedback);
            itemBuilder.clickListener = new SettingEntryClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 游戏交流群
            SimpleSettingItem.Builder itemBuilder = new SimpleSettingItem.Builder();
            itemBuilder.title = getContext().getString(R.string.setting_item_copy_qq_group_number);
            itemBuilder.clickListener = new SettingRowClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 退出
            // Logout is a button row; onSettingsCreated hides it when no user is logged in.
            ButtonSettingItem.Builder itemBuilder = new ButtonSettingItem.Builder();
            itemBuilder.id = "logout";
            itemBuilder.title = getContext().getString(R.string.setting_item_logout);
            itemBuilder.clickListener = new SettingItemClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        {// 分隔线
            // This divider has an id so that onSettingsCreated can hide it along with the test
            // row.
            builder.items.add(new DividerSettingItem("test_divider"));
        }

        {// 测试选项
            // The test row stays in the config but is hidden in onSettingsCreated.
            ButtonSettingItem.Builder itemBuilder = new ButtonSettingItem.Builder();
            itemBuilder.id = "test";
            itemBuilder.title = "测试选项";
            itemBuilder.clickListener = new SettingActionClickListener(this);
            builder.addItem(itemBuilder.build());
        }

        return builder.build();
    }

    @Override
    public final void initView() {
        // 取消显示清理缓存部分默认的跳转图标
        SimpleSettingItem clearCacheItem = (SimpleSettingItem) findSettingItem("clear_cache");
        // Nothing happens when no item with that id is found.
        if (clearCacheItem != null) {
            // GONE also drops the arrow's space, unlike the INVISIBLE used for rows without a
            // listener.
            clearCacheItem.setArrowVisibility(View.GONE);
        }
    }

    @Override
    public final int getFeature() {
        return 6;
    }

    @Override
    public final void onSettingsCreated() {
        // The base implementation runs before any row is shown or hidden.
        super.onSettingsCreated();
        setItemVisible("logout", RTLogin.isLoggedIn());
        // On page entry the check passes showResult as false to UpgradeResponseCallback.
        checkUpgrade(false);

        // 隐藏掉以下设置
        setItemVisible("test_divider", false);
        setItemVisible("test", false);

        // Below API 21 the play-time row is hidden and no permission query runs.
        if (Build.VERSION.SDK_INT < 21) {
            setItemVisible("game_play_time", false);
        } else {
            setItemVisible("game_play_time", true);
            // GamePlayPermissionSubscribe runs on the io scheduler, and GamePlayTimeObserver
            // receives its result on the ui scheduler.
            Observable.create(new GamePlayPermissionSubscribe(this))
                    .subscribeOn(SchedulerProviderImpl.getInstance().io())
                    .observeOn(SchedulerProviderImpl.getInstance().ui())
                    .subscribe(new GamePlayTimeObserver(this));
        }
    }

    final void checkUpgrade(final boolean showResult) {
        getContext();
        UpgradeHelper.requestUpgradeInfo(new UpgradeResponseCallback(this, showResult));
    }

    // Asks the download module synchronously for the number of games downloading. A count of zero
    // gives an empty tip; otherwise the count is formatted into setting_download_tip, so 3 fills
    // that string with 3.
    private String buildDownloadTip() {
        Bundle bundle = Framework.getInstance().getEnvironment().sendMessageSync(
                "msg_query_downloading_game_count_sync");
        int downloadingCount = bundle.getInt("keyDownloadGameCount");
        return (downloadingCount == 0) ? "" :
                getResources().getString(R.string.setting_download_tip, downloadingCount);
    }

    @Override
    public void onNotify(Notification2 notification) {
        // These are the same five ids as in the class annotation; each one means the downloading
        // count may have changed.
        if (notification.mId.equals("notification_download_prepare")
                || notification.mId.equals("notification_download_complete")
                || notification.mId.equals("notification_download_delete")
                || notification.mId.equals("notification_download_error")
                || notification.mId.equals("notification_download_pause")) {
            // Recomputes the tip with another synchronous query and pushes it to the row's tips
            // view.
            SimpleSettingItem downloadManagerItem = (SimpleSettingItem) findSettingItem("download_manager");
            downloadManagerItem.setTips(buildDownloadTip());
        }
    }

}
