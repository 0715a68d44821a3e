/*
 * Callback through which a chosen resolution string is passed to a listener.
 */
package com.ct.rantu.business.widget.apollo;

/**
 * 选择清晰度的回调
 */
public interface IResolutionClickListener {
    void onResolutionClick(String resolution);
}
