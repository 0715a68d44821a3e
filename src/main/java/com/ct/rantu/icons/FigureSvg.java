/*
 * Paints one fixed vector picture onto an Android Canvas. The constructor sets a 300 by 300 size
 * and a 32-entry color table, and notifyChanged replays a long, hard-coded sequence of path
 * commands. Paints and paths come from helpers that take the Looper passed in, and the drawing
 * ends with releasePools on that same Looper. Shapes are painted in source order, so each later
 * shape covers earlier ones where they overlap. Colors are read from the table by index, each slot
 * once and in ascending order, so the table and the draw sequence must stay in step.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Declares no fields of its own and sets only inherited ones, and all geometry is literal inside
 * notifyChanged, so changing the picture means editing coordinates and color slots there.
 */
public final class FigureSvg extends SvgElement {

    /**
     * Every coordinate used in notifyChanged falls between 8.2 and 288.2, so the whole picture
     * lies inside the 300 by 300 box set here.
     */
    public FigureSvg() {
        type = 0;
        width = 300;
        height = 300;
        revision = 0;
        // Thirty-two slots, indices 0 to 31. notifyChanged reads colors[0] through colors[31]
        // exactly once each, in that order. Removing a slot makes a later read throw
        // ArrayIndexOutOfBoundsException, and inserting one shifts the color of every later shape.
        // Repeated values are still separate slots, so one shape can be recolored without touching
        // the others.
        colors = new int[]{-5592406, -5592406, -5592406, -5592406, -4473925, -5592406, -1, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -4473925, -5592406, -5592406, -5592406, -4473925, -5592406, -5592406, -5592406, -5592406, -5592406, -4473925, -4473925, -5592406, -5592406, -5592406, -5592406, -1, -5592406, -5592406};
    }

    /**
     * Draws the figure; args[0] is the target {@link Canvas}, args[1] the {@link Looper} whose pools supply paints and paths.
     */
    @Override
    public final void notifyChanged(Object... args) {
        // The casts expect a Canvas first and a Looper second. Any other order fails with
        // ClassCastException, and a shorter array fails with ArrayIndexOutOfBoundsException,
        // before anything is drawn.
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];

        // The two base paints set the shared flags and the fill or stroke style, but neither is
        // ever passed to drawPath. Every draw below uses a paint returned by obtainPaintCopy from
        // one of them, and that paint is then given its own color and stroke settings.
        final Paint pathFillPaint = obtainPaint(looper);
        pathFillPaint.setFlags(389);
        pathFillPaint.setStyle(Paint.Style.FILL);

        final Paint pathStrokePaint = obtainPaint(looper);
        pathStrokePaint.setFlags(389);
        pathStrokePaint.setStyle(Paint.Style.STROKE);

        final Paint pathStrokePaintCopy = obtainPaintCopy(looper, pathStrokePaint);
        pathStrokePaintCopy.setColor(colors[0]);
        setStrokeWidth(pathStrokePaintCopy, 3F);

        // Four cubics through the top, right, bottom and left points trace an ellipse centred at
        // (128.3, 278.6). Its half-width is 144.7 − 128.3 = 16.4 and its half-height is 287.7 −
        // 278.6 = 9.1. path1 to path3 repeat this pattern at other centres.
        Path path = obtainPath(looper);
        moveTo(path, 128.3F, 269.5F);
        cubicTo(path, 137.4F, 269.5F, 144.7F, 273.6F, 144.7F, 278.6F);
        cubicTo(path, 144.7F, 283.6F, 137.4F, 287.7F, 128.3F, 287.7F);
        cubicTo(path, 119.2F, 287.7F, 111.9F, 283.6F, 111.9F, 278.6F);
        cubicTo(path, 111.9F, 273.6F, 119.2F, 269.5F, 128.3F, 269.5F);
        path.close();
        // Only stroked, so just the outline shows. No cap is set because a closed contour has no
        // ends.
        canvas.drawPath(path, pathStrokePaintCopy);

        // This stroke paint is reused for the next three ellipses. Color and width are set again
        // before each draw because drawPath uses whatever state the paint holds at the moment it
        // is called.
        pathStrokePaintCopy.setColor(colors[1]);
        setStrokeWidth(pathStrokePaintCopy, 3F);
        Path path1 = obtainPath(looper);
        moveTo(path1, 70.7F, 248.2F);
        cubicTo(path1, 75.8F, 248.2F, 79.9F, 250.5F, 79.9F, 253.3F);
        cubicTo(path1, 79.9F, 256.1F, 75.8F, 258.4F, 70.7F, 258.4F);
        cubicTo(path1, 65.6F, 258.4F, 61.5F, 256.1F, 61.5F, 253.3F);
        cubicTo(path1, 61.5F, 250.5F, 65.6F, 248.2F, 70.7F, 248.2F);
        path1.close();
        canvas.drawPath(path1, pathStrokePaintCopy);

