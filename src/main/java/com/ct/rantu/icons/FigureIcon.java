/*
 * Paints a fixed vector image made of many parts onto an Android Canvas. The constructor sets a
 * 120 by 190 size and a 22-entry color table, and notifyChanged draws 22 filled shapes whose
 * coordinates all fall inside that box. notifyChanged takes the Canvas and a Looper from its
 * argument array and gets one Paint, plus one Path per shape, from base-class helpers keyed on
 * that Looper. For each shape it sets the next color, builds the outline and fills it, so later
 * shapes cover earlier ones where they overlap. releasePools is the last call, after the final
 * drawPath.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.os.Looper;

import cn.elravo.svg.SvgElement;

/**
 * The only behavior added to SvgElement is the constructor's fixed settings and the drawing
 * sequence in notifyChanged, which reads colors but writes none of the fields set here.
 */
public final class FigureIcon extends SvgElement {

    /**
     * Sets inherited fields only. Width and height match the coordinates drawn below: x runs 0 to
     * 120, which the first rounded rectangle spans exactly, and y reaches 189.5 at its lowest
     * point in path16, just inside 190.
     */
    public FigureIcon() {
        this.type = 0;
        this.width = 120;
        this.height = 190;
        this.revision = 0;
        // Entry i colors the i-th shape drawn, and indices 0 through 21 are each read once in
        // order. The array therefore needs at least 22 entries or notifyChanged throws
        // ArrayIndexOutOfBoundsException, and changing one entry recolors just that shape.
        this.colors = new int[] {-11264,-1,-14277082,-11264,-11264,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082,-14277082};
    }

