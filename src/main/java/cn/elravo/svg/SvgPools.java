/*
 * One shared set of four looper-keyed pools, created lazily on the first getInstance. The fields
 * are package-private so SVGHelper and SvgElement reach them directly.
 */
package cn.elravo.svg;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class SvgPools {
    private static SvgPools instance;
    LooperPool<Paint> paints = new LooperPool<Paint>();
    LooperPool<Matrix> matrices = new LooperPool<Matrix>();
    LooperPool<Path> paths = new LooperPool<Path>();
    LooperPool<RectF> rects = new LooperPool<RectF>();

    private SvgPools() {
    }

    public static SvgPools getInstance() {
        if (instance == null) {
            instance = new SvgPools();
        }
        return instance;
    }
}
