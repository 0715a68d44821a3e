/*
 * Draws an image with an optional tag drawable pinned to a corner or the center, and an optional
 * mask between the image and the tag. State comes from XML attributes in the constructor or from
 * the setters, and onDraw reads it on every pass: first the image, then the mask, then the tag.
 * onMeasure can force the height to a multiple of the measured width.
 */
package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.alralix.export.NGImageView;

/**
 * 可以显示标签和遮罩的ImageView
 *
 *  <li>只要设置Drawable就会显示标签</li>
 *  <li>遮罩可以设置颜色或者右shader Drawable</li>
 */

public class DrawableTagHintImageView extends NGImageView {
    /**
     * Marks int position arguments; the values in use are the DRAWABLE_TAG_POSITION_ constants at
     * the end of the class.
     */
    public @interface TAG_IMAGE_POSITION {}
    private Drawable tagDrawable;
    private int maskColor;
    /**
     * Area filled with maskShader when maskColor is 0; ignored unless both are set.
     */
    private RectF maskRect;
    private Shader maskShader;
    /**
     * Height-to-width factor for onMeasure; 0 leaves the measured size unchanged.
     */
    private float ratio = 0;
    public boolean showTag;
    private boolean showMask;
    private Paint maskPaint;
    private int tagPosition = DRAWABLE_TAG_POSITION_BOTTOM_RIGHT;
    /**
     * When true, the mask is drawn even when no tag is shown.
     */
    private boolean forceShowMask = false;

    public DrawableTagHintImageView(Context context) {
        this(context, null);
    }

