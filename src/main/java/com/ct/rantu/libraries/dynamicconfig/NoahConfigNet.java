/*
 * Implements the remote check. It formats the last check time as a date-time string, builds a
 * GetListRequest with that string and an app id, and hands the service call to ThreadDispatch. A
 * NoahListCallback then turns the response into a map for the caller's callback.
 */
package com.ct.rantu.libraries.dynamicconfig;

import com.vellatia.commonlibrary.util.DateFormatUtil;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListRequest;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListResponse;
import com.ct.rantu.libraries.dynamicconfig.api.service.noah_config.ConfigServiceHolder;
import com.ct.rantu.libraries.maso.ThreadDispatch;

import cn.brivovia.maso.adapter.NGExecutorCall;

import java.text.SimpleDateFormat;

public final class NoahConfigNet implements DynamicConfigNet {

    public NoahConfigNet() {
    }

    @Override
    public void loadConfig(long lastCheckTime, Callback callback) {
        //这里对获取的时间做个格式化
        SimpleDateFormat format = DateFormatUtil.getDateTimeFormat();
        // The long is boxed, and DateFormat accepts the Number as epoch milliseconds.
        String lastCheckTimeString = format.format(lastCheckTime);
        NGExecutorCall<GetListResponse> listResponseCall = null;
        try {
            GetListRequest request = new GetListRequest();
            request.data.lastCheckTime = lastCheckTimeString;
            request.data.appId = "YOUR_APP_ID";
            // Any exception while building the request or creating the call leaves
            // listResponseCall null, so nothing is dispatched and the callback is never invoked.
            listResponseCall = (NGExecutorCall<GetListResponse>) ConfigServiceHolder.INSTANCE.configService.getList(request);
        } catch (Exception e) {
        }
        if (null != listResponseCall) {
            ThreadDispatch.dispatchCache(listResponseCall, new NoahListCallback(this, callback));
        }
    }
}
