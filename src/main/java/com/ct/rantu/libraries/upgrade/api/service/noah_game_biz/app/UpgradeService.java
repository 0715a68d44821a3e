/*
 * Declares the upgrade call: an UpgradeRequest is POSTed as the body to the same versioned path
 * that UpgradeRequest.toString prints, yielding a Call of UpgradeResponse.
 */
package com.ct.rantu.libraries.upgrade.api.service.noah_game_biz.app;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeRequest;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface UpgradeService {
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.app.upgrade.upgrade?ver=1.0.0")
    Call<UpgradeResponse> upgrade(@Body UpgradeRequest request);
}
