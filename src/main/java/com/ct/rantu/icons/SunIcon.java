/*
 * Draws a filled sun on a 32 by 32 grid: a ring centred at (16, 16) and eight small rounded bars
 * around it, four on the axes and four on the diagonals. notifyChanged fills nine closed paths in
 * sequence with one shared paint. colors[0] colors the ring and colors[1] to colors[8] the rays,
 * and releasePools is called after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class SunIcon extends SvgElement {
	public SunIcon() {
		type = 0;
		width  = 32;
		height = 32;
		revision = 0;
		// Nine entries in draw order. Index 0 is the ring; 1 to 4 are the left, bottom, right and
		// top rays; 5 to 8 are the top-right, top-left, bottom-left and bottom-right rays.
		colors = new int[]{
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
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
		// FILL rather than STROKE, since every shape here is a closed outline whose interior is
		// painted; no stroke width is set anywhere.
		paint.setStyle(Paint.Style.FILL);

		Paint shapePaint = obtainPaintCopy(looper, paint);
		shapePaint.setColor(colors[0]);
		Path path = obtainPath(looper);
		// The outer contour is a circle of radius about 6 through (22, 16), (16, 22), (9.9, 16)
		// and (15.9, 10). It is traced right, bottom, left, top, which is clockwise on screen
		// because y grows downward.
		moveTo(path, 22.0f, 16.0f);
		cubicTo(path, 22.0f, 19.2f, 19.2f, 22.0f, 16.0f, 22.0f);
		cubicTo(path, 12.8f, 22.0f, 9.9f, 19.2f, 9.9f, 16.0f);
		cubicTo(path, 9.9f, 12.8f, 12.7f, 10.0f, 15.9f, 10.0f);
		cubicTo(path, 19.2f, 10.0f, 22.0f, 12.8f, 22.0f, 16.0f);
		path.close();
		// The inner contour has radius about 4.1 and is traced in the opposite direction. Under
		// WINDING, a point inside both circles gets opposite contributions that sum to 0, so it
		// stays unfilled. The result is a ring about 1.9 units thick.
		moveTo(path, 16.0f, 20.1f);
		cubicTo(path, 18.4f, 20.1f, 20.2f, 18.4f, 20.1f, 15.9f);
		cubicTo(path, 20.1f, 13.5f, 18.3f, 11.8f, 16.0f, 11.8f);
		cubicTo(path, 13.6f, 11.8f, 11.9f, 13.6f, 11.9f, 16.0f);
		cubicTo(path, 11.9f, 18.4f, 13.6f, 20.1f, 16.0f, 20.1f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[1]);
		path = obtainPath(looper);
		// Left ray: a rounded bar spanning x 6 to 8.7 and y 14.9 to 17.2. Its inner end at 8.7
		// leaves a gap of about 1.2 before the ring's outer edge at 9.9.
		moveTo(path,8.7f, 16.0f);
		cubicTo(path,8.7f, 16.0f, 8.7f, 16.0f, 8.700000f, 16.0f);
		cubicTo(path,8.7f, 17.1f, 8.6f, 17.2f, 7.6f, 17.2f);
		cubicTo(path,7.2f, 17.2f, 6.8f, 17.2f, 6.4f, 17.1f);
		cubicTo(path,6.2f, 17.1f, 6.0f, 17.0f, 6.0f, 16.7f);
		cubicTo(path,6.0f, 16.2f, 6.0f, 15.7f, 6.0f, 15.2f);
		cubicTo(path,6.0f, 15.0f, 6.2f, 14.9f, 6.4f, 14.9f);
		cubicTo(path,7.0f, 14.9f, 7.6f, 14.9f, 8.3f, 14.9f);
		cubicTo(path,8.6f, 14.9f, 8.7f, 15.1f, 8.7f, 15.3f);
		cubicTo(path,8.7f, 15.5f, 8.7f, 15.8f, 8.7f, 16.0f);
		cubicTo(path,8.7f, 16.0f, 8.7f, 16.0f, 8.7f, 16.0f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[2]);
		path = obtainPath(looper);
		// Bottom ray: x 14.9 to 17.2, y 23.4 to 25.9. Its inner end sits about 1.4 below the
		// ring's edge at 22.
		moveTo(path,17.2f, 24.6f);
		cubicTo(path,17.2f, 24.9f, 17.1f, 25.2f, 17.1f, 25.5f);
		cubicTo(path,17.1f, 25.8f, 17.0f, 26.0f, 16.7f, 25.9f);
		cubicTo(path,16.2f, 25.9f, 15.7f, 25.9f, 15.2f, 25.9f);
		cubicTo(path,15.0f, 25.9f, 14.9f, 25.8f, 14.9f, 25.6f);
		cubicTo(path,14.9f, 25.0f, 14.9f, 24.3f, 14.9f, 23.7f);
		cubicTo(path,14.9f, 23.5f, 15.1f, 23.4f, 15.3f, 23.4f);
		cubicTo(path,15.8f, 23.4f, 16.3f, 23.4f, 16.8f, 23.4f);
		cubicTo(path,17.1f, 23.4f, 17.2f, 23.6f, 17.2f, 23.8f);
		cubicTo(path,17.2f, 24.0f, 17.2f, 24.3f, 17.2f, 24.6f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[3]);
		path = obtainPath(looper);
		// Right ray: x 23.3 to 26, y 14.8 to 17.
		moveTo(path,23.3f, 16.0f);
		cubicTo(path,23.3f, 15.7f, 23.3f, 15.5f, 23.4f, 15.2f);
		cubicTo(path,23.4f, 15.0f, 23.6f, 14.8f, 23.8f, 14.8f);
		cubicTo(path,24.4f, 14.8f, 25.1f, 14.8f, 25.7f, 14.8f);
		cubicTo(path,25.9f, 14.8f, 26.0f, 14.9f, 26.0f, 15.1f);
		cubicTo(path,26.0f, 15.6f, 26.0f, 16.2f, 26.0f, 16.7f);
		cubicTo(path,26.0f, 16.8f, 25.8f, 17.0f, 25.7f, 17.0f);
		cubicTo(path,25.1f, 17.0f, 24.4f, 17.0f, 23.8f, 17.0f);
		cubicTo(path,23.5f, 17.0f, 23.4f, 16.8f, 23.4f, 16.6f);
		cubicTo(path,23.3f, 16.4f, 23.3f, 16.2f, 23.3f, 16.0f);
		cubicTo(path,23.3f, 16.0f, 23.3f, 16.0f, 23.300000f, 16.0f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[4]);
		path = obtainPath(looper);
		// Top ray: x 14.9 to 17.1, y 6 to 8.7.
		moveTo(path,16.0f, 8.7f);
		cubicTo(path,15.8f, 8.7f, 15.5f, 8.7f, 15.3f, 8.6f);
		cubicTo(path,15.1f, 8.6f, 14.9f, 8.4f, 14.9f, 8.2f);
		cubicTo(path,14.9f, 7.6f, 14.9f, 6.9f, 14.9f, 6.3f);
		cubicTo(path,14.9f, 6.1f, 15.0f, 6.0f, 15.2f, 6.0f);
		cubicTo(path,15.7f, 6.0f, 16.3f, 6.0f, 16.8f, 6.0f);
		cubicTo(path,17.0f, 6.0f, 17.1f, 6.2f, 17.1f, 6.4f);
		cubicTo(path,17.1f, 7.0f, 17.1f, 7.6f, 17.1f, 8.3f);
		cubicTo(path,17.1f, 8.6f, 16.9f, 8.7f, 16.7f, 8.7f);
		cubicTo(path,16.5f, 8.7f, 16.2f, 8.7f, 16.0f, 8.7f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[5]);
		path = obtainPath(looper);
		// Each diagonal ray is a small rounded quadrilateral tilted 45 degrees. This one is
		// centred near (22.3, 9.9), up and to the right of the ring.
		moveTo(path,23.7f, 9.8f);
		cubicTo(path,23.7f, 9.9f, 23.6f, 10.0f, 23.6f, 10.1f);
		cubicTo(path,23.2f, 10.5f, 22.7f, 11.0f, 22.3f, 11.4f);
		cubicTo(path,22.1f, 11.6f, 22.0f, 11.6f, 21.8f, 11.4f);
		cubicTo(path,21.4f, 11.1f, 21.1f, 10.7f, 20.8f, 10.3f);
		cubicTo(path,20.6f, 10.1f, 20.6f, 10.0f, 20.8f, 9.8f);
		cubicTo(path,21.3f, 9.3f, 21.7f, 8.9f, 22.2f, 8.4f);
		cubicTo(path,22.3f, 8.3f, 22.5f, 8.3f, 22.6f, 8.4f);
		cubicTo(path,23.0f, 8.8f, 23.4f, 9.2f, 23.8f, 9.6f);
		cubicTo(path,23.7f, 9.6f, 23.7f, 9.7f, 23.700000f, 9.8f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[6]);
		path = obtainPath(looper);
		// Top-left diagonal ray, centred near (9.8, 9.8).
		moveTo(path,10.0f, 11.5f);
		cubicTo(path,9.9f, 11.4f, 9.8f, 11.4f, 9.7f, 11.3f);
		cubicTo(path,9.3f, 10.9f, 8.8f, 10.4f, 8.4f, 10.0f);
		cubicTo(path,8.2f, 9.8f, 8.2f, 9.6f, 8.4f, 9.4f);
		cubicTo(path,8.7f, 9.1f, 9.1f, 8.7f, 9.5f, 8.4f);
		cubicTo(path,9.7f, 8.2f, 9.9f, 8.2f, 10.0f, 8.4f);
		cubicTo(path,10.5f, 8.9f, 10.9f, 9.3f, 11.3f, 9.8f);
		cubicTo(path,11.4f, 9.9f, 11.4f, 10.1f, 11.3f, 10.2f);
		cubicTo(path,10.9f, 10.6f, 10.6f, 10.9f, 10.2f, 11.3f);
		cubicTo(path,10.2f, 11.4f, 10.1f, 11.4f, 10.000000f, 11.5f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[7]);
		path = obtainPath(looper);
		// Bottom-left diagonal ray, centred near (10, 22.2).
		moveTo(path,9.7f, 23.7f);
		cubicTo(path,9.6f, 23.7f, 9.5f, 23.6f, 9.5f, 23.6f);
		cubicTo(path,9.1f, 23.2f, 8.8f, 22.9f, 8.5f, 22.5f);
		cubicTo(path,8.4f, 22.4f, 8.4f, 22.1f, 8.5f, 22.1f);
		cubicTo(path,9.0f, 21.6f, 9.5f, 21.1f, 9.9f, 20.7f);
		cubicTo(path,10.0f, 20.6f, 10.2f, 20.6f, 10.3f, 20.7f);
		cubicTo(path,10.7f, 21.1f, 11.1f, 21.5f, 11.5f, 21.9f);
		cubicTo(path,11.6f, 22.0f, 11.6f, 22.2f, 11.5f, 22.3f);
		cubicTo(path,11.0f, 22.8f, 10.5f, 23.3f, 10.0f, 23.8f);
		cubicTo(path,9.8f, 23.7f, 9.8f, 23.7f, 9.700000f, 23.7f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[8]);
		path = obtainPath(looper);
		// Bottom-right diagonal ray, centred near (22.2, 22.2).
		moveTo(path,22.0f, 20.5f);
		cubicTo(path,22.1f, 20.6f, 22.2f, 20.6f, 22.3f, 20.7f);
		cubicTo(path,22.7f, 21.1f, 23.2f, 21.6f, 23.6f, 22.0f);
		cubicTo(path,23.8f, 22.2f, 23.8f, 22.4f, 23.6f, 22.6f);
		cubicTo(path,23.3f, 22.9f, 22.9f, 23.3f, 22.5f, 23.6f);
		cubicTo(path,22.3f, 23.8f, 22.1f, 23.8f, 22.0f, 23.6f);
		cubicTo(path,21.5f, 23.1f, 21.1f, 22.7f, 20.7f, 22.2f);
		cubicTo(path,20.6f, 22.1f, 20.6f, 21.9f, 20.7f, 21.9f);
		cubicTo(path,21.1f, 21.5f, 21.5f, 21.1f, 22.0f, 20.6f);
		cubicTo(path,21.9f, 20.6f, 21.9f, 20.5f, 22.000000f, 20.5f);
		path.close();
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		// Runs once, after all nine draws, so no path or paint obtained above is used after it.
		releasePools(looper);
	}
}
