/*
 * A TextView with three constructors that pass straight to TextView, plus a counting flag that
 * starts false and a single OnCountDownFinishListener slot that each setOnCountDownFinishListener
 * call replaces.
 */
package com.ct.rantu.business.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {

    private OnCountDownFinishListener countDownFinishListener;
    private boolean counting = false;

    /**
     * Callback with no arguments for the end of a countdown.
     */
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener l) {
        this.countDownFinishListener = l;
    }
}
