package cn.brivovia.genericframework.basic;

import cn.brivovia.genericframework.module.IModuleComponent;

/**
 * A controller answers the messages it registers with @RegisterMessages. MessageCenter creates it
 * on the first message, calls onInit once, then hands it each message.
 */
public interface IController extends IModuleComponent, IMessageHandler {
    void onInit();
}
