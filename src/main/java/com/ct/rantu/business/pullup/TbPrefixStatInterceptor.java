/*
 * Returns true when either argument is non-empty and starts with "_tb_". For example, ("abc",
 * "_tb_x") gives true, while both null gives false.
 */
package com.ct.rantu.business.pullup;

import android.text.TextUtils;

import com.ct.rantu.libraries.aclog.PageRouterStatInterceptor;

final class TbPrefixStatInterceptor implements PageRouterStatInterceptor {

    @Override
    public final boolean shouldIntercept(String stat_param_value, String value) {
        boolean interceptStat = !TextUtils.isEmpty(stat_param_value) && stat_param_value.startsWith("_tb_");
        boolean interceptAll = !TextUtils.isEmpty(value) && value.startsWith("_tb_");
        return interceptStat || interceptAll;
    }
}
