package com.ct.rantu.business.modules.game;

/**
 * Load complete callback interface
 */
public interface LoadCallback<T> {
    /**
     * GameLoadSubscriber passes null here when loading fails.
     */
    void onLoaded(T data);
}
