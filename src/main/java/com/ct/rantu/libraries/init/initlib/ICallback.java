/*
 * Declares a single no-argument callback, onCall, with no result.
 */
package com.ct.rantu.libraries.init.initlib;

public interface ICallback {

    void onCall();
}
