package cn.brivovia.genericframework.basic;

import cn.brivovia.genericframework.module.ModuleManager;

import java.util.HashMap;

/**
 * Holds the controllers by class name (null until the first message creates one) and the module id
 * each controller belongs to.
 */
public final class ControllerRegistry {
    public Environment environment;
    public ModuleManager moduleManager;
    public MessageCenter messageCenter;
    public HashMap<String, IController> controllers = new HashMap<String, IController>();
    public HashMap<String, String> controllerModules = new HashMap<String, String>();
}
