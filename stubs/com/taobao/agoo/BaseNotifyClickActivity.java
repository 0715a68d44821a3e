package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Agoo SDK's vendor-push click activity; only its listener type is used, to
 * read a vendor push's message out of the click intent.
 */
public abstract class BaseNotifyClickActivity extends Activity {

    public interface INotifyListener {

        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }
}
