/*
 * Host activity for the framework's fragments. onCreate guards state restoration and opens the
 * home fragment when restoration throws or clearStaleState has dropped the saved state;
 * restoreFailed carries that outcome and is read after super.onCreate returns. It then picks a
 * system-bar implementation by Android version and ROM and makes the status bar immersive.
 * Lifecycle, key, activity-result and permission callbacks are forwarded to the framework as
 * notifications or messages. Back presses use a two-press, two-second window before quitting.
 */
package com.ct.rantu.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.genericframework.tools.ReflectUtils;

import com.norrirel.uikit.tool.systembar.AndroidVersion;
import com.norrirel.uikit.tool.systembar.ColorOsSystemBar;
import com.norrirel.uikit.tool.systembar.DefaultSystemBar;
import com.norrirel.uikit.tool.systembar.IconColorSystemBar;
import com.norrirel.uikit.tool.systembar.MarshmallowSystemBar;
import com.norrirel.uikit.tool.systembar.MeizuSystemBar;
import com.norrirel.uikit.tool.systembar.MiuiSystemBar;
import com.norrirel.uikit.tool.systembar.RomUtils;
import com.norrirel.uikit.tool.systembar.SolidSystemBar;
import com.norrirel.uikit.tool.systembar.SystemBarManager;
import com.norrirel.uikit.widget.toast.NGToast;
import com.zendavo.aligameweex.WeexManager;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.launcher.QuitHelper;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;
import com.ct.rantu.platformadapter.gundam.SimpleActivity;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BusinessActivity extends SimpleActivity {
    public BusinessActivity() {
    }
    /**
     * Static, so it is shared by every instance. It is true from the end of onCreate until
     * onDestroy.
     */
    public static Boolean isRunning = false;
    /**
     * Set by the first back press and cleared by ExitTimerAction after two seconds. It is
     * package-visible so that action can write it.
     */
    boolean backPressedOnce = false;
    /**
     * Pending reset timer. It is cancelled on every back press and in onDestroy.
     */
    private Subscription exitTimer;
    public Boolean restoredFromState = false;
    /**
     * Set when a restore throws or clearStaleState clears the saved state. onCreate then opens the
     * home fragment and resets the flag.
     */
    private boolean restoreFailed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only a bundle holding a non-empty list under "save_instance_fragment_ids" counts as a
        // restore. A bundle without that list leaves restoredFromState at its default of false.
        if (savedInstanceState != null) {
            ArrayList<String> framentIdList = savedInstanceState.getStringArrayList("save_instance_fragment_ids");
            if (framentIdList != null && !framentIdList.isEmpty()) {
                restoredFromState = true;
            }
        } else {
            restoredFromState = false;
        }
        if (restoredFromState) {
            // An exception during restore is swallowed and reported together with the class
            // loader's pathList. The activity still comes up and falls back to the home fragment
            // below.
            try {
                super.onCreate(savedInstanceState);
            } catch (Exception e) {
                restoreFailed = true;
                // Activity恢复时抛出异常，上报当前ClassLoader的pathList
                AcLog.newEvent("ac_rest_fal").setCategory("tech_android").setDetail(getPathListString()).commit();
            }
        } else {
            super.onCreate(savedInstanceState);
        }

        SurfaceView surfaceView = new SurfaceView(this);
        if (getWindow().getDecorView() instanceof ViewGroup) {
            ((ViewGroup) getWindow().getDecorView()).addView(surfaceView, new ViewGroup.LayoutParams(0, 0));
        }
        // 恢复失败时打开首页
        if (restoreFailed) {
            Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName());
            restoreFailed = false;
        }
        // The shared SystemBarManager keeps this activity and one bar implementation. Devices
        // below Marshmallow get SolidSystemBar. After that, MIUI, Meizu, Smartisan, Oppo and
        // Letv/LeMobile are checked in that order, so the first matching ROM wins. Any other
        // device gets MarshmallowSystemBar unless it is Doov.
        SystemBarManager systemBarManager = SystemBarManager.SingletonHolder.getInstance();
        systemBarManager.activity = this;
        if (!AndroidVersion.isMarshmallowOrLater()) {
            systemBarManager.systemBar = new SolidSystemBar();
        } else if (RomUtils.isMiuiVersionAtLeast4()) {
            systemBarManager.systemBar = new MiuiSystemBar();
        } else if (RomUtils.isMeizu()) {
            systemBarManager.systemBar = new MeizuSystemBar();
        } else if (RomUtils.isSmartisan()) {
            systemBarManager.systemBar = new DefaultSystemBar();
        } else if (RomUtils.isOppo()) {
            systemBarManager.systemBar = new ColorOsSystemBar();
        } else if (RomUtils.isLetv() || RomUtils.isLeMobile()) {
            systemBarManager.systemBar = new IconColorSystemBar();
        } else if (AndroidVersion.isMarshmallowOrLater() && !RomUtils.isDoov()) {
            systemBarManager.systemBar = new MarshmallowSystemBar();
        } else {
            systemBarManager.systemBar = new SolidSystemBar();
        }
        // On Lollipop and later, the translucent flags are cleared and the layout extends under a
        // transparent status bar whose background the window draws. On earlier versions,
        // FLAG_TRANSLUCENT_STATUS is only added to the existing window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = systemBarManager.activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = systemBarManager.activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
        // The bar is initialised only after the mode and the window flags above are in place.
        systemBarManager.setMode(1);
        systemBarManager.systemBar.initImmersionStatusBar(systemBarManager.activity);
        isRunning = true;
    }

    @Override
    protected final void clearStaleState(Bundle savedInstanceState) {
        // Saved state is cleared when any loaded module name is not a substring of the pathList
        // text. An empty pathList, which is what a failed read returns, keeps the state.
        if (savedInstanceState != null) {
            String pathList = getPathListString();
            if (!TextUtils.isEmpty(pathList)) {
                // 表示是否有业务模块不在当前pathList中
                boolean hasExclusiveClassLoader = false;
                Set<String> moduleNames = FrameworkLauncher.getLoadedModules();
                for (String moduleName : moduleNames) {
                    if (!pathList.contains(moduleName)) {
                        hasExclusiveClassLoader = true;
                        break;
                    }
                }
                if (hasExclusiveClassLoader) {
                    savedInstanceState.clear();
                    restoreFailed = true;
                }
            }
        }
    }

    /**
     * Reads the class loader's pathList field by reflection and returns its toString text. An
     * access or lookup failure returns the empty string. The result feeds the restore-failure
     * report and the module check in clearStaleState.
     */
    private String getPathListString() {
        String pathList = "";
        try {
            pathList = ReflectUtils.findField(getClassLoader(), "pathList").get(getClassLoader()).toString();
        } catch (IllegalAccessException | NoSuchFieldException e) {
            // 读取失败时返回空字符串
        }
        return pathList;
    }

    @Override
    protected void onStart() {
        // Any Throwable from super.onStart is ignored so the foreground notification is still
        // sent.
        try {
            super.onStart();
        } catch (Throwable t) {
            // 忽略onStart中的异常
        }
        Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_business_to_foreground"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_business_to_background"));
    }

    @Override
    public final void handleBackPress() {
        cancelExitTimer();
        if (backPressedOnce) {
            QuitHelper.quit(this);
        } else {
            this.backPressedOnce = true;
            NGToast.showMessage("再按一次返回键退出");
            this.exitTimer = Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ExitTimerAction(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from touching the activity after destruction.
        cancelExitTimer();
        isRunning = false;
    }

    private void cancelExitTimer() {
        // Does nothing when no timer exists or it has already finished. exitTimer is set to null
        // only when it was still active.
        if (exitTimer != null && !exitTimer.isUnsubscribed()) {
            exitTimer.unsubscribe();
            exitTimer = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes out twice, as "share.onActivityResult" and as "on_activity_result".
        // StartActivityController handles the second one by matching requestCode to a pending
        // listener. Both bundles carry requestCode, resultCode and the returned Intent.
        environment.sendMessage("share.onActivityResult",
            new BundleBuilder()
            .putInt("requestCode", requestCode)
            .putInt("resultCode", resultCode)
            .putParcelable("intent", data).bundle);
        if (StatLog.DEBUG) {
            StringBuilder formatter = new StringBuilder();
            formatter.append("onActivityResult：requestCode:").append(requestCode).append(",resultCode:").append(resultCode);
        }

        Bundle bundle = new BundleBuilder()
                .putInt("requestCode", requestCode)
                .putInt("resultCode", resultCode)
                .putParcelable("intent", data).bundle;
        environment.sendMessage("on_activity_result", bundle);

        // The Weex debug manager also receives the result, but only when debug logging is enabled.
        if (StatLog.isDebugEnabled()) {

            // WeexManager callback onActivityResult
            WeexManager.getInstance().debugManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // StartActivityController finds the listener by requestCode and hands it this bundle with
        // keyBool added.
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("key_permissions", permissions);
        bundle.putIntArray("key_grant_results", grantResults);
        Framework.getInstance().getEnvironment().sendMessage("on_permission_result", bundle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and volume down each send a notification first. The volume-down case falls
        // through to default. Both keys still reach super.onKeyDown, which supplies the return
        // value.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_volume_up"));
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_volume_down"));
            default:
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不应该因为保存失败导致crash，仅捕获空指针并忽略保存
        try {
            super.onSaveInstanceState(outState);
        } catch (NullPointerException e) {
        }
    }
}
