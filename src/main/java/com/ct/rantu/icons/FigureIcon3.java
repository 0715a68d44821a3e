/*
 * Paints one fixed vector picture onto a Canvas. The constructor stores a 300 by 300 size and a
 * 33-entry ARGB palette, and notifyChanged replays a hard-coded list of path commands in which
 * each fill or stroke takes the next palette entry in ascending order. Matrices, paints and paths
 * come from the inherited obtainMatrix, obtainPaint, obtainPaintCopy and obtainPath calls, all
 * keyed by the Looper passed in. releasePools with that same Looper is the last call of the pass.
 * Shapes are painted in source order, so later ones cover earlier ones, and only one circle is
 * drawn under an extra matrix, bracketed by save and restore.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Declares no fields of its own: the constructor sets inherited fields, and notifyChanged reads
 * only colors from them, plus its two arguments.
 */
public final class FigureIcon3 extends SvgElement
{
    public FigureIcon3() {
        type = 0;
        // Every coordinate and control point in notifyChanged lies inside this box, from x 39 to
        // 261.7 and y 7.9 to 291.4.
        width = 300;
        height = 300;
        revision = 0;
        // notifyChanged reads indices 0 to 32 exactly once each, in ascending order as shapes are
        // drawn, so entry n colors the n-th setColor call. Adding a shape in the middle means
        // inserting an entry here and renumbering every later index. Every value has alpha 0xff,
        // so all shapes are opaque.
        colors = new int[] {
           0xffbbbbbb, 0xffaaaaaa, 0xffbbbbbb, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffbbbbbb, 
           0xffaaaaaa, 0xff262626, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 
           0xffffffff, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 
           0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffaaaaaa, 0xffffffff, 0xffaaaaaa, 0xffbbbbbb, 
           0xffaaaaaa
        };
    }

    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas)args[0];
        Looper looper = (Looper)args[1];
        Matrix matrix = obtainMatrix(looper);
        // Both matrices come from the same looper-keyed call. transform only supplies values to
        // matrix and is never applied to the canvas itself.
        Matrix transform = obtainMatrix(looper);
        // Values are row-major, so x' = 0.7x + 0.7y - 110.2 and y' = -0.7x + 0.7y + 246.5: a
        // 45-degree rotation, scaled by sqrt(0.7² + 0.7²) ≈ 0.99, plus a shift. Worked example:
        // the circle centre (225.6, 248.7) maps to 157.92 + 174.09 - 110.2 = 221.81 and -157.92 +
        // 174.09 + 246.5 = 262.67.
        transform.setValues(new float[]{0.7F, 0.7F, -110.2F, -0.7F, 0.7F, 246.5F, 0.0F, 0.0F, 1.0F});
        // preConcat applies transform to points before whatever matrix already holds. If matrix is
        // the identity, the result equals transform.
        matrix.preConcat(transform);
        // fillPaint and strokePaint are templates that are never passed to drawPath. Each shape
        // group draws with a copy from obtainPaintCopy, so color and width changes on a copy do
        // not reach later copies.
        Paint fillPaint = obtainPaint(looper);
        // anti-alias, dither, subpixel text and device kerning
        fillPaint.setFlags(389);
        fillPaint.setStyle(Style.FILL);
        Paint strokePaint = obtainPaint(looper);
        // setFlags replaces the whole flag set rather than adding to it. Both templates get the
        // same value, 389 = 256 + 128 + 4 + 1.
        strokePaint.setFlags(389);
        strokePaint.setStyle(Style.STROKE);
        Paint fill = obtainPaintCopy(looper, fillPaint);
        Paint stroke = obtainPaintCopy(looper, strokePaint);
        fill.setColor(this.colors[0]);
        stroke.setColor(this.colors[1]);
        // The template stroke is given only flags and style here, so width, cap and join are
        // applied again to every fresh copy. Round caps and joins also carry each open end half a
        // stroke width past its endpoint.
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        Path path = obtainPath(looper);
        // Closed rounded bar spanning about x 192.7 to 225.0 and y 217.6 to 248.2: four straight
        // sides joined by cubic corners. The same path is filled and then stroked, so the stroke
        // sits on top of the fill's edge.
        moveTo(path, 194.2F, 220.8F);
        lineTo(path, 195.6F, 219.3F);
        cubicTo(path, 197.1F, 217.7F, 199.6F, 217.6F, 201.3F, 219.1F);
        lineTo(path, 223.3F, 239.3F);
        cubicTo(path, 224.9F, 240.8F, 225.0F, 243.3F, 223.5F, 245.0F);
        lineTo(path, 222.1F, 246.5F);
        cubicTo(path, 220.6F, 248.1F, 218.1F, 248.2F, 216.4F, 246.7F);
        lineTo(path, 194.4F, 226.5F);
        cubicTo(path, 192.8F, 225.0F, 192.7F, 222.5F, 194.2F, 220.8F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        canvas.drawPath(path, stroke);
        // save pairs with the restore after this circle, so the matrix concatenated below affects
        // only this one shape. Without the restore, every later shape would be rotated too.
        canvas.save();
        fill = obtainPaintCopy(looper, fillPaint);
        stroke = obtainPaintCopy(looper, strokePaint);
        fill.setColor(this.colors[2]);
        stroke.setColor(this.colors[3]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        // Must come after save. Paint settings above are not affected by it, but the 3-unit stroke
        // is drawn in the transformed space, so it too shrinks by about one percent.
        canvas.concat(matrix);
        path = obtainPath(looper);
        // Four cubics approximate a circle of radius 21 around (225.6, 248.7), since y runs from
        // 227.7 to 269.7. Once mapped, its centre lands near (221.8, 262.7) in the canvas's prior
        // coordinates, as traced at the setValues call.
        moveTo(path, 225.6F, 227.7F);
        cubicTo(path, 237.2F, 227.7F, 246.6F, 237.1F, 246.6F, 248.7F);
        cubicTo(path, 246.6F, 260.3F, 237.2F, 269.7F, 225.6F, 269.7F);
        cubicTo(path, 214.0F, 269.7F, 204.6F, 260.3F, 204.6F, 248.7F);
        cubicTo(path, 204.6F, 237.1F, 214.0F, 227.7F, 225.6F, 227.7F);
        path.close();
        canvas.drawPath(path, fill);
        canvas.drawPath(path, stroke);
        canvas.restore();
        // Drawn after restore, so this white disc of radius about 14.5 around (225.5, 248.7) uses
        // untransformed coordinates and covers whatever it overlaps.
        fill = obtainPaintCopy(looper, fillPaint);
        fill.setColor(this.colors[4]);
        path = obtainPath(looper);
        moveTo(path, 225.5F, 263.2F);
        cubicTo(path, 221.9F, 263.2F, 218.4F, 261.8F, 215.7F, 259.4F);
        cubicTo(path, 209.8F, 254.0F, 209.4F, 244.8F, 214.8F, 238.9F);
        cubicTo(path, 217.5F, 235.9F, 221.4F, 234.2F, 225.5F, 234.2F);
        cubicTo(path, 229.1F, 234.2F, 232.6F, 235.6F, 235.3F, 238.0F);
        cubicTo(path, 241.2F, 243.4F, 241.6F, 252.6F, 236.2F, 258.5F);
        cubicTo(path, 233.5F, 261.5F, 229.6F, 263.2F, 225.5F, 263.2F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        // Reuses the same fill copy with only its color changed. Flags and style carry over from
        // the template copy.
        fill.setColor(this.colors[5]);
        path = obtainPath(looper);
        // Two circle contours around (225.6, 248.7): radius 13 (y 235.7 to 261.7), traced
        // clockwise on screen, and radius 16 (y 232.7 to 264.7), traced counterclockwise. Under
        // WINDING the opposite senses cancel inside the smaller one, leaving a filled ring 3 units
        // wide. Reversing either contour would fill the whole 16-unit disc.
        moveTo(path, 225.6F, 235.7F);
        this.lineTo(path, 225.6F, 235.7F);
        cubicTo(path, 228.9F, 235.7F, 232.0F, 236.9F, 234.4F, 239.1F);
        cubicTo(path, 239.7F, 244.0F, 240.0F, 252.2F, 235.2F, 257.5F);
        cubicTo(path, 232.7F, 260.2F, 229.3F, 261.7F, 225.6F, 261.7F);
        cubicTo(path, 222.3F, 261.7F, 219.2F, 260.5F, 216.8F, 258.3F);
        cubicTo(path, 211.5F, 253.4F, 211.2F, 245.2F, 216.0F, 239.9F);
        cubicTo(path, 218.4F, 237.3F, 221.9F, 235.7F, 225.6F, 235.7F);
        moveTo(path, 225.6F, 232.7F);
        cubicTo(path, 221.3F, 232.7F, 217.0F, 234.4F, 213.8F, 237.9F);
        cubicTo(path, 207.8F, 244.4F, 208.2F, 254.5F, 214.8F, 260.5F);
        cubicTo(path, 217.9F, 263.3F, 221.8F, 264.7F, 225.6F, 264.7F);
        cubicTo(path, 229.9F, 264.7F, 234.2F, 263.0F, 237.4F, 259.5F);
        cubicTo(path, 243.4F, 253.0F, 243.0F, 242.9F, 236.4F, 236.9F);
        cubicTo(path, 233.3F, 234.1F, 229.4F, 232.7F, 225.6F, 232.7F);
        this.lineTo(path, 225.6F, 232.7F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        stroke = obtainPaintCopy(looper, strokePaint);
        stroke.setColor(this.colors[6]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // A single open cubic that is only stroked, from (232.6, 253.6) to (219.9, 255.3), over
        // the white disc drawn above.
        moveTo(path, 232.6F, 253.6F);
        cubicTo(path, 232.6F, 253.6F, 227.5F, 259.8F, 219.9F, 255.3F);
        canvas.drawPath(path, stroke);
        fill = obtainPaintCopy(looper, fillPaint);
        stroke = obtainPaintCopy(looper, strokePaint);
        fill.setColor(this.colors[7]);
        stroke.setColor(this.colors[8]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // This contour is never closed. drawPath with the fill paint still fills it as if a
        // segment ran from (116.7, 183.7) back to (116, 207), while the stroke leaves that closing
        // side undrawn.
        moveTo(path, 116.0F, 207.0F);
        cubicTo(path, 116.0F, 207.0F, 113.5F, 244.2F, 140.1F, 267.4F);
        cubicTo(path, 133.5F, 246.3F, 148.3F, 242.3F, 148.3F, 242.3F);
        cubicTo(path, 148.9F, 245.1F, 146.2F, 253.7F, 146.2F, 253.7F);
        cubicTo(path, 152.1F, 251.3F, 157.4F, 245.3F, 157.4F, 245.3F);
        cubicTo(path, 157.3F, 246.7F, 157.6F, 246.4F, 149.4F, 264.9F);
        cubicTo(path, 143.1F, 279.1F, 149.1F, 291.4F, 149.1F, 291.4F);
        cubicTo(path, 149.1F, 291.4F, 148.0F, 288.0F, 169.0F, 259.2F);
        cubicTo(path, 180.8F, 243.0F, 179.8F, 220.3F, 177.5F, 209.9F);
        cubicTo(path, 177.5F, 209.9F, 189.0F, 210.7F, 200.0F, 232.5F);
        cubicTo(path, 200.0F, 232.6F, 200.1F, 232.6F, 200.1F, 232.6F);
        cubicTo(path, 200.3F, 230.5F, 197.7F, 224.8F, 201.6F, 223.0F);
        cubicTo(path, 205.0F, 221.4F, 210.6F, 226.0F, 211.3F, 227.1F);
        cubicTo(path, 198.3F, 200.4F, 183.3F, 184.3F, 183.3F, 184.3F);
        lineTo(path, 116.7F, 183.7F);
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        canvas.drawPath(path, stroke);
        fill = obtainPaintCopy(looper, fillPaint);
        fill.setColor(this.colors[9]);
        path = obtainPath(looper);
        moveTo(path, 182.7F, 253.0F);
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[10]);
        path = obtainPath(looper);
        // Small closed teardrop between y 7.9 and 49.7, filled only.
        moveTo(path, 175.0F, 7.9F);
        cubicTo(path, 175.0F, 7.9F, 187.0F, 13.7F, 180.5F, 26.3F);
        cubicTo(path, 174.0F, 38.9F, 165.8F, 40.5F, 164.8F, 49.7F);
        cubicTo(path, 164.8F, 49.7F, 158.4F, 38.0F, 165.7F, 30.5F);
        cubicTo(path, 173.1F, 22.9F, 178.6F, 14.5F, 175.0F, 7.9F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[11]);
        path = obtainPath(looper);
        // Single closed contour spanning roughly x 86.8 to 207.9 and y 24 to 192, filled with the
        // opaque white at colors[11]. Its outline is drawn next as a separate path.
        moveTo(path, 148.1F, 192.0F);
        cubicTo(path, 125.6F, 192.0F, 108.2F, 185.9F, 98.0F, 174.7F);
        cubicTo(path, 90.2F, 166.1F, 86.8F, 154.5F, 88.1F, 141.1F);
        cubicTo(path, 89.7F, 125.0F, 96.8F, 112.8F, 109.3F, 104.9F);
        lineTo(path, 110.7F, 104.0F);
        lineTo(path, 109.6F, 102.7F);
        cubicTo(path, 103.2F, 95.0F, 96.9F, 82.2F, 100.5F, 64.1F);
        cubicTo(path, 101.1F, 65.7F, 102.0F, 67.3F, 103.1F, 68.3F);
        lineTo(path, 104.0F, 69.1F);
        lineTo(path, 105.0F, 68.4F);
        cubicTo(path, 105.3F, 68.2F, 111.4F, 63.4F, 106.4F, 50.8F);
        cubicTo(path, 103.0F, 42.3F, 104.8F, 31.0F, 107.2F, 24.0F);
        cubicTo(path, 108.6F, 30.0F, 112.0F, 40.2F, 119.6F, 48.2F);
        cubicTo(path, 130.2F, 59.4F, 133.9F, 67.5F, 134.8F, 81.5F);
        cubicTo(path, 135.1F, 85.4F, 134.5F, 89.7F, 133.2F, 94.2F);
        lineTo(path, 132.5F, 96.4F);
        lineTo(path, 134.8F, 96.1F);
        cubicTo(path, 139.0F, 95.5F, 143.4F, 95.2F, 148.0F, 95.2F);
        cubicTo(path, 152.9F, 95.2F, 157.5F, 95.5F, 161.9F, 96.2F);
        lineTo(path, 164.2F, 96.5F);
        lineTo(path, 163.5F, 94.3F);
        cubicTo(path, 162.3F, 90.2F, 161.0F, 81.5F, 161.3F, 77.3F);
        cubicTo(path, 162.2F, 64.2F, 167.4F, 56.5F, 178.7F, 44.1F);
        cubicTo(path, 185.9F, 36.2F, 188.8F, 30.3F, 189.9F, 26.3F);
        cubicTo(path, 191.6F, 30.6F, 192.5F, 37.2F, 190.2F, 51.2F);
        cubicTo(path, 189.6F, 54.8F, 189.7F, 56.8F, 190.6F, 57.9F);
        cubicTo(path, 191.0F, 58.4F, 191.6F, 58.7F, 192.3F, 58.7F);
        cubicTo(path, 193.4F, 58.7F, 194.3F, 57.9F, 194.6F, 57.6F);
        cubicTo(path, 195.8F, 56.5F, 196.6F, 54.9F, 197.2F, 53.3F);
        cubicTo(path, 201.4F, 72.5F, 197.0F, 90.3F, 185.0F, 101.6F);
        lineTo(path, 183.6F, 103.0F);
        lineTo(path, 185.3F, 104.0F);
        cubicTo(path, 198.7F, 111.8F, 206.3F, 124.3F, 207.9F, 141.2F);
        cubicTo(path, 209.2F, 154.6F, 205.8F, 166.3F, 198.0F, 174.9F);
        cubicTo(path, 187.9F, 185.9F, 170.6F, 192.0F, 148.1F, 192.0F);
        lineTo(path, 148.1F, 192.0F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        // Outline of the previous shape, built as two subpaths: an inner edge from the moveTo here
        // and an outer edge starting at (107.8, 18.7). The inner edge runs clockwise on screen and
        // the outer one counterclockwise, so WINDING paints only the thin band between them.
        // Reversing either contour would fill the whole interior over the white shape.
        fill.setColor(this.colors[12]);
        path = obtainPath(looper);
        moveTo(path, 107.3F, 29.5F);
        cubicTo(path, 109.3F, 35.4F, 112.7F, 42.9F, 118.5F, 49.1F);
        cubicTo(path, 129.0F, 60.2F, 132.5F, 67.7F, 133.3F, 81.4F);
        cubicTo(path, 133.5F, 85.2F, 133.0F, 89.2F, 131.7F, 93.6F);
        lineTo(path, 130.4F, 98.1F);
        lineTo(path, 135.0F, 97.5F);
        cubicTo(path, 139.1F, 96.9F, 143.5F, 96.6F, 148.0F, 96.6F);
        cubicTo(path, 152.8F, 96.6F, 157.4F, 96.9F, 161.7F, 97.5F);
        lineTo(path, 166.3F, 98.2F);
        lineTo(path, 165.0F, 93.7F);
        cubicTo(path, 163.8F, 89.7F, 162.6F, 81.3F, 162.8F, 77.2F);
        cubicTo(path, 163.6F, 64.4F, 168.5F, 57.2F, 179.8F, 44.9F);
        cubicTo(path, 184.9F, 39.4F, 187.9F, 34.7F, 189.6F, 31.0F);
        cubicTo(path, 190.3F, 35.2F, 190.3F, 41.1F, 188.7F, 50.8F);
        cubicTo(path, 188.0F, 55.0F, 188.2F, 57.3F, 189.5F, 58.7F);
        cubicTo(path, 190.2F, 59.5F, 191.2F, 60.0F, 192.3F, 60.0F);
        cubicTo(path, 193.9F, 60.0F, 195.1F, 59.0F, 195.6F, 58.4F);
        cubicTo(path, 195.9F, 58.1F, 196.2F, 57.8F, 196.5F, 57.5F);
        cubicTo(path, 199.1F, 74.6F, 194.7F, 90.2F, 184.0F, 100.4F);
        lineTo(path, 181.1F, 103.2F);
        lineTo(path, 184.6F, 105.2F);
        cubicTo(path, 197.6F, 112.8F, 204.9F, 124.9F, 206.5F, 141.3F);
        cubicTo(path, 207.8F, 154.5F, 204.6F, 165.4F, 197.0F, 173.7F);
        cubicTo(path, 187.1F, 184.7F, 170.1F, 190.5F, 148.0F, 190.5F);
        cubicTo(path, 125.9F, 190.5F, 108.9F, 184.7F, 99.0F, 173.7F);
        cubicTo(path, 91.4F, 165.3F, 88.2F, 154.4F, 89.5F, 141.3F);
        cubicTo(path, 91.0F, 125.7F, 97.9F, 113.9F, 110.0F, 106.2F);
        lineTo(path, 112.9F, 104.4F);
        lineTo(path, 110.7F, 101.8F);
        cubicTo(path, 105.1F, 94.9F, 99.4F, 84.0F, 101.2F, 68.6F);
        cubicTo(path, 101.5F, 68.9F, 101.7F, 69.2F, 102.0F, 69.5F);
        lineTo(path, 104.0F, 71.0F);
        lineTo(path, 106.0F, 69.5F);
        cubicTo(path, 106.3F, 69.3F, 113.3F, 63.8F, 107.9F, 50.2F);
        cubicTo(path, 105.4F, 43.8F, 105.9F, 35.9F, 107.3F, 29.5F);
        // Second subpath, the outer edge. It starts a new contour without closing the first, and
        // the close below applies only to this one.
        moveTo(path, 107.8F, 18.7F);
        cubicTo(path, 105.0F, 23.7F, 100.4F, 39.6F, 105.0F, 51.2F);
        cubicTo(path, 109.6F, 62.9F, 104.1F, 67.0F, 104.1F, 67.0F);
        cubicTo(path, 101.3F, 64.5F, 100.4F, 57.8F, 100.4F, 57.8F);
        cubicTo(path, 94.0F, 79.2F, 100.7F, 94.1F, 108.4F, 103.4F);
        cubicTo(path, 96.0F, 111.3F, 88.2F, 123.8F, 86.5F, 140.7F);
        cubicTo(path, 83.4F, 172.7F, 106.0F, 193.2F, 148.0F, 193.2F);
        cubicTo(path, 190.0F, 193.2F, 212.6F, 172.6F, 209.5F, 140.7F);
        cubicTo(path, 207.8F, 122.9F, 199.5F, 110.1F, 186.1F, 102.3F);
        cubicTo(path, 198.4F, 90.6F, 204.3F, 70.6F, 197.2F, 46.9F);
        cubicTo(path, 197.2F, 46.9F, 196.3F, 53.6F, 193.5F, 56.1F);
        cubicTo(path, 193.5F, 56.1F, 192.8F, 56.8F, 192.3F, 56.8F);
        cubicTo(path, 191.6F, 56.8F, 190.9F, 55.8F, 191.7F, 51.1F);
        cubicTo(path, 195.1F, 30.2F, 191.4F, 25.2F, 188.7F, 20.2F);
        cubicTo(path, 188.7F, 20.2F, 191.5F, 27.7F, 177.6F, 42.7F);
        cubicTo(path, 166.7F, 54.5F, 160.7F, 62.6F, 159.8F, 76.8F);
        cubicTo(path, 159.5F, 81.3F, 160.8F, 90.1F, 162.1F, 94.4F);
        cubicTo(path, 157.6F, 93.8F, 152.9F, 93.4F, 148.0F, 93.4F);
        cubicTo(path, 143.3F, 93.4F, 138.9F, 93.7F, 134.6F, 94.3F);
        cubicTo(path, 135.9F, 90.0F, 136.6F, 85.5F, 136.3F, 81.1F);
        cubicTo(path, 135.4F, 66.9F, 131.7F, 58.6F, 120.6F, 46.9F);
        cubicTo(path, 109.7F, 35.4F, 107.8F, 18.7F, 107.8F, 18.7F);
        this.lineTo(path, 107.8F, 18.7F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[13]);
        path = obtainPath(looper);
        // Closed patch from (105.6, 75) up to (121.4, 100.7) and back, drawn over the big white
        // shape.
        moveTo(path, 105.6F, 75.0F);
        cubicTo(path, 105.6F, 92.8F, 121.4F, 100.7F, 121.4F, 100.7F);
        cubicTo(path, 137.2F, 73.0F, 114.5F, 51.3F, 114.5F, 51.3F);
        cubicTo(path, 114.5F, 51.3F, 120.4F, 67.1F, 115.5F, 74.0F);
        cubicTo(path, 112.1F, 78.7F, 105.6F, 75.0F, 105.6F, 75.0F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[14]);
        path = obtainPath(looper);
        // Counterpart patch on the other side, closed at (172.8, 99.7).
        moveTo(path, 172.8F, 99.7F);
        cubicTo(path, 172.8F, 99.7F, 190.7F, 94.8F, 192.6F, 65.1F);
        cubicTo(path, 192.6F, 65.1F, 188.6F, 70.0F, 183.7F, 67.1F);
        cubicTo(path, 179.1F, 64.4F, 182.7F, 51.3F, 182.7F, 51.3F);
        cubicTo(path, 182.7F, 51.3F, 160.7F, 66.4F, 172.8F, 99.7F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[15]);
        path = obtainPath(looper);
        // Closed zigzag band between y about 206 and 245, spanning x 114.7 to 182.5. It overlaps
        // the open shape filled earlier and is painted on top of it.
        moveTo(path, 179.1F, 210.8F);
        cubicTo(path, 182.5F, 210.3F, 175.7F, 206.8F, 175.7F, 206.8F);
        cubicTo(path, 177.3F, 217.2F, 168.8F, 228.2F, 168.8F, 228.2F);
        cubicTo(path, 168.8F, 228.2F, 167.8F, 223.3F, 162.9F, 220.3F);
        cubicTo(path, 162.9F, 220.3F, 162.9F, 223.2F, 159.0F, 226.2F);
        cubicTo(path, 159.0F, 226.2F, 158.0F, 219.3F, 154.0F, 214.3F);
        cubicTo(path, 154.0F, 214.3F, 143.1F, 220.3F, 134.2F, 229.1F);
        cubicTo(path, 134.2F, 229.1F, 121.7F, 218.5F, 117.3F, 206.3F);
        cubicTo(path, 117.3F, 206.3F, 116.9F, 208.0F, 116.6F, 210.9F);
        cubicTo(path, 114.7F, 217.6F, 123.4F, 228.5F, 134.1F, 240.0F);
        cubicTo(path, 134.1F, 240.0F, 143.0F, 227.2F, 151.9F, 222.2F);
        cubicTo(path, 151.9F, 222.2F, 154.9F, 228.1F, 154.9F, 237.0F);
        cubicTo(path, 154.9F, 237.0F, 161.8F, 233.0F, 163.8F, 227.1F);
        cubicTo(path, 163.8F, 227.1F, 165.8F, 234.0F, 165.8F, 244.9F);
        cubicTo(path, 165.8F, 244.9F, 176.9F, 234.1F, 178.5F, 221.0F);
        cubicTo(path, 178.3F, 217.4F, 179.8F, 213.5F, 179.1F, 210.8F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[16]);
        path = obtainPath(looper);
        // Filled disc of radius 15.5 around (121, 144.9): x 105.5 to 136.5, y 129.4 to 160.4.
        moveTo(path, 121.0F, 160.4F);
        cubicTo(path, 112.5F, 160.4F, 105.5F, 153.4F, 105.5F, 144.9F);
        cubicTo(path, 105.5F, 136.4F, 112.5F, 129.4F, 121.0F, 129.4F);
        cubicTo(path, 129.5F, 129.4F, 136.5F, 136.4F, 136.5F, 144.9F);
        cubicTo(path, 136.5F, 153.4F, 129.6F, 160.4F, 121.0F, 160.4F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[17]);
        path = obtainPath(looper);
        // Ring with radii 14 and 17 around the same centre, built like the one near (225.6,
        // 248.7): clockwise inner contour, counterclockwise outer one, WINDING. It straddles the
        // 15.5-radius disc edge by 1.5 on each side, so it reads as a 3-wide outline centred on
        // that edge.
        moveTo(path, 121.0F, 130.9F);
        cubicTo(path, 128.7F, 130.9F, 135.0F, 137.2F, 135.0F, 144.9F);
        cubicTo(path, 135.0F, 152.6F, 128.7F, 158.9F, 121.0F, 158.9F);
        cubicTo(path, 113.3F, 158.9F, 107.0F, 152.6F, 107.0F, 144.9F);
        cubicTo(path, 107.0F, 137.2F, 113.3F, 130.9F, 121.0F, 130.9F);
        moveTo(path, 121.0F, 127.9F);
        cubicTo(path, 111.6F, 127.9F, 104.0F, 135.5F, 104.0F, 144.9F);
        cubicTo(path, 104.0F, 154.3F, 111.6F, 161.9F, 121.0F, 161.9F);
        cubicTo(path, 130.4F, 161.9F, 138.0F, 154.3F, 138.0F, 144.9F);
        cubicTo(path, 138.0F, 135.5F, 130.4F, 127.9F, 121.0F, 127.9F);
        this.lineTo(path, 121.0F, 127.9F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[18]);
        path = obtainPath(looper);
        // Same disc as at (121, 144.9), shifted 52 units right to (173, 144.9). Its ring follows
        // with the same radii 14 and 17.
        moveTo(path, 173.0F, 160.4F);
        cubicTo(path, 164.5F, 160.4F, 157.5F, 153.4F, 157.5F, 144.9F);
        cubicTo(path, 157.5F, 136.4F, 164.5F, 129.4F, 173.0F, 129.4F);
        cubicTo(path, 181.5F, 129.4F, 188.5F, 136.4F, 188.5F, 144.9F);
        cubicTo(path, 188.5F, 153.4F, 181.6F, 160.4F, 173.0F, 160.4F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[19]);
        path = obtainPath(looper);
        moveTo(path, 173.0F, 130.9F);
        cubicTo(path, 180.7F, 130.9F, 187.0F, 137.2F, 187.0F, 144.9F);
        cubicTo(path, 187.0F, 152.6F, 180.7F, 158.9F, 173.0F, 158.9F);
        cubicTo(path, 165.3F, 158.9F, 159.0F, 152.6F, 159.0F, 144.9F);
        cubicTo(path, 159.0F, 137.2F, 165.3F, 130.9F, 173.0F, 130.9F);
        moveTo(path, 173.0F, 127.9F);
        cubicTo(path, 163.6F, 127.9F, 156.0F, 135.5F, 156.0F, 144.9F);
        cubicTo(path, 156.0F, 154.3F, 163.6F, 161.9F, 173.0F, 161.9F);
        cubicTo(path, 182.4F, 161.9F, 190.0F, 154.3F, 190.0F, 144.9F);
        cubicTo(path, 190.0F, 135.5F, 182.4F, 127.9F, 173.0F, 127.9F);
        this.lineTo(path, 173.0F, 127.9F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[20]);
        path = obtainPath(looper);
        // Closed shape between x about 136.5 and 162.8 and y 163 to 178.5, filled only.
        moveTo(path, 137.8F, 168.0F);
        cubicTo(path, 137.8F, 168.0F, 151.1F, 168.0F, 156.1F, 165.5F);
        cubicTo(path, 161.1F, 163.0F, 162.8F, 170.6F, 155.8F, 174.5F);
        cubicTo(path, 148.7F, 178.5F, 136.5F, 174.5F, 137.8F, 168.0F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        stroke = obtainPaintCopy(looper, strokePaint);
        stroke.setColor(this.colors[21]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // First of three vertical strokes at x 175.5, 183.5 and 191.5, with lengths 11, 13 and 17.
        // If setStrokeWidth applies 3 unchanged, round caps add 1.5 at each end, so they show as
        // 14, 16 and 20 units.
        moveTo(path, 175.5F, 109.0F);
        lineTo(path, 175.5F, 120.0F);
        canvas.drawPath(path, stroke);
        // Only the color needs to change for the second stroke. Width, cap and join are set again
        // but are unchanged on this copy.
        stroke.setColor(this.colors[22]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        moveTo(path, 183.5F, 111.0F);
        lineTo(path, 183.5F, 124.0F);
        canvas.drawPath(path, stroke);
        stroke.setColor(this.colors[23]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        moveTo(path, 191.5F, 115.0F);
        lineTo(path, 191.5F, 132.0F);
        canvas.drawPath(path, stroke);
        fill = obtainPaintCopy(looper, fillPaint);
        fill.setColor(this.colors[24]);
        path = obtainPath(looper);
        // Small disc of radius 4 at (126.1, 154.7), inside the left ring. It is drawn after the
        // rings, so it sits on top of them. It is a single contour, so no fill type is set.
        moveTo(path, 126.1F, 150.7F);
        cubicTo(path, 128.3F, 150.7F, 130.1F, 152.5F, 130.1F, 154.7F);
        cubicTo(path, 130.1F, 156.9F, 128.3F, 158.7F, 126.1F, 158.7F);
        cubicTo(path, 123.9F, 158.7F, 122.1F, 156.9F, 122.1F, 154.7F);
        cubicTo(path, 122.1F, 152.5F, 123.9F, 150.7F, 126.1F, 150.7F);
        path.close();
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[25]);
        path = obtainPath(looper);
        // Matching radius-4 disc at (179.4, 154.4) inside the right ring. Its centre is 0.3 higher
        // than the left one.
        moveTo(path, 179.4F, 150.4F);
        cubicTo(path, 181.6F, 150.4F, 183.4F, 152.2F, 183.4F, 154.4F);
        cubicTo(path, 183.4F, 156.6F, 181.6F, 158.4F, 179.4F, 158.4F);
        cubicTo(path, 177.2F, 158.4F, 175.4F, 156.6F, 175.4F, 154.4F);
        cubicTo(path, 175.4F, 152.2F, 177.2F, 150.4F, 179.4F, 150.4F);
        path.close();
        canvas.drawPath(path, fill);
        stroke = obtainPaintCopy(looper, strokePaint);
        stroke.setColor(this.colors[26]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // Open stroked curve from (261.7, 96.7) that loops back to end at (250.1, 121.9).
        moveTo(path, 261.7F, 96.7F);
        cubicTo(path, 261.7F, 96.7F, 249.7F, 132.4F, 238.4F, 131.5F);
        cubicTo(path, 227.1F, 130.7F, 233.1F, 112.0F, 250.1F, 121.9F);
        canvas.drawPath(path, stroke);
        stroke.setColor(this.colors[27]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // Starts at (250.5, 122.5), about half a unit from where the previous curve ended. Because
        // it is a separate path, the two meet as overlapping round caps rather than a join.
        moveTo(path, 250.5F, 122.5F);
        cubicTo(path, 250.5F, 122.5F, 255.7F, 125.2F, 250.0F, 137.7F);
        cubicTo(path, 245.7F, 147.2F, 234.8F, 159.7F, 226.0F, 165.9F);
        canvas.drawPath(path, stroke);
        stroke.setColor(this.colors[28]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // One cubic stroke from (95, 223) down to (39, 260.3).
        moveTo(path, 95.0F, 223.0F);
        cubicTo(path, 95.0F, 223.0F, 76.0F, 245.0F, 39.0F, 260.3F);
        canvas.drawPath(path, stroke);
        fill = obtainPaintCopy(looper, fillPaint);
        fill.setColor(this.colors[29]);
        path = obtainPath(looper);
        // Closed leaf-like fill between (57.5, 229.2) and (78.7, 216.2). Its outline follows as a
        // two-contour path.
        moveTo(path, 61.7F, 229.5F);
        cubicTo(path, 60.0F, 229.5F, 58.5F, 229.3F, 57.5F, 229.2F);
        cubicTo(path, 61.7F, 217.9F, 72.0F, 216.2F, 77.9F, 216.2F);
        cubicTo(path, 78.2F, 216.2F, 78.5F, 216.2F, 78.7F, 216.2F);
        cubicTo(path, 76.1F, 227.1F, 68.1F, 229.5F, 61.7F, 229.5F);
        this.cubicTo(path, 61.7F, 229.5F, 61.7F, 229.5F, 61.7F, 229.5F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        fill.setColor(this.colors[30]);
        path = obtainPath(looper);
        moveTo(path, 76.7F, 217.6F);
        cubicTo(path, 74.4F, 224.5F, 69.4F, 227.9F, 61.7F, 227.9F);
        cubicTo(path, 61.0F, 227.9F, 60.3F, 227.9F, 59.6F, 227.8F);
        cubicTo(path, 63.6F, 219.7F, 71.5F, 217.8F, 76.7F, 217.6F);
        // Outer edge of the outline ring. The inner contour above runs clockwise on screen and
        // this one counterclockwise, so WINDING leaves the inside unpainted and fills only the
        // band between them.
        moveTo(path, 77.9F, 214.6F);
        cubicTo(path, 72.4F, 214.6F, 59.8F, 216.2F, 55.5F, 230.2F);
        cubicTo(path, 55.5F, 230.2F, 58.1F, 230.9F, 61.7F, 230.9F);
        cubicTo(path, 68.3F, 230.9F, 78.1F, 228.5F, 80.5F, 214.7F);
        cubicTo(path, 80.5F, 214.8F, 79.5F, 214.6F, 77.9F, 214.6F);
        this.lineTo(path, 77.9F, 214.6F);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        // Only the stroke gets a fresh copy here. fill is still the copy obtained for the leaf
        // shapes, with just its color replaced.
        stroke = obtainPaintCopy(looper, strokePaint);
        fill.setColor(this.colors[31]);
        stroke.setColor(this.colors[32]);
        this.setStrokeWidth(stroke, 3.0F);
        stroke.setStrokeCap(Cap.ROUND);
        stroke.setStrokeJoin(Join.ROUND);
        path = obtainPath(looper);
        // Open path that is both filled and stroked. The fill implicitly closes it from (115.9,
        // 207) back to (117.3, 187), while the stroke draws only the three cubics.
        moveTo(path, 117.3F, 187.0F);
        cubicTo(path, 117.3F, 187.0F, 89.0F, 170.5F, 93.7F, 144.2F);
        cubicTo(path, 93.7F, 144.2F, 82.6F, 159.0F, 87.6F, 178.0F);
        cubicTo(path, 92.6F, 197.0F, 115.9F, 207.0F, 115.9F, 207.0F);
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, fill);
        canvas.drawPath(path, stroke);
        // Comes after the last drawPath. None of the objects obtained with this looper are used
        // after it.
        this.releasePools(looper);
    }
}
