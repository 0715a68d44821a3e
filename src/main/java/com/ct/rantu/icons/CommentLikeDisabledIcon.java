/*
 * Fills one light-grey glyph on a fixed 40 x 40 grid. It is built as a single path with two closed
 * subpaths and painted in one drawPath. No bounds term appears, so the shape does not stretch with
 * the target size.
 */
package com.ct.rantu.icons;

import cn.elravo.svg.SvgElement;

public final class CommentLikeDisabledIcon extends SvgElement {
	@Override
	public final void notifyChanged(Object... aArgs) {
		android.graphics.Canvas canvas = (android.graphics.Canvas) aArgs[0];
		android.os.Looper owner = (android.os.Looper) aArgs[1];
		
		android.graphics.Paint p1 = null, p2 = null;
		android.graphics.Path ph1 = null;
		
		{
			// p1 holds the base fill setup, and the copy p2 receives the single colour.
			p1 = obtainPaint(owner);
			p1.setFlags(389);
			p1.setStyle(android.graphics.Paint.Style.FILL);
			p2 = obtainPaintCopy(owner, p1);
			p2.setColor(this.colors[0]);
			
			ph1 = obtainPath(owner);
			// The first subpath is the larger outline, from x 14 to about 35 and y 3 to 33.
			this.moveTo(ph1, 19.8f,  3.0f);
			this.cubicTo(ph1, 18.2f,  3.0f,  16.8f,  4.2f,  16.6f,  5.7f);
			this.lineTo(ph1, 14.0f,  15.0f);
			this.lineTo(ph1, 14.0f,  33.0f);
			this.lineTo(ph1, 28.3f,  33.0f);
			this.cubicTo(ph1, 30.2f,  33.0f,  31.9f,  31.7f,  32.3f,  29.8f);
			this.lineTo(ph1, 34.9f,  20.0f);
			this.cubicTo(ph1, 35.5f,  17.4f,  33.5f,  15.0f,  30.9f,  15.0f);
			this.lineTo(ph1, 24.5f,  15.0f);
			this.cubicTo(ph1, 23.7f,  15.0f,  23.0f,  14.4f,  23.0f,  13.5f);
			this.lineTo(ph1, 23.0f,  6.3f);
			this.cubicTo(ph1, 23.0f,  5.0f,  22.3f,  3.7f,  21.0f,  3.2f);
			this.cubicTo(ph1, 20.6f,  3.1f,  20.2f,  3.0f,  19.8f,  3.0f);
			this.lineTo(ph1, 19.8f,  3.0f);
			ph1.close();
			
			// The second subpath is added to the same path, a 6 x 18 block at x 5..11 and y
			// 15..33. Because it is in the same path, the drawPath below fills both shapes with
			// one colour.
			this.moveTo(ph1, 11.0f,  15.0f);
			this.lineTo(ph1, 8.0f,  15.0f);
			this.cubicTo(ph1, 6.3f,  15.0f,  5.0f,  16.4f,  5.0f,  18.0f);
			this.lineTo(ph1, 5.0f,  30.0f);
			this.cubicTo(ph1, 5.0f,  31.7f,  6.3f,  33.0f,  8.0f,  33.0f);
			this.lineTo(ph1, 11.0f,  33.0f);
			this.lineTo(ph1, 11.0f,  15.0f);
			this.lineTo(ph1, 11.0f,  15.0f);
			ph1.close();
			
			ph1.setFillType(android.graphics.Path.FillType.WINDING);
			canvas.drawPath(ph1, p2);
		}
		
		releasePools(owner);
	}
	
	/**
	 * This icon has a single colour and no bounds. notifyChanged reads only colors[0].
	 */
	public CommentLikeDisabledIcon() {
		super();
		
		type = 0;
		width = 40;
		height = 40;
		revision = 0;
		colors = new int[] {
			0xffdddddd
		};
	}
}
