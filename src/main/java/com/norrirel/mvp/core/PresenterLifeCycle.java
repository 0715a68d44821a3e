/*
 * Four lifecycle callbacks, shared by presenters and by the holder that forwards them.
 */
package com.norrirel.mvp.core;

public interface PresenterLifeCycle {

    void onCreate();

    void onViewAttached();

    void onViewDetached();

    void onDestroyed();
}
