/*
 * Draws a 460 by 236 rounded card onto the Canvas passed as the first argument of notifyChanged.
 * The layers are a solid rounded-rectangle fill, a 3-unit frame filled with a diagonal gradient, a
 * gradient-filled wedge in the bottom-right corner, and four groups of small filled shapes on top
 * of that wedge. reset builds the two gradients that notifyChanged reads as shaders[0] and
 * shaders[1], so it must have run before any draw. Every Paint and Path comes through the Looper
 * passed as the second argument, and releasePools is called with that looper after the last draw.
 * Later draws cover earlier ones, so the order of the steps sets the layering.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Looper;

import cn.elravo.svg.SvgElement;

public final class BannerCardIcon extends SvgElement {
    public BannerCardIcon() {
        type = 0;
        width = 460;
        height = 236;
        revision = 0;
        // width and height match the full extent of the outermost frame path, x 0..460 and y
        // 0..236. colors[0] fills the base card. colors[1] to colors[4] each color exactly one
        // group of small shapes, so changing one entry recolors only its group, even though all
        // four start with the same value.
        colors = new int[]{0xff262626, 0xff1a1a1a, 0xff1a1a1a, 0xff1a1a1a, 0xff1a1a1a};
    }

    /**
     * Expects rest[0] to be a Canvas and rest[1] a Looper. Passing fewer than two arguments throws
     * ArrayIndexOutOfBoundsException, and passing other types throws ClassCastException, in both
     * cases before anything is drawn.
     */
    @Override
    public final void notifyChanged(Object... rest) {
        Canvas canvas = (Canvas) rest[0];
        Looper looper = (Looper) rest[1];
        // This base paint never reaches drawPath itself. Every layer below draws with a paint1
        // taken from obtainPaintCopy with this paint.
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);

        Paint paint1 = obtainPaintCopy(looper, paint);
        {
            paint1.setColor(colors[0]);
            // Base card: a rectangle inset by one unit on each side (1..459 by 1..235) with corner
            // radius 12. For example, the top edge runs from x 13 to 447, and the corner curve
            // ends at (459, 13). The frame drawn next spans 0..3 at each straight edge, so it
            // covers this fill's outermost two units.
            Path path = obtainPath(looper);
            {
                moveTo(path, 13, 1);
                lineTo(path, 447, 1);
                cubicTo(path, 453.6f, 1, 459, 6.4f, 459, 13);
                lineTo(path, 459, 223);
                cubicTo(path, 459, 229.6f, 453.6f, 235, 447, 235);
                lineTo(path, 13, 235);
                cubicTo(path, 6.4f, 235, 1, 229.6f, 1, 223);
                lineTo(path, 1, 13);
                cubicTo(path, 1, 6.4f, 6.4f, 1, 13, 1);
                path.close();
                // This is a single closed contour, so EVEN_ODD and WINDING give the same filled
                // area here.
                path.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(path, paint1);
            }
        }


        {
            // paint1 is replaced with a new obtainPaintCopy of the base paint instead of reusing
            // the one set to colors[0]. This layer's fill comes from the shaders[0] gradient.
            paint1 = obtainPaintCopy(looper, paint);
            Path path = obtainPath(looper);
            {
                // The frame ring is built from two contours. The inner rounded rectangle (3..457
                // by 3..233, radius 9) is traced clockwise, then the outer one (0..460 by 0..236,
                // radius 12) is traced counterclockwise. Under WINDING the opposite directions
                // cancel inside the inner contour, which leaves a 3-unit band. Tracing both
                // contours the same way would fill the inner area with the gradient as well.
                moveTo(path, 448, 3);
                cubicTo(path, 453, 3, 457, 7, 457, 12);
                lineTo(path, 457, 224);
                cubicTo(path, 457, 229, 453, 233, 448, 233);
                lineTo(path, 12, 233);
                cubicTo(path, 7, 233, 3, 229, 3, 224);
                lineTo(path, 3, 12);
                cubicTo(path, 3, 7, 7, 3, 12, 3);
                lineTo(path, 448, 3);

                moveTo(path, 448, 0);
                lineTo(path, 12, 0);
                cubicTo(path, 5.4f, 0, 0, 5.4f, 0, 12);
                lineTo(path, 0, 224);
                cubicTo(path, 0, 230.6f, 5.4f, 236, 12, 236);
                lineTo(path, 448, 236);
                cubicTo(path, 454.6f, 236, 460, 230.6f, 460, 224);
                lineTo(path, 460, 12);
                cubicTo(path, 460, 5.4f, 454.6f, 0, 448, 0);
                lineTo(path, 448, 0);
                path.close();
                // shaders[0] is read here and shaders[1] in the next layer, so reset must already
                // have filled both entries.
                paint1.setShader(shaders[0]);
                path.setFillType(Path.FillType.WINDING);
                canvas.drawPath(path, paint1);
            }
        }


        {
            // Corner wedge: it runs down the right edge from (460, 138) to a radius-8 corner,
            // along the bottom edge to x 352, then straight back diagonally to the start, giving a
            // wedge 108 wide and 98 tall. The second cubicTo has every point on y 236, so it is a
            // straight segment. paint1 is reused from the frame layer, and setShader(shaders[1])
            // replaces shaders[0] on it.
            Path path = obtainPath(looper);
            {
                moveTo(path, 460, 138);
                lineTo(path, 460, 228);
                cubicTo(path, 460, 232.4f, 456.4f, 236, 452, 236);
                cubicTo(path, 452, 236, 363.2f, 236, 352, 236);
                lineTo(path, 460, 138);
                path.close();
                paint1.setShader(shaders[1]);
                path.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(path, paint1);
            }
        }


        // paint1 is taken afresh from the base paint rather than reusing the wedge's paint1, which
        // carries shaders[1]. This one paint1 then serves all four shape groups, with only
        // setColor changing between them.
        paint1 = obtainPaintCopy(looper, paint);
        paint1.setColor(colors[1]);
        Path path = obtainPath(looper);
        {
            // The first shape group is five closed contours in colors[1], roughly x 388..411 and y
            // 207..230. They are drawn after the wedge so they sit on top of it. For example, at x
            // 388 the wedge's diagonal lies at y ≈ 203.3 (236 − 36 × 98/108), and this group's
            // first point is at y 215.8, below the diagonal and therefore inside the wedge.
            moveTo(path, 388.2f, 215.8f);
            cubicTo(path, 389.7f, 215.7f, 391.1f, 215.8f, 392.4f, 216);


            lineTo(path, 392.3f, 218);
            cubicTo(path, 391.1f, 217.8f, 389.7f, 217.7f, 388, 217.8f);
            lineTo(path, 388.2f, 215.8f);
            path.close();

            moveTo(path, 389.8f, 222);
            lineTo(path, 393.3f, 219);
            lineTo(path, 398.6f, 225);
            cubicTo(path, 398.6f, 224.6f, 398.6f, 224, 398.7f, 223.1f);
            lineTo(path, 400.6f, 224.4f);
            cubicTo(path, 400.6f, 226, 400.4f, 227.6f, 400, 229.2f);
            lineTo(path, 398.2f, 228.3f);
            cubicTo(path, 398.3f, 227.9f, 398.2f, 227.5f, 397.9f, 227.2f);
            lineTo(path, 393.2f, 221.8f);
            lineTo(path, 391.2f, 223.5f);
            lineTo(path, 389.8f, 222);
            path.close();

            moveTo(path, 407.7f, 220.8f);
            cubicTo(path, 406.3f, 220.3f, 404.9f, 219.3f, 403.4f, 218);
            cubicTo(path, 402.1f, 216.9f, 400.6f, 215.4f, 398.8f, 213.5f);
            lineTo(path, 394.2f, 217.5f);
            lineTo(path, 392.9f, 216);
            lineTo(path, 397.5f, 212);
            cubicTo(path, 397, 211.5f, 396.2f, 210.6f, 395.2f, 209.4f);
            lineTo(path, 396.7f, 208.1f);
            cubicTo(path, 397.7f, 209.3f, 398.5f, 210.1f, 399, 210.7f);
            lineTo(path, 401.8f, 208.2f);
            lineTo(path, 403.1f, 209.7f);
            lineTo(path, 400.3f, 212.1f);
            cubicTo(path, 402.2f, 214.2f, 403.9f, 215.9f, 405.4f, 217.1f);
            cubicTo(path, 407.2f, 218.6f, 408.3f, 219.2f, 408.8f, 218.9f);
            cubicTo(path, 409, 218.7f, 408.4f, 217.6f, 407.2f, 215.7f);
            lineTo(path, 409.3f, 215.6f);
            cubicTo(path, 410.7f, 218.3f, 411, 219.9f, 410.3f, 220.6f);
            cubicTo(path, 409.7f, 221.2f, 408.9f, 221.2f, 407.7f, 220.8f);
            path.close();

            moveTo(path, 398.7f, 219.5f);
            lineTo(path, 397.5f, 220.6f);
            lineTo(path, 396.2f, 219.1f);
            lineTo(path, 400.2f, 215.6f);
            lineTo(path, 401.5f, 217.1f);
            lineTo(path, 400.3f, 218.2f);
            lineTo(path, 403.4f, 221.7f);
            cubicTo(path, 403.7f, 221.3f, 404.2f, 220.6f, 404.8f, 219.8f);
            lineTo(path, 406.1f, 221.3f);
            cubicTo(path, 405.1f, 222.9f, 403.9f, 224.4f, 402.7f, 225.9f);
            lineTo(path, 401, 224.7f);
            lineTo(path, 402.2f, 223.4f);
            lineTo(path, 398.7f, 219.5f);
            path.close();

            moveTo(path, 397.9f, 207);
            cubicTo(path, 399.1f, 207.1f, 400.1f, 207.3f, 400.9f, 207.5f);
            lineTo(path, 400.5f, 209.2f);
            cubicTo(path, 399.6f, 208.9f, 398.6f, 208.7f, 397.4f, 208.6f);
            lineTo(path, 397.9f, 207);
            path.close();

            path.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path, paint1);
        }


        // Only the color changes for the second group, which covers roughly x 402..426 and y
        // 193..216, stepping up and right along the wedge.
        paint1.setColor(colors[2]);
        path = obtainPath(looper);
        {
            moveTo(path, 405.1f, 205.1f);
            lineTo(path, 403.4f, 206.6f);
            lineTo(path, 402.1f, 205.1f);
            lineTo(path, 407.1f, 200.7f);
            lineTo(path, 408.4f, 202.2f);
            lineTo(path, 406.7f, 203.7f);
            lineTo(path, 409.3f, 206.6f);
            lineTo(path, 410.7f, 205.4f);
            lineTo(path, 412, 206.8f);
            lineTo(path, 410.6f, 208);
            lineTo(path, 413, 210.8f);
            cubicTo(path, 413.4f, 210, 413.8f, 209.3f, 414.1f, 208.6f);
            lineTo(path, 415.5f, 210.2f);
            cubicTo(path, 414.7f, 212.1f, 413.6f, 214.1f, 412.4f, 216.1f);
            lineTo(path, 410.5f, 214.9f);
            cubicTo(path, 410.8f, 214.4f, 411.3f, 213.7f, 411.9f, 212.7f);
            lineTo(path, 409, 209.4f);
            lineTo(path, 407.5f, 210.7f);
            lineTo(path, 406.2f, 209.3f);
            lineTo(path, 407.7f, 208);
            lineTo(path, 405.1f, 205.1f);
            path.close();

            moveTo(path, 407.5f, 200);
            lineTo(path, 414.6f, 193.8f);
            lineTo(path, 415.9f, 195.3f);
            lineTo(path, 408.8f, 201.5f);
            lineTo(path, 407.5f, 200);
            path.close();

            moveTo(path, 413.7f, 204.6f);
            lineTo(path, 412, 206.1f);
            lineTo(path, 410.7f, 204.6f);
            lineTo(path, 418.8f, 197.5f);
            lineTo(path, 420.1f, 199);
            lineTo(path, 418.1f, 200.7f);
            lineTo(path, 422.8f, 206);
            cubicTo(path, 423.1f, 206.3f, 423.4f, 206.4f, 423.6f, 206.2f);
            lineTo(path, 423.8f, 206);
            cubicTo(path, 423.9f, 205.9f, 423.9f, 205.8f, 423.9f, 205.6f);
            cubicTo(path, 423.9f, 205.4f, 423.4f, 204.7f, 422.4f, 203.5f);
            lineTo(path, 424.3f, 202.7f);
            cubicTo(path, 425.5f, 204.3f, 426.1f, 205.4f, 426.2f, 205.8f);
            cubicTo(path, 426.2f, 206.2f, 426, 206.7f, 425.4f, 207.2f);
            lineTo(path, 424.3f, 208.1f);
            cubicTo(path, 423.8f, 208.5f, 423.4f, 208.7f, 422.9f, 208.6f);
            cubicTo(path, 422.4f, 208.5f, 421.9f, 208.3f, 421.5f, 207.8f);
            lineTo(path, 416.5f, 202.1f);
            lineTo(path, 415.1f, 203.3f);
            lineTo(path, 416, 204.4f);
            cubicTo(path, 418.5f, 207.3f, 419, 210.6f, 417.6f, 214.2f);
            lineTo(path, 415.5f, 214.2f);
            cubicTo(path, 416.9f, 211, 416.5f, 208.2f, 414.4f, 205.7f);
            lineTo(path, 413.7f, 204.6f);
            path.close();

            path.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path, paint1);
        }


        // The third group, in colors[3], covers roughly x 418..441 and y 180..204, continuing up
        // the wedge.
        paint1.setColor(colors[3]);
        path = obtainPath(looper);
        {
            moveTo(path, 427.8f, 193.9f);


            cubicTo(path, 427.5f, 194.6f, 427.2f, 195.3f, 426.9f, 196);
            lineTo(path, 430.6f, 200.2f);
            cubicTo(path, 431.5f, 201.2f, 431.5f, 202.2f, 430.5f, 203.1f);
            lineTo(path, 429.1f, 204.4f);
            lineTo(path, 427.4f, 203.2f);
            cubicTo(path, 428, 202.8f, 428.4f, 202.5f, 428.7f, 202.2f);
            cubicTo(path, 429, 201.9f, 429.1f, 201.6f, 428.7f, 201.2f);
            lineTo(path, 425.9f, 198);
            cubicTo(path, 425.6f, 198.7f, 425.1f, 199.4f, 424.6f, 200.3f);
            lineTo(path, 422.9f, 199.1f);
            cubicTo(path, 423.5f, 198.2f, 424.1f, 197.4f, 424.6f, 196.5f);
            lineTo(path, 421.9f, 193.4f);
            lineTo(path, 419.9f, 195.2f);
            lineTo(path, 418.6f, 193.7f);
            lineTo(path, 420.6f, 191.9f);
            lineTo(path, 418.4f, 189.3f);
            lineTo(path, 419.9f, 187.9f);
            lineTo(path, 422.1f, 190.5f);
            lineTo(path, 423.6f, 189.2f);
            lineTo(path, 424.9f, 190.7f);
            lineTo(path, 423.4f, 192);
            lineTo(path, 425.6f, 194.5f);
            cubicTo(path, 426.1f, 193.5f, 426.4f, 192.8f, 426.5f, 192.4f);
            lineTo(path, 427.8f, 193.9f);
            path.close();

            moveTo(path, 429.8f, 192f);
            lineTo(path, 435.6f, 198.6f);
            lineTo(path, 434.1f, 199.9f);
            lineTo(path, 422.3f, 186.5f);
            lineTo(path, 429.4f, 180.3f);
            cubicTo(path, 431, 182.1f, 431.9f, 183.4f, 432.3f, 184.2f);
            cubicTo(path, 432.6f, 185, 432.2f, 185.8f, 431.2f, 186.7f);
            lineTo(path, 430.1f, 187.7f);
            lineTo(path, 428.5f, 186.7f);
            lineTo(path, 429.4f, 186);
            cubicTo(path, 429.7f, 185.7f, 430, 185.5f, 430.1f, 185.3f);
            cubicTo(path, 430.2f, 185.1f, 430.3f, 184.9f, 430.2f, 184.7f);
            cubicTo(path, 430.1f, 184.4f, 429.8f, 183.9f, 429.2f, 183.1f);
            lineTo(path, 425.1f, 186.7f);
            lineTo(path, 428.6f, 190.7f);
            lineTo(path, 434.3f, 185.7f);
            lineTo(path, 435.5f, 187.1f);
            cubicTo(path, 436.6f, 188.8f, 437.3f, 190.5f, 437.5f, 192.2f);
            cubicTo(path, 438.7f, 192.2f, 440, 192, 441.3f, 191.7f);
            lineTo(path, 441.3f, 193.8f);
            cubicTo(path, 440, 194, 438.7f, 194.1f, 437.6f, 194);
            cubicTo(path, 437.5f, 195.3f, 437.2f, 196.6f, 436.7f, 197.9f);
            lineTo(path, 434.7f, 197.2f);
            cubicTo(path, 435.2f, 196.1f, 435.4f, 194.9f, 435.5f, 193.8f);
            cubicTo(path, 433.5f, 193.4f, 431.8f, 192.7f, 430.4f, 191.5f);
            lineTo(path, 429.8f, 192);
            path.close();

            moveTo(path, 431.7f, 190.3f);
            cubicTo(path, 432.7f, 191.1f, 433.9f, 191.6f, 435.3f, 191.9f);
            cubicTo(path, 435.1f, 190.7f, 434.6f, 189.5f, 434, 188.3f);
            lineTo(path, 431.7f, 190.3f);
            path.close();

            path.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path, paint1);
        }


        // The last group covers x 434..456 and y 168..190, the shapes nearest the wedge's top. At
        // x 450.8 the diagonal lies at y ≈ 146.4 (236 − 98.8 × 98/108), so the point (450.8,
        // 172.7) is still inside the wedge.
        paint1.setColor(colors[4]);
        path = obtainPath(looper);
        {
            moveTo(path, 437.2f, 178.7f);
            cubicTo(path, 437.3f, 179.8f, 437.3f, 181, 437.1f, 182.1f);
            lineTo(path, 434.9f, 181.7f);
            cubicTo(path, 435.3f, 179.5f, 435, 177.4f, 434.1f, 175.4f);
            lineTo(path, 435.9f, 174.2f);
            cubicTo(path, 436.2f, 174.9f, 436.5f, 175.6f, 436.7f, 176.4f);
            lineTo(path, 438.9f, 174.4f);
            lineTo(path, 437.3f, 172.5f);
            lineTo(path, 438.9f, 171.1f);
            lineTo(path, 440.5f, 173);
            lineTo(path, 445.3f, 168.8f);
            lineTo(path, 446.6f, 170.3f);
            lineTo(path, 441.8f, 174.5f);
            lineTo(path, 443.5f, 176.4f);
            lineTo(path, 449.5f, 171.2f);
            lineTo(path, 450.8f, 172.7f);
            lineTo(path, 437, 184.7f);
            lineTo(path, 435.7f, 183.2f);
            lineTo(path, 441.9f, 177.8f);
            lineTo(path, 440.2f, 175.9f);
            lineTo(path, 437.2f, 178.7f);
            path.close();

            moveTo(path, 450.3f, 175.5f);
            lineTo(path, 455.4f, 181.3f);
            lineTo(path, 453.8f, 182.7f);
            lineTo(path, 453.2f, 182);
            lineTo(path, 446.2f, 188.1f);
            lineTo(path, 446.8f, 188.8f);
            lineTo(path, 445.2f, 190.2f);
            lineTo(path, 440.1f, 184.4f);
            lineTo(path, 450.3f, 175.5f);
            path.close();

            moveTo(path, 444.9f, 186.7f);
            lineTo(path, 451.9f, 180.6f);
            lineTo(path, 450, 178.5f);
            lineTo(path, 443, 184.6f);
            lineTo(path, 444.9f, 186.7f);
            path.close();

            path.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path, paint1);

        }


        // This runs once, after the final drawPath, with the same looper used by every
        // obtainPaint, obtainPaintCopy and obtainPath call above. Any new drawing step must come
        // before this line.
        releasePools(looper);
    }

    /**
     * Both gradients are built in card coordinates. shaders[0] runs along the 45° diagonal from
     * (59.5, −52.5) to (400.5, 288.5), so a point's position is ((x − 59.5) + (y + 52.5)) / 682.
     * The top-left corner (0, 0) gives about −0.01 and is clamped to transparent. The centre (230,
     * 118) gives 0.5, which is 60% of the way from the 0.2 stop (alpha 0) to the 0.7 stop (alpha
     * 0xf0), about alpha 144. The bottom-right corner (460, 236) gives about 1.01 and is fully
     * opaque. shaders[1] spans the wedge diagonally between two opaque colors.
     */
    @Override
    protected final void reset() {
        shaders = new Shader[]{
                createLinearGradient(59.5f, -52.5f, 400.5f, 288.5f,
                        new int[]{0x00ffd500, 0xf0ffd500, 0xffffd500},
                        new float[]{0.2f, 0.7f, 1.0f}, Shader.TileMode.CLAMP),
                createLinearGradient(403.5f, 184.5f, 455.2f, 236.2f,
                        new int[]{0xfffff700, 0xffffbf00},
                        new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP)

        };
    }
}
