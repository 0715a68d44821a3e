/*
 * Implements every IBaseToolBarListener callback as an empty method, so a subclass can override
 * only the slots it needs and ignore clicks on the rest.
 */
package com.ct.rantu.business.widget.toolbar;

import android.view.View;

/**
 * ToolBar的空实现
 */
public class NoOpToolBarListener implements IBaseToolBarListener {

    @Override
    public void onLeft1SlotClick(View v) {
    }

    @Override
    public void onLeft2SlotClick(View v) {
    }

    @Override
    public void onRight1SlotClick(View v) {
    }

    @Override
    public void onRight2SlotClick(View v) {
    }

    @Override
    public void onRight3SlotClick(View v) {
    }

    @Override
    public void onCenterSlotClick(View v) {
    }
}
