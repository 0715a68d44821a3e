/*
 * Draws a 68 by 68 badge in four layers: a translucent disc, the same circle again as a 3-wide
 * ring, a white glyph of several parts, and a thin diagonal bar on top. A fill base paint and a
 * stroke base paint are set up once, and each shape's paint is built from one of them with
 * obtainPaintCopy. Drawing order decides layering, because each shape covers the ones drawn before
 * it, so the bar lies over the glyph. Every obtain call uses the Looper from args[1], and
 * releasePools comes after the final draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 四色徽章图标。
 */
public final class IconFourColorBadge extends SvgElement {
  public IconFourColorBadge() {
    type = 0;
    width = 68;
    height = 68;
    revision = 0;

    // colors[0] carries alpha 0x4c, so the disc is translucent; the other entries are opaque
    // white.
    colors = new int[] {0x4c231815, 0xffffffff, 0xffffffff, 0xffffffff};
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
    // The circle has radius 32 and is centred at (34,34); control offsets of 17.7 are 0.553 of the
    // radius, the factor that lets one cubic approximate a quarter circle.
    moveTo(circlePath, 34.0f, 2.0f);
    cubicTo(circlePath, 51.7f, 2.0f, 66.0f, 16.3f, 66.0f, 34.0f);
    cubicTo(circlePath, 66.0f, 51.7f, 51.7f, 66.0f, 34.0f, 66.0f);
    cubicTo(circlePath, 16.3f, 66.0f, 2.0f, 51.7f, 2.0f, 34.0f);
    cubicTo(circlePath, 2.0f, 16.3f, 16.3f, 2.0f, 34.0f, 2.0f);
    circlePath.close();
    canvas.drawPath(circlePath, circlePaint);
    Paint ringPaint = obtainPaintCopy(looper, strokePaint);
    ringPaint.setColor(colors[1]);
    // The stroke is centred on radius 32, so at width 3 it reaches radius 33.5 and stays 0.5
    // inside the 68-unit box.
    setStrokeWidth(ringPaint, 3.0f);
    Path ringPath = obtainPath(looper);
    // This is the same outline as circlePath, built as its own path so that it can be stroked with
    // ringPaint.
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
    // The glyph is one path of four closed subpaths, each begun by moveTo: the first spans x 24.6
    // to 49.6 and y 16.7 to 38, the second curves around (20,44.7), the third is a small sliver
    // near (45,35), and the fourth curves around (42.3,41.6).
    moveTo(shapePath, 46.8f, 36.4f);
    lineTo(shapePath, 46.8f, 27.4f);
    lineTo(shapePath, 34.3f, 29.1f);
    lineTo(shapePath, 30.4f, 27.0f);
    lineTo(shapePath, 46.8f, 24.7f);
    lineTo(shapePath, 46.8f, 19.6f);
    lineTo(shapePath, 27.3f, 22.3f);
    lineTo(shapePath, 27.3f, 25.2f);
    lineTo(shapePath, 24.6f, 23.6f);
    lineTo(shapePath, 24.6f, 21.1f);
    cubicTo(shapePath, 24.6f, 20.4f, 25.1f, 19.8f, 25.8f, 19.7f);
    lineTo(shapePath, 48.0f, 16.7f);
    cubicTo(shapePath, 48.4f, 16.6f, 48.8f, 16.8f, 49.1f, 17.0f);
    cubicTo(shapePath, 49.4f, 17.3f, 49.6f, 17.6f, 49.6f, 18.0f);
    lineTo(shapePath, 49.6f, 38.0f);
    lineTo(shapePath, 46.8f, 36.4f);
    shapePath.close();
    moveTo(shapePath, 22.9f, 38.1f);
    cubicTo(shapePath, 23.5f, 38.4f, 23.8f, 39.2f, 23.5f, 39.9f);
    cubicTo(shapePath, 23.2f, 40.6f, 22.5f, 40.9f, 21.8f, 40.7f);
    cubicTo(shapePath, 20.4f, 40.1f, 18.9f, 40.3f, 17.6f, 41.1f);
    cubicTo(shapePath, 16.4f, 41.9f, 15.6f, 43.3f, 15.6f, 44.8f);
    cubicTo(shapePath, 15.6f, 47.2f, 17.6f, 49.2f, 20.0f, 49.2f);
    cubicTo(shapePath, 22.4f, 49.2f, 24.4f, 47.2f, 24.4f, 44.8f);
    lineTo(shapePath, 24.4f, 29.6f);
    lineTo(shapePath, 27.1f, 31.2f);
    lineTo(shapePath, 27.1f, 44.7f);
    cubicTo(shapePath, 27.1f, 48.6f, 23.9f, 51.8f, 20.0f, 51.8f);
    cubicTo(shapePath, 16.1f, 51.8f, 12.9f, 48.6f, 12.8f, 44.7f);
    cubicTo(shapePath, 12.8f, 42.3f, 14.0f, 40.1f, 16.0f, 38.7f);
    cubicTo(shapePath, 18.2f, 37.4f, 20.7f, 37.2f, 22.9f, 38.1f);
    shapePath.close();
    moveTo(shapePath, 45.9f, 36.0f);
    lineTo(shapePath, 43.4f, 34.6f);
    cubicTo(shapePath, 44.0f, 34.7f, 44.5f, 34.8f, 45.1f, 35.1f);
    cubicTo(shapePath, 45.6f, 35.2f, 45.8f, 35.5f, 45.9f, 36.0f);
    shapePath.close();
    moveTo(shapePath, 39.5f, 38.3f);
    cubicTo(shapePath, 38.5f, 39.1f, 37.9f, 40.3f, 37.9f, 41.6f);
    cubicTo(shapePath, 37.9f, 44.0f, 39.9f, 46.0f, 42.3f, 46.0f);
    cubicTo(shapePath, 44.5f, 46.0f, 46.3f, 44.4f, 46.6f, 42.4f);
    lineTo(shapePath, 49.1f, 43.8f);
    cubicTo(shapePath, 48.2f, 46.7f, 45.5f, 48.7f, 42.3f, 48.7f);
    cubicTo(shapePath, 38.4f, 48.7f, 35.2f, 45.5f, 35.2f, 41.5f);
    cubicTo(shapePath, 35.2f, 39.7f, 35.9f, 38.0f, 37.0f, 36.7f);
    lineTo(shapePath, 39.5f, 38.3f);
    shapePath.close();
    // With EVEN_ODD, any area covered by an even number of subpaths is left unfilled, so
    // overlapping parts cut holes in each other instead of merging.
    shapePath.setFillType(Path.FillType.EVEN_ODD);
    canvas.drawPath(shapePath, shapePaint);
    // shapePaint is recoloured only after the glyph's draw call, so the glyph keeps colors[2] and
    // only the bar gets colors[3].
    shapePaint.setColor(colors[3]);
    Path slashPath = obtainPath(looper);
    // A thin quadrilateral from (17,21.2) to (57,44.3), about 1.5 units thick measured vertically,
    // crossing the glyph.
    moveTo(slashPath, 17.0f, 21.2f);
    lineTo(slashPath, 57.0f, 44.3f);
    lineTo(slashPath, 56.0f, 45.8f);
    lineTo(slashPath, 16.0f, 22.7f);
    lineTo(slashPath, 17.0f, 21.2f);
    slashPath.close();
    slashPath.setFillType(Path.FillType.EVEN_ODD);
    canvas.drawPath(slashPath, shapePaint);
    releasePools(looper);
  }
}
