/*
 * Declares the remote heartbeat call for the message center as an annotated interface: a POST
 * whose body is a HeartBeatRequest, returning a Call that yields a HeartBeatResponse, with the
 * business type set by an annotation.
 */
package com.ct.rantu.business.modules.message.data.api.service.noah_msg_center;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg.HeartBeatRequest;
import com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg.HeartBeatResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface MsgService {
    @BusinessType("noah_msg_center")
    @POST("/api/noah_msg_center.msg.heartBeat?ver=1.0.0")
    Call<HeartBeatResponse> heartBeat(@Body HeartBeatRequest request);
}
