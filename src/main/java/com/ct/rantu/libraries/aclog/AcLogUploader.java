/*
 * Sends a batch of newline-separated action-log lines to the log server and reports the outcome to
 * a listener. When MagaManager's vid is empty, each nonempty line gets a backtick-separated block
 * of app and device parameters appended; otherwise the vid is sent as a form field instead. The
 * text is gzip-compressed, encrypted with SecurityCrypto, and posted as a multipart form together
 * with the log type and ucid. A response whose JSON state.code equals 2000000 counts as success;
 * any other response, and any exception, is reported as a failure.
 */
package com.ct.rantu.libraries.aclog;

import android.os.Build;
import android.text.TextUtils;

import cn.brivovia.maso.base.MagaManager;

import com.vellatia.commonlibrary.stat.aclog.IAcLogReport;
import com.vellatia.commonlibrary.stat.aclog.IAcLogUploadListener;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DeviceInfoUtil;
import com.vellatia.commonlibrary.util.GzipUtil;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.util.ChannelHelper;
import com.ct.rantu.libraries.security.SecurityCrypto;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class AcLogUploader implements IAcLogReport {

    @Override
    public final void upload(String content, IAcLogUploadListener cb) {
        // Empty or null content returns without calling the listener at all.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            String vid = MagaManager.INSTANCE.vid;
            if (TextUtils.isEmpty(vid)) {
                // vid为空时，为每条日志附加公共参数
                String[] acLogList = content.split("\\n");
                StringBuilder log = new StringBuilder();

                LauncherApplication appContext;
                String channelId;

                for (String acLog : acLogList) {
                    if (!TextUtils.isEmpty(acLog)) {
                        // No separator is inserted between a line and its block. For example,
                        // "a=1" becomes "a=1appId=...`...`rom=...`" followed by a newline.
                        log.append(acLog);

                        appContext = LauncherApplication.getInstance();
                        channelId = ChannelHelper.getChannelId(LauncherApplication.getInstance());

                        StringBuilder builder = new StringBuilder();
                        // Each field is written as key=value followed by a backtick, including the
                        // last one.
                        builder.append("appId=YOUR_APP_ID`deviceIdType=utdid`platform=android`appName=noah`")
                                .append("ut=").append(com.ta.utdid2.device.UTDevice.getUtdid(appContext)).append("`")
                                .append("version=").append(VersionInfo.getVersion()).append("`")
                                .append("build=").append(VersionInfo.getBuildId()).append("`")
                                .append("ch=").append(channelId).append("`")
                                .append("width=").append(DeviceInfoUtil.getScreenWidth(appContext)).append("`")
                                .append("height=").append(DeviceInfoUtil.getScreenHeight(appContext)).append("`")
                                .append("imei=").append(DeviceInfoUtil.getImei(appContext)).append("`")
                                .append("model=").append(DeviceInfoUtil.getPhoneModel()).append("`")
                                .append("brand=").append(DeviceInfoUtil.getBrand()).append("`")
                                .append("imsi=").append(DeviceInfoUtil.getImsi()).append("`")
                                .append("apiLevel=").append(String.valueOf(Build.VERSION.SDK_INT)).append("`")
                                .append("mac_address=").append(DeviceInfoUtil.getBluetoothAddress()).append("`")
                                .append("rom=").append(Build.DISPLAY).append("`");

                        log.append(builder.toString())
                                .append('\n');
                    }
                }
                content = log.toString();
            }

            // Compression happens before encryption. The server receives the encrypted gzip bytes
            // in the "data" part, with an empty filename and an octet-stream type.
            byte[] contentBytes = SecurityCrypto.encryptWithHeader(GzipUtil.compressString(content));
            long ucid = RTLogin.getUcid();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM)
                    .addFormDataPart("logType", "1001")
                    .addFormDataPart("commonParam.ucid", String.valueOf(ucid))
                    .addPart(MultipartBody.Part.createFormData("data", "",
                            RequestBody.create(MediaType.parse("application/octet-stream"), contentBytes)));
            // vid is sent only when it is set, which is exactly the case in which the per-line
            // parameters were not appended.
            if (!TextUtils.isEmpty(vid)) {
                bodyBuilder.addFormDataPart("commonParam.vid", vid);
            }
            MultipartBody body = bodyBuilder.build();

            if (StatLog.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("acLog#upload#bodyJson: ").append(body.toString());
            }

            // The setting rantu.backend ("host:port") points the upload at that server instead.
            String backend = System.getProperty("rantu.backend");
            Request request = new Request.Builder()
                    .url((backend != null ? "http://" + backend : "https://log.app.example") + "/api/log.byteUpload")
                    .method("POST", body)
                    .build();

            // execute() is a blocking OkHttp call, so upload holds the caller's thread until the
            // server answers or an exception is thrown.
            Response response = new OkHttpClient().newCall(request).execute();

            if (response != null) {
                String responseBody = response.body().string();
                int httpCode = response.code();

                if (StatLog.DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("acLog#upload#response ").append("code: ").append(httpCode)
                            .append(" response:").append(responseBody);
                }

                // A body that is not JSON, or one without a state object, makes these calls throw
                // JSONException. The catch then reports that exception.
                JSONObject state = new JSONObject(responseBody).getJSONObject("state");

                // optLong returns 0 when code is absent or not numeric, so such a response falls
                // through to the failure callback.
                if (state != null && 2000000L == state.optLong("code")) {
                    if (cb != null) {
                        cb.onUploadSuccess();
                    }

                    return;
                }
            }
        } catch (Exception e) {
            StatLog.log("acLog#upload# failed: " + e.getMessage());
            if (cb != null) {
                cb.onUploadFailed(e);
            }
            return;
        }

        // Reached when the response is null or its state code is not 2000000; this failure carries
        // no exception.
        if (cb != null) {
            cb.onUploadFailed(null);
        }
    }
}
