/*
 * Draws one fixed vector picture onto the Canvas passed to notifyChanged, inside a 360 by 482
 * coordinate box that the constructor sets. The constructor fills a 25-entry ARGB colour table,
 * and notifyChanged reads it by index 0 to 24, each entry exactly once, in drawing order. Each
 * shape is built as a Path from moveTo, lineTo, cubicTo and closePath calls with hard-coded
 * coordinates, given a fill type, then drawn at once, so later shapes paint over earlier ones.
 * Paints and paths come from base-class obtain calls keyed by the Looper in the call arguments,
 * and releasePools is called with that same Looper after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Declares no fields of its own: it sets the inherited size and colour fields in the constructor
 * and reads the colour table back while drawing.
 */
public final class BookIcon extends SvgElement {

    /**
     * Sets only inherited fields. The width of 360 and height of 482 contain everything drawn: the
     * farthest point right is x 351.2 on path17, or 352.7 with half of its 3-unit stroke, and the
     * lowest is y 472.9 on path2's outer edge.
     */
    public BookIcon() {
        type = 0;
        revision = 0;
        width = 360;
        height = 482;
        // ARGB ints. Entry i is used by the i-th setColor call in notifyChanged, so inserting,
        // removing or reordering an entry shifts the colour of every later shape. Entry 12 has
        // alpha 0xCC, about 80% opacity, and every other entry is fully opaque.
        colors = new int[]{0xFFFFFFFF, 0xFFE0E0E0, 0xFFEBEBEB, 0xFFE0E0E0, 0xFFBBBBBB, 0xFFEBEBEB, 0xFFEBEBEB, 0xFFEBEBEB, 0xFFEBEBEB, 0xFFEBEBEB, 0xFFEBEBEB, 0xFFEBEBEB, 0xCC3A3838, 0xFFBBBBBB, 0xFFFFFFFF, 0xFFFFD400, 0xFFFFFFFF, 0xFF262626, 0xFFFFD400, 0xFF000000, 0xFF000000, 0xFF000000, 0xFF262626, 0xFFFFD400, 0xFF000000};
    }

    /**
     * Expects params[0] to be a Canvas and params[1] a Looper. With fewer than two arguments the
     * array read throws ArrayIndexOutOfBoundsException, and with other types the casts throw
     * ClassCastException, before anything is drawn. Any further arguments are ignored.
     */
    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        // defaultFillPaint and defaultStrokePaint are never drawn with directly. They only serve
        // as templates: paint1, paint3, paint5 and paint7 are obtained from the fill one, and
        // paint2, paint4 and paint8 from the stroke one.
        Paint defaultFillPaint = obtainPaint(looper);
        setDefaultFlags(defaultFillPaint);
        setStyle(defaultFillPaint, Paint.Style.FILL);

        Paint defaultStrokePaint = obtainPaint(looper);
        setDefaultFlags(defaultStrokePaint);
        setStyle(defaultStrokePaint, Paint.Style.STROKE);

        // paint1 fills path1 through path17, with setColor called before each of those shapes to
        // pick its table entry.
        Paint paint1 = obtainPaintCopy(looper, defaultFillPaint);
        setColor(paint1, colors[0]); // #FFFFFFFF

        // Rounded rectangle from (38.4, 11.9) to (313.6, 470.9) with corner radius 14. Each corner
        // is a single cubicTo whose control points lie on the rectangle's edges; for example, the
        // bottom-left corner runs from (52.4, 470.9) to (38.4, 456.9). A single contour that does
        // not cross itself fills the same area under EVEN_ODD as under WINDING.
        Path path1 = obtainPath(looper);
        moveTo(path1, 52.4f, 470.9f);
        cubicTo(path1, 44.7f, 470.9f, 38.4f, 464.6f, 38.4f, 456.9f);
        lineTo(path1, 38.4f, 25.9f);
        cubicTo(path1, 38.4f, 18.2f, 44.7f, 11.9f, 52.4f, 11.9f);
        lineTo(path1, 299.6f, 11.9f);
        cubicTo(path1, 307.3f, 11.9f, 313.6f, 18.2f, 313.6f, 25.9f);
        lineTo(path1, 313.6f, 456.9f);
        cubicTo(path1, 313.6f, 464.6f, 307.3f, 470.9f, 299.6f, 470.9f);
        lineTo(path1, 52.4f, 470.9f);
        closePath(path1);
        setFillType(path1, Path.FillType.EVEN_ODD);
        // Drawn first, so it is the bottom layer. Every later shape in this method paints over
        // whatever part of it overlaps.
        drawPath(canvas, path1, paint1);

        setColor(paint1, colors[1]); // #FFE0E0E0

        // Two contours make a ring. The inner rounded rectangle (40.4 to 311.6 across, radius 12)
        // is traced clockwise on screen, and the outer one (36.4 to 315.6 across, radius 16)
        // anticlockwise. The result is a band 4 units wide, centred on path1's edge at 38.4, with
        // 2 units outside that edge and 2 inside.
        Path path2 = obtainPath(looper);
        moveTo(path2, 299.6f, 13.9f);
        cubicTo(path2, 306.2f, 13.9f, 311.6f, 19.3f, 311.6f, 25.9f);
        lineTo(path2, 311.6f, 456.9f);
        cubicTo(path2, 311.6f, 463.5f, 306.2f, 468.9f, 299.6f, 468.9f);
        lineTo(path2, 52.4f, 468.9f);
        cubicTo(path2, 45.8f, 468.9f, 40.4f, 463.5f, 40.4f, 456.9f);
        lineTo(path2, 40.4f, 25.9f);
        cubicTo(path2, 40.4f, 19.3f, 45.8f, 13.9f, 52.4f, 13.9f);
        lineTo(path2, 299.6f, 13.9f);
        moveTo(path2, 299.6f, 9.9f);
        lineTo(path2, 52.4f, 9.9f);
        cubicTo(path2, 43.6f, 9.9f, 36.4f, 17.1f, 36.4f, 25.9f);
        lineTo(path2, 36.4f, 456.9f);
        cubicTo(path2, 36.4f, 465.7f, 43.6f, 472.9f, 52.4f, 472.9f);
        lineTo(path2, 299.6f, 472.9f);
        cubicTo(path2, 308.4f, 472.9f, 315.6f, 465.7f, 315.6f, 456.9f);
        lineTo(path2, 315.6f, 25.9f);
        cubicTo(path2, 315.6f, 17.0f, 308.4f, 9.9f, 299.6f, 9.9f);
        lineTo(path2, 299.6f, 9.9f);
        closePath(path2);
        // With the two contours traced in opposite directions, the area inside the inner one sums
        // to zero under WINDING and stays empty. The contours are nested and do not cross, so
        // EVEN_ODD would give the same ring. Tracing both the same way under WINDING would instead
        // fill the whole rectangle.
        setFillType(path2, Path.FillType.WINDING);
        drawPath(canvas, path2, paint1);

