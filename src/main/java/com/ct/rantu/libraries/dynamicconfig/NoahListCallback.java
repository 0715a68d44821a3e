/*
 * Turns a successful list response into a key-to-value map plus the server's response time in
 * milliseconds, then passes both to the caller's DynamicConfigNet.Callback. A missing data
 * section, an unparseable time or a failure response all end without calling the callback, so no
 * values and no new check time are applied.
 */
package com.ct.rantu.libraries.dynamicconfig;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.util.DateFormatUtil;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListResponse;
import com.briderix.retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

final class NoahListCallback implements NGCallback<GetListResponse> {
    final NoahConfigNet net;
    final DynamicConfigNet.Callback callback;

    NoahListCallback(NoahConfigNet net, DynamicConfigNet.Callback callback) {
        this.net = net;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GetListResponse> call, GetListResponse response) {
        GetListResponse.ResponseData responseData = response.result.data;
        if (null != responseData) {
            HashMap<String, String> data = new HashMap<>();
            // 取存储的参数列表
            List<GetListResponse.ResponseDataParams> params = responseData.params;
            for (GetListResponse.ResponseDataParams param : params) {
                // If a key appears twice in params, the later value wins.
                data.put(param.key, param.value);
            }
            try {
                String responseTimeString = responseData.time;
                SimpleDateFormat format = DateFormatUtil.getDateTimeFormat();
                // The server's time, not the device clock, becomes the next lastCheckTime. It is
                // parsed with the same format NoahConfigNet uses to send it, so the value
                // round-trips.
                long lastCheckTime = format.parse(responseTimeString).getTime();
                // A ParseException skips this call, so the received values are discarded.
                callback.callback(data, lastCheckTime);
            } catch (ParseException e) {
            }
        }
    }

    @Override
    public void onFailure(Call<GetListResponse> call, NGState response) {
    }
}