    public DrawableTagHintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DrawableTagHintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.DrawableTagHintImageView, defStyleAttr, -1);

        tagPosition = typedArray.getInt(UiKitResources.Styleable.DrawableTagHintImageView_tagPosition, DRAWABLE_TAG_POSITION_BOTTOM_RIGHT);
        int tagSrc = typedArray.getResourceId(UiKitResources.Styleable.DrawableTagHintImageView_tagSrc, -1);
        // A missing tagSrc gives -1, which turns the tag off; showTag is read afterwards, so an
        // explicit showTag attribute overrides that result.
        setTagImageResId(tagSrc);
        showTag = typedArray.getBoolean(UiKitResources.Styleable.DrawableTagHintImageView_showTag, showTag);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // 0 means no color, so onDraw falls back to maskRect and maskShader.
        maskColor = typedArray.getColor(UiKitResources.Styleable.DrawableTagHintImageView_maskColor, 0);
        showMask = typedArray.getBoolean(UiKitResources.Styleable.DrawableTagHintImageView_showMask, false);
        ratio = typedArray.getFloat(UiKitResources.Styleable.DrawableTagHintImageView_ratio, 0f);
        forceShowMask = typedArray.getBoolean(UiKitResources.Styleable.DrawableTagHintImageView_forceShowMask, false);
        typedArray.recycle();
    }

    /**
     * 设置标签显示位置
     *
     * @param position
     */
    public void setTagImagePosition(@TAG_IMAGE_POSITION int position) {
        tagPosition = position;
    }

    /**
     * 设置标签
     * @param tagDrawable
     */
    public void setTagDrawable(Drawable tagDrawable) {
        // Null hides the tag. A drawable with empty bounds gets its intrinsic size at origin
        // (0,0), which onDraw relies on when it translates the tag into place.
        this.tagDrawable = tagDrawable;
        if (this.tagDrawable != null) {
            if (this.tagDrawable.getBounds().width() == 0 || this.tagDrawable.getBounds().height() == 0) {
                this.tagDrawable.setBounds(0, 0, this.tagDrawable.getIntrinsicWidth(), this.tagDrawable.getIntrinsicHeight());
            }
            showTag = true;
        } else {
            showTag = false;
        }
        invalidate();
    }

    /**
     * 设置标签显示
     * @param show
     */
    public void setShowTag(boolean show) {
        this.showTag = show;
        invalidate();
    }

    /**
     * 设置标签资源id
     *
     * @param tagSrcResId
     */
    public void setTagImageResId(int tagSrcResId) {
        // -1 hides the tag without a redraw. If a tag drawable is already set, the resource is not
        // loaded and the existing drawable stays, but it is shown.
        if (tagSrcResId == -1) {
            showTag = false;
        } else {
            if (tagDrawable == null) {
                tagDrawable = DrawableCompat.getDrawable(getContext(), tagSrcResId);
                if (tagDrawable != null) {
                    tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                }
            }
            showTag = true;
            invalidate();
        }
    }

    /**
     * 设置遮罩颜色
     * @param colorResId
     */
    public void setMaskColor(@ColorRes int colorResId) {
        // The resource id is resolved to a color value, which onDraw hands to Paint.setColor.
        // No invalidate is done; it shows on the next draw.
        maskColor = getContext().getResources().getColor(colorResId);
    }

    /**
     * 设置遮罩显示隐藏
     * @param visible
     */
    public void setMaskVisibility(boolean visible) {
        // No invalidate here; the change shows at the next draw.
        this.showMask = visible;
    }

    /**
     * Used only when maskColor is 0, and only when both are non-null; no redraw is requested.
     */
    public void setMaskRectAndShader(RectF rectF, Shader shader) {
        maskRect = rectF;
        maskShader = shader;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips the overlays while the view has no size yet.
        if (width <= 0 || height <= 0) {
            return;
        }

        boolean canDrawTag = showTag && tagDrawable != null;
        // The mask shows when forced, or when it is enabled and a tag is being drawn.
        if (maskPaint != null && (forceShowMask || (showMask && canDrawTag))) {
            if (maskColor != 0) {
                maskPaint.setColor(maskColor);
                canvas.drawRect(0,0,getWidth(),getHeight(),maskPaint);
            } else if (maskRect != null && maskShader != null) {
                // The shader stays set on maskPaint after this draw.
                maskPaint.setShader(maskShader);
                canvas.drawRect(maskRect, maskPaint);
            }
        }

        if (canDrawTag && tagDrawable != null) {
            // save and restore keep the translation from affecting later drawing.
            canvas.save();
            switch (tagPosition) {
                case DRAWABLE_TAG_POSITION_BOTTOM_LEFT: {
                    // The tag's bounds start at (0,0), so translating by view size minus tag size
                    // pins it. For example, a 40x20 tag in a 200x100 view at bottom right draws at
                    // (160,80).
                    canvas.translate(0, getHeight() - tagDrawable.getBounds().height());
                    tagDrawable.draw(canvas);
                    break;
                }
                case DRAWABLE_TAG_POSITION_BOTTOM_RIGHT: {
                    canvas.translate(getWidth() - tagDrawable.getBounds().width(), getHeight() - tagDrawable.getBounds().height());
                    tagDrawable.draw(canvas);
                    break;
                }
                case DRAWABLE_TAG_POSITION_TOP_LEFT: {
                    tagDrawable.draw(canvas);
                    break;
                }
                case DRAWABLE_TAG_POSITION_TOP_RIGHT: {
                    canvas.translate(getWidth() - tagDrawable.getBounds().width(), 0);
                    tagDrawable.draw(canvas);
                    break;
                }
                case DRAWABLE_TAG_POSITION_CENTER:{
                    // Integer division: a 40x20 tag in a 200x100 view lands at (80,40). A
                    // tagPosition outside these cases draws no tag.
                    canvas.translate((getWidth() - tagDrawable.getBounds().width())/2, (getHeight() - tagDrawable.getBounds().height())/2);
                    tagDrawable.draw(canvas);
                    break;
                }
            }
            canvas.restore();
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Only onMeasure reads ratio, so a layout pass is needed rather than a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != 0) {
            // Keeps the measured width and sets the height to width × ratio, truncated. For
            // example, 300 and 0.75 give 225, whatever the height spec says.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }

    public static final int DRAWABLE_TAG_POSITION_TOP_LEFT = 0;
    public static final int DRAWABLE_TAG_POSITION_BOTTOM_LEFT = 1;
    public static final int DRAWABLE_TAG_POSITION_TOP_RIGHT = 2;
    public static final int DRAWABLE_TAG_POSITION_BOTTOM_RIGHT = 3;
    public static final int DRAWABLE_TAG_POSITION_CENTER = 4;
}
