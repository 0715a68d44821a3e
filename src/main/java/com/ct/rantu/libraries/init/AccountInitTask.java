/*
 * Key-flow init step that sends msg_account_init through the framework environment with
 * sendMessageSync, rather than the sendMessage used by other steps in this package.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.IInitTask;

final class AccountInitTask implements IInitTask {
    final KeyInitTaskFlow flow;

    AccountInitTask(KeyInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        cn.brivovia.genericframework.basic.Framework.getInstance().getEnvironment().sendMessageSync("msg_account_init"); // account部分
    }
}
