/*
 * Turns a multi-user summary response into a list of UserSummary for an Rx chain. The response
 * state is handed to ErrorHandler.checkState first.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiResponse;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;

import rx.functions.Func1;

final class GetSummaryMultiMapper implements Func1<GetSummaryMultiResponse, List<UserSummary>> {
    final ProfileRemoteImpl owner;

    GetSummaryMultiMapper(ProfileRemoteImpl owner) {
        this.owner = owner;
    }

    @Override
    public List<UserSummary> call(GetSummaryMultiResponse response) {
        ErrorHandler.checkState(response.result.state);
        // The list is built by a static helper on ProfileRemoteImpl, not through the owner
        // instance.
        return ProfileRemoteImpl.toSummaryList(response);
    }
}
