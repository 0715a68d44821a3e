/*
 * Checks that the callback activity forwards both its launch intent and a later new intent to a
 * registered message receiver, in that order, and then finishes. The test empties the shared list,
 * rebuilds the framework through AppTestSupport and registers the receiver class under "wechat".
 * It then drives the activity with two intents tagged 1 and 2 and drains the main looper before
 * checking count, order and the activity's current intent.
 */
package com.ct.rantu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.ct.rantu.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The WeChat callback screen hands each intent it gets to the framework as
 * msg_we_chat_handle_intent ("intentData") and closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Static because the receiver is registered by class, not by instance, so the test has no
     * handle on the object that gets the messages. It is cleared at the start of the test so
     * entries from an earlier run cannot inflate the count.
     */
    static final List<Intent> received = new ArrayList<>();

    /** A receiver of the callbacks (this code holds none). */
    @RegisterMessages({"msg_we_chat_handle_intent"})
    public static class WeChatController extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            // Stores whatever sits under intentData, so a message without that key still adds an
            // entry (null) and counts toward the size check.
            received.add((Intent) args.getParcelable("intentData"));
        }
    }

    @Test
    public void forwardsEachCallbackIntentAndFinishes() {
        received.clear();
        AppTestSupport.freshFramework();
        AppTestSupport.addController("wechat", WeChatController.class);

        Intent first = new Intent().putExtra("_wxapi_command_type", 1);
        ActivityController<WXEntryActivity> controller =
                Robolectric.buildActivity(WXEntryActivity.class, first).create();
        Intent second = new Intent().putExtra("_wxapi_command_type", 2);
        controller.newIntent(second);
        // Runs everything posted to the main looper, so work the activity queued is done before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertEquals(2, received.size());
        assertEquals(1, received.get(0).getIntExtra("_wxapi_command_type", 0));
        assertEquals(2, received.get(1).getIntExtra("_wxapi_command_type", 0));
        // The test expects newIntent to replace the activity's intent, so getIntent returns the
        // second intent rather than the launch one.
        assertEquals(second, controller.get().getIntent());
    }
}
