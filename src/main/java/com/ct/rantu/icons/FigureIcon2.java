/*
 * Draws one fixed vector figure onto a Canvas, shape by shape, in a coordinate space set to 300 by
 * 300 in the constructor. The drawing runs when notifyChanged receives a Canvas and a Looper. Two
 * base paints are set up once, one for fill and one for stroke, and each shape takes a copy of one
 * of them or reuses the current copy. Every color comes from the colors array, read strictly in
 * index order from 0 to 44, so adding, removing or reordering a shape shifts every later color.
 * Every drawPath call comes before the final releasePools call, which gets the same looper used
 * for every obtain call.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Holds no state of its own; the size, type, revision and color table it sets in the constructor
 * are inherited fields that the drawing code reads.
 */
public final class FigureIcon2
  extends SvgElement
{
  /**
   * Every coordinate passed to moveTo, lineTo and cubicTo below, control points included, lies
   * between 8.8 and 290.3 on both axes, so the whole figure fits inside the 300 by 300 size set
   * here.
   */
  public FigureIcon2()
  {
    this.type = 0;
    this.width = 300;
    this.height = 300;
    this.revision = 0;
    // The array has 45 entries, one per colors[i] read in notifyChanged, which reads each index
    // exactly once from 0 to 44; removing an entry makes the last read, colors[44], throw
    // ArrayIndexOutOfBoundsException, and inserting one shifts the color of every shape after it.
    this.colors = new int[] { -4473925, -5592406, -5592406, -4473925, -5592406, -1, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -1, -5592406, -1, -5592406, -1, -5592406, -1, -5592406, -5592406, -5592406, -5592406, -5592406, -5592406, -1, -5592406, -5592406, -5592406, -5592406, -5592406, -1, -5592406, -5592406, -5592406, -5592406, -1, -5592406, -1, -5592406, -5592406 };
  }
  
  /**
   * Expects args[0] to be a Canvas and args[1] a Looper; anything else fails at the casts. It
   * issues every drawPath in a fixed order, so later shapes paint over earlier ones where they
   * overlap.
   */
  @Override
  public final void notifyChanged(Object... args)
  {
    // With fewer than two arguments this throws ArrayIndexOutOfBoundsException, and with a wrong
    // type ClassCastException, before anything is drawn.
    Canvas canvas = (Canvas)args[0];
    Looper looper = (Looper)args[1];
    // These two paints act as templates: only flags and style are set on them, and the color,
    // width, cap and join for each shape go on copies taken with obtainPaintCopy, so the templates
    // keep no per-shape state.
    Paint fillPaint = obtainPaint(looper);
    fillPaint.setFlags(389);
    fillPaint.setStyle(Paint.Style.FILL);
    Paint strokePaint = obtainPaint(looper);
    strokePaint.setFlags(389);
    strokePaint.setStyle(Paint.Style.STROKE);
    // The first shape is filled with colors[0] and then outlined with colors[1]; drawing the fill
    // before the stroke keeps the outline on top.
    Paint fill = obtainPaintCopy(looper, fillPaint);
    Paint stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[0]);
    stroke.setColor(this.colors[1]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    Path path = obtainPath(looper);
    // Closed outline of twelve cubic segments and three straight lines; the last lineTo returns to
    // the start point 159.8, 200.3 before close.
    moveTo(path, 159.8F, 200.3F);
    cubicTo(path, 159.8F, 200.3F, 143.4F, 231.2F, 168.9F, 259.9F);
    cubicTo(path, 165.1F, 244.8F, 177.7F, 237.5F, 177.7F, 237.5F);
    cubicTo(path, 178.0F, 240.6F, 175.8F, 250.5F, 175.8F, 250.5F);
    cubicTo(path, 182.5F, 248.8F, 186.6F, 243.1F, 186.6F, 243.1F);
    cubicTo(path, 186.3F, 244.6F, 191.2F, 243.5F, 178.8F, 261.7F);
    cubicTo(path, 169.4F, 275.6F, 174.9F, 290.3F, 174.9F, 290.3F);
    cubicTo(path, 174.9F, 290.3F, 176.3F, 279.5F, 199.2F, 255.0F);
    cubicTo(path, 221.3F, 231.3F, 220.3F, 204.8F, 220.3F, 204.8F);
    cubicTo(path, 237.0F, 217.9F, 241.6F, 247.0F, 241.6F, 247.0F);
    cubicTo(path, 241.7F, 245.0F, 246.0F, 238.2F, 246.0F, 238.2F);
    cubicTo(path, 252.5F, 242.0F, 254.1F, 252.0F, 254.1F, 252.0F);
    cubicTo(path, 255.3F, 222.5F, 230.8F, 184.2F, 230.8F, 184.2F);
    lineTo(path, 230.3F, 183.1F);
    lineTo(path, 157.2F, 166.6F);
    lineTo(path, 159.8F, 200.3F);
    path.close();
    // With the winding rule, a point is inside when the contour winds around it a nonzero number
    // of times, so self-crossing parts of the outline stay filled instead of being cut out as with
    // even-odd.
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    // A fresh fill copy is taken because the earlier fill has already been used for drawing; this
    // shape is filled with colors[2] and gets no stroke.
    fill = obtainPaintCopy(looper, fillPaint);
    fill.setColor(this.colors[2]);
    path = obtainPath(looper);
    moveTo(path, 207.5F, 224.3F);
    cubicTo(path, 207.5F, 224.3F, 203.9F, 215.9F, 200.3F, 211.6F);
    cubicTo(path, 200.3F, 211.6F, 198.7F, 215.0F, 194.1F, 219.6F);
    cubicTo(path, 194.1F, 219.6F, 190.0F, 212.4F, 186.4F, 206.5F);
    cubicTo(path, 186.4F, 206.5F, 180.6F, 210.0F, 170.3F, 220.2F);
    cubicTo(path, 170.3F, 220.2F, 159.3F, 212.8F, 160.9F, 200.0F);
    cubicTo(path, 160.9F, 200.0F, 160.3F, 201.8F, 159.5F, 204.9F);
    cubicTo(path, 158.7F, 210.6F, 159.4F, 221.0F, 169.5F, 234.8F);
    cubicTo(path, 169.5F, 234.8F, 176.0F, 221.5F, 185.4F, 215.9F);
    cubicTo(path, 185.4F, 215.9F, 189.0F, 222.4F, 190.8F, 230.9F);
    cubicTo(path, 190.8F, 230.9F, 196.3F, 226.4F, 199.5F, 222.8F);
    cubicTo(path, 199.5F, 222.8F, 204.4F, 229.9F, 204.4F, 238.0F);
    cubicTo(path, 204.4F, 238.0F, 211.3F, 234.3F, 215.5F, 228.7F);
    cubicTo(path, 220.4F, 214.8F, 219.8F, 208.6F, 219.8F, 208.6F);
    cubicTo(path, 219.8F, 208.6F, 219.8F, 208.6F, 219.8F, 208.6F);
    cubicTo(path, 219.4F, 205.4F, 219.0F, 203.4F, 219.0F, 203.4F);
    cubicTo(path, 219.0F, 203.4F, 214.7F, 218.8F, 207.5F, 224.3F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    // Only the stroke gets a fresh copy here; the fill copy taken above for colors[2] is recolored
    // to colors[3], which works because its drawPath call has already been made.
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[3]);
    stroke.setColor(this.colors[4]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // This path is never closed: the fill joins the last point 168.9, 190.6 back to 158.4, 171.4
    // by an implied straight edge, while the stroke leaves that edge undrawn, so the outline is
    // open.
    moveTo(path, 158.4F, 171.4F);
    cubicTo(path, 158.4F, 171.4F, 145.3F, 189.4F, 152.4F, 215.7F);
    cubicTo(path, 156.6F, 231.5F, 168.4F, 243.0F, 168.4F, 243.0F);
    cubicTo(path, 168.4F, 243.0F, 166.5F, 230.3F, 168.5F, 229.3F);
    lineTo(path, 175.3F, 231.3F);
    cubicTo(path, 175.3F, 231.3F, 163.6F, 214.0F, 168.9F, 190.6F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    // Fill-only shape with colors[5]; its outline starts and ends at 212.2, 188.5, and the close
    // adds no visible edge because the last cubic already ends there.
    fill = obtainPaintCopy(looper, fillPaint);
    fill.setColor(this.colors[5]);
    path = obtainPath(looper);
    moveTo(path, 212.2F, 188.5F);
    cubicTo(path, 206.5F, 188.5F, 200.5F, 188.0F, 194.1F, 187.1F);
    cubicTo(path, 174.1F, 184.2F, 157.4F, 174.8F, 148.3F, 161.5F);
    cubicTo(path, 141.1F, 151.0F, 139.0F, 138.3F, 142.1F, 125.0F);
    cubicTo(path, 147.4F, 102.5F, 162.2F, 93.3F, 172.9F, 88.4F);
    lineTo(path, 173.8F, 88.0F);
    lineTo(path, 173.8F, 87.0F);
    cubicTo(path, 173.8F, 86.6F, 173.9F, 52.9F, 194.7F, 38.8F);
    cubicTo(path, 194.2F, 41.6F, 193.9F, 45.2F, 195.1F, 47.2F);
    cubicTo(path, 195.6F, 48.1F, 196.4F, 48.6F, 197.3F, 48.8F);
    cubicTo(path, 198.0F, 49.0F, 198.6F, 49.0F, 199.2F, 49.0F);
    cubicTo(path, 203.3F, 49.0F, 204.6F, 45.4F, 206.1F, 41.3F);
    cubicTo(path, 208.3F, 35.0F, 211.6F, 25.8F, 226.6F, 20.0F);
    cubicTo(path, 224.4F, 23.8F, 222.0F, 30.7F, 220.6F, 43.2F);
    cubicTo(path, 218.0F, 65.4F, 207.0F, 77.4F, 201.0F, 83.9F);
    lineTo(path, 198.8F, 86.4F);
    lineTo(path, 202.1F, 86.5F);
    cubicTo(path, 202.2F, 86.5F, 213.7F, 86.7F, 223.3F, 89.8F);
    lineTo(path, 225.1F, 90.4F);
    lineTo(path, 225.3F, 88.5F);
    cubicTo(path, 225.3F, 88.2F, 227.8F, 61.5F, 239.7F, 49.8F);
    cubicTo(path, 244.6F, 44.9F, 249.8F, 41.4F, 254.8F, 38.0F);
    cubicTo(path, 262.9F, 32.5F, 270.0F, 27.7F, 273.2F, 18.9F);
    cubicTo(path, 274.1F, 24.0F, 274.2F, 31.5F, 269.3F, 37.0F);
    cubicTo(path, 263.1F, 43.9F, 260.7F, 48.7F, 262.1F, 51.7F);
    cubicTo(path, 262.6F, 52.9F, 263.9F, 54.3F, 267.3F, 54.3F);
    cubicTo(path, 267.5F, 54.3F, 267.7F, 54.3F, 267.9F, 54.3F);
    cubicTo(path, 270.7F, 54.2F, 273.0F, 52.6F, 274.6F, 50.9F);
    cubicTo(path, 274.3F, 60.0F, 271.0F, 81.9F, 247.8F, 98.8F);
    lineTo(path, 246.3F, 99.9F);
    lineTo(path, 247.7F, 101.1F);
    cubicTo(path, 261.1F, 113.0F, 266.9F, 130.3F, 264.1F, 149.8F);
    cubicTo(path, 259.3F, 181.8F, 233.3F, 188.5F, 212.2F, 188.5F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    // The same fill copy is reused and recolored to colors[6]; nothing drawn earlier changes,
    // because each drawPath call has already been made.
    fill.setColor(this.colors[6]);
    path = obtainPath(looper);
    // This path holds two contours: the first runs from 223.4, 23.0 back to the same point, and
    // the second starts at the moveTo to 273.1, 12.8. Under the winding rule, whether the area
    // inside both contours is filled depends on the direction each one runs, so reversing either
    // contour changes what is painted.
    moveTo(path, 223.4F, 23.0F);
    cubicTo(path, 221.7F, 27.3F, 220.0F, 33.7F, 219.0F, 43.1F);
    cubicTo(path, 216.6F, 64.7F, 205.8F, 76.5F, 200.0F, 82.9F);
    lineTo(path, 195.5F, 87.8F);
    lineTo(path, 202.1F, 87.9F);
    cubicTo(path, 202.2F, 87.9F, 213.5F, 88.1F, 222.9F, 91.2F);
    lineTo(path, 226.5F, 92.4F);
    lineTo(path, 226.8F, 88.7F);
    cubicTo(path, 226.8F, 88.4F, 229.3F, 62.3F, 240.8F, 50.9F);
    cubicTo(path, 245.6F, 46.1F, 250.7F, 42.7F, 255.7F, 39.3F);
    cubicTo(path, 262.1F, 34.9F, 268.3F, 30.7F, 272.2F, 24.4F);
    cubicTo(path, 272.2F, 28.3F, 271.3F, 32.6F, 268.2F, 36.1F);
    cubicTo(path, 261.5F, 43.6F, 259.1F, 48.8F, 260.7F, 52.4F);
    cubicTo(path, 261.4F, 54.0F, 263.1F, 55.8F, 267.3F, 55.8F);
    cubicTo(path, 267.5F, 55.8F, 267.7F, 55.8F, 267.9F, 55.8F);
    cubicTo(path, 269.8F, 55.7F, 271.4F, 55.1F, 272.8F, 54.2F);
    cubicTo(path, 272.5F, 57.0F, 272.0F, 60.4F, 270.9F, 64.2F);
    cubicTo(path, 267.1F, 77.4F, 259.0F, 88.7F, 246.8F, 97.6F);
    lineTo(path, 243.8F, 99.8F);
    lineTo(path, 246.6F, 102.3F);
    cubicTo(path, 259.6F, 113.8F, 265.3F, 130.6F, 262.5F, 149.6F);
    cubicTo(path, 260.6F, 162.6F, 255.0F, 172.4F, 245.8F, 178.6F);
    cubicTo(path, 237.5F, 184.2F, 226.2F, 187.1F, 212.3F, 187.1F);
    cubicTo(path, 206.7F, 187.1F, 200.7F, 186.6F, 194.4F, 185.7F);
    cubicTo(path, 174.8F, 182.8F, 158.5F, 173.7F, 149.7F, 160.7F);
    cubicTo(path, 142.8F, 150.5F, 140.7F, 138.3F, 143.7F, 125.4F);
    cubicTo(path, 148.8F, 103.6F, 163.2F, 94.6F, 173.7F, 89.8F);
    lineTo(path, 175.4F, 89.0F);
    lineTo(path, 175.4F, 87.1F);
    cubicTo(path, 175.4F, 86.8F, 175.5F, 56.9F, 192.8F, 42.2F);
    cubicTo(path, 192.7F, 44.4F, 192.9F, 46.5F, 193.8F, 48.0F);
    cubicTo(path, 194.5F, 49.2F, 195.6F, 50.0F, 196.9F, 50.3F);
    cubicTo(path, 197.7F, 50.5F, 198.4F, 50.6F, 199.1F, 50.6F);
    cubicTo(path, 204.3F, 50.6F, 205.9F, 46.2F, 207.4F, 41.9F);
    cubicTo(path, 209.4F, 36.1F, 212.1F, 28.5F, 223.4F, 23.0F);
    // The moveTo starts the second contour without closing the first; for filling, the first
    // contour counts as closed anyway, since it already ends on its start point.
    moveTo(path, 273.1F, 12.8F);
    cubicTo(path, 270.6F, 31.1F, 253.2F, 34.2F, 238.6F, 48.6F);
    cubicTo(path, 226.1F, 60.9F, 223.7F, 88.3F, 223.7F, 88.3F);
    cubicTo(path, 213.8F, 85.1F, 202.0F, 84.9F, 202.0F, 84.9F);
    cubicTo(path, 208.2F, 78.1F, 219.3F, 65.8F, 221.8F, 43.4F);
    cubicTo(path, 224.4F, 19.5F, 231.0F, 16.8F, 231.0F, 16.8F);
    lineTo(path, 231.0F, 16.8F);
    cubicTo(path, 199.6F, 25.8F, 207.5F, 47.5F, 198.9F, 47.5F);
    cubicTo(path, 198.4F, 47.5F, 197.9F, 47.4F, 197.4F, 47.3F);
    cubicTo(path, 193.7F, 46.4F, 196.8F, 35.6F, 196.8F, 35.6F);
    cubicTo(path, 172.2F, 49.0F, 172.3F, 87.0F, 172.3F, 87.0F);
    cubicTo(path, 159.8F, 92.8F, 145.8F, 102.7F, 140.7F, 124.6F);
    cubicTo(path, 132.7F, 158.7F, 158.8F, 183.4F, 193.9F, 188.5F);
    cubicTo(path, 200.2F, 189.4F, 206.3F, 189.9F, 212.2F, 189.9F);
    cubicTo(path, 239.3F, 189.9F, 261.1F, 179.3F, 265.4F, 149.8F);
    cubicTo(path, 268.4F, 128.9F, 261.6F, 111.4F, 248.5F, 99.8F);
    cubicTo(path, 279.5F, 77.2F, 275.9F, 46.3F, 275.9F, 46.3F);
    cubicTo(path, 275.9F, 46.3F, 272.7F, 52.4F, 267.7F, 52.6F);
    cubicTo(path, 267.5F, 52.6F, 267.4F, 52.6F, 267.2F, 52.6F);
    cubicTo(path, 261.0F, 52.6F, 261.8F, 47.4F, 270.4F, 37.9F);
    cubicTo(path, 279.2F, 28.2F, 273.1F, 12.8F, 273.1F, 12.8F);
    lineTo(path, 273.1F, 12.8F);
    // close applies only to the contour opened at 273.1, 12.8, the current one.
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    // The next three shapes are small closed fill-only regions that share one fill copy, recolored
    // to colors[7], colors[8] and colors[9] in turn.
    fill.setColor(this.colors[7]);
    path = obtainPath(looper);
    moveTo(path, 183.2F, 89.8F);
    cubicTo(path, 183.2F, 89.8F, 180.2F, 70.2F, 189.5F, 56.6F);
    cubicTo(path, 189.5F, 56.6F, 196.1F, 69.6F, 209.1F, 52.9F);
    cubicTo(path, 209.1F, 52.9F, 205.3F, 74.4F, 183.2F, 89.8F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    fill.setColor(this.colors[8]);
    path = obtainPath(looper);
    moveTo(path, 234.2F, 96.4F);
    cubicTo(path, 234.2F, 96.4F, 230.6F, 65.7F, 253.0F, 51.3F);
    cubicTo(path, 253.0F, 51.3F, 246.9F, 73.2F, 262.8F, 68.0F);
    cubicTo(path, 262.8F, 68.0F, 247.9F, 93.1F, 234.2F, 96.4F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    fill.setColor(this.colors[9]);
    path = obtainPath(looper);
    moveTo(path, 265.4F, 8.8F);
    cubicTo(path, 265.4F, 8.8F, 271.6F, 16.6F, 263.3F, 24.1F);
    cubicTo(path, 254.9F, 31.6F, 248.8F, 30.4F, 245.2F, 37.0F);
    cubicTo(path, 245.2F, 37.0F, 244.6F, 26.4F, 252.0F, 22.9F);
    cubicTo(path, 259.4F, 19.4F, 265.8F, 14.8F, 265.4F, 8.8F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    // One fresh stroke copy serves the next six stroke-only shapes; width, cap and join are set
    // again before each one, so the shapes do not depend on what the previous shape left on the
    // paint.
    stroke = obtainPaintCopy(looper, strokePaint);
    stroke.setColor(this.colors[10]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // A single cubic from 239.6, 107.1 to 228.6, 112.8, stroked as an open curve, so both ends get
    // round caps.
    moveTo(path, 239.6F, 107.1F);
    cubicTo(path, 239.6F, 107.1F, 239.0F, 118.2F, 228.6F, 112.8F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[11]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 246.6F, 109.6F);
    cubicTo(path, 246.6F, 109.6F, 239.9F, 118.5F, 251.4F, 121.1F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[12]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 231.0F, 131.0F);
    cubicTo(path, 231.0F, 131.0F, 237.7F, 122.1F, 226.2F, 119.5F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[13]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 237.9F, 133.5F);
    cubicTo(path, 237.9F, 133.5F, 238.5F, 122.4F, 248.9F, 127.8F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[14]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // This loop is stroked only; its last cubic ends on the start point 207.1, 141.3, and close
    // makes that point a round join instead of two round caps.
    moveTo(path, 207.1F, 141.3F);
    lineTo(path, 239.4F, 140.9F);
    cubicTo(path, 241.2F, 140.9F, 242.0F, 142.6F, 241.6F, 144.3F);
    cubicTo(path, 240.6F, 149.2F, 235.9F, 158.0F, 224.2F, 159.8F);
    cubicTo(path, 211.0F, 161.7F, 204.1F, 145.5F, 207.1F, 141.3F);
    path.close();
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[15]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Same pattern as the previous loop: a straight edge from 187.4, 137.0, two cubics, and a
    // final cubic back to 187.4, 137.0, closed and stroked with colors[15].
    moveTo(path, 187.4F, 137.0F);
    lineTo(path, 161.2F, 121.6F);
    cubicTo(path, 159.8F, 120.8F, 157.9F, 121.7F, 157.8F, 123.4F);
    cubicTo(path, 157.3F, 128.8F, 156.8F, 137.8F, 164.6F, 144.3F);
    cubicTo(path, 174.3F, 152.4F, 187.8F, 141.9F, 187.4F, 137.0F);
    path.close();
    canvas.drawPath(path, stroke);
    // Fresh fill and stroke copies; the path is one open cubic, so the fill covers the sliver
    // between the curve and the straight chord from 182.3, 158.5 to 199.6, 163.5, and the stroke
    // draws only the curve.
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[16]);
    stroke.setColor(this.colors[17]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 182.3F, 158.5F);
    cubicTo(path, 182.3F, 158.5F, 192.3F, 157.7F, 199.6F, 163.5F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[18]);
    stroke.setColor(this.colors[19]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Rounded rectangle 9.9 wide (69.3 minus 59.4) and 70.6 tall (216.9 minus 146.3), with each
    // corner rounded over 3.7 units, for example 63.1 minus 59.4 at the top left.
    moveTo(path, 65.6F, 216.9F);
    lineTo(path, 63.1F, 216.9F);
    cubicTo(path, 61.0F, 216.9F, 59.4F, 215.2F, 59.4F, 213.2F);
    lineTo(path, 59.4F, 150.0F);
    cubicTo(path, 59.4F, 147.9F, 61.1F, 146.3F, 63.1F, 146.3F);
    lineTo(path, 65.6F, 146.3F);
    cubicTo(path, 67.7F, 146.3F, 69.3F, 148.0F, 69.3F, 150.0F);
    lineTo(path, 69.3F, 213.1F);
    cubicTo(path, 69.3F, 215.2F, 67.7F, 216.9F, 65.6F, 216.9F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[20]);
    stroke.setColor(this.colors[21]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Slanted bar with rounded ends: its long sides run from about 91.9, 213.6 to 123.5, 158.9 and
    // from 132.2, 163.9 to 100.6, 218.6, and each end is a pair of cubics around the tip.
    moveTo(path, 95.5F, 220.0F);
    lineTo(path, 93.3F, 218.7F);
    cubicTo(path, 91.5F, 217.7F, 90.9F, 215.4F, 91.9F, 213.6F);
    lineTo(path, 123.5F, 158.9F);
    cubicTo(path, 124.5F, 157.1F, 126.8F, 156.5F, 128.6F, 157.5F);
    lineTo(path, 130.8F, 158.8F);
    cubicTo(path, 132.6F, 159.8F, 133.2F, 162.1F, 132.2F, 163.9F);
    lineTo(path, 100.6F, 218.6F);
    cubicTo(path, 99.6F, 220.4F, 97.3F, 221.0F, 95.5F, 220.0F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[22]);
    stroke.setColor(this.colors[23]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Four-sided shape with rounded corners spanning x 27.9 to 134.6 and y 192.6 to 252.2, filled
    // with colors[22] and outlined with colors[23].
    moveTo(path, 117.1F, 251.1F);
    lineTo(path, 34.4F, 236.7F);
    cubicTo(path, 30.1F, 235.9F, 27.1F, 231.8F, 27.9F, 227.4F);
    lineTo(path, 32.2F, 202.4F);
    cubicTo(path, 33.3F, 195.9F, 39.6F, 191.5F, 46.1F, 192.6F);
    lineTo(path, 124.8F, 206.3F);
    cubicTo(path, 131.3F, 207.4F, 135.7F, 213.7F, 134.6F, 220.2F);
    lineTo(path, 130.9F, 241.2F);
    cubicTo(path, 129.8F, 247.8F, 123.6F, 252.2F, 117.1F, 251.1F);
    path.close();
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    // The stroke width goes up to 4 for this curve and the three strokes after it; the same stroke
    // object keeps that width until it is set back to 3.
    stroke.setColor(this.colors[24]);
    setStrokeWidth(stroke, 4.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 83.0F, 139.1F);
    cubicTo(path, 83.0F, 139.1F, 98.2F, 132.7F, 108.7F, 143.5F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[25]);
    setStrokeWidth(stroke, 4.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 72.2F, 125.8F);
    cubicTo(path, 72.2F, 125.8F, 101.1F, 104.7F, 126.8F, 135.4F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[26]);
    setStrokeWidth(stroke, 4.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Two straight strokes of width 4, from 88.1, 151.5 to 97.5, 163.6 and from 98.9, 152.8 to
    // 86.8, 162.2, that cross each other.
    moveTo(path, 88.1F, 151.5F);
    lineTo(path, 97.5F, 163.6F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[27]);
    setStrokeWidth(stroke, 4.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 98.9F, 152.8F);
    lineTo(path, 86.8F, 162.2F);
    canvas.drawPath(path, stroke);
    // Setting the width back to 3 here is required: without it this stroke and the later strokes
    // on this paint would keep width 4.
    stroke.setColor(this.colors[28]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 93.9F, 225.7F);
    lineTo(path, 113.9F, 225.1F);
    canvas.drawPath(path, stroke);
    // Three points joined by two line segments and not closed: the fill paints the triangle 69.8,
    // 231.1 to 77.8, 226.0 to 83.2, 233.8, and the stroke draws only the two segments, with a
    // round join at the middle point.
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[29]);
    stroke.setColor(this.colors[30]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 69.8F, 231.1F);
    lineTo(path, 77.8F, 226.0F);
    lineTo(path, 83.2F, 233.8F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    // The next four strokes are single open segments on the same stroke copy, recolored with
    // colors[31] to colors[34]; the first two are cubics and the last two straight lines.
    stroke.setColor(this.colors[31]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 141.0F, 220.0F);
    cubicTo(path, 141.0F, 220.0F, 153.6F, 219.1F, 159.1F, 212.5F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[32]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 123.6F, 192.9F);
    cubicTo(path, 123.6F, 192.9F, 131.3F, 204.1F, 153.6F, 203.2F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[33]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 65.1F, 220.5F);
    lineTo(path, 46.4F, 213.6F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[34]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 110.9F, 225.7F);
    lineTo(path, 119.9F, 248.0F);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[35]);
    stroke.setColor(this.colors[36]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    // Only a moveTo is added, so this path has no segment to fill or stroke, yet colors[35] and
    // colors[36] are still read here, which keeps every later shape on indices 37 onward.
    path = obtainPath(looper);
    moveTo(path, 100.6F, 226.9F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[37]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Vertical stroke 20 units long, from y 227.0 to 247.0 at x 99.5; the two strokes after it are
    // slanted segments on the same paint.
    moveTo(path, 99.5F, 227.0F);
    lineTo(path, 99.5F, 247.0F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[38]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 50.1F, 216.4F);
    lineTo(path, 36.0F, 237.0F);
    canvas.drawPath(path, stroke);
    stroke.setColor(this.colors[39]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 59.7F, 220.5F);
    lineTo(path, 55.7F, 239.0F);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[40]);
    stroke.setColor(this.colors[41]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Two cubics left open from 131.5, 231.1 to 126.5, 243.7: the fill closes them with a straight
    // chord between those ends, and the stroke draws only the curves.
    moveTo(path, 131.5F, 231.1F);
    cubicTo(path, 131.5F, 231.1F, 145.8F, 248.6F, 140.3F, 251.0F);
    cubicTo(path, 134.9F, 253.4F, 126.5F, 243.7F, 126.5F, 243.7F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    fill = obtainPaintCopy(looper, fillPaint);
    stroke = obtainPaintCopy(looper, strokePaint);
    fill.setColor(this.colors[42]);
    stroke.setColor(this.colors[43]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    // Three open cubics ending at 38.3, 230.4; the fill adds the implied edge back to 32.5, 235.7,
    // and the stroke leaves that edge undrawn.
    moveTo(path, 32.5F, 235.7F);
    cubicTo(path, 32.5F, 235.7F, 21.2F, 226.0F, 24.8F, 222.0F);
    cubicTo(path, 28.4F, 218.0F, 51.8F, 212.6F, 52.9F, 216.1F);
    cubicTo(path, 54.0F, 219.5F, 52.2F, 224.0F, 38.3F, 230.4F);
    path.setFillType(Path.FillType.WINDING);
    canvas.drawPath(path, fill);
    canvas.drawPath(path, stroke);
    // Last shape, a single open cubic from 92.8, 274.5 to 130.3, 265.0, drawn with the stroke copy
    // still in use and recolored to colors[44], the final entry in the array.
    stroke.setColor(this.colors[44]);
    setStrokeWidth(stroke, 3.0F);
    stroke.setStrokeCap(Paint.Cap.ROUND);
    stroke.setStrokeJoin(Paint.Join.ROUND);
    path = obtainPath(looper);
    moveTo(path, 92.8F, 274.5F);
    cubicTo(path, 92.8F, 274.5F, 115.4F, 273.0F, 130.3F, 265.0F);
    canvas.drawPath(path, stroke);
    // Runs once, after the last drawPath, with the same looper given to every obtainPaint,
    // obtainPaintCopy and obtainPath call above; any early return or exception before this line
    // skips it.
    releasePools(looper);
  }
}