        pathStrokePaintCopy.setColor(colors[2]);
        setStrokeWidth(pathStrokePaintCopy, 3F);
        Path path2 = obtainPath(looper);
        moveTo(path2, 228.7F, 209.2F);
        cubicTo(path2, 235.4F, 209.2F, 240.8F, 212.1F, 240.8F, 215.7F);
        cubicTo(path2, 240.8F, 219.3F, 235.4F, 222.2F, 228.7F, 222.2F);
        cubicTo(path2, 222.0F, 222.2F, 216.6F, 219.3F, 216.6F, 215.7F);
        cubicTo(path2, 216.6F, 212.1F, 222.0F, 209.2F, 228.7F, 209.2F);
        path2.close();
        canvas.drawPath(path2, pathStrokePaintCopy);

        pathStrokePaintCopy.setColor(colors[3]);
        setStrokeWidth(pathStrokePaintCopy, 3F);
        // Widest of the four ellipses: half-width 236.5 − 216.4 = 20.1 and half-height 270.9 −
        // 263.8 = 7.1, centred at (216.4, 270.9).
        Path path3 = obtainPath(looper);
        moveTo(path3, 216.4F, 263.8F);
        cubicTo(path3, 227.5F, 263.8F, 236.5F, 267.0F, 236.5F, 270.9F);
        cubicTo(path3, 236.5F, 274.8F, 227.5F, 278.0F, 216.4F, 278.0F);
        cubicTo(path3, 205.3F, 278.0F, 196.3F, 274.8F, 196.3F, 270.9F);
        cubicTo(path3, 196.3F, 267.0F, 205.3F, 263.8F, 216.4F, 263.8F);
        path3.close();
        canvas.drawPath(path3, pathStrokePaintCopy);


        // path4 is filled and then outlined, so it takes one fill copy and one stroke copy. The
        // stroke copy gets round caps and joins, which the ellipse paint above never received.
        final Paint pathFillPaintCopy = obtainPaintCopy(looper, pathFillPaint);
        final Paint pathStrokePaintCopy1 = obtainPaintCopy(looper, pathStrokePaint);
        pathFillPaintCopy.setColor(colors[4]);

        pathStrokePaintCopy1.setColor(colors[5]);
        setStrokeWidth(pathStrokePaintCopy1, 3F);
        pathStrokePaintCopy1.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy1.setStrokeJoin(Paint.Join.ROUND);

        Path path4 = obtainPath(looper);
        // The outline runs from (189.3, 195.8) down to its lowest point at y 286.8 and back up to
        // (117.3, 187.0). The final lineTo joins that point straight to the start, so the top edge
        // is a single straight segment.
        moveTo(path4, 189.3F, 195.8F);
        cubicTo(path4, 189.3F, 195.8F, 193.1F, 214.8F, 185.8F, 234.9F);
        cubicTo(path4, 178.5F, 255.0F, 158.6F, 263.6F, 156.2F, 286.8F);
        cubicTo(path4, 156.2F, 286.8F, 151.0F, 280.9F, 151.4F, 271.2F);
        cubicTo(path4, 151.7F, 262.5F, 155.9F, 248.7F, 149.6F, 243.5F);
        cubicTo(path4, 149.6F, 243.5F, 148.2F, 251.6F, 146.1F, 253.7F);
        cubicTo(path4, 146.1F, 253.7F, 144.0F, 243.5F, 142.3F, 244.2F);
        cubicTo(path4, 140.6F, 244.9F, 135.7F, 256.7F, 131.9F, 262.9F);
        cubicTo(path4, 131.9F, 262.9F, 130.9F, 249.7F, 127.0F, 241.4F);
        cubicTo(path4, 116.6F, 219.6F, 114.2F, 205.6F, 117.3F, 187.0F);
        lineTo(path4, 189.3F, 195.8F);
        path4.close();
        // WINDING keeps overlapping or nested contours filled unless they run in opposite
        // directions. On a single contour the choice matters little, but it decides the result for
        // the two-contour paths path6 and path27.
        path4.setFillType(Path.FillType.WINDING);
        // Fill comes first, then stroke. The stroke is centred on the outline, so half its width
        // lies over the fill's edge and hides it.
        canvas.drawPath(path4, pathFillPaintCopy);
        canvas.drawPath(path4, pathStrokePaintCopy1);

