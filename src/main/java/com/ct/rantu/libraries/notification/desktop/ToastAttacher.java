/*
 * Shows and hides a view as a window by driving the platform's android.widget.Toast$TN class
 * through reflection instead of through a Toast. valid() looks up TN's constructor, its handleShow
 * and handleHide methods and its fields, then caches them. show() builds a fresh TN, copies the
 * caller's params and position into it, sets the view as the next view and calls handleShow.
 * hide() calls handleHide on the TN from the latest show. Failures come back as false instead of
 * being thrown.
 */
package com.ct.rantu.libraries.notification.desktop;

import android.view.View;
import android.view.WindowManager;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * android.widget.Toast的替代实现
 */
public final class ToastAttacher {
    /**
     * TN object created by the latest show. hide() needs it to be non-null and clears it only
     * after handleHide succeeds.
     */
    private Object toastInstance;
    private Class toastClass;
    private Constructor constructor;
    private Method handleShowMethod;
    private Method handleHideMethod;
    private Field viewField;
    private Field paramsField;
    private Field nextViewField;
    private Field gravityField;
    private Field xField;
    private Field yField;
    private Field horizontalMarginField;
    private Field verticalMarginField;

    ToastAttacher() {

    }

    /**
     * 通过反射获取 android.widget.Toast$TN 的成员，必需的成员都取到时返回 true
     */
    private boolean valid() {
        // Lookup runs only while toastClass is null. Once Class.forName succeeds, later calls skip
        // this block even if some members were not found, so the null checks in the return decide
        // validity.
        if (toastClass == null) {
            try {
                toastClass = Class.forName("android.widget.Toast$TN");
                // show() calls the first declared constructor with no arguments. If that
                // constructor needs arguments, newInstance throws and show returns false.
                constructor = toastClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);

                handleShowMethod = toastClass.getDeclaredMethod("handleShow");
                handleShowMethod.setAccessible(true);

                handleHideMethod = toastClass.getDeclaredMethod("handleHide");
                handleHideMethod.setAccessible(true);

                viewField = getField("mView");
                paramsField = getField("mParams");
                nextViewField = getField("mNextView");

                // These five fields are optional. getField returns null for any that is absent,
                // and show() skips it.
                gravityField = getField("mGravity");
                xField = getField("mX");
                yField = getField("mY");
                horizontalMarginField = getField("mHorizontalMargin");
                verticalMarginField = getField("mVerticalMargin");
            } catch (Throwable e) {
                StatLog.logTag();
            }
        }
        // Only the constructor, both methods, mView, mParams and mNextView are required. Missing
        // position or margin fields still count as valid.
        return !(toastClass == null || constructor == null || paramsField == null || nextViewField == null || handleShowMethod == null || handleHideMethod == null || viewField == null);
    }

    /**
     * 显示Toast view
     */
    public final boolean show(View view, WindowManager.LayoutParams params) {
        if (!valid()) {
            return false;
        }
        try {
            // Each show makes a new TN and replaces the earlier one, so hide() only reaches the
            // most recent.
            toastInstance = constructor.newInstance();
            WindowManager.LayoutParams saveParams = (WindowManager.LayoutParams) paramsField.get(toastInstance);
            // The caller's params are copied into the params object held by TN. The caller's own
            // object is not touched until the copy back after handleShow.
            saveParams.copyFrom(params);

            if (xField != null) {
                xField.set(toastInstance, params.x);
            }
            if (yField != null) {
                yField.set(toastInstance, params.y);
            }
            if (gravityField != null) {
                gravityField.set(toastInstance, params.gravity);
            }
            if (horizontalMarginField != null) {
                horizontalMarginField.set(toastInstance, params.horizontalMargin);
            }
            if (verticalMarginField != null) {
                verticalMarginField.set(toastInstance, params.verticalMargin);
            }

            // mView is cleared and the view is placed in mNextView before handleShow is invoked.
            viewField.set(toastInstance, null);
            nextViewField.set(toastInstance, view);

            handleShowMethod.invoke(toastInstance);

            // Copies TN's params back into the caller's object, so any values set during
            // handleShow become visible to the caller. If anything fails earlier, the caller's
            // params stay as they were.
            params.copyFrom(saveParams);

            return true;
        } catch (Throwable e) {
            // no-op nothing to do
        }

        return false;
    }

    /**
     * 隐藏Toast
     */
    public final boolean hide() {
        // Returns false when no TN has been created since the last successful hide.
        if (toastInstance == null) {
            return false;
        }

        if (!valid()) {
            return false;
        }

        try {
            handleHideMethod.invoke(toastInstance);

            // Cleared only after handleHide returns. If it throws, the TN is kept and a later hide
            // can try again.
            toastInstance = null;

            return true;
        } catch (Throwable e) {
            StatLog.logTag();
        }
        return false;
    }

    /**
     * Looks up a declared field of toastClass and makes it accessible. Any failure is logged and
     * yields null, so every caller null-checks the result.
     */
    private Field getField(String name) {
        Field field = null;
        try {
            field = toastClass.getDeclaredField(name);
            field.setAccessible(true);
        } catch (Throwable e) {
            StatLog.logTag();
            field = null;
        }
        return field;
    }
}