        setColor(paint1, colors[2]); // #FFEBEBEB

        // Circle of radius 24.5 centred at (176, 427.3), built from four arcs through (151.5,
        // 427.3), (176, 402.8) and (200.5, 427.3). It sits below the inner panel, whose lowest
        // edge is at y 388.3.
        Path path3 = obtainPath(looper);
        moveTo(path3, 176.0f, 451.8f);
        cubicTo(path3, 162.5f, 451.8f, 151.5f, 440.8f, 151.5f, 427.3f);
        cubicTo(path3, 151.5f, 413.8f, 162.5f, 402.8f, 176.0f, 402.8f);
        cubicTo(path3, 189.5f, 402.8f, 200.5f, 413.8f, 200.5f, 427.3f);
        cubicTo(path3, 200.5f, 440.8f, 189.5f, 451.8f, 176.0f, 451.8f);
        closePath(path3);
        setFillType(path3, Path.FillType.EVEN_ODD);
        drawPath(canvas, path3, paint1);

        setColor(paint1, colors[3]); // #FFE0E0E0

        // Ring around that circle, using the same opposite-direction rule as path2. The inner
        // radius of 23 is traced clockwise and the outer radius of 26 anticlockwise, so the 3-unit
        // band covers the circle's edge at 24.5 by 1.5 on each side.
        Path path4 = obtainPath(looper);
        moveTo(path4, 176.0f, 404.3f);
        cubicTo(path4, 188.7f, 404.3f, 199.0f, 414.6f, 199.0f, 427.3f);
        cubicTo(path4, 199.0f, 440.0f, 188.7f, 450.3f, 176.0f, 450.3f);
        cubicTo(path4, 163.3f, 450.3f, 153.0f, 440.0f, 153.0f, 427.3f);
        cubicTo(path4, 153.0f, 414.6f, 163.3f, 404.3f, 176.0f, 404.3f);
        moveTo(path4, 176.0f, 401.3f);
        cubicTo(path4, 161.6f, 401.3f, 150.0f, 412.9f, 150.0f, 427.3f);
        cubicTo(path4, 150.0f, 441.7f, 161.6f, 453.3f, 176.0f, 453.3f);
        cubicTo(path4, 190.4f, 453.3f, 202.0f, 441.7f, 202.0f, 427.3f);
        cubicTo(path4, 202.0f, 412.9f, 190.3f, 401.3f, 176.0f, 401.3f);
        lineTo(path4, 176.0f, 401.3f);
        closePath(path4);
        setFillType(path4, Path.FillType.WINDING);
        drawPath(canvas, path4, paint1);

        setColor(paint1, colors[4]); // #FFBBBBBB

        // Panel background: a rounded rectangle from 57.1 to 294.9 across and 47.1 to 388.3 down,
        // radius 10. The tiles drawn next leave 9.1-unit gaps where this colour shows through, for
        // example 170.8 to 179.9 across and 234.9 to 244.0 down.
        Path path5 = obtainPath(looper);
        moveTo(path5, 67.1f, 47.1f);
        lineTo(path5, 284.9f, 47.1f);
        cubicTo(path5, 290.4f, 47.1f, 294.9f, 51.6f, 294.9f, 57.1f);
        lineTo(path5, 294.9f, 378.3f);
        cubicTo(path5, 294.9f, 383.8f, 290.4f, 388.3f, 284.9f, 388.3f);
        lineTo(path5, 67.1f, 388.3f);
        cubicTo(path5, 61.6f, 388.3f, 57.1f, 383.8f, 57.1f, 378.3f);
        lineTo(path5, 57.1f, 57.1f);
        cubicTo(path5, 57.1f, 51.5f, 61.5f, 47.1f, 67.1f, 47.1f);
        closePath(path5);
        setFillType(path5, Path.FillType.EVEN_ODD);
        drawPath(canvas, path5, paint1);

        setColor(paint1, colors[5]); // #FFEBEBEB

        // First of four plain rectangles in a two-by-two grid, each 78 tall. The left column spans
        // 62.9 to 170.8 and the right column 179.9 to 289.1, with rows at 156.9 to 234.9 and 244.0
        // to 322.0. Each rectangle uses its own table entry, so they can be recoloured one at a
        // time.
        Path path6 = obtainPath(looper);
        moveTo(path6, 62.9f, 244.0f);
        lineTo(path6, 170.8f, 244.0f);
        lineTo(path6, 170.8f, 322.0f);
        lineTo(path6, 62.9f, 322.0f);
        lineTo(path6, 62.9f, 244.0f);
        closePath(path6);
        setFillType(path6, Path.FillType.EVEN_ODD);
        drawPath(canvas, path6, paint1);

        setColor(paint1, colors[6]); // #FFEBEBEB

        Path path7 = obtainPath(looper);
        moveTo(path7, 179.9f, 244.0f);
        lineTo(path7, 289.1f, 244.0f);
        lineTo(path7, 289.1f, 322.0f);
        lineTo(path7, 179.9f, 322.0f);
        lineTo(path7, 179.9f, 244.0f);
        closePath(path7);
        setFillType(path7, Path.FillType.EVEN_ODD);
        drawPath(canvas, path7, paint1);

        setColor(paint1, colors[7]); // #FFEBEBEB

        Path path8 = obtainPath(looper);
        moveTo(path8, 62.9f, 156.9f);
        lineTo(path8, 170.8f, 156.9f);
        lineTo(path8, 170.8f, 234.9f);
        lineTo(path8, 62.9f, 234.9f);
        lineTo(path8, 62.9f, 156.9f);
        closePath(path8);
        setFillType(path8, Path.FillType.EVEN_ODD);
        drawPath(canvas, path8, paint1);

        setColor(paint1, colors[8]); // #FFEBEBEB

        Path path9 = obtainPath(looper);
        moveTo(path9, 179.9f, 156.9f);
        lineTo(path9, 289.1f, 156.9f);
        lineTo(path9, 289.1f, 234.9f);
        lineTo(path9, 179.9f, 234.9f);
        lineTo(path9, 179.9f, 156.9f);
        closePath(path9);
        setFillType(path9, Path.FillType.EVEN_ODD);
        drawPath(canvas, path9, paint1);

        setColor(paint1, colors[9]); // #FFEBEBEB

        // Top tile spanning both columns (62.9 to 289.1) from y 54.2 to 147.8. Only its upper
        // corners are rounded, with radius 6, and its lower edge stops 9.1 above the grid row that
        // starts at 156.9.
        Path path10 = obtainPath(looper);
        moveTo(path10, 68.9f, 54.2f);
        lineTo(path10, 283.1f, 54.2f);
        cubicTo(path10, 286.4f, 54.2f, 289.1f, 56.9f, 289.1f, 60.2f);
        lineTo(path10, 289.1f, 147.8f);
        lineTo(path10, 62.9f, 147.8f);
        lineTo(path10, 62.9f, 60.2f);
        cubicTo(path10, 62.9f, 56.9f, 65.5f, 54.2f, 68.9f, 54.2f);
        closePath(path10);
        setFillType(path10, Path.FillType.EVEN_ODD);
        drawPath(canvas, path10, paint1);

