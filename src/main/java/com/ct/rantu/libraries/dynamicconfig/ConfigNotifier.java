/*
 * Sends changed config values to the listeners registered for each key, holding them through weak
 * references so registration alone does not keep a listener alive. For each changed key it walks
 * that key's list and calls onNotify with the key and new value, skipping cleared references. The
 * outer map is a ConcurrentHashMap, but each per-key list is a plain ArrayList.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

final class ConfigNotifier {

    /**
     * One list per config key; a null list means no listener is registered for that key.
     */
    private Map<String, ArrayList<WeakReference<DynamicConfigCenter.INotify>>> listeners = new ConcurrentHashMap<>();

    ConfigNotifier() {
    }

    /**
     * 通知指定 key 的监听者数据有改变
     */
    public final void notifyListeners(@NonNull HashMap<String, String> data) {
        final Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            final Entry entry = (Entry) iterator.next();
            final ArrayList<WeakReference<DynamicConfigCenter.INotify>> list = listeners.get(entry.getKey());
            if (list != null) {
                // Size is read once before the loop, so a list that shrinks during dispatch throws
                // IndexOutOfBoundsException, which the outer catch handles.
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    try {
                        final WeakReference<DynamicConfigCenter.INotify> iNotify = list.get(i);
                        if (iNotify != null) {
                            final DynamicConfigCenter.INotify notify = iNotify.get();
                            if (notify != null) {
                                try {
                                    // An exception from one listener is caught here and does not
                                    // stop the remaining listeners of that key.
                                    notify.onNotify((String) entry.getKey(), (String) entry.getValue());
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                        // Any other failure, such as the index overrun above, ends only the
                        // current key's loop; the remaining keys are still processed.
                        break;
                    }
                }
            }
        }
    }
}
