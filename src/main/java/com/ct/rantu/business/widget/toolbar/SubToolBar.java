/*
 * Builds a toolbar whose left, right and title slots are typed as SVG image views and a TextView.
 * It offers setters that load a drawable into a slot and make that slot visible, plus per-slot
 * visibility toggles. setTitle sizes the title from whichever icons are visible at call time, so
 * icons should be set before the title. setDrawableColor recolours only the icons that currently
 * hold SVG drawables.
 */
package com.ct.rantu.business.widget.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.elravo.svg.SvgDrawables;
import cn.elravo.svg.SVGDrawable;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;

/**
 * 二级页面工具栏样式
 */
public class SubToolBar extends BaseToolBar {

    /**
     * Typed aliases of BaseToolBar's slots, assigned in init. Setters use them without null
     * checks, so toolbar_sub must contain every slot.
     */
    NGSVGImageView leftIcon1;
    NGSVGImageView leftIcon2;
    public NGSVGImageView rightIcon1;
    NGSVGImageView rightIcon2;
    NGSVGImageView rightIcon3;

    public TextView titleText;

    public SubToolBar(Context context) {
        super(context);
    }

    public SubToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.toolbar_sub;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        leftIcon1 = (NGSVGImageView) leftSlot1;
        leftIcon2 = (NGSVGImageView) leftSlot2;

        rightIcon1 = (NGSVGImageView) rightSlot1;
        rightIcon2 = (NGSVGImageView) rightSlot2;
        rightIcon3 = (NGSVGImageView) rightSlot3;

