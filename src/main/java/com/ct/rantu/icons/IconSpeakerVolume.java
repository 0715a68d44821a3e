/*
 * Draws a 32 by 32 icon made of three filled shapes: a body on the left between x 2 and 16.4, then
 * two curved bands to its right, an outer one and a smaller inner one. One fill paint, built from
 * fillPaint, is recoloured before each shape, so colors[0], colors[1] and colors[2] paint the
 * body, the outer band and the inner band in that order. No stroke paint is created, and each path
 * is filled with WINDING. Paints and paths come from the Looper in args[1], and releasePools is
 * called once all three shapes are drawn.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 扬声器音量
 */
public final class IconSpeakerVolume extends SvgElement {
  public IconSpeakerVolume() {
    type = 0;
    width = 32;
    height = 32;
    revision = 0;

    // One entry per path; indices 0 to 2 are read below, so a shorter array throws
    // ArrayIndexOutOfBoundsException.
    colors = new int[] {0xffffffff, 0xffffffff, 0xffffffff};
  }

  @Override
  public final void notifyChanged(Object... args) {
    final Canvas canvas = (Canvas)args[0];
    final Looper looper = (Looper)args[1];
    Paint fillPaint = this.obtainPaint(looper);
    fillPaint.setFlags(385 + 4);
    fillPaint.setStyle(Paint.Style.FILL);
    Paint shapePaint = obtainPaintCopy(looper, fillPaint);
    shapePaint.setColor(colors[0]);
    Path speakerPath = this.obtainPath(looper);
    // The contour starts and ends at (16.4,16) on the right edge, goes down to a rounded corner at
    // (14.5,27), left to a block from x 2 spanning y 10.6 to 21.8, and back up through (15.2,5).
    moveTo(speakerPath, 16.4f, 16.0f);
    cubicTo(speakerPath, 16.4f, 19.1f, 16.4f, 22.1f, 16.4f, 25.2f);
    cubicTo(speakerPath, 16.4f, 26.3f, 15.6f, 27.0f, 14.5f, 27.0f);
    cubicTo(speakerPath, 14.1f, 27.0f, 13.7f, 26.8f, 13.4f, 26.6f);
    cubicTo(speakerPath, 11.4f, 25.1f, 9.5f, 23.5f, 7.5f, 22.0f);
    cubicTo(speakerPath, 7.3f, 21.9f, 7.1f, 21.8f, 6.9f, 21.8f);
    cubicTo(speakerPath, 6.2f, 21.8f, 5.5f, 21.8f, 4.8f, 21.7f);
    cubicTo(speakerPath, 3.2f, 21.4f, 2.0f, 20.1f, 2.0f, 18.5f);
    cubicTo(speakerPath, 2.0f, 17.0f, 2.0f, 15.5f, 2.0f, 13.9f);
    cubicTo(speakerPath, 2.0f, 12.0f, 3.5f, 10.6f, 5.5f, 10.6f);
    cubicTo(speakerPath, 5.5f, 10.6f, 5.5f, 10.6f, 5.6f, 10.6f);
    cubicTo(speakerPath, 6.5f, 10.7f, 7.1f, 10.4f, 7.8f, 9.9f);
    cubicTo(speakerPath, 9.7f, 8.4f, 11.6f, 6.9f, 13.5f, 5.4f);
    cubicTo(speakerPath, 14.0f, 5.0f, 14.5f, 4.9f, 15.2f, 5.0f);
    cubicTo(speakerPath, 15.9f, 5.2f, 16.4f, 5.7f, 16.4f, 6.4f);
    cubicTo(speakerPath, 16.5f, 7.2f, 16.4f, 8.0f, 16.4f, 8.8f);
    cubicTo(speakerPath, 16.4f, 11.2f, 16.4f, 13.6f, 16.4f, 16.0f);
    cubicTo(speakerPath, 16.4f, 16.0f, 16.4f, 16.0f, 16.4f, 16.0f);
    speakerPath.close();
    speakerPath.setFillType(Path.FillType.WINDING);
    canvas.drawPath(speakerPath, shapePaint);
    // Recolouring only after the previous drawPath lets the body keep colors[0].
    shapePaint.setColor(colors[1]);
    Path outerWavePath = this.obtainPath(looper);
    // A closed band: an outer curve from (20.9,6.4) round to (20.9,25.5) and an inner curve back
    // from (20.7,23.9) to (20.8,8.2), about 1.6 units apart, which gives a thick arc rather than a
    // filled half disc.
    moveTo(outerWavePath, 19.9f, 24.8f);
    lineTo(outerWavePath, 19.9f, 24.8f);
    cubicTo(outerWavePath, 19.9f, 24.3f, 20.2f, 24.0f, 20.7f, 23.9f);
    cubicTo(outerWavePath, 23.1f, 23.7f, 25.1f, 22.6f, 26.6f, 20.8f);
    cubicTo(outerWavePath, 27.8f, 19.3f, 28.4f, 17.5f, 28.3f, 15.6f);
    cubicTo(outerWavePath, 28.1f, 11.7f, 24.9f, 8.6f, 20.8f, 8.2f);
    cubicTo(outerWavePath, 20.4f, 8.2f, 20.0f, 7.8f, 20.0f, 7.4f);
    lineTo(outerWavePath, 20.0f, 7.2f);
    lineTo(outerWavePath, 20.0f, 7.2f);
    cubicTo(outerWavePath, 20.0f, 6.7f, 20.4f, 6.3f, 20.9f, 6.4f);
    cubicTo(outerWavePath, 23.8f, 6.7f, 26.3f, 7.9f, 28.0f, 10.2f);
    cubicTo(outerWavePath, 30.5f, 13.5f, 30.8f, 17.0f, 28.8f, 20.5f);
    cubicTo(outerWavePath, 27.1f, 23.5f, 24.4f, 25.1f, 20.9f, 25.5f);
    cubicTo(outerWavePath, 20.3f, 25.6f, 19.9f, 25.3f, 19.9f, 24.8f);
    outerWavePath.close();
    outerWavePath.setFillType(Path.FillType.WINDING);
    canvas.drawPath(outerWavePath, shapePaint);
    shapePaint.setColor(colors[2]);
    Path innerWavePath = this.obtainPath(looper);
    // Built the same way at a smaller size: the outer edge bulges to about x 25.6 and the inner
    // edge to about x 23.6, both between y 11.3 and 20.9.
    moveTo(innerWavePath, 20.5f, 20.8f);
    cubicTo(innerWavePath, 20.1f, 20.8f, 19.7f, 20.5f, 19.6f, 20.1f);
    cubicTo(innerWavePath, 19.5f, 19.6f, 19.9f, 19.2f, 20.4f, 19.2f);
    cubicTo(innerWavePath, 21.6f, 19.1f, 22.4f, 18.5f, 23.0f, 17.6f);
    cubicTo(innerWavePath, 23.7f, 16.4f, 23.6f, 15.3f, 22.7f, 14.2f);
    cubicTo(innerWavePath, 22.1f, 13.5f, 21.4f, 13.1f, 20.4f, 13.0f);
    cubicTo(innerWavePath, 19.9f, 13.0f, 19.6f, 12.5f, 19.6f, 12.1f);
    cubicTo(innerWavePath, 19.6f, 11.6f, 20.1f, 11.3f, 20.6f, 11.3f);
    cubicTo(innerWavePath, 22.1f, 11.4f, 23.3f, 12.1f, 24.2f, 13.2f);
    cubicTo(innerWavePath, 25.4f, 14.8f, 25.6f, 16.6f, 24.6f, 18.4f);
    cubicTo(innerWavePath, 23.8f, 19.8f, 22.4f, 20.7f, 20.7f, 20.9f);
    cubicTo(innerWavePath, 20.5f, 20.8f, 20.5f, 20.8f, 20.5f, 20.8f);
    innerWavePath.close();
    innerWavePath.setFillType(Path.FillType.WINDING);
    canvas.drawPath(innerWavePath, shapePaint);
    releasePools(looper);
  }
}
