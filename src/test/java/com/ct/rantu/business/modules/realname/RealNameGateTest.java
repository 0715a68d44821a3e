package com.ct.rantu.business.modules.realname;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import account.AccountController;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Under the app's start, with the review switch on, an action runs only after the account service
 * answers msg_verify_real_name with success: not for a guest nor for a user without a real name.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameGateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private final Action0 action = new Action0() {
        @Override
        public void call() {
            events.add("action");
        }
    };

    @Before
    public void setUp() {
        AppTestSupport.freshFramework();
        // the verification runs on the calling thread, so each answer is in before the next step
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void switchOffRunsTheActionAtOnce() {
        RealNameGate.verifyThen(action);
        assertEquals("[action]", events.toString());
    }

    @Test
    public void switchOnRunsTheActionOnlyForASignedInUserWithARealName() {
        DynamicConfigCenter.getInstance().loader.store.cache.put("key_real_name_verify_review_switch", "true");
        RealNameGate.verifyThen(action);
        AccountController.signIn(app);
        RealNameGate.verifyThen(action);
        assertEquals("[]", events.toString());
        AccountController.verifyRealName(app);
        RealNameGate.verifyThen(action);
        assertEquals("[action]", events.toString());
    }
}
