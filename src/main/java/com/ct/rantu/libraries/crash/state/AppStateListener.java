/*
 * Life-cycle callbacks for crash setup: start, main-process handling, delayed init and exit, on
 * top of the foreground and background events of ActivityStatusListener.
 */
package com.ct.rantu.libraries.crash.state;

import android.content.Context;

import com.ct.rantu.libraries.crash.ActivityStatusManager;

public interface AppStateListener extends ActivityStatusManager.ActivityStatusListener {

    void onAppStart(Context context);

    void onAppHandleMainProcess(Context context);

    void onAppDelayInitPath();

    void onAppExit();
}
