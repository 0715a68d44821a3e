/*
 * A View that reports whether its canvas is hardware accelerated. On its first onDraw it records
 * canvas.isHardwareAccelerated() in SvgHardwareReport, then posts a HardwareReportTask to the
 * view's queue. That task sends the recorded flag later, outside the draw pass. Every constructor
 * builds the task, so it exists before any draw.
 */
package com.ct.rantu.libraries.svg.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于测试android硬件加速是否默认开启的View。
 */
public class SVGHardwareTestView extends View {

    private boolean hardwareChecked;
    private Runnable mRunnable;

    public SVGHardwareTestView(Context context) {
        super(context);
        init();
    }

    public SVGHardwareTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVGHardwareTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SVGHardwareTestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mRunnable = new HardwareReportTask(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hardwareChecked) {
            // 记录当前画布是否开启硬件加速
            boolean hardwareAccelerated = canvas.isHardwareAccelerated();
            // The flag is stored before posting so the report task reads this canvas's value.
            SvgHardwareReport.setHardwareAccelerated(hardwareAccelerated);
            // 延迟上报
            post(mRunnable);
            // Set once so that each view reports at most one time, however often it redraws.
            hardwareChecked = true;
        }
    }
}
