/*
 * Keeps one process-wide holder of the application context, built once by init under a
 * double-checked lock; NotificationItem and DeletePendingIntent read sInstance.mContext, so init
 * must run before them. It also hands out notification ids from a shared counter and picks the
 * small icon by API level.
 */
package com.ct.rantu.libraries.notification.core;

import android.content.Context;
import android.os.Build;

import com.ct.rantu.R;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationCenter {

    public final Context mContext;
    /**
     * Volatile so the double-checked lock in init publishes a fully built instance.
     */
    public static volatile NotificationCenter sInstance = null;

    private NotificationCenter(Context context) {
        this.mContext = context;
    }

    /**
     * Holds the application context of the given context.
     */
    private static final class AppContext {

        final Context mContext;

        public AppContext(Context context) {
            if (context == null) {
                throw new IllegalArgumentException(
                        "Context must not be null."
                );
            }
            this.mContext = context.getApplicationContext();
        }
    }

    public static NotificationCenter init(Context context) {
        if (null == sInstance) {
            synchronized (NotificationCenter.class) {
                // Checked again inside the lock, so a thread that waited keeps the instance
                // another thread built; later calls never replace it, whatever context they pass.
                if (null == sInstance) {
                    AppContext appContext = new AppContext(context);
                    sInstance = new NotificationCenter(appContext.mContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands out increasing notification ids, counting up from {@code 100}.
     */
    public static final class IdGenerator {

        private static final AtomicInteger idCounter = new AtomicInteger(100);

        public static int getID() {
            // The counter is bumped before it is returned, so the first id is 101, then 102.
            return idCounter.incrementAndGet();
        }
    }

    public static final IdGenerator idGenerator = new IdGenerator();

    public static int getSmallIcon() {
        // Start to support 5.x icon.
        boolean flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return flag ? R.drawable.ic_notification_white : R.mipmap.ic_launcher;
    }
}
