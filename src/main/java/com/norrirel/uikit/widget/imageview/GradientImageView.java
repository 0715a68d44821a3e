/*
 * Fades an image along one edge. It draws the image into an offscreen layer, then paints a
 * linear-gradient rect with DST_IN, so the gradient's alpha becomes the image's alpha over
 * gradientLength pixels. Colors, stops, direction and length come from XML attributes or from the
 * five-argument constructor, and setupGradientPaints builds the paints from them. When the view is
 * built without attributes no paint exists, and it draws like its base class. onMeasure derives
 * one side of the view from the other.
 */
package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.NGSVGImageView;

/**
 * 用于显示各种渐变色图片
 *
 */
public class GradientImageView extends NGSVGImageView {
  /**
   * Paired with positions; LinearGradient needs both arrays to have the same length.
   */
  private int[] colors;
  private float[] positions;
  private int direction;
  /**
   * Length in pixels of the fade band, measured from the starting edge.
   */
  private int gradientLength;

  private Paint gradientPaint;
  private Paint layerPaint;

  /**
   * ratio defaults to 1, so a view without the attribute measures square; heightRatio applies only
   * when ratio is 0.
   */
  private float ratio = 1;  //高宽比
  private float heightRatio = 0; //宽高比

  /**
   * LEFT and RIGHT build a horizontal gradient, TOP and BOTTOM a vertical one.
   */
  public static final int GRADIENT_DIRECTION_LEFT = 0;
  public static final int GRADIENT_DIRECTION_RIGHT = 2;
  public static final int GRADIENT_DIRECTION_TOP = 1;
  public static final int GRADIENT_DIRECTION_BOTTOM = 3;

  public GradientImageView(Context context) {
    super(context);
    // With null attrs nothing is set up, so gradientPaint stays null and onDraw draws the plain
    // image.
    initFromAttributes(null, 0);
  }

  public GradientImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFromAttributes(attrs, 0);
  }

  public GradientImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initFromAttributes(attrs, defStyle);
  }

  /**
   * Uses the arrays as given; ratio keeps its default of 1.
   */
  public GradientImageView(Context context, int[] colors, float[] positions, int direction, int gradientLength) {
    super(context);
    this.colors = colors;
    this.positions = positions;
    this.direction = direction;
    this.gradientLength = gradientLength;
    setupGradientPaints();
  }

  private void initFromAttributes(AttributeSet attrs, int defStyle) {
    if (attrs != null) {
      TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.GradientImageView, defStyle, 0);

      direction = styledAttributes.getInt(UiKitResources.Styleable.GradientImageView_direction, GRADIENT_DIRECTION_LEFT);
      gradientLength = styledAttributes.getDimensionPixelSize(UiKitResources.Styleable.GradientImageView_gradientLen, 0);
      int startColor = styledAttributes.getColor(UiKitResources.Styleable.GradientImageView_startColor, 0);
      int endColor = styledAttributes.getColor(UiKitResources.Styleable.GradientImageView_endColor, 0);
      // centerColor and centerPos go together; giving only one makes colors and positions differ
      // in length.
      if (styledAttributes.hasValue(UiKitResources.Styleable.GradientImageView_centerColor)) {
        colors = new int[]{startColor, styledAttributes.getColor(UiKitResources.Styleable.GradientImageView_centerColor, 0), endColor};
      } else {
        colors = new int[]{startColor, endColor};
      }

      float startPos = styledAttributes.getFloat(UiKitResources.Styleable.GradientImageView_startPos, 0);
      // The stops default to 0 and 1, spanning the whole gradientLength.
      float endPos = styledAttributes.getFloat(UiKitResources.Styleable.GradientImageView_endPos, 1);
      if (styledAttributes.hasValue(UiKitResources.Styleable.GradientImageView_centerPos)) {
        positions = new float[]{startPos,styledAttributes.getFloat(UiKitResources.Styleable.GradientImageView_centerPos, 0),endPos};
      } else {
        positions = new float[]{startPos, endPos};
      }

      ratio = styledAttributes.getFloat(UiKitResources.Styleable.GradientImageView_ratio, ratio);
      heightRatio = styledAttributes.getFloat(UiKitResources.Styleable.GradientImageView_heightRatio, heightRatio);

      setupGradientPaints();
      styledAttributes.recycle();
    }
  }

  private void setupGradientPaints() {
    //绘制遮罩使用的画笔
    gradientPaint = new Paint();
    // DST_IN keeps the layer's pixels scaled by the source alpha, so only the gradient's alpha
    // matters, not its color.
    gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    //创建一个单独的Layer
    layerPaint = new Paint();

    if (direction == GRADIENT_DIRECTION_LEFT || direction == GRADIENT_DIRECTION_RIGHT) {
      // The gradient runs from 0 to gradientLength along one axis; MIRROR tiling only matters
      // outside that span, which the drawn rects do not reach.
      gradientPaint.setShader(new LinearGradient(0, 0, gradientLength, 0, colors, positions, Shader.TileMode.MIRROR));
    } else {
      gradientPaint.setShader(new LinearGradient(0, 0, 0, gradientLength, colors, positions, Shader.TileMode.MIRROR));
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // No paint means no gradient was configured, so the offscreen layer is skipped.
    if (gradientPaint == null) {
      super.onDraw(canvas);
      return;
    }
    //创建一个单独的Layer
    int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);

    //绘制自身
    super.onDraw(canvas);

    //使用DST_IN的模式来渲染自身，所以只有居于渐变色Shader指定的透明部分会被绘制，即透明度越低的地方图像越淡，从而实现渐变的遮罩效果
    switch (direction) {
      // Each case masks only the band from 0 to gradientLength. Pixels outside the rect are not
      // touched by DST_IN and stay fully visible.
      case GRADIENT_DIRECTION_LEFT:
        //从左向右渐变
        canvas.drawRect(0, 0, gradientLength, getMeasuredHeight(), gradientPaint);
        break;
      case GRADIENT_DIRECTION_TOP:
        //从上往下渐变
        canvas.drawRect(0, 0, getMeasuredWidth(), gradientLength, gradientPaint);
        break;
      case GRADIENT_DIRECTION_RIGHT:
        //从右向左渐变
        canvas.save();
        // Mirrors the canvas around the vertical center line so the band lands at the right edge.
        // With width 200 and length 50, x 0..50 maps to 200..150, and the start color sits at the
        // right.
        canvas.scale(-1, 1, getMeasuredWidth() / 2f, 0);
        canvas.drawRect(0, 0, gradientLength, getMeasuredHeight(), gradientPaint);
        canvas.restore();
        break;
      case GRADIENT_DIRECTION_BOTTOM:
        canvas.save();
        // Mirrors the canvas around the horizontal center line, so the band and its start color
        // sit at the bottom edge.
        canvas.scale(1, -1, 0, getMeasuredHeight() / 2f);
        canvas.drawRect(0, 0, getMeasuredWidth(), gradientLength, gradientPaint);
        canvas.restore();
        break;
    }

    //合并遮罩和自身的图像,相同的部分会保留上层的像素,之后会发现, GradientImageView的父容器就可以透过该view的透明区域看到背景了
    canvas.restoreToCount(saveCount);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // ratio wins when it is non-zero: height = spec width × ratio, for example 400 × 0.25 = 100;
    // the spec mode is not consulted.
    if (ratio != 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      setMeasuredDimension(width, (int) (width * ratio));
    } else if (heightRatio != 0){
      // Otherwise width = measured height × heightRatio, for example 120 × 1.5 = 180.
      setMeasuredDimension((int)(getMeasuredHeight() * heightRatio), getMeasuredHeight());
    }
  }
}
