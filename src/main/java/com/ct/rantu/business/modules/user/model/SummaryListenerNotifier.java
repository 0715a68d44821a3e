/*
 * Delivers one summary to every listener registered on the model, in the iteration order of the
 * model's listener collection. As a Runnable it runs on whatever thread executes it.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModel.OnUserInfoChangeListener;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

final class SummaryListenerNotifier implements Runnable {
    final UserProfileModelImpl model;
    final UserSummary user;

    SummaryListenerNotifier(UserProfileModelImpl userProfileModelImpl, UserSummary userSummary){
        model = userProfileModelImpl;
        user = userSummary;
    }

    public void run() {
        for(OnUserInfoChangeListener listener : model.changeListeners){
            listener.onUserInfoChanged(user);
        }
    }
}
