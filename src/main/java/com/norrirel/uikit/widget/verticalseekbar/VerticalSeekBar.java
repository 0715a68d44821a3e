package com.norrirel.uikit.widget.verticalseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.norrirel.uikit.UiKitResources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A {@link AppCompatSeekBar} that can be rotated by 90 or 270 degrees to run vertically.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

  /**
   * setRotationAngle and the seekBarRotation attribute accept only these two angles; 90 turns the
   * bar right and 270 turns it left.
   */
  public static final int ANGLE_90 = 90;
  public static final int ANGLE_270 = 270;

  /**
   * Used when no valid seekBarRotation attribute is given.
   */
  int mRotationAngle = ANGLE_90;
  private Drawable mThumb;
  private boolean mIsDragging;
  private Method mSetProgressMethod;

  public VerticalSeekBar(Context context) {
    super(context);
    init(context, null, 0);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);

    if (attrs != null) {
      TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
              UiKitResources.Styleable.VerticalSeekBar, defStyleAttr, 0);
      // A missing attribute reads as 0, which fails isValidAngle and keeps the default of 90.
      int rotationAngle = styledAttributes.getInteger(UiKitResources.Styleable.VerticalSeekBar_seekBarRotation, 0);
      if (isValidAngle(rotationAngle)) {
        mRotationAngle = rotationAngle;
      }
      styledAttributes.recycle();
    }
  }

  @Override
  public void setThumb(Drawable thumb) {

    /*
     * Keep a reference to the thumb.
     */
    mThumb = thumb;

    super.setThumb(thumb);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    /*
     * If this version of Android supports native rotation, act just like the
     * parent class. Otherwise, we need to rotate the touch events.
     */
    if (usesNativeRotation()) {

      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Keeps a scrolling parent from taking over the vertical drag while the finger is down.
          requestParentDisallowIntercept(true);
          break;
        case MotionEvent.ACTION_UP:
          requestParentDisallowIntercept(false);
          break;
      }

      return super.onTouchEvent(event);
    } else {

      if (!isEnabled()) {
        return false;
      }

      // Canvas-rotation path: touches are mapped by hand, and every event on an enabled bar is
      // consumed.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          setPressed(true);
          mIsDragging = true;
          updateProgressFromTouch(event);
          requestParentDisallowIntercept(true);
          invalidate();
          break;
        case MotionEvent.ACTION_MOVE:
          if (mIsDragging) {
            updateProgressFromTouch(event);
          }
          break;
        case MotionEvent.ACTION_CANCEL:
          if (mIsDragging) {
            mIsDragging = false;
            setPressed(false);
          }
          invalidate();
          break;
        case MotionEvent.ACTION_UP:
          if (mIsDragging) {
            updateProgressFromTouch(event);
            mIsDragging = false;
            setPressed(false);
          } else {
            // click
            mIsDragging = true;
            updateProgressFromTouch(event);
            mIsDragging = false;
            requestParentDisallowIntercept(false);
          }

          invalidate();
          break;
      }
      return true;
    }
  }

  /**
   * Passes the touches event to the parent view.
   *
   * @param disallowIntercept True to cancel the event delivery
   */
  private void requestParentDisallowIntercept(boolean disallowIntercept) {
    ViewParent viewParent = getParent();
    if (viewParent != null) {
      viewParent.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
  }

  /**
   * Maps touch y onto the view height, using left and right padding as the track insets because
   * the bar is drawn rotated. For example, height 300 with padding 10 and 10 gives a 280 track; at
   * 90° y=150 gives 140/280 = 0.5, which is 50 of max 100.
   */
  private void updateProgressFromTouch(MotionEvent event) {
    float progress = 0;
    int paddingLeft = super.getPaddingLeft();
    int paddingRight = super.getPaddingRight();
    int progressSize = getHeight() - paddingLeft - paddingRight;

    int y = (int) event.getY();
    switch (mRotationAngle) {
      case ANGLE_90:
        progress = y - paddingLeft;
        break;
      case ANGLE_270:
        // At 270° the track runs bottom to top: with height 300, y=20 gives 270, about 0.96, so 96
        // of 100.
        progress = getHeight() - paddingLeft - y;
        break;
    }

    // Touches before the track give 0 and touches past it give max; a zero-size track avoids
    // dividing by zero.
    if (progress < 0 || progressSize == 0) {
      progress = 0;
    } else if (progress > progressSize) {
      progress = 1;
    } else {
      progress /= progressSize;
    }

    // Truncated toward zero, not rounded.
    progress = (int) (progress * getMax());

    setProgressInternal((int) progress);
  }

  @Override
  public boolean onKeyDown(final int keyCode, KeyEvent event) {
    if (isEnabled()) {
      boolean isHandled = true;
      int progressDiff = 0;
      switch (keyCode) {
        // DPAD_DOWN increases progress at 90° and decreases it at 270°; DPAD_UP does the opposite;
        // left and right are consumed without changing anything.
        case KeyEvent.KEYCODE_DPAD_DOWN:
          progressDiff = -1;
          if (mRotationAngle == ANGLE_90) {
            progressDiff = 1;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          progressDiff = 0;
          break;
        case KeyEvent.KEYCODE_DPAD_UP:
          progressDiff = -1;
          if (mRotationAngle == ANGLE_270) {
            progressDiff = 1;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          progressDiff = 0;
          break;
        default:
          isHandled = false;
          break;
      }

      if (isHandled) {
        int diff = getKeyProgressIncrement() * progressDiff;
        int progress = getProgress();
        diff = progress + diff;
        // Steps that would leave 0..max are dropped rather than clamped: at progress 98 with max
        // 100 and increment 5, the key does nothing but is still consumed.
        if (diff >= 0 && diff <= getMax()) {
          setProgressInternal(diff);
        }
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public synchronized void setProgress(int progress) {
    super.setProgress(progress);

    // In canvas-rotation mode the size callback makes SeekBar place the thumb again using swapped
    // dimensions.
    if (!usesNativeRotation()) {
      notifySizeChanged();
    }
  }

  /**
   * Sets the progress through the non-public ProgressBar setter that marks the change as from
   * the user when available, otherwise through setProgress(int).
   *
   * @param progress The progress to set
   */
  private synchronized void setProgressInternal(int progress) {
    // getDeclaredMethod also finds non-public methods on ProgressBar; a public
    // setProgress(int, boolean) animates rather than marking the change as from the user, so it
    // is not used. If none is usable, the field stays null, the lookup repeats on each call and
    // plain setProgress(int) is used.
    if (mSetProgressMethod == null) {
      try {
        Method method;
        try {
          method = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class,
                  boolean.class, boolean.class);
        } catch (NoSuchMethodException e) {
          method = ProgressBar.class.getDeclaredMethod("setProgress", int.class, boolean.class);
        }
        if (!Modifier.isPublic(method.getModifiers())) {
          method.setAccessible(true);
          mSetProgressMethod = method;
        }
      } catch (NoSuchMethodException ignored) {
      }
    }

    if (mSetProgressMethod != null) {
      try {
        // Invocation failures are swallowed, leaving progress as it was.
        if (mSetProgressMethod.getParameterTypes().length == 3) {
          mSetProgressMethod.invoke(this, progress, true, false);
        } else {
          mSetProgressMethod.invoke(this, progress, true);
        }
      } catch (IllegalArgumentException | IllegalAccessException
              | InvocationTargetException ignored) {
      }
    } else {
      super.setProgress(progress);
    }

    // Runs on both paths, unlike setProgress, which notifies only without native rotation.
    notifySizeChanged();
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (usesNativeRotation()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // Measured with the specs swapped and the result swapped back, so the view's width is the
      // bar's thickness and its height is its length.
      super.onMeasure(heightMeasureSpec, widthMeasureSpec);

      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      if (isInEditMode() && layoutParams != null && layoutParams.height >= 0) {
        /*
         * Getting the height from the layout parameters ensures correct
         * behavior in the Eclipse graphical layout editor.
         */
        setMeasuredDimension(super.getMeasuredHeight(), layoutParams.height);
      } else {
        setMeasuredDimension(super.getMeasuredHeight(), super.getMeasuredWidth());
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (usesNativeRotation()) {
      super.onSizeChanged(w, h, oldw, oldh);
    } else {
      // Swapped so SeekBar lays its track along the view's height.
      super.onSizeChanged(h, w, oldh, oldw);
    }
  }

  @Override
  protected synchronized void onDraw(Canvas c) {
    if (!usesNativeRotation()) {
      switch (mRotationAngle) {
        case ANGLE_90:
          // Rotating 90° about the top-left corner moves the content off the left edge; in the
          // rotated frame, translating by -width brings it back.
          c.rotate(90);
          c.translate(0, -super.getWidth());
          break;
        case ANGLE_270:
          c.rotate(-90);
          c.translate(-super.getHeight(), 0);
          break;
      }
    }

    super.onDraw(c);
  }

  /**
   * Set the specified angle to rotate the seek bar. The only two valid
   * values are 90 and 270 which rotate to the right and left respectively.
   *
   * @param rotationAngle The angle to rotate the seek bar
   */
  public void setRotationAngle(int rotationAngle) {
    if (!isValidAngle(rotationAngle)) {
      throw new IllegalArgumentException("Invalid angle specified :" + rotationAngle);
    }
    if (mRotationAngle != rotationAngle) {
      mRotationAngle = rotationAngle;

      // With native rotation the wrapper applies the rotation through view properties, so
      // layoutBar must run again; a bar without a VerticalSeekBarWrapper parent is not re-rotated
      // here.
      if (usesNativeRotation()) {
        ViewParent parent = getParent();
        VerticalSeekBarWrapper seekBarWrapper = null;
        /*
         * Rotate the new SeekBar to the same extend as the old one
         */
        if (parent instanceof VerticalSeekBarWrapper) {
          seekBarWrapper = (VerticalSeekBarWrapper) parent;
        }
        if (seekBarWrapper != null) {
          seekBarWrapper.layoutBar(seekBarWrapper.getWidth(), seekBarWrapper.getHeight());
        }
      } else {
        requestLayout();
      }
    }
  }

  private void notifySizeChanged() {
    // The old size is passed as 0,0 so the call always counts as a change.
    onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
  }

  /**
   * Checks to see if the class should use native rotation instead of
   * rotating the canvas. Since Android 3.0 (API level 11) should be
   * natively rotated
   *
   * @return True if the class should rotate itself, false if the canvas
   * should be rotated
   */
  final boolean usesNativeRotation() {
    // Edit mode always takes the canvas-rotation path.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isInEditMode();
  }

  private static boolean isValidAngle(int rotationAngle) {
    return (rotationAngle == ANGLE_90) || (rotationAngle == ANGLE_270);
  }
}
