/*
 * Normal-flow init step that passes the stored context to AppInit.recordActivation, which logs the
 * one-time activate event and marks it in app_main preferences.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.ct.rantu.libraries.init.initlib.IInitTask;

final class ActivateLogTask implements IInitTask {
    final NormalInitTaskFlow flow;
    final Context context;

    ActivateLogTask(NormalInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        AppInit.recordActivation(context);
    }
}
