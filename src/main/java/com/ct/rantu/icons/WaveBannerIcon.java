/*
 * Paints a 750 by 90 wave-shaped banner from seven filled shapes, drawn in order with one fill
 * paint that is recolored before each. The first Path holds the large wave body plus two small
 * shapes as extra subpaths. The other six are separate Paths, drawn after the body, so they paint
 * over it instead of cutting into it. Every Path uses EVEN_ODD, and releasePools(looper) runs once
 * at the end.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class WaveBannerIcon extends SvgElement {

    /**
     * Entries 1 and 2 share one value and entries 4 to 6 share another; the literals set in
     * notifyChanged for the body and the fourth shape equal these two values.
     */
    public WaveBannerIcon() {
        type = 0;
        width  = 750;
        height = 90;
        revision = 0;
        colors = new int[]{
            1711276032, 1715684424, 1715684424, 1711276032,
            -13289670, -13289670, -13289670,
        };
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        Canvas   canvas = (Canvas) argvs[0];
        Looper   looper = (Looper) argvs[1];
        Paint    paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint paint31  = obtainPaintCopy(looper, paint);
        // The body's color is set from this literal rather than read from colors.
        paint31.setColor(1715684424);
        Path path31 = obtainPath(looper);
        // The body drops from (750.5, 49.7) to (750.5, 91.5), runs along the bottom to x 0.5,
        // rises to y 37.1, then follows the wave crests back to its start. It reaches 0.5 past the
        // right edge and 1.5 below the 90-unit height.
        moveTo(path31,750.5f,49.7f);
        lineTo(path31,750.5f,91.5f);
        lineTo(path31,0.5f,91.5f);
        lineTo(path31,0.5f,37.1f);
        cubicTo(path31,13.1f,44.9f,26.6f,46.0f,37.5f,50.9f);
        cubicTo(path31,37.5f,50.9f,51.3f,56.8f,58.9f,63.3f);
        // The second control point equals the end point (44.3, 8.9), and the next curve's first
        // control point repeats it, so the outline meets there in a sharp spike instead of a
        // smooth join.
        cubicTo(path31,42.0f,46.1f,44.3f,8.9f,44.3f,8.9f);
        cubicTo(path31,44.3f,8.9f,56.2f,56.8f,90.2f,52.7f);
        cubicTo(path31,111.3f,44.0f,79.9f,28.6f,79.9f,28.6f);
        cubicTo(path31,96.7f,33.1f,108.0f,39.0f,120.5f,50.0f);
        cubicTo(path31,121.4f,50.8f,122.4f,51.6f,123.3f,52.3f);
        lineTo(path31,123.3f,52.3f);
        cubicTo(path31,123.3f,52.3f,143.9f,68.1f,165.9f,74.1f);
        cubicTo(path31,187.9f,80.1f,195.6f,74.6f,194.1f,62.4f);
        cubicTo(path31,194.0f,61.5f,193.8f,60.7f,193.4f,59.8f);
        cubicTo(path31,191.4f,45.7f,174.0f,38.5f,174.0f,38.5f);
        cubicTo(path31,189.0f,37.0f,213.6f,48.1f,226.6f,59.9f);
        cubicTo(path31,236.2f,68.6f,251.4f,77.0f,251.4f,77.0f);
        cubicTo(path31,239.6f,64.4f,244.1f,45.7f,244.1f,45.7f);
        cubicTo(path31,250.5f,59.2f,265.6f,68.0f,282.7f,73.8f);
        cubicTo(path31,298.9f,79.9f,347.6f,95.4f,415.8f,89.7f);
        cubicTo(path31,417.6f,89.6f,420.0f,89.4f,422.7f,89.1f);
        cubicTo(path31,424.5f,88.9f,426.3f,88.7f,428.1f,88.5f);
        // A short straight step from (428.1, 88.5) to (428.4, 88.2) links two curves.
        lineTo(path31,428.4f,88.2f);
        cubicTo(path31,442.4f,85.7f,462.2f,79.5f,478.2f,64.1f);
        cubicTo(path31,478.2f,64.1f,478.4f,76.7f,467.5f,84.7f);
        cubicTo(path31,467.5f,84.7f,559.9f,85.1f,578.7f,45.7f);
        cubicTo(path31,578.7f,45.7f,583.2f,64.3f,571.4f,77.0f);
        cubicTo(path31,571.4f,77.0f,586.6f,68.5f,596.2f,59.9f);
        cubicTo(path31,609.2f,48.1f,633.9f,37.0f,648.8f,38.5f);
        cubicTo(path31,648.8f,38.5f,621.3f,49.9f,631.3f,72.3f);
        cubicTo(path31,631.3f,72.3f,670.2f,72.3f,689.5f,42.7f);
        cubicTo(path31,689.5f,42.7f,689.5f,54.9f,685.2f,60.7f);
        cubicTo(path31,685.2f,60.7f,694.5f,56.8f,702.3f,50.0f);
        cubicTo(path31,714.9f,39.0f,726.1f,33.1f,742.9f,28.6f);
        cubicTo(path31,742.9f,28.6f,711.4f,44.0f,732.6f,52.7f);
        cubicTo(path31,739.4f,53.5f,745.4f,52.3f,750.5f,49.7f);
        path31.close();
        // This is a second subpath in the same Path. Under EVEN_ODD, a point covered by one
        // contour is filled and one covered by two is left empty. So this shape is filled where it
        // lies outside the body and would be cut out where it overlaps it.
        moveTo(path31,412.4f,81.0f);
        cubicTo(path31,412.4f,81.0f,450.6f,80.0f,456.3f,63.1f);
        cubicTo(path31,456.3f,63.1f,457.9f,76.1f,448.9f,79.0f);
        cubicTo(path31,439.8f,81.8f,412.4f,81.0f,412.4f,81.0f);
        path31.close();
        // A third subpath, spanning about x 268 to 290, follows the same even-odd rule as the one
        // above.
        moveTo(path31,269.1f,56.2f);
        cubicTo(path31,268.2f,50.0f,276.9f,53.7f,276.9f,53.7f);
        cubicTo(path31,273.5f,61.0f,289.9f,67.7f,289.9f,67.7f);
        cubicTo(path31,285.1f,67.0f,270.0f,62.4f,269.1f,56.2f);
        path31.close();
        path31.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path31, paint31);
        // colors[1] fills a streak between (294.8, 36.3) and (338.1, 69.3).
        paint31.setColor(colors[1]);
        Path path311 = obtainPath(looper);
        moveTo(path311,294.8f,36.3f);
        cubicTo(path311,294.8f,36.3f,298.0f,40.6f,320.3f,45.3f);
        cubicTo(path311,328.2f,46.9f,338.8f,54.5f,338.1f,69.3f);
        cubicTo(path311,338.1f,69.3f,336.4f,58.8f,317.5f,53.6f);
        cubicTo(path311,296.9f,48.1f,294.8f,36.3f,294.8f,36.3f);
        path311.close();
        path311.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path311, paint31);
        // colors[2] fills a small sliver spanning x 667.6 to 689.8 and y 23.9 to 34.9.
        paint31.setColor(colors[2]);
        Path path312 = obtainPath(looper);
        moveTo(path312,674.0f,34.6f);
        cubicTo(path312,674.0f,34.6f,680.1f,26.7f,689.8f,23.9f);
        cubicTo(path312,689.8f,23.9f,678.7f,22.9f,667.6f,34.9f);
        lineTo(path312,674.0f,34.6f);
        path312.close();
        path312.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path312, paint31);
        paint31.setColor(-13289670);
        Path path313 = obtainPath(looper);
        // This sliver follows the body's edge near (244.1, 45.7) down to (270.4, 83.5).
        moveTo(path313,244.4f,46.3f);
        cubicTo(path313,244.4f,46.3f,240.3f,64.6f,250.8f,77.1f);
        lineTo(path313,270.4f,83.5f);
        cubicTo(path313,270.4f,83.5f,248.1f,72.8f,244.4f,46.3f);
        path313.close();
        path313.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path313, paint31);
        paint31.setColor(colors[4]);
        Path path314 = obtainPath(looper);
        // Shapes 5 to 7 sit on the bottom line y 90, at x 55.2 to 116.8, 115.2 to 132.2 and 17.2
        // to 46.8. Each lies inside the body's lower area, so it shows as an overlay on it.
        moveTo(path314,55.2f,90.0f);
        lineTo(path314,116.8f,90.0f);
        cubicTo(path314,113.2f,87.9f,107.7f,84.8f,101.6f,81.9f);
        cubicTo(path314,89.3f,76.1f,81.9f,75.5f,56.9f,69.9f);
        cubicTo(path314,59.1f,73.8f,69.4f,84.8f,55.2f,90.0f);
        path314.close();
        path314.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path314, paint31);
        paint31.setColor(colors[5]);
        Path path315 = obtainPath(looper);
        moveTo(path315,115.2f,75.1f);
        cubicTo(path315,115.2f,75.1f,113.6f,82.3f,119.0f,90.0f);
        lineTo(path315,132.2f,90.0f);
        cubicTo(path315,124.4f,86.0f,118.4f,81.1f,115.2f,75.1f);
        path315.close();
        path315.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path315, paint31);
        paint31.setColor(colors[6]);
        Path path316 = obtainPath(looper);
        moveTo(path316,17.2f,90.0f);
        lineTo(path316,46.8f,90.0f);
        cubicTo(path316,32.8f,85.2f,17.2f,60.7f,17.2f,60.7f);
        lineTo(path316,17.2f,90.0f);
        path316.close();
        path316.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path316, paint31);
        // Runs once after the last draw; every Path and Paint above was obtained with this same
        // looper.
        releasePools(looper);
    }
}
