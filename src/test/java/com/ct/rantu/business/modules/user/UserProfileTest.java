package com.ct.rantu.business.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** User profiles come from noah_user.base.profile.* of the server stand-in, through memory and the Realm store. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
    }

    private static UserDetail first(UserProfileModel model, long uid, int policy) {
        return model.getUserDetailOnPolicy(uid, policy).toBlocking().first();
    }

    @Test
    public void detailPoliciesServeMemoryRealmAndServer() {
        UserProfileModel model = UserServiceLocator.createInstance(UserProfileModel.class);
        assertNull(first(model, 10002, 3));
        UserDetail fetched = first(model, 10002, 4);
        assertEquals("守城人", fetched.getSummary().getNickname());
        assertEquals(2, fetched.getSummary().getGender());
        UserDetail cached = first(model, 10002, 3);
        assertSame(fetched, cached);

        // a new model has an empty memory cache: policy 3 reads the Realm store
        UserProfileModel restarted = UserServiceLocator.createInstance(UserProfileModel.class);
        UserDetail stored = first(restarted, 10002, 3);
        assertEquals("守城人", stored.getSummary().getNickname());
        // policy 2 serves a fresh cache entry without asking the server, policy 1 serves it and
        // then the server's answer, which refreshes the entry in place
        stored.getSummary().setNickname("edited");
        assertEquals("edited", first(restarted, 10002, 2).getSummary().getNickname());
        List<UserDetail> both = restarted.getUserDetailOnPolicy(10002, 1).toList().toBlocking().single();
        assertEquals(2, both.size());
        assertEquals("守城人", stored.getSummary().getNickname());
        // an entry older than 12 hours is fetched again under policy 2
        stored.getSummary().setNickname("stale");
        stored.setLastUpdateTime(System.currentTimeMillis() - 13L * 3600 * 1000);
        assertEquals("守城人", first(restarted, 10002, 2).getSummary().getNickname());
    }

    @Test
    public void batchSummariesFetchTheUidsMissingFromMemory() {
        UserProfileModel model = UserServiceLocator.createInstance(UserProfileModel.class);
        model.getUserSummaryOnPolicy(10001, 4).toBlocking().first();
        Set<Long> uids = new HashSet<>();
        for (UserSummary summary : model.getUserSummary(Arrays.asList(10001L, 10003L), false).toBlocking().first()) {
            uids.add(summary.getUid());
        }
        assertEquals(new HashSet<>(Arrays.asList(10001L, 10003L)), uids);
    }
}
