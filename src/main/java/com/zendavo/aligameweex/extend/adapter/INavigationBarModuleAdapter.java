/*
 * Supplies the navigation bar's left, right, center, back, home and menu items; subclasses decide
 * each item, and click handling goes through the nested listener, which receives only an integer
 * identifier rather than the item itself.
 */
package com.zendavo.aligameweex.extend.adapter;

import com.zendavo.aligameweex.extend.NavigationBarItem;

// ----------------------------------------------------------------------
// Navigation Bar Adapter
// ----------------------------------------------------------------------
public abstract class INavigationBarModuleAdapter {
    public abstract NavigationBarItem getLeftButton();

    public abstract NavigationBarItem getRightButton();

    public abstract NavigationBarItem getCenterButton();

    public abstract NavigationBarItem getBackButton();

    public abstract NavigationBarItem getHomeButton();

    public abstract NavigationBarItem getMenuButton();

    // the listener for navigation bar item click
    public interface OnItemClickListener {
        void onClick(int identifier);
    }
}
