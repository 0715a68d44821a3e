/*
 * Fills one right-pointing triangle with rounded corners in a 90 by 90 box, using colors[0] and
 * the Canvas and Looper from args, and calls releasePools last.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 播放三角
 */
public final class IconPlayTriangle extends SvgElement {
  public IconPlayTriangle() {
    type = 0;
    width = 90;
    height = 90;
    revision = 0;

    colors = new int[] {0xffffffff};
  }

  @Override
  public final void notifyChanged(Object... args) {
    final Canvas canvas = (Canvas)args[0];
    final Looper looper = (Looper)args[1];
    Paint fillPaint = obtainPaint(looper);
    fillPaint.setFlags(385 + 4);
    fillPaint.setStyle(Paint.Style.FILL);
    Paint trianglePaint = obtainPaintCopy(looper, fillPaint);
    trianglePaint.setColor(colors[0]);
    Path trianglePath = obtainPath(looper);
    // The vertices lie near (25,18.7), (65.4,45) and (25,71.3); 45 - 18.7 and 71.3 - 45 are both
    // 26.3, so the shape is symmetric about y 45, the box's middle.
    moveTo(trianglePath, 27.6f, 18.7f);
    lineTo(trianglePath, 64.2f, 43.4f);
    // Short cubics replace the sharp corners, so each vertex is drawn rounded.
    cubicTo(trianglePath, 65.4f, 44.1f, 65.4f, 45.9f, 64.2f, 46.6f);
    lineTo(trianglePath, 27.6f, 71.3f);
    cubicTo(trianglePath, 26.4f, 72.0f, 25.0f, 71.1f, 25.0f, 69.7f);
    lineTo(trianglePath, 25.0f, 20.3f);
    cubicTo(trianglePath, 25.0f, 18.8f, 26.4f, 17.9f, 27.6f, 18.7f);
    trianglePath.close();
    trianglePath.setFillType(Path.FillType.WINDING);
    canvas.drawPath(trianglePath, trianglePaint);
    releasePools(looper);
  }
}
