/*
 * Draws four corner markers on a 30 by 30 grid. Each L-shaped bracket has its corner near the
 * centre at 9 or 21, with arms reaching out to the box edges at 0 or 30. A diagonal runs from that
 * corner outward toward the nearest box corner. notifyChanged strokes the eight open paths in turn
 * with one shared paint recolored per path, then calls releasePools after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ExpandIcon extends SvgElement {
	public ExpandIcon() {
		type = 0;
		width  = 30;
		height = 30;
		revision = 0;
		// One color per path, in draw order. Even indices are brackets and odd ones diagonals, for
		// the top-left, bottom-left, bottom-right and top-right corners.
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
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.STROKE);

		Paint shapePaint = obtainPaintCopy(looper, paint);
		shapePaint.setColor(colors[0]);
		setStrokeWidth(shapePaint, 2.0f);
		Path path = obtainPath(looper);
		// The top-left bracket has its corner at (9, 9). Its arms run up to the top edge at y = 0
		// and left to the left edge at x = 0.
		moveTo(path, 9.0f, 0.0f);
		lineTo(path, 9.0f, 9.0f);
		lineTo(path, 0.0f, 9.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[1]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 9.0f, 9.0f);
		// The diagonal leaves the bracket corner (9, 9) and stops at (1, 1), one unit in from the
		// box corner on each axis.
		lineTo(path, 1.0f, 1.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[2]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 0.0f, 21.0f);
		lineTo(path, 9.0f, 21.0f);
		lineTo(path, 9.0f, 30.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[3]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 9.0f, 21.0f);
		lineTo(path, 1.0f, 29.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[4]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 21.0f, 30.0f);
		lineTo(path, 21.0f, 21.0f);
		lineTo(path, 30.0f, 21.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[5]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 21.0f, 21.0f);
		lineTo(path, 29.0f, 29.0f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[6]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 30.0f, 9.0f);
		lineTo(path, 21.0f, 9.0f);
		lineTo(path, 21.0f, 0.0f);
		path.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[7]);
		setStrokeWidth(shapePaint, 2.0f);
		path = obtainPath(looper);
		moveTo(path, 21.0f, 9.0f);
		lineTo(path, 29.0f, 1.0f);
		canvas.drawPath(path, shapePaint);

		releasePools(looper);
	}
}