        setColor(paint1, colors[10]); // #FFEBEBEB

        // Bottom-left tile starting at y 331.1, 9.1 below the grid row that ends at 322.0. Its
        // lower-left corner curves from (62.9, 387.4) to (67.1, 388.3) so that it stays on path5's
        // radius-10 arc: with centre (67.1, 378.3), x 62.9 gives y = 378.3 + sqrt(100 - 4.2²) ≈
        // 387.4.
        Path path11 = obtainPath(looper);
        moveTo(path11, 62.9f, 331.1f);
        lineTo(path11, 62.9f, 387.4f);
        cubicTo(path11, 64.2f, 388.0f, 65.6f, 388.3f, 67.1f, 388.3f);
        lineTo(path11, 170.8f, 388.3f);
        lineTo(path11, 170.8f, 331.1f);
        lineTo(path11, 62.9f, 331.1f);
        closePath(path11);
        setFillType(path11, Path.FillType.WINDING);
        drawPath(canvas, path11, paint1);

        setColor(paint1, colors[11]); // #FFEBEBEB

        // Mirror of path11 in the right column. Its corner curve meets path5's lower-right arc
        // (centre 284.9, 378.3) at x 289.1, which is also 4.2 from the centre.
        Path path12 = obtainPath(looper);
        moveTo(path12, 179.9f, 331.1f);
        lineTo(path12, 179.9f, 388.3f);
        lineTo(path12, 284.9f, 388.3f);
        cubicTo(path12, 286.4f, 388.3f, 287.8f, 388.0f, 289.1f, 387.4f);
        lineTo(path12, 289.1f, 331.1f);
        lineTo(path12, 179.9f, 331.1f);
        closePath(path12);
        setFillType(path12, Path.FillType.WINDING);
        drawPath(canvas, path12, paint1);

        // The only translucent colour in the table. Because it is drawn after path11 and path12,
        // the band below darkens their lower parts instead of hiding them; drawing it before those
        // tiles would put the tiles on top.
        setColor(paint1, colors[12]); // #CC3A3838

        // Band across the full panel width, 57.1 to 294.9, from y 337.6 to 388.3. It has the same
        // radius-10 lower corners as path5, so it does not spill past the panel's rounded bottom.
        Path path13 = obtainPath(looper);
        moveTo(path13, 67.1f, 388.3f);
        lineTo(path13, 284.9f, 388.3f);
        cubicTo(path13, 290.4f, 388.3f, 294.9f, 383.8f, 294.9f, 378.3f);
        lineTo(path13, 294.9f, 337.6f);
        lineTo(path13, 57.1f, 337.6f);
        lineTo(path13, 57.1f, 378.3f);
        cubicTo(path13, 57.1f, 383.8f, 61.5f, 388.3f, 67.1f, 388.3f);
        closePath(path13);
        setFillType(path13, Path.FillType.WINDING);
        drawPath(canvas, path13, paint1);

        setColor(paint1, colors[13]); // #FFBBBBBB

        // One path with three separate contours, filled under EVEN_ODD. The first is a circle of
        // radius 11.7 centred at (254, 80.2). The other two are peaked shapes whose bases sit at
        // about y 148.8, one unit below the top tile's lower edge at 147.8, inside the 9.1 gap.
        // The left peak's apex curve reaches about (148, 88.1), between x 131.4 and 164.5; the
        // right peak spans x 198.1 to 273.0.
        Path path14 = obtainPath(looper);
        moveTo(path14, 254.0f, 91.9f);
        cubicTo(path14, 247.5f, 91.9f, 242.3f, 86.7f, 242.3f, 80.2f);
        cubicTo(path14, 242.3f, 73.7f, 247.5f, 68.5f, 254.0f, 68.5f);
        cubicTo(path14, 260.5f, 68.5f, 265.7f, 73.7f, 265.7f, 80.2f);
        cubicTo(path14, 265.7f, 86.6f, 260.4f, 91.9f, 254.0f, 91.9f);
        closePath(path14);
        moveTo(path14, 226.3f, 148.8f);
        cubicTo(path14, 225.3f, 146.9f, 224.0f, 145.2f, 222.4f, 143.6f);
        lineTo(path14, 198.1f, 119.3f);
        lineTo(path14, 206.7f, 110.7f);
        cubicTo(path14, 214.5f, 102.9f, 227.2f, 102.9f, 235.0f, 110.7f);
        lineTo(path14, 273.0f, 148.7f);
        lineTo(path14, 226.3f, 148.7f);
        closePath(path14);
        moveTo(path14, 217.2f, 148.8f);
        lineTo(path14, 78.8f, 148.8f);
        cubicTo(path14, 79.8f, 146.9f, 81.1f, 145.2f, 82.7f, 143.6f);
        lineTo(path14, 131.4f, 94.9f);
        cubicTo(path14, 140.5f, 85.8f, 155.4f, 85.8f, 164.5f, 94.9f);
        lineTo(path14, 213.2f, 143.6f);
        cubicTo(path14, 214.9f, 145.1f, 216.1f, 146.9f, 217.2f, 148.8f);
        closePath(path14);
        setFillType(path14, Path.FillType.EVEN_ODD);
        drawPath(canvas, path14, paint1);

        setColor(paint1, colors[14]); // #FFFFFFFF

        // Thin white bar 80.6 wide and 5.2 tall (151.3 to 231.9 across, 366.2 to 371.4 down) with
        // radius-2 ends. It lies inside the translucent band and is drawn over it.
        Path path15 = obtainPath(looper);
        moveTo(path15, 153.3f, 366.2f);
        lineTo(path15, 229.9f, 366.2f);
        cubicTo(path15, 231.0f, 366.2f, 231.9f, 367.1f, 231.9f, 368.2f);
        lineTo(path15, 231.9f, 369.4f);
        cubicTo(path15, 231.9f, 370.5f, 231.0f, 371.4f, 229.9f, 371.4f);
        lineTo(path15, 153.3f, 371.4f);
        cubicTo(path15, 152.2f, 371.4f, 151.3f, 370.5f, 151.3f, 369.4f);
        lineTo(path15, 151.3f, 368.2f);
        cubicTo(path15, 151.3f, 367.1f, 152.2f, 366.2f, 153.3f, 366.2f);
        closePath(path15);
        setFillType(path15, Path.FillType.EVEN_ODD);
        drawPath(canvas, path15, paint1);

        setColor(paint1, colors[15]); // #FFFFD400

