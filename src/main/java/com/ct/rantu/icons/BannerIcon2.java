/*
 * Draws a banner onto an Android Canvas that stretches with the bounds it is given. A background
 * rectangle fills the bounds, a pill is drawn over it, and a small emblem of layered shapes sits
 * at the left under a translation of (4, 7). notifyChanged takes the canvas, a Looper and a Rect
 * in aArgs. The Looper keys every obtainPaint, obtainPath and obtainMatrix call and the final
 * releasePools call. The constructor sets the design size and eight colours, read in drawing
 * order, and getPadding reports fixed insets for content placed over the banner.
 */
package com.ct.rantu.icons;

import cn.elravo.svg.SvgElement;

public final class BannerIcon2 extends SvgElement {
	@Override
	public final void notifyChanged(Object... aArgs) {
		// aArgs must hold the Canvas at index 0, the Looper at 1 and the Rect at 2. A different
		// order fails with ClassCastException, and fewer than three elements fails with
		// ArrayIndexOutOfBoundsException.
		android.graphics.Canvas canvas = (android.graphics.Canvas) aArgs[0];
		android.os.Looper owner = (android.os.Looper) aArgs[1];
		
		android.graphics.Matrix m1 = null;
		android.graphics.Paint p1 = null, p2 = null;
		android.graphics.Path ph1 = null, ph2 = null;
		
		// Every stretched coordinate below reads bounds, so it is refreshed here before any path
		// is built.
		scaleRect((android.graphics.Rect) aArgs[2], bounds, scaleX, scaleY);
		m1 = obtainMatrix(owner);
		
		// The translation is only recorded in the matrix here. It takes effect at canvas.concat,
		// so the background and pill drawn before that point are not shifted.
		this.preTranslate(m1, 4.0f, 7.0f);
		{
			// p1 is only the base fill setup. p2 is a copy that is reused for every shape, with
			// only its colour changed, so colors[0] through colors[7] map to the eight draws in
			// order.
			p1 = obtainPaint(owner);
			p1.setFlags(389);
			p1.setStyle(android.graphics.Paint.Style.FILL);
			p2 = obtainPaintCopy(owner, p1);
			p2.setColor(this.colors[0]);
			
			ph1 = obtainPath(owner);
			this.moveTo(ph1, 0.0f, 0.0f);
			// 156 + (w - 156) * 1.0 reduces to the bounds width w, so this rectangle always spans
			// 0..w by 0..h. For bounds 200 x 90 it covers (0,0)-(200,90).
			this.lineTo(ph1, 156.0f + (bounds.width() - 156.0f) * 1.0f, 0.0f);
			this.lineTo(ph1, 156.0f + (bounds.width() - 156.0f) * 1.0f, 70.0f + (bounds.height() - 70.0f) * 1.0f);
			this.lineTo(ph1, 0.0f, 70.0f + (bounds.height() - 70.0f) * 1.0f);
			this.lineTo(ph1, 0.0f, 0.0f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		{
			p2.setColor(this.colors[1]);
			
			ph1 = obtainPath(owner);
			// The pill keeps its left end fixed at x 12..31 and moves its right end with the
			// width. It is shifted down by half of any height beyond 70 to stay centred. For 200 x
			// 90, the offset is (90 - 70) * 0.5 = 10, so the top edge runs at y 26 from x 31 to
			// 181.
			this.moveTo(ph1, 31.0f, 16.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 137.0f + (bounds.width() - 156.0f) * 1.0f, 16.0f + (bounds.height() - 70.0f) * 0.5f);
			// The right cap is two cubics of radius 19 around (w - 19, 35 + offset). The pill's
			// right edge therefore touches the bounds' right edge.
			this.cubicTo(ph1, 147.5f + (bounds.width() - 156.0f) * 1.0f,  16.0f + (bounds.height() - 70.0f) * 0.5f, 156.0f + (bounds.width() - 156.0f) * 1.0f,  24.5f + (bounds.height() - 70.0f) * 0.5f, 156.0f + (bounds.width() - 156.0f) * 1.0f,  35.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 156.0f + (bounds.width() - 156.0f) * 1.0f, 35.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 156.0f + (bounds.width() - 156.0f) * 1.0f,  45.5f + (bounds.height() - 70.0f) * 0.5f, 147.5f + (bounds.width() - 156.0f) * 1.0f,  54.0f + (bounds.height() - 70.0f) * 0.5f, 137.0f + (bounds.width() - 156.0f) * 1.0f,  54.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 31.0f, 54.0f + (bounds.height() - 70.0f) * 0.5f);
			// The left cap uses fixed x values, so only the straight top and bottom edges lengthen
			// when the width grows.
			this.cubicTo(ph1, 20.5f,  54.0f + (bounds.height() - 70.0f) * 0.5f, 12.0f,  45.5f + (bounds.height() - 70.0f) * 0.5f, 12.0f,  35.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 12.0f, 35.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 12.0f,  24.5f + (bounds.height() - 70.0f) * 0.5f, 20.5f,  16.0f + (bounds.height() - 70.0f) * 0.5f, 31.0f,  16.0f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			ph1.setFillType(android.graphics.Path.FillType.WINDING);
			canvas.drawPath(ph1, p2);
		}
		
		// save and restore bracket the concat so the (4, 7) translation stays local to the emblem
		// and is not left on the caller's canvas.
		canvas.save();
		canvas.concat(m1);
		{
			
			p2.setColor(this.colors[2]);
			
			ph2 = obtainPath(owner);
			// Emblem shapes add only the vertical offset (h - 70) * 0.5 and have no width term.
			// They stay anchored at the left while the pill stretches, and move down 10 units when
			// the height is 90.
			this.moveTo(ph2, 8.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 30.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 30.0f, 18.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 30.0f, 18.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph2, 30.0f,  19.6f + (bounds.height() - 70.0f) * 0.5f, 29.1f,  21.0f + (bounds.height() - 70.0f) * 0.5f, 27.6f,  21.7f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 24.5f, 23.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 13.5f, 23.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 10.4f, 21.6f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 10.4f, 21.6f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph2, 8.9f,  21.0f + (bounds.height() - 70.0f) * 0.5f, 8.0f,  19.5f + (bounds.height() - 70.0f) * 0.5f, 8.0f,  18.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph2, 8.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			ph2.close();
			
			ph2.setFillType(android.graphics.Path.FillType.WINDING);
			canvas.drawPath(ph2, p2);
		}
		{
			p2.setColor(this.colors[3]);
			
			ph1 = obtainPath(owner);
			// A 10 x 16 block spans x 14..24 and y 9..25 plus the offset, drawn over the middle of
			// the previous outline.
			this.moveTo(ph1, 14.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 24.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 24.0f, 25.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 14.0f, 25.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 14.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		{
			p2.setColor(this.colors[4]);
			
			ph1 = obtainPath(owner);
			// A circle with centre (19, 36 + offset) and radius 15 is drawn as four cubic quarter
			// arcs. Each control point sits about 8.28 from its endpoint along the tangent.
			this.moveTo(ph1, 19.0f, 21.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 27.3f,  21.0f + (bounds.height() - 70.0f) * 0.5f, 34.0f,  27.715729f + (bounds.height() - 70.0f) * 0.5f, 34.0f,  36.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 34.0f,  44.28427f + (bounds.height() - 70.0f) * 0.5f, 27.3f,  51.0f + (bounds.height() - 70.0f) * 0.5f, 19.0f,  51.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 10.7f,  51.0f + (bounds.height() - 70.0f) * 0.5f, 4.0f,  44.28427f + (bounds.height() - 70.0f) * 0.5f, 4.0f,  36.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 4.0f,  27.715729f + (bounds.height() - 70.0f) * 0.5f, 10.7f,  21.0f + (bounds.height() - 70.0f) * 0.5f, 19.0f,  21.0f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		{
			p2.setColor(this.colors[5]);
			
			ph1 = obtainPath(owner);
			// An inner circle with the same centre and radius 11 is painted after the outer one.
			// It covers the middle of the outer circle and leaves a 4-unit ring.
			this.moveTo(ph1, 19.0f, 25.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 25.1f,  25.0f + (bounds.height() - 70.0f) * 0.5f, 30.0f,  29.924868f + (bounds.height() - 70.0f) * 0.5f, 30.0f,  36.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 30.0f,  42.075134f + (bounds.height() - 70.0f) * 0.5f, 25.1f,  47.0f + (bounds.height() - 70.0f) * 0.5f, 19.0f,  47.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 12.9f,  47.0f + (bounds.height() - 70.0f) * 0.5f, 8.0f,  42.075134f + (bounds.height() - 70.0f) * 0.5f, 8.0f,  36.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 8.0f,  29.924868f + (bounds.height() - 70.0f) * 0.5f, 12.9f,  25.0f + (bounds.height() - 70.0f) * 0.5f, 19.0f,  25.0f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			canvas.drawPath(ph1, p2);
		}
		
		{
			p2.setColor(this.colors[6]);
			
			ph1 = obtainPath(owner);
			// A 30 x 4 bar with radius-2 ends spans x 4..34 and y 7..11. Drawn after the first
			// emblem outline, it covers that outline's top edge.
			this.moveTo(ph1, 6.0f, 7.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 32.0f, 7.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 33.1f,  7.0f + (bounds.height() - 70.0f) * 0.5f, 34.0f,  7.9f + (bounds.height() - 70.0f) * 0.5f, 34.0f,  9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 34.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 34.0f,  10.1f + (bounds.height() - 70.0f) * 0.5f, 33.1f,  11.0f + (bounds.height() - 70.0f) * 0.5f, 32.0f,  11.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 6.0f, 11.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 4.9f,  11.0f + (bounds.height() - 70.0f) * 0.5f, 4.0f,  10.1f + (bounds.height() - 70.0f) * 0.5f, 4.0f,  9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 4.0f, 9.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 4.0f,  7.9f + (bounds.height() - 70.0f) * 0.5f, 4.9f,  7.0f + (bounds.height() - 70.0f) * 0.5f, 6.0f,  7.0f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			ph1.setFillType(android.graphics.Path.FillType.WINDING);
			canvas.drawPath(ph1, p2);
		}
		{
			p2.setColor(this.colors[7]);
			
			ph1 = obtainPath(owner);
			// The last shape is drawn on top of everything else. Its points stay between x
			// 12.3..25.5 and y 29.1..42.9, inside the inner circle's span of 25..47.
			this.moveTo(ph1, 18.1f, 41.7f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 16.5f, 42.5f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 16.5f, 42.5f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 15.8f,  42.9f + (bounds.height() - 70.0f) * 0.5f, 14.9f,  42.6f + (bounds.height() - 70.0f) * 0.5f, 14.5f,  41.9f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 14.4f,  41.600002f + (bounds.height() - 70.0f) * 0.5f, 14.3f,  41.300003f + (bounds.height() - 70.0f) * 0.5f, 14.4f,  41.0f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 14.7f, 38.9f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 14.7f, 38.9f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 14.8f,  38.300003f + (bounds.height() - 70.0f) * 0.5f, 14.6f,  37.7f + (bounds.height() - 70.0f) * 0.5f, 14.2f,  37.300003f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 12.9f, 35.800003f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 12.9f, 35.800003f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 12.3f,  35.200005f + (bounds.height() - 70.0f) * 0.5f, 12.4f,  34.200005f + (bounds.height() - 70.0f) * 0.5f, 13.0f,  33.600002f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 13.2f,  33.4f + (bounds.height() - 70.0f) * 0.5f, 13.5f,  33.300003f + (bounds.height() - 70.0f) * 0.5f, 13.8f,  33.2f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 15.5f, 32.9f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 15.5f, 32.9f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 16.1f,  32.800003f + (bounds.height() - 70.0f) * 0.5f, 16.7f,  32.4f + (bounds.height() - 70.0f) * 0.5f, 16.9f,  31.800001f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 17.7f, 30.1f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 17.7f, 30.1f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 18.1f,  29.4f + (bounds.height() - 70.0f) * 0.5f, 18.9f,  29.1f + (bounds.height() - 70.0f) * 0.5f, 19.6f,  29.5f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 19.9f,  29.6f + (bounds.height() - 70.0f) * 0.5f, 20.1f,  29.9f + (bounds.height() - 70.0f) * 0.5f, 20.2f,  30.1f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 21.0f, 31.800001f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 21.0f, 31.800001f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 21.3f,  32.4f + (bounds.height() - 70.0f) * 0.5f, 21.8f,  32.800003f + (bounds.height() - 70.0f) * 0.5f, 22.4f,  32.9f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 24.1f, 33.2f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 24.1f, 33.2f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 24.9f,  33.4f + (bounds.height() - 70.0f) * 0.5f, 25.5f,  34.100002f + (bounds.height() - 70.0f) * 0.5f, 25.3f,  35.0f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 25.2f,  35.3f + (bounds.height() - 70.0f) * 0.5f, 25.1f,  35.5f + (bounds.height() - 70.0f) * 0.5f, 24.9f,  35.8f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 23.6f, 37.3f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 23.6f, 37.3f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 23.2f,  37.7f + (bounds.height() - 70.0f) * 0.5f, 23.0f,  38.3f + (bounds.height() - 70.0f) * 0.5f, 23.1f,  38.899998f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 23.4f, 40.999996f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 23.4f, 40.999996f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 23.5f,  41.799995f + (bounds.height() - 70.0f) * 0.5f, 23.0f,  42.499996f + (bounds.height() - 70.0f) * 0.5f, 22.2f,  42.599995f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 21.9f,  42.599995f + (bounds.height() - 70.0f) * 0.5f, 21.6f,  42.599995f + (bounds.height() - 70.0f) * 0.5f, 21.3f,  42.499996f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 19.7f, 41.699997f + (bounds.height() - 70.0f) * 0.5f);
			this.lineTo(ph1, 19.7f, 41.699997f + (bounds.height() - 70.0f) * 0.5f);
			this.cubicTo(ph1, 19.3f,  41.4f + (bounds.height() - 70.0f) * 0.5f, 18.7f,  41.4f + (bounds.height() - 70.0f) * 0.5f, 18.1f,  41.7f + (bounds.height() - 70.0f) * 0.5f);
			ph1.close();
			
			ph1.setFillType(android.graphics.Path.FillType.WINDING);
			canvas.drawPath(ph1, p2);
		}
		
		canvas.restore();
		// releasePools runs last, after every drawPath, so nothing taken from the owner's pools is
		// touched afterwards.
		releasePools(owner);
	}
	
	/**
	 * width and height are the design size. The stretch formulas measure growth against 156 x 70
	 * rather than these fields.
	 */
	public BannerIcon2() {
		super();
		
		type = 3;
		width = 154;
		height = 68;
		bounds = new android.graphics.Rect();
		revision = 0;
		// The colours are listed in the order notifyChanged uses them: background, pill, the three
		// emblem layers, the two circles' ring and centre, then the top bar and the final shape.
		colors = new int[] {
			0xffffffff, 0xfffffae7, 0xff7f62e0, 0xffd2caf3, 0xfffedf75, 0xfffcab0d, 0xffffd023, 0xfffdde6c
		};
	}
	
	@Override
	public final boolean getPadding(android.graphics.Rect p) {
		p.left = 44;
		p.top = 16;
		p.right = 16;
		p.bottom = 16;
		
		// All four insets are non-zero, so this method always returns true.
		return (p.left | p.top | p.right | p.bottom) != 0;
	}
}
