/*
 * Draws one fixed vector picture onto an Android Canvas from hard-coded coordinates, with no input
 * besides the canvas and looper. The constructor sets a 300 by 300 size and a table of 30 colors.
 * notifyChanged sets up two base paints, one fill and one stroke, and takes further paints from
 * them with obtainPaintCopy. It then builds 26 paths and fills each one, and strokes four of them.
 * Shapes are painted in code order, so later ones cover earlier ones where they overlap. The color
 * table is used strictly in order, index 0 through 29, with one index per setColor call.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Keeps no state of its own beyond the fields set in the constructor, so every call to
 * notifyChanged builds the same picture from scratch.
 */
public final class ArmIcon extends SvgElement {
	public ArmIcon() {
		this.type = 0;
		// The path coordinates below are in the same units as this 300 by 300 size, roughly from
		// 10 to 292 on each axis.
		this.width = 300;
		this.height = 300;
		this.revision = 0;
		// Each entry is read by exactly one setColor call, and the entries are read in ascending
		// order as the drawing proceeds. Entry 3 fills path_3 and entry 4 strokes it, so indices
		// follow color changes, not path numbers. The array needs at least 30 entries, or
		// notifyChanged throws ArrayIndexOutOfBoundsException when it reaches the missing index.
		this.colors = new int[] { 0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffbbbbbb,
				0xffaaaaaa, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa, 0xffaaaaaa,
				0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa,
				0xffffffff, 0xffffffff, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa,
				0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa,
				0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa,
				0xffaaaaaa };
	}

	/**
	 * Callers must pass at least two arguments. If there are fewer, reading args[1] throws
	 * ArrayIndexOutOfBoundsException. If an argument has the wrong type, the cast throws
	 * ClassCastException before anything is drawn.
	 */
	@Override
	public final void notifyChanged(Object... args) {

		// args: the target canvas, then the looper whose pools supply paints and paths
		Canvas canvas = (Canvas) args[0];
		Looper looper = (Looper) args[1];

		// The two base paints are never drawn with directly. Each one is only a template for the
		// obtainPaintCopy calls further down.
		Paint basicFillPaint = obtainPaint(looper);
		// Both base paints get the same flag value and differ only in style. Every paint used for
		// drawing comes from one of them, so changing the flags here changes all 30 colored draws.
		basicFillPaint.setFlags(389);
		basicFillPaint.setStyle(Paint.Style.FILL);

		Paint basicStrokePaint = obtainPaint(looper);
		basicStrokePaint.setFlags(389);
		basicStrokePaint.setStyle(Paint.Style.STROKE);

		// fillPaint_0 is reused for path_0 through path_3. Its color is therefore set again just
		// before each of those draws, since a Paint keeps the last color given to it.
		Paint fillPaint_0 = obtainPaintCopy(looper, basicFillPaint);
		fillPaint_0.setColor(colors[0]);
		Path path_0 = obtainPath(looper);
		// A closed shape built from ten cubic segments that starts and ends at (112.2, 99.6). It
		// is drawn first, so path_1 paints its outline over it afterwards.
		moveTo(path_0, 112.2f, 99.6f);
		cubicTo(path_0, 111.7f, 99.6f, 111.5f, 99.5f, 111.4f, 99.5f);
		cubicTo(path_0, 110.2f, 96.5f, 101.6f, 72.0f, 126.5f, 49.8f);
		cubicTo(path_0, 126.1f, 51.7f, 126.0f, 53.8f, 126.9f, 55.4f);
		cubicTo(path_0, 127.5f, 56.6f, 128.8f, 58.0f, 131.6f, 58.4f);
		cubicTo(path_0, 131.9f, 58.4f, 132.1f, 58.5f, 132.4f, 58.5f);
		cubicTo(path_0, 135.9f, 58.5f, 137.3f, 55.6f, 139.1f, 51.9f);
		cubicTo(path_0, 141.9f, 46.3f, 146.0f, 38.0f, 159.9f, 30.7f);
		cubicTo(path_0, 157.5f, 35.3f, 154.0f, 42.9f, 153.1f, 48.8f);
		cubicTo(path_0, 149.0f, 74.0f, 140.1f, 89.6f, 126.7f, 94.9f);
		cubicTo(path_0, 123.9f, 96.2f, 115.8f, 99.6f, 112.2f, 99.6f);
		path_0.close();
		path_0.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_0, fillPaint_0);