        // Rounded rectangle 70.2 by 32.2 (71.9 to 142.1 across, 349.5 to 381.7 down), radius 3.6.
        // It also lies inside the band, to the left of the white bar.
        Path path16 = obtainPath(looper);
        moveTo(path16, 75.5f, 349.5f);
        lineTo(path16, 138.5f, 349.5f);
        cubicTo(path16, 140.5f, 349.5f, 142.1f, 351.1f, 142.1f, 353.1f);
        lineTo(path16, 142.1f, 378.1f);
        cubicTo(path16, 142.1f, 380.1f, 140.5f, 381.7f, 138.5f, 381.7f);
        lineTo(path16, 75.5f, 381.7f);
        cubicTo(path16, 73.5f, 381.7f, 71.9f, 380.1f, 71.9f, 378.1f);
        lineTo(path16, 71.9f, 353.1f);
        cubicTo(path16, 72.0f, 351.1f, 73.6f, 349.5f, 75.5f, 349.5f);
        closePath(path16);
        setFillType(path16, Path.FillType.EVEN_ODD);
        drawPath(canvas, path16, paint1);

        // paint2 is a stroke paint used only for path17's outline. paint1 is switched to white in
        // the same step because path17 is filled with paint1 first.
        Paint paint2 = obtainPaintCopy(looper, defaultStrokePaint);
        setColor(paint1, colors[16]); // #FFFFFFFF
        setColor(paint2, colors[17]); // #FF262626
        // The stroke is centred on the contour, so a width of 3 reaches 1.5 beyond path17's filled
        // area on every side.
        setStrokeWidth(paint2, 3.0f);

        // Rounded rectangle from 78.2 to 351.2 across and 246.6 to 355.8 down, radius 6, with a
        // pointed tail on its lower edge: between x 101.0 and 117.2 the outline dips to y 367.5
        // instead of running straight. It extends past path1's right edge at 313.6 and the ring at
        // 315.6, so it overlaps the outer frame.
        Path path17 = obtainPath(looper);
        moveTo(path17, 345.2f, 246.6f);
        lineTo(path17, 84.2f, 246.6f);
        cubicTo(path17, 80.9f, 246.6f, 78.2f, 249.3f, 78.2f, 252.6f);
        lineTo(path17, 78.2f, 349.8f);
        cubicTo(path17, 78.2f, 353.1f, 80.9f, 355.8f, 84.2f, 355.8f);
        lineTo(path17, 101.0f, 355.8f);
        cubicTo(path17, 103.8f, 361.8f, 107.1f, 367.5f, 109.4f, 367.5f);
        cubicTo(path17, 111.7f, 367.5f, 114.7f, 361.8f, 117.2f, 355.8f);
        lineTo(path17, 345.2f, 355.8f);
        cubicTo(path17, 348.5f, 355.8f, 351.2f, 353.1f, 351.2f, 349.8f);
        lineTo(path17, 351.2f, 252.6f);
        cubicTo(path17, 351.2f, 249.3f, 348.5f, 246.6f, 345.2f, 246.6f);
        closePath(path17);
        setFillType(path17, Path.FillType.EVEN_ODD);
        // The fill comes before the stroke so the dark outline lies on top of the white fill; in
        // the other order, the fill would cover the inner half of the stroke.
        drawPath(canvas, path17, paint1);
        drawPath(canvas, path17, paint2);

        Paint paint3 = obtainPaintCopy(looper, defaultFillPaint);
        setColor(paint3, colors[18]); // #FFFFD400

        // Rounded rectangle from 95.3 to 334.0 across and 264.8 to 335.0 down, radius 6, nested
        // inside path17. Its margins are 17.1 left, 17.2 right, 18.2 top and 20.8 bottom, so a
        // white border of path17 stays visible around it.
        Path path18 = obtainPath(looper);
        moveTo(path18, 101.3f, 264.8f);
        lineTo(path18, 328.0f, 264.8f);
        cubicTo(path18, 331.3f, 264.8f, 334.0f, 267.5f, 334.0f, 270.8f);
        lineTo(path18, 334.0f, 329.0f);
        cubicTo(path18, 334.0f, 332.3f, 331.3f, 335.0f, 328.0f, 335.0f);
        lineTo(path18, 101.3f, 335.0f);
        cubicTo(path18, 98.0f, 335.0f, 95.3f, 332.3f, 95.3f, 329.0f);
        lineTo(path18, 95.3f, 270.8f);
        cubicTo(path18, 95.3f, 267.5f, 98.0f, 264.8f, 101.3f, 264.8f);
        closePath(path18);
        setFillType(path18, Path.FillType.EVEN_ODD);
        drawPath(canvas, path18, paint3);

        // paint4 strokes two open lines with round caps, so each end extends a half-disc of radius
        // 2 past its endpoint. No fill type is set on these paths because they are only stroked.
        Paint paint4 = obtainPaintCopy(looper, defaultStrokePaint);
        setColor(paint4, colors[19]); // #FF000000
        setStrokeWidth(paint4, 4.0f);
        setStrokeCap(paint4, Paint.Cap.ROUND);
        setStrokeJoin(paint4, Paint.Join.ROUND);

        // Horizontal stroke from 121.1 to 144.4 at y 299.9, with its midpoint at x 132.75. The
        // vertical stroke at x 132.8 has its midpoint at (311.6 + 288.2) / 2 = 299.9, so the two
        // strokes cross at their centres.
        Path path19 = obtainPath(looper);
        moveTo(path19, 121.1f, 299.9f);
        lineTo(path19, 144.4f, 299.9f);
        drawPath(canvas, path19, paint4);

        // Colour, width, cap and join are set again to the same values, so the second stroke is
        // drawn exactly like the first.
        setColor(paint4, colors[20]); // #FF000000
        setStrokeWidth(paint4, 4.0f);
        setStrokeCap(paint4, Paint.Cap.ROUND);
        setStrokeJoin(paint4, Paint.Join.ROUND);

        Path path20 = obtainPath(looper);
        moveTo(path20, 132.8f, 311.6f);
        lineTo(path20, 132.8f, 288.2f);
        drawPath(canvas, path20, paint4);

        // paint5 takes the fill template and black. paint6 is obtained as a copy of paint5, and it
        // is the paint actually used to draw path21 through path25.
        Paint paint5 = obtainPaintCopy(looper, defaultFillPaint);
        setColor(paint5, colors[21]); // #FF000000

        Paint paint6 = obtainPaintCopy(looper, paint5);