        titleText = (TextView) centerSlot;
    }

    /**
     * Loads two raw SVG resources into left slot 1 and right slot 1 through the Drawable
     * overloads, which also makes both slots visible.
     */
    public final void setDefaultIcons() {
        setLeftSlot1(SvgDrawables.getSvgDrawable(R.raw.r2_toolbar_arrow_left));
        setRightSlot1(SvgDrawables.getSvgDrawable(R.raw.r2_toolbar_more));
    }

    /**
     * Resolves the resource through DrawableCompat and reloads SVG drawables before display. The
     * other int overloads follow the same steps for their own slots.
     */
    public void setLeftSlot1(int svgResId) {
        Drawable drawable = DrawableCompat.getDrawable(getContext(), svgResId);
        if (drawable instanceof SVGDrawable) {
            ((SVGDrawable) drawable).reload();
        }

        leftIcon1.setImageDrawable(drawable);
        leftIcon1.setVisibility(VISIBLE);
    }

    /**
     * Shows the given drawable without reloading it; the slot becomes visible whatever the
     * drawable is.
     */
    public void setLeftSlot1(Drawable drawable) {
        leftIcon1.setImageDrawable(drawable);
        leftIcon1.setVisibility(VISIBLE);
    }

    public void setLeftSlot2(int svgResId) {
        Drawable drawable = DrawableCompat.getDrawable(getContext(), svgResId);
        if (drawable instanceof SVGDrawable) {
            ((SVGDrawable) drawable).reload();
        }

        leftIcon2.setImageDrawable(drawable);
        leftIcon2.setVisibility(VISIBLE);
    }

    public void setLeftSlot2(Drawable drawable) {
        leftIcon2.setImageDrawable(drawable);
        leftIcon2.setVisibility(VISIBLE);
    }

    public void setRightSlot1(int svgResId) {
        Drawable drawable = DrawableCompat.getDrawable(getContext(), svgResId);
        if (drawable instanceof SVGDrawable) {
            ((SVGDrawable) drawable).reload();
        }

        rightIcon1.setImageDrawable(drawable);
        rightIcon1.setVisibility(VISIBLE);
    }

    public void setRightSlot1(Drawable drawable) {
        rightIcon1.setImageDrawable(drawable);
        rightIcon1.setVisibility(VISIBLE);
    }

    public void setRightSlot2(Drawable drawable) {
        rightIcon2.setImageDrawable(drawable);
        rightIcon2.setVisibility(VISIBLE);
    }

    public void setRightSlot2(int svgResId) {
        Drawable drawable = DrawableCompat.getDrawable(getContext(), svgResId);
        if (drawable instanceof SVGDrawable) {
            ((SVGDrawable) drawable).reload();
        }

        rightIcon2.setImageDrawable(drawable);
        rightIcon2.setVisibility(VISIBLE);
    }

    public void setRightSlot3(int svgResId) {
        Drawable drawable = DrawableCompat.getDrawable(getContext(), svgResId);
        if (drawable instanceof SVGDrawable) {
            ((SVGDrawable) drawable).reload();
        }

        rightIcon3.setImageDrawable(drawable);
        rightIcon3.setVisibility(VISIBLE);
    }

    public void setRightSlot3(Drawable drawable) {
        rightIcon3.setImageDrawable(drawable);
        rightIcon3.setVisibility(VISIBLE);
    }

    /**
     * Keeps the centered title clear of the wider side: half the screen minus the visible icon
     * width on each side, take the smaller, double it. For example, on a 1080 px screen at density
     * 3, with left1, right1 and right2 visible, left is 126 and right is 126 + 117 = 243. That
     * gives min(414, 297) = 297 and a max width of 594.
     */
    public void setTitle(CharSequence text) {
        titleText.setText(text);
        titleText.setVisibility(VISIBLE);

        int actionSlotWidth = DeviceUtil.dpToPx(getContext(), 42.0F);
        int titleSlotWidth = DeviceUtil.dpToPx(getContext(), 39.0F);

        int halfScreenWidth = DeviceUtil.getScreenWidth() / 2;
        // Only slot 1 on each side counts as 42 dp; any other visible slot counts as 39 dp.
        int leftSlotWidth = leftIcon1.getVisibility() == VISIBLE ? actionSlotWidth : 0;
        leftSlotWidth += leftIcon2.getVisibility() == VISIBLE ? titleSlotWidth : 0;
        int rightSlotWidth = rightIcon1.getVisibility() == VISIBLE ? actionSlotWidth : 0;
        rightSlotWidth += rightIcon2.getVisibility() == VISIBLE ? titleSlotWidth : 0;
        rightSlotWidth += rightIcon3.getVisibility() == VISIBLE ? titleSlotWidth : 0;

        int maxTitleHalfWidth = Math.min(halfScreenWidth - leftSlotWidth, halfScreenWidth - rightSlotWidth);

        titleText.setMaxWidth(maxTitleHalfWidth * 2);
    }

    /**
     * 设置toolbar titlebar的颜色
     */
    public void setTitleTextColor(@ColorInt int textColor) {
        titleText.setTextColor(textColor);
    }

    /**
     * Resolves the colour resource against the current theme, then applies it like
     * setTitleTextColor.
     */
    public void setTiltTextColorRes(@ColorRes int textColorRes) {
        int color = ContextCompat.getColor(getContext(), textColorRes);
        titleText.setTextColor(color);
    }

    /**
     * 设置Title Text的大小，单位sp
     */
    public void setTitleTextSize(int textSize) {
        titleText.setTextSize(textSize);
    }

    public void setTitleAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        titleText.setAlpha(alpha);
    }

    /**
     * GONE, not INVISIBLE, so a hidden slot frees its space and counts as zero width in the next
     * setTitle.
     */
    public void setLeftIcon1Visible(boolean visible) {
        leftIcon1.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeft2con1Visible(boolean visible) {
        leftIcon2.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIcon1Visible(boolean visible) {
        rightIcon1.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIcon2Visible(boolean visible) {
        rightIcon2.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIcon3Visible(boolean visible) {
        rightIcon3.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Icons holding a non-SVG drawable, or no drawable, are skipped because instanceof is false
     * for them. invalidateSelf makes each recoloured icon redraw.
     */
    public void setDrawableColor(@ColorInt int color) {
        Drawable left1Drawable = leftIcon1.getDrawable();
        if (left1Drawable instanceof SVGDrawable) {
            ((SVGDrawable) left1Drawable).setTailColor(color);
            left1Drawable.invalidateSelf();
        }

        Drawable left2Drawable = leftIcon2.getDrawable();
        if (left2Drawable instanceof SVGDrawable) {
            ((SVGDrawable) left2Drawable).setTailColor(color);
            left2Drawable.invalidateSelf();
        }

        Drawable right1Drawable = rightIcon1.getDrawable();
        if (right1Drawable instanceof SVGDrawable) {
            ((SVGDrawable) right1Drawable).setTailColor(color);
            right1Drawable.invalidateSelf();
        }

        Drawable right2Drawable = rightIcon2.getDrawable();
        if (right2Drawable instanceof SVGDrawable) {
            ((SVGDrawable) right2Drawable).setTailColor(color);
            right2Drawable.invalidateSelf();
        }

        Drawable right3Drawable = rightIcon3.getDrawable();
        if (right3Drawable instanceof SVGDrawable) {
            ((SVGDrawable) right3Drawable).setTailColor(color);
            right3Drawable.invalidateSelf();
        }
    }
}
