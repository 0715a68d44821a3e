/*
 * Draws an X on a 40 by 40 grid as two stroked diagonals with round caps. The constructor sets the
 * size and one color per stroke, and notifyChanged draws both strokes onto the Canvas passed in
 * args.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CloseIcon2 extends SvgElement {
	public CloseIcon2() {
		type = 0;
		width  = 40;
		height = 40;
		revision = 0;
		// colors[0] colors the first diagonal and colors[1] the second, so at least two entries
		// are required.
		colors = new int[]{
			Color.WHITE,
			Color.WHITE
		};
	}

	@Override
	public final void notifyChanged(Object... args) {
		// args must hold a Canvas at index 0 and a Looper at index 1. A shorter array throws
		// ArrayIndexOutOfBoundsException, and an object of the wrong type throws
		// ClassCastException.
		Canvas canvas = (Canvas) args[0];
		Looper looper = (Looper) args[1];
		Paint paint = obtainPaint(looper);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.STROKE);

		Paint shapePaint = obtainPaintCopy(looper, paint);
		shapePaint.setColor(colors[0]);
		setStrokeWidth(shapePaint, 3.0f);
		shapePaint.setStrokeCap( Paint.Cap.ROUND);
		shapePaint.setStrokeJoin(Paint.Join.ROUND);
		Path path = obtainPath(looper);
		moveTo(path, 5.3f, 5.3f);
		lineTo(path, 34.8f, 34.8f);
		canvas.drawPath(path, shapePaint);

		shapePaint.setColor(colors[1]);
		setStrokeWidth(shapePaint, 3.0f);
		shapePaint.setStrokeCap( Paint.Cap.ROUND);
		shapePaint.setStrokeJoin(Paint.Join.ROUND);
		path = obtainPath(looper);
		// Both diagonals span 5.3 to 34.8 on each axis, so they cross at (20.05, 20.05), the
		// centre of the 40-unit box.
		moveTo(path, 5.3f, 34.8f);
		lineTo(path, 34.8f, 5.3f);
		canvas.drawPath(path, shapePaint);

		releasePools(looper);
	}
}
