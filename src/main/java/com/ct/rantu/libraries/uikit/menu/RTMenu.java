/*
 * Builds an item-list dialog from a builder's settings and shows it on request. Rows come from two
 * sources: a plain label array whose taps reach one select listener, and individually added items
 * that each carry their own click listener. Both are merged into one list whose labels feed the
 * dialog. MenuClickListener and MenuDismissListener keep references to this menu and the builder
 * and turn dialog events into menu callbacks.
 */
package com.ct.rantu.libraries.uikit.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.norrirel.uikit.widget.dialog.DialogWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单窗
 */
public final class RTMenu {

    /**
     * Created in the constructor, so it is non-null once create returns; show and the gravity
     * setting reach the platform dialog through it.
     */
    public DialogWrapper dialog;

    /**
     * 选择监听器
     */
    public interface OnSelectListener {
        /**
         * 点击
         */
        void onMenuSelect(RTMenu menu, int which);
    }

    /**
     * 菜单项点击监听器
     */
    public interface OnItemClickListener {
        /**
         * 菜单项点击
         */
        void onMenuItemClick(RTMenu menu, RTMenu.MenuItem2 menuItem);
    }

    /**
     * 取消监听器
     */
    public interface OnDismissListener {
        /**
         * 取消
         */
        void onMenuDismiss(RTMenu menu);
    }

    /**
     * 菜单项
     */
    public final static class MenuItem2 {
        /**
         * For rows built from setItems this is the array position; for added items it is whatever
         * the caller passed, and click routing does not depend on it.
         */
        public final int index;
        public final CharSequence label;
        /**
         * Package-private so only the menu's click routing reads it; null means a tap on this row
         * reaches only the select listener.
         */
        OnItemClickListener clickListener;

        public MenuItem2(int index, CharSequence label, OnItemClickListener clickListener) {
            this.index = index;
            this.label = label;
            this.clickListener = clickListener;
        }
    }

    /**
     * 构建器
     */
    public final static class Builder {
        Context mContext;
        /**
         * Defaults to true; passed to the dialog builder once, at create.
         */
        public boolean cancelable = true;
        /**
         * Applied to the dialog window after creation; defaults to centred.
         */
        public int gravity = Gravity.CENTER;
        public List<MenuItem2> itemList;

        /**
         * Passed to the dialog as its message.
         */
        CharSequence title;
        OnSelectListener selectListener;
        public OnDismissListener dismissListener;
        CharSequence[] items;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置菜单
         */
        public Builder setItems(CharSequence[] items, OnSelectListener selectListener) {
            // Replaces any earlier array and listener; added items are kept separately and are not
            // affected.
            this.items = items;
            this.selectListener = selectListener;
            return this;
        }

        /**
         * 添加菜单项
         */
        public Builder addItem(int index, CharSequence label, OnItemClickListener clickListener) {
            addMenuItem(new MenuItem2(index, label, clickListener));
            return this;
        }

        /**
         * The list is created on first use, so a builder with no added items keeps it null and the
         * menu skips it.
         */
        public Builder addMenuItem(MenuItem2 menuItem2) {
            if (itemList == null) {
                itemList = new ArrayList<MenuItem2>();
            }
            itemList.add(menuItem2);
            return this;
        }

        public RTMenu create() {
            return new RTMenu(this);
        }
    }

    /**
     * The dialog is assembled at construction, so builder fields are read once here, except the
     * listeners, which the click and dismiss adapters read from the builder at event time.
     */
    RTMenu(Builder builder) {
        buildDialog(builder);
    }

    private void buildDialog(Builder builder) {
        DialogWrapper.Builder dialogBuilder = new DialogWrapper.Builder(builder.mContext);
        dialogBuilder.setCancelable(builder.cancelable);
        dialogBuilder.setMessage(builder.title);

        // Array entries are placed before added items; this order fixes the position each tap
        // reports.
        List<MenuItem2> showItems = new ArrayList<MenuItem2>();
        if (builder.items != null) {
            int size = builder.items.length;
            for (int i = 0; i < size; i++) {
                showItems.add(new MenuItem2(i, builder.items[i], null));
            }
        }
        if (builder.itemList != null) {
            showItems.addAll(builder.itemList);
        }

        // An empty menu yields a zero-length label array rather than a null one.
        int len = showItems.size();
        CharSequence[] menuItems = new CharSequence[len];
        for (int i = 0; i < len; i++) {
            menuItems[i] = showItems.get(i).label;
        }
        DialogInterface.OnClickListener onClickListener = new MenuClickListener(this, showItems, builder);
        // The item list is set on the wrapped builder directly, with the adapter holding showItems
        // so positions map back to rows.
        dialogBuilder.builder.setItems(menuItems, onClickListener);

        dialogBuilder.setOnDismissListener(new MenuDismissListener(this, builder));

        dialog = dialogBuilder.create();

        // Gravity is set on the created dialog's window, which exists only after create.
        dialog.dialog.getWindow().setGravity(builder.gravity);
    }

    /**
     * Each call shows the same dialog built at create time.
     */
    public final void show() {
        dialog.dialog.show();
    }
}