        // path5 is drawn after path4 and reaches down to y 201.0, below path4's top edge between y
        // 187.0 and 195.8. Where the two overlap, path5 covers path4 together with its stroke.
        final Paint pathFillPaintCopy1 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy1.setColor(colors[6]);
        Path path5 = obtainPath(looper);
        moveTo(path5, 159.9F, 201.0F);
        cubicTo(path5, 157.3F, 201.0F, 154.5F, 200.8F, 151.8F, 200.6F);
        cubicTo(path5, 126.5F, 198.9F, 109.5F, 192.4F, 99.8F, 180.9F);
        cubicTo(path5, 92.0F, 171.5F, 89.1F, 159.0F, 90.9F, 142.5F);
        cubicTo(path5, 93.3F, 121.3F, 109.0F, 107.5F, 118.0F, 102.7F);
        lineTo(path5, 119.2F, 102.1F);
        lineTo(path5, 118.7F, 100.9F);
        cubicTo(path5, 113.0F, 85.7F, 114.1F, 70.2F, 121.4F, 59.6F);
        cubicTo(path5, 121.9F, 62.0F, 122.8F, 65.1F, 124.6F, 66.9F);
        lineTo(path5, 125.2F, 67.5F);
        lineTo(path5, 126.1F, 67.3F);
        cubicTo(path5, 126.9F, 67.1F, 131.1F, 65.2F, 131.6F, 51.6F);
        cubicTo(path5, 132.2F, 36.8F, 138.4F, 30.7F, 143.0F, 26.2F);
        cubicTo(path5, 143.3F, 25.9F, 143.5F, 25.7F, 143.8F, 25.4F);
        cubicTo(path5, 143.8F, 31.8F, 144.5F, 44.5F, 149.4F, 56.8F);
        cubicTo(path5, 154.7F, 70.2F, 154.4F, 82.0F, 148.4F, 96.3F);
        lineTo(path5, 147.4F, 98.6F);
        lineTo(path5, 150.5F, 98.4F);
        cubicTo(path5, 152.3F, 98.3F, 153.2F, 98.2F, 154.1F, 98.2F);
        cubicTo(path5, 155.0F, 98.2F, 156.0F, 98.3F, 158.1F, 98.4F);
        lineTo(path5, 158.7F, 98.4F);
        cubicTo(path5, 163.8F, 98.7F, 168.8F, 99.4F, 173.3F, 100.4F);
        lineTo(path5, 175.6F, 100.9F);
        lineTo(path5, 175.1F, 98.6F);
        cubicTo(path5, 174.1F, 94.2F, 173.4F, 84.9F, 173.9F, 80.4F);
        cubicTo(path5, 175.7F, 66.6F, 181.8F, 58.8F, 194.6F, 46.6F);
        cubicTo(path5, 203.0F, 38.6F, 206.3F, 32.4F, 207.7F, 28.3F);
        cubicTo(path5, 209.3F, 33.0F, 209.9F, 40.0F, 206.4F, 55.0F);
        cubicTo(path5, 205.5F, 58.8F, 205.5F, 60.9F, 206.4F, 62.1F);
        cubicTo(path5, 206.8F, 62.6F, 207.4F, 62.9F, 208.1F, 62.9F);
        cubicTo(path5, 209.2F, 62.9F, 210.1F, 62.2F, 210.4F, 61.9F);
        cubicTo(path5, 211.7F, 60.8F, 212.8F, 59.1F, 213.6F, 57.4F);
        cubicTo(path5, 216.7F, 78.1F, 210.9F, 96.7F, 197.4F, 107.9F);
        lineTo(path5, 195.9F, 109.2F);
        lineTo(path5, 197.6F, 110.3F);
        cubicTo(path5, 211.2F, 119.5F, 218.4F, 133.3F, 218.9F, 151.2F);
        cubicTo(path5, 219.3F, 165.1F, 215.3F, 176.6F, 207.0F, 185.1F);
        cubicTo(path5, 196.7F, 195.4F, 180.5F, 201.0F, 159.9F, 201.0F);
        cubicTo(path5, 159.9F, 201.0F, 159.9F, 201.0F, 159.9F, 201.0F);
        path5.close();
        path5.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path5, pathFillPaintCopy1);

        // The fill copy is recoloured rather than replaced. path6 follows path5's outline with an
        // inner and an outer contour, and at the bottom path5's edge at y 201.0 lies between
        // path6's inner contour at y 199.4 and its outer contour at y 202.5. Because path6 is
        // drawn second, it paints a band over path5's edge.
        pathFillPaintCopy1.setColor(colors[7]);
        Path path6 = obtainPath(looper);
        moveTo(path6, 142.3F, 28.8F);
        cubicTo(path6, 142.6F, 35.8F, 143.8F, 46.7F, 147.9F, 57.3F);
        cubicTo(path6, 153.0F, 70.3F, 152.7F, 81.8F, 146.9F, 95.6F);
        lineTo(path6, 145.0F, 100.1F);
        lineTo(path6, 149.9F, 99.8F);
        lineTo(path6, 150.6F, 99.8F);
        cubicTo(path6, 152.3F, 99.7F, 153.2F, 99.6F, 154.1F, 99.6F);
        cubicTo(path6, 155.0F, 99.6F, 156.0F, 99.7F, 157.9F, 99.8F);
        lineTo(path6, 158.5F, 99.8F);
        cubicTo(path6, 163.6F, 100.1F, 168.4F, 100.8F, 172.9F, 101.8F);
        lineTo(path6, 177.5F, 102.8F);
        lineTo(path6, 176.5F, 98.2F);
        cubicTo(path6, 175.5F, 93.9F, 174.8F, 84.9F, 175.4F, 80.6F);
        cubicTo(path6, 177.2F, 67.2F, 182.8F, 59.9F, 195.7F, 47.7F);
        cubicTo(path6, 201.7F, 42.0F, 205.2F, 37.2F, 207.3F, 33.2F);
        cubicTo(path6, 207.8F, 37.7F, 207.5F, 44.1F, 205.0F, 54.6F);
        cubicTo(path6, 204.0F, 59.0F, 204.1F, 61.4F, 205.3F, 62.9F);
        cubicTo(path6, 206.0F, 63.8F, 207.1F, 64.3F, 208.2F, 64.3F);
        cubicTo(path6, 209.7F, 64.3F, 210.9F, 63.4F, 211.5F, 62.9F);
        cubicTo(path6, 211.9F, 62.5F, 212.3F, 62.1F, 212.7F, 61.7F);
        cubicTo(path6, 214.4F, 80.2F, 208.6F, 96.5F, 196.5F, 106.6F);
        lineTo(path6, 193.4F, 109.2F);
        lineTo(path6, 196.7F, 111.4F);
        cubicTo(path6, 209.9F, 120.3F, 216.8F, 133.7F, 217.4F, 151.1F);
        cubicTo(path6, 217.8F, 164.6F, 213.9F, 175.6F, 205.9F, 183.9F);
        cubicTo(path6, 196.0F, 194.1F, 180.2F, 199.4F, 160.0F, 199.4F);
        cubicTo(path6, 157.4F, 199.4F, 154.7F, 199.3F, 152.0F, 199.1F);
        cubicTo(path6, 127.1F, 197.4F, 110.4F, 191.2F, 101.1F, 179.9F);
        cubicTo(path6, 93.6F, 170.9F, 90.8F, 158.7F, 92.5F, 142.7F);
        cubicTo(path6, 94.8F, 122.1F, 110.1F, 108.7F, 118.8F, 104.1F);
        lineTo(path6, 121.1F, 102.9F);
        lineTo(path6, 120.2F, 100.4F);
        cubicTo(path6, 115.2F, 87.0F, 115.5F, 73.4F, 120.9F, 63.4F);
        cubicTo(path6, 121.5F, 65.1F, 122.3F, 66.7F, 123.5F, 67.9F);
        lineTo(path6, 124.7F, 69.2F);
        lineTo(path6, 126.4F, 68.7F);
        cubicTo(path6, 128.2F, 68.2F, 132.5F, 65.5F, 133.0F, 51.6F);
        cubicTo(path6, 133.5F, 39.0F, 138.2F, 33.0F, 142.3F, 28.8F);
        // This moveTo starts a second, outer contour without closing the first. With WINDING, the
        // area inside the inner contour stays empty only if the two contours run in opposite
        // directions, so reversing either one would fill it.
        moveTo(path6, 145.4F, 21.2F);
        cubicTo(path6, 142.1F, 26.3F, 130.8F, 31.1F, 130.1F, 51.4F);
        cubicTo(path6, 129.6F, 64.7F, 125.7F, 65.8F, 125.7F, 65.8F);
        cubicTo(path6, 123.0F, 63.0F, 122.5F, 55.9F, 122.5F, 55.9F);
        cubicTo(path6, 113.1F, 66.8F, 110.9F, 84.2F, 117.4F, 101.5F);
        cubicTo(path6, 106.5F, 107.3F, 91.8F, 121.9F, 89.5F, 142.5F);
        cubicTo(path6, 85.2F, 181.4F, 107.4F, 199.2F, 151.8F, 202.2F);
        cubicTo(path6, 154.6F, 202.4F, 157.4F, 202.5F, 160.0F, 202.5F);
        cubicTo(path6, 199.2F, 202.5F, 221.3F, 182.9F, 220.3F, 151.1F);
        cubicTo(path6, 219.7F, 132.2F, 211.8F, 118.1F, 198.3F, 109.0F);
        cubicTo(path6, 212.1F, 97.6F, 219.8F, 76.9F, 213.9F, 51.3F);
        cubicTo(path6, 213.9F, 51.3F, 212.5F, 58.3F, 209.4F, 60.7F);
        cubicTo(path6, 209.4F, 60.7F, 208.7F, 61.4F, 208.1F, 61.4F);
        cubicTo(path6, 207.3F, 61.4F, 206.7F, 60.3F, 207.8F, 55.3F);
        cubicTo(path6, 212.9F, 33.5F, 209.3F, 28.0F, 206.8F, 22.5F);
        cubicTo(path6, 206.8F, 22.5F, 209.2F, 30.6F, 193.6F, 45.5F);
        cubicTo(path6, 181.3F, 57.2F, 174.4F, 65.3F, 172.4F, 80.2F);
        cubicTo(path6, 171.8F, 84.9F, 172.5F, 94.3F, 173.6F, 98.9F);
        cubicTo(path6, 168.9F, 97.9F, 164.0F, 97.2F, 158.8F, 96.9F);
        cubicTo(path6, 156.4F, 96.7F, 155.2F, 96.7F, 154.2F, 96.7F);
        cubicTo(path6, 153.1F, 96.7F, 152.1F, 96.8F, 149.8F, 96.9F);
        cubicTo(path6, 156.4F, 81.4F, 155.9F, 69.2F, 150.8F, 56.3F);
        cubicTo(path6, 144.0F, 39.2F, 145.4F, 21.2F, 145.4F, 21.2F);
        lineTo(path6, 145.4F, 21.2F);
        // close applies only to the outer contour. The inner one already ends at its own start
        // point (142.3, 28.8).
        path6.close();
        path6.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path6, pathFillPaintCopy1);

        // path7, path8 and path9 are filled with the same paint after path6, taking colors[8] to
        // colors[10] in turn. They lie on top of path6 wherever they overlap it.
        pathFillPaintCopy1.setColor(colors[8]);
        Path path7 = obtainPath(looper);
        moveTo(path7, 193.0F, 8.2F);
        cubicTo(path7, 193.0F, 8.2F, 205.2F, 15.2F, 197.5F, 27.9F);
        cubicTo(path7, 189.8F, 40.6F, 181.0F, 41.8F, 179.3F, 51.4F);
        cubicTo(path7, 179.3F, 51.4F, 173.3F, 38.6F, 181.6F, 31.2F);
        cubicTo(path7, 190.0F, 23.9F, 196.5F, 15.5F, 193.0F, 8.2F);
        path7.close();
        path7.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path7, pathFillPaintCopy1);

        pathFillPaintCopy1.setColor(colors[9]);
        Path path8 = obtainPath(looper);
        moveTo(path8, 123.0F, 72.0F);
        cubicTo(path8, 118.4F, 90.1F, 132.5F, 102.1F, 132.5F, 102.1F);
        cubicTo(path8, 155.6F, 78.1F, 138.1F, 50.2F, 138.1F, 50.2F);
        cubicTo(path8, 138.1F, 50.2F, 140.1F, 67.8F, 133.3F, 73.5F);
        cubicTo(path8, 128.7F, 77.4F, 123.0F, 72.0F, 123.0F, 72.0F);
        path8.close();
        path8.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path8, pathFillPaintCopy1);

        pathFillPaintCopy1.setColor(colors[10]);
        Path path9 = obtainPath(looper);
        moveTo(path9, 184.3F, 105.0F);
        cubicTo(path9, 184.3F, 105.0F, 203.5F, 101.1F, 207.6F, 69.9F);
        cubicTo(path9, 207.6F, 69.9F, 203.1F, 74.8F, 198.1F, 71.4F);
        cubicTo(path9, 193.5F, 68.2F, 198.2F, 54.7F, 198.2F, 54.7F);
        cubicTo(path9, 198.2F, 54.7F, 173.9F, 68.9F, 184.3F, 105.0F);
        path9.close();
        path9.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path9, pathFillPaintCopy1);

        // path10 is never closed and is drawn only with a stroke. It stays an open curve, and its
        // two ends at (148.3, 168.8) and (148.3, 176.3) get the round cap.
        final Paint pathStrokePaintCopy2 = obtainPaintCopy(looper, pathStrokePaint);
        pathStrokePaintCopy2.setColor(colors[11]);
        setStrokeWidth(pathStrokePaintCopy2, 3F);
        pathStrokePaintCopy2.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy2.setStrokeJoin(Paint.Join.ROUND);

        Path path10 = obtainPath(looper);
        moveTo(path10, 148.3F, 168.8F);
        cubicTo(path10, 148.3F, 168.8F, 146.0F, 161.9F, 142.1F, 164.8F);
        cubicTo(path10, 139.1F, 167.0F, 143.8F, 171.4F, 143.8F, 171.4F);
        cubicTo(path10, 143.8F, 171.4F, 139.4F, 172.5F, 140.0F, 175.1F);
        cubicTo(path10, 140.8F, 179.1F, 146.1F, 177.8F, 148.3F, 176.3F);
        canvas.drawPath(path10, pathStrokePaintCopy2);

        final Paint pathFillPaintCopy2 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy2.setColor(colors[12]);

        Path path11 = obtainPath(looper);
        // Six straight edges and one curve. The last lineTo returns to the start point (127.5,
        // 217.9), so close adds no visible edge.
        moveTo(path11, 127.5F, 217.9F);
        lineTo(path11, 138.6F, 227.5F);
        lineTo(path11, 151.3F, 219.1F);
        lineTo(path11, 154.1F, 223.4F);
        cubicTo(path11, 154.1F, 223.4F, 141.6F, 231.3F, 137.5F, 235.9F);
        lineTo(path11, 123.7F, 223.4F);
        lineTo(path11, 127.5F, 217.9F);
        path11.close();
        path11.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path11, pathFillPaintCopy2);

        final Paint pathStrokePaintCopy3 = obtainPaintCopy(looper, pathStrokePaint);
        // The fill copy used for path11 is recoloured for path12, and a new stroke copy outlines
        // path12 in colors[14].
        pathFillPaintCopy2.setColor(colors[13]);

        pathStrokePaintCopy3.setColor(colors[14]);
        setStrokeWidth(pathStrokePaintCopy3, 3F);
        pathStrokePaintCopy3.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy3.setStrokeJoin(Paint.Join.ROUND);

        Path path12 = obtainPath(looper);
        moveTo(path12, 117.4F, 193.3F);
        cubicTo(path12, 117.4F, 193.3F, 109.5F, 207.5F, 114.0F, 219.6F);
        cubicTo(path12, 118.5F, 231.7F, 128.9F, 231.7F, 134.1F, 242.5F);
        cubicTo(path12, 134.1F, 242.5F, 142.7F, 228.7F, 125.8F, 215.5F);
        // path12 is left open. The fill still closes it with an edge from (125.8, 215.5) back to
        // (117.4, 193.3), while the stroke draws only the three curves.
        path12.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path12, pathFillPaintCopy2);
        canvas.drawPath(path12, pathStrokePaintCopy3);


        final Paint pathFillPaintCopy3 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy3.setColor(colors[15]);

        // A small closed shape made of two curves that meet at (165.9, 202.3) and (154.2, 194.0).
        Path path13 = obtainPath(looper);
        moveTo(path13, 165.9F, 202.3F);
        cubicTo(path13, 165.9F, 202.3F, 162.1F, 191.9F, 154.2F, 194.0F);
        cubicTo(path13, 154.2F, 194.0F, 152.7F, 203.7F, 165.9F, 202.3F);
        path13.close();
        path13.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path13, pathFillPaintCopy3);

        pathFillPaintCopy3.setColor(colors[16]);

        // Nine points. close adds the last edge from (132.0, 286.8) back to (165.9, 193.7), giving
        // a narrow strip about 4.5 units wide that runs down to y 288.2.
        Path path14 = obtainPath(looper);
        moveTo(path14, 165.9F, 193.7F);
        lineTo(path14, 163.2F, 185.7F);
        lineTo(path14, 169.1F, 182.6F);
        lineTo(path14, 171.1F, 190.3F);
        lineTo(path14, 177.4F, 186.8F);
        lineTo(path14, 179.1F, 190.9F);
        lineTo(path14, 170.8F, 195.1F);
        lineTo(path14, 136.2F, 288.2F);
        lineTo(path14, 132.0F, 286.8F);
        path14.close();
        path14.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path14, pathFillPaintCopy3);

        // This stroke copy first outlines path15 at width 3 with round joins. It is then switched
        // to width 4 with bevel joins for path16, and each drawPath sees the settings in force at
        // that moment.
        final Paint pathStrokePaintCopy4 = obtainPaintCopy(looper, pathStrokePaint);


        pathFillPaintCopy3.setColor(colors[17]);

        pathStrokePaintCopy4.setColor(colors[18]);
        setStrokeWidth(pathStrokePaintCopy4, 3F);
        pathStrokePaintCopy4.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy4.setStrokeJoin(Paint.Join.ROUND);

        Path path15 = obtainPath(looper);
        moveTo(path15, 179.8F, 211.4F);
        cubicTo(path15, 179.8F, 211.4F, 180.5F, 220.3F, 166.6F, 220.0F);
        cubicTo(path15, 152.7F, 219.7F, 150.3F, 217.0F, 142.4F, 223.2F);
        cubicTo(path15, 142.4F, 223.2F, 155.9F, 224.2F, 152.1F, 227.4F);
        cubicTo(path15, 148.3F, 230.5F, 148.3F, 233.8F, 148.3F, 233.8F);
        cubicTo(path15, 148.3F, 233.8F, 170.1F, 242.6F, 183.9F, 226.0F);
        // Also left open. When filling, the closing edge runs from (183.9, 226.0) back to (179.8,
        // 211.4), but the stroke does not draw it.
        path15.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path15, pathFillPaintCopy3);
        canvas.drawPath(path15, pathStrokePaintCopy4);

        pathStrokePaintCopy4.setColor(colors[19]);
        setStrokeWidth(pathStrokePaintCopy4, 4F);
        pathStrokePaintCopy4.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy4.setStrokeJoin(Paint.Join.BEVEL);

        // One cubic from (109.8, 143.2) to (134.7, 144.1). Its first control point equals the
        // start, so the curve leaves the start heading toward the second control point.
        Path path16 = obtainPath(looper);
        moveTo(path16, 109.8F, 143.2F);
        cubicTo(path16, 109.8F, 143.2F, 130.5F, 145.5F, 134.7F, 144.1F);
        canvas.drawPath(path16, pathStrokePaintCopy4);

        final Paint pathFillPaintCopy4 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy4.setColor(colors[20]);
        // A closed shape spanning about x 119 to 129 and y 143.5 to 157.2, near the end of path16.
        Path path17 = obtainPath(looper);
        moveTo(path17, 128.8F, 150.9F);
        cubicTo(path17, 128.9F, 150.2F, 129.0F, 145.7F, 129.0F, 145.7F);
        lineTo(path17, 127.7F, 145.6F);
        cubicTo(path17, 127.0F, 144.6F, 126.0F, 143.9F, 124.9F, 143.7F);
        cubicTo(path17, 123.7F, 143.5F, 122.5F, 144.0F, 121.5F, 144.9F);
        lineTo(path17, 119.9F, 144.7F);
        cubicTo(path17, 119.9F, 144.7F, 119.1F, 149.7F, 119.1F, 149.8F);
        lineTo(path17, 119.1F, 150.0F);
        lineTo(path17, 119.1F, 150.0F);
        cubicTo(path17, 118.8F, 153.0F, 120.5F, 156.4F, 123.1F, 156.8F);
        cubicTo(path17, 125.7F, 157.2F, 128.3F, 154.5F, 128.8F, 150.9F);
        path17.close();
        path17.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path17, pathFillPaintCopy4);

        // path18 and path19 repeat the path16 and path17 pair further right. The curve runs from x
        // 185.8 to 160.9, and the filled shape spans about x 166 to 176.
        final Paint pathStrokePaintCopy5 = obtainPaintCopy(looper, pathStrokePaint);
        pathStrokePaintCopy5.setColor(colors[21]);
        setStrokeWidth(pathStrokePaintCopy5, 4F);
        pathStrokePaintCopy5.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy5.setStrokeJoin(Paint.Join.BEVEL);

        Path path18 = obtainPath(looper);
        moveTo(path18, 185.8F, 148.7F);
        cubicTo(path18, 185.8F, 148.7F, 164.9F, 148.2F, 160.9F, 146.4F);
        canvas.drawPath(path18, pathStrokePaintCopy5);

        final Paint pathFillPaintCopy5 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy5.setColor(colors[22]);
        Path path19 = obtainPath(looper);
        moveTo(path19, 166.1F, 154.5F);
        cubicTo(path19, 166.1F, 153.8F, 166.5F, 149.3F, 166.5F, 149.3F);
        lineTo(path19, 167.8F, 149.3F);
        cubicTo(path19, 168.6F, 148.4F, 169.7F, 147.8F, 170.8F, 147.7F);
        cubicTo(path19, 172.0F, 147.7F, 173.2F, 148.2F, 174.1F, 149.2F);
        lineTo(path19, 175.7F, 149.2F);
        cubicTo(path19, 175.7F, 149.2F, 175.9F, 154.0F, 175.9F, 154.1F);
        lineTo(path19, 175.9F, 154.0F);
        lineTo(path19, 175.9F, 154.0F);
        cubicTo(path19, 175.9F, 158.0F, 173.9F, 160.5F, 171.2F, 160.6F);
        cubicTo(path19, 168.5F, 160.7F, 166.2F, 158.1F, 166.1F, 154.5F);
        path19.close();
        path19.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path19, pathFillPaintCopy5);

        // This copy is reused for path20 through path25. Width, cap and join are set again before
        // each draw, and from path22 on the width drops to 3 and the join becomes ROUND.
        final Paint pathStrokePaintCopy6 = obtainPaintCopy(looper, pathStrokePaint);
        pathStrokePaintCopy6.setColor(colors[23]);
        setStrokeWidth(pathStrokePaintCopy6, 4F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.BEVEL);

        Path path20 = obtainPath(looper);
        moveTo(path20, 188.7F, 150.0F);
        canvas.drawPath(path20, pathStrokePaintCopy6);

        pathStrokePaintCopy6.setColor(colors[24]);
        setStrokeWidth(pathStrokePaintCopy6, 4F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.BEVEL);

        Path path21 = obtainPath(looper);
        moveTo(path21, 159.5F, 149.2F);
        canvas.drawPath(path21, pathStrokePaintCopy6);

        pathStrokePaintCopy6.setColor(colors[25]);
        setStrokeWidth(pathStrokePaintCopy6, 3F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.ROUND);

        // Straight strokes: path22 runs from x 180.5 to 230.0, path23 from 239.0 to 252.0, path24
        // from 46.1 to 128.9 and path25 from 77.3 to 98.6. None changes y by more than 4.2, the
        // change in path24.
        Path path22 = obtainPath(looper);
        moveTo(path22, 180.5F, 246.2F);
        lineTo(path22, 230.0F, 248.2F);
        canvas.drawPath(path22, pathStrokePaintCopy6);

        pathStrokePaintCopy6.setColor(colors[26]);
        setStrokeWidth(pathStrokePaintCopy6, 3F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.ROUND);

        Path path23 = obtainPath(looper);
        moveTo(path23, 239.0F, 249.5F);
        lineTo(path23, 252.0F, 249.5F);
        canvas.drawPath(path23, pathStrokePaintCopy6);

        pathStrokePaintCopy6.setColor(colors[27]);
        setStrokeWidth(pathStrokePaintCopy6, 3F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.ROUND);

        Path path24 = obtainPath(looper);
        moveTo(path24, 46.1F, 237.0F);
        lineTo(path24, 128.9F, 241.2F);
        canvas.drawPath(path24, pathStrokePaintCopy6);

        pathStrokePaintCopy6.setColor(colors[28]);
        setStrokeWidth(pathStrokePaintCopy6, 3F);
        pathStrokePaintCopy6.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy6.setStrokeJoin(Paint.Join.ROUND);

        Path path25 = obtainPath(looper);
        moveTo(path25, 77.3F, 226.4F);
        lineTo(path25, 98.6F, 227.5F);
        canvas.drawPath(path25, pathStrokePaintCopy6);

        final Paint pathFillPaintCopy6 = obtainPaintCopy(looper, pathFillPaint);
        pathFillPaintCopy6.setColor(colors[29]);
        // Curves of radius about 12 around (62.5, 183.1), for example 62.5 − 50.5 = 12.0, are
        // joined by straight edges to a tab that reaches x 85.4.
        Path path26 = obtainPath(looper);
        moveTo(path26, 62.5F, 195.0F);
        cubicTo(path26, 55.9F, 195.0F, 50.5F, 189.6F, 50.5F, 183.1F);
        cubicTo(path26, 50.5F, 176.6F, 55.9F, 171.2F, 62.5F, 171.2F);
        cubicTo(path26, 65.9F, 171.2F, 69.2F, 172.7F, 71.5F, 175.3F);
        lineTo(path26, 72.2F, 176.0F);
        lineTo(path26, 82.6F, 172.5F);
        lineTo(path26, 85.4F, 180.7F);
        lineTo(path26, 74.4F, 185.4F);
        lineTo(path26, 74.2F, 186.1F);
        cubicTo(path26, 72.7F, 191.3F, 67.9F, 195.0F, 62.5F, 195.0F);
        path26.close();
        path26.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path26, pathFillPaintCopy6);

        // path27 works like path6. path26's rounded edge at radius 12.0 lies between path27's
        // inner contour, radius 62.5 − 52.0 = 10.5, and its outer contour, radius 62.5 − 49.0 =
        // 13.5, so path27 paints a band over that edge.
        pathFillPaintCopy6.setColor(colors[30]);

        Path path27 = obtainPath(looper);
        moveTo(path27, 62.5F, 172.6F);
        cubicTo(path27, 65.5F, 172.6F, 68.4F, 173.9F, 70.4F, 176.2F);
        lineTo(path27, 71.7F, 177.7F);
        lineTo(path27, 73.6F, 177.1F);
        lineTo(path27, 81.6F, 174.4F);
        lineTo(path27, 83.5F, 179.8F);
        lineTo(path27, 74.4F, 183.7F);
        lineTo(path27, 73.1F, 184.3F);
        lineTo(path27, 72.7F, 185.7F);
        cubicTo(path27, 71.5F, 190.3F, 67.3F, 193.5F, 62.5F, 193.5F);
        cubicTo(path27, 56.7F, 193.5F, 52.0F, 188.8F, 52.0F, 183.1F);
        cubicTo(path27, 52.0F, 177.4F, 56.6F, 172.6F, 62.5F, 172.6F);
        // Starts the outer contour. The inner contour already ends at its own start (62.5, 172.6),
        // so only this one needs the close below.
        moveTo(path27, 62.5F, 169.6F);
        cubicTo(path27, 55.0F, 169.6F, 49.0F, 175.6F, 49.0F, 183.0F);
        cubicTo(path27, 49.0F, 190.4F, 55.1F, 196.4F, 62.5F, 196.4F);
        cubicTo(path27, 68.8F, 196.4F, 74.1F, 192.1F, 75.6F, 186.3F);
        lineTo(path27, 87.2F, 181.3F);
        lineTo(path27, 83.5F, 170.4F);
        lineTo(path27, 72.6F, 174.0F);
        cubicTo(path27, 70.1F, 171.4F, 66.5F, 169.6F, 62.5F, 169.6F);
        lineTo(path27, 62.5F, 169.6F);
        path27.close();
        path27.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path27, pathFillPaintCopy6);

        final Paint pathStrokePaintCopy8 = obtainPaintCopy(looper, pathStrokePaint);
        pathStrokePaintCopy8.setColor(colors[31]);
        setStrokeWidth(pathStrokePaintCopy8, 3F);
        pathStrokePaintCopy8.setStrokeCap(Paint.Cap.ROUND);
        pathStrokePaintCopy8.setStrokeJoin(Paint.Join.ROUND);

        // A single stroked segment, 82.0 − 71.0 = 11.0 units long, running leftward at y 163.5.
        Path path28 = obtainPath(looper);
        moveTo(path28, 82.0F, 163.5F);
        lineTo(path28, 71.0F, 163.5F);
        canvas.drawPath(path28, pathStrokePaintCopy8);
        // releasePools is the last call and every drawPath comes before it, so no paint or path
        // obtained above is touched afterwards.
        releasePools(looper);
    }
}
