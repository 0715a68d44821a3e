/*
 * Defines one click callback per BaseToolBar slot, with the center slot and spacer sharing
 * onCenterSlotClick.
 */
package com.ct.rantu.business.widget.toolbar;

import android.view.View;

public interface IBaseToolBarListener {

    void onLeft1SlotClick(View v);

    void onLeft2SlotClick(View v);

    void onRight1SlotClick(View v);

    void onRight2SlotClick(View v);

    void onRight3SlotClick(View v);

    void onCenterSlotClick(View v);
}