        // path21 through path25 are black outlines laid out left to right between x 159.1 and
        // 306.9 and y 285.6 and 314.1. All of them sit within path18 and to the right of the
        // crossed strokes. Each path holds several closed contours, each starting with moveTo
        // after the previous closePath, filled under WINDING.
        Path path21 = obtainPath(looper);
        moveTo(path21, 170.2f, 285.9f);
        lineTo(path21, 172.4f, 285.9f);
        lineTo(path21, 172.4f, 289.5f);
        cubicTo(path21, 172.4f, 290.9f, 172.3f, 292.2f, 172.2f, 293.4f);
        lineTo(path21, 184.7f, 293.4f);
        cubicTo(path21, 184.7f, 302.1f, 184.3f, 307.6f, 183.5f, 310.0f);
        cubicTo(path21, 182.7f, 312.4f, 181.3f, 313.6f, 179.2f, 313.6f);
        cubicTo(path21, 178.1f, 313.6f, 176.8f, 313.6f, 175.4f, 313.5f);
        lineTo(path21, 174.8f, 311.4f);
        cubicTo(path21, 176.4f, 311.5f, 177.8f, 311.6f, 179.0f, 311.6f);
        cubicTo(path21, 180.7f, 311.5f, 181.7f, 309.8f, 181.9f, 306.5f);
        cubicTo(path21, 182.1f, 303.2f, 182.3f, 299.6f, 182.3f, 295.7f);
        lineTo(path21, 171.8f, 295.7f);
        cubicTo(path21, 171.3f, 299.5f, 170.5f, 302.7f, 169.2f, 305.3f);
        cubicTo(path21, 167.4f, 308.9f, 164.4f, 311.8f, 160.3f, 313.8f);
        lineTo(path21, 159.1f, 311.9f);
        cubicTo(path21, 163.2f, 309.8f, 166.1f, 307.1f, 167.6f, 303.7f);
        cubicTo(path21, 168.6f, 301.5f, 169.2f, 298.8f, 169.6f, 295.8f);
        lineTo(path21, 160.1f, 295.8f);
        lineTo(path21, 160.1f, 293.7f);
        lineTo(path21, 169.8f, 293.7f);
        cubicTo(path21, 169.9f, 292.4f, 170.0f, 291.1f, 170.0f, 289.8f);
        lineTo(path21, 170.0f, 285.9f);
        closePath(path21);
        moveTo(path21, 163.3f, 286.7f);
        cubicTo(path21, 165.1f, 288.5f, 166.4f, 290.1f, 167.4f, 291.5f);
        lineTo(path21, 165.7f, 292.7f);
        cubicTo(path21, 164.7f, 291.2f, 163.3f, 289.6f, 161.6f, 287.9f);
        lineTo(path21, 163.3f, 286.7f);
        closePath(path21);
        moveTo(path21, 174.0f, 299.5f);
        cubicTo(path21, 176.1f, 301.8f, 177.8f, 303.9f, 179.0f, 305.8f);
        lineTo(path21, 177.1f, 307.1f);
        cubicTo(path21, 175.8f, 305.0f, 174.2f, 302.8f, 172.2f, 300.6f);
        lineTo(path21, 174.0f, 299.5f);
        closePath(path21);
        setFillType(path21, Path.FillType.WINDING);
        drawPath(canvas, path21, paint6);

        Path path22 = obtainPath(looper);
        moveTo(path22, 195.1f, 302.9f);
        cubicTo(path22, 193.9f, 306.8f, 192.6f, 310.3f, 191.3f, 313.4f);
        lineTo(path22, 189.3f, 312.5f);
        cubicTo(path22, 190.8f, 309.2f, 192.1f, 305.7f, 193.2f, 302.1f);
        lineTo(path22, 195.1f, 302.9f);
        closePath(path22);
        moveTo(path22, 190.9f, 294.0f);
        cubicTo(path22, 192.7f, 295.5f, 194.2f, 296.9f, 195.4f, 298.2f);
        lineTo(path22, 193.9f, 299.7f);
        cubicTo(path22, 192.7f, 298.3f, 191.2f, 296.8f, 189.5f, 295.4f);
        lineTo(path22, 190.9f, 294.0f);
        closePath(path22);
        moveTo(path22, 191.1f, 286.4f);
        cubicTo(path22, 192.8f, 287.7f, 194.2f, 289.1f, 195.4f, 290.4f);
        lineTo(path22, 193.8f, 292.0f);
        cubicTo(path22, 192.8f, 290.7f, 191.4f, 289.4f, 189.5f, 287.9f);
        lineTo(path22, 191.1f, 286.4f);
        closePath(path22);
        moveTo(path22, 198.1f, 292.8f);
        lineTo(path22, 195.7f, 292.8f);
        lineTo(path22, 195.7f, 290.7f);
        lineTo(path22, 200.0f, 290.7f);
        cubicTo(path22, 199.7f, 289.2f, 199.2f, 287.7f, 198.7f, 286.1f);
        lineTo(path22, 200.9f, 285.7f);
        cubicTo(path22, 201.4f, 287.2f, 201.8f, 288.8f, 202.2f, 290.7f);
        lineTo(path22, 205.7f, 290.7f);
        lineTo(path22, 205.7f, 292.8f);
        lineTo(path22, 200.3f, 292.8f);
        lineTo(path22, 200.3f, 294.9f);
        cubicTo(path22, 200.3f, 295.4f, 200.3f, 296.2f, 200.2f, 297.3f);
        lineTo(path22, 205.1f, 297.3f);
        cubicTo(path22, 205.1f, 304.3f, 205.0f, 308.7f, 204.7f, 310.4f);
        cubicTo(path22, 204.5f, 312.3f, 203.6f, 313.3f, 201.9f, 313.3f);
        lineTo(path22, 199.7f, 313.2f);
        lineTo(path22, 199.2f, 311.3f);
        cubicTo(path22, 200.5f, 311.3f, 201.3f, 311.4f, 201.7f, 311.4f);
        cubicTo(path22, 202.3f, 311.4f, 202.7f, 310.8f, 202.8f, 309.6f);
        cubicTo(path22, 203.0f, 308.5f, 203.1f, 305.1f, 203.2f, 299.4f);
        lineTo(path22, 200.2f, 299.4f);
        cubicTo(path22, 199.7f, 305.8f, 198.4f, 310.5f, 196.1f, 313.7f);
        lineTo(path22, 194.5f, 312.3f);
        cubicTo(path22, 196.9f, 308.7f, 198.2f, 302.9f, 198.2f, 294.9f);
        lineTo(path22, 198.2f, 292.8f);
        closePath(path22);
        moveTo(path22, 208.9f, 292.3f);
        cubicTo(path22, 208.1f, 294.2f, 207.1f, 295.9f, 206.0f, 297.2f);
        lineTo(path22, 204.6f, 295.5f);
        cubicTo(path22, 206.5f, 293.1f, 207.8f, 289.8f, 208.4f, 285.6f);
        lineTo(path22, 210.6f, 286.0f);
        cubicTo(path22, 210.4f, 287.3f, 210.0f, 288.7f, 209.6f, 290.0f);
        lineTo(path22, 217.1f, 290.0f);
        lineTo(path22, 217.1f, 292.2f);
        lineTo(path22, 208.9f, 292.2f);
        closePath(path22);
        moveTo(path22, 208.0f, 295.5f);
        lineTo(path22, 216.2f, 295.5f);
        lineTo(path22, 216.2f, 297.5f);
        cubicTo(path22, 215.3f, 298.7f, 214.2f, 300.0f, 213.0f, 301.1f);
        lineTo(path22, 213.0f, 303.0f);
        lineTo(path22, 217.2f, 303.0f);
        lineTo(path22, 217.2f, 305.0f);
        lineTo(path22, 213.0f, 305.0f);
        lineTo(path22, 213.0f, 310.4f);
        cubicTo(path22, 213.0f, 312.3f, 212.2f, 313.3f, 210.7f, 313.3f);
        lineTo(path22, 208.0f, 313.3f);
        lineTo(path22, 207.5f, 311.3f);
        cubicTo(path22, 208.5f, 311.3f, 209.3f, 311.4f, 210.0f, 311.4f);
        cubicTo(path22, 210.6f, 311.4f, 210.9f, 310.8f, 210.9f, 309.7f);
        lineTo(path22, 210.9f, 305.0f);
        lineTo(path22, 206.2f, 305.0f);
        lineTo(path22, 206.2f, 303.0f);
        lineTo(path22, 210.9f, 303.0f);
        lineTo(path22, 210.9f, 300.8f);
        cubicTo(path22, 212.1f, 299.4f, 213.1f, 298.3f, 213.7f, 297.5f);
        lineTo(path22, 208.0f, 297.5f);
        lineTo(path22, 208.0f, 295.5f);
        closePath(path22);
        setFillType(path22, Path.FillType.WINDING);
        drawPath(canvas, path22, paint6);

