/*
 * Keeps registered loaders in a list that is changed on the main thread, and asks each one in
 * registration order for a resource id, stopping at the first real result.
 */
package cn.elravo.svg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.elravo.svg.fallback.DefaultSVGData;

public final class SVGLoaders {
    static List<ISVGLoader> loaders = new ArrayList<ISVGLoader>(4);

    /**
     * 注册资源加载器，调用之后加载器在当前进程中是有效的
     *
     * @param loader 资源加载器
     */
    public static void register(final ISVGLoader loader) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loaders.add(loader);
        } else {
            // From other threads the add runs later on the main looper, so a lookup right after
            // register may not see the loader yet.
            new Handler(Looper.getMainLooper()).post(new RegisterTask(loader));
        }
    }

    public static SvgElement loadCode(final int resId) {
        SvgElement ret = null;
        for (final ISVGLoader loader : loaders) {
            ret = loader.loadCode(resId);
            // If every loader returns null or DefaultSVGData, the last loader's result is
            // returned; with no loaders, the result is null.
            if (!isEmptySvg(ret)) {
                break;
            }
        }
        return ret;
    }

    /**
     * 依次通过所有已注册的加载器加载指定id的SVGData
     *
     * @param resId 资源ID
     * @return SVGData实例
     */
    public static SvgElement get(final int resId) {
        SvgElement ret = null;
        for (final ISVGLoader loader : loaders) {
            ret = loader.get(resId);
            if (!isEmptySvg(ret)) {
                break;
            }
        }
        return ret;
    }

    private static boolean isEmptySvg(SvgElement data) {
        return data == null || data instanceof DefaultSVGData;
    }
}
