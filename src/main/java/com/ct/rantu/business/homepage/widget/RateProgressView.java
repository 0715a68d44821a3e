/*
 * Draws a horizontal bar split into two animated, gradient-filled halves, with a progress ring and
 * text labels layered over its center. The left half and its label follow the recommend count, and
 * the right half and its label follow the not-recommend count. The ring sweep and the score text
 * both follow the rating. setRateInfo stores the data and picks the slant direction of the split.
 * Either the animator or setRateInfoWithoutAnim then calls updateProgress, which sets the shared
 * progress fields and invalidates the view. onDraw reads the cached geometry from onMeasure and
 * composites the bars in an offscreen layer before drawing the ring and text.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.util.ViewUtils;
import com.ct.rantu.Attrs;
import com.ct.rantu.R;
import com.ct.rantu.business.common.font.FontManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RateProgressView extends View {

    private Paint bgPaint;
    private Paint leftBarPaint;
    private Paint rightBarPaint;
    private Paint centerCirclePaint;
    private Paint ringBgPaint;
    private Paint ringPaint;
    private Shader ringGradient;

    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;

    private int duration;

    /**
     * Horizontal shift applied in opposite directions to the top and bottom corners of the split,
     * so the boundary between the bars is slanted. setRateInfo sets it to 10, -10 or 0.
     */
    private int slantOffset = 10;
    private RectF barRect = new RectF();
    private RectF ringRect = new RectF();



    private Path leftPath;
    private Path rightPath;
    private TextPaint recommendTextPaint;//推荐
    private TextPaint notRecommendTextPaint;//不推荐
    private TextPaint scorePaint;//评分
    private TextPaint infoPaint;


    private int viewWidth;
    private int viewHeight;
    private float barRadius;
    private float ringRadius;
    private float strokeWidth;
    private float strokeAngle;
    private float titleLineHeight;
    private float scoreLineHeight;
    private float scoreInfoLineHeight;
    private float barTop;
    private float barBottom;
    private int centerX;
    private int centerY;
    private int paddingLeft;
    private int paddingRight;
    private int titleMarginTop;
    private int scoreMarginTop;
    private int scoreInfoMarginTop;
    private Typeface typeface;
    private float scoreOffsetX;
    private float infoOffsetX;
    private ValueAnimator animator;
    /**
     * Built once, on the first draw, with whatever bar length exists then. Each later draw
     * stretches it through leftMatrix instead of rebuilding it.
     */
    private Shader leftGradient;
    private float leftProgress = 0;
    private float rightProgress = 0;
    private float leftGradientWidth = 0;
    private Matrix leftMatrix = new Matrix();
    private Shader rightGradient;
    private float rightGradientWidth = 0;
    private Matrix rightMatrix = new Matrix();
    private Matrix ringMatrix;
    private RateInfo rateInfo;
    private String recommendText = "0人推荐";
    private String notRecommendText = "0人不推荐";
    private String scoreText = "0.0";
    private DecimalFormat scoreFormat = new DecimalFormat("0.0");

    private int[] ringColors = {
            Color.rgb(0xFF, 0xA2, 0x00),
            Color.rgb(0xFF, 0xF7, 0x00),
            Color.rgb(0xFF, 0xA2, 0x00)
    };
    /**
     * Stop offsets for ringColors: the second color is reached at 95% of the sweep, and the last
     * 5% blends back into the first color.
     */
    private float[] ringPositions = {
            0f, 0.95f, 1f
    };

    /**
     * Degrees of the ring arc that are filled. updateProgress derives it from the rating.
     */
    private float sweepAngle = 0;

    public RateProgressView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Reads sizes from styled attributes by index, falling back to dp defaults. It then builds
     * every paint, measures text line heights, and prepares the animator. The constructors call
     * it, so everything it creates exists before the first measure or draw.
     */
    private void initAttributes(AttributeSet attrs) {
        duration = 700;
        Context c = getContext();
        scoreOffsetX = ViewUtils.dpToPx(c, 3.5f);
        infoOffsetX = ViewUtils.dpToPx(c, 1f);

        TypedArray t = c.obtainStyledAttributes(attrs, Attrs.Styleable.RateProgressView);
        Resources res = c.getResources();
        // The attribute read here is the full bar height. Halving it gives the corner radius,
        // which makes the bar ends fully round.
        barRadius = t.getDimension(2, ViewUtils.dpToPx(c, 15)) / 2f;
        ringRadius = t.getDimension(0, ViewUtils.dpToPx(c, 37.5f));
        strokeWidth = t.getDimension(1, ViewUtils.dpToPx(c, 5));
        float titleSize = t.getDimension(3, ViewUtils.dpToPx(c, 12));
        float scoreSize = t.getDimension(4, ViewUtils.dpToPx(c, 34));
        t.recycle();

        float circumference = new BigDecimal(Math.PI).floatValue() * 2.0f * ringRadius;
        strokeAngle = 360f * strokeWidth / 2 / circumference;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        leftBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints only where the layer already holds pixels, so the bars are clipped to
        // the rounded black background drawn before them.
        leftBarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        rightBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightBarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        centerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT erases layer pixels wherever this paint draws, and its color is ignored.
        centerCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);
        ringBgPaint.setColor(Color.BLACK);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // A software layer is used because hardware acceleration before API 28 ignores
        // setShadowLayer for non-text drawing, and the ring's glow depends on it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, ringPaint);
        ringMatrix = new Matrix();

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.BLACK);

        leftBarPaint.setStyle(Paint.Style.FILL);
        rightBarPaint.setStyle(Paint.Style.FILL);

        centerCirclePaint.setStyle(Paint.Style.FILL);


        leftStartColor = Color.rgb(0xFF, 0xAA, 0);
        leftEndColor = Color.rgb(0xFF, 0xEE, 0);
        rightStartColor = Color.rgb(0x31, 0xBD, 0xF5);
        rightEndColor = Color.rgb(0x6B, 0xE0, 0xD3);

        leftPath = new Path();
        rightPath = new Path();

        typeface = FontManager.getInstance().typeface;

        titleMarginTop = res.getDimensionPixelSize(R.dimen.rate_progress_text_margin_top);
        scoreMarginTop = res.getDimensionPixelSize(R.dimen.rate_score_text_margin_top);
        scoreInfoMarginTop = res.getDimensionPixelSize(R.dimen.rate_score_info_text_margin_top);

        recommendTextPaint = createTextPaint(titleSize, Color.rgb(255, 212, 0), null, false);

        notRecommendTextPaint = createTextPaint(titleSize, Color.rgb(79, 192, 204), null, false);

        scorePaint = createTextPaint(scoreSize, Color.rgb(0xFF, 0xD4, 0x00), typeface, true);

        infoPaint = createTextPaint(res.getDimensionPixelSize(R.dimen.rate_top_bottom_text_size), Color.rgb(0xFF, 0xD4, 0x00), null, true);

        Paint.FontMetrics titleMetrics = recommendTextPaint.getFontMetrics();
        Paint.FontMetrics scoreMetrics = scorePaint.getFontMetrics();
        Paint.FontMetrics scoreInfoMetrics = infoPaint.getFontMetrics();
        // Full line box heights, from top to bottom. The text placement in onDraw centers each
        // label inside a box of this height.
        titleLineHeight = titleMetrics.bottom - titleMetrics.top;
        scoreLineHeight = scoreMetrics.bottom - scoreMetrics.top;
        scoreInfoLineHeight = scoreInfoMetrics.bottom - scoreInfoMetrics.top;


        // Animates from 0 to 1. Each frame feeds the fraction and the recommend share to
        // updateProgress. rateInfo must be set before the animator runs, because the listener
        // reads it on every frame.
        animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                updateProgress(progress, rateInfo.recommendCount * 1f / rateInfo.getTotal());
            }
        });

    }

    /**
     * A negative skew leans the glyphs to the right, giving a synthetic italic. A null typeface
     * keeps the paint's default.
     */
    private static TextPaint createTextPaint(float size, int color, Typeface typeface, boolean hasSkewX) {
        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        if (hasSkewX) {
            p.setTextSkewX(-0.25f);
        }
        p.setTextSize(size);
        p.setColor(color);
        return p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Centers the bar vertically. For example, a height of 100 with barRadius 7.5 gives barTop
        // 42.5 and barBottom 57.5.
        barTop = (viewHeight - barRadius * 2) / 2f;
        barBottom = barTop + barRadius * 2;
        barRect.left = paddingLeft;
        barRect.top = barTop;
        barRect.right = viewWidth - paddingRight;
        barRect.bottom = barBottom;

        ringRect.left = centerX - ringRadius;
        ringRect.top = centerY - ringRadius;
        ringRect.right = centerX + ringRadius;
        ringRect.bottom = centerY + ringRadius;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final int width = viewWidth - paddingLeft - paddingRight;

        // The offscreen layer lets the SRC_ATOP and DST_OUT paints act only on the bar pixels.
        // Without it, they would combine with whatever is already behind the view.
        final int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG
        );


        canvas.drawRoundRect(barRect, barRadius, barRadius, bgPaint);

        float leftLen = width * leftProgress;
        // The clamps keep the gradient's start and end points apart. This keeps leftGradientWidth
        // non-zero for the division below.
        if (leftGradient == null) {
            float endX = leftLen + Math.abs(slantOffset);
            if (endX < paddingLeft) {
                endX = paddingLeft + 10;
            }
            if (endX == 0) {
                endX = 10;
            }
            leftGradient = new LinearGradient(paddingLeft, barTop, endX, barTop, leftStartColor, leftEndColor, Shader.TileMode.CLAMP);
            leftGradientWidth = endX - paddingLeft;
        }

        // Stretches the cached gradient to the current length. For example, if the gradient was
        // first built 10 px wide, a leftLen of 200 with a slant of 10 gives a scale of 21, so the
        // color ramp spans about 210 px.
        float leftScale = (leftLen + Math.abs(slantOffset) - paddingLeft) / leftGradientWidth;
        leftMatrix.setScale(leftScale, 1f);
        leftGradient.setLocalMatrix(leftMatrix);

        leftBarPaint.setShader(leftGradient);
        leftPath.reset();
        leftPath.moveTo(paddingLeft, barTop);
        // The top edge ends at leftLen plus the slant and the bottom edge at leftLen minus it. A
        // positive slant therefore leans the boundary right at the top.
        leftPath.lineTo(leftLen + slantOffset, barTop);
        leftPath.lineTo(leftLen - slantOffset, barBottom);
        leftPath.lineTo(paddingLeft, barBottom);
        leftPath.close();
        canvas.drawPath(leftPath, leftBarPaint);

        float rightLen = width * rightProgress;

        float startX = viewWidth - paddingRight;
        if (rightGradient == null) {
            // The right bar grows leftward from startX. If the computed end is not left of startX
            // (as at zero length), it is forced 10 px inside, so the gradient has width.
            float endX = startX - rightLen + Math.abs(slantOffset);
            if (endX >= startX) {
                endX = startX - 10;
            }
            rightGradient = new LinearGradient(startX, barTop, endX, barTop, rightStartColor, rightEndColor, Shader.TileMode.CLAMP);
            rightGradientWidth = startX - endX;
        }
        float rightScale = (rightLen - Math.abs(slantOffset)) / rightGradientWidth;
        // Scaling around the pivot startX keeps the gradient's start pinned to the right edge
        // while its end follows the bar. For example, a width of 10 with rightLen 150 and a slant
        // of 10 gives a scale of 14.
        rightMatrix.setScale(rightScale, 1f, startX, 0);
        rightGradient.setLocalMatrix(rightMatrix);

        rightBarPaint.setShader(rightGradient);
        rightPath.reset();
        rightPath.moveTo(startX, barTop);
        rightPath.lineTo(startX - rightLen + slantOffset, barTop);
        rightPath.lineTo(startX - rightLen - slantOffset, barBottom);
        rightPath.lineTo(startX, barBottom);
        rightPath.close();
        canvas.drawPath(rightPath, rightBarPaint);


        // Punch a hole in the bars behind the ring
        canvas.drawCircle(centerX, centerY, centerY, centerCirclePaint);


        canvas.drawArc(ringRect, 0, 360, false, ringBgPaint);
        if (ringGradient == null) {
            ringGradient = new SweepGradient(centerX, centerY, ringColors, ringPositions);
            // Rotating by -90 degrees moves the gradient's start to the top of the ring, matching
            // the arc start of 270 degrees below.
            ringMatrix.setRotate(-90, centerX, centerY);
            ringGradient.setLocalMatrix(ringMatrix);
        }
        ringPaint.setShader(ringGradient);
        ringPaint.setShadowLayer(strokeWidth, 0, 0, Color.rgb(0xFF, 0xF7, 0x0));

        // The arc starts at the top and runs clockwise for sweepAngle degrees. The round caps come
        // from ringPaint.
        canvas.drawArc(ringRect, 360 - 90, sweepAngle, false, ringPaint);


        if (rateInfo != null) {

            float recX = paddingLeft + titleMarginTop;
            // Subtracting the average of descent and ascent from the box center places the
            // baseline so the glyphs sit centered in a box of titleLineHeight. The title margin is
            // reused as the horizontal inset.
            float recY = barBottom + titleMarginTop + titleLineHeight / 2f - (recommendTextPaint.descent() + recommendTextPaint.ascent()) / 2f;
            float noRecTextWidth = notRecommendTextPaint.measureText(rateInfo.notRecommendCount + "人不推荐");
            // Measured with the final count rather than the animated text, so the right label's x
            // stays fixed while its number counts up.
            float noRecX = startX - titleMarginTop - noRecTextWidth;
            float noRecY = recY;

            canvas.drawText("" + recommendText, recX, recY, recommendTextPaint);
            canvas.drawText("" + notRecommendText, noRecX, noRecY, notRecommendTextPaint);

            // Centers the score horizontally, then shifts it left by the small scoreOffsetX set in
            // initAttributes.
            float scoreX = centerX - scorePaint.measureText(this.scoreText) / 2f - scoreOffsetX;
            float scoreY = centerY - ringRadius + scoreMarginTop + scoreLineHeight / 2f - (scorePaint.descent() + scorePaint.ascent()) / 2f;
            canvas.drawText(scoreText, scoreX, scoreY, scorePaint);

            float infoX = centerX - infoPaint.measureText(rateInfo.infoText) / 2f - infoOffsetX;
            float infoY = centerY - ringRadius + scoreInfoMarginTop + scoreInfoLineHeight / 2f - (infoPaint.descent() + infoPaint.ascent()) / 2f;
            canvas.drawText(rateInfo.infoText, infoX, infoY, infoPaint);
        }

        // Composites the layer, including the erased circle and the ring, back onto the view's
        // canvas.
        canvas.restoreToCount(sc);
        super.dispatchDraw(canvas);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Sets the slant. Positive values lean the split right at the top, and negative values lean it
     * left.
     */
    public void setOverRightLength(int overRightLength) {
        this.slantOffset = overRightLength;
    }

    public void setRateInfo(RateInfo rateInfo) {
        this.rateInfo = rateInfo;
        // The slant is used only when both counts are non-zero and different. It leans toward the
        // smaller side, for example 10 when recommendations outnumber the rest. Equal counts or a
        // zero count give a straight split.
        if (this.rateInfo.recommendCount != 0 && this.rateInfo.notRecommendCount != 0 && this.rateInfo.recommendCount != this.rateInfo.notRecommendCount) {
            if (this.rateInfo.recommendCount > this.rateInfo.notRecommendCount) {
                setOverRightLength(10);
            } else {
                setOverRightLength(-10);
            }
        } else {
            setOverRightLength(0);
        }
    }

    public void setRateInfoWithoutAnim(RateInfo rateInfo) {
        setRateInfo(rateInfo);
        float leftRatio = rateInfo.recommendCount * 1.0f / rateInfo.getTotal();
        // With no votes, the ratio would be 0/0, which is NaN. An even 0.5 split is used instead.
        if (rateInfo.recommendCount == 0 && rateInfo.notRecommendCount == 0) {
            leftRatio = 0.5f;
        }
        updateProgress(1.0f, leftRatio);
    }

    /**
     * Sets all animated state from one fraction. For example, with 30 and 10 votes, a rating of
     * 8.0 and a progress of 0.5: the bars get 0.375 and 0.125 of the width, the labels show 15 and
     * 5, the score shows 4.0, and the sweep is 144 degrees.
     */
    final void updateProgress(float progress, float leftRatio) {
        this.leftProgress = leftRatio * progress;
        this.rightProgress = (1.0f - leftRatio) * progress;

        this.recommendText = String.valueOf((int) (rateInfo.recommendCount * progress)) + "人推荐";
        this.notRecommendText = String.valueOf((int) (rateInfo.notRecommendCount * progress)) + "人不推荐";
        this.scoreText = scoreFormat.format(rateInfo.rating * progress);

        // The rating is treated as out of 10, so each point fills 36 degrees of the ring.
        this.sweepAngle = rateInfo.rating * 360f / 10f * progress;
        invalidate();
    }

    /**
     * This is an inner, non-static class, so instances are created through a RateProgressView
     * instance.
     */
    public final class RateInfo {
        public int recommendCount;
        public int notRecommendCount;
        public String infoText;
        public float rating;

        public final int getTotal() {
            return recommendCount + notRecommendCount;
        }
    }
}
