/*
 * Builds a vertical toolbar by inflating the subclass's layout into itself, then wiring optional
 * left, right and center slot views so that each click reaches one IBaseToolBarListener callback.
 * The construction order matters: every constructor calls init, which asks the subclass for its
 * layout, requires a status-bar spacer view, sizes that spacer on KitKat and later, and finds the
 * slots. Background colour, background alpha and the shadow line are all applied to the toolbar
 * itself, and alpha changes are also forwarded to an optional listener.
 */
package com.ct.rantu.business.widget.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;

/**
 * Subclasses supply the layout through getLayoutId and may override init to look up extra views
 * after super.init has bound the shared slots.
 */
public abstract class BaseToolBar extends LinearLayout implements View.OnClickListener {

    /**
     * Card background colour read once in init, restored by resetBgColor.
     */
    @ColorInt
    private int defaultBgColor;

    protected View spaceView;
    protected int statusBarHeight;
    protected int toolBarHeight;
    protected View container;
    /**
     * True on KitKat and later, where the spacer reserves status-bar height and
     * getToolBarTotalHeight adds it.
     */
    protected boolean statusBarInset = false;

    /**
     * Slot views are null when the inflated layout lacks the matching id.
     */
    public View leftSlot1;
    public View leftSlot2;
    public View rightSlot1;
    public View rightSlot2;
    public View rightSlot3;
    public View centerSlot;
    public View centerSpace;

    protected View shadowLine;

    private IBaseToolBarListener actionListener;
    private OnBackgroundAlphaChangedListener backgroundAlphaListener;

    /**
     * Called from init during construction, so it must return a constant and not depend on
     * subclass fields.
     */
    @LayoutRes
    public abstract int getLayoutId();

    public BaseToolBar(Context context) {
        super(context);
        init(context);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs inside the super constructor, before subclass field initializers. Fields that an
     * override assigns here must therefore have no initializer, or the initializer would overwrite
     * them.
     */
    @CallSuper
    public void init(Context context) {

        defaultBgColor = ContextCompat.getColor(context, R.color.color_bg_card);

        setOrientation(LinearLayout.VERTICAL);

        int layoutId = getLayoutId();
        LayoutInflater.from(context).inflate(layoutId, this, true);

        statusBarHeight = DeviceUtil.getStatusBarHeight(context);
        toolBarHeight = getResources().getDimensionPixelSize(R.dimen.tool_bar_height);

        statusBarInset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        spaceView = findViewById(R.id.tool_bar_space);
        // The spacer is mandatory; a layout without it fails at construction.
        if (spaceView == null) {
            throw new IllegalStateException("need spaceView with id R.id.tool_bar_space");
        }

        if (statusBarInset) {
            // 设置沉浸高度
            ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
            lp.height = statusBarHeight;
            spaceView.setLayoutParams(lp);
        }

        // All background changes go through container, which is this view itself.
        container = this;

        leftSlot1 = bindSlot(R.id.toolbar_left_slot_1);
        leftSlot2 = bindSlot(R.id.toolbar_left_slot_2);
        rightSlot1 = bindSlot(R.id.toolbar_right_slot_1);
        rightSlot2 = bindSlot(R.id.toolbar_right_slot_2);
        rightSlot3 = bindSlot(R.id.toolbar_right_slot_3);
        centerSlot = bindSlot(R.id.toolbar_center_slot);
        centerSpace = bindSlot(R.id.toolbar_center_space);
        shadowLine = findViewById(R.id.toolbar_shadow_line);

        container.setBackgroundColor(defaultBgColor);
    }

    /**
     * Looks up an optional slot and routes its clicks to onClick. It returns null without error
     * when the id is absent.
     */
    private View bindSlot(@IdRes int viewID) {
        View view = findViewById(viewID);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return view;
    }

    public void setActionListener(IBaseToolBarListener listener) {
        this.actionListener = listener;
    }

    public void setOnBackgroundAlphaChangedListener(OnBackgroundAlphaChangedListener listener) {
        this.backgroundAlphaListener = listener;
    }

    /**
     * Alpha is expected in 0..1 and is scaled to the drawable's 0..255 range with truncation; for
     * example 0.5 gives (int) 127.5 = 127. The shadow line uses the raw float, and the listener is
     * told last.
     */
    public void setBgAlpha(float alpha) {
        if (container.getBackground() != null) {
            container.getBackground().setAlpha((int) (255 * alpha));
        }
        if (shadowLine != null) {
            shadowLine.setAlpha(alpha);
        }
        if (backgroundAlphaListener != null) {
            backgroundAlphaListener.onBackgroundAlphaChanged(alpha);
        }
    }

    public void setBgColor(@ColorInt int bgColor) {
        container.setBackgroundColor(bgColor);
    }

    public final void resetBgColor() {
        container.setBackgroundColor(defaultBgColor);
    }

    public void setBgColorRes(@ColorRes int bgColorRes) {
        int color = getContext().getResources().getColor(bgColorRes);
        container.setBackgroundColor(color);
    }

    /**
     * Clicks are dropped while no listener is set. The center slot and the center spacer both map
     * to onCenterSlotClick.
     */
    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.toolbar_left_slot_1:
                actionListener.onLeft1SlotClick(v);
                break;
            case R.id.toolbar_left_slot_2:
                actionListener.onLeft2SlotClick(v);
                break;
            case R.id.toolbar_right_slot_1:
                actionListener.onRight1SlotClick(v);
                break;
            case R.id.toolbar_right_slot_2:
                actionListener.onRight2SlotClick(v);
                break;
            case R.id.toolbar_right_slot_3:
                actionListener.onRight3SlotClick(v);
                break;
            case R.id.toolbar_center_slot:
            case R.id.toolbar_center_space:
                actionListener.onCenterSlotClick(v);
                break;
            default:
                break;
        }
    }

    public void setShadowLineVisible(boolean visible) {
        if (shadowLine != null) {
            shadowLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * For example, with a 144 px toolbar and a 72 px status bar, this returns 216 when
     * statusBarInset is true and 144 otherwise.
     */
    public final int getToolBarTotalHeight() {
        int totalHeight = toolBarHeight;
        if (statusBarInset) {
            totalHeight += statusBarHeight;
        }
        return totalHeight;
    }


    /**
     * Receives the same 0..1 value passed to setBgAlpha.
     */
    public interface OnBackgroundAlphaChangedListener {
        void onBackgroundAlphaChanged(float alpha);
    }
}
