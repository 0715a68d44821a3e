/*
 * Turns touch input into zoom and pan on the image that the base view draws. onTouchEvent passes
 * each event to a pinch detector first and to a gesture detector only while no pinch is in
 * progress. The gesture callbacks send scrolls and flings back to this view's onScroll and
 * onFling, and on the final lift onTouchEvent snaps the scale back or hands the release to
 * handleActionUp. Double taps step through zoom levels in nextZoomLevel, which keeps zoomStep and
 * zoomDirection from one tap to the next. The detectors exist only after init has run.
 */
package com.norrirel.uikit.widget.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.norrirel.uikit.tool.ViewUtils;

public class ImageViewTouch extends ImageViewTouchBase {

    protected ScaleGestureDetector scaleDetector;
    protected GestureDetector mGestureDetector;
    protected int mTouchSlop;

    /**
     * Amount added per double tap, reset to a third of the max scale whenever the drawable
     * changes, so a max of 3 gives a step of 1.
     */
    protected float zoomStep;
    /**
     * 1 while double taps zoom in; -1 once a tap has reached the max, so that the next tap returns
     * to scale 1.
     */
    protected int zoomDirection;

    protected boolean doubleTapEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean scrollEnabled = true;
    /**
     * A fling is reported while the gesture detector handles ACTION_UP, before the check in
     * onTouchEvent, so that same up event skips the snap-back logic.
     */
    private boolean ignoreNextTouch = false;

    protected GestureDetector.OnGestureListener gestureListener;
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;

    private OnImageViewTouchDoubleTapListener doubleTapListener;
    private OnImageViewTouchSingleTapListener singleTapListener;
    private OnImageViewActionUpListener actionUpListener;
    private ImageScaleListener imageScaleListener;
    private ImageZoomListener imageZoomListener;

    /**
     * Vertical offset of 50 dp in pixels; a release at scale 1 beyond it goes to actionUpListener
     * instead of restoring the position.
     */
    private int actionUpDistance;

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        gestureListener = new GestureListener();
        scaleListener = new ScaleListener();

        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        // The null handler makes the detector post its callbacks on the calling thread's looper.
        mGestureDetector = new GestureDetector(
                getContext(), gestureListener, null, true);

