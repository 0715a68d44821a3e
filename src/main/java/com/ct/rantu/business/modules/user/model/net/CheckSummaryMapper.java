/*
 * Maps a profile check response to a single UserSummary inside an Rx chain. The response state
 * goes to ErrorHandler.checkState before any payload field is read. A usable payload is copied
 * field by field into a new UserSummary.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.CheckSummaryResponse;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class CheckSummaryMapper implements Func1<CheckSummaryResponse, UserSummary> {
    final ProfileRemoteImpl owner;

    CheckSummaryMapper(ProfileRemoteImpl owner) {
        this.owner = owner;
    }

    @Override
    public UserSummary call(CheckSummaryResponse response) {
        CheckSummaryResponse.ResponseDataSummary dto = null;
        ErrorHandler.checkState(response.result.state);
        // A summary is taken only when data exists, its status is exactly 1 and it carries a
        // summary; every other case returns null instead of an object.
        if (!(response.result.data == null || response.result.data.status != 1 || response.result.data.summary == null)) {
            dto = response.result.data.summary;
        }
        if (dto != null) {
            UserSummary summary = new UserSummary();
            summary.setUid(dto.ucid);
            // String.valueOf turns rtid into text, because UserSummary keeps this id as a String.
            summary.setRtId(String.valueOf(dto.rtid));
            summary.setNickname(dto.nickName);
            summary.setGender(dto.gender);
            summary.setAvatarUrl(dto.avatar);
            return summary;
        }
        return null;
    }
}
