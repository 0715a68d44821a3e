/*
 * Custom-drawn battery icon: a stroked rounded body, a small terminal tip on its right, an inner
 * fill bar whose width follows fillRatio, and a charging bitmap drawn over the fill area when
 * level is CHARGING. Each dimension is fixed in dp at construction. onDraw centres the
 * body-plus-tip shape within the measured size and reuses a single RectF for all three shapes, so
 * the order of the rectangle updates matters. onMeasure simply accepts the sizes offered by the
 * parent.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ct.rantu.business.widget.apollo.customshell.resource.DrawableLoader;
import com.ct.rantu.business.widget.apollo.customshell.resource.ShellImages;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

class BatteryView extends View {

    private int defaultColor;
    private RectF rect;
    private int left;
    private int top;
    private Bitmap chargingBitmap;
    Paint outlinePaint;
    Paint tipPaint;
    Paint fillPaint;

    public enum BatteryLevel {
        LOW,
        MEDIUM,
        FULL,
        CHARGING
    }
    private int mediumColor;
    private int lowColor;
    /**
     * Fraction of the inner width to fill, expected in 0..1; it starts at 0, so the fill bar
     * initially has zero width.
     */
    private float fillRatio;
    private BatteryLevel level;
    private int tipHeight;
    private int tipWidth;
    private int bodyHeight;
    private int bodyWidth;
    private int strokeWidth;
    private int cornerRadius;
    private int padding;
    private float tipHeightRatio;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outlinePaint = new Paint();
        this.tipPaint = new Paint();
        this.fillPaint = new Paint();
        this.rect = new RectF();
        this.level = BatteryLevel.FULL;
        this.fillRatio = 0f;
        this.defaultColor = 0xffa4a4a4;
        this.mediumColor = 0xffde3232;
        this.lowColor = 0xff22ac38;
        this.tipHeightRatio = 0.3f;
        this.tipHeight = CommonUtils.dp2px(context, 6f);
        this.tipWidth = CommonUtils.dp2px(context, 1.5f);
        this.bodyHeight = CommonUtils.dp2px(context, 11f);
        this.bodyWidth = CommonUtils.dp2px(context, 19f);
        this.strokeWidth = CommonUtils.dp2px(context, 1.5f);
        this.cornerRadius = CommonUtils.dp2px(context, 1f);
        this.padding = CommonUtils.dp2px(context, 1.5f);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStrokeWidth(((float) this.strokeWidth));
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.tipPaint.setAntiAlias(true);
        this.fillPaint.setAntiAlias(true);
        // The charging icon is decoded once per view from the embedded image bytes and cast
        // directly to BitmapDrawable.
        this.chargingBitmap = ((BitmapDrawable) DrawableLoader.getInstance().createDrawable(ShellImages.chargingIcon)).getBitmap();
        this.outlinePaint.setColor(0xffa4a4a4);
        this.tipPaint.setColor(0xffa4a4a4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centring example at density 2: body width 38 and tip width 3 in a 100 px wide view give
        // left = (100 - 38 - 3) / 2 = 29.
        this.top = (this.getMeasuredHeight() - this.bodyHeight) / 2;
        this.left = (this.getMeasuredWidth() - this.bodyWidth - this.tipWidth) / 2;
        // A view smaller than the icon would produce negative offsets, so they are clamped to
        // start at the top-left edge.
        if(this.top < 0) {
            this.top = 0;
        }

        if(this.left < 0) {
            this.left = 0;
        }

        this.rect.left = ((float) this.left);
        this.rect.right = this.rect.left + ((float) this.bodyWidth);
        this.rect.top = ((float) this.top);
        this.rect.bottom = this.rect.top + ((float) this.bodyHeight);
        canvas.drawRoundRect(this.rect, ((float) this.cornerRadius), ((float) this.cornerRadius), this.outlinePaint);
        // Reuses rect for the tip, placed flush against the body's right edge and centred
        // vertically against it.
        this.rect.left = ((float) (this.bodyWidth + this.left));
        this.rect.right = this.rect.left + ((float) this.tipWidth);
        this.rect.top = ((float) ((this.bodyHeight - this.tipHeight) / 2 + this.top));
        this.rect.bottom = this.rect.top + ((float) this.tipHeight);
        canvas.drawRoundRect(this.rect, ((float) this.cornerRadius), ((float) this.cornerRadius), this.tipPaint);
        // The fill is inset by stroke plus padding on every side. At density 2 that is 3 + 3 = 6
        // px, leaving 38 - 12 = 26 px of fillable width, scaled by fillRatio.
        int total = this.strokeWidth + this.padding;
        this.rect.left = ((float) (this.left + total));
        this.rect.right = this.rect.left + (this.fillRatio * ((float) (this.bodyWidth - 2 * total)));
        this.rect.top = ((float) (total + this.top));
        this.rect.bottom = ((float) (this.top + this.bodyHeight - total));
        canvas.drawRoundRect(this.rect, ((float) this.cornerRadius), ((float) this.cornerRadius), this.fillPaint);
        if(this.level == BatteryLevel.CHARGING) {
            // Widens the rect to the full inner area so the charging icon spans it whatever the
            // current fill ratio.
            this.rect.right = this.rect.left + ((float) (this.bodyWidth - 2 * total));
            canvas.drawBitmap(this.chargingBitmap, null, this.rect, null);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Takes the spec sizes as given, ignoring mode, so a WRAP_CONTENT parent gets whatever
        // maximum it offers.
        this.setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
    }
}