        Path path23 = obtainPath(looper);
        moveTo(path23, 222.4f, 293.9f);
        cubicTo(path23, 224.2f, 295.8f, 225.8f, 297.7f, 227.3f, 299.5f);
        cubicTo(path23, 228.3f, 296.9f, 228.9f, 294.0f, 229.2f, 291.0f);
        lineTo(path23, 221.0f, 291.0f);
        lineTo(path23, 221.0f, 288.8f);
        lineTo(path23, 231.2f, 288.8f);
        lineTo(path23, 231.2f, 290.8f);
        cubicTo(path23, 230.9f, 294.8f, 230.1f, 298.3f, 228.8f, 301.5f);
        cubicTo(path23, 230.2f, 303.3f, 231.4f, 305.1f, 232.4f, 306.8f);
        lineTo(path23, 230.8f, 308.4f);
        cubicTo(path23, 229.8f, 306.8f, 228.8f, 305.2f, 227.7f, 303.8f);
        cubicTo(path23, 226.0f, 306.9f, 223.8f, 309.6f, 221.0f, 311.9f);
        lineTo(path23, 219.6f, 310.2f);
        cubicTo(path23, 222.4f, 307.8f, 224.6f, 305.0f, 226.2f, 301.8f);
        cubicTo(path23, 224.4f, 299.5f, 222.6f, 297.4f, 220.8f, 295.4f);
        lineTo(path23, 222.4f, 293.9f);
        closePath(path23);
        moveTo(path23, 246.3f, 293.1f);
        lineTo(path23, 246.6f, 295.2f);
        lineTo(path23, 238.4f, 296.5f);
        cubicTo(path23, 238.5f, 297.8f, 238.7f, 299.1f, 238.9f, 300.5f);
        cubicTo(path23, 239.1f, 301.8f, 239.4f, 303.0f, 239.8f, 304.4f);
        cubicTo(path23, 241.4f, 302.5f, 242.9f, 300.3f, 244.2f, 297.7f);
        lineTo(path23, 246.0f, 298.9f);
        cubicTo(path23, 244.3f, 302.0f, 242.5f, 304.6f, 240.6f, 306.7f);
        cubicTo(path23, 240.8f, 307.4f, 241.1f, 307.9f, 241.3f, 308.3f);
        cubicTo(path23, 242.3f, 310.1f, 243.1f, 311.0f, 243.9f, 311.0f);
        cubicTo(path23, 244.4f, 310.9f, 244.9f, 309.1f, 245.4f, 305.6f);
        lineTo(path23, 247.3f, 306.8f);
        cubicTo(path23, 246.9f, 308.6f, 246.4f, 310.1f, 246.0f, 311.2f);
        cubicTo(path23, 245.4f, 312.7f, 244.7f, 313.4f, 244.0f, 313.4f);
        cubicTo(path23, 242.8f, 313.4f, 241.5f, 312.4f, 240.3f, 310.5f);
        cubicTo(path23, 239.8f, 309.7f, 239.4f, 308.9f, 239.1f, 308.1f);
        cubicTo(path23, 237.1f, 309.9f, 235.0f, 311.3f, 232.7f, 312.1f);
        lineTo(path23, 231.4f, 310.3f);
        cubicTo(path23, 234.0f, 309.3f, 236.3f, 307.8f, 238.3f, 305.9f);
        cubicTo(path23, 237.9f, 304.7f, 237.5f, 303.3f, 237.2f, 301.9f);
        cubicTo(path23, 236.9f, 300.5f, 236.6f, 298.8f, 236.3f, 296.7f);
        lineTo(path23, 232.4f, 297.3f);
        lineTo(path23, 232.1f, 295.2f);
        lineTo(path23, 236.1f, 294.5f);
        cubicTo(path23, 235.9f, 291.8f, 235.8f, 288.9f, 235.8f, 285.7f);
        lineTo(path23, 238.0f, 285.7f);
        cubicTo(path23, 238.0f, 288.8f, 238.1f, 291.6f, 238.3f, 294.1f);
        lineTo(path23, 246.3f, 293.1f);
        closePath(path23);
        moveTo(path23, 241.8f, 286.8f);
        cubicTo(path23, 243.3f, 288.4f, 244.4f, 289.7f, 245.1f, 290.8f);
        lineTo(path23, 243.3f, 292.0f);
        cubicTo(path23, 242.5f, 290.7f, 241.4f, 289.4f, 240.1f, 287.9f);
        lineTo(path23, 241.8f, 286.8f);
        closePath(path23);
        setFillType(path23, Path.FillType.WINDING);
        drawPath(canvas, path23, paint6);

