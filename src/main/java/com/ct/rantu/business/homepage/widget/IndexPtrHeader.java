/*
 * Shows a pull-to-refresh header with three slots (left, center, right). While the user pulls, a
 * horizontal drag moves a circle indicator between these slots. PtrFrameLayout passes touch events
 * to onHorizontalMoveWhenPrepare. That method anchors a start X for the current slot, scales the
 * drag into the circle animation's progress, and starts centerAnimator once the drag passes half
 * of dragDistance. onUIPositionChange fades and scales the header with the pull percent.
 * onUIRefreshBegin sets the circle and icons for the chosen slot, and onUIReset cancels the
 * animator and returns everything to the center slot.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norrirel.uikit.tool.ScreenUtil;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.position.PtrPosition;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.libraries.svg.drawable.LoadingDrawable;

public class IndexPtrHeader extends FrameLayout implements PtrUIHandler.PtrUIHandlerWithHorizontalMove {

    /**
     * This marker annotation and the one below declare no members. They only tag the int fields
     * position and moveDirection.
     */
    public @interface Direction {
    }

    public @interface Position {
    }

    /**
     * Holds the frame passed to onInterceptUIRefreshComplete.
     */
    PtrFrameLayout ptrLayout;

    TextView rightTextView;

    TextView leftTextView;

    LoadingDrawable svgDrawable;

    /**
     * Set to true in onInterceptUIRefreshComplete. resetViews does not clear it.
     */
    boolean intercepted = false;

    private LottieAnimationView leftImageView;
    private LottieAnimationView rightImageView;
    private LottieAnimationView animCircleView;

    // 1: left content, 2: center content, 3: right content
    @Position
    int position = 2;

    /**
     * While true, onHorizontalMoveWhenPrepare ignores every horizontal move.
     */
    boolean locked = false;

    // region animate params

    private ValueAnimator centerAnimator;
    ValueAnimator fadeAnimator;
    ValueAnimator bounceAnimator;
    /**
     * Keeps the last value given to setRightImageViewProgress, so that resetViews restores the
     * right icon to it instead of to 0.
     */
    float rightProgress = 0;

    /**
     * Drag anchors for each slot, in view X coordinates. A value of 0 means no anchor yet, so a
     * touch at exactly x = 0 gets re-anchored.
     */
    float leftStartX;
    float centerStartX;
    float rightStartX;

    @Direction
    int moveDirection;

    /**
     * Finger travel is divided by ratioScale (2) before it is compared with this 50dp distance. A
     * switch therefore needs more than 50dp of real travel, because 2 × 0.5 × 50dp = 50dp.
     */
    private float dragDistance;

    private final float ratioScale = 2;

    float iconSpacing = 0;

    private boolean canMoveLeft = true;

    private boolean canMoveRight = true;

    // endregion

    // region constructors

    public IndexPtrHeader(Context context) {
        super(context);
        init(context);
    }

    public IndexPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexPtrHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    // endregion

    private void init(Context context) {

        dragDistance = ViewUtils.dpToPxFloat(context, 50);

        // Icon size plus a 5dp gap.
        iconSpacing = context.getResources().getDimension(R.dimen.index_ptr_icon_size) + ViewUtils.dpToPxFloat(context, 5);

        LayoutInflater.from(context).inflate(R.layout.layout_index_ptr_header, this, true);

        ViewUtils.setBackgroundCompat(this, context.getResources().getDrawable(R.drawable.shape_gradient_ptr_bg));

        leftImageView = (LottieAnimationView) ViewUtils.findRequiredView(this, R.id.leftImageView);

        ImageView centerImageView = (ImageView) ViewUtils.findRequiredView(this, R.id.centerImageView);

        rightImageView = (LottieAnimationView) ViewUtils.findRequiredView(this, R.id.rightImageView);

        animCircleView = (LottieAnimationView) ViewUtils.findRequiredView(this, R.id.animCircleView);

        ViewGroup.LayoutParams params = animCircleView.getLayoutParams();

        params.height = context.getResources().getDimensionPixelSize(R.dimen.index_ptr_icon_size);

        // Width keeps a 416:72 ratio to the icon-size height. Example: a height of 36px gives a
        // width of 208px.
        params.width = (int) ((416 * params.height) / 72f);

        animCircleView.setLayoutParams(params);

        leftTextView = (TextView) ViewUtils.findRequiredView(this, R.id.leftTextView);

        rightTextView = (TextView) ViewUtils.findRequiredView(this, R.id.rightTextView);

        svgDrawable = new LoadingDrawable();

        // Animation callbacks of the center SVG drawable go to HeaderSvgAnimListener.
        svgDrawable.animationListener = new HeaderSvgAnimListener(this);

        centerImageView.setImageDrawable(svgDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding equals the status bar height, so the content starts below it.
            setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
        }

        // Animates 0 to 1 over 250ms. HeaderProgressUpdater receives each frame, and
        // HeaderStateListener receives the start and end events.
        centerAnimator = ValueAnimator.ofFloat(1);
        centerAnimator.setDuration(250);
        centerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        centerAnimator.addUpdateListener(new HeaderProgressUpdater(this));
        centerAnimator.addListener(new HeaderStateListener(this));

        fadeAnimator = ObjectAnimator.ofFloat(1).setDuration(300);
        fadeAnimator.addUpdateListener(new HeaderFadeOutUpdater(this));
        bounceAnimator = ObjectAnimator.ofFloat(1).setDuration(500);
        bounceAnimator.addUpdateListener(new HeaderFadeInUpdater(this));

        // The header starts in the same center-slot state that onUIReset restores.
        resetViews();
    }

    /**
     * Restores the center slot. The left icon goes to 0 and the right icon to the stored
     * rightProgress, both labels are hidden, the SVG is set to black at progress 0, all anchors
     * are cleared, and the circle is set to 0.25, the center rest frame.
     */
    private void resetViews() {
        setLeftProgress(0);
        setRightProgress(rightProgress);
        leftTextView.setAlpha(0f);
        rightTextView.setAlpha(0f);
        rightImageView.setVisibility(VISIBLE);
        svgDrawable.setDrawableColor(Color.BLACK);
        svgDrawable.setProgress(0);
        centerStartX = 0;
        rightStartX = 0;
        leftStartX = 0;
        position = 2;
        setCircleProgress(0.25f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onHorizontalMoveWhenPrepare(MotionEvent event) {
        if (event == null)
            return;
        float currentX = event.getX();
        if (!locked) {
            if (position == 2) {
                // The first move in the center slot becomes the anchor.
                if (centerStartX == 0)
                    centerStartX = currentX;
                // Halving the travel makes the indicator follow at half the finger speed.
                float dx = (currentX - centerStartX) / ratioScale;
                float r = 0;
                if (dx > 0) {
                    // When rightward moves are disabled the method returns early, and the circle
                    // keeps its current frame.
                    if (!canMoveRight) return;
                    moveDirection = 400;
                    r = dx / dragDistance;

                    if (StatLog.DEBUG)
                        new StringBuilder()
                                .append("IndexPtrHeader# center move right position:")
                                .append(dx)
                                .append(", rate : ").append(dx / dragDistance);
                    // Past half of dragDistance the switch animation starts. The current X becomes
                    // the anchor for dragging inside the right slot, and this event does not set
                    // the circle progress.
                    if (r > 0.5) {
                        centerAnimator.start();
                        rightStartX = currentX;
                        return;
                    }

                    //0-0.25 对应0.25-0.5
                    r = 0.25f + r * 0.25f;
                } else {
                    if (!canMoveLeft) return;
                    moveDirection = 300;
                    // The sign is flipped so that r is positive for a leftward drag.
                    r = -dx / dragDistance;
                    if (StatLog.DEBUG)
                        new StringBuilder()
                                .append("IndexPtrHeader# center move left position:")
                                .append(dx)
                                .append(", rate : ").append(dx / dragDistance);
                    if (r > 0.5) {
                        centerAnimator.start();
                        leftStartX = currentX;
                        return;
                    }

                    //0.75-1
                    r = 0.75f + r * 0.25f;
                }
                // Example: in the center slot, a 40dp finger move to the right gives dx = 20dp and
                // r = 0.4, which maps to 0.25 + 0.4 × 0.25 = 0.35.
                setCircleProgress(r);
            } else if (position == 1) {
                // The anchor follows the furthest-left point. dx then measures only rightward
                // travel from that point, and leftward moves never make it negative.
                if (leftStartX == 0 || leftStartX > currentX) {
                    leftStartX = currentX;
                }
                float dx = (currentX - leftStartX) / ratioScale;
                if (StatLog.DEBUG)
                    new StringBuilder()
                            .append("IndexPtrHeader# left move position:")
                            .append(dx)
                            .append(", rate : ").append(dx / dragDistance);
                // Only a rightward drag (back toward center) has an effect in the left slot. It
                // maps the circle to 0 through 0.125.
                if (dx > 0) {
                    moveDirection = 100;
                    float r = 0;
                    r = dx / dragDistance;

                    if (r > 0.5) {
                        centerAnimator.start();
                        centerStartX = currentX;
                        return;
                    }

                    //0-0.25
                    r = 0 + r * 0.25f;

                    setCircleProgress(r);
                }
            } else if (position == 3) {
                // Mirror of the left-slot logic. The anchor follows the furthest-right point, and
                // only a leftward drag counts.
                if (rightStartX == 0 || rightStartX < currentX) {
                    rightStartX = currentX;
                }
                float dx = (rightStartX - currentX) / ratioScale;
                if (StatLog.DEBUG)
                    new StringBuilder()
                            .append("IndexPtrHeader# right move position:")
                            .append(dx)
                            .append(", rate : ").append(dx / dragDistance);
                if (dx > 0) {
                    moveDirection = 200;
                    float r = 0;
                    r = dx / dragDistance;

                    if (r > 0.5) {
                        centerAnimator.start();
                        centerStartX = currentX;
                        return;
                    }

                    //0.5-0.75
                    r = 0.5f + r * 0.25f;

                    setCircleProgress(r);
                }
            }
        }
    }

    /**
     * The rest frames are 0 for left, 0.25 for center and 0.5 for right, as onUIRefreshBegin sets
     * them.
     */
    final void setCircleProgress(float enumValue) {
        animCircleView.setProgress(enumValue);
    }

    final void setLeftProgress(float factor) {
        leftImageView.setProgress(factor);
    }

    final void setRightProgress(float factor) {
        rightImageView.setProgress(factor);
    }

    // region PtrUIHandler

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cancelling first stops a switch that is still running from overwriting the state that
        // resetViews is about to restore.
        if (centerAnimator != null && centerAnimator.isRunning()) {
            centerAnimator.cancel();
        }
        resetViews();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

        // The refresh view depends on the slot the drag ended in. Center starts the SVG loading
        // animation, right hides the right icon, and left only sets the circle frame.
        switch (position) {
            case 2: {
                setCircleProgress(0.25f);
                if (svgDrawable != null) {
                    svgDrawable.start();
                }
            }
            break;
            case 3: {
                setCircleProgress(0.5f);
                rightImageView.setVisibility(INVISIBLE);
            }
            break;
            case 1: {
                setCircleProgress(0);
            }
            break;
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrPosition position) {
        // Header alpha and circle scale both follow the pull percent.
        float percent = position.getPercent();
        setAlpha(position.getPercent());

        // The SVG's progress is set only while it is not running, so pulling does not overwrite
        // the loading animation.
        if (this.svgDrawable != null && !this.svgDrawable.isRunning()) {
            this.svgDrawable.setProgress(percent);
        }

        animCircleView.setScaleX(percent);
        animCircleView.setScaleY(percent);
    }

    @Override
    public void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean deviate) {
        // The frame is stored and interception is flagged before the frame is told at once that
        // refresh is complete.
        ptrLayout = frame;
        intercepted = true;
        if (frame != null) {
            frame.notifyUIRefreshComplete();
        }
    }

    // endregion

    // region interface methods

    public void setLeftImageViewProgress(@FloatRange(from = 0d, to = 1d) final float factor) {
        setLeftProgress(factor);
    }

    public void setRightImageViewProgress(@FloatRange(from = 0d, to = 1d) final float factor) {
        // The value is stored so that a later reset restores it. Left progress is not stored, so a
        // reset always returns the left icon to 0.
        rightProgress = factor;
        setRightProgress(factor);
    }

    // endregion

    public void setCanMoveLeft(boolean canMoveLeft) {
        // When false, leftward drags from the center slot are ignored.
        this.canMoveLeft = canMoveLeft;
    }

    public void setCanMoveRight(boolean canMoveRight) {
        this.canMoveRight = canMoveRight;
    }
}
