/*
 * Draws four corner markers on a 30 by 30 grid. Each marker is an L-shaped bracket whose corner
 * sits at a box corner, plus a short diagonal running from that corner toward the centre.
 * notifyChanged strokes the eight open paths one after another with one shared paint. It recolors
 * that paint from colors before each path and calls releasePools once the last draw is done.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CollapseIcon extends SvgElement {
	public CollapseIcon() {
		type = 0;
		width  = 30;
		height = 30;
		revision = 0;
		// Eight entries, read in draw order. Even indices color the brackets and odd ones the
		// diagonals, for the top-left, bottom-left, bottom-right and top-right corners in that
		// order.
		colors = new int[]{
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
		// Flags and STROKE style are set on paint before it is handed to obtainPaintCopy, and
		// shapePaint is the paint used for every draw below.
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.STROKE);

		Paint shapePaint = obtainPaintCopy(looper, paint);
		shapePaint.setColor(colors[0]);
		setStrokeWidth(shapePaint, 2.0f);
		Path path = obtainPath(looper);
		// The outer lines sit at 1 and 29 rather than 0 and 30. A 2-wide stroke centred on x = 1
		// covers 0 to 2, so it stays within the 30-unit box.
		moveTo(path, 1.0f, 10.0f);
		lineTo(path, 1.0f, 1.0f);
		lineTo(path, 10.0f, 1.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[1]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 1.0f, 1.0f);
		// The diagonal starts at the bracket corner (1, 1) and stops at (9, 9), one unit short of
		// where the bracket arms end at 10.
		lineTo(path, 9.0f, 9.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[2]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 10.0f, 29.0f);
		lineTo(path, 1.0f, 29.0f);
		lineTo(path, 1.0f, 20.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[3]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 1.0f, 29.0f);
		lineTo(path, 9.0f, 21.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[4]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 29.0f, 20.0f);
		lineTo(path, 29.0f, 29.0f);
		lineTo(path, 20.0f, 29.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[5]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 29.0f, 29.0f);
		lineTo(path, 21.0f, 21.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[6]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 20.0f, 1.0f);
		lineTo(path, 29.0f, 1.0f);
		lineTo(path, 29.0f, 10.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[7]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 29.0f, 1.0f);
		lineTo(path, 21.0f, 9.0f);
		canvas.drawPath(path, shapePaint);

		releasePools(looper);
	}
}
