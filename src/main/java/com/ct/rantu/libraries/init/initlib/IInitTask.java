/*
 * Defines a unit of initialization work, implemented by both FlowTask and InitTaskFlow.
 */
package com.ct.rantu.libraries.init.initlib;

/**
 * 初始化任务
 */
public interface IInitTask {

    void execute();
}
