/*
 * Builds Resources for a module APK by adding its path to an AssetManager through the hidden
 * addAssetPath method. The display metrics and configuration come from the host context. On SDK 21
 * and above, the AssetManager returned by the context is used. Below that, a new AssetManager is
 * created with the host package path added first. Failures surface as ModuleException when storage
 * is low, otherwise as WrappedException.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import cn.brivovia.genericframework.basic.ExceptionManager;
import cn.brivovia.genericframework.basic.exception.ModuleException;
import cn.brivovia.genericframework.basic.exception.WrappedException;
import cn.brivovia.genericframework.tools.ReflectUtils;

import java.lang.reflect.Method;

public final class ModuleAssetLoader {

    private static AssetManager getAssetManager(Context context)
            throws WrappedException, ModuleException {
        AssetManager assetManager;

        // On SDK 21 and above, no new AssetManager is created; the module path is added to the one
        // the context returns.
        if (Build.VERSION.SDK_INT >= 21) {
            assetManager = context.getAssets();
        } else {
            try {
                assetManager = (AssetManager) AssetManager.class.newInstance();

                // The host package path is added first, so host resources stay reachable beside
                // the module's.
                addAssetPath(assetManager, context.getPackageResourcePath());
            } catch (ModuleException e) {
                throw e;
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        }
        return assetManager;
    }

    /**
     * 获取Resources，也就是所谓的资源
     */
    static Resources createResources(Context context, String dexPath) throws WrappedException,
            ModuleException {
        Resources resources = context.getResources();
        Resources newResources;
        try {
            AssetManager newAssetManager = getAssetManager(context);
            addAssetPath(newAssetManager, dexPath);
            // Copying the metrics and configuration makes module resources resolve against the
            // same screen and locale as the host.
            newResources = new Resources(newAssetManager, resources.getDisplayMetrics(),
                    resources.getConfiguration());
        } catch (ModuleException e) {
            throw e;
        } catch (Exception e) {
            throw new WrappedException(e);
        }

        return newResources;
    }

    private static void addAssetPath(AssetManager assetManager, String dexPath) throws Exception {
        Method addAssetPathMethod;
        int result;
        addAssetPathMethod = ReflectUtils.findMethod(AssetManager.class, "addAssetPath",
                new Class[]{String.class});
        addAssetPathMethod.setAccessible(true);

        // addAssetPath returns an int cookie; zero or below means the path was not added.
        result = (Integer) addAssetPathMethod.invoke(assetManager, dexPath);

        if (result <= 0) {
            // Storage is checked only after a failure, to choose which exception type to throw.
            if (ExceptionManager.isStorageLow()) {
                throw new ModuleException(
                        "Failed to add asset path:" + dexPath + ", result:" + result
                                + ", disk is full!");
            } else {
                throw new WrappedException(
                        "Failed to add asset path:" + dexPath + ", result:" + result);
            }
        }
    }
}
