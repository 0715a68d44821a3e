package com.ct.rantu.business.settings.base;

import android.view.LayoutInflater;
import android.view.View;

import com.ct.rantu.business.settings.base.widget.SettingLayout;

/**
 * 设置项的抽象实体
 */
public abstract class SettingItem {

    /**
     * Starts false for every item; neither constructor changes it.
     */
    public boolean enabled = false;

    public String id;

    public CharSequence title;

    public View.OnClickListener clickListener;

    /**
     * 设置项的View
     */
    public View view;

    /**
     * A null id is allowed; SettingConfig gives such an item an auto- id when the config is built.
     */
    public SettingItem(String id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public SettingItem(String id, CharSequence title, View.OnClickListener clickListener) {
        this.id = id;
        this.title = title;
        this.clickListener = clickListener;
    }

    /**
     * set click event for this item
     */
    public final void setOnClickListener(View.OnClickListener clickListener) {
        // Works before or after the view exists; a view that already exists gets the new listener
        // right away.
        this.clickListener = clickListener;
        // update the item's view
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public String toString() {
        return "SettingItem{" +
                "id='" + id + '\'' +
                ", title=" + title +
                '}';
    }

    /**
     * 创建设置项
     * Create view for item.
     *
     * @param settingLayout  设置项布局
     * @param layoutInflater layout inflater
     * @return create view of item inflated by layoutInflater
     */
    public abstract View createView(SettingLayout settingLayout, LayoutInflater layoutInflater);
}
