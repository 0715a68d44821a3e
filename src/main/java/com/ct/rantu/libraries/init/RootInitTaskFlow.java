/*
 * Base for this package's init flows: each instance installs its own ThreadExecutor, which queues
 * runnables on ThreadDispatcher, as the flow's executor.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.InitTaskFlow;

public class RootInitTaskFlow extends InitTaskFlow {
    public RootInitTaskFlow(String name) {
        super(name);
        setExecutor(new ThreadExecutor(this));
    }

    @Override
    public void execute() {
        super.execute();
    }
}
