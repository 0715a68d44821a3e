/*
 * Draws the image clipped to a rounded rectangle or a circle by painting a BitmapShader, with an
 * optional stroke border and, for circles, a radial shadow. Geometry and the shader are cached.
 * onDraw rebuilds imageRect, the matrix and the paint when imageRect is null or needsLayout is
 * set; the image setters, onSizeChanged, setShapeType and the border setup arrange this. A
 * drawable that yields no usable bitmap falls back to the base class drawing. onMeasure grows both
 * spec sizes by the shadow padding, and imageRect is inset by padding, border width and shadow
 * padding.
 */
package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norrirel.uikit.UiKitResources;
import com.alralix.export.NGImageView;

/**
 * 圆角图片
 * 默认切成6px的圆角
 *
 * {@link #cornerRadius} : 图片圆角大小
 * {@link #borderColor} : 边框颜色
 * {@link #mBorderWidth} : 边框大小 {@link #borderPaint}
 *
 */
@Deprecated
public class RoundImageView extends NGImageView {
    /**
     * 是正方形还是圆形
     */
    private int shapeType = SHAPE_TYPE_SQUARE;
    /**
     * 标准正方形
     */
    public static final int SHAPE_TYPE_SQUARE = 0;
    /**
     * 圆形，将图片完整的裁切成圆形
     */
    public static final int SHAPE_TYPE_CIRCLE = 1;

    /**
     * 图片的圆角
     */
    private float cornerRadius = -1.0f;

    //圆形时使用
    private float shapeRadius;

    /**
     * Built from the current bitmap during the onDraw rebuild; hasBitmapShader tells whether it is
     * usable.
     */
    private BitmapShader bitmapShader;
    private RadialGradient shadowGradient;
    /**
     * Recreated on each rebuild, which drops the previous bitmap's shader.
     */
    private Paint mPaint;
    /**
     * 边框
     */
    private Paint borderPaint;
    /**
     * 边框的颜色。默认黑色
     */
    private int borderColor = 0xFF000000;
    /**
     * 边框的宽度。
     */
    private float mBorderWidth = 0;

    /**
     * Image area inside padding, border and shadow padding; null forces a rebuild.
     */
    private RectF imageRect;

    /**
     * imageRect grown by half the border width, so a stroke centered on it covers the band just
     * outside the image.
     */
    private RectF borderRect;
    private boolean needsLayout = false;
    private boolean hasBitmapShader;

    /**
     * 阴影半径
     */
    private float shadowRadius;

    /**
     * 阴影X轴偏移，左负右正
     */
    private float shadowOffsetX;

    /**
     * 阴影Y轴偏移，上负下正
     */
    private float shadowOffsetY;

    /**
     * 阴影颜色
     **/
    private int shadowColor;

    private Paint mShadowPaint;
    /**
     * Extra space on each side for the shadow. For example, radius 8 with offsets 2 and 4 gives
     * 12.
     */
    private int shadowPadding;

    /**
     * Radius of the circular border's stroke center line, and the base radius of the shadow.
     */
    private float borderRadius;