		// path_1 has two contours. The first contour, starting at (156.5, 34.4), runs clockwise on
		// screen. The second, starting at (163.5, 27.3), runs counterclockwise around it. With
		// WINDING fill, the area inside both has winding number zero and stays empty, so only a
		// band between the contours is filled. Near the start of path_0, the band spans y 98.0 to
		// 101.2, which covers path_0's edge at y 99.6.
		fillPaint_0.setColor(colors[1]);
		Path path_1 = obtainPath(looper);
		moveTo(path_1, 156.5f, 34.4f);
		cubicTo(path_1, 154.5f, 38.8f, 152.4f, 44.1f, 151.7f, 48.5f);
		cubicTo(path_1, 147.7f, 73.2f, 139.1f, 88.3f, 126.2f, 93.5f);
		lineTo(path_1, 126.1f, 93.5f);
		lineTo(path_1, 126.0f, 93.5f);
		cubicTo(path_1, 122.3f, 95.2f, 115.6f, 97.8f, 112.5f, 98.0f);
		cubicTo(path_1, 111.7f, 95.7f, 110.1f, 89.9f, 110.7f, 82.3f);
		cubicTo(path_1, 111.5f, 71.6f, 116.3f, 61.9f, 124.8f, 53.4f);
		cubicTo(path_1, 125.0f, 54.8f, 125.4f, 55.8f, 125.5f, 56.1f);
		cubicTo(path_1, 126.3f, 57.6f, 127.9f, 59.4f, 131.4f, 59.9f);
		cubicTo(path_1, 131.7f, 59.9f, 132.1f, 60.0f, 132.4f, 60.0f);
		cubicTo(path_1, 136.8f, 60.0f, 138.6f, 56.4f, 140.5f, 52.6f);
		cubicTo(path_1, 142.9f, 47.7f, 146.3f, 40.8f, 156.5f, 34.4f);
		// A second moveTo starts a new contour without joining it to the first. The close call
		// then closes only this outer contour, because the first one already ends where it began.
		moveTo(path_1, 163.5f, 27.3f);
		cubicTo(path_1, 135.6f, 39.8f, 139.5f, 57.0f, 132.5f, 57.0f);
		cubicTo(path_1, 132.3f, 57.0f, 132.1f, 57.0f, 131.9f, 57.0f);
		cubicTo(path_1, 124.0f, 56.0f, 129.9f, 45.2f, 129.9f, 45.2f);
		cubicTo(path_1, 97.2f, 70.3f, 110.2f, 100.5f, 110.2f, 100.5f);
		cubicTo(path_1, 110.5f, 101.0f, 111.3f, 101.2f, 112.3f, 101.2f);
		cubicTo(path_1, 117.0f, 101.2f, 127.4f, 96.4f, 127.4f, 96.4f);
		cubicTo(path_1, 137.4f, 92.4f, 149.5f, 81.3f, 154.7f, 49.1f);
		cubicTo(path_1, 156.0f, 40.2f, 163.5f, 27.3f, 163.5f, 27.3f);
		lineTo(path_1, 163.5f, 27.3f);
		path_1.close();
		path_1.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_1, fillPaint_0);

		// A separate closed shape painted over the earlier fills with colors[2]. Its five control
		// sequences begin and end at (124.3, 64.1).
		fillPaint_0.setColor(colors[2]);
		Path path_2 = obtainPath(looper);
		moveTo(path_2, 124.3f, 64.1f);
		cubicTo(path_2, 112.2f, 73.1f, 117.0f, 98.7f, 117.0f, 98.7f);
		cubicTo(path_2, 137.1f, 86.6f, 143.4f, 58.1f, 143.4f, 58.1f);
		cubicTo(path_2, 143.4f, 58.1f, 135.4f, 70.2f, 129.3f, 69.2f);
		cubicTo(path_2, 124.2f, 68.3f, 124.3f, 64.1f, 124.3f, 64.1f);
		path_2.close();
		path_2.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_2, fillPaint_0);

		// The stroke paint is set up before path_3 is drawn because path_3 is both filled and
		// outlined.
		Paint strokePaint_0 = obtainPaintCopy(looper, basicStrokePaint);

		fillPaint_0.setColor(colors[3]);
		strokePaint_0.setColor(colors[4]);
		// A 3-unit stroke is centered on the path edge, so about 1.5 units fall outside the filled
		// area and 1.5 inside. Round caps and joins are set only on this paint. strokePaint_1
		// through strokePaint_3 below keep whatever cap and join they are created with.
		setStrokeWidth(strokePaint_0, 3.0f);
		strokePaint_0.setStrokeCap(Paint.Cap.ROUND);
		strokePaint_0.setStrokeJoin(Paint.Join.ROUND);
		Path path_3 = obtainPath(looper);
		moveTo(path_3, 178.0f, 183.0f);
		lineTo(path_3, 108.7f, 182.9f);
		lineTo(path_3, 107.6f, 183.9f);
		cubicTo(path_3, 107.6f, 183.9f, 102.2f, 201.4f, 82.1f, 224.5f);
		cubicTo(path_3, 82.1f, 224.5f, 86.1f, 225.5f, 91.1f, 225.5f);
		cubicTo(path_3, 91.1f, 225.5f, 87.1f, 234.5f, 88.1f, 245.6f);
		cubicTo(path_3, 88.1f, 245.6f, 93.4f, 237.3f, 99.2f, 231.5f);
		cubicTo(path_3, 108.2f, 222.5f, 110.8f, 218.9f, 112.1f, 208.9f);
		lineTo(path_3, 112.2f, 208.4f);
		cubicTo(path_3, 111.8f, 217.9f, 114.3f, 238.5f, 125.3f, 258.6f);
		cubicTo(path_3, 142.8f, 290.4f, 143.8f, 290.1f, 143.8f, 290.1f);
		cubicTo(path_3, 143.8f, 290.1f, 149.4f, 279.7f, 143.4f, 264.6f);
		cubicTo(path_3, 135.8f, 245.5f, 140.5f, 243.9f, 140.4f, 242.5f);
		cubicTo(path_3, 140.4f, 242.5f, 140.8f, 249.4f, 146.8f, 251.8f);
		cubicTo(path_3, 146.8f, 251.8f, 147.4f, 242.5f, 152.5f, 239.5f);
		cubicTo(path_3, 152.5f, 239.5f, 155.5f, 248.5f, 151.1f, 265.8f);
		cubicTo(path_3, 178.1f, 242.2f, 171.1f, 206.8f, 171.1f, 206.8f);
		cubicTo(path_3, 171.1f, 206.8f, 172.1f, 208.3f, 173.4f, 211.1f);
		cubicTo(path_3, 175.6f, 216.3f, 178.2f, 225.9f, 174.3f, 238.5f);
		cubicTo(path_3, 174.3f, 238.5f, 176.7f, 237.3f, 179.4f, 234.6f);
		cubicTo(path_3, 179.5f, 235.9f, 179.5f, 237.2f, 179.5f, 238.5f);
		cubicTo(path_3, 179.5f, 242.0f, 178.1f, 247.0f, 176.6f, 250.8f);
		cubicTo(path_3, 176.6f, 250.8f, 181.2f, 247.4f, 184.8f, 240.5f);
		cubicTo(path_3, 189.3f, 231.8f, 192.1f, 206.8f, 178.0f, 183.0f);
		path_3.close();
		path_3.setFillType(Path.FillType.WINDING);
		// The fill must come first. Drawing the stroke second keeps the full outline width visible
		// instead of half of it being covered by the fill.
		canvas.drawPath(path_3, fillPaint_0);
		canvas.drawPath(path_3, strokePaint_0);

		// fillPaint_1 is shared by path_4 through path_14. As with fillPaint_0, each setColor
		// applies only to the draw that follows it.
		Paint fillPaint_1 = obtainPaintCopy(looper, basicFillPaint);

		fillPaint_1.setColor(colors[5]);
		Path path_4 = obtainPath(looper);
		moveTo(path_4, 184.6f, 41.7f);
		cubicTo(path_4, 184.6f, 41.7f, 176.6f, 32.3f, 186.8f, 24.1f);
		cubicTo(path_4, 197.0f, 15.9f, 204.6f, 17.6f, 208.8f, 10.2f);
		cubicTo(path_4, 208.8f, 10.2f, 209.9f, 22.5f, 200.8f, 26.1f);
		cubicTo(path_4, 191.8f, 29.7f, 184.0f, 34.7f, 184.6f, 41.7f);
		path_4.close();
		path_4.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_4, fillPaint_1);

		// A large closed outline of colors[6] running from about x 82 to 212 and y 27 to 189. It
		// is filled before path_6 so that path_6's band can cover its edge.
		fillPaint_1.setColor(colors[6]);
		Path path_5 = obtainPath(looper);
		moveTo(path_5, 141.2f, 189.3f);
		cubicTo(path_5, 119.2f, 189.3f, 103.2f, 184.1f, 93.6f, 173.7f);
		cubicTo(path_5, 82.0f, 161.2f, 83.3f, 145.0f, 83.8f, 139.7f);
		cubicTo(path_5, 83.8f, 139.3f, 83.9f, 139.0f, 83.9f, 138.7f);
		cubicTo(path_5, 85.6f, 109.5f, 109.2f, 90.6f, 144.0f, 90.5f);
		cubicTo(path_5, 146.4f, 90.5f, 148.8f, 90.6f, 151.2f, 90.7f);
		lineTo(path_5, 152.6f, 90.8f);
		lineTo(path_5, 152.7f, 89.4f);
		cubicTo(path_5, 153.5f, 81.3f, 158.6f, 65.7f, 172.1f, 58.4f);
		cubicTo(path_5, 198.2f, 44.3f, 206.4f, 35.5f, 210.9f, 27.7f);
		cubicTo(path_5, 211.8f, 33.0f, 211.8f, 43.5f, 202.2f, 54.6f);
		cubicTo(path_5, 198.6f, 58.7f, 197.4f, 62.0f, 198.5f, 64.4f);
		cubicTo(path_5, 198.9f, 65.3f, 200.1f, 66.9f, 203.4f, 66.9f);
		cubicTo(path_5, 205.3f, 66.9f, 207.6f, 66.3f, 210.0f, 65.3f);
		cubicTo(path_5, 206.9f, 71.9f, 198.8f, 85.7f, 182.6f, 94.5f);
		lineTo(path_5, 180.5f, 95.6f);
		lineTo(path_5, 182.5f, 97.0f);
		cubicTo(path_5, 196.7f, 107.1f, 203.5f, 118.5f, 205.1f, 135.2f);
		lineTo(path_5, 205.1f, 135.3f);
		cubicTo(path_5, 205.1f, 135.5f, 208.2f, 154.6f, 195.8f, 169.9f);
		cubicTo(path_5, 185.9f, 182.0f, 169.0f, 188.5f, 145.5f, 189.2f);
		cubicTo(path_5, 143.9f, 189.3f, 142.5f, 189.3f, 141.2f, 189.3f);
		path_5.close();
		path_5.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_5, fillPaint_1);

		// path_6 repeats the layout of path_1. Its inner contour runs clockwise on screen and its
		// outer contour counterclockwise, so under WINDING only the band between them is filled.
		// At x 141.2 the band runs from y 187.9 to 190.7, which is 2.8 units wide and covers
		// path_5's edge at y 189.3.
		fillPaint_1.setColor(colors[7]);
		Path path_6 = obtainPath(looper);
		moveTo(path_6, 209.7f, 32.3f);
		cubicTo(path_6, 209.7f, 37.8f, 208.0f, 45.5f, 201.0f, 53.6f);
		cubicTo(path_6, 197.0f, 58.2f, 195.7f, 62.0f, 197.0f, 65.0f);
		cubicTo(path_6, 198.0f, 67.2f, 200.3f, 68.4f, 203.3f, 68.4f);
		cubicTo(path_6, 204.4f, 68.4f, 205.6f, 68.2f, 206.9f, 67.9f);
		cubicTo(path_6, 203.1f, 74.9f, 195.4f, 85.8f, 181.8f, 93.2f);
		lineTo(path_6, 177.6f, 95.5f);
		lineTo(path_6, 181.5f, 98.3f);
		cubicTo(path_6, 195.4f, 108.1f, 201.9f, 119.2f, 203.5f, 135.4f);
		lineTo(path_6, 203.5f, 135.5f);
		lineTo(path_6, 203.5f, 135.6f);
		cubicTo(path_6, 203.5f, 135.8f, 206.6f, 154.2f, 194.5f, 169.0f);
		cubicTo(path_6, 184.9f, 180.8f, 168.3f, 187.1f, 145.3f, 187.8f);
		cubicTo(path_6, 143.9f, 187.8f, 142.5f, 187.9f, 141.2f, 187.9f);
		cubicTo(path_6, 119.6f, 187.9f, 104.0f, 182.8f, 94.7f, 172.8f);
		cubicTo(path_6, 90.0f, 167.7f, 87.0f, 161.3f, 85.7f, 153.8f);
		cubicTo(path_6, 84.7f, 147.7f, 85.1f, 142.4f, 85.3f, 139.9f);
		cubicTo(path_6, 85.3f, 139.5f, 85.4f, 139.1f, 85.4f, 138.9f);
		cubicTo(path_6, 87.0f, 110.5f, 110.0f, 92.2f, 143.9f, 92.1f);
		cubicTo(path_6, 146.3f, 92.1f, 148.7f, 92.2f, 151.0f, 92.3f);
		lineTo(path_6, 153.9f, 92.5f);
		lineTo(path_6, 154.2f, 89.6f);
		cubicTo(path_6, 155.0f, 81.8f, 159.8f, 66.7f, 172.8f, 59.7f);
		cubicTo(path_6, 195.1f, 47.7f, 204.5f, 39.4f, 209.7f, 32.3f);
		// Outer contour of the band. It starts a new subpath, and the close call below closes it
		// back to (211.4, 23.5).
		moveTo(path_6, 211.4f, 23.5f);
		cubicTo(path_6, 206.8f, 32.8f, 200.0f, 41.6f, 171.4f, 57.0f);
		cubicTo(path_6, 156.5f, 65.1f, 151.9f, 82.1f, 151.2f, 89.2f);
		cubicTo(path_6, 148.8f, 89.0f, 146.4f, 89.0f, 143.9f, 88.9f);
		cubicTo(path_6, 108.7f, 89.0f, 84.1f, 108.2f, 82.4f, 138.5f);
		cubicTo(path_6, 82.1f, 144.3f, 75.4f, 190.7f, 141.2f, 190.7f);
		cubicTo(path_6, 142.6f, 190.7f, 144.0f, 190.7f, 145.4f, 190.6f);
		cubicTo(path_6, 215.7f, 188.6f, 206.4f, 135.0f, 206.4f, 135.0f);
		cubicTo(path_6, 204.6f, 116.7f, 196.6f, 105.2f, 183.2f, 95.7f);
		cubicTo(path_6, 205.9f, 83.5f, 212.9f, 62.0f, 212.9f, 62.0f);
		cubicTo(path_6, 209.3f, 64.3f, 205.8f, 65.4f, 203.4f, 65.4f);
		cubicTo(path_6, 199.1f, 65.4f, 197.7f, 62.1f, 203.4f, 55.6f);
		cubicTo(path_6, 217.5f, 39.1f, 211.4f, 23.5f, 211.4f, 23.5f);
		lineTo(path_6, 211.4f, 23.5f);
		path_6.close();
		path_6.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_6, fillPaint_1);

		// A smaller closed shape inside the area of path_5, painted on top of both path_5 and
		// path_6's band.
		fillPaint_1.setColor(colors[8]);
		Path path_7 = obtainPath(looper);
		moveTo(path_7, 160.0f, 94.8f);
		cubicTo(path_7, 160.0f, 94.8f, 158.0f, 81.7f, 170.0f, 70.7f);
		cubicTo(path_7, 176.3f, 64.9f, 190.4f, 57.7f, 190.4f, 57.7f);
		cubicTo(path_7, 190.4f, 57.7f, 183.2f, 68.5f, 185.9f, 73.2f);
		cubicTo(path_7, 188.8f, 78.3f, 194.1f, 74.7f, 194.1f, 74.7f);
		cubicTo(path_7, 194.1f, 74.7f, 183.1f, 93.8f, 160.0f, 94.8f);
		path_7.close();
		path_7.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_7, fillPaint_1);

		// A closed shape whose lower edge passes through (117.5, 150.5). path_9 is drawn over it
		// next.
		fillPaint_1.setColor(colors[9]);
		Path path_8 = obtainPath(looper);
		moveTo(path_8, 117.5f, 150.5f);
		cubicTo(path_8, 109.7f, 150.5f, 104.7f, 144.3f, 102.9f, 141.5f);
		cubicTo(path_8, 106.9f, 138.5f, 119.4f, 129.9f, 131.4f, 129.3f);
		cubicTo(path_8, 132.2f, 131.7f, 133.7f, 137.4f, 131.8f, 142.2f);
		cubicTo(path_8, 130.6f, 145.2f, 128.2f, 147.5f, 124.7f, 148.9f);
		cubicTo(path_8, 122.2f, 150.0f, 119.8f, 150.5f, 117.5f, 150.5f);
		path_8.close();
		path_8.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_8, fillPaint_1);

		// Another two-contour band, laid out like path_1 and path_6. The inner contour from
		// (129.9, 131.4) runs clockwise on screen and the outer one from (132.8, 127.2) runs
		// counterclockwise. At x about 117.5 the band spans y 148.5 to 152.5, which surrounds
		// path_8's edge at y 150.5.
		fillPaint_1.setColor(colors[10]);
		Path path_9 = obtainPath(looper);
		moveTo(path_9, 129.9f, 131.4f);
		cubicTo(path_9, 130.6f, 134.0f, 131.2f, 138.0f, 129.9f, 141.5f);
		cubicTo(path_9, 128.9f, 144.0f, 126.9f, 145.9f, 123.9f, 147.1f);
		cubicTo(path_9, 121.7f, 148.0f, 119.5f, 148.5f, 117.5f, 148.5f);
		cubicTo(path_9, 111.8f, 148.5f, 107.8f, 144.7f, 105.6f, 141.9f);
		cubicTo(path_9, 107.3f, 140.7f, 109.7f, 139.1f, 112.5f, 137.6f);
		cubicTo(path_9, 118.8f, 134.1f, 124.7f, 132.0f, 129.9f, 131.4f);
		moveTo(path_9, 132.8f, 127.2f);
		cubicTo(path_9, 116.9f, 127.2f, 100.3f, 141.0f, 100.3f, 141.0f);
		cubicTo(path_9, 100.3f, 141.0f, 106.1f, 152.5f, 117.6f, 152.5f);
		cubicTo(path_9, 120.0f, 152.5f, 122.6f, 152.0f, 125.5f, 150.8f);
		cubicTo(path_9, 140.4f, 144.5f, 132.8f, 127.2f, 132.8f, 127.2f);
		lineTo(path_9, 132.8f, 127.2f);
		path_9.close();
		path_9.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_9, fillPaint_1);

		// A thin closed shape that crosses the path_8 and path_9 area, from about x 96.9 to 137.5,
		// and is painted on top of both.
		fillPaint_1.setColor(colors[11]);
		Path path_10 = obtainPath(looper);
		moveTo(path_10, 137.5f, 128.6f);
		cubicTo(path_10, 137.5f, 128.6f, 125.5f, 126.9f, 96.9f, 147.5f);
		cubicTo(path_10, 96.9f, 147.5f, 95.0f, 139.8f, 104.2f, 132.0f);
		lineTo(path_10, 104.3f, 137.2f);
		cubicTo(path_10, 104.4f, 137.2f, 130.0f, 118.0f, 137.5f, 128.6f);
		path_10.close();
		path_10.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_10, fillPaint_1);

		// Small closed detail near (95, 166). It and path_12 only add fills and do not depend on
		// the shapes drawn after them.
		fillPaint_1.setColor(colors[12]);
		Path path_11 = obtainPath(looper);
		moveTo(path_11, 98.6f, 161.0f);
		cubicTo(path_11, 98.6f, 161.0f, 102.1f, 164.5f, 99.5f, 166.1f);
		cubicTo(path_11, 98.4f, 166.9f, 96.7f, 166.8f, 95.1f, 165.9f);
		cubicTo(path_11, 94.5f, 165.6f, 94.0f, 165.6f, 93.5f, 165.9f);
		cubicTo(path_11, 93.0f, 166.2f, 93.0f, 166.6f, 92.6f, 167.4f);
		cubicTo(path_11, 92.5f, 167.5f, 92.0f, 170.1f, 89.7f, 170.7f);
		cubicTo(path_11, 89.6f, 170.7f, 89.4f, 170.7f, 89.3f, 170.7f);
		cubicTo(path_11, 90.1f, 171.8f, 90.9f, 172.9f, 91.9f, 173.9f);
		cubicTo(path_11, 93.3f, 173.1f, 94.7f, 171.8f, 95.9f, 169.9f);
		cubicTo(path_11, 98.3f, 170.5f, 101.4f, 170.2f, 103.0f, 168.0f);
		cubicTo(path_11, 103.6f, 167.2f, 104.2f, 165.7f, 103.4f, 164.1f);
		cubicTo(path_11, 102.3f, 161.9f, 98.9f, 161.2f, 98.6f, 161.0f);
		path_11.close();
		path_11.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_11, fillPaint_1);

		// A three-segment closed shape, only about 1.6 units wide, from x 85.8 to 87.4.
		fillPaint_1.setColor(colors[13]);
		Path path_12 = obtainPath(looper);
		moveTo(path_12, 85.8f, 164.7f);
		cubicTo(path_12, 86.2f, 165.5f, 86.6f, 166.4f, 87.0f, 167.2f);
		cubicTo(path_12, 86.9f, 165.9f, 87.0f, 164.2f, 87.4f, 162.2f);
		cubicTo(path_12, 86.9f, 162.8f, 86.3f, 163.7f, 85.8f, 164.7f);
		path_12.close();
		path_12.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_12, fillPaint_1);

		fillPaint_1.setColor(colors[14]);
		Path path_13 = obtainPath(looper);
		// Approximates a circle of radius 8 centered at (144.4, 225.4) with four quarter-arc
		// cubics. Each control point sits 4.4 units from its endpoint along the tangent, and 4.4 /
		// 8 = 0.55, the usual ratio for a cubic quarter circle.
		moveTo(path_13, 144.4f, 217.4f);
		cubicTo(path_13, 148.8f, 217.4f, 152.4f, 221.0f, 152.4f, 225.4f);
		cubicTo(path_13, 152.4f, 229.8f, 148.8f, 233.4f, 144.4f, 233.4f);
		cubicTo(path_13, 140.0f, 233.4f, 136.4f, 229.8f, 136.4f, 225.4f);
		cubicTo(path_13, 136.4f, 221.0f, 140.0f, 217.4f, 144.4f, 217.4f);
		path_13.close();
		// path_13 is the only path that gets no setFillType call, so it is filled with whatever
		// fill type obtainPath gives it. For a single circular contour, either rule fills the same
		// area.
		canvas.drawPath(path_13, fillPaint_1);

		// Stroke paint for path_14, which is filled with colors[15] and outlined with colors[16].
		Paint strokePaint_1 = obtainPaintCopy(looper, basicStrokePaint);

		// Unlike the first stroked shape, no cap or join is set here. Only the width and the color
		// are changed before the draw.
		fillPaint_1.setColor(colors[15]);
		strokePaint_1.setColor(colors[16]);
		setStrokeWidth(strokePaint_1, 3.0f);
		Path path_14 = obtainPath(looper);
		moveTo(path_14, 172.1f, 180.3f);
		lineTo(path_14, 165.1f, 174.1f);
		cubicTo(path_14, 165.1f, 174.1f, 129.7f, 210.1f, 120.9f, 222.1f);
		cubicTo(path_14, 112.1f, 234.1f, 100.0f, 249.5f, 101.4f, 251.0f);
		cubicTo(path_14, 102.8f, 252.4f, 118.3f, 240.3f, 130.3f, 231.5f);
		cubicTo(path_14, 142.3f, 222.7f, 178.3f, 187.3f, 178.3f, 187.3f);
		lineTo(path_14, 172.1f, 180.3f);
		path_14.close();
		path_14.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_14, fillPaint_1);
		canvas.drawPath(path_14, strokePaint_1);

		// path_15 gets its own fresh pair of paints instead of reusing fillPaint_1 and
		// strokePaint_1, and it sets its own color and width on them before drawing.
		Paint fillPaint_2 = obtainPaintCopy(looper, basicFillPaint);
		Paint strokePaint_2 = obtainPaintCopy(looper, basicStrokePaint);

		fillPaint_2.setColor(colors[17]);
		strokePaint_2.setColor(colors[18]);
		setStrokeWidth(strokePaint_2, 3.0f);
		// A closed polygon with one rounded corner near (193, 178). It overlaps the end of path_14
		// and is drawn after it, including path_14's stroke.
		Path path_15 = obtainPath(looper);
		moveTo(path_15, 184.5f, 167.6f);
		lineTo(path_15, 193.2f, 177.3f);
		cubicTo(path_15, 193.6f, 177.8f, 193.5f, 178.6f, 192.9f, 178.9f);
		lineTo(path_15, 175.9f, 186.8f);
		lineTo(path_15, 168.9f, 179.8f);
		lineTo(path_15, 184.5f, 167.6f);
		path_15.close();
		path_15.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_15, fillPaint_2);
		canvas.drawPath(path_15, strokePaint_2);

		// path_16 likewise gets a new fill and stroke pair, colored with entries 19 and 20.
		Paint fillPaint_3 = obtainPaintCopy(looper, basicFillPaint);
		Paint strokePaint_3 = obtainPaintCopy(looper, basicStrokePaint);

		fillPaint_3.setColor(colors[19]);
		strokePaint_3.setColor(colors[20]);
		setStrokeWidth(strokePaint_3, 3.0f);
		Path path_16 = obtainPath(looper);
		// A closed shape with two rounded corners near (175, 156) and (187, 166), filled and then
		// stroked like path_15.
		moveTo(path_16, 166.5f, 176.0f);
		lineTo(path_16, 174.4f, 156.7f);
		cubicTo(path_16, 174.6f, 156.2f, 175.3f, 156.0f, 175.7f, 156.4f);
		lineTo(path_16, 186.9f, 165.2f);
		cubicTo(path_16, 187.3f, 165.6f, 187.4f, 166.2f, 187.0f, 166.6f);
		lineTo(path_16, 171.0f, 180.5f);
		lineTo(path_16, 166.5f, 176.0f);
		path_16.close();
		path_16.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_16, fillPaint_3);
		canvas.drawPath(path_16, strokePaint_3);

		// fillPaint_4 fills every remaining shape, path_17 through path_25, and changes color once
		// per path. None of these is stroked.
		Paint fillPaint_4 = obtainPaintCopy(looper, basicFillPaint);
		fillPaint_4.setColor(colors[21]);
		Path path_17 = obtainPath(looper);
		// The bounding box of this shape, x 161.6 to 186.5 and y 165.7 to 190.8, overlaps those of
		// path_15 and path_16. Because it is drawn after them, it covers their fills and strokes
		// wherever the shapes overlap.
		moveTo(path_17, 175.0f, 177.3f);
		lineTo(path_17, 163.7f, 166.0f);
		cubicTo(path_17, 163.4f, 165.7f, 162.9f, 165.9f, 162.9f, 166.3f);
		lineTo(path_17, 161.6f, 175.2f);
		lineTo(path_17, 169.4f, 183.0f);
		lineTo(path_17, 177.2f, 190.8f);
		lineTo(path_17, 186.1f, 189.5f);
		cubicTo(path_17, 186.5f, 189.4f, 186.7f, 188.9f, 186.4f, 188.7f);
		lineTo(path_17, 175.0f, 177.3f);
		path_17.close();
		path_17.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_17, fillPaint_4);

		// path_18, path_19 and path_20 are small closed shapes. Each starts and ends at the same
		// point and is made of two cubics and one straight segment.
		fillPaint_4.setColor(colors[22]);
		Path path_18 = obtainPath(looper);
		moveTo(path_18, 153.1f, 188.7f);
		cubicTo(path_18, 153.1f, 188.7f, 157.8f, 194.5f, 156.1f, 196.1f);
		cubicTo(path_18, 154.3f, 197.9f, 148.8f, 193.0f, 148.8f, 193.0f);
		lineTo(path_18, 153.1f, 188.7f);
		path_18.close();
		path_18.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_18, fillPaint_4);

		fillPaint_4.setColor(colors[23]);
		Path path_19 = obtainPath(looper);
		moveTo(path_19, 150.6f, 211.9f);
		cubicTo(path_19, 150.6f, 211.9f, 145.4f, 207.7f, 144.0f, 209.2f);
		cubicTo(path_19, 142.4f, 210.8f, 146.8f, 215.8f, 146.8f, 215.8f);
		lineTo(path_19, 150.6f, 211.9f);
		path_19.close();
		path_19.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_19, fillPaint_4);

		fillPaint_4.setColor(colors[24]);
		Path path_20 = obtainPath(looper);
		moveTo(path_20, 127.0f, 216.7f);
		cubicTo(path_20, 127.0f, 216.7f, 130.7f, 221.4f, 129.4f, 222.7f);
		cubicTo(path_20, 127.9f, 224.2f, 123.5f, 220.2f, 123.5f, 220.2f);
		lineTo(path_20, 127.0f, 216.7f);
		path_20.close();
		path_20.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_20, fillPaint_4);

		// path_21 through path_25 are free-standing closed shapes in the lower and right part of
		// the 300 by 300 area, y from about 172 to 292. Each one is filled once with the next
		// color entry.
		fillPaint_4.setColor(colors[25]);
		Path path_21 = obtainPath(looper);
		moveTo(path_21, 192.6f, 268.2f);
		cubicTo(path_21, 192.6f, 268.2f, 207.6f, 253.1f, 211.8f, 236.9f);
		cubicTo(path_21, 211.8f, 236.9f, 213.8f, 242.5f, 213.3f, 246.5f);
		cubicTo(path_21, 213.3f, 246.5f, 219.4f, 241.8f, 220.5f, 225.6f);
		cubicTo(path_21, 222.0f, 204.2f, 235.0f, 192.3f, 244.1f, 184.7f);
		cubicTo(path_21, 244.1f, 184.7f, 231.3f, 200.4f, 231.1f, 218.9f);
		cubicTo(path_21, 230.9f, 235.9f, 231.6f, 250.5f, 208.7f, 263.3f);
		cubicTo(path_21, 208.7f, 263.3f, 213.2f, 255.9f, 211.6f, 254.7f);
		cubicTo(path_21, 210.0f, 253.6f, 207.1f, 261.7f, 192.6f, 268.2f);
		path_21.close();
		path_21.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_21, fillPaint_4);

		// A closed outline made only of cubics. It begins and ends at (149.1, 287.2), close to the
		// bottom of the 300-unit height.
		fillPaint_4.setColor(colors[26]);
		Path path_22 = obtainPath(looper);
		moveTo(path_22, 149.1f, 287.2f);
		cubicTo(path_22, 149.1f, 287.2f, 166.6f, 282.7f, 182.3f, 263.0f);
		cubicTo(path_22, 182.3f, 263.0f, 179.1f, 279.0f, 174.8f, 285.0f);
		cubicTo(path_22, 174.8f, 285.0f, 186.3f, 279.5f, 193.6f, 273.0f);
		cubicTo(path_22, 193.6f, 273.0f, 194.7f, 281.0f, 187.1f, 287.2f);
		cubicTo(path_22, 187.1f, 287.2f, 189.6f, 281.7f, 186.3f, 283.7f);
		cubicTo(path_22, 183.0f, 285.7f, 172.3f, 291.2f, 166.5f, 291.9f);
		cubicTo(path_22, 166.5f, 291.9f, 172.3f, 281.3f, 171.3f, 280.6f);
		cubicTo(path_22, 170.3f, 279.9f, 168.1f, 284.5f, 149.1f, 287.2f);
		path_22.close();
		path_22.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_22, fillPaint_4);

		// Made mostly of cubics, with one straight segment to (112.4, 280.4) before the final
		// curve returns to the start at (129.0, 287.0).
		fillPaint_4.setColor(colors[27]);
		Path path_23 = obtainPath(looper);
		moveTo(path_23, 129.0f, 287.0f);
		cubicTo(path_23, 129.0f, 287.0f, 111.0f, 276.0f, 104.7f, 268.0f);
		cubicTo(path_23, 104.7f, 268.0f, 104.4f, 275.3f, 108.0f, 281.7f);
		cubicTo(path_23, 108.0f, 281.7f, 91.4f, 280.4f, 83.4f, 270.4f);
		cubicTo(path_23, 83.4f, 270.4f, 86.7f, 284.5f, 108.0f, 290.7f);
		cubicTo(path_23, 108.0f, 290.7f, 97.7f, 283.4f, 101.0f, 284.0f);
		cubicTo(path_23, 104.3f, 284.6f, 111.5f, 285.6f, 115.8f, 286.3f);
		lineTo(path_23, 112.4f, 280.4f);
		cubicTo(path_23, 112.5f, 280.3f, 122.4f, 287.3f, 129.0f, 287.0f);
		path_23.close();
		path_23.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_23, fillPaint_4);

		// A closed shape that reaches furthest left of all the shapes, to x 62.3, near the bottom
		// of the picture.
		fillPaint_4.setColor(colors[28]);
		Path path_24 = obtainPath(looper);
		moveTo(path_24, 97.4f, 262.9f);
		cubicTo(path_24, 97.4f, 262.9f, 86.5f, 260.0f, 80.3f, 245.7f);
		cubicTo(path_24, 75.1f, 233.6f, 62.3f, 229.1f, 62.3f, 229.1f);
		cubicTo(path_24, 62.3f, 229.1f, 68.8f, 234.4f, 71.2f, 241.7f);
		cubicTo(path_24, 73.0f, 247.1f, 73.8f, 266.7f, 100.8f, 274.0f);
		cubicTo(path_24, 100.8f, 274.0f, 88.3f, 266.5f, 85.6f, 259.4f);
		cubicTo(path_24, 85.7f, 259.4f, 89.6f, 262.1f, 97.4f, 262.9f);
		path_24.close();
		path_24.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_24, fillPaint_4);

		// The last shape uses colors[29], the final entry of the color table. This is why the
		// table must hold exactly 30 or more entries.
		fillPaint_4.setColor(colors[29]);
		Path path_25 = obtainPath(looper);
		moveTo(path_25, 241.0f, 217.4f);
		cubicTo(path_25, 241.0f, 217.4f, 243.0f, 202.0f, 249.0f, 194.7f);
		cubicTo(path_25, 255.0f, 187.4f, 263.7f, 182.0f, 261.7f, 172.0f);
		cubicTo(path_25, 261.7f, 172.0f, 268.3f, 185.4f, 262.0f, 194.7f);
		cubicTo(path_25, 255.7f, 204.0f, 247.7f, 204.8f, 241.0f, 217.4f);
		path_25.close();
		path_25.setFillType(Path.FillType.WINDING);
		canvas.drawPath(path_25, fillPaint_4);

		// Called only after the last drawPath, so no path or paint obtained from the looper above
		// is used by this method afterwards. Any draw added to this method must stay above this
		// call.
		releasePools(looper);

	}

}
