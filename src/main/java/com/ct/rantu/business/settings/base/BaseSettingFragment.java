/*
 * Base for settings pages: a subclass returns a SettingConfig and onPreInit inflates it into the
 * shared SettingLayout, then calls the onSettingsCreated hook. initToolBar sets up a back-only
 * toolbar and applies any title set earlier. findSettingItem and setItemVisible use the layout, so
 * they only work once onPreInit has run.
 */
package com.ct.rantu.business.settings.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.widget.SettingLayout;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

/**
 * 使用 SettingLayout 组装设置项目的页面，减少设置页面的代码量
 * <p/>
 * 子类通过实现 {@link #createSettingConfig()} 方法，返回一份 {@link SettingConfig} 配置表
 */
public abstract class BaseSettingFragment extends SimpleFragment {

    /**
     * Keeps only the last title set before the toolbar exists; initToolBar applies it.
     */
    private CharSequence pendingTitle;

    /**
     * Null until onPreInit, so the item lookups below fail if called earlier.
     */
    private SettingLayout settingLayout;

    /**
     * Null until initToolBar; setTitle uses this to choose between applying the title now and
     * buffering it.
     */
    protected SubToolBar toolBar;

    public final Class getModelClass() {
        return null;
    }

    /**
     * 所有设置页共用一个布局文件
     */
    @Override
    @LayoutRes
    public final int getLayoutId() {
        return R.layout.fragment_base_settings;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Substitutes an empty Bundle so the superclass never receives null.
        super.onSaveInstanceState(outState == null ? new Bundle() : outState);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * [页面初始化_1] 创建配置，并且由 {@link SettingLayout} 装配呈现
     */
    @Override
    public final void onPreInit() {
        SettingConfig config = createSettingConfig();
        if (config == null) {
            // Fails fast, because a page without a config has nothing to show.
            throw new RuntimeException("SettingConfig is missing in setting fragment.");
        }

        // The cast relies on the shared layout declaring its container as a SettingLayout.
        settingLayout = (SettingLayout) findView(R.id.container);
        // The background is set before setConfig, presumably so item views get it when they are
        // created.
        settingLayout.setItemBackgroundResId(R.drawable.list_item_setting_selector);
        settingLayout.setConfig(config);

        // Called only after setConfig, so findSettingItem and setItemVisible work from this
        // point on.
        onSettingsCreated();
    }

    /**
     * [页面初始化_2] 配置标题栏工具条
     */
    @Override
    public final void initToolBar() {
        SubToolBar bar = toolBar = (SubToolBar) findView(R.id.toolbar);
        bar.setBgAlpha(1.0f);
        bar.setDefaultIcons();
        bar.setLeftIcon1Visible(true);
        bar.setRightIcon1Visible(false);

        // The left icon is the only one made visible, and this listener turns its click into
        // goBack.
        bar.setActionListener(new SettingToolBarBackListener(this));

        // Applies a title that setTitle buffered before the toolbar was found.
        if (pendingTitle != null) {
            bar.setTitle(pendingTitle);
        }
    }

    /**
     * setting items are all set up now
     */
    public void onSettingsCreated() {
    }

    public final void setTitle(CharSequence pageTitle) {
        // Before initToolBar, the title is only stored, and a later call overwrites an earlier
        // one.
        if (toolBar != null) {
            toolBar.setTitle(pageTitle);
        } else {
            pendingTitle = pageTitle;
        }
    }

    /**
     * must be invoked after {@link #onSettingsCreated()}
     */
    public final SettingItem findSettingItem(String id) {
        SettingLayout layout = this.settingLayout;
        // Looks up the config's map, so auto-assigned ids such as "auto-3" also resolve; an
        // unknown id or a missing config gives null.
        return layout.config != null ? layout.config.itemMap.get(id) : null;
    }

    /**
     * must be invoked after {@link #onSettingsCreated()}
     */
    public final void setItemVisible(String id, boolean visible) {
        // Visibility is resolved by id inside SettingLayout.
        settingLayout.setVisibility(id, visible);
    }

    /**
     * called before {@link #onSettingsCreated()}
     */
    public abstract SettingConfig createSettingConfig();
}
