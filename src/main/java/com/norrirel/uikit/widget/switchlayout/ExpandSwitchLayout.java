/*
 * Runs a transition from bounds captured in window coordinates, given as an AnimInfo, into this
 * offset layout, then reveals the first child as content. setAnimInfo copies the info, shifts it
 * into local coordinates, builds a circular or rectangular image view from the width and height,
 * and starts the slide animator, or the fade-in animator when the type is 3 and startTop equals
 * startBottom. The fade-in listeners grow a white rectangle between maskTop and maskBottom, darken
 * a full-screen mask drawn behind the children and, on end, show the content and start
 * topBgAnimator. showContent, addTopMask and setTopBgAlpha then manage the content and its top
 * gradient view.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.norrirel.uikit.widget.imageview.RoundImageView;
import com.alralix.export.NGImageView;

public class ExpandSwitchLayout extends AbsViewOffsetLayout {

    /**
     * First child, captured in onFinishInflate and hidden until the fade-in ends or showContent
     * runs; null when the layout has no children. addTopMask needs it to be a ViewGroup.
     */
    View contentView;

    // 0: chosen from the animation info, 1: round image, 2: rectangular image, 3: no image
    int mType = 0;
    /**
     * A copy of the caller's info, shifted into this layout's coordinates by setAnimInfo.
     */
    AnimInfo animInfo;
    /**
     * Top and bottom of the white rectangle dispatchDraw paints under the children; both start at
     * 0, so nothing is painted until an animator sets them.
     */
    int maskTop;
    int maskBottom;
    /**
     * Black paint whose alpha alone controls the mask: 0 at first, raised by the fade-in updates
     * and by movePos while pulling.
     */
    Paint maskPaint;
    public boolean animationFinished = false;
    ValueAnimator fadeInAnimator;
    NGImageView animImageView;
    /**
     * Inverse of the AnimInfo scale, applied to the image view so it first shows at the original
     * size: with scaleX 2 the view is laid out twice as wide and drawn at 0.5.
     */
    float scaleX;
    float scaleY;
    Paint backgroundPaint;
    AnimationListener animationListener;
    View topMaskView;
    /**
     * Started by the fade-in's end listener; while it runs setTopBgAlpha leaves the top mask
     * alone.
     */
    ValueAnimator topBgAnimator;
    private ValueAnimator slideAnimator;
    private int topMaskHeight;

    /**
     * Once true, layoutContent defers to the base layout and showContent does nothing.
     */
    boolean contentShown = false;
    public boolean maskVisible = true;
    // true while the mask fades in instead of the image sliding
    boolean fadeMode = false;
    /**
     * While false, showContent keeps the image view visible and addTopMask starts the top mask
     * transparent.
     */
    boolean imageFinished = false;

    public ExpandSwitchLayout(Context context) {
        super(context);
        initAnimators();
    }

    public ExpandSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    public ExpandSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }

    @Override
    public final View getContentView() {
        return this.contentView;
    }

    @Override
    protected final PullRefreshHelper createRefreshHelper() {
        return new PullHeaderHelper(getContext());
    }

    /**
     * Builds the paints and the three animators once per instance; each animator keeps the same
     * listeners for every run, so setAnimInfo only adjusts durations and starts one.
     */
    private void initAnimators() {
        maskPaint = new Paint();
        // Opaque black; the alpha is set to 0 right after so the mask starts invisible.
        maskPaint.setColor((0xFF << 24) | 0);
        maskPaint.setAlpha(0);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFFFFFFF);
        // 80 dp in pixels, the height of the gradient view addTopMask adds.
        topMaskHeight = ViewUtils.dpToPx(getContext(), 80.0f);
        fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(250);
        this.fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.fadeInAnimator.addUpdateListener(new AnimUpdateListener(this));
        this.fadeInAnimator.addListener(new AnimStateListener(this));
        this.slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(250);
        this.slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.slideAnimator.addUpdateListener(new ExpandTransitionUpdateListener(this));
        this.slideAnimator.addListener(new ExpandLoopAnimatorListener(this));
        this.topBgAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        this.topBgAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.topBgAnimator.addUpdateListener(new ContentAlphaUpdateListener(this));
        this.topBgAnimator.addListener(new SwitchEndAnimatorListener(this));
    }

    @Override
    protected void onFinishInflate() {
        // Takes the first child as content and hides it so only the transition shows at first;
        // refreshLayout reruns this for a replaced first child.
        if (getChildCount() > 0) {
            this.contentView = getChildAt(0);
            this.contentView.setVisibility(View.GONE);
        }
        super.onFinishInflate();
    }

    /**
     * Intentionally empty: the image view is placed by setAnimInfo and the content by
     * layoutContent.
     */
    @Override
    protected final void layoutChild(View child, int layoutLeft, int layoutTop, int layoutWidth, int layoutHeight) {
    }

    /**
     * Before setAnimInfo, or after showContent, the base placement is used; in between the content
     * spans from animInfo.endTop down to the target view's measured height, where the transition
     * ends.
     */
    @Override
    protected final void layoutContent() {
        if (contentShown || animInfo == null) {
            super.layoutContent();
            return;
        }

        if (contentView != null) {
            contentView.layout(0, this.animInfo.endTop, targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is skipped whenever the layout is scrolled horizontally; the white rectangle
        // comes next and the children last, so both sit behind the content.
        if (maskVisible && getScrollX() == 0) {
            canvas.drawPaint(maskPaint);
        }
        canvas.drawRect(0, maskTop, getMeasuredWidth(), maskBottom, backgroundPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected final void movePos(int offset, PullRefreshHelper helper) {
        super.movePos(offset, helper);
        if (animImageView != null) {
            animImageView.offsetTopAndBottom(offset);
        }
        maskTop += offset;
        // The image and the rectangle's top follow the pull; once pulling down is no longer
        // possible the mask alpha tracks the offset: height 1000, trigger offset 200,
        // currentOffset 600 give rate 400/800 = 0.5 and alpha 102.
        if (!helper.canPullDown()) {
            float rate = 1.0f * (getMeasuredHeight() - helper.currentOffset) / (getMeasuredHeight() - helper.getTriggerOffset());
            maskPaint.setAlpha((int) (204.0f * rate));
        }
    }

    /**
     * Subtracts this view's current window position, so results depend on the view being attached
     * and placed when called; touch interception stays off until the fade-in end listener turns it
     * back on.
     */
    public final void setAnimInfo(AnimInfo animInfo) {
        setInterceptTouch(false);
        // Scaled size rounded to nearest: width 101 at scaleX 1.5 gives 151.5 + 0.5, truncated to
        // 152.
        int targetWidth = (int) ((animInfo.width * animInfo.scaleX) + 0.5d);
        int targetHeight = (int) ((animInfo.height * animInfo.scaleY) + 0.5d);
        this.mType = animInfo.type;
        // The image view is created only on the first call; later calls reuse it.
        if (animImageView == null) {
            // Square items get a circular image with a 3 dp white border, other ratios a
            // center-cropped image; type 0 becomes 1 or 2 by shape, or 3 when there is no URL, and
            // type 3 gets no image view.
            if (animInfo.width == animInfo.height) {
                if (this.mType == 0) {
                    this.mType = TextUtils.isEmpty(animInfo.imgUrl) ? 3 : 1;
                }
                if (this.mType != 3) {
                    this.animImageView = new RoundImageView(getContext());
                    ((RoundImageView) animImageView).setShapeType(RoundImageView.SHAPE_TYPE_CIRCLE);
                    ((RoundImageView) animImageView).setBorderWidth(ViewUtils.dpToPx(getContext(), 3.0f));
                    ((RoundImageView) animImageView).setBorderColor(0xFFFFFFFF);
                }
            } else {
                if (this.mType == 0) {
                    this.mType = TextUtils.isEmpty(animInfo.imgUrl) ? 3 : 2;
                }
                if (this.mType != 3) {
                    this.animImageView = new DrawableTagHintImageView(getContext());
                    ((DrawableTagHintImageView) animImageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((DrawableTagHintImageView) animImageView).setTagImagePosition(DrawableTagHintImageView.DRAWABLE_TAG_POSITION_CENTER);
                }
            }
            if (this.animImageView != null) {
                com.norrirel.uikit.widget.switchlayout.AbsViewOffsetLayout.LayoutParams imgLp = new AbsViewOffsetLayout.LayoutParams(targetWidth, targetHeight);
                addView(this.animImageView, imgLp);
            }
        }
        this.fadeInAnimator.setDuration(250);
        // Circle slides for 250 ms and rectangle for 500 ms; any other type leaves the slide
        // duration as it was and gets a 350 ms fade-in.
        if (this.mType == 1) {
            this.slideAnimator.setDuration(250);
        } else if (this.mType == 2) {
            this.slideAnimator.setDuration(500);
        } else {
            this.fadeInAnimator.setDuration(350);
        }
        int[] realLocationInWindow = new int[2];
        getLocationInWindow(realLocationInWindow);
        this.animInfo = new AnimInfo(animInfo);
        // The copy shares the caller's Points; own copies keep the shifts below off the caller's info.
        this.animInfo.startLocation = new Point(animInfo.startLocation);
        this.animInfo.endLocation = new Point(animInfo.endLocation);
        // Every vertical value is shifted by this view's window y to become local; x values stay
        // as given.
        this.animInfo.startLocation.y -= realLocationInWindow[1];
        this.animInfo.endLocation.y -= realLocationInWindow[1];
        this.animInfo.startTop -= realLocationInWindow[1];
        this.animInfo.startBottom -= realLocationInWindow[1];
        this.animInfo.endTop -= realLocationInWindow[1];
        this.animInfo.endBottom -= realLocationInWindow[1];
        scaleX = 1.0f / this.animInfo.scaleX;
        scaleY = 1.0f / this.animInfo.scaleY;
        // Moves the layout origin so the scaled view's visible edges sit on the start point:
        // startLocation.x 100, targetWidth 200 and scaleX 0.5 give l = 100 - 200 * 0.5 / 2 = 50,
        // drawing it from 100 to 200.
        int l = (int) (this.animInfo.startLocation.x - ((targetWidth * (1.0f - scaleX)) / 2.0f));
        int t = (int) (this.animInfo.startLocation.y - ((targetHeight * (1.0f - scaleY)) / 2.0f));
        // startLocation now holds this origin, which the fade-in update listener uses for the
        // image translation.
        this.animInfo.startLocation.x = l;
        this.animInfo.startLocation.y = t;
        if (this.animImageView != null) {
            this.animImageView.layout(l, t, l + targetWidth, t + targetHeight);
            this.animImageView.setScaleX(scaleX);
            this.animImageView.setScaleY(scaleY);
            int index = animInfo.index;
            this.animImageView.setImageURL(animInfo.imgUrl, null, new ImageLoadTagListener(this, index));
        }
        // Fade-in is chosen only for type 3 with a zero-height start; every other case slides.
        if (this.mType != 3 || this.animInfo.startTop != this.animInfo.startBottom) {
            this.fadeMode = false;
            this.slideAnimator.start();
        } else {
            this.fadeMode = true;
            this.fadeInAnimator.start();
        }
        // Set after the animator starts; the fade-in end listener sets it back to true.
        this.animationFinished = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Runs at most once per instance and expects a content child: hides the image only if
     * imageFinished is already true, shows the content and relayouts so layoutContent switches to
     * the base placement.
     */
    public final void showContent() {
        if (!contentShown) {
            contentShown = true;
            if (this.animImageView != null && this.imageFinished) {
                animImageView.setVisibility(View.GONE);
            }
            this.contentView.setVisibility(View.VISIBLE);
            requestLayout();
        }
    }

    /**
     * The gradient view is created once and added to the content at the 80 dp height, with
     * textView, if given, raised above it; while the image has not finished the view is kept fully
     * transparent.
     */
    public final void addTopMask(View textView) {
        if (this.topMaskView == null) {
            this.topMaskView = new View(getContext());
            ViewUtils.setBackgroundCompat(this.topMaskView, getContext().getResources().getDrawable(UiKitResources.Drawable.expand_top_mask));
            ((ViewGroup) contentView).addView(topMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.topMaskHeight));
            if (textView != null) {
                textView.bringToFront();
            }
        }
        if (!imageFinished) {
            topMaskView.setAlpha(0.0f);
        }
    }

    /**
     * Ignored while topBgAnimator runs or before addTopMask has created the view.
     */
    public void setTopBgAlpha(float alpha) {
        if (!topBgAnimator.isRunning() && topMaskView != null) {
            topMaskView.setAlpha(alpha);
        }
    }

    /**
     * Reruns onFinishInflate, so the current first child becomes content again and is hidden.
     */
    public final void refreshLayout() {
        onFinishInflate();
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
