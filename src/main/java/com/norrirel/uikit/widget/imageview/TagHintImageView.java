/*
 * Image view that draws two overlays on top of its normal content: an optional full-size colour
 * mask, then a tag bitmap pinned to a corner or the centre. The tag comes from a resource id or a
 * bitmap. The mask shows only alongside a visible tag unless it is forced. A non-zero ratio makes
 * the measured height follow the measured width.
 */
package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.norrirel.uikit.R;
import com.alralix.export.NGImageView;

public class TagHintImageView extends NGImageView {

    private static final String TAG = TagHintImageView.class.getSimpleName();

    private int tagImageResId;
    private Bitmap tagBitmap;
    private Paint tagPaint;
    // 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right, 4 center
    private int tagPosition = 3;
    /**
     * 0 leaves the measured size unchanged.
     */
    private float ratio = 0.0f;
    private boolean showTag;

    private boolean showMask;
    private int maskColor;
    private Paint maskPaint;
    private boolean forceShowMask = false;

    public TagHintImageView(Context context) {
        this(context, null);
    }

    public TagHintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TagHintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TagHintImageView, defStyle, -1);
        tagPosition = typedArray.getInt(R.styleable.TagHintImageView_tagPosition, 3);
        // A valid id makes setTagImageResId turn showTag on, but the showTag attribute read next
        // overwrites it, so a tag set in XML stays hidden unless showTag is also true.
        setTagImageResId(typedArray.getResourceId(R.styleable.TagHintImageView_tagSrc, -1));
        showTag = typedArray.getBoolean(R.styleable.TagHintImageView_showTag, false);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskColor = typedArray.getColor(R.styleable.TagHintImageView_maskColor,Color.TRANSPARENT);
        showMask = typedArray.getBoolean(R.styleable.TagHintImageView_showMask, false);
        ratio = typedArray.getFloat(R.styleable.TagHintImageView_ratio, 0.0f);
        forceShowMask = typedArray.getBoolean(R.styleable.TagHintImageView_forceShowMask, false);

        typedArray.recycle();
    }

    /**
     * Like setMaskColor and setMaskVisibility, this does not invalidate, so the change appears at
     * the next draw.
     */
    public void setTagImagePosition(int position) {
        tagPosition = position;
    }

    public void setTagBitmap(Bitmap bitmap) {
        tagBitmap = bitmap;
        // The paint is created only here. A tag set by resource id draws with a null paint, which
        // Canvas.drawBitmap accepts.
        if (tagPaint == null) {
            tagPaint = new Paint();
        }
        showTag = true;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        invalidate();
    }

    /**
     * -1 hides the tag but keeps the old bitmap. Decoding runs again only when the id changes or
     * the bitmap is missing or recycled.
     */
    public void setTagImageResId(int id) {
        if (id == -1) {
            showTag = false;
        } else {
            if (tagImageResId != id || tagBitmap == null || tagBitmap.isRecycled()) {
                tagBitmap = BitmapFactory.decodeResource(getResources(), id);
                tagImageResId = id;
            }
            showTag = true;
        }
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
    }

    public void setMaskVisibility(boolean visibility) {
        showMask = visibility;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips the overlays until the view has a size.
        if (getWidth() <= 0 || getHeight() <= 0)
            return;

        boolean showTagBitmap =
                showTag && tagBitmap != null && !tagBitmap.isRecycled();
        // The mask needs a non-transparent colour and either forceShowMask, or showMask with a
        // drawable tag. For example, showMask with no tag draws nothing.
        if (maskPaint != null && maskColor != Color.TRANSPARENT &&
                (forceShowMask || (showMask && showTagBitmap))) {
            maskPaint.setColor(maskColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
        if (showTagBitmap) {
            // Offsets line up the bitmap's edges with the view's edges. Centring uses integer
            // division, so a 30-pixel tag in a 100-pixel-wide view lands at x 35.
            switch (tagPosition) {
                case 0:
                    canvas.drawBitmap(tagBitmap, 0, 0, tagPaint);
                    break;
                case 1:
                    canvas.drawBitmap(tagBitmap, 0, getHeight() - tagBitmap.getHeight(), tagPaint);
                    break;
                case 2:
                    canvas.drawBitmap(tagBitmap, getWidth() - tagBitmap.getWidth(), 0, tagPaint);
                    break;
                case 3:
                    canvas.drawBitmap(tagBitmap, getWidth() - tagBitmap.getWidth(), getHeight() - tagBitmap.getHeight(), tagPaint);
                    break;
                case 4:
                    canvas.drawBitmap(tagBitmap, (getWidth() - tagBitmap.getWidth()) / 2 , (getHeight() - tagBitmap.getHeight()) / 2, tagPaint);
                    break;
                default:
                    break;
            }
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height becomes width times ratio, truncated, whatever height the parent asked for; for
        // example, width 300 and ratio 0.75 give height 225.
        if (ratio != 0.0f) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
