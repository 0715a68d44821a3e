/*
 * Routes a tap on a menu dialog row first to that row's own click listener and then to the
 * builder's select listener, both given the owning menu.
 */
package com.ct.rantu.libraries.uikit.menu;

import android.content.DialogInterface;

import java.util.List;

final class MenuClickListener implements DialogInterface.OnClickListener {
    final RTMenu menu;
    final List items;
    final RTMenu.Builder builder;

    MenuClickListener(RTMenu menu, List items, RTMenu.Builder builder) {
        this.menu = menu;
        this.items = items;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int number) {
        // The dialog position indexes the same list whose labels were shown, so setItems entries
        // come first and added items follow; with two setItems entries and one added item, tapping
        // the added one passes 2 to the select listener.
        RTMenu.MenuItem2 item = (RTMenu.MenuItem2) items.get(number);
        if (item != null && item.clickListener != null) {
            item.clickListener.onMenuItemClick(menu, item);
        }
        if (builder.selectListener != null) {
            builder.selectListener.onMenuSelect(menu, number);
        }
    }
}
