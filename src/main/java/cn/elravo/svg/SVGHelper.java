/*
 * Holds process-wide SVG setup: init stores the Context, and prepare seeds the main looper's pools
 * and caches the density once. destroy resets both, and it drops the cached bitmap states.
 */
package cn.elravo.svg;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;

public final class SVGHelper {
    private static boolean prepared = false;
    private static SVGRuntime runtime;
    private static float density = -1;

    public static void prepare() {
        if (!prepared) {
            // Clearing first drops every looper's lists and counters, so a prepare after destroy
            // starts from ten fresh objects of each kind.
            SvgPools.getInstance().paints.pools.clear();
            SvgPools.getInstance().matrices.pools.clear();
            SvgPools.getInstance().paths.pools.clear();
            SvgPools.getInstance().rects.pools.clear();
            for (int i = 0; i < 10; i++) {
                SvgPools.getInstance().paints.recycle(Looper.getMainLooper(), new Paint());
                SvgPools.getInstance().matrices.recycle(Looper.getMainLooper(), new Matrix());
                SvgPools.getInstance().paths.recycle(Looper.getMainLooper(), new Path());
                SvgPools.getInstance().rects.recycle(Looper.getMainLooper(), new RectF());
            }

            // Density is only read here if init has already run; otherwise it stays unread until a
            // later call.
            SVGHelper.getDensity();
            prepared = true;
        }
    }

    public static void init(Context context) {
        runtime = new ContextRuntime(context);
    }

    public static void destroy() {
        prepared = false;
        density = -1;
        SvgBitmapState.clear();
    }

    public static float getDensity() {
        // -1 marks a density that has not been read; before init this keeps returning -1 and
        // retries on the next call.
        if (density == -1 && runtime != null) {
            density = runtime.getContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    interface SVGRuntime {
        Context getContext();
    }
}
