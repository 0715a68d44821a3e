/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;

/** Makes components of one class, through the given creator or the class's constructor. */
public class SimpleComponentHolder implements IFComponentHolder {
    private final Class<? extends WXComponent> clazz;
    private final ComponentCreator creator;

    public SimpleComponentHolder(Class<? extends WXComponent> clazz) {
        this(clazz, null);
    }

    public SimpleComponentHolder(Class<? extends WXComponent> clazz, ComponentCreator creator) {
        this.clazz = clazz;
        this.creator = creator;
    }

    @Override
    public WXComponent createInstance(WXSDKInstance instance, WXDomObject node, WXVContainer parent) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        if (creator != null) {
            return creator.createInstance(instance, node, parent);
        }
        try {
            return clazz.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class).newInstance(instance, node, parent);
        } catch (NoSuchMethodException e) {
            throw new InstantiationException(e.getMessage());
        }
    }
}
