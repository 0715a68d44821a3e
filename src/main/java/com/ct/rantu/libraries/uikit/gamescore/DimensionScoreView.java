/*
 * Draws a line chart of named dimension scores that runs from the left edge through one point per
 * score and ends at a ring on the right, whose arc shows the total on a ten-point scale. setScores
 * stores the scores, or five zero placeholders when there is no total, and updateLayout maps them
 * into basePoints and places the ring. onMeasure runs updateLayout again. The package-visible
 * update methods turn a 0 to 1 progress into shared fields (animPoints, pointAlphas, pointTexts,
 * line ends, ringAlpha, sweepAngle, startAngle, texts) that onDraw reads, and startAnim plays the
 * animator set built in initView. Nothing is drawn until setScores has run, and with animation
 * disabled onDraw fills those fields with their final values itself.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.commdata.pojo.NameScore;
import com.ct.rantu.business.util.FontManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DimensionScoreView extends View {

    /**
     * Base phase length in ms; it is also the start delay of the fade and score animators, so the
     * ring starts after the points.
     */
    private final long mainDuration = 500L;
    private RectF arcRect = new RectF();

    /**
     * Degrees added to 270 for the arc start and to -90 for the gradient rotation; it goes from
     * -90 to 0 during the animation, so the arc start swings from 9 o'clock to 12 o'clock.
     */
    float startAngle = -90;
    /**
     * Drawn arc length in degrees, 36 per score point, so a total of 10 fills the ring.
     */
    float sweepAngle = 0;

    private TextPaint scorePaint;
    private TextPaint labelPaint;

    String scoreText = "0.0";
    private float scoreTextMarginTop;
    private float scoreTextHeight;
    private float scoreTextGap;

    String labelText = "燃值";
    private float labelTextMarginTop;
    private float labelTextHeight;
    private float labelTextGap;

    private Paint ringPaint;
    private Paint mCirclePaint;
    private Paint arcPaint;
    private Shader sweepShader;
    private Matrix shaderMatrix;
    private Paint linePaint;
    private Path linePath;

    private TextPaint topTextPaint;
    private TextPaint bottomTextPaint;

    private float strokeWidth;

    private float radius;

    /**
     * Alpha from 0 to 255 shared by the ring, the score text and the label.
     */
    int ringAlpha = 0;

    private int[] sweepColors = new int[]{Color.rgb(0xff, 0xa2, 0x00),
            Color.rgb(0xff, 0xf7, 0x00),
            Color.rgb(0xff, 0xa2, 0x00)};
    /**
     * The gradient is rotated to begin at the arc start, so the colour blends from the first stop
     * to the second over 95% of a turn, then back to the first.
     */
    private float[] sweepPositions = new float[]{0, 0.95f, 1};

    float totalScore;
    private float centerX;
    private float centerY;

    DecimalFormat decimalFormat;

    private Typeface typeface;

    private float shadowRadius;

    private final long fadeDuration = 500L;
    private AnimatorSet animatorSet;
    private ValueAnimator scoreAnimator;
    private ValueAnimator progressAnimator;


    /**
     * A null text means that point has not been reached yet, so onDraw skips its circle and
     * labels.
     */
    String[] pointTexts;
    int[] pointAlphas;

    /**
     * basePoints hold final positions from updateLayout; animPoints hold current positions and
     * stay null until their segment starts.
     */
    PointF[] basePoints;
    PointF[] animPoints;

    /**
     * Horizontal reach and end y of the segment after the last point, and the drawn length of the
     * line right of the ring.
     */
    float lineEndExtra;
    float lineEndY;
    float lastLineOffset;

    /**
     * Number of dimensions; 0 until setScores runs, and both updateLayout and onDraw do nothing
     * while it is 0.
     */
    int mLength;

    private float firstPositionX;

    /**
     * lineExtraLength is the full horizontal reach of the closing segment; lastLineWidth is the
     * span between the ring's outer right edge and the right of the content.
     */
    float lineExtraLength;
    float lastLineWidth;

    private float topTextMargin;
    private float topTextHeight;
    private float bottomTextMargin;
    private float bottomTextHeight;
    private float pointRadius;
    /**
     * y of the highest possible point, leaving room above it for the point radius, the top margin
     * and one line of top text.
     */
    private float layoutTop;

    /**
     * Offset from a text's outer edge to its baseline: the descent for text drawn above a point,
     * the ascent for text drawn below one.
     */
    private int topTextBaseline;
    private int bottomTextBaseline;
    private String[] names;
    /**
     * Length in ms of the point phase, set by setScores and used to turn animator progress into
     * per-segment fractions.
     */
    long totalDuration;
    private float[] scores;
    private boolean animateEnabled;
    /**
     * True when setScores got no usable data; it hides the top texts and the arc and shows the
     * placeholder texts.
     */
    private boolean hasNoScore;

    public DimensionScoreView(Context context) {
        super(context);
        animateEnabled = true;

        initView(null);
    }

    public DimensionScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animateEnabled = true;

        initView(attrs);
    }

    public DimensionScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animateEnabled = true;

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        Context context = getContext();
        Resources resources = context.getResources();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DimensionScoreView);
        // The indices address R.styleable.DimensionScoreView. shadowRadius defaults to the
        // stroke width.
        radius = array.getDimension(0, ViewUtils.dpToPxFloat(context, 37.5f));
        strokeWidth = array.getDimension(1, ViewUtils.dpToPxFloat(context, 5));
        shadowRadius = array.getDimension(7, strokeWidth);
        float scoreTextSize = array.getDimension(2, ViewUtils.dpToPxFloat(context, 34));
        int ringColor = array.getColor(5, Color.BLACK);
        int scoreTextColor = array.getColor(3, Color.rgb(0xff, 0xd4, 0x00));
        int labelTextColor = array.getColor(3, Color.rgb(0xff, 0xd4, 0x00));
        int dimensionTextColor = array.getColor(8, Color.WHITE);
        array.recycle();

        // The label size comes from a dimension resource rather than from the styled attributes.
        float labelTextSize = resources.getDimensionPixelSize(R.dimen.rate_top_bottom_text_size);

        typeface = FontManager.InstanceHolder.getInstance().aggFont;
        decimalFormat = new DecimalFormat("0.0");

        scoreTextGap = ViewUtils.dpToPxFloat(context, 3.5f);
        labelTextGap = ViewUtils.dpToPxFloat(context, 1f);

        firstPositionX = getContext().getResources().getDimensionPixelSize(R.dimen.dimension_view_first_position_x);
        lineExtraLength = ViewUtils.dpToPxFloat(getContext(), 36);
        lastLineWidth = resources.getDimensionPixelSize(R.dimen.dimension_view_last_line_width);

        linePaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(0xff, 0xd4, 0x00));
        linePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dimension_view_line_width));

        mCirclePaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.rgb(0xff, 0xd4, 0x00));

        topTextPaint = new TextPaint(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextPaint.setTypeface(typeface);
        topTextPaint.setTextSize(ViewUtils.dpToPxFloat(getContext(), 16));
        topTextPaint.setColor(dimensionTextColor);
        topTextPaint.setTextSkewX(-0.25f);

        bottomTextPaint = new TextPaint(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setTextSize(ViewUtils.dpToPxFloat(getContext(), 11));
        bottomTextPaint.setColor(dimensionTextColor);

        linePath = new Path();

        topTextMargin = resources.getDimensionPixelSize(R.dimen.dimension_view_top_text_margin);
        bottomTextMargin = resources.getDimensionPixelSize(R.dimen.dimension_view_bottom_text_margin);
        pointRadius = resources.getDimensionPixelSize(R.dimen.dimension_view_score_point_radius);

        // Heights and baseline offsets come from integer font metrics with signs dropped, since
        // the ascent is negative.
        Paint.FontMetricsInt topFontMetrics = topTextPaint.getFontMetricsInt();
        topTextBaseline = Math.abs(topFontMetrics.descent);
        int topAscentSpace = Math.abs(topFontMetrics.leading) + Math.abs(topFontMetrics.ascent);
        topTextHeight = topAscentSpace + Math.abs(topFontMetrics.descent);

        Paint.FontMetricsInt bottomFontMetrics = bottomTextPaint.getFontMetricsInt();
        bottomTextBaseline = Math.abs(bottomFontMetrics.ascent);
        int bottomAscentSpace = Math.abs(bottomFontMetrics.leading) + Math.abs(bottomFontMetrics.ascent);
        bottomTextHeight = bottomAscentSpace + Math.abs(bottomFontMetrics.descent);

        // For example, top text 20 px high, a 4 px margin and a 3 px radius put the highest point
        // centre at y = 27.
        layoutTop = topTextHeight + topTextMargin + pointRadius;

        // This duration is replaced in setScores once the number of points is known.
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.setDuration(mainDuration);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(new DimensionValueListener(this));

        // Starts when the base phase ends and runs 200 ms.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(200);
        fadeAnimator.setStartDelay(mainDuration);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new DimensionAlphaListener(this));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // A software layer is used so the shadow layer set on arcPaint in onDraw is rendered
        // around the arc.
        setLayerType(View.LAYER_TYPE_SOFTWARE, arcPaint);

        shaderMatrix = new Matrix();

        scorePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setTypeface(typeface);
        scorePaint.setTextSize(scoreTextSize);
        scorePaint.setTextSkewX(-0.25f);
        scorePaint.setColor(scoreTextColor);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextSkewX(-0.25f);
        labelPaint.setColor(labelTextColor);

        scoreTextMarginTop = resources.getDimensionPixelSize(R.dimen.rate_score_text_margin_top);
        labelTextMarginTop = resources.getDimensionPixelSize(R.dimen.rate_score_info_text_margin_top);

        final Paint.FontMetrics scoreTextFont = scorePaint.getFontMetrics();
        final Paint.FontMetrics labelTextFont = labelPaint.getFontMetrics();

        // Full line heights from top to bottom, used to place each text block inside the ring.
        scoreTextHeight = scoreTextFont.bottom - scoreTextFont.top;
        labelTextHeight = labelTextFont.bottom - labelTextFont.top;

        // Delayed by one base phase and lasting one, so it runs from 500 to 1000 ms.
        scoreAnimator = ValueAnimator.ofFloat(0, 1);
        scoreAnimator.setStartDelay(mainDuration);
        scoreAnimator.setDuration(mainDuration);
        scoreAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scoreAnimator.addUpdateListener(new DimensionOffsetListener(this));


        animatorSet = new AnimatorSet();
        // All three start together and are staggered only by their start delays; with five points
        // the progress animator covers 0 to 817 ms.
        animatorSet.playTogether(progressAnimator, fadeAnimator, scoreAnimator);
    }

    /**
     * A string that fails to parse counts as 0, so one bad value does not stop the chart.
     */
    private static float parseScore(String text) {
        float score = 0f;
        try {
            score = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // an unparseable score counts as zero
        }
        return score;
    }

    /**
     * Rebuilds all per-point arrays for the new data; animate decides whether onDraw waits for
     * startAnim or shows the final state at once.
     */
    public void setScores(ArrayList<NameScore> nameScores, float score, boolean animate) {
        animateEnabled = animate;
        // A missing list, an empty list or a zero total all lead to the same five zero
        // placeholders and hasNoScore, discarding any given list.
        if (nameScores == null || nameScores.size() == 0 || score == 0f) {
            hasNoScore = true;
            nameScores = new ArrayList<>(5);
            nameScores.add(new NameScore("画面", "0"));
            nameScores.add(new NameScore("操作", "0"));
            nameScores.add(new NameScore("故事", "0"));
            nameScores.add(new NameScore("音乐", "0"));
            nameScores.add(new NameScore("关卡", "0"));
            score = 0f;
        } else {
            hasNoScore = false;
        }

        totalScore = score;

        mLength = nameScores.size();
        scores = new float[mLength];
        names = new String[mLength];

        for (int i = 0; i < scores.length; i++) {
            scores[i] = parseScore(nameScores.get(i).score);
            names[i] = nameScores.get(i).name;
        }

        // Fresh points are needed because updateLayout only sets coordinates on existing entries.
        basePoints = new PointF[mLength];

        for (int i = 0; i < mLength; i++) {
            basePoints[i] = new PointF();
        }

        // Before the first measure the sizes are 0, so layout is left to onMeasure.
        if (getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
            updateLayout();
        }

        // New arrays start as all null or 0, so a following animation starts from an empty chart.
        animPoints = new PointF[mLength];
        pointAlphas = new int[mLength];
        pointTexts = new String[mLength];

        // Point time is n of n + 1 base segments plus 400 ms for the last count-up; for 5 points
        // that is 500 * 5 / 6 + 400 = 816 ms.
        totalDuration = (long) (mainDuration * (1f / (mLength + 1) * mLength) + 400f);

        progressAnimator.setDuration(Math.max(mainDuration, totalDuration));
    }

    /**
     * Plays the animation set up by setScores with animate true, e.g. once the card is shown.
     */
    public void startAnim() {
        if (animateEnabled) {
            animatorSet.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Points depend on the measured size, so they are recomputed on every measure.
        updateLayout();
    }

    private void updateLayout() {
        if (mLength > 0) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

            // Places the ring so its outer right edge, radius plus half the stroke from the
            // centre, sits lastLineWidth before the content's right edge.
            centerX = width - lastLineWidth - radius - strokeWidth / 2;
            centerY = (float) (height / 2);
            arcRect.left = centerX - radius;
            arcRect.top = centerY - radius;
            arcRect.right = centerX + radius;
            arcRect.bottom = centerY + radius;

            // The last point sits here, so a closing segment of lineExtraLength ends at the ring's
            // outer left edge.
            float maxWidth = arcRect.left - strokeWidth / 2 - lineExtraLength;
            // Vertical range for point centres after removing both texts, both margins and a point
            // diameter.
            float maxHeight = height - topTextMargin - bottomTextMargin - pointRadius * 2 - topTextHeight - bottomTextHeight;

            float max = scores[0];
            float min = scores[0];

            for (float value : scores) {
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }
            }

            // Points are spread evenly from firstPositionX to maxWidth; with five points the gap
            // is a quarter of that span, and a single point gets no gap.
            float baseWidth = maxWidth - firstPositionX;
            float gap = 0;

            if (mLength > 1) {
                gap = baseWidth / (mLength - 1);
            }

            if (max - min > 0) {
                for (int i = 0; i < mLength; i++) {
                    float basePointX = firstPositionX + i * gap;
                    // The highest score maps to layoutTop and the lowest to layoutTop + maxHeight;
                    // for scores 6, 8 and 7 the 7 lands halfway between.
                    float basePointY = (max - scores[i]) * (maxHeight / (max - min)) + layoutTop;
                    basePoints[i].set(basePointX, basePointY);
                }
            } else if (max - min == 0) {
                // Equal scores would divide by zero, so all points go to the vertical middle.
                for (int i = 0; i < mLength; i++) {
                    float basePointX = firstPositionX + i * gap;
                    float basePointY = (float) (height / 2);
                    basePoints[i].set(basePointX, basePointY);
                }
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLength > 0) {
            // With animation off and nothing running, the final state is set here on every draw,
            // and the update methods are not needed.
            if (!animateEnabled && !animatorSet.isRunning()) {
                // Both arrays then refer to the same points.
                animPoints = basePoints;

                lineEndExtra = lineExtraLength;
                lineEndY = getMeasuredHeight() / 2;
                lastLineOffset = lastLineWidth;

                for (int i = 0; i < scores.length; i++) {

                    // Here each label is the plain float text, e.g. 7.5 gives "7.5", without the
                    // truncation used while animating.
                    pointTexts[i] = String.valueOf(scores[i]);

                    pointAlphas[i] = 255;
                }

                ringAlpha = 255;

                // For example a total of 7.5 gives 7.5 * 36 = 270 degrees.
                sweepAngle = totalScore * 360f / 10;

                if (hasNoScore) {
                    scoreText = "- -";
                    labelText = "暂无评分";
                } else {
                    scoreText = String.valueOf(decimalFormat.format(totalScore));
                    labelText = "燃值";
                }
                // 0 makes the arc start at 270 degrees, the 12 o'clock position.
                startAngle = 0;
            }

            // While animating, nothing is drawn until the first segment has begun.
            if (animPoints[0] != null) {
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

                linePath.rewind();

                if (basePoints != null && mLength > 0) {
                    // The path begins at the left edge at the first point's height, so the first
                    // segment is horizontal.
                    linePath.moveTo(0, basePoints[0].y);

                    for (int i = 0; i < animPoints.length; i++) {
                        if (animPoints[i] != null) {
                            linePath.lineTo(animPoints[i].x, animPoints[i].y);

                            // Texts are drawn at the final positions; only the circles follow
                            // animPoints.
                            if (pointTexts[i] != null) {
                                mCirclePaint.setAlpha(pointAlphas[i]);
                                topTextPaint.setAlpha(pointAlphas[i]);
                                bottomTextPaint.setAlpha(pointAlphas[i]);

                                canvas.drawCircle(animPoints[i].x, animPoints[i].y, pointRadius, mCirclePaint);

                                // Placeholder data shows dimension names but no score values.
                                if (!hasNoScore) {
                                    canvas.drawText(pointTexts[i], basePoints[i].x, basePoints[i].y - pointRadius - topTextMargin - topTextBaseline, topTextPaint);
                                }
                                canvas.drawText(names[i], basePoints[i].x, basePoints[i].y + pointRadius + bottomTextMargin + bottomTextBaseline, bottomTextPaint);
                            }
                        }
                    }

                    // The closing segment continues from the last point already added to the path.
                    if (lineEndExtra > 0) {
                        linePath.lineTo(basePoints[mLength - 1].x + lineEndExtra, lineEndY);
                    }

                    // The line right of the ring is a separate subpath along the vertical middle,
                    // growing to the right from the ring's outer edge.
                    if (lastLineOffset > 0) {
                        linePath.moveTo(width - lastLineWidth, height / 2);
                        linePath.lineTo(width - lastLineWidth + lastLineOffset, height / 2);
                    }
                }

                canvas.drawPath(linePath, linePaint);

                ringPaint.setAlpha(ringAlpha);
                // The full ring is the track under the score arc.
                canvas.drawArc(arcRect, 0, 360, false, ringPaint);

                if (!hasNoScore) {

                /*----------------draw sweep arc start-----------------*/
                    if (sweepShader == null) {
                        sweepShader = new SweepGradient(centerX, centerY, sweepColors, sweepPositions);
                    }

                    // Rotating the gradient by the same offset as the arc start keeps its colours
                    // fixed relative to the arc while it swings.
                    shaderMatrix.setRotate((-90) + startAngle, centerX, centerY);
                    sweepShader.setLocalMatrix(shaderMatrix);
                    arcPaint.setShader(sweepShader);

                    if (shadowRadius > 0) {
                        arcPaint.setShadowLayer(shadowRadius, 0, 0, Color.rgb(0xff, 0xf7, 0x00));
                    }

                    // 270 + startAngle is the start angle in Android's clockwise degrees, where
                    // 270 is straight up.
                    canvas.drawArc(arcRect, 270 + startAngle, sweepAngle, false, arcPaint);
    /*----------------draw sweep arc end-----------------*/
                }

                scorePaint.setAlpha(ringAlpha);

                // Centres the text horizontally on the ring, then shifts it left by scoreTextGap.
                final float prepareScoreX = centerX - (scorePaint.measureText(scoreText) / 2) - scoreTextGap;
                final float scoreBgY = centerY - radius + scoreTextMarginTop + scoreTextHeight / 2;
                // Subtracting half of descent plus ascent centres the glyphs on scoreBgY; the
                // label below follows the same rule.
                final float prepareScoreY = scoreBgY - (scorePaint.descent() + scorePaint.ascent()) / 2;

                canvas.drawText(scoreText, prepareScoreX, prepareScoreY, scorePaint);

                labelPaint.setAlpha(ringAlpha);

                final float prepareLabelX = centerX - (labelPaint.measureText(labelText) / 2) - labelTextGap;
                final float labelY = centerY - radius + labelTextMarginTop + labelTextHeight / 2;
                final float prepareLabelY = labelY - (labelPaint.descent() + labelPaint.ascent()) / 2;

                canvas.drawText(labelText, prepareLabelX, prepareLabelY, labelPaint);
            }
        }
    }

    /**
     * Moves the dimension points, their alpha and score texts, and the closing line to the ring
     * according to the overall animation progress.
     */
    void updateDimensionProgress(float progress) {
        if (basePoints != null && mLength > 0) {
            // Converts the fixed phase lengths in ms into fractions of this animator's progress;
            // for 5 points and 816 ms: 0.61, 0.25 and 0.49.
            float pointsFraction = 500f / totalDuration;
            float fadeFraction = 200f / totalDuration;
            float countFraction = 400f / totalDuration;
            // The point phase is split into mLength + 1 equal segments, one per point and one for
            // the closing segment; 0.61 / 6 gives about 0.10 each.
            float step = pointsFraction / (mLength + 1);
            // Visits every segment that has started at this progress; indexes past mLength match
            // no branch.
            for (int i = 0; progress > i * step; i++) {
                // Equals progress / step - i, so it goes from 0 to 1 across segment i.
                float segmentProgress = (mLength + 1) * progress * (1f / pointsFraction) - i;
                if (progress < (i + 1) * step) {
                    // segment i is still being drawn
                    if (i < mLength) {
                        if (animPoints[i] == null) {
                            animPoints[i] = new PointF();
                        }
                        if (i == 0) {
                            // The first point slides right from x = 0 at its own height.
                            animPoints[i].set(segmentProgress * basePoints[i].x, basePoints[i].y);
                        } else {
                            PointF point = animPoints[i];
                            // Later points move along the straight line from the previous base
                            // point to their own.
                            float x = basePoints[i - 1].x + (basePoints[i].x - basePoints[i - 1].x) * segmentProgress;
                            float previousY = basePoints[i - 1].y;
                            point.set(x, segmentProgress * (basePoints[i].y - basePoints[i - 1].y) + previousY);
                        }
                    } else if (i == mLength) {
                        // The closing segment grows from the last point toward the vertical middle
                        // and lineExtraLength to the right.
                        lineEndY = basePoints[mLength - 1].y
                                + (getMeasuredHeight() / 2 - basePoints[mLength - 1].y) * segmentProgress;
                        lineEndExtra = segmentProgress * lineExtraLength;
                    }
                } else if (i < mLength) {
                    // segment i is complete: fade in the point and count up its score
                    if (animPoints[i] == null) {
                        animPoints[i] = new PointF();
                    }
                    // A finished segment snaps its point to the final position, covering frames
                    // that skipped past the segment's end.
                    animPoints[i].set(basePoints[i].x, basePoints[i].y);
                    if (progress <= (i + 1) * step + fadeFraction) {
                        // Alpha rises linearly over fadeFraction after the segment ends, e.g.
                        // halfway through gives 127.
                        pointAlphas[i] = (int) (255f * (progress - (i + 1) * step) * (1f / fadeFraction));
                    } else {
                        pointAlphas[i] = 255;
                    }
                    // The count-up spans countFraction but may not pass progress 1; for the last
                    // of 5 points it ends exactly at 1, 5 * 0.102 + 0.49 = 1.0.
                    float countEnd = (i + 1) * step + countFraction;
                    if (countEnd > 1f) {
                        countEnd = 1f;
                    }
                    if (progress < countEnd) {
                        // Scores at 10 or more show as integers; smaller ones are cut to one
                        // decimal, so 7.86 becomes 7.8.
                        float currentScore = scores[i] * (progress - (i + 1) * step) * (1f / countFraction);
                        if (currentScore >= 10f) {
                            pointTexts[i] = String.valueOf((int) currentScore);
                        } else {
                            pointTexts[i] = String.valueOf((int) (currentScore * 10f) * 1f / 10f);
                        }
                    } else if (scores[i] < 10f) {
                        pointTexts[i] = String.valueOf((int) (scores[i] * 10f) * 1f / 10f);
                    } else {
                        pointTexts[i] = String.valueOf((int) scores[i]);
                    }
                } else if (i == mLength) {
                    // Once finished, the closing segment keeps its full length and ends at the
                    // vertical middle.
                    lineEndExtra = lineExtraLength;
                    lineEndY = getMeasuredHeight() / 2;
                }
            }
            invalidate();
        }
    }

    /**
     * Grows the line right of the ring from nothing to lastLineWidth as progress goes from 0 to 1.
     */
    void updateLastLine(float progress) {
        lastLineOffset = lastLineWidth * progress;
        invalidate();
    }

    /**
     * Fades in the ring, sweeps the score arc and counts up the total score.
     */
    void updateScoreProgress(float progress) {
        // The ring fades in over the first 30% of progress and stays opaque after that.
        ringAlpha = (int) ((progress <= 0.3 ? progress / 0.3f : 1f) * 255f);
        // For a total of 7.5, progress 0.5 gives 7.5 * 36 * 0.5 = 135 degrees.
        sweepAngle = totalScore * 360f / 10f * progress;
        if (hasNoScore) {
            scoreText = "- -";
            labelText = "暂无评分";
        } else {
            float currentScore = totalScore * progress;
            // Totals of 10 or more count up as integers; smaller ones keep one decimal through
            // decimalFormat.
            if (totalScore >= 10f) {
                scoreText = String.valueOf((int) currentScore);
            } else {
                scoreText = String.valueOf(decimalFormat.format(currentScore));
            }
            labelText = "燃值";
        }
        // Moves from -90 to 0, so the arc start ends at 12 o'clock, where the static state draws
        // it.
        startAngle = -90f + 90f * progress;
        invalidate();
    }
}
