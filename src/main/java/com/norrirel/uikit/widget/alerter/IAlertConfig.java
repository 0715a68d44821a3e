package com.norrirel.uikit.widget.alerter;

import android.view.View;

/**
 * 通知栏配置接口
 */
public interface IAlertConfig {
    /**
     * 提供布局的ID
     *
     * @return 布局ID
     */
    int getLayoutId();

    /**
     * 通知栏的监听背景View的ID
     *
     * @return 监听背景ID
     */
    int getBackgroundId();

    /**
     * 通知栏的背景图片View的ID
     *
     * @return 背景View的ID
     */
    int getBackgroundImageViewId();

    /**
     * 通知栏的图片显示View的ID
     *
     * @return 控件ID
     */
    int getIconId();

    /**
     * 通知栏的标题显示View的ID
     *
     * @return 控件ID
     */
    int getTitleId();

    /**
     * 通知栏的内容显示View的ID
     *
     * @return 控件ID
     */
    int getSummaryId();

    /**
     * 返回包含 {@link #getIconId()}、{@link #getTitleId()} 和 {@link #getSummaryId()} 的容器控件 id
     *
     * @return ID
     */
    int getInnerContainerId();

    /**
     * 布局加载后初始化自定义控件
     *
     * @param root 通知栏根View
     */
    void initView(View root);
}
