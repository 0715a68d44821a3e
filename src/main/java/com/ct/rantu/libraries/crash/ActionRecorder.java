/*
 * Keeps one shared, append-only list of action strings for crash reports. record adds entries in
 * call order, and dump returns all of them as one text block under a fixed header.
 */
package com.ct.rantu.libraries.crash;

import java.util.ArrayList;
import java.util.List;

public class ActionRecorder {
    static ActionRecorder instance;

    public static ActionRecorder getInstance() {
        if (instance == null) {
            synchronized (ActionRecorder.class) {
                if (instance == null) {
                    instance = new ActionRecorder();
                }
            }
        }

        return instance;
    }

    List<String> actions = new ArrayList<String>();

    public final String dump() {
        StringBuilder actionInfo = new StringBuilder();
        actionInfo.append("\n====VideoAction===\n");

        // Entries are joined by " --> " with no newline between them, so recording "a" and then
        // "b" gives " --> a --> b" after the header.
        for (String action : actions) {
            actionInfo.append(" --> " + action);
        }

        return actionInfo.toString();
    }

    public final void record(String action) {
        actions.add(action);
    }

}