    /**
     * Expects variants[0] to be a Canvas and variants[1] a Looper. Fewer than two arguments throw
     * ArrayIndexOutOfBoundsException and wrong types throw ClassCastException, both before
     * anything is drawn. The same Looper goes to every obtain call and to releasePools.
     */
    @Override
    public final void notifyChanged(Object ... variants) {
        Canvas canvas = (Canvas) variants[0];
        Looper looper = (Looper) variants[1];
        // paint is only configured here and handed to obtainPaintCopy; every color change and
        // every drawPath below goes through paint1.
        android.graphics.Paint paint = this.obtainPaint(looper);
        // setFlags replaces the whole flag set rather than adding to it, so any earlier flags on
        // paint are dropped; it and the FILL style are set before obtainPaintCopy is called.
        paint.setFlags(389);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        android.graphics.Paint paint1 = this.obtainPaintCopy(looper, paint);
        paint1.setColor(colors[0]);
        // Each shape takes its own Path from obtainPath; appending to a previous one instead would
        // draw its contours again in the new color.
        android.graphics.Path path = this.obtainPath(looper);
        // Rounded rectangle spanning x 0 to 120 and y 0.3 to 120.3 with 16-unit corners: the top
        // edge runs from x=16 to 104. The corner cubic from (104,0.3) to (120,16.3) puts its
        // control points 8.8 units along each edge, so each side meets its arc without a kink.
        // Drawn first, it lies under every later shape in the upper band.
        this.moveTo(path, 104.0F, 120.3F);
        this.lineTo(path, 16.0F, 120.3F);
        this.cubicTo(path, 7.2F, 120.3F, 0.0F, 113.1F, 0.0F, 104.3F);
        this.lineTo(path, 0.0F, 16.3F);
        this.cubicTo(path, 0.0F, 7.5F, 7.2F, 0.3F, 16.0F, 0.3F);
        this.lineTo(path, 104.0F, 0.3F);
        this.cubicTo(path, 112.8F, 0.3F, 120.0F, 7.5F, 120.0F, 16.3F);
        this.lineTo(path, 120.0F, 104.3F);
        this.cubicTo(path, 120.0F, 113.1F, 112.8F, 120.3F, 104.0F, 120.3F);
        path.close();
        // A single contour that does not cross itself fills the same under either rule; the fill
        // type only matters for the shapes with holes (path6, path7, path21).
        path.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path, paint1);
        paint1.setColor(colors[1]);
        // One closed outline in colors[1], drawn over the rectangle; its bottom edge runs along
        // y≈120.5, meeting the rectangle's lower edge. path5 later repeats these same points,
        // shifted by 0.1, as its outer edge.
        android.graphics.Path path1 = this.obtainPath(looper);
        this.moveTo(path1, 103.1F, 120.5F);
        this.cubicTo(path1, 104.8F, 115.5F, 105.4F, 110.4F, 104.8F, 104.5F);
        this.cubicTo(path1, 103.6F, 91.6F, 97.5F, 82.1F, 87.8F, 76.5F);
        this.cubicTo(path1, 96.7F, 68.0F, 101.1F, 53.4F, 95.9F, 36.1F);
        this.cubicTo(path1, 95.9F, 36.1F, 95.2F, 40.9F, 93.2F, 42.8F);
        this.cubicTo(path1, 93.2F, 42.8F, 90.9F, 45.3F, 91.9F, 39.1F);
        this.cubicTo(path1, 94.4F, 23.9F, 91.7F, 20.3F, 89.7F, 16.6F);
        this.cubicTo(path1, 89.7F, 16.6F, 91.7F, 22.1F, 81.7F, 33.0F);
        this.cubicTo(path1, 73.8F, 41.6F, 69.4F, 47.5F, 68.7F, 57.8F);
        this.cubicTo(path1, 68.5F, 61.0F, 69.4F, 67.5F, 70.4F, 70.6F);
        this.cubicTo(path1, 67.0F, 70.2F, 63.6F, 70.0F, 60.0F, 70.0F);
        this.cubicTo(path1, 56.6F, 70.0F, 53.4F, 70.2F, 50.3F, 70.7F);
        this.cubicTo(path1, 51.2F, 67.6F, 51.7F, 64.3F, 51.5F, 61.1F);
        this.cubicTo(path1, 50.8F, 50.8F, 48.1F, 44.7F, 40.1F, 36.2F);
        this.cubicTo(path1, 32.1F, 27.7F, 30.7F, 15.5F, 30.7F, 15.5F);
        this.cubicTo(path1, 28.7F, 19.1F, 25.3F, 30.7F, 28.7F, 39.2F);
        this.cubicTo(path1, 32.0F, 47.6F, 28.0F, 50.7F, 28.0F, 50.7F);
        this.cubicTo(path1, 26.0F, 48.9F, 25.3F, 44.0F, 25.3F, 44.0F);
        this.cubicTo(path1, 20.7F, 59.5F, 25.5F, 70.4F, 31.1F, 77.2F);
        this.cubicTo(path1, 22.1F, 82.9F, 16.4F, 92.2F, 15.2F, 104.6F);
        this.cubicTo(path1, 14.6F, 110.4F, 15.2F, 115.6F, 16.9F, 120.6F);
        this.lineTo(path1, 103.1F, 120.6F);
        path1.close();
        path1.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path1, paint1);
        paint1.setColor(colors[2]);
        // path2, path3 and path4 are small single-contour shapes drawn after path1, so they sit on
        // top of it wherever they overlap; moving their blocks above path1's draw would put them
        // underneath.
        android.graphics.Path path2 = this.obtainPath(looper);
        this.moveTo(path2, 79.6F, 7.5F);
        this.cubicTo(path2, 79.6F, 7.5F, 88.3F, 11.8F, 83.6F, 20.9F);
        this.cubicTo(path2, 78.9F, 30.0F, 72.9F, 31.2F, 72.2F, 37.9F);
        this.cubicTo(path2, 72.2F, 37.9F, 67.5F, 29.4F, 72.9F, 23.9F);
        this.cubicTo(path2, 78.2F, 18.5F, 82.3F, 12.4F, 79.6F, 7.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint1);
        paint1.setColor(colors[3]);
        // The last cubic ends exactly at the start point (29.1,56.4), so close() adds no visible
        // segment; path4 does the same at (78,74.4).
        android.graphics.Path path3 = this.obtainPath(looper);
        this.moveTo(path3, 29.1F, 56.4F);
        this.cubicTo(path3, 29.1F, 69.4F, 40.6F, 75.1F, 40.6F, 75.1F);
        this.cubicTo(path3, 52.1F, 54.9F, 35.6F, 39.1F, 35.6F, 39.1F);
        this.cubicTo(path3, 35.6F, 39.1F, 39.9F, 50.6F, 36.3F, 55.7F);
        this.cubicTo(path3, 33.8F, 59.1F, 29.1F, 56.4F, 29.1F, 56.4F);
        path3.close();
        path3.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path3, paint1);
        paint1.setColor(colors[4]);
        android.graphics.Path path4 = this.obtainPath(looper);
        this.moveTo(path4, 78.0F, 74.4F);
        this.cubicTo(path4, 78.0F, 74.4F, 91.0F, 70.8F, 92.4F, 49.2F);
        this.cubicTo(path4, 92.4F, 49.2F, 89.5F, 52.8F, 85.9F, 50.6F);
        this.cubicTo(path4, 82.6F, 48.6F, 85.2F, 39.1F, 85.2F, 39.1F);
        this.cubicTo(path4, 85.2F, 39.1F, 69.2F, 50.1F, 78.0F, 74.4F);
        path4.close();
        path4.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path4, paint1);
        paint1.setColor(colors[5]);
        // An outline band drawn as a fill. From (20,120.5) it traces an inner contour about 3
        // units inside path1's edge as far as (100,120.5), steps out to (103,120.5), then follows
        // path1's points back round to (16.9,120.5) and closes at (20,120.5). Only the strip
        // between the two traces is enclosed, giving a border about 3 units wide, as the bottom
        // gaps 16.9 to 20 and 100 to 103 show.
        android.graphics.Path path5 = this.obtainPath(looper);
        this.moveTo(path5, 20.0F, 120.5F);
        this.cubicTo(path5, 18.2F, 115.5F, 17.5F, 110.6F, 18.1F, 104.8F);
        this.cubicTo(path5, 19.2F, 93.7F, 24.1F, 85.1F, 32.7F, 79.7F);
        this.lineTo(path5, 35.5F, 77.9F);
        this.lineTo(path5, 33.4F, 75.4F);
        this.cubicTo(path5, 30.4F, 71.7F, 28.3F, 67.6F, 27.2F, 63.2F);
        this.cubicTo(path5, 26.4F, 60.0F, 26.2F, 56.6F, 26.5F, 53.2F);
        this.lineTo(path5, 27.9F, 54.4F);
        this.lineTo(path5, 29.8F, 53.0F);
        this.cubicTo(path5, 30.1F, 52.8F, 31.6F, 51.6F, 32.4F, 49.0F);
        this.cubicTo(path5, 33.4F, 45.9F, 33.1F, 42.3F, 31.4F, 38.1F);
        this.cubicTo(path5, 29.9F, 34.4F, 30.0F, 29.9F, 30.6F, 26.0F);
        this.cubicTo(path5, 32.1F, 29.9F, 34.5F, 34.3F, 38.1F, 38.1F);
        this.cubicTo(path5, 45.6F, 46.0F, 48.1F, 51.4F, 48.7F, 61.2F);
        this.cubicTo(path5, 48.9F, 63.9F, 48.5F, 66.8F, 47.6F, 69.8F);
        this.lineTo(path5, 46.3F, 74.1F);
        this.lineTo(path5, 50.7F, 73.5F);
        this.cubicTo(path5, 53.7F, 73.1F, 56.8F, 72.9F, 60.0F, 72.9F);
        this.cubicTo(path5, 63.5F, 72.9F, 66.8F, 73.1F, 69.9F, 73.6F);
        this.lineTo(path5, 74.4F, 74.2F);
        this.lineTo(path5, 73.1F, 69.9F);
        this.cubicTo(path5, 72.3F, 67.1F, 71.4F, 61.0F, 71.6F, 58.1F);
        this.cubicTo(path5, 72.1F, 49.0F, 75.6F, 43.8F, 83.7F, 35.0F);
        this.cubicTo(path5, 86.6F, 31.9F, 88.5F, 29.1F, 89.9F, 26.8F);
        this.cubicTo(path5, 90.1F, 29.6F, 89.9F, 33.4F, 89.0F, 38.7F);
        this.cubicTo(path5, 88.5F, 42.0F, 88.7F, 43.8F, 89.7F, 45.0F);
        this.cubicTo(path5, 90.3F, 45.8F, 91.3F, 46.2F, 92.3F, 46.2F);
        this.cubicTo(path5, 93.4F, 46.2F, 94.3F, 45.6F, 94.9F, 45.2F);
        this.cubicTo(path5, 96.3F, 56.9F, 93.2F, 67.4F, 85.8F, 74.4F);
        this.lineTo(path5, 83.0F, 77.0F);
        this.lineTo(path5, 86.3F, 78.9F);
        this.cubicTo(path5, 95.5F, 84.3F, 100.8F, 93.1F, 101.9F, 104.8F);
        this.cubicTo(path5, 102.5F, 110.5F, 101.8F, 115.5F, 100.0F, 120.5F);
        // This step joins the inner trace to the outer one. The outer half below must keep running
        // opposite to the inner half so the single loop encloses just the band between them.
        this.lineTo(path5, 103.0F, 120.5F);
        this.cubicTo(path5, 104.7F, 115.5F, 105.3F, 110.4F, 104.7F, 104.6F);
        this.cubicTo(path5, 103.5F, 91.7F, 97.4F, 82.2F, 87.7F, 76.6F);
        this.cubicTo(path5, 96.6F, 68.1F, 101.0F, 53.5F, 95.8F, 36.2F);
        this.cubicTo(path5, 95.8F, 36.2F, 95.1F, 41.0F, 93.1F, 42.9F);
        this.cubicTo(path5, 93.1F, 42.9F, 92.6F, 43.4F, 92.2F, 43.4F);
        this.cubicTo(path5, 91.7F, 43.4F, 91.2F, 42.6F, 91.8F, 39.2F);
        this.cubicTo(path5, 94.3F, 24.0F, 91.6F, 20.4F, 89.6F, 16.7F);
        this.cubicTo(path5, 89.6F, 16.7F, 91.6F, 22.2F, 81.6F, 33.1F);
        this.cubicTo(path5, 73.7F, 41.7F, 69.3F, 47.6F, 68.6F, 57.9F);
        this.cubicTo(path5, 68.4F, 61.1F, 69.3F, 67.6F, 70.3F, 70.7F);
        this.cubicTo(path5, 67.0F, 70.2F, 63.6F, 70.0F, 60.0F, 70.0F);
        this.cubicTo(path5, 56.6F, 70.0F, 53.4F, 70.2F, 50.3F, 70.7F);
        this.cubicTo(path5, 51.2F, 67.6F, 51.7F, 64.3F, 51.5F, 61.1F);
        this.cubicTo(path5, 50.8F, 50.8F, 48.1F, 44.7F, 40.1F, 36.2F);
        this.cubicTo(path5, 32.1F, 27.7F, 30.7F, 15.5F, 30.7F, 15.5F);
        this.cubicTo(path5, 28.7F, 19.1F, 25.3F, 30.7F, 28.7F, 39.2F);
        this.cubicTo(path5, 32.0F, 47.6F, 28.0F, 50.7F, 28.0F, 50.7F);
        this.cubicTo(path5, 26.0F, 48.9F, 25.3F, 44.0F, 25.3F, 44.0F);
        this.cubicTo(path5, 20.7F, 59.5F, 25.5F, 70.4F, 31.1F, 77.2F);
        this.cubicTo(path5, 22.1F, 82.9F, 16.4F, 92.2F, 15.2F, 104.6F);
        this.cubicTo(path5, 14.6F, 110.4F, 15.2F, 115.5F, 16.9F, 120.5F);
        this.lineTo(path5, 20.0F, 120.5F);
        path5.close();
        path5.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path5, paint1);
        paint1.setColor(colors[6]);
        // Two contours: an outer shape and a circle of radius 3.6 centered at (41,102.1). On
        // screen the outer one runs left, bottom, right, top, while the circle runs bottom, left,
        // top, right, the opposite way round. Under WINDING their winding numbers cancel inside
        // the circle, so it stays unfilled; reversing either contour's point order would fill the
        // hole.
        android.graphics.Path path6 = this.obtainPath(looper);
        this.moveTo(path6, 44.3F, 92.5F);
        this.cubicTo(path6, 43.2F, 92.1F, 35.3F, 88.9F, 34.0F, 87.0F);
        this.lineTo(path6, 35.1F, 93.6F);
        this.cubicTo(path6, 31.4F, 95.7F, 28.8F, 99.7F, 28.8F, 104.3F);
        this.cubicTo(path6, 28.8F, 111.1F, 34.3F, 116.5F, 41.0F, 116.5F);
        this.cubicTo(path6, 47.8F, 116.5F, 53.2F, 111.0F, 53.2F, 104.3F);
        this.cubicTo(path6, 53.2F, 98.7F, 49.5F, 94.0F, 44.3F, 92.5F);
        path6.close();
        this.moveTo(path6, 41.0F, 105.7F);
        this.cubicTo(path6, 39.0F, 105.7F, 37.4F, 104.1F, 37.4F, 102.1F);
        this.cubicTo(path6, 37.4F, 100.1F, 39.0F, 98.5F, 41.0F, 98.5F);
        this.cubicTo(path6, 43.0F, 98.5F, 44.6F, 100.1F, 44.6F, 102.1F);
        this.cubicTo(path6, 44.6F, 104.1F, 43.0F, 105.7F, 41.0F, 105.7F);
        path6.close();
        path6.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path6, paint1);
        paint1.setColor(colors[7]);
        // Roughly mirrors path6 across x≈60, with its hole of radius 3.6 centered at (79.3,102.1).
        // Again the outer contour (left, bottom, right, top) and the circle (left, top, right,
        // bottom) turn opposite ways, which is what keeps the hole open under WINDING.
        android.graphics.Path path7 = this.obtainPath(looper);
        this.moveTo(path7, 67.0F, 104.3F);
        this.cubicTo(path7, 67.0F, 111.1F, 72.5F, 116.5F, 79.2F, 116.5F);
        this.cubicTo(path7, 86.0F, 116.5F, 91.4F, 111.0F, 91.4F, 104.3F);
        this.cubicTo(path7, 91.4F, 99.7F, 88.9F, 95.7F, 85.1F, 93.6F);
        this.lineTo(path7, 86.2F, 87.0F);
        this.cubicTo(path7, 84.9F, 88.9F, 77.0F, 92.1F, 75.9F, 92.5F);
        this.cubicTo(path7, 70.7F, 94.0F, 67.0F, 98.7F, 67.0F, 104.3F);
        path7.close();
        this.moveTo(path7, 75.7F, 102.1F);
        this.cubicTo(path7, 75.7F, 100.1F, 77.3F, 98.5F, 79.3F, 98.5F);
        this.cubicTo(path7, 81.3F, 98.5F, 82.9F, 100.1F, 82.9F, 102.1F);
        this.cubicTo(path7, 82.9F, 104.1F, 81.3F, 105.7F, 79.3F, 105.7F);
        this.cubicTo(path7, 77.3F, 105.7F, 75.7F, 104.1F, 75.7F, 102.1F);
        path7.close();
        path7.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path7, paint1);
        paint1.setColor(colors[8]);
        // path8 and path9 are 3-by-21 rectangles (x 12 to 15 and 23 to 26, y 145.5 to 166.5), the
        // second moved 11 units right. Neither calls setFillType, so each fills with whatever fill
        // type obtainPath returns; a single convex rectangle looks the same under either rule.
        android.graphics.Path path8 = this.obtainPath(looper);
        this.moveTo(path8, 12.0F, 145.5F);
        this.lineTo(path8, 15.0F, 145.5F);
        this.lineTo(path8, 15.0F, 166.5F);
        this.lineTo(path8, 12.0F, 166.5F);
        this.lineTo(path8, 12.0F, 145.5F);
        path8.close();
        canvas.drawPath(path8, paint1);
        paint1.setColor(colors[9]);
        android.graphics.Path path9 = this.obtainPath(looper);
        this.moveTo(path9, 23.0F, 145.5F);
        this.lineTo(path9, 26.0F, 145.5F);
        this.lineTo(path9, 26.0F, 166.5F);
        this.lineTo(path9, 23.0F, 166.5F);
        this.lineTo(path9, 23.0F, 145.5F);
        path9.close();
        canvas.drawPath(path9, paint1);
        paint1.setColor(colors[10]);
        // Single contour running from (21,160.7) down to y 187.5 and back; the last cubic ends at
        // the starting point, so close() only joins it.
        android.graphics.Path path10 = this.obtainPath(looper);
        this.moveTo(path10, 21.0F, 160.7F);
        this.lineTo(path10, 21.0F, 140.5F);
        this.lineTo(path10, 16.0F, 140.5F);
        this.lineTo(path10, 16.0F, 161.4F);
        this.cubicTo(path10, 16.0F, 170.9F, 13.9F, 181.5F, 10.0F, 181.5F);
        this.lineTo(path10, 10.0F, 187.2F);
        this.cubicTo(path10, 14.9F, 187.2F, 16.9F, 184.6F, 18.8F, 179.4F);
        this.cubicTo(path10, 20.0F, 182.6F, 21.7F, 185.5F, 24.0F, 187.5F);
        this.lineTo(path10, 27.4F, 183.1F);
        this.cubicTo(path10, 22.4F, 178.9F, 21.0F, 165.5F, 21.0F, 160.7F);
        path10.close();
        path10.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path10, paint1);
        paint1.setColor(colors[11]);
        // path11, path12 and path13 are each one closed contour lined up on shared horizontals:
        // path12 and path13 both use y=145.5 and y=150.5, and path11 uses 146.3 and 150.4.
        android.graphics.Path path11 = this.obtainPath(looper);
        this.moveTo(path11, 44.9F, 146.3F);
        this.lineTo(path11, 41.5F, 146.3F);
        this.cubicTo(path11, 42.2F, 141.3F, 40.2F, 139.8F, 40.2F, 139.8F);
        this.cubicTo(path11, 40.2F, 139.8F, 39.5F, 143.3F, 33.8F, 146.2F);
        this.cubicTo(path11, 29.7F, 148.2F, 28.8F, 150.4F, 28.8F, 150.4F);
        this.lineTo(path11, 39.3F, 150.4F);
        this.cubicTo(path11, 38.9F, 155.4F, 37.8F, 160.3F, 35.3F, 164.0F);
        this.lineTo(path11, 34.6F, 162.4F);
        this.lineTo(path11, 28.9F, 162.4F);
        this.lineTo(path11, 30.5F, 167.7F);
        this.cubicTo(path11, 29.9F, 167.9F, 29.1F, 167.8F, 28.1F, 167.8F);
        this.lineTo(path11, 28.1F, 173.5F);
        this.cubicTo(path11, 46.0F, 173.6F, 44.9F, 147.5F, 44.9F, 146.3F);
        path11.close();
        path11.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path11, paint1);
        paint1.setColor(colors[12]);
        // Starts and ends at (100,150.5). The points (67.6,150.5) and (80.5,150.5) lie on the same
        // line, so the closing run is one straight edge along y=150.5 from x 67.6 to 100.
        android.graphics.Path path12 = this.obtainPath(looper);
        this.moveTo(path12, 100.0F, 150.5F);
        this.lineTo(path12, 99.1F, 153.5F);
        this.lineTo(path12, 104.8F, 153.5F);
        this.lineTo(path12, 107.0F, 145.5F);
        this.lineTo(path12, 101.3F, 145.5F);
        this.lineTo(path12, 80.5F, 145.5F);
        this.cubicTo(path12, 81.2F, 140.5F, 79.1F, 139.3F, 79.1F, 139.3F);
        this.cubicTo(path12, 79.1F, 139.3F, 78.4F, 143.1F, 72.6F, 146.0F);
        this.cubicTo(path12, 68.5F, 148.0F, 67.6F, 150.5F, 67.6F, 150.5F);
        this.lineTo(path12, 80.5F, 150.5F);
        this.lineTo(path12, 100.0F, 150.5F);
        path12.close();
        path12.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path12, paint1);
        paint1.setColor(colors[13]);
        // The top part spans x 48 to 62 between y 145.5 and 150.5, and the two lower ends sit at
        // x=45 and x=63 near y 172.8.
        android.graphics.Path path13 = this.obtainPath(looper);
        this.moveTo(path13, 56.8F, 151.5F);
        this.cubicTo(path13, 56.8F, 151.2F, 56.8F, 150.5F, 56.8F, 150.5F);
        this.lineTo(path13, 62.0F, 150.5F);
        this.lineTo(path13, 62.0F, 145.5F);
        this.lineTo(path13, 56.8F, 145.5F);
        this.cubicTo(path13, 55.4F, 144.5F, 52.0F, 139.9F, 52.0F, 139.9F);
        this.lineTo(path13, 52.0F, 145.5F);
        this.lineTo(path13, 48.0F, 145.5F);
        this.lineTo(path13, 48.0F, 150.5F);
        this.lineTo(path13, 51.1F, 150.5F);
        this.cubicTo(path13, 51.1F, 150.5F, 51.1F, 151.1F, 51.1F, 151.4F);
        this.cubicTo(path13, 51.0F, 155.4F, 50.5F, 162.8F, 47.6F, 165.9F);
        this.cubicTo(path13, 46.8F, 166.7F, 47.0F, 167.1F, 45.0F, 167.1F);
        this.lineTo(path13, 45.0F, 172.8F);
        this.cubicTo(path13, 48.0F, 172.8F, 49.8F, 171.8F, 51.7F, 169.8F);
        this.cubicTo(path13, 52.7F, 168.7F, 53.4F, 167.5F, 54.1F, 166.0F);
        this.cubicTo(path13, 54.8F, 167.5F, 55.5F, 168.8F, 56.5F, 169.9F);
        this.cubicTo(path13, 58.3F, 171.8F, 61.0F, 172.7F, 63.0F, 172.7F);
        this.lineTo(path13, 63.0F, 167.0F);
        this.cubicTo(path13, 62.0F, 167.0F, 61.3F, 166.6F, 60.6F, 165.8F);
        this.cubicTo(path13, 57.9F, 163.3F, 57.0F, 156.2F, 56.8F, 151.5F);
        path13.close();
        path13.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path13, paint1);
        paint1.setColor(colors[14]);
        // path14 and path15 are four-point parallelograms that close from their last point back to
        // the first. path14 is 5.7 wide (28.8 to 34.5) and 5 tall, shifting 2.2 right from top to
        // bottom; path15 is 5.7 wide and 7 tall.
        android.graphics.Path path14 = this.obtainPath(looper);
        this.moveTo(path14, 34.5F, 154.5F);
        this.lineTo(path14, 28.8F, 154.5F);
        this.lineTo(path14, 31.0F, 159.5F);
        this.lineTo(path14, 36.7F, 159.5F);
        path14.close();
        path14.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path14, paint1);
        paint1.setColor(colors[15]);
        android.graphics.Path path15 = this.obtainPath(looper);
        this.moveTo(path15, 94.9F, 180.5F);
        this.lineTo(path15, 100.6F, 180.5F);
        this.lineTo(path15, 98.4F, 173.5F);
        this.lineTo(path15, 92.7F, 173.5F);
        path15.close();
        path15.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path15, paint1);
        paint1.setColor(colors[16]);
        // Its point (32.6,189.5) is the lowest in the whole drawing, 0.5 above the 190 height.
        android.graphics.Path path16 = this.obtainPath(looper);
        this.moveTo(path16, 27.9F, 185.7F);
        this.lineTo(path16, 32.6F, 189.5F);
        this.cubicTo(path16, 36.3F, 184.3F, 37.9F, 177.5F, 38.1F, 177.5F);
        this.lineTo(path16, 32.2F, 177.5F);
        this.cubicTo(path16, 31.5F, 178.5F, 30.2F, 182.6F, 27.9F, 185.7F);
        path16.close();
        path16.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path16, paint1);
        paint1.setColor(colors[17]);
        // path17, path18 and path19 are the same shape stepped right by 7.9 units each. Their tops
        // run 38.2 to 44.1, 46.1 to 52.0 and 54.0 to 59.9 at y=177.5, and each ends in a base
        // about 5 wide at y=188.5, for example 41 to 46 in path17.
        android.graphics.Path path17 = this.obtainPath(looper);
        this.moveTo(path17, 44.1F, 177.5F);
        this.lineTo(path17, 38.2F, 177.5F);
        this.cubicTo(path17, 39.2F, 182.5F, 41.0F, 186.4F, 41.0F, 187.3F);
        this.lineTo(path17, 41.0F, 188.5F);
        this.lineTo(path17, 46.0F, 188.5F);
        this.cubicTo(path17, 46.0F, 186.5F, 44.9F, 180.5F, 44.1F, 177.5F);
        path17.close();
        path17.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path17, paint1);
        paint1.setColor(colors[18]);
        android.graphics.Path path18 = this.obtainPath(looper);
        this.moveTo(path18, 52.0F, 177.5F);
        this.lineTo(path18, 46.1F, 177.5F);
        this.cubicTo(path18, 47.1F, 182.5F, 49.0F, 186.4F, 49.0F, 187.3F);
        this.lineTo(path18, 49.0F, 188.5F);
        this.lineTo(path18, 53.9F, 188.5F);
        this.cubicTo(path18, 53.9F, 186.5F, 52.8F, 180.5F, 52.0F, 177.5F);
        path18.close();
        path18.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path18, paint1);
        paint1.setColor(colors[19]);
        android.graphics.Path path19 = this.obtainPath(looper);
        this.moveTo(path19, 59.9F, 177.5F);
        this.lineTo(path19, 54.0F, 177.5F);
        this.cubicTo(path19, 55.0F, 182.5F, 57.0F, 186.4F, 57.0F, 187.3F);
        this.lineTo(path19, 57.0F, 188.5F);
        this.lineTo(path19, 61.8F, 188.5F);
        this.cubicTo(path19, 61.8F, 186.5F, 60.7F, 180.5F, 59.9F, 177.5F);
        path19.close();
        path19.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path19, paint1);
        paint1.setColor(colors[20]);
        // Four-sided shape spanning x 54.1 to 61.1 and y 138.1 to 145.1; its top at 138.1 is the
        // highest point of the lower band.
        android.graphics.Path path20 = this.obtainPath(looper);
        this.moveTo(path20, 61.1F, 142.4F);
        this.cubicTo(path20, 59.4F, 140.3F, 57.3F, 138.2F, 57.2F, 138.1F);
        this.lineTo(path20, 54.1F, 141.1F);
        this.cubicTo(path20, 54.1F, 141.1F, 56.1F, 143.1F, 57.7F, 145.1F);
        this.lineTo(path20, 61.1F, 142.4F);
        path20.close();
        path20.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path20, paint1);
        paint1.setColor(colors[21]);
        // Three contours. The outer one has a rectangular part spanning x 68 to 106 and y 155.5 to
        // 172.5. The two windows sit at x 89.8 to 100 and 73 to 84.8, both spanning y 159.5 to
        // 167.5. The outer contour goes up the right side, left along the top and down the left,
        // counterclockwise on screen, while both windows run clockwise, so WINDING leaves them
        // unfilled.
        android.graphics.Path path21 = this.obtainPath(looper);
        this.moveTo(path21, 104.2F, 178.5F);
        this.cubicTo(path21, 104.2F, 182.5F, 102.6F, 182.5F, 101.3F, 182.5F);
        this.lineTo(path21, 89.0F, 182.5F);
        this.lineTo(path21, 89.0F, 172.5F);
        this.lineTo(path21, 101.3F, 172.5F);
        this.lineTo(path21, 106.0F, 172.5F);
        this.lineTo(path21, 106.0F, 167.2F);
        this.lineTo(path21, 106.0F, 159.3F);
        this.lineTo(path21, 106.0F, 155.5F);
        this.lineTo(path21, 101.3F, 155.5F);
        this.lineTo(path21, 73.3F, 155.5F);
        this.lineTo(path21, 68.0F, 155.5F);
        this.lineTo(path21, 68.0F, 159.3F);
        this.lineTo(path21, 68.0F, 167.2F);
        this.lineTo(path21, 68.0F, 172.5F);
        this.lineTo(path21, 73.3F, 172.5F);
        this.lineTo(path21, 82.5F, 172.5F);
        this.cubicTo(path21, 81.7F, 173.5F, 80.6F, 175.7F, 79.1F, 177.3F);
        this.cubicTo(path21, 76.1F, 180.4F, 72.9F, 181.5F, 66.9F, 181.5F);
        this.lineTo(path21, 66.9F, 187.2F);
        this.cubicTo(path21, 73.9F, 187.2F, 78.9F, 185.0F, 83.0F, 180.7F);
        this.cubicTo(path21, 83.4F, 180.3F, 83.9F, 179.8F, 83.9F, 179.3F);
        this.lineTo(path21, 83.9F, 182.9F);
        this.cubicTo(path21, 83.9F, 185.3F, 86.3F, 188.4F, 88.7F, 188.4F);
        this.lineTo(path21, 101.3F, 188.4F);
        this.cubicTo(path21, 104.8F, 188.4F, 109.9F, 186.4F, 109.9F, 178.4F);
        this.lineTo(path21, 104.2F, 178.4F);
        path21.close();
        // In the first window the left edge leans slightly, from x 89.8 at the bottom to 90.6 at
        // the top, through the cubic.
        this.moveTo(path21, 100.0F, 167.5F);
        this.lineTo(path21, 89.8F, 167.5F);
        this.cubicTo(path21, 90.5F, 164.5F, 90.6F, 161.5F, 90.6F, 159.5F);
        this.lineTo(path21, 100.0F, 159.5F);
        this.lineTo(path21, 100.0F, 167.5F);
        path21.close();
        this.moveTo(path21, 73.0F, 167.5F);
        this.lineTo(path21, 73.0F, 159.5F);
        this.lineTo(path21, 84.8F, 159.5F);
        this.cubicTo(path21, 84.8F, 161.5F, 84.7F, 164.5F, 83.9F, 167.5F);
        this.lineTo(path21, 73.0F, 167.5F);
        path21.close();
        path21.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path21, paint1);
        // Called once, after the final drawPath and with the same Looper used for every obtain
        // call; nothing obtained above is used after it.
        this.releasePools(looper);
    }

}
