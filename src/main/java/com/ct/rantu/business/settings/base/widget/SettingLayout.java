/*
 * Lays out a SettingConfig as a vertical list. setConfig rebuilds every child from the config's
 * items, wires each item's click listener and records each view under its item id. setVisibility
 * looks views up by that id. Changing the item background re-runs setConfig so the background
 * reaches the rebuilt views.
 */
package com.ct.rantu.business.settings.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.settings.base.SettingConfig;
import com.ct.rantu.business.settings.base.SettingItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示SettingConfig的容器
 */
public class SettingLayout extends LinearLayout {
    /**
     * The map is empty until the first setConfig, so id lookups before then find nothing and do
     * nothing.
     */
    private Map<String/*SettingItem.id*/, View> itemViews = Collections.emptyMap();
    /**
     * Zero means no background; only a positive resource id is applied.
     */
    private int itemBackgroundRes = 0;

    /**
     * 配置类
     */
    public SettingConfig config;

    public SettingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 根据配置展开布局
     *
     * @param config 非null, 一般用 {@link SettingConfig#builder()#build()}创建
     */
    public final void setConfig(@NonNull SettingConfig config) {
        this.config = config;
        // A new map is made for each config, so ids from an earlier config no longer resolve.
        itemViews = new HashMap<>(config.itemList.size());
        // Old children are removed so that a repeated call does not duplicate rows.
        removeAllViews();

        final List<SettingItem> items = config.itemList;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SettingItem item : items) {
            // Each call creates fresh views and reassigns item.view.
            item.view = item.createView(this, inflater);
            item.view.setOnClickListener(item.clickListener);

            View view = item.view;
            if (view != null) {
                // Items that attach their own view, such as the divider, are not added a second
                // time.
                if (view.getParent() == null) {
                    addView(view, generateDefaultLayoutParams());
                }
                // Items whose enabled flag is set opt out of the shared background.
                if (itemBackgroundRes > 0 && !item.enabled) {
                    view.setBackgroundResource(itemBackgroundRes);
                }

                // Items that share an id overwrite earlier entries, and HashMap also accepts null
                // as a key, so every id-less item lands in one entry.
                itemViews.put(item.id, view);
            } else if (StatLog.DEBUG) {
                // 视图创建失败
            }
        }
    }

    /**
     * 控制设置项的显示
     *
     * @param visible 是否显示
     * @param id      对应 SettingConfig中 SettingItem.id
     */
    @SuppressWarnings("WeakerAccess")// for api
    public void setVisibility(String id, boolean visible) {
        View view = itemViews.get(id);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * @see SettingItem#view
     */
    @SuppressWarnings("unused")// for api
    public void setItemBackgroundResId(int resId) {
        // Every item is re-inflated so the new background takes effect; if no config is set yet,
        // the value waits for the first setConfig.
        itemBackgroundRes = resId;
        if (config != null) {
            setConfig(config);
        }
    }
}
