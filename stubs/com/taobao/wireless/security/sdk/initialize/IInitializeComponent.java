/* Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): its initializer. */
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    int initialize(Context context);
}
