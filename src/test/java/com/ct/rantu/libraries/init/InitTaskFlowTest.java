/*
 * Builds a three-level start-up flow: a root RootInitTaskFlow whose two tasks are themselves
 * flows, each holding tasks that append their names to one shared log, with finish listeners that
 * append a marker. Executing the root must run the inner flows in the order they were added, fire
 * each inner flow's listener right after its own last task and the root's listener last, and a
 * second execute call must add nothing to the log.
 */
package com.ct.rantu.libraries.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.ct.rantu.libraries.init.initlib.OnTaskFinishedListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Start-up flows as InitManager builds them: a root flow holding a key flow and a normal flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitTaskFlowTest {

    /**
     * One selector instance is passed to every addTask call; the test expects all six log entries,
     * so every task has to be accepted under it.
     */
    private static final AllProcessSelector ALL = new AllProcessSelector();

    @Test
    public void tasksRunInOrderAndEachFlowReportsItsEnd() {
        final List<String> log = new ArrayList<>();
        RootInitTaskFlow keyFlow = new RootInitTaskFlow("keyTaskFlow");
        keyFlow.addTask("image", task(log, "image"), ALL);
        keyFlow.addTask("account", task(log, "account"), ALL);
        keyFlow.setOnFinishedListener(finished(log, "key done"));
        RootInitTaskFlow normalFlow = new RootInitTaskFlow("normalInitTaskFlow");
        normalFlow.addTask("config", task(log, "config"), ALL);
        normalFlow.setOnFinishedListener(finished(log, "normal done"));

        RootInitTaskFlow root = new RootInitTaskFlow("initTaskFlow");
        root.addTask("keyTaskFlow", keyFlow, ALL);
        root.addTask("normalInitTaskFlow", normalFlow, ALL);
        root.setOnFinishedListener(finished(log, "all done"));
        root.execute();

        // The assert runs right after execute returns, so the whole tree finishes synchronously;
        // the key flow's listener comes before the normal flow's first task, so the inner flows
        // run one after another, not side by side.
        assertEquals("[image, account, key done, config, normal done, all done]", log.toString());
        // a flow runs once
        root.execute();
        // Still six entries: the second execute reruns neither the tasks nor any listener.
        assertEquals(6, log.size());
    }

    /**
     * Each task only appends its name, so the log's order is exactly the order in which the flows
     * call execute.
     */
    private static IInitTask task(final List<String> log, final String name) {
        return new IInitTask() {
            @Override
            public void execute() {
                log.add(name);
            }
        };
    }

    private static OnTaskFinishedListener finished(final List<String> log, final String name) {
        return new OnTaskFinishedListener() {
            @Override
            public void onFinished() {
                log.add(name);
            }
        };
    }
}
