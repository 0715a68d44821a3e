/*
 * A LinearLayout that wraps one notification view, slides it up out of sight on dismiss, and lets
 * an upward fling dismiss it. setView adds the content as container, starts it hidden, and routes
 * its touches through TouchForwarder into the GestureDetector. onFling calls dismiss(true).
 * dismiss starts the slide-up animation and reports onCancel to the current ActionCallback. The
 * animation's AnimationEndListener hides the container and removes the window.
 */
package com.ct.rantu.libraries.notification.desktop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class TopDownNotificationView extends LinearLayout implements GestureDetector.OnGestureListener {
    private ActionCallback actionCallback;
    private Animation dismissAnimation;
    /**
     * The speed, in pixels per second, that an upward fling must exceed. GestureDetector reports
     * upward velocity as a negative number.
     */
    private float flingThreshold = 1000;

    GestureDetector mGestureDetector;
    public View container;

    public TopDownNotificationView(Context context) {
        super(context);
        init();
    }

    public TopDownNotificationView(Context context, @Nullable AttributeSet
            attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        mGestureDetector = new GestureDetector(getContext(), this);
    }

    public void setView(View view) {
        this.container = view;
        // The container starts hidden, and dismiss does nothing while it is GONE, so it has to be
        // made visible before a dismiss can act.
        view.setVisibility(GONE);
        view.setClickable(true);
        view.setOnTouchListener(new TouchForwarder(this));
        addView(view);
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Requires setView to have run first, because container is read without a null check.
     */
    final void dismiss(boolean feedback) {
        if (container.getVisibility() != GONE) {
            // The animation is built once and reused, so its distance uses the container height at
            // the first dismiss. For a 200px container it moves from 0 to -201px, one pixel past
            // the top edge, over 300 ms.
            if (dismissAnimation == null) {
                dismissAnimation = new TranslateAnimation(0, 0, 0, -container.getHeight() - 1);
                dismissAnimation.setDuration(300);
                dismissAnimation.setAnimationListener(new AnimationEndListener(this));
            }
            // Stops the container itself from taking clicks while it slides out.
            container.setClickable(false);
            container.startAnimation(dismissAnimation);
            // onCancel fires when the animation starts, not when it ends. The flag is true only on
            // the fling path.
            if (actionCallback != null) {
                actionCallback.onCancel(feedback);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 指定向上滑动有效
        if (velocityY < -flingThreshold) {
            dismiss(true);
            return true;
        }
        return false;
    }

    public interface ActionCallback {
        void onCancel(boolean fromGesture);

        void onConfirm();
    }

    /**
     * Plain data holder for one notification. ConfirmClickListener reads mContext, action and
     * actionCallback from it.
     */
    public static final class Builder {
        public Context mContext;
        public String mTitle;
        public String subTitle;
        public String summary;
        public String iconUrl;
        public String buttonText;
        public ActionCallback actionCallback;
        public long delayTime;
        public String action;
        public String statId;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }
    }
}
