/*
 * Delivers one detail to every listener registered on the model, in the iteration order of the
 * model's listener collection. As a Runnable it runs on whatever thread executes it.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModel.OnUserInfoChangeListener;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

final class DetailListenerNotifier implements Runnable {
    final UserProfileModelImpl model;
    final UserDetail user;

    DetailListenerNotifier(UserProfileModelImpl userProfileModelImpl, UserDetail userDetail){
        model = userProfileModelImpl;
        user = userDetail;
    }

    public void run() {
        for(OnUserInfoChangeListener listener : model.changeListeners){
            listener.onUserInfoChanged(user);
        }
    }
}
