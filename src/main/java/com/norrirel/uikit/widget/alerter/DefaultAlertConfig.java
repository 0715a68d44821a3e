package com.norrirel.uikit.widget.alerter;

import android.view.View;

import com.norrirel.uikit.UiKitResources;

/**
 * 默认配置
 */

public class DefaultAlertConfig implements IAlertConfig{

    @Override
    public int getLayoutId() {
        return UiKitResources.layout.alerter_alert_view;
    }

    @Override
    public int getBackgroundId() {
        return UiKitResources.id.flAlertBackground;
    }

    @Override
    public int getBackgroundImageViewId() {
        return UiKitResources.id.ivBackground;
    }

    @Override
    public int getIconId() {
        return UiKitResources.id.ivIcon;
    }

    @Override
    public int getTitleId() {
        return UiKitResources.id.tvTitle;
    }

    @Override
    public int getSummaryId() {
        return UiKitResources.id.tvSummary;
    }

    @Override
    public int getInnerContainerId() {
        return UiKitResources.id.innerContainer;
    }

    /**
     * No extra setup is needed for the default layout.
     */
    @Override
    public void initView(View root) {

    }
}
