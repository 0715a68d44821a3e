/*
 * Forwards the dialog's dismissal to the builder's dismiss listener, passing the menu; the builder
 * field is read at dismiss time, so a listener set after create still fires.
 */
package com.ct.rantu.libraries.uikit.menu;

import android.content.DialogInterface;

final class MenuDismissListener implements DialogInterface.OnDismissListener {
    final RTMenu menu;
    final RTMenu.Builder builder;

    MenuDismissListener(RTMenu menu, RTMenu.Builder builder) {
        this.menu = menu;
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (builder.dismissListener != null) {
            builder.dismissListener.onMenuDismiss(menu);
        }
    }
}
