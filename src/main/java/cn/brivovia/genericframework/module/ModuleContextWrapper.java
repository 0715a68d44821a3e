/*
 * Context that serves a module's own Resources, assets and theme in place of the host's, while
 * delegating everything else to the base context. A layout inflater cloned into this context is
 * returned for the layout inflater service. That makes views inflated through it resolve the
 * module's resources.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import cn.brivovia.genericframework.basic.exception.WrappedException;
import cn.brivovia.genericframework.tools.ReflectUtils;

import java.lang.reflect.Method;

public final class ModuleContextWrapper extends ContextWrapper {

    private final int themeResId;

    private final Resources mResources;

    private final Resources.Theme theme;

    private final LayoutInflater inflater;

    ModuleContextWrapper(Context base, Resources resources) throws WrappedException {
        super(base);
        mResources = resources;
        try {
            // The theme is created from the module Resources so theme attributes resolve module
            // resources.
            theme = this.mResources.newTheme();
            Resources.Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                // The host theme's attributes are copied first; the default style below is applied
                // on top with force set to true.
                theme.setTo(baseTheme);
            }
            if (Build.VERSION.SDK_INT >= 14) {
                Method method = ReflectUtils.findMethod(Resources.class, "selectDefaultTheme",
                                new Class[]{int.class , int.class});
                // selectDefaultTheme is a static hidden method, so the receiver passed to invoke
                // has no effect. A resource id of 0 and the app's target SDK pick the platform
                // default theme.
                themeResId = (Integer) method.invoke(Resources.class, 0, getApplicationInfo().targetSdkVersion);
                theme.applyStyle(themeResId , true);
            } else {
                themeResId = 0;
            }
            // Cloned in this context so getSystemService can return an inflater bound to the
            // module resources.
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }

    @Override
    public final AssetManager getAssets() {
        return mResources.getAssets();
    }

    @Override
    public final Resources getResources() {
        return mResources;
    }

    @Override
    public final Resources.Theme getTheme() {
        return theme;
    }

    @Override
    public final Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return inflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
