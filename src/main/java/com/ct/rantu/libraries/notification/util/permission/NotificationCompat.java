/*
 * Asks AppOpsManager whether this app may post notifications, finding checkOpNoThrow and the
 * OP_POST_NOTIFICATION constant by name through reflection. Any failure along the way counts as
 * enabled.
 */
package com.ct.rantu.libraries.notification.util.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class is used to check the permission for showing Notification.<p/>
 * The class is stateless and thread safe.
 */
public final class NotificationCompat {

    public static boolean isEnabled(Context context) {
        return Api19Checker.areNotificationsEnabled(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static final class Api19Checker {

        /**
         * Checks the ability to show Notification.<p/>
         *
         * @param context used for retrieving info.
         * @return whether notifications are allowed; true if the check itself fails.
         */
        public static boolean areNotificationsEnabled(Context context) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class c;
            try {
                c = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = c.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = c.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED gives true; any other mode the check returns, such as ignored,
                // gives false.
                return ((Integer) checkOpNoThrowMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                // Every lookup or invocation failure below returns true, so a check that cannot be
                // made leaves notifications treated as enabled.
                return true;
            } catch (NoSuchMethodException e) {
                return true;
            } catch (NoSuchFieldException e) {
                return true;
            } catch (InvocationTargetException e) {
                return true;
            } catch (IllegalAccessException e) {
                return true;
            } catch (RuntimeException e) {
                // Also covers a null manager or a failed cast of the reflected values, both of
                // which end as true.
                return true;
            }
        }
    }


}
