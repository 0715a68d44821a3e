/*
 * Maps an init-summary response to a Boolean for initSummary: the response state goes through
 * ErrorHandler.checkState, true is returned once that call returns, and no response data is read.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.InitSummaryResponse;

import rx.functions.Func1;

final class InitSummaryResponseMapper implements Func1<InitSummaryResponse, Boolean> {

    final ProfileRemoteImpl remote;

    InitSummaryResponseMapper(ProfileRemoteImpl remote) {
        this.remote = remote;
    }

    @Override
    public final Boolean call(InitSummaryResponse response) {
        ErrorHandler.checkState(response.result.state);
        
        return true;
    }
}
