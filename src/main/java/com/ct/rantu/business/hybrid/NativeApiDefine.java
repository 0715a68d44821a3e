/*
 * Builds the list of NativeApp message names a web page may call: the three intercepted names
 * first, then the names each controller declares, in array order. The list is rebuilt on every
 * call from static arrays, and duplicate names are not removed.
 */
package com.ct.rantu.business.hybrid;

import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.hybrid.NativeAppEventController;

import com.ct.rantu.business.hybrid.controller.NativeAppCheckApiListController;
import com.ct.rantu.business.hybrid.controller.NativeAppDisplayController;
import com.ct.rantu.business.hybrid.controller.NativeAppEnvironmentController;
import com.ct.rantu.business.hybrid.controller.NativeAppShareController;
import com.ct.rantu.business.hybrid.controller.NativeAppStatController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The NativeApp calls a web page can make: the messages of the hybrid controllers and the calls
 * SimpleWebViewFragment's interceptors take.
 */
public final class NativeApiDefine {

    /**
     * Only classes that carry a RegisterMessages annotation add names; any other class is skipped.
     */
    private static final Class[] CONTROLLERS = {
            NativeAppCheckApiListController.class, NativeAppDisplayController.class,
            NativeAppEnvironmentController.class, NativeAppShareController.class,
            NativeAppStatController.class, NativeAppEventController.class
    };

    private static final String[] INTERCEPTED = {
            "msg_common_open_window", "msg_common_close_window", "msg_common_intercept_back"
    };

    public static List<String> getApiList() {
        // Copied into a new ArrayList because Arrays.asList is fixed-size, and addAll on it would
        // throw.
        List<String> apis = new ArrayList<>(Arrays.asList(INTERCEPTED));
        for (Class controller : CONTROLLERS) {
            RegisterMessages messages = (RegisterMessages) controller.getAnnotation(RegisterMessages.class);
            if (messages != null) {
                apis.addAll(Arrays.asList(messages.value()));
            }
        }
        return apis;
    }
}
