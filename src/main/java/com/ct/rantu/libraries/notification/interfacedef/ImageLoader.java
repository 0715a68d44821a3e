/*
 * Declares image loading by URL or drawable resource id, with the result reported through an
 * OnImageLoadingCompleted callback.
 */
package com.ct.rantu.libraries.notification.interfacedef;

import android.support.annotation.DrawableRes;

public interface ImageLoader {

    void load(String url, OnImageLoadingCompleted loadingCompleted);

    void load(@DrawableRes int resId, OnImageLoadingCompleted loadingCompleted);
}
