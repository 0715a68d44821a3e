package com.ct.rantu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.module.IModuleManifest;
import cn.brivovia.genericframework.module.ModuleInfo;

import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The WeChat callback screen hands each intent it gets to the framework as
 * msg_we_chat_handle_intent ("intentData") and closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    static final List<Intent> received = new ArrayList<>();

    /** A receiver of the callbacks (this code holds none). */
    @RegisterMessages({"msg_we_chat_handle_intent"})
    public static class WeChatController extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            received.add((Intent) args.getParcelable("intentData"));
        }
    }

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{WeChatController.class.getName()};
        }
    }

    @Test
    public void forwardsEachCallbackIntentAndFinishes() {
        received.clear();
        // a fresh framework, as at the start (earlier tests in this sandbox had theirs), with the receiver's module added to it
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(RuntimeEnvironment.getApplication());
        Controllers module = new Controllers();
        module.moduleInfo = new ModuleInfo();
        module.moduleInfo.id = "wechat";
        Framework.getInstance().moduleManager.registerManifests(new IModuleManifest[]{module});

        Intent first = new Intent().putExtra("_wxapi_command_type", 1);
        ActivityController<WXEntryActivity> controller =
                Robolectric.buildActivity(WXEntryActivity.class, first).create();
        Intent second = new Intent().putExtra("_wxapi_command_type", 2);
        controller.newIntent(second);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertEquals(2, received.size());
        assertEquals(1, received.get(0).getIntExtra("_wxapi_command_type", 0));
        assertEquals(2, received.get(1).getIntExtra("_wxapi_command_type", 0));
        assertEquals(second, controller.get().getIntent());
    }
}
