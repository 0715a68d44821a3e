/*
 * Context that keeps an activity as its base but takes resources, assets, theme and most system
 * services from a module's resource context. Views inflated through it therefore resolve the
 * module's resources, while window operations stay tied to the activity. The activity's theme
 * resource is applied on top of the module theme at construction.
 */
package cn.brivovia.genericframework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import cn.brivovia.genericframework.tools.ReflectUtils;

import java.lang.reflect.Field;

/**
 * 模块资源Context，可以完成多模块资源的复用。
 */
public final class ModuleContextWrapper extends ContextWrapper {

    private final Context appContext;

    private final Activity activity;

    public ModuleContextWrapper(Activity activity, Context resContext) {
        super(activity);
        this.appContext = resContext;
        this.activity = activity;

        // The theme id is read by reflection from the activity's mThemeResource field; any failure
        // is ignored and the theme keeps its current styles, and applyStyle acts on the theme the
        // resource context returns.
        try { // 读取Activity的mThemeResource并应用到当前Theme
            Field field = ReflectUtils.findField(activity, "mThemeResource");
            field.setAccessible(true);
            getTheme().applyStyle(field.getInt(activity), true);
        } catch (Exception e) {

        }
    }

    /**
     * 提供上下文是否同一个Activity的接口
     *
     * @param activity
     *            Activity
     * @return Boolean
     */
    public final boolean isSameActivity(Activity activity) {
        // Identity comparison; BaseFragment.getContext uses it to decide whether to reuse this
        // wrapper.
        return activity == this.activity;
    }

    @Override
    public final Object getSystemService(String name) {
        // The window service comes from the activity base, while the layout inflater is cloned
        // into this wrapper so inflated views get the wrapper as their context.
        if (Context.WINDOW_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        } else if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) { // 关联到当前Context
            return LayoutInflater.from(appContext).cloneInContext(this);
        } else {
            return appContext.getSystemService(name);
        }
    }

    @Override
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public final Resources getResources() {
        return appContext.getResources();
    }

    @Override
    public final Resources.Theme getTheme() {
        return appContext.getTheme();
    }
}
