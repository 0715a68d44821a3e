/*
 * Wraps an Intent holding the source image URI; callers add extras and target class.
 */
package com.ct.rantu.libraries.crop;

import android.content.Intent;
import android.net.Uri;

public final class Crop {

    interface Extra {
    }

    Intent intent;

    public Crop(Uri source) {
        intent = new Intent();
        intent.setData(source);
    }

}