        Path path24 = obtainPath(looper);
        moveTo(path24, 253.9f, 296.8f);
        cubicTo(path24, 252.8f, 298.2f, 251.7f, 299.5f, 250.6f, 300.7f);
        lineTo(path24, 249.9f, 298.4f);
        cubicTo(path24, 253.1f, 294.8f, 255.5f, 290.6f, 257.0f, 285.9f);
        lineTo(path24, 259.1f, 286.9f);
        cubicTo(path24, 258.3f, 289.3f, 257.3f, 291.6f, 256.1f, 293.6f);
        lineTo(path24, 256.1f, 313.9f);
        lineTo(path24, 253.9f, 313.9f);
        lineTo(path24, 253.9f, 296.8f);
        closePath(path24);
        moveTo(path24, 259.5f, 289.8f);
        lineTo(path24, 265.4f, 289.8f);
        lineTo(path24, 266.3f, 285.9f);
        lineTo(path24, 268.4f, 286.1f);
        lineTo(path24, 267.5f, 289.8f);
        lineTo(path24, 276.7f, 289.8f);
        lineTo(path24, 276.7f, 291.9f);
        lineTo(path24, 267.0f, 291.9f);
        cubicTo(path24, 266.6f, 293.4f, 266.2f, 294.6f, 266.0f, 295.4f);
        lineTo(path24, 278.0f, 295.4f);
        lineTo(path24, 278.0f, 297.5f);
        lineTo(path24, 265.3f, 297.5f);
        cubicTo(path24, 265.0f, 298.5f, 264.5f, 299.8f, 263.8f, 301.4f);
        lineTo(path24, 276.3f, 301.4f);
        lineTo(path24, 276.3f, 303.3f);
        cubicTo(path24, 275.0f, 305.4f, 273.0f, 307.6f, 270.2f, 309.7f);
        cubicTo(path24, 271.6f, 310.4f, 273.0f, 311.3f, 274.3f, 312.2f);
        lineTo(path24, 273.1f, 314.1f);
        cubicTo(path24, 269.4f, 311.6f, 265.6f, 309.6f, 261.7f, 308.1f);
        lineTo(path24, 262.9f, 306.4f);
        cubicTo(path24, 264.8f, 307.1f, 266.6f, 307.9f, 268.4f, 308.8f);
        cubicTo(path24, 270.8f, 307.2f, 272.6f, 305.5f, 274.1f, 303.6f);
        lineTo(path24, 261.1f, 303.6f);
        cubicTo(path24, 261.9f, 301.6f, 262.7f, 299.7f, 263.3f, 297.7f);
        lineTo(path24, 258.2f, 297.7f);
        lineTo(path24, 258.2f, 295.6f);
        lineTo(path24, 263.9f, 295.6f);
        cubicTo(path24, 264.2f, 294.5f, 264.6f, 293.3f, 264.9f, 292.1f);
        lineTo(path24, 259.5f, 292.1f);
        lineTo(path24, 259.5f, 289.8f);
        closePath(path24);
        setFillType(path24, Path.FillType.WINDING);
        drawPath(canvas, path24, paint6);

        // The first two contours are an outer rectangle (282.1 to 306.9 across, 287.2 to 313.7
        // down) traced clockwise on screen and an inner rectangle (284.2 to 304.8 across, 289.2 to
        // 310.6 down) traced anticlockwise. WINDING therefore leaves a hollow frame about 2 units
        // thick. The outer contour steps up to 312.5 between x 284.2 and 304.8, giving the frame
        // short legs that reach 313.7 at both sides.
        Path path25 = obtainPath(looper);
        moveTo(path25, 306.9f, 287.2f);
        lineTo(path25, 306.9f, 313.7f);
        lineTo(path25, 304.8f, 313.7f);
        lineTo(path25, 304.8f, 312.5f);
        lineTo(path25, 284.2f, 312.5f);
        lineTo(path25, 284.2f, 313.7f);
        lineTo(path25, 282.1f, 313.7f);
        lineTo(path25, 282.1f, 287.2f);
        lineTo(path25, 306.9f, 287.2f);
        closePath(path25);
        moveTo(path25, 284.2f, 310.6f);
        lineTo(path25, 304.8f, 310.6f);
        lineTo(path25, 304.8f, 289.2f);
        lineTo(path25, 284.2f, 289.2f);
        lineTo(path25, 284.2f, 310.6f);
        closePath(path25);
        // Inside the frame the winding count is zero (+1 from the outer contour, -1 from the
        // inner), so each later contour here is filled whichever way it is traced.
        moveTo(path25, 293.5f, 290.1f);
        cubicTo(path25, 293.2f, 290.8f, 293.0f, 291.3f, 292.7f, 291.8f);
        lineTo(path25, 300.7f, 291.8f);
        lineTo(path25, 300.7f, 293.3f);
        cubicTo(path25, 299.8f, 294.9f, 298.5f, 296.4f, 296.8f, 297.6f);
        cubicTo(path25, 298.9f, 298.6f, 301.2f, 299.4f, 303.8f, 300.0f);
        lineTo(path25, 302.6f, 301.6f);
        cubicTo(path25, 299.6f, 300.8f, 297.1f, 299.8f, 295.0f, 298.7f);
        cubicTo(path25, 292.6f, 300.0f, 289.8f, 301.0f, 286.3f, 301.7f);
        lineTo(path25, 285.3f, 299.9f);
        cubicTo(path25, 288.4f, 299.4f, 291.1f, 298.6f, 293.2f, 297.6f);
        cubicTo(path25, 292.0f, 296.8f, 291.0f, 295.9f, 290.1f, 295.0f);
        cubicTo(path25, 289.2f, 295.9f, 288.2f, 296.6f, 287.0f, 297.4f);
        lineTo(path25, 285.8f, 295.8f);
        cubicTo(path25, 288.6f, 294.2f, 290.5f, 292.2f, 291.4f, 289.9f);
        lineTo(path25, 293.5f, 290.1f);
        closePath(path25);
        moveTo(path25, 289.1f, 304.8f);
        cubicTo(path25, 293.1f, 305.6f, 297.0f, 306.6f, 300.7f, 308.1f);
        lineTo(path25, 300.0f, 309.9f);
        cubicTo(path25, 296.2f, 308.4f, 292.3f, 307.3f, 288.2f, 306.5f);
        lineTo(path25, 289.1f, 304.8f);
        closePath(path25);
        moveTo(path25, 292.2f, 300.5f);
        cubicTo(path25, 294.5f, 301.3f, 296.7f, 302.2f, 298.7f, 303.4f);
        lineTo(path25, 297.7f, 305.0f);
        cubicTo(path25, 295.7f, 303.8f, 293.5f, 302.8f, 291.2f, 302.0f);
        lineTo(path25, 292.2f, 300.5f);
        closePath(path25);
        moveTo(path25, 298.5f, 293.4f);
        lineTo(path25, 291.6f, 293.4f);
        cubicTo(path25, 291.5f, 293.5f, 291.4f, 293.6f, 291.3f, 293.8f);
        cubicTo(path25, 292.4f, 294.8f, 293.6f, 295.8f, 295.0f, 296.6f);
        cubicTo(path25, 296.6f, 295.7f, 297.7f, 294.6f, 298.5f, 293.4f);
        closePath(path25);
        setFillType(path25, Path.FillType.WINDING);
        drawPath(canvas, path25, paint6);

