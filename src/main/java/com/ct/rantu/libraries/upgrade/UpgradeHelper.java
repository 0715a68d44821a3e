/*
 * Drives the in-app upgrade flow from query to download request. requestUpgradeInfo fetches
 * upgrade data from the network. A callback such as UpgradeQueryCallback filters it with
 * isUpgradeNeeded and has showUpgradeDialog run, and that dialog's buttons lead through the
 * listener classes back to startUpgradeDownload. That method checks storage permission,
 * re-entering through StoragePermissionResultListener after a grant. It then builds the target APK
 * path and a GamePkg copied from the response, and sends msg_start_app_upgrade to the framework.
 * The class keeps no state of its own; everything travels in the response object and in framework
 * messages.
 */
package com.ct.rantu.libraries.upgrade;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.FileUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;
import com.ct.rantu.libraries.maso.ThreadDispatch;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeRequest;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.ct.rantu.libraries.upgrade.api.service.noah_game_biz.app.UpgradeServiceHolder;
import com.alralix.export.NGImageView;

import java.io.File;
import java.io.IOException;

/**
 * 升级辅助类
 */
public final class UpgradeHelper {

    /**
     * 检查升级
     */
    public static boolean isUpgradeNeeded(UpgradeResponse.ResponseData responseData) {
        // An upgrade is offered only when package data exists, the server's version code is
        // strictly greater than the running one, and a download URL is present. For example, 120
        // against a running 118 qualifies, while equal codes do not.
        return responseData.pkgBase != null && VersionInfo.getVersionCode() < responseData.pkgBase.versionCode
                && !TextUtils.isEmpty(responseData.appUrl);
    }

    /**
     * 发起升级请求
     */
    public static void requestUpgradeInfo(NGCallback<UpgradeResponse> commonCallback) {
        UpgradeServiceHolder serviceHolder = UpgradeServiceHolder.INSTANCE;
        UpgradeRequest upgradeRequestParams = new UpgradeRequest();
        NGExecutorCall dataCall = (NGExecutorCall) serviceHolder.upgradeService.upgrade(upgradeRequestParams);
        // The cache policy is set to FORCE_NET before dispatch, and the result reaches
        // commonCallback through ThreadDispatch.dispatchCache.
        dataCall.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        dataCall.setRequestMode(0);
        ThreadDispatch.dispatchCache(dataCall, commonCallback);
    }

    /**
     * 显示升级对话框
     */
    public static void showUpgradeDialog(Activity activity, UpgradeResponse.ResponseData responseData) {
        // A null activity means no dialog is built or shown.
        if (activity != null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_upgrade, null);
            // The dialog is created but not shown yet, so its views can be filled first. It is
            // non-cancelable, and both button listeners receive the same activity and response
            // data.
            DialogWrapper dlgWrapper = new DialogWrapper.Builder(activity).setView(dialogView).setCancelable(false)
                    .setPositiveButton(R.string.confirm1, new ConfirmUpgradeListener(activity, responseData)).setNegativeButton(R.string.cancel, new CancelUpgradeListener(activity, responseData)).create();
            NGImageView image = (NGImageView) dialogView.findViewById(R.id.header_img);
            TextView title = (TextView) dialogView.findViewById(R.id.title);
            TextView description = (TextView) dialogView.findViewById(R.id.description);
            // The header image and the title keep the layout's default visibility unless the
            // response supplies them, and the description is set without changing visibility. A
            // missing image view is tolerated, but the title and description views are
            // dereferenced directly.
            if (!TextUtils.isEmpty(responseData.imageUrl) && image != null) {
                image.setImageURL(responseData.imageUrl);
                image.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(responseData.title)) {
                title.setText(responseData.title);
                title.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(responseData.description)) {
                description.setText(responseData.description);
            }
            dlgWrapper.dialog.show();
        }
    }

    /**
     * 开始下载升级包，没有存储权限时先请求权限
     */
    static void startUpgradeDownload(Activity activity, UpgradeResponse.ResponseData responseData, int pkgType) {
        GamePkg gamePkg = null;
        // A missing activity, response or package data makes the whole method a no-op.
        if (activity != null && responseData != null && responseData.pkgBase != null) {
            // Without storage permission, this asks for it and returns; StoragePermissionResultListener calls back here
            // with the same data and pkgType once every permission is granted.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("key_permissions", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                Framework.getInstance().getEnvironment().sendMessageForResult("request_permission", bundle, new StoragePermissionResultListener(responseData, pkgType));
                return;
            }
            // The file name joins the version name, version code and signature MD5, for example
            // noah_2.1.0_210_abc.apk, so each distinct build gets its own file in the upgrade
            // directory.
            String versionName = responseData.pkgBase.versionName;
            String versionCode = String.valueOf(responseData.pkgBase.versionCode);
            String signMd5 = responseData.signMd5;
            File externalDir = FileUtil.getExternalDir(activity, "upgrade");
            // If no external directory is available, absolutePath stays null and the message is
            // still sent with a null keyDownloadPath.
            String absolutePath = null;
            if (externalDir != null) {
                File apkFile = new File(externalDir, "noah_" + versionName + "_" + versionCode + "_" + signMd5 + ".apk");
                // The name is built from response fields, so the canonical paths are compared. A
                // name that resolves outside the directory, such as a versionName containing
                // "../", ends the method without a message, event or toast.
                if (!isInsideDir(externalDir, apkFile)) {
                    return;
                }
                absolutePath = apkFile.getAbsolutePath();
            }
            if (responseData != null) {
                // The GamePkg gives the download message the game's identity, sizes and check
                // values (hashSize, headMd5, tailCrc), and the URL travels alongside it.
                gamePkg = new GamePkg();
                gamePkg.gameId = responseData.gameId;
                gamePkg.gameName = responseData.gameName;
                gamePkg.iconUrl = responseData.iconUrl;
                gamePkg.apkPkg = new PkgBase();
                gamePkg.apkPkg.pkgId = responseData.pkgBase.pkgId;
                gamePkg.apkPkg.pkgName = responseData.pkgBase.pkgName;
                gamePkg.apkPkg.versionCode = responseData.pkgBase.versionCode;
                gamePkg.apkPkg.versionName = responseData.pkgBase.versionName;
                gamePkg.apkPkg.bigFileSize = responseData.pkgBase.bigFileSize;
                gamePkg.apkPkg.fileSize = responseData.pkgBase.fileSize;
                gamePkg.apkPkg.hashSize = responseData.pkgBase.hashSize;
                gamePkg.apkPkg.headMd5 = responseData.pkgBase.headMd5;
                gamePkg.apkPkg.tailCrc = responseData.pkgBase.tailCrc;
                gamePkg.apkPkg.chId = responseData.pkgBase.chId;
            }
            String appUrl = responseData.appUrl;
            // pkgType is passed through; both confirm listeners pass 2.
            Bundle downloadArgs = new BundleBuilder().putParcelable("key_game", gamePkg).putString("keyApkUrl", appUrl).putString("keyDownloadPath", absolutePath).putInt("keyPkgType", pkgType).bundle;
            // The event is logged and the toast is shown right after the message is sent,
            // independent of how the receiver handles it.
            Framework.getInstance().getEnvironment().sendMessage("msg_start_app_upgrade", downloadArgs);
            AcLog.newEvent("app_startupdate").commit();
            NGToast.showMessageResource(R.string.upgrading_tip);
        }
    }

    /**
     * Returns true only when the file's canonical path lies strictly below the directory's. A
     * separator is appended to the base so that /x/upgrade2/a.apk is not accepted for /x/upgrade,
     * and the directory itself does not match. Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
