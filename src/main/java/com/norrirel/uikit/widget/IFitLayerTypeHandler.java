/*
 * Lets a view recompute its layer type from its drawables, or suspend that.
 */
package com.norrirel.uikit.widget;

public interface IFitLayerTypeHandler {

    void fitLayerType();
    
    /**
     * @param disable 是否禁止在drawable变化后自动fitLayerType
     */
    void setDisableAutoFitLayerType(boolean disable);
}
