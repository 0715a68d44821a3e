/*
 * Alert config that keeps DefaultAlertConfig's behaviour but swaps in the appreciate_alert_view
 * layout resource.
 */
package com.ct.rantu.business.modules.appreciate;

import com.norrirel.uikit.widget.alerter.DefaultAlertConfig;
import com.ct.rantu.R;

/**
 * 欣赏悬浮按钮显示样式
 */
public final class AppreciateAlertView extends DefaultAlertConfig {
    @Override
    public int getLayoutId() {
        return R.layout.appreciate_alert_view;
    }
}
