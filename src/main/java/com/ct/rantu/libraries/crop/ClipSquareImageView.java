package com.ct.rantu.libraries.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Image view the user pans and zooms under a ClipSquareView. The image is kept covering the crop
 * frame, and the framed area can be read back as a bitmap. setClipView must be called before the
 * first layout, because the fitting and clamping code reads the crop frame size.
 */
public class ClipSquareImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Minimum, middle and maximum zoom levels
     */
    private float minScale = 1F, midScale = 2F, maxScale = 4F;

    /**
     * Matrix that fits the image into the crop frame
     */
    private Matrix baseMatrix = new Matrix();

    /**
     * Matrix holding the user's scaling and translation
     */
    private Matrix suppMatrix = new Matrix();

    /**
     * Combined matrix applied to the image
     */
    private Matrix drawMatrix = new Matrix();

    /**
     * Crop frame view set by the activity
     */
    private ClipSquareView clipView;

    /**
     * Whether the initial matrix has been set up
     */
    private boolean initialized;

    /**
     * Control the zoom, pan, and select events within the ImageView
     */
    private GestureHandler gestureHandler;

    /**
     * Reused by checkAndDisplayMatrix so no RectF is allocated on every touch move.
     */
    private final RectF displayRect = new RectF();

    /**
     * Scratch buffer for getScale, reused for the same reason.
     */
    private final float[] matrixValues = new float[9];

    public ClipSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // should use Matrix from here on
        super.setScaleType(ImageView.ScaleType.MATRIX);
        // can receive touch events from here on
        setOnTouchListener(this);
        gestureHandler = new GestureHandler(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach so the base matrix is computed once the view has its real width and
        // height.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Only initialize once
        if (initialized) {
            return;
        } else {
            // The flag is set before any work below, but only once there is a drawable, so an
            // image set after the first layout gets its base matrix on the next pass.
            initialized = getDrawable() != null;
        }

        // should use Matrix from here on
        super.setScaleType(ImageView.ScaleType.MATRIX);

        Drawable d = getDrawable();
        if (null != d) {
            // View width
            float viewWidth = getWidth();
            // View height
            float viewHeight = getHeight();
            // The original width of the image
            int intrinsicWidth = d.getIntrinsicWidth();
            // The original height of the image
            int intrinsicHeight = d.getIntrinsicHeight();
            // Crop box width (bitmap width after cropping)
            float cropWidth = clipView.getCropWidth();
            // Crop box height (bitmap height after cropping)
            float cropHeight = clipView.getCropHeight();

            // Scales needed to fill the crop box in each direction
            float scalex = cropWidth / intrinsicWidth;
            // Example: a 1000x500 image in a 720x720 frame gives scalex 0.72 and scaley 1.44.
            // Taking the larger value yields 1440x720, so both sides at least fill the frame.
            float scaley = cropHeight / intrinsicHeight;

            // Take out the large proportion for scale, the resulting image can certainly fill the crop frame
            float scale = (scalex > scaley) ? scalex : scaley;

            // Scale the original image
            baseMatrix.setScale(scale, scale);

            // Portrait or square image
            if (intrinsicWidth <= intrinsicHeight) {

                // Centres the scaled image vertically in the view.
                float tranY = (viewHeight - (intrinsicHeight * scale)) / 2;
                // Portrait view: the crop frame starts at the stroke offset
                if (viewWidth <= viewHeight) {
                    // 2 must stay in step with ClipSquareView.strokeWidth, where a portrait frame
                    // starts at x = strokeWidth.
                    baseMatrix.postTranslate(2, tranY);
                } else {
                    // otherwise move the position to center
                    float tranX = (viewWidth - cropWidth) / 2;
                    baseMatrix.postTranslate(tranX, tranY);
                }

            } else {
                // Centres the scaled image horizontally in the view.
                float tranX = (viewWidth - (intrinsicWidth * scale)) / 2;
                if (viewWidth <= viewHeight) {
                    float tranY = (viewHeight - cropHeight) / 2;
                    baseMatrix.postTranslate(tranX, tranY);
                } else {
                    // Landscape view: the crop frame starts at the stroke offset
                    baseMatrix.postTranslate(tranX, 2);
                }
            }

            // Drops any user zoom or pan so the image starts at the base fit.
            if (null != suppMatrix) {
                suppMatrix.reset();
                setImageMatrix(getDrawMatrix());
            }

        }
    }

    /**
     * Sets the crop frame view
     */
    public void setClipView(ClipSquareView clipView) {
        this.clipView = clipView;
    }

    /**
     * suppMatrix is applied after baseMatrix, so user scale and translation act in view
     * coordinates. The shared drawMatrix is returned and is overwritten by the next call.
     */
    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Moves the image back so that it covers the crop frame, then applies the matrix
     */
    private void checkAndDisplayMatrix() {
        Matrix matrix = getDrawMatrix();
        Drawable d = getDrawable();
        RectF rect;
        if (null != d) {
            displayRect.set(0F, 0F, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            rect = displayRect;
        } else {
            rect = null;
        }
        if (null != rect) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            // Space between the crop frame and the view edges
            float marginY = (viewHeight - clipView.getCropHeight()) / 2;
            float marginX = (viewWidth - clipView.getCropWidth()) / 2;
            // Pulls a gap at either edge back to the frame edge. Example: view height 1280 and
            // frame height 720 give marginY 280; an image top at 300 gives deltaY -20. When both
            // edges have gaps, the bottom correction wins.
            float deltaY = rect.top > marginY ? marginY - rect.top : 0F;
            deltaY = rect.bottom < viewHeight - marginY ? viewHeight - marginY - rect.bottom : deltaY;
            float deltaX = rect.left > marginX ? marginX - rect.left : 0F;
            deltaX = rect.right < viewWidth - marginX ? viewWidth - marginX - rect.right : deltaX;
            // The correction goes into suppMatrix so it carries into later gestures.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
        setImageMatrix(getDrawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureHandler.onTouchEvent(event);
        // Always consumed, so the view keeps receiving the whole gesture stream after a down.
        return true;
    }

    /**
     * Reads only the user zoom, so 1 means the base fit for any image size. This relies on
     * suppMatrix never holding rotation or skew.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * ClipSquareImageView's private class, monitor to the control of gestures
     * <ol>
     * <li>Double click</li>
     * <li>Dragging</li>
     * <li>Zoom in and out of gestures</li>
     * </ol>
     *
     */
    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener  {

        final GestureDetector gestureDetector;
        final ScaleGestureDetector scaleDetector;
        final float touchSlop;
        float lastX;
        float lastY;
        VelocityTracker velocityTracker;
        boolean isDragging;
        float pointerCount;

        public GestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);

            gestureDetector.setOnDoubleTapListener(this);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float scaleFactor = detector.getScaleFactor();
            // Scales only if there is room in the gesture's direction. The clamps stop exactly at
            // the limit: scale 3.5 with factor 1.5 would reach 5.25, so the factor becomes 4 /
            // 3.5, about 1.143.
            if (getDrawable() != null && ((scale < maxScale && scaleFactor > 1F) || (scale > minScale && scaleFactor < 1F))) {
                if (scaleFactor * scale < minScale) {
                    scaleFactor = minScale / scale;
                }
                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }

                // shift adjustment
                suppMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
                // The pivot is the view centre, not the pinch focus. The result is then pushed
                // back over the frame.
                checkAndDisplayMatrix();
            }
            // Returning true makes the detector measure the next factor from this event's span.
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            try {
                float scale = getScale();
                float x = getWidth() / 2;
                float y = getHeight() / 2;
                // Cycles through the steps: below mid goes to mid, mid up to below max goes to
                // max, and anything else goes back to min.
                if (scale < midScale) {
                    post(new ZoomAnimation(scale, ClipSquareImageView.this.midScale, x, y));
                } else if ((scale >= midScale) && (scale < maxScale)) {
                    post(new ZoomAnimation(scale, ClipSquareImageView.this.maxScale, x, y));
                } else {
                    post(new ZoomAnimation(scale, ClipSquareImageView.this.minScale, x, y));
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        public final boolean onTouchEvent(MotionEvent event) {
            // An event consumed here, such as a double tap, skips scaling and dragging.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            scaleDetector.onTouchEvent(event);
            // Average position of all pointers
            float avg_x = 0F, avg_y = 0F;
            final int pointCount = event.getPointerCount();
            for (int i = 0; i < pointCount; i++) {
                avg_x += event.getX(i);
                avg_y += event.getY(i);
            }
            // A MotionEvent always has at least one pointer, so this never divides by zero. The
            // average lets two-finger gestures pan as well.
            avg_x = avg_x / pointCount;
            avg_y = avg_y / pointCount;
            // Adding or lifting a finger makes the average jump. Resetting the anchor and drag
            // state avoids a sudden pan.
            if (pointCount != pointerCount) {
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                lastX = avg_x;
                lastY = avg_y;
                pointerCount = pointCount;
            }
            // The action is not masked, so pointer down and up events fall to default. The count
            // check above handles them.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    lastX = avg_x;
                    lastY = avg_y;
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:

                    float dx = avg_x - lastX;
                    float dy = avg_y - lastY;
                    if (!isDragging) {
                        // Movement must pass the system touch slop before panning, so taps and
                        // double taps do not nudge the image.
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    if (isDragging) {
                        if (getDrawable() != null) {
                            suppMatrix.postTranslate(dx, dy);
                            checkAndDisplayMatrix();
                        }
                        // The anchor moves only while dragging, so small moves add up until they
                        // cross the slop.
                        lastX = avg_x;
                        lastY = avg_y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clearing the count forces an anchor reset on the next down.
                    pointerCount = 0;
                    // When lifted, set to release status to recycle resources
                    if (velocityTracker != null) {
                        // Nulled after recycling so the next down obtains a fresh tracker.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

    }

    /**
     * Cuts the area inside the crop frame out of the drawing cache
     */
    @Nullable
    public final Bitmap getClippedBitmap() {
        // Set drawing cache to true
        setDrawingCacheEnabled(true);
        // The cache holds the view as drawn, with the image matrix applied. cropRect is in
        // ClipSquareView coordinates and is used unchanged, so both views must cover the same
        // area.
        buildDrawingCache(true);
        RectF rectF = clipView.cropRect;
        Bitmap result = null;

        try {
            // A frame that reaches past the cache bounds makes this throw, and null is returned.
            result = Bitmap.createBitmap(
                    // Source bitmap
                    getDrawingCache(),
                    // Start x
                    (int) rectF.left,
                    // Start y
                    (int) rectF.top,
                    // Crop width
                    (int) clipView.getCropWidth(),
                    // Crop height
                    (int) clipView.getCropHeight()
            );

        } catch (Exception e) {
            // null is returned when the area can't be cut out
        } catch (OutOfMemoryError e) {
            // null is returned when the area can't be cut out
        }

        // The cache is turned off whether or not the cut succeeded.
        setDrawingCacheEnabled(false);
        return result;
    }

    /**
     * Image Zoom Helper Class
     */
    private final class ZoomAnimation implements Runnable {
        private final float targetScale;
        private final float focalX;
        private final float focalY;
        private final float scaleStep;

        /**
         * Each frame multiplies the scale by 7%. Going from 1 to 2 takes 11 steps, since 1.07^11
         * is about 2.105, and the snap below then corrects the overshoot.
         */
        public ZoomAnimation(float currentScale, float targetScale, float focalX, float focalY) {
            this.targetScale = targetScale;
            this.focalX = focalX;
            this.focalY = focalY;

            // Equal current and target scales pick the shrinking step, which the snap then undoes
            // after one frame.
            if (currentScale < targetScale) {
                this.scaleStep = 1.07F;
            } else {
                this.scaleStep = 0.93F;
            }

        }

        public final void run() {
            suppMatrix.postScale(scaleStep, scaleStep, focalX, focalY);
            // Re-clamped on every step so the frame stays covered during the animation.
            checkAndDisplayMatrix();

            float currentScale = getScale();

            // Done once a step reaches or passes the target. For example, 2.105 is multiplied by 2
            // / 2.105, about 0.95.
            if (!((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && targetScale < currentScale))) {
                // Snap to the exact target scale
                float m = targetScale / currentScale;
                suppMatrix.postScale(m, m, focalX, focalY);
                checkAndDisplayMatrix();

            } else {
                // postOnAnimation exists from API 16. Below that, a 16 ms delay stands in for one
                // frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    postOnAnimation(this);
                } else {
                    postDelayed(this, 16L);
                }

            }

        }

    }

}
