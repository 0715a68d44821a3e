/*
 * Supplies the library's default alert layout and the ids of its background, background image,
 * icon, title, summary and inner container views, which Alert looks up right after inflating.
 * initView does nothing here, so the inflated views are used as laid out.
 */
package com.norrirel.uikit.widget.alerter;

import android.view.View;

import com.norrirel.uikit.UiKitResources;

/**
 * 默认配置
 */

public class DefaultAlertConfig implements IAlertConfig{

    @Override
    public int getLayoutId() {
        return UiKitResources.Layout.alerter_alert_view;
    }

    @Override
    public int getBackgroundId() {
        return UiKitResources.Id.flAlertBackground;
    }

    @Override
    public int getBackgroundImageViewId() {
        return UiKitResources.Id.ivBackground;
    }

    @Override
    public int getIconId() {
        return UiKitResources.Id.ivIcon;
    }

    @Override
    public int getTitleId() {
        return UiKitResources.Id.tvTitle;
    }

    @Override
    public int getSummaryId() {
        return UiKitResources.Id.tvSummary;
    }

    @Override
    public int getInnerContainerId() {
        return UiKitResources.Id.innerContainer;
    }

    @Override
    public void initView(View root) {

    }
}
