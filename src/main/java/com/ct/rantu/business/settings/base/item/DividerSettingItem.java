/*
 * Supplies a bold horizontal line as a setting row, built in code instead of inflated from a
 * layout.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.SettingItem;
import com.ct.rantu.business.settings.base.widget.SettingLayout;

/**
 * 分隔线配置项
 */
public final class DividerSettingItem extends SettingItem {

    @SuppressWarnings("WeakerAccess")
    public DividerSettingItem() {
        this(null);
    }

    @SuppressWarnings("WeakerAccess")
    public DividerSettingItem(String id) {
        super(id, null);
        // SettingLayout applies its item background only to items whose enabled flag is false, so
        // setting it here keeps the divider plain.
        enabled = true;// 分隔线不使用条目背景
    }

    @Override
    public final View createView(SettingLayout parent, LayoutInflater inflater) {
        View view = new View(parent.getContext());
        view.setBackgroundColor(view.getResources().getColor(R.color.color_line_bold));
        // Unlike the inflated items, this view is attached here. SettingLayout then sees a
        // non-null parent and skips its own addView.
        parent.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                parent.getResources()
                        .getDimensionPixelSize(R.dimen.divider_bold_height)
        ));
        return view;
    }
}
