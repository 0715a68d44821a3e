/*
 * Checks and requests Android runtime permissions for an Activity or a Fragment and reports the
 * outcome to a PermissionRequestCallback. requestPermissionsIfNeeded filters out granted
 * permissions and then either reports success at once or starts the system request, possibly
 * behind a rationale dialog. The system answer must then be passed to onRequestPermissionsResult,
 * which reports success or shows a dialog whose buttons report cancel or open app settings. Every
 * request uses the single requestCode 0, and replies are matched against it.
 */
package com.ct.rantu.libraries.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.ct.rantu.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    /**
     * 异步请求 callback
     */
    public interface PermissionRequestCallback {
        /**
         * 请求成功
         *
         * @param permissions 可能为空
         */
        void onPermissionRequestSuccess(String[] permissions);

        /**
         * 请求被取消
         *
         * @param permissions 可能为空
         */
        void onPermissionRequestCanceled(String[] permissions);

        //权限被拒绝之后弹出了设置界面， finish当前activity
        void onWaitingForUserManualConfig();
    }

    @NonNull
    final Activity activity;
    @Nullable
    private final Fragment fragment;

    /**
     * requestCode 可以作为数据进行传递
     */
    private final int requestCode = 0;
    /**
     * Package-visible so the dialog click handlers can call it; when it is null, outcomes are
     * dropped.
     */
    PermissionRequestCallback callback;

    /**
     * 用户手动更改设置界面提示
     */
    private CharSequence manualSettingsTip = null;

    public PermissionHelper(Activity activity, PermissionRequestCallback callback) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
    }

    public PermissionHelper(Fragment fragment, PermissionRequestCallback callback) {
        // The activity is read once here, so the fragment must already be attached.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * 调用系统 api 请求权限
     */
    final void requestPermissions(String... permissions) {
        // Requesting through the fragment routes the system answer to the fragment's
        // onRequestPermissionsResult rather than the activity's.
        if (this.fragment != null) {
            this.fragment.requestPermissions(permissions, this.requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, this.requestCode);
        }
    }

    private CharSequence rationaleMessage = null;

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //代表是我刚刚申请的权限
        if (requestCode == this.requestCode) {
            boolean granted = true;
            // Empty or mismatched arrays count as a denial; for example, permissions [A, B] with
            // results [GRANTED, DENIED] stop at index 1 with granted false.
            if (permissions != null && grantResults != null && permissions.length != 0 && permissions.length == grantResults.length) {
                for (int i = 0; i < grantResults.length; i++) {
                    // A single denial fails the whole set.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                        break;
                    }
                }
            } else {
                granted = false;
            }
            if (granted) {
                notifyGranted(permissions);
                return;
            }
            // Any denial ends in this dialog: Cancel reports the received permissions as canceled,
            // and Confirm opens system settings. An empty tip falls back to the string resource.
            CharSequence text = this.manualSettingsTip;
            if (TextUtils.isEmpty(text)) {
                text = this.activity.getText(R.string.permission_manual_setting_tips);
            }
            new DialogWrapper.Builder(this.activity).setDefaultTitle().setMessageText(text).setNegativeButton(R.string.cancel, new CancelOnClick(this, permissions)).setPositiveButton(R.string.confirm, new OpenSettingsOnClick(this)).showWithMargins();
        }
    }

    /**
     * 当权限已经提前读取过并且成功，那么直接掉最终的回调方法
     */
    public final void requestPermissionsIfNeeded(String... permissions) {
        //找出没有权限的
        List<String> needRequestPermissions = new ArrayList(permissions.length);
        for (String permission : permissions) {
            // Below API 23 the check never runs, so nothing is collected.
            boolean denied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this.activity, permission) == PackageManager.PERMISSION_DENIED;
            if (denied) {
                needRequestPermissions.add(permission);
            }
        }
        //转换成数组
        String[] permissionsToRequest = new String[needRequestPermissions.size()];
        // toArray fills the presized array, so the result holds only the still-denied permissions
        // in input order.
        permissionsToRequest = (String[]) needRequestPermissions.toArray(permissionsToRequest);

        // When nothing is missing, the callback receives the full input list rather than the empty
        // filtered one.
        if (permissionsToRequest.length == 0) {
            //如果我要申请的权限本来就有， 那么就直接掉回调告诉用户授权成功
            notifyGranted(permissions);
        } else {
            //如果要申请的权限中， 只要有一个被拒绝了， 并且没有勾选“不再询问”， 那么就需要弹出权限提示（有可能弹， 也有可能不弹）， 否则直接调系统请求
            // 没有任何权限被拒绝， 或者有一个被拒绝并且勾选了“不再询问”
            // 在第一次询问的时候调用这个方法shouldShowRequestPermissionRationale返回的是0
            if (shouldShowRationale(permissions)) {
                // With no rationale text, the missing permissions are requested directly;
                // otherwise a one-button dialog requests them on confirm.
                if (TextUtils.isEmpty(this.rationaleMessage)) {
                    requestPermissions(permissionsToRequest);
                } else {
                    new DialogWrapper.Builder(activity).setDefaultTitle().setMessageText(this.rationaleMessage).setPositiveButton(R.string.confirm, new RequestPermissionsOnClick(this, permissionsToRequest)).showWithMargins();
                }
            } else {
                // This branch requests the full input list, granted permissions included, and
                // skips any rationale dialog.
                requestPermissions(permissions);
            }
        }
    }


    /**
     * shouldShowRequestPermissionRationale
     * 该方法作用是当权限被拒绝时，而且勾选了不再提示单选框时，返回false，表示不再提醒用户，否则返回true
     */
    private boolean shouldShowRationale(String... permissions) {
        // Returns true as soon as any one permission wants a rationale, so [A, B] with only B
        // wanting one returns true at B; below API 23 the result is always false.
        boolean result = false;
        for (String permission : permissions) {
            Activity activity = this.activity;
            boolean shouldRequestPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldRequestPermission = activity.shouldShowRequestPermissionRationale(permission);
            }
            if (shouldRequestPermission) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void notifyGranted(String[] permissions) {
        if (callback != null) {
            callback.onPermissionRequestSuccess(permissions);
        }
    }
}
