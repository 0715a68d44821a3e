package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * Stand-in for the umeng share SDK's WeChat callback activity: WeChat starts the app's subclass
 * (package.wxapi.WXEntryActivity) with its result intent; the base adds nothing here, there being
 * no WeChat SDK.
 */
public class WXCallbackActivity extends Activity {
}
