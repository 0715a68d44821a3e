package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Placeholder art (the original drawing is not in this code): the search tab's lens, one solid shape in a
 * 48 by 48 unit space.
 */
public final class SearchIcon extends SvgElement {

    public SearchIcon() {
        type = 0;
        width = 48;
        height = 48;
        revision = 0;
        colors = new int[]{0xff333333};
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        Canvas canvas = (Canvas) argvs[0];
        Looper looper = (Looper) argvs[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colors[0]);
        Path path = obtainPath(looper);
        // A lens of radius 14 about (22, 22) and a handle to the lower right, both clockwise,
        // drawn through the scaling helpers.
        moveTo(path, 22.0f, 8.0f);
        cubicTo(path, 29.7f, 8.0f, 36.0f, 14.3f, 36.0f, 22.0f);
        cubicTo(path, 36.0f, 29.7f, 29.7f, 36.0f, 22.0f, 36.0f);
        cubicTo(path, 14.3f, 36.0f, 8.0f, 29.7f, 8.0f, 22.0f);
        cubicTo(path, 8.0f, 14.3f, 14.3f, 8.0f, 22.0f, 8.0f);
        path.close();
        moveTo(path, 31.0f, 33.0f);
        lineTo(path, 33.0f, 31.0f);
        lineTo(path, 44.0f, 42.0f);
        lineTo(path, 42.0f, 44.0f);
        path.close();
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
