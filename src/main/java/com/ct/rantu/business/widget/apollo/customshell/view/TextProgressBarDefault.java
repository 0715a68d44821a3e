/*
 * Loading indicator that draws an embedded image, stretched to the view and rotated around its
 * centre, with centred text on top. Each visible draw advances the rotation by 10 degrees and
 * posts another invalidate, so it keeps spinning as long as it stays visible. progress picks the
 * text mode: at zero or below mText is drawn alone, while above zero primaryText and secondaryText
 * are drawn side by side.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ct.rantu.business.widget.apollo.customshell.resource.DrawableLoader;
import com.ct.rantu.business.widget.apollo.customshell.resource.ShellImages;

class TextProgressBarDefault extends View {

    private String primaryText;
    private Paint mPaint;
    private Rect textBounds;
    private Paint subTextPaint;
    private String secondaryText;
    private Matrix mMatrix;
    private Bitmap backgroundBitmap;
    private float progress;
    private String mText;
    private Paint bitmapPaint;
    private float rotation;

    public TextProgressBarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mText = "";
        // A negative progress selects the single-text branch in onDraw.
        this.progress = -1f;
        this.rotation = 10f;
        this.init();
    }

    public TextProgressBarDefault(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mText = "";
        this.progress = -1f;
        this.rotation = 10f;
        this.init();
    }

    private void init() {
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setTextSize(15f);
        this.mPaint.setAntiAlias(true);
        this.textBounds = new Rect();
        this.subTextPaint = new Paint();
        this.subTextPaint.setColor(Color.BLACK);
        this.subTextPaint.setTextSize(15f);
        this.subTextPaint.setAntiAlias(true);
        this.mMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        DrawableLoader.getInstance();
        // Decoded once per view; onDraw reads its width and height directly.
        this.backgroundBitmap = DrawableLoader.decodeBitmap(ShellImages.loadingImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.getVisibility() == View.VISIBLE) {
            int bitmapWidth = this.backgroundBitmap.getWidth();
            int bitmapHeight = this.backgroundBitmap.getHeight();
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            this.mMatrix.reset();
            // Scaling before rotating means the rotation pivots on the view centre, not on the
            // bitmap's own coordinates.
            this.mMatrix.postScale(((float) viewWidth) / ((float) bitmapWidth), ((float) viewHeight) / ((float) bitmapHeight), 0f, 0f);
            // Starting from 10, the first frame draws at 20 degrees, and the value wraps after 350
            // back to 0.
            this.rotation = (rotation + 10f) % 360f;
            this.mMatrix.postRotate(rotation, ((float) (viewWidth / 2)), ((float) (viewHeight / 2)));
            canvas.drawBitmap(this.backgroundBitmap, this.mMatrix, this.bitmapPaint);
            if (this.progress <= 0f) {
                this.mPaint.getTextBounds(this.mText, 0, this.mText.length(), this.textBounds);
                // Subtracting the bounds centre from the view centre places the text's visual
                // centre, not its baseline origin, at the middle of the view.
                int baseX = (this.getWidth() >> 1) - this.textBounds.centerX();
                int baseY = (this.getHeight() >> 1) - this.textBounds.centerY();
                canvas.drawText(this.mText, ((float) baseX), ((float) baseY), this.mPaint);
            } else {
                this.mPaint.getTextBounds(this.primaryText, 0, this.primaryText.length(), this.textBounds);
                int centerX = this.textBounds.centerX();
                int centerY = this.textBounds.centerY();
                int width = this.textBounds.width();
                this.subTextPaint.getTextBounds(this.secondaryText, 0, this.secondaryText.length(), this.textBounds);
                int centerX2 = this.textBounds.centerX();
                int centerY2 = this.textBounds.centerY();
                // The pair's shared start x is offset from the view centre by the sum of both
                // texts' bound centres, and the smaller vertical centre is used so both sit on a
                // common baseline.
                int baseX = (this.getWidth() / 2) - (centerX + centerX2);
                int baseY_1 = (this.getHeight() / 2) - Math.min(centerY, centerY2);
                canvas.drawText(this.primaryText, ((float) baseX), ((float) baseY_1), this.mPaint);
                // The secondary text follows the primary text's width plus a gap of one-eighth of
                // the primary text size, e.g. 15 / 8 ≈ 1.9 px.
                canvas.drawText(this.secondaryText, ((float) ((baseX + width) + ((this.mPaint.getTextSize() / 8f)))), ((float) baseY_1), this.subTextPaint);
            }

            // Keep redrawing so the spinner image keeps rotating.
            this.postInvalidate();
        }
    }
}
