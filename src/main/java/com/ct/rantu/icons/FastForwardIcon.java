/*
 * Draws two right-pointing, rounded-corner triangles side by side on a 60 by 60 grid as stroked
 * outlines. The first outline is closed. The second is the same shape shifted 16.1 units right,
 * left open along its left edge so it does not draw through the first triangle.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class FastForwardIcon extends SvgElement {
	public FastForwardIcon() {
		type = 0;
		width  = 60;
		height = 60;
		revision = 0;
		colors = new int[]{
			Color.WHITE,
			Color.WHITE
		};
	}

	@Override
	public final void notifyChanged(Object... args) {
		Canvas canvas = (Canvas) args[0];
		Looper looper = (Looper) args[1];
		Paint paint = obtainPaint(looper);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.STROKE);

		Paint shapePaint = obtainPaintCopy(looper, paint);
		shapePaint.setColor(colors[0]);
		setStrokeWidth(shapePaint, 2.0f);
		shapePaint.setStrokeCap( Paint.Cap.ROUND);
		shapePaint.setStrokeJoin(Paint.Join.ROUND);
		Path path = obtainPath(looper);
		// The left edge lies at x = 9 from y 14.7 to about 45. The curves round the top corner,
		// run to a tip near (35, 30), and return around the bottom corner.
		moveTo(path, 9.0f, 14.7f);
		cubicTo(path, 9.000000f, 13.6f, 9.4f, 12.8f, 10.4f, 12.3f);
		cubicTo(path, 11.3f, 11.8f, 12.2f, 11.9f, 13.1f, 12.6f);
		cubicTo(path, 20.0f, 17.7f, 26.8f, 22.8f, 33.7f, 27.9f);
		cubicTo(path, 35.4f, 29.1f, 35.4f, 31.1f, 33.7f, 32.3f);
		cubicTo(path, 26.900000f, 37.4f, 20.0f, 42.4f, 13.200000f, 47.5f);
		cubicTo(path, 11.7f, 48.6f, 9.6f, 48.0f, 9.200000f, 46.2f);
		cubicTo(path, 9.000000f, 45.8f, 9.0f, 45.5f, 9.000000f, 45.2f);
		lineTo(path, 9.0f, 14.7f);
		// close turns the start point into a round join rather than two separate end caps.
		path.close();
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[1]);
		setStrokeWidth(shapePaint, 2.0f);
		shapePaint.setStrokeCap( Paint.Cap.ROUND);
		shapePaint.setStrokeJoin(Paint.Join.ROUND);
		path = obtainPath(looper);
		// This outline runs from y 16.8 to 43.3 on its left edge at x ≈ 25.1 and is never closed.
		// At x = 25.1 the first triangle spans roughly y 21.5 to 38.7, so the open stretch between
		// the two ends covers the part that would cross it.
		moveTo(path, 25.1f, 16.8f);
		lineTo(path, 25.1f, 14.7f);
		cubicTo(path, 25.100000f, 13.6f, 25.5f, 12.8f, 26.5f, 12.3f);
		cubicTo(path, 27.4f, 11.8f, 28.3f, 11.9f, 29.2f, 12.6f);
		cubicTo(path, 36.100000f, 17.7f, 42.900000f, 22.8f, 49.800000f, 27.9f);
		cubicTo(path, 51.5f, 29.1f, 51.5f, 31.1f, 49.8f, 32.3f);
		cubicTo(path, 43.0f, 37.4f, 36.1f, 42.4f, 29.300000f, 47.5f);
		cubicTo(path, 27.800000f, 48.6f, 25.7f, 48.0f, 25.300000f, 46.2f);
		cubicTo(path, 25.200000f, 45.9f, 25.2f, 45.6f, 25.200000f, 45.3f);
		lineTo(path, 25.2f, 43.3f);
		canvas.drawPath(path, shapePaint);

		releasePools(looper);
	}
}
