/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.appfram.navigator;

import android.app.Activity;

public interface INavigator {
    boolean push(Activity activity, String param);

    boolean pop(Activity activity, String param);
}
