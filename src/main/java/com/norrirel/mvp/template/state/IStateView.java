/*
 * View callbacks that switch what is shown among the loading, error, empty and content states.
 */
package com.norrirel.mvp.template.state;

public interface IStateView {

    // 正在载入
    void showLoadingState();

    // 出错
    void showErrorState(int errorCode, String errorMessage);

    // 为空
    void showEmptyState(String emptyTips);

    // 展示内容
    void showContentState();
}
