package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Placeholder art (the original drawing is not in this code): the home tab's phone frame, one solid shape in a
 * 48 by 48 unit space.
 */
public final class MobileFrameIcon extends SvgElement {

    public MobileFrameIcon() {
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
        // A rounded frame from (12, 4) to (36, 44), drawn through the scaling helpers.
        moveTo(path, 16.0f, 4.0f);
        lineTo(path, 32.0f, 4.0f);
        quadTo(path, 36.0f, 4.0f, 36.0f, 8.0f);
        lineTo(path, 36.0f, 40.0f);
        quadTo(path, 36.0f, 44.0f, 32.0f, 44.0f);
        lineTo(path, 16.0f, 44.0f);
        quadTo(path, 12.0f, 44.0f, 12.0f, 40.0f);
        lineTo(path, 12.0f, 8.0f);
        quadTo(path, 12.0f, 4.0f, 16.0f, 4.0f);
        path.close();
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
