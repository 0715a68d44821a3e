/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class WXFrameLayout extends FrameLayout {
    public WXFrameLayout(Context context) {
        super(context);
    }
}
