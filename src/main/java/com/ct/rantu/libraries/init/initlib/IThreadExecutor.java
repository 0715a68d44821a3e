/*
 * Abstracts where InitTaskFlow submits pooled tasks, split into a normal and a low priority lane.
 */
package com.ct.rantu.libraries.init.initlib;

public interface IThreadExecutor {
    void runNormalPriority(Runnable runnable);
    void runLowPriority(Runnable runnable);
}
