/*
 * Task that writes a set of map entries to the config preferences in one apply(). Each value is
 * encrypted with AesCipher and Base64-encoded, the same form ConfigUpdateHandler writes.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.content.SharedPreferences;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public final class SaveConfigTask extends Task {
    final Set entries;
    final ConfigStore store;

    public SaveConfigTask(ConfigStore store, String taskName, TaskType taskType, Set entries) {
        super(taskName, taskType);
        this.store = store;
        this.entries = entries;
    }

    @Override
    public void run() {
        Entry entry;
        SharedPreferences.Editor editor = store.preferences.edit();
        final Set tempEntries = entries;
        final Iterator iterator = tempEntries.iterator();
        while (iterator.hasNext()) {
            entry = (Entry) iterator.next();
            // Entries need String keys and non-null String values. Otherwise a cast or getBytes
            // throws, apply() is never reached and nothing is saved.
            editor.putString((String) entry.getKey(),
                    AesCipher.encryptToBase64(((String) entry.getValue()).getBytes(), AesCipher.KEY));
        }
        editor.apply();
    }
}
