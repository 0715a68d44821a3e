/*
 * A Weex frame layout subclass that adds nothing beyond its parent's constructor.
 */
package com.zendavo.aligameweex.extend.adapter.view;

import android.content.Context;

import com.taobao.weex.ui.view.WXFrameLayout;

public class WXMaskView extends WXFrameLayout {
    public WXMaskView(Context context) {
        super(context);
    }
}
