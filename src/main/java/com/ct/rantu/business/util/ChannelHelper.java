/*
 * Finds the app's channel id and names the current page. getChannelId keeps the id in a static
 * field; on first need it reads an encoded copy from the "app_main" preferences. If that is empty,
 * it decodes one from a property of the installed APK file and saves it back in encoded form.
 * getCurrentPageName maps the top fragment of the current BaseActivity to an alias through
 * AliasRegistry.
 */
package com.ct.rantu.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.BaseActivity;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.crypto.PayloadCodec;
import com.vellatia.commonlibrary.crypto.XorCodec;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.libraries.zip.ZipPackInfo;

public final class ChannelHelper {
    /**
     * Once non-empty, later calls return this value without touching preferences.
     */
    private static String channelId;
    private static final Object lock = new Object();

    /**
     * 获取渠道id，允许同时在多线程中调用
     */
    public static String getChannelId(Context context) {
        if (TextUtils.isEmpty(channelId)) {
            synchronized (lock) {
                SharedPreferences sp = context.getSharedPreferences("app_main", Context.MODE_PRIVATE);
                // The stored form is Base64 over XorCodec output, the reverse of the write below.
                String encodedVal = sp.getString("cc_hhid", null);
                channelId = TextUtils.isEmpty(encodedVal) ? null : new String(XorCodec.decode(Base64.decode(encodedVal,
                        Base64.DEFAULT)));
                if (TextUtils.isEmpty(channelId)) {
                    channelId = readChannelFromApk(context.getApplicationInfo().sourceDir);
                    if (TextUtils.isEmpty(channelId)) {
                        // The fallback "unknown" is not saved, so a new process tries the APK
                        // again.
                        channelId = "unknown";
                    } else {
                        SharedPreferences.Editor edit = context.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit();
                        edit.putString("cc_hhid", TextUtils.isEmpty(channelId) ? null : Base64.encodeToString(XorCodec.encode
                                (channelId.getBytes()), Base64.DEFAULT)).apply();
                    }
                    if (StatLog.DEBUG) {
                        new StringBuilder("getChannelId channelId=").append(channelId);
                    }
                }
            }
        }

        return channelId;
    }

    /**
     * Returns null on any failure, including exceptions, which are swallowed.
     */
    private static String readChannelFromApk(String sourceDir) {
        String inUrl = null;
        try {
            String hhIdStr = ZipPackInfo.getPropertyC(sourceDir);
            if (!TextUtils.isEmpty(hhIdStr)) {
                // The property is split on "|": "1|abc" gives "abc", a single part "abc" gives
                // itself, and anything else, such as "2|abc" or three parts, gives an empty string
                // and so null.
                String[] temps = hhIdStr.split("\\|");
                String inStr = "";
                if (temps.length == 2 && "1".equals(temps[0])) {
                    inStr = temps[1];
                } else if (temps.length == 1) {
                    inStr = temps[0];
                }

                if (!TextUtils.isEmpty(inStr)) {
                    String channelId = null;
                    // Values with this fixed prefix are Base64-decoded and then passed through
                    // PayloadCodec; all others are AES-decrypted from Base64 with AesCipher.KEY.
                    if (!TextUtils.isEmpty(inStr) && inStr.startsWith("bTkw")) {
                        if (!TextUtils.isEmpty(inStr)) {
                            byte[] bytes;
                            if ((bytes = PayloadCodec.decode(Base64.decode(inStr, Base64.DEFAULT))) !=
                                    null) {
                                channelId = new String(bytes);
                            } else {
                                channelId = null;
                            }
                        }
                    } else {
                        byte[] keyOKBytes = AesCipher.decryptBase64(inStr, AesCipher.KEY);
                        if (keyOKBytes != null) {
                            channelId = new String(keyOKBytes);
                        } else {
                            channelId = null;
                        }
                    }

                    // An empty decoded result also counts as not found.
                    if (!TextUtils.isEmpty(channelId)) {
                        inUrl = channelId;
                    }
                }
            }
        } catch (Exception e) {
        }
        return inUrl;
    }

    /**
     * 获得当前页面名称
     */
    @Nullable
    public static String getCurrentPageName() {
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        Fragment fragment = null;
        if (currentActivity instanceof BaseActivity) {
            fragment = ((BaseActivity) currentActivity).getTopFragment();
        }
        // Without a BaseActivity or a top fragment, null is passed to AliasRegistry.getAlias;
        // otherwise the canonical class name is used.
        return AliasRegistry.getAlias(fragment == null ? null : fragment.getClass().getCanonicalName());
    }

}
