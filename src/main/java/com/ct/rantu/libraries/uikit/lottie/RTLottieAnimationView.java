/*
 * LottieAnimationView that picks a hardware or software layer from a marker in the animation file
 * name, and logs an event per shown animation with the chosen type and whether drawing was
 * hardware accelerated. setAnimation parses the name and applies the layer, and onDraw records
 * that a frame was drawn and on what kind of canvas. The report is sent when the path changes to a
 * different one or the view is detached, and only if a frame was drawn.
 */
package com.ct.rantu.libraries.uikit.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.vellatia.commonlibrary.stat.aclog.AcLog;

public class RTLottieAnimationView extends LottieAnimationView {

    private boolean useHardwareLayer;
    private int animationType;
    private String animationPath;

    private boolean hasDrawn;
    private boolean hardwareAccelerated;

    public RTLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public RTLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RTLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Applies a layer only if a path is already recorded when this runs; otherwise
        // setAnimation applies it.
        if (!TextUtils.isEmpty(animationPath)) {
            updateLayerType();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // ScaledLottieDrawable already halves itself, so only other LottieDrawables get
        // setScale(0.5f) here; halving it again would give 0.25.
        if (drawable instanceof ScaledLottieDrawable) {
            super.setImageDrawable(drawable);
        } else {
            if (drawable instanceof LottieDrawable) {
                ((LottieDrawable) drawable).setScale(0.5f);
            }
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public final void playAnimation() {
        super.playAnimation();
        updateLayerType();
    }

    @Override
    public void setAnimation(String animationStr, LottieAnimationView.CacheStrategy cacheStrategy) {
        super.setAnimation(animationStr, cacheStrategy);

        if (TextUtils.isEmpty(animationStr)) {
            this.animationPath = "";
            return;
        }

        // Reporting before replacing the path logs the previous animation with its own type and
        // draw flags; setting the same path again sends no report.
        if (!animationStr.equals(animationPath)) {
            if (!TextUtils.isEmpty(animationPath)) {
                reportLoadStat();
            }
            this.animationPath = animationStr;
        }

        hasDrawn = false;

        useHardwareLayer = true;
        animationType = 1;
        try {
            // Examples: a.s21.json is cut to a.s21 and reads s21, so the layer is hardware from
            // API 21 (type 4) and software below it (type 2); a.s.json is software (type 2);
            // a.p.json is hardware (type 3 from API 21, else 4); a name with no second dot keeps
            // hardware type 1; a suffix like sx makes parseInt throw and falls back to software
            // type 5.
            int index = animationStr.lastIndexOf(".");
            if (index > 0) {
                animationStr = animationStr.substring(0, index);
            }

            index = animationStr.lastIndexOf(".");
            if (index > 0) {
                String pathType = animationStr.substring(index + 1);
                if ("s".equals(pathType)) {
                    useHardwareLayer = false;
                    animationType = 2;
                } else if (pathType.startsWith("s")) {
                    int minSdk = Integer.parseInt(pathType.substring(1));
                    useHardwareLayer = (Build.VERSION.SDK_INT >= minSdk);
                    animationType = useHardwareLayer ? 4 : 2;
                } else if (pathType.startsWith("p")) {
                    useHardwareLayer = true;
                    if (Build.VERSION.SDK_INT >= 21) {
                        animationType = 3;
                    } else {
                        animationType = 4;
                    }
                }
            }

        } catch (Exception e) {
            useHardwareLayer = false;
            animationType = 5;

        }

        updateLayerType();
    }

    private void reportLoadStat() {
        if (TextUtils.isEmpty(animationPath) || !hasDrawn) {
            return;
        }

        int finalType = this.animationType;

        // Without an accelerated canvas, type 1 is reported as 3 and type 3 as 4; other types pass
        // through.
        if (!hardwareAccelerated) {
            switch (this.animationType) {
                case 1:
                    finalType = 3;
                    break;

                case 3:
                    finalType = 4;
                    break;

                default:
                    break;
            }
        }

        AcLog.newEvent("lottie_init")
                .setCategory("hardware")
                .put("type", String.valueOf(finalType))
                .put("name", animationPath)
                .put("chw", (hardwareAccelerated ? "1" : "0"))
                .commit();
    }

    private void updateLayerType() {
        setLayerType(useHardwareLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas.isHardwareAccelerated()) {
            hardwareAccelerated = true;
        }
        hasDrawn = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        reportLoadStat();
    }
}
