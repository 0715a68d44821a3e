/*
 * Strokes a two-part outline glyph on a fixed 40 x 40 grid using round caps and joins at width 2.
 * Each part has its own colour slot, so the parts can be recoloured independently even though both
 * start with the same value. Paths and paints are pooled per Looper, and releasePools runs after
 * both draws.
 */
package com.ct.rantu.icons;

import cn.elravo.svg.SvgElement;

public final class CommentLikeIcon extends SvgElement {
	@Override
	public final void notifyChanged(Object... aArgs) {
		android.graphics.Canvas canvas = (android.graphics.Canvas) aArgs[0];
		android.os.Looper owner = (android.os.Looper) aArgs[1];
		
		android.graphics.Paint p2 = null;
		android.graphics.Path ph1 = null;
		
		{
			// The pooled paint is configured as a stroke and then copied. From then on p2 refers
			// to the copy, and the first pooled paint is not used again.
			p2 = obtainPaint(owner);
			p2.setFlags(389);
			p2.setStyle(android.graphics.Paint.Style.STROKE);
			p2 = obtainPaintCopy(owner, p2);
			p2.setColor(this.colors[0]);
			{
				// Round caps and joins soften the outline's corners. Width 2 is passed through
				// setStrokeWidth rather than set directly on the Paint.
				this.setStrokeWidth(p2, 2.0f);
				p2.setStrokeCap(android.graphics.Paint.Cap.ROUND);
				p2.setStrokeJoin(android.graphics.Paint.Join.ROUND);
			}
			ph1 = obtainPath(owner);
			// The larger outline spans x 15..36 and y 4.8..35. It is stroked rather than filled,
			// so its interior shows whatever lies beneath.
			this.moveTo(ph1, 35.9f,  22.0f);
			this.lineTo(ph1, 33.3f,  31.8f);
			this.cubicTo(ph1, 32.9f,  33.7f,  31.2f,  35.0f,  29.3f,  35.0f);
			this.lineTo(ph1, 17.0f,  35.0f);
			this.cubicTo(ph1, 15.9f,  35.0f,  15.0f,  34.1f,  15.0f,  33.0f);
			this.lineTo(ph1, 15.0f,  17.3f);
			this.lineTo(ph1, 15.1f,  16.8f);
			this.lineTo(ph1, 17.6f,  7.8f);
			this.cubicTo(ph1, 17.8f,  6.0f,  19.4f,  4.8f,  21.2f,  5.0f);
			this.cubicTo(ph1, 22.8f,  5.3f,  24.1f,  6.7f,  24.0f,  8.4f);
			this.lineTo(ph1, 24.0f,  15.4f);
			this.cubicTo(ph1, 24.0f,  15.8f,  24.2f,  16.2f,  24.4f,  16.5f);
			this.cubicTo(ph1, 24.7f,  16.8f,  25.1f,  17.0f,  25.6f,  17.0f);
			this.lineTo(ph1, 31.9f,  17.0f);
			this.cubicTo(ph1, 33.1f,  17.0f,  34.3f,  17.6f,  35.1f,  18.5f);
			this.cubicTo(ph1, 35.9f,  19.5f,  36.2f,  20.8f,  35.9f,  22.0f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		{
			// The second part reuses p2 and changes only its colour, then sets the stroke
			// attributes again before drawing.
			p2.setColor(this.colors[1]);
			{
				this.setStrokeWidth(p2, 2.0f);
				p2.setStrokeCap(android.graphics.Paint.Cap.ROUND);
				p2.setStrokeJoin(android.graphics.Paint.Join.ROUND);
			}
			ph1 = obtainPath(owner);
			// The second part is a rounded bar at x 4..10 and y 17..35. It is drawn as a separate
			// path, leaving a 5-unit gap before the main outline at x 15.
			this.moveTo(ph1, 4.0f,  20.1f);
			this.lineTo(ph1, 4.0f,  32.0f);
			this.cubicTo(ph1, 4.0f,  33.7f,  5.3f,  35.0f,  7.0f,  35.0f);
			this.lineTo(ph1, 8.0f,  35.0f);
			this.cubicTo(ph1, 9.1f,  35.0f,  10.0f,  34.1f,  10.0f,  33.0f);
			this.lineTo(ph1, 10.0f,  19.0f);
			this.cubicTo(ph1, 10.0f,  17.9f,  9.1f,  17.0f,  8.0f,  17.0f);
			this.lineTo(ph1, 7.1f,  17.0f);
			this.cubicTo(ph1, 6.2f,  17.0f,  5.5f,  17.3f,  4.9f,  17.9f);
			this.cubicTo(ph1, 4.3f,  18.5f,  4.0f,  19.3f,  4.0f,  20.1f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		
		releasePools(owner);
	}
	
	public CommentLikeIcon() {
		super();
		
		type = 0;
		width = 40;
		height = 40;
		revision = 0;
		// colors[0] strokes the main outline and colors[1] strokes the bar.
		colors = new int[] {
			0xff292929, 0xff292929
		};
	}
}
