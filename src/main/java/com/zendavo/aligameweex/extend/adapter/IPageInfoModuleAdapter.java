/*
 * Sets the host page's icon by name and its title text.
 */
package com.zendavo.aligameweex.extend.adapter;

import android.content.Context;

public interface IPageInfoModuleAdapter {
    void setIcon(Context ctx, String iconName);

    void setTitle(Context ctx, String title);
}