    public RoundImageView(Context context) {
        super(context);
        // COMPLEX_UNIT_PX returns the value unchanged, so the default is 6 pixels. Border and
        // shadow stay off in this constructor.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6,
                context.getResources().getDisplayMetrics());
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs,
                UiKitResources.Styleable.RoundImageView, defStyle, 0);

        if (array != null) {
            // -1 marks the attribute as absent; it is replaced below by the 6 px default.
            cornerRadius = array.getDimensionPixelSize(
                    UiKitResources.Styleable.RoundImageView_cornerRadius, -1);
            mBorderWidth = array.getDimensionPixelSize(
                    UiKitResources.Styleable.RoundImageView_imgBorderWidth, 0);
            borderColor = array.getColor(
                    UiKitResources.Styleable.RoundImageView_imgBorderColor, 0xFF000000);
            shapeType = array.getInt(UiKitResources.Styleable.RoundImageView_shape, SHAPE_TYPE_SQUARE);
            shadowRadius = array.getDimensionPixelSize(UiKitResources.Styleable.RoundImageView_shadowRadius, 0);
            shadowOffsetX = array.getDimensionPixelSize(UiKitResources.Styleable.RoundImageView_shadowMoveX, 0);
            shadowOffsetY = array.getDimensionPixelSize(UiKitResources.Styleable.RoundImageView_shadowMoveY, 0);
            shadowColor = array.getColor(UiKitResources.Styleable.RoundImageView_shadowColor, 0xFF888888);
            array.recycle();
        }
        if (cornerRadius < 0) {
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6,
                    context.getResources().getDisplayMetrics());
        }
        // Needs mBorderWidth and borderColor from above; creates the paint only for a positive
        // width.
        setupBorderPaint();
        // The shadow paint exists only when shadowRadius > 0, and onDraw checks the same condition
        // before using it.
        if (shadowRadius > 0) {
            mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mShadowPaint.setColor(shadowColor);
            shadowPadding = (int) (shadowRadius + Math.max(shadowOffsetX, shadowOffsetY));
        }
    }

    /**
     * onDraw reads cornerRadius directly when drawing the rounded rect, so the value shows
     * whenever the view next draws.
     */
    public void setRoundCorner(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Clearing imageRect makes the next onDraw build a shader for the new image.
        imageRect = null;
        hasBitmapShader = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageRect = null;
        hasBitmapShader = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageRect = null;
        hasBitmapShader = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds room for the shadow on both sides and keeps the mode. For example, an exact 100 px
        // width with shadowPadding 12 becomes an exact 124.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) + shadowPadding * 2, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + shadowPadding * 2, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt only after an image change, a size change, a shape change or border setup.
        // setRoundCorner neither rebuilds nor invalidates.
        if (null == imageRect || needsLayout) {//如果图片的区域或者是需要从绘制则需要重新计算
            imageRect = new RectF(getPaddingLeft() + mBorderWidth + shadowPadding, getPaddingTop() + mBorderWidth + shadowPadding,
                    getWidth() - getPaddingRight() - mBorderWidth - shadowPadding, getHeight() - getPaddingBottom() - mBorderWidth - shadowPadding);
            // shadowGradient is cleared so it is recomputed from the new geometry.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowGradient = null;
            Bitmap bitmap = null;
            final Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else if (drawable instanceof TransitionDrawable) { //当占位图为渐现的动画TransitionDrawable, 保证占位图动画效果能继续
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                // Only a BitmapDrawable last layer supplies a bitmap.
                Drawable lastLayer = transitionDrawable.getDrawable(transitionDrawable.getNumberOfLayers() - 1); //获取最后一层是真正的Drawable
                if (lastLayer instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) lastLayer).getBitmap();
                }
            }
            // A recycled bitmap cannot back a shader, so it takes the fallback path.
            if (bitmap != null && !bitmap.isRecycled()) {
                Matrix drawMatrix = new Matrix();
                if (mBorderWidth > 0) {//如果有边框，则画图片的实现需要在边框之内
                    float multiplier;
                    float dx = 0;
                    float dy = 0;
                    // Center-crop: aspect ratios are compared by cross-multiplying, and the image
                    // scales by the side that must fill. For example, a 200x100 bitmap in an 80x80
                    // rect gives 16000 > 8000, so the multiplier is 0.8, the scaled width is 160,
                    // and dx = (80 - 160) / 2 = -40, cutting 40 px from each side.
                    if (bitmap.getWidth() * imageRect.height() > imageRect.width() * bitmap.getHeight()) {
                        multiplier = imageRect
                                .height() / (float) bitmap.getHeight();
                        dx = (imageRect.width() - bitmap.getWidth()
                                * multiplier) * 0.5f;
                    } else {
                        multiplier = imageRect.width()
                                / (float) bitmap.getWidth();
                        dy = (imageRect.height() - bitmap.getHeight()
                                * multiplier) * 0.5f;
                    }
                    drawMatrix.setScale(multiplier, multiplier);
                    // Shifts by the same insets as imageRect so the scaled bitmap is centered
                    // inside it.
                    drawMatrix.postTranslate(dx + mBorderWidth + shadowPadding + getPaddingLeft(), dy + mBorderWidth + shadowPadding + getPaddingTop());

                    // borderRect is only computed on this bordered path.
                    shapeRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

                    // The stroke is centered on this radius, so it spans shapeRadius to
                    // shapeRadius + mBorderWidth, just outside the image circle.
                    borderRadius = shapeRadius + mBorderWidth / 2;

                    if (shapeType == SHAPE_TYPE_SQUARE) {
                        borderRect = new RectF(imageRect.left - mBorderWidth / 2,
                                imageRect.top - mBorderWidth / 2, imageRect.right + mBorderWidth / 2,
                                imageRect.bottom + mBorderWidth / 2);
                    }
                } else {
                    if (shapeType == SHAPE_TYPE_CIRCLE) {
                        shapeRadius = Math.min(imageRect.height() / 2,
                                imageRect.width() / 2);
                        borderRadius = shapeRadius;
                    }
                    // Stretches each axis separately, so the aspect ratio is not kept. For
                    // example, 200x100 into 80x80 scales x by 0.4 and y by 0.8.
                    drawMatrix.postScale(imageRect.width() / bitmap.getWidth(),
                            imageRect.height() / bitmap.getHeight());
                }
                bitmapShader = new BitmapShader(bitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // CLAMP repeats edge pixels wherever the mapped bitmap does not cover the drawn
                // shape.
                bitmapShader.setLocalMatrix(drawMatrix);
                mPaint.setShader(bitmapShader);
                hasBitmapShader = true;
            } else {
                hasBitmapShader = false;
            }
            needsLayout = false;
        }
        // Without a shader, the base class draws the drawable unclipped.
        if (hasBitmapShader) {
            switch (shapeType) {
                case SHAPE_TYPE_CIRCLE:
                    if (shadowRadius > 0) {
                        if (shadowGradient == null) {
                            // Cached until the next layout rebuild.
                            shadowGradient = new RadialGradient(imageRect.centerX() + shadowOffsetX, imageRect.centerY() + shadowOffsetY, borderRadius + shadowRadius, 0xFF888888, shadowColor, Shader.TileMode.CLAMP);
                        }
                        mShadowPaint.setShader(shadowGradient);
                        // Drawn before the image so the image and border cover its middle. It is
                        // shifted by the shadow offsets and reaches shadowRadius beyond the border
                        // radius.
                        canvas.drawCircle(imageRect.centerX() + shadowOffsetX, imageRect.centerY() + shadowOffsetY, borderRadius + shadowRadius, mShadowPaint);
                    }

                    // A BitmapDrawable, or the last layer of a TransitionDrawable, is drawn as a
                    // circle.
                    Drawable drawable = getDrawable();
                    if (drawable instanceof TransitionDrawable) {
                        TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                        drawable = transitionDrawable.getDrawable(transitionDrawable.getNumberOfLayers() - 1);
                    }
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The shader's matrix maps the bitmap onto imageRect, so the circle
                            // shows the part within shapeRadius of the center.
                            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), shapeRadius, mPaint);
                        }
                    }
                    if (null != borderPaint && mBorderWidth > 0) {
                        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), borderRadius, borderPaint);
                    }
                    break;
                // Any shape value other than SHAPE_TYPE_CIRCLE draws as a rounded rectangle.
                default:
                    // The image corner shrinks by the border width and the border's by half of it,
                    // keeping the curves nested. For example, cornerRadius 12 and border 4 give 8
                    // and 10.
                    canvas.drawRoundRect(imageRect, Math.max(cornerRadius - mBorderWidth, 0),
                            Math.max(cornerRadius - mBorderWidth, 0), mPaint);
                    // borderRect stays null until a bordered rebuild with a bitmap has run.
                    if (null != borderPaint && mBorderWidth > 0 && borderRect != null) {
                        canvas.drawRoundRect(borderRect, Math.max(cornerRadius - mBorderWidth / 2, 0),
                                Math.max(cornerRadius - mBorderWidth / 2, 0), borderPaint);
                    }
                    break;
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The next onDraw recomputes imageRect for the new size.
        needsLayout = true;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置头像图形， 使用 {@link #SHAPE_TYPE_SQUARE}和{@link #SHAPE_TYPE_CIRCLE}
     *
     * @param shapeType
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        // The radii depend on the shape, so the geometry is rebuilt.
        needsLayout = true;
        invalidate();
    }

    private void setupBorderPaint() {
        if (mBorderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(mBorderWidth);
            // The imageRect insets depend on the border width, so a rebuild is flagged.
            needsLayout = true;
        }
    }

    /**
     * 设置边框宽度
     *
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
        // The paint is created lazily; a width of 0 or less leaves it null, and no border is
        // drawn.
        if (null == borderPaint) {
            setupBorderPaint();
        }
        // 宽度不大于0时不会创建画笔
        if (null != borderPaint) {
            borderPaint.setStrokeWidth(mBorderWidth);
        }
        // The imageRect insets depend on the border width.
        needsLayout = true;
        invalidate();
    }

    /**
     * 设置边框颜色
     *
     * @param color 边框颜色
     */
    public void setBorderColor(int color) {
        // Only the paint color changes, so no geometry rebuild is flagged.
        borderColor = color;
        if (null == borderPaint) {
            setupBorderPaint();
        }
        // 尚未设置边框宽度时不会创建画笔，颜色在创建画笔时使用
        if (null != borderPaint) {
            borderPaint.setColor(borderColor);
        }
        invalidate();
    }
}
