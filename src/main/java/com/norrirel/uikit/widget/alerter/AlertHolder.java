package com.norrirel.uikit.widget.alerter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 通知栏管理类
 */
public final class AlertHolder {

    /**
     * The {@link Alert} that is being held.
     */
    public Alert alert;

    /**
     * Shared by all holders. Each create() and show() replaces it with that holder's own activity.
     */
    static WeakReference<Activity> activityRef;

    /**
     * The activity this holder was created for.
     */
    private WeakReference<Activity> holderActivityRef;

    private AlertHolder() {

    }

    /**
     * 通过页面实例化 {@link AlertHolder}
     *
     * @param activity 页面
     * @return {@link AlertHolder}
     */
    public static AlertHolder create(@NonNull Activity activity, IAlertConfig config) {
        // Checked at runtime as well, because @NonNull is not enforced.
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        AlertHolder holder = new AlertHolder();
        activityRef = new WeakReference<>(activity);
        holder.holderActivityRef = activityRef;
        Alert alert = new Alert(activity, config);
        //修改顶部padding，防止Alert被状态栏遮挡
        int top = getStatusBarHeight(activity);
        alert.setPadding(0, top, 0, 0);
        holder.alert = alert;

        return holder;
    }

    /**
     * 显示Alert
     * 显示已经初始化好的 {@link Alert}.
     */
    public final Alert show() {
        if (holderActivityRef != null) {
            activityRef = holderActivityRef;
            // Attaching is posted to the UI thread, so the alert may not be in the view tree yet
            // when this returns.
            holderActivityRef.get().runOnUiThread(new AttachRunnable(this));
        }

        return alert;
    }

    /**
     * 设置摘要最大行数
     *
     * @param maxLine 摘要最大行数
     */
    public final AlertHolder setMaxLines(int maxLine) {
        if (alert != null && alert.summaryView != null) {
            alert.summaryView.setMaxLines(maxLine);
        }
        return this;
    }

    /**
     * 设置摘要文字的大小（dp 单位）
     *
     * @param size 摘要文字的大小
     */
    public final AlertHolder setTextSize(float size) {
        if (alert != null && alert.summaryView != null) {
            // The size is read as dp, so 14 means 14 dp, scaled by density.
            alert.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        return this;
    }

    /**
     * 设置摘要文字颜色
     *
     * @param color 文字颜色
     */
    public final AlertHolder setTextColor(@ColorInt int color) {
        if (alert != null && alert.summaryView != null) {
            alert.summaryView.setTextColor(color);
        }
        return this;
    }

    /**
     * 获取当前手机状态栏的高度
     *
     * @param context 当前上下文
     * @return 状态栏的高度
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection. Any
            // failure along the way yields 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }
}
