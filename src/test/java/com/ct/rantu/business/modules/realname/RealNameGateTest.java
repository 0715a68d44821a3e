package com.ct.rantu.business.modules.realname;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;

import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action0;

/** With the review switch on, an action runs only after msg_verify_real_name answers success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealNameGateTest {

    static int verifyResult;
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** Stands for the verification screen, which no part of this code holds. */
    @RegisterMessages({"msg_verify_real_name"})
    public static class Verifier extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            events.add("asked");
            Bundle result = new Bundle();
            result.putInt("verify_result", verifyResult);
            listener.onResult(result);
        }
    }

    public static class Verifiers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{Verifier.class.getName()};
        }
    }

    private final Action0 action = new Action0() {
        @Override
        public void call() {
            events.add("action");
        }
    };

    @Before
    public void setUp() {
        events.clear();
        Application app = RuntimeEnvironment.getApplication();
        TestFramework.start(app, new DefaultFragmentDispatcher(), new Verifiers());
        DynamicConfigCenter.instance = new DynamicConfigCenter(app, null);
    }

    private static void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
    }

    @Test
    public void switchOffRunsTheActionAtOnce() {
        RealNameGate.verifyThen(action);
        assertEquals("[action]", events.toString());
    }

    @Test
    public void switchOnRunsTheActionOnlyAfterASuccessfulVerification() throws Exception {
        DynamicConfigCenter.getInstance().loader.store.cache.put("key_real_name_verify_review_switch", "true");
        verifyResult = 0;
        RealNameGate.verifyThen(action);
        awaitEvents(1);
        assertEquals("[asked]", events.toString());
        verifyResult = 1;
        RealNameGate.verifyThen(action);
        awaitEvents(3);
        assertEquals("[asked, asked, action]", events.toString());
    }
}
