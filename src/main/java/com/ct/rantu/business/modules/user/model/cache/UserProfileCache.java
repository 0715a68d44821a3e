/*
 * Declares the user profile cache: bracketing work in batches, saving summaries and details one at
 * a time or as a list, and loading either one back by uid.
 */
package com.ct.rantu.business.modules.user.model.cache;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;

public interface UserProfileCache {
    
    void beginBatch();
    
    void endBatch();
    
    void updateSummary(UserSummary model);
    
    void updateDetail(UserDetail model);
    
    void updateDetail(List<UserDetail> models);
    
    UserSummary loadSummary(long uid);
    
    UserDetail loadDetail(long uid);
}
