/*
 * Supplies the Context given to SVGHelper.init, from which SVGHelper reads the display density.
 */
package cn.elravo.svg;

import android.content.Context;

final class ContextRuntime implements SVGHelper.SVGRuntime {
    final Context context;

    ContextRuntime(Context ctx) {
        context = ctx;
    }

    @Override
    public final Context getContext() {
        return context;
    }
}
