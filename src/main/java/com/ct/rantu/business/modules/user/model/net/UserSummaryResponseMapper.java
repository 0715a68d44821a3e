/*
 * Converts a get-summary reply into a UserSummary after the state check, returning null when data
 * is missing or its ucid is not above 0.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryResponse;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class UserSummaryResponseMapper implements Func1<GetSummaryResponse, UserSummary> {

    final ProfileRemoteImpl remote;

    UserSummaryResponseMapper(ProfileRemoteImpl remote) {
        this.remote = remote;
    }

    @Override
    public final UserSummary call(GetSummaryResponse response) {
        ErrorHandler.checkState(response.result.state);

        UserSummary user = null;
        GetSummaryResponse.ResponseData data = response.result.data;

        if (data != null) {
            // For example, ucid 0 or a negative ucid leaves user null, which becomes the emitted
            // value.
            if (data.ucid > 0) {
                user = new UserSummary();

                user.setUid(data.ucid);
                // rtid becomes text through String.valueOf, and lastUpdateTime records when this
                // mapping ran, not a time sent by the server.
                user.setRtId(String.valueOf(data.rtid));
                user.setAvatarUrl(data.avatar);
                user.setGender(data.gender);
                user.setNickname(data.nickName);
                user.setLastUpdateTime(System.currentTimeMillis());
            }
        }

        return user;
    }
}
