/*
 * Draws a 100 by 100 icon onto the Canvas in args[0]: a translucent filled circle, then three
 * stroked outlines over it, which are a rounded rectangle, an open arch above it and a short
 * vertical bar. The entries of colors are used in draw order, so colors[i] paints the i-th shape.
 * Every paint and path is obtained with the Looper from args[1], and releasePools is the last
 * call, made after every draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 圆形框
 */
public final class IconCircleFrame extends SvgElement {
  public IconCircleFrame() {
    type = 0;
    // The coordinates below stay within 0 to 100, matching width and height.
    width = 100;
    height = 100;
    revision = 0;

    // colors[0] has alpha 0x99, so the circle lets the background show through; the other three
    // entries are opaque white.
    colors = new int[] {0x99000000, 0xffffffff, 0xffffffff, 0xffffffff};
  }

  @Override
  public final void notifyChanged(Object... args) {
    // args must hold a Canvas and then a Looper; a shorter array throws
    // ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
    Canvas canvas = (Canvas)args[0];
    Looper looper = (Looper)args[1];
    Paint fillPaint = this.obtainPaint(looper);
    fillPaint.setFlags(385 + 4);
    fillPaint.setStyle(Paint.Style.FILL);
    Paint strokePaint = this.obtainPaint(looper);
    strokePaint.setFlags(385 + 4);
    strokePaint.setStyle(Paint.Style.STROKE);
    Paint circlePaint = this.obtainPaintCopy(looper, fillPaint);
    circlePaint.setColor(this.colors[0]);
    Path circlePath = this.obtainPath(looper);
    moveTo(circlePath, 50.0f, 0.0f);
    // Each quarter arc puts its control points 27.6 from the endpoint on radius 50, a ratio of
    // 0.552, so four cubics approximate a circle through (50,0), (100,50), (50,100) and (0,50).
    cubicTo(circlePath, 77.6f, 0.0f, 100.0f, 22.4f, 100.0f, 50.0f);
    cubicTo(circlePath, 100.0f, 77.6f, 77.6f, 100.0f, 50.0f, 100.0f);
    cubicTo(circlePath, 22.4f, 100.0f, 0.0f, 77.6f, 0.0f, 50.0f);
    cubicTo(circlePath, 0.0f, 22.4f, 22.4f, 0.0f, 50.0f, 0.0f);
    circlePath.close();
    circlePath.setFillType(Path.FillType.EVEN_ODD);
    canvas.drawPath(circlePath, circlePaint);
    // One stroke paint serves all three outlines; only its colour changes between draws.
    Paint linePaint = this.obtainPaintCopy(looper, strokePaint);
    linePaint.setColor(this.colors[1]);
    this.setStrokeWidth(linePaint, 3.0f);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    linePaint.setStrokeJoin(Paint.Join.ROUND);
    Path bodyPath = this.obtainPath(looper);
    // The rectangle spans x 29 to 71 and y 42.8 to 77.9, with corners rounded by radius 4, e.g.
    // from 67 to 71 along x.
    moveTo(bodyPath, 33.0f, 42.8f);
    lineTo(bodyPath, 67.0f, 42.8f);
    cubicTo(bodyPath, 69.2f, 42.8f, 71.0f, 44.6f, 71.0f, 46.8f);
    lineTo(bodyPath, 71.0f, 73.9f);
    cubicTo(bodyPath, 71.0f, 76.1f, 69.2f, 77.9f, 67.0f, 77.9f);
    lineTo(bodyPath, 33.0f, 77.9f);
    cubicTo(bodyPath, 30.8f, 77.9f, 29.0f, 76.1f, 29.0f, 73.9f);
    lineTo(bodyPath, 29.0f, 46.8f);
    cubicTo(bodyPath, 29.0f, 44.6f, 30.8f, 42.8f, 33.0f, 42.8f);
    bodyPath.close();
    canvas.drawPath(bodyPath, linePaint);
    linePaint.setColor(this.colors[2]);
    this.setStrokeWidth(linePaint, 3.0f);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    linePaint.setStrokeJoin(Paint.Join.ROUND);
    Path archPath = this.obtainPath(looper);
    // The arch is never closed, so only the curve is stroked: it runs from (62.6,42.8) up to a top
    // at y 22.1 and back down to (37.4,42.9), on the rectangle's top edge.
    moveTo(archPath, 62.6f, 42.8f);
    cubicTo(archPath, 62.6f, 42.8f, 62.6f, 42.4f, 62.6f, 35.1f);
    cubicTo(archPath, 62.6f, 27.8f, 56.9f, 22.1f, 50.0f, 22.1f);
    cubicTo(archPath, 43.1f, 22.1f, 37.4f, 28.0f, 37.4f, 35.2f);
    cubicTo(archPath, 37.4f, 42.4f, 37.4f, 42.9f, 37.4f, 42.9f);
    canvas.drawPath(archPath, linePaint);
    linePaint.setColor(this.colors[3]);
    this.setStrokeWidth(linePaint, 3.0f);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    linePaint.setStrokeJoin(Paint.Join.ROUND);
    Path barPath = this.obtainPath(looper);
    // A 12-unit vertical line at x 50 that sits inside the rectangle.
    moveTo(barPath, 50.0f, 53.3f);
    lineTo(barPath, 50.0f, 65.3f);
    canvas.drawPath(barPath, linePaint);
    this.releasePools(looper);
  }
}
