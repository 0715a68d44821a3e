/*
 * Draws the same 68 by 68 translucent disc and 3-wide ring as the four-colour badge, then one
 * white glyph with no bar over it. Paints follow the same pattern: a fill base and a stroke base
 * are set up first, and each shape's paint is built from one of them. Everything is obtained with
 * the Looper from args[1] and released by releasePools after the last draw. colors has exactly
 * three entries, read as disc, ring and glyph.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 三色徽章图标。
 */
public final class IconThreeColorBadge extends SvgElement {
  public IconThreeColorBadge() {
    type = 0;
    width = 68;
    height = 68;
    revision = 0;

    colors = new int[] {0x4c231815, 0xffffffff, 0xffffffff};
  }

  @Override
  public final void notifyChanged(Object... args) {
    final Canvas canvas = (Canvas)args[0];
    final Looper looper = (Looper)args[1];
    Paint fillPaint = obtainPaint(looper);
    fillPaint.setFlags(385 + 4);
    fillPaint.setStyle(Paint.Style.FILL);
    Paint strokePaint = obtainPaint(looper);
    strokePaint.setFlags(385 + 4);
    strokePaint.setStyle(Paint.Style.STROKE);
    Paint circlePaint = obtainPaintCopy(looper, fillPaint);
    circlePaint.setColor(colors[0]);
    Path circlePath = obtainPath(looper);
    // This circle has radius 32 and is centred at (34,34); 17.7 / 32 is about 0.553, the factor
    // that lets each cubic approximate a quarter circle.
    moveTo(circlePath, 34.0f, 2.0f);
    cubicTo(circlePath, 51.7f, 2.0f, 66.0f, 16.3f, 66.0f, 34.0f);
    cubicTo(circlePath, 66.0f, 51.7f, 51.7f, 66.0f, 34.0f, 66.0f);
    cubicTo(circlePath, 16.3f, 66.0f, 2.0f, 51.7f, 2.0f, 34.0f);
    cubicTo(circlePath, 2.0f, 16.3f, 16.3f, 2.0f, 34.0f, 2.0f);
    circlePath.close();
    canvas.drawPath(circlePath, circlePaint);
    // Stroked at width 3 on radius 32, the ring's outer edge lies at radius 33.5, inside the
    // 68-unit box.
    Paint ringPaint = obtainPaintCopy(looper, strokePaint);
    ringPaint.setColor(colors[1]);
    setStrokeWidth(ringPaint, 3.0f);
    Path ringPath = obtainPath(looper);
    moveTo(ringPath, 34.0f, 2.0f);
    cubicTo(ringPath, 51.7f, 2.0f, 66.0f, 16.3f, 66.0f, 34.0f);
    cubicTo(ringPath, 66.0f, 51.7f, 51.7f, 66.0f, 34.0f, 66.0f);
    cubicTo(ringPath, 16.3f, 66.0f, 2.0f, 51.7f, 2.0f, 34.0f);
    cubicTo(ringPath, 2.0f, 16.3f, 16.3f, 2.0f, 34.0f, 2.0f);
    ringPath.close();
    canvas.drawPath(ringPath, ringPaint);
    Paint shapePaint = obtainPaintCopy(looper, fillPaint);
    shapePaint.setColor(colors[2]);
    Path shapePath = obtainPath(looper);
    // The outer contour has a top band from about (25.8,19.8) to (48,16.7) and two stems, at x
    // 24.6 to 27.5 and at x 47 to 49.8, each ending in a curved loop centred near (20.3,44.7) and
    // (42.7,41.6).
    moveTo(shapePath, 49.1f, 17.0f);
    cubicTo(shapePath, 48.8f, 16.7f, 48.4f, 16.6f, 48.0f, 16.7f);
    lineTo(shapePath, 25.8f, 19.8f);
    cubicTo(shapePath, 25.1f, 19.9f, 24.6f, 20.5f, 24.6f, 21.2f);
    lineTo(shapePath, 24.6f, 44.7f);
    cubicTo(shapePath, 24.6f, 47.1f, 22.6f, 49.1f, 20.2f, 49.1f);
    cubicTo(shapePath, 17.8f, 49.1f, 15.8f, 47.1f, 15.8f, 44.7f);
    cubicTo(shapePath, 15.8f, 43.2f, 16.5f, 41.8f, 17.8f, 41.0f);
    cubicTo(shapePath, 19.0f, 40.2f, 20.6f, 40.0f, 22.0f, 40.6f);
    cubicTo(shapePath, 22.7f, 40.8f, 23.4f, 40.5f, 23.7f, 39.8f);
    cubicTo(shapePath, 24.0f, 39.1f, 23.7f, 38.4f, 23.1f, 38.0f);
    cubicTo(shapePath, 20.9f, 37.1f, 18.4f, 37.3f, 16.4f, 38.6f);
    cubicTo(shapePath, 14.4f, 39.9f, 13.2f, 42.2f, 13.2f, 44.6f);
    cubicTo(shapePath, 13.2f, 48.5f, 16.4f, 51.7f, 20.4f, 51.7f);
    cubicTo(shapePath, 24.3f, 51.7f, 27.5f, 48.5f, 27.5f, 44.6f);
    lineTo(shapePath, 27.5f, 30.2f);
    lineTo(shapePath, 47.0f, 27.5f);
    lineTo(shapePath, 47.0f, 41.6f);
    cubicTo(shapePath, 47.0f, 44.0f, 45.0f, 46.0f, 42.6f, 46.0f);
    cubicTo(shapePath, 40.2f, 46.0f, 38.2f, 44.0f, 38.2f, 41.6f);
    cubicTo(shapePath, 38.2f, 40.1f, 38.9f, 38.7f, 40.2f, 37.9f);
    cubicTo(shapePath, 41.4f, 37.1f, 43.0f, 36.9f, 44.4f, 37.5f);
    cubicTo(shapePath, 45.1f, 37.8f, 45.9f, 37.5f, 46.2f, 36.8f);
    cubicTo(shapePath, 46.5f, 36.1f, 46.2f, 35.3f, 45.5f, 35.0f);
    cubicTo(shapePath, 43.3f, 34.1f, 40.8f, 34.3f, 38.8f, 35.6f);
    cubicTo(shapePath, 36.8f, 36.9f, 35.6f, 39.2f, 35.6f, 41.6f);
    cubicTo(shapePath, 35.6f, 45.5f, 38.8f, 48.8f, 42.7f, 48.8f);
    cubicTo(shapePath, 46.6f, 48.8f, 49.8f, 45.6f, 49.8f, 41.6f);
    lineTo(shapePath, 49.8f, 18.1f);
    cubicTo(shapePath, 49.5f, 17.7f, 49.4f, 17.3f, 49.1f, 17.0f);
    lineTo(shapePath, 49.1f, 17.0f);
    shapePath.close();
    // The second subpath is a band from (27.3,22.3) and (46.8,19.6) down to y 27.4 and 24.7; it
    // lies wholly inside the top band of the first contour, whose lower edge runs from (27.5,30.2)
    // to (47,27.5).
    moveTo(shapePath, 27.3f, 27.4f);
    lineTo(shapePath, 27.3f, 22.3f);
    lineTo(shapePath, 46.8f, 19.6f);
    lineTo(shapePath, 46.8f, 24.7f);
    lineTo(shapePath, 27.3f, 27.4f);
    lineTo(shapePath, 27.3f, 27.4f);
    shapePath.close();
    // Under EVEN_ODD the inner band is covered twice and so stays unfilled; for example, point
    // (35,24) lies inside both contours. Only the strip of the top band around that hole is
    // painted.
    shapePath.setFillType(Path.FillType.EVEN_ODD);
    canvas.drawPath(shapePath, shapePaint);
    releasePools(looper);
  }
}
