/*
 * Top-of-screen notification view. It inflates the layout an IAlertConfig names, finds its child
 * views by the config's ids, and slides in and out. The show animation is attached during
 * construction. When that animation starts, the view turns visible and may vibrate. When it ends,
 * onShow fires and, unless the duration is infinite, a HideRunnable is posted. hide() plays the
 * slide-out with a HideAnimationListener, which strips tap handling and then posts a
 * RemoveRunnable that detaches the view and calls onHide and then onNext.
 */
package com.norrirel.uikit.widget.alerter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrirel.uikit.UiKitResources;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 * 通知栏
 */
public class Alert extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

    private TextView titleView;
    /**
     * Package-visible so AlertHolder can change the summary's maximum lines, text size and color;
     * it stays null when the layout has no view with the summary id.
     */
    TextView summaryView;
    /**
     * Target of all background setters (color, resource, URL and drawable), not backgroundView;
     * each of those setters does nothing while this is null.
     */
    private NGImageView backgroundImageView;
    /**
     * Receives taps, is read by GestureClickListener and HideAnimationListener, and must be a
     * FrameLayout present in the layout, since initFromConfig calls setOnClickListener on it
     * without a null check.
     */
    FrameLayout backgroundView;
    public NGImageView iconView;
    private ViewGroup innerContainer;
    /**
     * 显示动画
     */
    private Animation showAnimation;
    /**
     * 隐藏动画
     */
    private Animation hideAnimation;
    /**
     * 显示监听
     */
    private OnShowAlertListener onShowListener;
    /**
     * 消失监听
     */
    OnHideAlertListener onHideListener;
    /**
     * 开启下一组 alert 监听
     */
    OnNextAlertListener onNextListener;

    /**
     * 是否无限显示时长
     */
    private boolean infiniteDuration;
    /**
     * 显示时长
     */
    private long duration = 3000L;
    /**
     * 是否开启脉冲
     */
    private boolean pulseEnabled = false;
    /**
     * 是否开启震动反馈
     */
    private boolean vibrationEnabled = true;

    /**
     * Constructors without a config build a DefaultAlertConfig; the first two pass alertStyle as
     * the default style attribute, while the third passes the caller's.
     */
    public Alert(@NonNull Context context) {
        super(context, null, UiKitResources.Attr.alertStyle);
        // 使用默认配置
        IAlertConfig config = new DefaultAlertConfig();
        initFromConfig(config);
    }

    public Alert(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, UiKitResources.Attr.alertStyle);
        // 使用默认配置
        IAlertConfig config = new DefaultAlertConfig();
        initFromConfig(config);
    }

    public Alert(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 使用默认配置
        IAlertConfig config = new DefaultAlertConfig();
        initFromConfig(config);
    }

    /**
     * 准备提示框的各个控件
     *
     * @param context 上下文
     */
    public Alert(@NonNull Context context, IAlertConfig config) {
        super(context, null, UiKitResources.Attr.alertStyle);
        // A null config falls back to DefaultAlertConfig, so initFromConfig always receives a
        // config.
        if (config != null) {
            // 使用自定义配置
            initFromConfig(config);
        } else {
            // 使用默认配置
            config = new DefaultAlertConfig();
            initFromConfig(config);
        }
    }

    private void initFromConfig(@NonNull IAlertConfig config) {
        // Attaches the config's layout as children of this view; every findViewById below depends
        // on it, and an id missing from the layout yields null.
        inflate(getContext(), config.getLayoutId(), this);
        //把此view设置成不可点击
        setClickable(false);
        // 开启触觉反馈
        setHapticFeedbackEnabled(true);

        backgroundView = (FrameLayout) findViewById(config.getBackgroundId());
        backgroundImageView = (NGImageView) findViewById(config.getBackgroundImageViewId());
        iconView = (NGImageView) findViewById(config.getIconId());
        titleView = (TextView) findViewById(config.getTitleId());
        summaryView = (TextView) findViewById(config.getSummaryId());
        innerContainer = (ViewGroup) findViewById(config.getInnerContainerId());

        // Runs after the lookups, so a custom config can adjust the found views before the click
        // handler and show animation are wired.
        config.initView(this);
        // This is the background FrameLayout's own setOnClickListener, not this class's override,
        // so a plain tap on the background reaches onClick and hides the alert.
        backgroundView.setOnClickListener(this);

        showAnimation = AnimationUtils.loadAnimation(getContext(), UiKitResources.Anim.alerter_slide_in_from_top);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), UiKitResources.Anim.alerter_slide_out_to_top);
        showAnimation.setAnimationListener(this);
        // The show animation is only attached, not started; it plays once the view is drawn after
        // AttachRunnable adds it to a window, and its callbacks drive visibility and the timed
        // hide.
        setAnimation(showAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this view as the show listener, so visibility changes, haptics and posting of the
        // timed hide do not run for a detached view.
        showAnimation.setAnimationListener(null);
    }

    /**
     * 触点监听
     *
     * @param motionEvent 触点事件
     * @return 是否消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every motion event, whether down, move or up, goes through performClick before
        // FrameLayout's default handling decides the return value.
        performClick();

        return super.onTouchEvent(motionEvent);
    }

    /**
     * 点击监听
     *
     * @param view 点击View
     */
    @Override
    public void onClick(View view) {
        // Reached from the background view's default click listener set in initFromConfig.
        hide();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Replaces the background's tap handling rather than adding to it. A listener installs a
        // TouchDismissListener that calls the listener on a single tap and hides on every finger
        // lift. Null removes that touch listener, so taps fall back to the background's click
        // listener, which hides.
        if (listener == null) {
            backgroundView.setOnTouchListener(null);
        } else {
            GestureClickListener clickListener = new GestureClickListener(Alert.this, listener);
            final GestureDetector gestureDetector = new GestureDetector(getContext(), clickListener, null, true);
            backgroundView.setOnTouchListener(new TouchDismissListener(Alert.this, gestureDetector));
        }
    }

    /**
     * 显示开始监听
     *
     * @param animation 显示开始动画
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // isInEditMode skips haptics and visibility changes in the layout editor preview.
        if (!isInEditMode()) {
            if (vibrationEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            // 显示
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示结束监听
     *
     * @param animation 显示结束动画
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Pulses the icon only when pulsing is enabled and the icon is visible; the load is
        // wrapped in a catch, so a failure there still lets onShow and the timed hide run.
        if (pulseEnabled && iconView != null && iconView.getVisibility() == View.VISIBLE) {
            try {
                final Animation pulse = AnimationUtils.loadAnimation(getContext(), UiKitResources.Anim.alerter_pulse);
                iconView.startAnimation(pulse);
            } catch (Exception ex) {
                getClass().getSimpleName();
                Log.getStackTraceString(ex);
            }
        }

        if (onShowListener != null) {
            onShowListener.onShow();
        }

        // With the default 3000 ms, the alert starts hiding three seconds after the slide-in
        // finishes; with infinite duration it stays until hide() or a tap.
        if (!infiniteDuration) {
            postDelayed(new HideRunnable(Alert.this), duration);
        }
    }

    /**
     * 重复显示监听
     *
     * @param animation 重复显示动画
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 隐藏Alert并关闭此页面
     */
    public final void hide() {
        try {
            // A new HideAnimationListener is set on each call; it strips the background's click
            // handling when the slide-out starts and posts removal when it ends.
            hideAnimation.setAnimationListener(new HideAnimationListener(Alert.this));
            startAnimation(hideAnimation);
        } catch (Exception e) {
            getClass().getSimpleName();
            Log.getStackTraceString(e);
        }
    }

    /**
     * 设置显示背景色
     *
     * @param color 颜色值
     */
    public void setAlertBackgroundColor(@ColorInt int color) {
        if (backgroundImageView != null) {
            backgroundImageView.setBackgroundColor(color);
        }
    }

    /**
     * 设置显示背景资源
     *
     * @param drawableId drawable 资源
     */
    public void setAlertBackgroundResource(int drawableId) {
        if (backgroundImageView != null) {
            backgroundImageView.setBackgroundResource(drawableId);
        }
    }

    /**
     * 设置背景图片url
     *
     * @param url 图片地址
     */
    public void setBackgroundImageURL(String url) {
        if (backgroundImageView != null) {
            backgroundImageView.setImageURL(url);
        }
    }

    /**
     * 设置背景图片url
     *
     * @param url 图片地址
     */
    public void setBackgroundImageURL(String url, DisplayOptions options) {
        if (backgroundImageView != null) {
            backgroundImageView.setImageURL(url, options);
        }
    }

    /**
     * 设置背景Drawable
     */
    public void setAlertBackgroundDrawable(Drawable drawable) {
        if (backgroundImageView != null) {
            // setBackground exists only from API 16; older versions use setBackgroundDrawable to
            // the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundImageView.setBackground(drawable);
            } else {
                backgroundImageView.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * 设置标题字符串资源
     */
    public void setTitle(@StringRes int titleId) {
        // Resolves the string resource and reuses setTitle(String), including its rule for empty
        // text.
        setTitle(getContext().getString(titleId));
    }

    /**
     * 设置内容字符串资源
     */
    public void setSummary(@StringRes int summaryId) {
        setSummary(getContext().getString(summaryId));
    }

    /**
     * 设置内容容器的对齐方式
     */
    public void setContentGravity(int gravity) {
        if (innerContainer != null) {
            // The cast assumes innerContainer sits directly in a FrameLayout, because LayoutParams
            // here resolves to FrameLayout.LayoutParams; requestLayout applies the new gravity.
            LayoutParams layoutParams = (LayoutParams) innerContainer.getLayoutParams();
            layoutParams.gravity = gravity;
            innerContainer.requestLayout();
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(@NonNull String title) {
        // Null or empty text changes nothing: the title keeps its earlier text and visibility
        // rather than being hidden. titleView is used without a null check, so the layout must
        // contain it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 设置内容
     *
     * @param summary 内容
     */
    public void setSummary(String summary) {
        // Same empty-text rule as setTitle, but a layout without a summary view is tolerated.
        if (!TextUtils.isEmpty(summary)) {
            if (summaryView != null) {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(summary);
            }
        }
    }

    /**
     * 设置显示图标
     *
     * @param iconId Icon资源ID
     */
    public void setIcon(@DrawableRes int iconId) {
        if (iconView != null) {
            // VectorDrawableCompat lets vector drawable resources load on platform versions
            // without native vector support.
            iconView.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat.create(getContext()
                    .getResources(), iconId, null));
        }
    }

    /**
     * 设置显示图标
     *
     * @param iconUrl 拉取Icon的URL地址
     */
    public void setIcon(String iconUrl) {
        if (iconView != null) {
            iconView.setImageURL(iconUrl);
        }
    }

    /**
     * 设置显示图标
     *
     * @param icon Bitmap图标
     */
    public void setIcon(@NonNull Bitmap icon) {
        if (iconView != null) {
            iconView.setImageBitmap(icon);
        }
    }

    /**
     * 设置显示时长
     *
     * @param milliseconds 显示时长
     */
    public void setDuration(long milliseconds) {
        // Read when the show animation ends, so a change after that point does not affect the
        // current display; it is ignored while infinite duration is on.
        duration = milliseconds;
    }

    /**
     * 是否开启无显示时长
     *
     * @param infinite 无显示时长开关
     */
    public void setEnableInfiniteDuration(boolean infinite) {
        infiniteDuration = infinite;
    }

    /**
     * 显示之前设置动画监听
     *
     * @param listener 动画监听
     */
    public void setOnShowListener(@NonNull OnShowAlertListener listener) {
        // onShow fires after the slide-in ends; onHide and then onNext fire from RemoveRunnable
        // after the view has been removed from its parent.
        onShowListener = listener;
    }

    /**
     * 消失之前设置动画监听
     *
     * @param listener 消失监听
     */
    public void setOnHideListener(@NonNull OnHideAlertListener listener) {
        onHideListener = listener;
    }

    /**
     * 进入下一Alert动画监听
     *
     * @param listener 下一Alert动画监听
     */
    public void setOnNextListener(OnNextAlertListener listener) {
        onNextListener = listener;
    }


    /**
     * Controls only the haptic feedback given when the show animation starts.
     */
    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

}
