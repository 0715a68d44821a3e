/*
 * Builds one stroked outline on a 70 by 70 grid in the constructor and stores it with addSegment
 * in slot 0 of a one-element AnimatedPath array. notifyChanged then draws every stored segment on
 * the Canvas in params[0]. The Paint is created here rather than taken from a colors array, and no
 * Looper is used.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import cn.elravo.svg.SvgElement;
import cn.elravo.svg.anim.AnimatedPath;

public final class MicIcon extends SvgElement {
    {
        type = 4;
        width = 70;
        height = 70;
        segments = new AnimatedPath[1];
    }

    public MicIcon() {
        Paint p;
        (p = new Paint()).setFlags(389);
        p.setStyle(Paint.Style.STROKE);
        (p = new Paint(p)).setColor(-24756);
        setStrokeWidth(p, 4.0F);
        p.setStrokeCap(Paint.Cap.ROUND);
        Path path;
        // The outline starts and ends at (52.9, 63.1) without close(), so both ends get round caps
        // instead of a join.
        moveTo(path = new Path(), 52.9F, 63.1F);
        lineTo(path, 52.9F, 12.3F);
        cubicTo(path, 52.9F, 9.3F, 50.5F, 6.9F, 47.4F, 6.9F);
        cubicTo(path, 44.4F, 6.9F, 42.0F, 9.3F, 42.0F, 12.3F);
        lineTo(path, 42.0F, 26.2F);
        cubicTo(path, 42.0F, 27.0F, 41.3F, 27.7F, 40.5F, 27.7F);
        lineTo(path, 29.6F, 27.7F);
        cubicTo(path, 28.6F, 27.7F, 27.9F, 26.9F, 27.9F, 26.0F);
        lineTo(path, 27.9F, 12.3F);
        cubicTo(path, 27.9F, 9.3F, 25.6F, 6.9F, 22.5F, 6.9F);
        cubicTo(path, 19.5F, 6.9F, 17.1F, 9.3F, 17.1F, 12.2F);
        lineTo(path, 17.1F, 49.6F);
        cubicTo(path, 17.1F, 52.8F, 19.8F, 55.3F, 22.9F, 55.3F);
        lineTo(path, 43.5F, 55.3F);
        cubicTo(path, 44.0F, 55.3F, 44.4F, 55.4F, 44.8F, 55.8F);
        lineTo(path, 52.9F, 63.1F);
        addSegment(path, p, 0);
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];

        if (segments != null) {
            for (AnimatedPath segment : segments) {
                segment.draw(canvas);
            }
        }
    }
}
