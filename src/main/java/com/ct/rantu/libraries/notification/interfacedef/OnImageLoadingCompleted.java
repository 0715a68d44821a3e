/*
 * Callback that receives the Bitmap produced by an ImageLoader load.
 */
package com.ct.rantu.libraries.notification.interfacedef;

import android.graphics.Bitmap;

public interface OnImageLoadingCompleted {

    void imageLoadingCompleted(Bitmap bitmap);
}
