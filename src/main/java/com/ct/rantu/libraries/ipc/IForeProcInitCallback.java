/*
 * Declares a single no-argument notification, initComplete.
 */
package com.ct.rantu.libraries.ipc;

public interface IForeProcInitCallback {
    void initComplete();
}
