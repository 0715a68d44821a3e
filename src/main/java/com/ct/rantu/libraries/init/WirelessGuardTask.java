/*
 * Normal-flow init step, registered for every process, that initialises SecurityCrypto with the
 * stored context; AppInit.initPlatformLib makes the same call outside the main process.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.ct.rantu.libraries.security.SecurityCrypto;

/**
 * 无线保镖初始化
 *
 */
final class WirelessGuardTask implements IInitTask {
    final NormalInitTaskFlow flow;
    final Context context;

    WirelessGuardTask(NormalInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        SecurityCrypto.init(context);
    }
}
