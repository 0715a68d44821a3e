/*
 * Builds the manifest for a controller-type module: it reports module type 1 and no fragment ids,
 * and turns each id from the subclass's getControllerIds into a ControllerData whose messages come
 * from the RegisterMessages annotation on the class of that name.
 */
package cn.brivovia.genericframework.module;

import android.text.TextUtils;

import cn.brivovia.genericframework.basic.ControllerData;
import cn.brivovia.genericframework.basic.RegisterMessages;

public abstract class ControllerModule extends BaseModuleManifest {

    @Override
    public int getModuleType() {
        return 1;
    }

    @Override
    public String[] getFragmentIDs() {
        return null;
    }

    /**
     * The result has one entry per id, in the same order, so ids ["a.B", "c.D"] give two entries.
     * A null id array throws on its length here.
     */
    @Override
    public ControllerData[] getControllerDatas() {
        String[] controllerIds = getControllerIds();
        ControllerData[] controllerDatas = new ControllerData[controllerIds.length];
        for (int i = 0; i < controllerIds.length; i++) {
            String controllerId = controllerIds[i];
            controllerDatas[i] = new ControllerData();
            controllerDatas[i].id = controllerId;
            controllerDatas[i].messages = loadRegisteredMessages(controllerId);
        }
        return controllerDatas;
    }

    /**
     * Each id must be a loadable class name, or its ControllerData gets null messages.
     */
    public abstract String[] getControllerIds();


    /**
     * Treats the id as a fully qualified class name. It returns null for an empty id, for a class
     * that cannot be loaded, or for one without RegisterMessages; otherwise it returns the
     * annotation's value array.
     */
    private static String[] loadRegisteredMessages(String controllerId) {
        String[] registeredMsgs = null;
        if (!TextUtils.isEmpty(controllerId)) {
            Class<?> loadClass = null;
            try {
                loadClass = Class.forName(controllerId);
                if (loadClass == null) {
                    return registeredMsgs;
                }
                if (loadClass.isAnnotationPresent(RegisterMessages.class)) {
                    RegisterMessages registerMsgAnnotation = (RegisterMessages) loadClass.getAnnotation(RegisterMessages.class);
                    if (registerMsgAnnotation != null) {
                        registeredMsgs = registerMsgAnnotation.value();
                    }
                }
            } catch (Exception e) {
                registeredMsgs = null;
            }
        }
        return registeredMsgs;
    }
}