        zoomDirection = 1;
        actionUpDistance = ViewUtils.dpToPx(getContext(), 50f);
    }

    public void setDoubleTapListener(OnImageViewTouchDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setOnImageViewActionUpListener(OnImageViewActionUpListener listener) {
        actionUpListener = listener;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    @Override
    protected final void onDrawableChanged(final Drawable drawable, Matrix resetMatrix, float viewWidth, float viewHeight) {
        super.onDrawableChanged(drawable, resetMatrix, viewWidth, viewHeight);
        // With max 4 the step is 4/3, so repeated double taps from scale 1 go to about 2.33, then
        // 4, then back to 1.
        zoomStep = getMaxScale() / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector is skipped during a pinch so two-finger movement is not also taken
        // as a scroll, fling or tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }

        if (ignoreNextTouch) {
            ignoreNextTouch = false;
            return true;
        }

        // Masking drops the pointer index bits, and ACTION_POINTER_UP stays a separate value, so
        // only the last finger lifting reaches the ACTION_UP case.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_UP:
                // With swipe on, scale exactly 1 means the image may have been dragged vertically,
                // so handleActionUp decides what happens; a scale below 1 snaps back to 1, and a
                // larger scale is passed to zoomTo unchanged.
                if (swipeEnabled) {
                    if (getScale() == 1f) {
                        handleActionUp();
                    } else if (getScale() < 1f) {
                        zoomTo(1f);
                    } else {
                        zoomTo(getScale());
                    }
                } else {
                    // Without swipe, only a scale under the minimum is corrected; onScale allows
                    // pinching up to 0.1 below it.
                    if (getScale() < getMinScale()) {
                        zoomTo(getMinScale());
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads the translation from the image matrix. If a listener is set and the vertical offset is
     * past actionUpDistance, the listener gets x and y. Otherwise the position is restored, and
     * the scroll listener gets the drawable bounds if the offset passed the unscaled touch slop.
     */
    private void  handleActionUp() {
        float[] values = new float[9];
        getImageViewMatrix().getValues(values);
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        if (actionUpListener != null && Math.abs(y) > actionUpDistance) {
            actionUpListener.onActionUp(x, y);
        } else {
            restorePosition();
            if (drawableScrollListener != null && Math.abs(y) > ViewConfiguration.getTouchSlop()) {
                drawableScrollListener.onDrawableScroll(drawableRect.left, drawableRect.top,
                        drawableRect.right, drawableRect.bottom);
            }
        }
    }

    @Override
    protected final boolean handleUpAtDefaultScale() {
        if (getScale() == 1f) {
           handleActionUp();
           return true;
        }
        return false;
    }

    @Override
    protected final void onImageScaleChanged(float changeFactor) {
        if (imageScaleListener != null) {
            imageScaleListener.onImageScaleChange(changeFactor);
        }
    }

    @Override
    protected final void onZoomAnimationCompleted(final float scale) {
        // An animation that ends below the minimum starts another zoom to the minimum, so the zoom
        // listener hears only about animations ending at or above it.
        if (scale < getMinScale()) {
            zoomTo(getMinScale());
        } else {
            if (imageZoomListener != null) {
                imageZoomListener.onZoomAnimationCompleted(scale);
            }
        }
    }

    protected final float nextZoomLevel(float current, final float max) {
        float newZoom;
        // Zooming in stops early once two more steps would pass max: from 2.33 with a step of 4/3
        // and max 4, 2.33 + 2.67 = 5 > 4, so it jumps straight to 4.
        if (zoomDirection == 1) {
            if (current + (zoomStep * 2) <= max) {
                newZoom = current + zoomStep;
            } else {
                newZoom = max;
                zoomDirection = -1;
            }
        } else {
            newZoom = 1;
            zoomDirection = 1;
        }
        return newZoom;
    }

    public final class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        protected boolean scaleStarted = false;

        /**
         * The first callback only reports the current scale and sets scaleStarted; nothing in this
         * class clears it again. Later callbacks with a changed span scale around the focus point,
         * clamped to [min - 0.1, max]: at scale 2 with factor 1.1 and max 2.1, the target 2.2
         * becomes 2.1.
         */
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = getScale() * detector.getScaleFactor();

            if (scaleEnabled) {
                if (scaleStarted && span != 0) {
                    userChanged = true;
                    targetScale =
                            Math.min(getMaxScale(),
                                    Math.max(targetScale, getMinScale() - 0.1f));
                    zoomToPoint(targetScale,
                            detector.getFocusX(), detector.getFocusY());
                    // Resets the double-tap cycle so the next double tap after a pinch zooms in.
                    zoomDirection = 1;
                    invalidate();
                } else {
                    if (imageScaleListener != null) {
                        imageScaleListener.onImageScaleChange(getScale());
                    }
                    if (!scaleStarted) {
                        scaleStarted = true;
                    }
                }
            }
            return true;
        }
    }

    public final class GestureListener
            extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (singleTapListener != null) {
                singleTapListener.onSingleTapConfirmed();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            // The target from nextZoomLevel is clamped to [min, max]. doubleTapListener is called
            // even when double-tap zoom is disabled.
            if (doubleTapEnabled) {
                userChanged = true;
                float scale = getScale();
                float targetScale = scale;
                targetScale = nextZoomLevel(targetScale, getMaxScale());
                targetScale = Math.min(getMaxScale(),
                        Math.max(targetScale, getMinScale()));
                zoomToAnimated(targetScale, e.getX(), e.getY(), 200f);
                invalidate();
            }

            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            if (isLongClickable()) {
                // A long press during a pinch would fire as the fingers rest, so it is ignored
                // then.
                if (!scaleDetector.isInProgress()) {
                    setPressed(true);
                    performLongClick();
                }
            }
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return ImageViewTouch.this.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return ImageViewTouch.this.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Only single-pointer drags outside a pinch scroll. At scale 1 with swipe on, a mostly
     * vertical drag pans only vertically, for example distanceX 3 and distanceY -10 pans by (0,
     * 10); other drags at scale 1 are refused. When zoomed, both axes pan. The distances are the
     * previous minus the current position, so negating them makes the image follow the finger.
     */
    public final boolean onScroll(
            final MotionEvent e1, final MotionEvent e2,
            float distanceX, float distanceY) {

        final int MIN_PTR = 1;

        if (!scrollEnabled) {
            return false;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        if (e1.getPointerCount() > MIN_PTR || e2.getPointerCount() > MIN_PTR) {
            return false;
        }

        if (scaleDetector.isInProgress()) {
            return false;
        }

        if (getScale() == 1f) {
            if (swipeEnabled) { //swipe
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    panBy(0, -distanceY);
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else { //zoomed
            userChanged = true;
            panBy(-distanceX, -distanceY);
            invalidate();
            return true;
        }
    }

    /**
     * Passes the same pointer and pinch checks as onScroll. A fling counts only above 800 pixels
     * per second on either axis, and it animates a pan of half the drag from down to up, so a 300
     * px drag pans 150 px.
     */
    public final boolean onFling(
            final MotionEvent e1, final MotionEvent e2,
            float velocityX, float velocityY) {

        final int MIN_PTR = 1;

        if (!scrollEnabled) {
            return false;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        if (e1.getPointerCount() > MIN_PTR || e2.getPointerCount() > MIN_PTR) {
            return false;
        }

        if (scaleDetector.isInProgress()) {
            return false;
        }

        if (getScale() == 1f && !swipeEnabled) {
            return false;
        }

        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
            userChanged = true;
            ignoreNextTouch = true;
            panByAnimated(diffX / 2, diffY / 2);
            invalidate();
            return true;
        }
        return false;
    }

    public void setImageScaleListener(ImageScaleListener imageScaleListener) {
        this.imageScaleListener = imageScaleListener;
    }

    public void setImageZoomListener(ImageZoomListener imageZoomListener) {
        this.imageZoomListener = imageZoomListener;
    }

    /**
     * The values are the horizontal and vertical translations read from the image matrix at
     * release.
     */
    public interface OnImageViewActionUpListener {
        public void onActionUp(float x, float y);
    }

    public interface OnImageViewTouchDoubleTapListener {
        public void onDoubleTap();
    }

    public interface OnImageViewTouchSingleTapListener {
        public void onSingleTapConfirmed();
    }

    public interface ImageScaleListener {
        public void onImageScaleChange(float changeFactor);
    }

    public interface ImageZoomListener {
        public void onZoomAnimationCompleted(float scale);
    }
}
