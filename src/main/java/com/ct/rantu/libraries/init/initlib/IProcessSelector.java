/*
 * Lets a task limit itself to some processes; FlowTask runs only where this returns true.
 */
package com.ct.rantu.libraries.init.initlib;

public interface IProcessSelector {
    /**
     * 判断当前进程是否是需要执行任务的进程
     *
     * @return boolean
     */
    boolean isSelectedProcess();
}
