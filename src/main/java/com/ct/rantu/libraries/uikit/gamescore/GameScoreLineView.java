/*
 * Shows a row of scores as a polyline of dots with value text above and labels below, all painted
 * by a ScoreLineDrawable set as the view's background. setScores turns the scores into vertical
 * offsets and starts a chained animation. First the score animator grows the bars and counts up
 * the numbers. After a delay, the dots slide into the center while fading, and a ring pops at the
 * pivot before rising. The listener classes share the view's package-private arrays and points and
 * write straight into the drawable's fields.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.util.FontManager;

public class GameScoreLineView extends View {
    /**
     * 评分线宽度
     */
    public static int lineStrokeWidth = 2;
    /**
     * 柱高数组
     */
    float[] barHeights;

    /**
     * Per-frame bar offsets, equal to barHeights scaled by the score animator's progress; the same
     * array is handed to the drawable on every frame.
     */
    float[] animatedBarHeights;
    /**
     * 评分数组
     */
    float[] scores;

    /**
     * 评分文字数组
     */
    String[] valueTexts;

    /**
     * Ring radius in pixels from a dimension resource; RingAnimListener adds it to ringOffset for
     * the final rise.
     */
    float ringRadius;
    /**
     * 数字下方点的偏移量
     */
    float ringOffset;

    /**
     * 基准点
     */
    PointF pivotPoint;

    /**
     * 底部点
     */
    PointF bottomPoint;

    /**
     * 评分线绘制
     */
    ScoreLineDrawable lineDrawable;

    private ValueAnimator scoreAnimator;
    /**
     * Plays scoreAnimator and then appearAnimSet in sequence; listeners added through
     * setDisappearAnimListener attach here, so they see the whole sequence.
     */
    private AnimatorSet disappearAnimSet;
    private AnimatorSet appearAnimSet;
    /**
     * 是否显示评分数字
     */
    private boolean showValues = false;

    /**
     * 评分线高度
     */
    private int minHeight;

    public GameScoreLineView(Context context) {
        super(context);
        initView(null);
    }

    public GameScoreLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GameScoreLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GameScoreLineView);
        // Index 0 is the first attribute of the GameScoreLineView styleable array.
        showValues = ta.getBoolean(0, false);
        ta.recycle();

        ringOffset = ViewUtils.dpToPxFloat(getContext(), 5);

        ringRadius = getContext().getResources().getDimensionPixelSize(R.dimen.rate_ring_radius);

        pivotPoint = new PointF();
        bottomPoint = new PointF();

        // Five zero placeholders match the drawable's five default x positions until setScores
        // replaces them.
        barHeights = new float[]{0, 0, 0, 0, 0};
        animatedBarHeights = new float[]{0, 0, 0, 0, 0};

        valueTexts = new String[]{"", "", "", "", ""};

        lineDrawable = new ScoreLineDrawable();

        lineDrawable.topTextPaint.setTypeface(FontManager.InstanceHolder.getInstance().aggFont);
        lineDrawable.topTextPaint.setTextSize(ViewUtils.dpToPxFloat(getContext(), 18));
        lineDrawable.topTextPaint.setColor(Color.WHITE);
        lineDrawable.topTextPaint.setTextSkewX(-0.25f);
        lineDrawable.bottomTextPaint.setTextSize(ViewUtils.dpToPxFloat(getContext(), 11));
        lineDrawable.bottomTextPaint.setColor(Color.WHITE);

        Paint.FontMetricsInt metric = lineDrawable.topTextPaint.getFontMetricsInt();
        int bottomBaseLine = metric.descent;
        // The height of the value text is leading, ascent and descent summed as absolute values,
        // because ascent is negative in font metrics.
        int topHeight = Math.abs(metric.leading) + Math.abs(metric.ascent);
        topHeight = topHeight + Math.abs(metric.descent);

        metric = lineDrawable.bottomTextPaint.getFontMetricsInt();
        int bottomHeight = Math.abs(metric.leading) + Math.abs(metric.ascent) + Math.abs(metric.descent);

        int topMargin = ViewUtils.dpToPx(getContext(), 3);
        int bottomMargin = ViewUtils.dpToPx(getContext(), 5);
        // This is the smallest height that fits the value text, the labels, the drawable's line
        // band and the margins; setScores subtracts it from the requested height to get the room
        // the bars may use.
        minHeight = topHeight + bottomHeight + lineDrawable.getIntrinsicHeight() + bottomBaseLine + topMargin + bottomMargin;
        // The top text offset is the value font's descent plus 3 dp; the bottom offset is the
        // label height plus 5 dp.
        lineDrawable.setTextMargin(bottomBaseLine + topMargin, bottomHeight + bottomMargin);
        // Because the drawable is the background, its bounds follow the view size and set its
        // scale in onBoundsChange.
        ViewUtils.setBackgroundCompat(this, lineDrawable);

        scoreAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        scoreAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scoreAnimator.addUpdateListener(new LineTextUpdateListener(this));
        disappearAnimSet = new AnimatorSet();
        appearAnimSet = new AnimatorSet();
        // With playSequentially below, this delay puts a pause between the count-up and the
        // collapse.
        appearAnimSet.setStartDelay(1000);

        ValueAnimator dotPositionAnim = ValueAnimator.ofFloat(0, 1f);
        dotPositionAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        dotPositionAnim.setDuration(500);
        dotPositionAnim.addUpdateListener(new DotPositionListener(this));
        ValueAnimator dotAlphaAnim = ValueAnimator.ofFloat(0, 1).setDuration(200);
        dotAlphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        dotAlphaAnim.addUpdateListener(new DotAlphaListener(this));

        // The values 40 to 130 are stage markers, not pixels; RingAnimListener splits them into
        // grow, overshoot, squash, settle and rise stages, and the 260 ms delay lets the dots move
        // before the ring appears.
        ValueAnimator ringAnim = ValueAnimator.ofFloat(40, 130).setDuration(585);
        ringAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ringAnim.setStartDelay(260);
        ringAnim.addUpdateListener(new RingAnimListener(this));


        // Dot motion, fade and ring run in parallel; the 200 ms fade ends well before the 500 ms
        // slide.
        appearAnimSet.playTogether(dotPositionAnim, dotAlphaAnim, ringAnim);
        disappearAnimSet.playSequentially(scoreAnimator, appearAnimSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pivot is the view center where the dots converge; the bottom-center point is the
        // Bezier control point that makes them dip before converging.
        pivotPoint.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        bottomPoint.set(getMeasuredWidth() / 2, getMeasuredHeight());
    }

    /**
     * 设置评分数组
     */
    public void setScores(float[] scoresArr, int height) {
        // Null or empty input is ignored, leaving earlier scores and any running animation
        // untouched.
        if (scoresArr == null || scoresArr.length == 0) {
            return;
        }
        this.scores = scoresArr;
        barHeights = new float[scores.length];
        valueTexts = new String[scores.length];
        // 计算最大最小值
        float max = scores[0];
        float min = scores[0];
        for (float score : scores) {
            if (score > max) {
                max = score;
            }
            if (score < min) {
                min = score;
            }
        }
        lineDrawable.scaleHeight = height;
        // When all scores are equal the range is zero, so the bars stay at 0 and the line is flat
        // instead of dividing by zero.
        if (max - min > 0) {
            for (int i = 0; i < scores.length; ++i) {
                // Higher scores get negative offsets, which draw upward; e.g. scores {6, 8, 10}
                // with height 300 and minHeight 100 give mid 8, range 4 and offsets 100, 0 and
                // -100.
                barHeights[i] = ((max + min) / 2 - scores[i]) * (height - minHeight)
                        / (max - min);
            }
        }
        // A fresh zero array sized to the new scores makes the growth start from the midline.
        animatedBarHeights = new float[barHeights.length];

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The requested height also becomes the drawable's intrinsic height through scaleHeight,
        // set above.
        layoutParams.height = height;

        requestLayout();
        // Starting the set restarts the whole sequence from the count-up.
        disappearAnimSet.start();
    }

    public void setBottomTexts(String[] texts) {
        if (texts == null || texts.length == 0) {
            return;
        }
        // draw pairs these labels with the other arrays by index and draws only as many entries as
        // the shortest array holds.
        lineDrawable.bottomTexts = texts;
        lineDrawable.invalidateSelf();
    }

    public void setTextMargin(int topMargin, int bottomMargin) {
        lineDrawable.setTextMargin(topMargin, bottomMargin);
    }

    public void setDisappearAnimListener(Animator.AnimatorListener listener) {
        disappearAnimSet.addListener(listener);
    }

    public void setScoreAnimDuration(long duration) {
        // This changes only the count-up stage; the appear stage keeps its fixed timings.
        if (scoreAnimator != null) {
            scoreAnimator.setDuration(duration);
        }
    }

    public void setTextColor(int color) {
        // Only the RGB of these colors survives, because draw replaces their alpha with the
        // drawable's alpha on every draw.
        lineDrawable.topTextPaint.setColor(color);
        lineDrawable.bottomTextPaint.setColor(color);
    }
}
