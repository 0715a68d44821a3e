/*
 * Holds one process-wide map from notification tag to the ids posted under it, created when Holder
 * first loads and reached through Holder.get.
 */
package com.ct.rantu.libraries.notification.core;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationTagRegistry {

    /**
     * Callers doing get-then-put synchronize on this map so one tag never gets two sets.
     */
    public final Map<String, Set<Integer>> tagToIds = new ConcurrentHashMap<>();

    static final class Holder {
        private static NotificationTagRegistry instance;

        static {
            instance = new NotificationTagRegistry();
        }

        public static NotificationTagRegistry get() {
            return instance;
        }
    }

    private NotificationTagRegistry() {
        // Empty
    }

}