        // paint7 fills the two lower-right shapes, first dark and then yellow, before paint8
        // outlines the first of them.
        Paint paint7 = obtainPaintCopy(looper, defaultFillPaint);
        setColor(paint7, colors[22]); // #FF262626

        // Irregular closed outline spanning roughly x 233 to 332 and y 317 to 452. It is drawn
        // after path17 and path18, so it lies over their lower-right part, and it extends below
        // path17's bottom edge at 355.8.
        Path path26 = obtainPath(looper);
        moveTo(path26, 331.3f, 425.1f);
        cubicTo(path26, 325.7f, 402.3f, 302.0f, 370.2f, 297.7f, 364.7f);
        cubicTo(path26, 293.4f, 359.3f, 298.7f, 354.0f, 293.2f, 344.5f);
        cubicTo(path26, 290.0f, 338.9f, 281.5f, 337.9f, 274.0f, 338.2f);
        cubicTo(path26, 274.0f, 338.1f, 273.9f, 338.1f, 273.9f, 338.0f);
        cubicTo(path26, 270.2f, 333.4f, 264.1f, 333.9f, 259.6f, 335.7f);
        cubicTo(path26, 253.5f, 326.0f, 246.3f, 316.8f, 242.0f, 318.3f);
        cubicTo(path26, 235.1f, 320.6f, 244.1f, 352.1f, 248.8f, 368.0f);
        cubicTo(path26, 246.8f, 367.1f, 242.5f, 365.1f, 236.9f, 362.1f);
        cubicTo(path26, 233.2f, 368.9f, 232.7f, 374.2f, 238.5f, 380.6f);
        cubicTo(path26, 246.4f, 389.5f, 259.6f, 386.9f, 269.2f, 442.8f);
        cubicTo(path26, 269.8f, 446.2f, 270.9f, 449.2f, 272.3f, 451.7f);
        cubicTo(path26, 277.8f, 437.0f, 281.0f, 425.0f, 281.0f, 425.0f);
        lineTo(path26, 305.6f, 446.2f);
        lineTo(path26, 312.2f, 420.5f);
        cubicTo(path26, 312.2f, 420.5f, 322.6f, 424.5f, 331.8f, 435.6f);
        cubicTo(path26, 332.3f, 432.4f, 332.2f, 428.8f, 331.3f, 425.1f);
        closePath(path26);
        setFillType(path26, Path.FillType.WINDING);
        drawPath(canvas, path26, paint7);

        setColor(paint7, colors[23]); // #FFFFD400

        // Yellow overlay drawn on top of path26. Its lower edge repeats path26's points (281.0,
        // 425.0), (305.6, 446.2), (312.2, 420.5) and (331.8, 435.6) to within 0.1. Its upper edge
        // runs through copies of those points shifted up and left by about (1.6, 14.5): for
        // example, (312.1, 420.5) becomes (310.5, 406.0). It therefore colours a band about 14.5
        // tall along the lower part of path26.
        Path path27 = obtainPath(looper);
        moveTo(path27, 305.5f, 446.2f);
        lineTo(path27, 312.1f, 420.5f);
        cubicTo(path27, 312.1f, 420.5f, 322.5f, 424.5f, 331.7f, 435.6f);
        cubicTo(path27, 332.3f, 432.3f, 332.2f, 428.7f, 331.3f, 425.0f);
        cubicTo(path27, 331.0f, 423.7f, 330.6f, 422.4f, 330.2f, 421.1f);
        cubicTo(path27, 321.0f, 410.0f, 310.5f, 406.0f, 310.5f, 406.0f);
        lineTo(path27, 303.9f, 431.7f);
        lineTo(path27, 279.3f, 410.5f);
        cubicTo(path27, 279.3f, 410.5f, 275.5f, 425.0f, 269.0f, 441.8f);
        cubicTo(path27, 269.1f, 442.2f, 269.1f, 442.5f, 269.2f, 442.9f);
        cubicTo(path27, 269.8f, 446.3f, 270.9f, 449.3f, 272.3f, 451.8f);
        cubicTo(path27, 277.7f, 437.0f, 280.9f, 425.1f, 280.9f, 425.1f);
        lineTo(path27, 305.5f, 446.2f);
        closePath(path27);
        setFillType(path27, Path.FillType.WINDING);
        drawPath(canvas, path27, paint7);

        // paint8 is a 2-unit stroke with round joins and the template's cap. Unlike paint4, its
        // cap is left unset.
        Paint paint8 = obtainPaintCopy(looper, defaultStrokePaint);
        setColor(paint8, colors[24]); // #FF000000
        setStrokeWidth(paint8, 2.0f);
        setStrokeJoin(paint8, Paint.Join.ROUND);

        // Uses exactly the same coordinates as path26, so this outline traces the dark shape's
        // edge. It is drawn last so it sits over both the dark fill and the yellow band; no fill
        // type is set because it is only stroked.
        Path path28 = obtainPath(looper);
        moveTo(path28, 331.3f, 425.1f);
        cubicTo(path28, 325.7f, 402.3f, 302.0f, 370.2f, 297.7f, 364.7f);
        cubicTo(path28, 293.4f, 359.3f, 298.7f, 354.0f, 293.2f, 344.5f);
        cubicTo(path28, 290.0f, 338.9f, 281.5f, 337.9f, 274.0f, 338.2f);
        cubicTo(path28, 274.0f, 338.1f, 273.9f, 338.1f, 273.9f, 338.0f);
        cubicTo(path28, 270.2f, 333.4f, 264.1f, 333.9f, 259.6f, 335.7f);
        cubicTo(path28, 253.5f, 326.0f, 246.3f, 316.8f, 242.0f, 318.3f);
        cubicTo(path28, 235.1f, 320.6f, 244.1f, 352.1f, 248.8f, 368.0f);
        cubicTo(path28, 246.8f, 367.1f, 242.5f, 365.1f, 236.9f, 362.1f);
        cubicTo(path28, 233.2f, 368.9f, 232.7f, 374.2f, 238.5f, 380.6f);
        cubicTo(path28, 246.4f, 389.5f, 259.6f, 386.9f, 269.2f, 442.8f);
        cubicTo(path28, 269.8f, 446.2f, 270.9f, 449.2f, 272.3f, 451.7f);
        cubicTo(path28, 277.8f, 437.0f, 281.0f, 425.0f, 281.0f, 425.0f);
        lineTo(path28, 305.6f, 446.2f);
        lineTo(path28, 312.2f, 420.5f);
        cubicTo(path28, 312.2f, 420.5f, 322.6f, 424.5f, 331.8f, 435.6f);
        cubicTo(path28, 332.3f, 432.4f, 332.2f, 428.8f, 331.3f, 425.1f);
        closePath(path28);
        drawPath(canvas, path28, paint8);

        // Comes after the last drawPath, so no paint or path obtained above is used after this
        // call. Any new drawing belongs before this line.
        releasePools(looper);
    }
}
