/*
 * Holds a cached thread pool whose threads come from BlurThreadFactory, plus a listener interface
 * that receives a non-null result Bitmap.
 */
package com.zendavo.aligameweex.extend.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BlurTool {

    private static ExecutorService executor = Executors.newCachedThreadPool(new BlurThreadFactory());

    public interface OnBlurCompleteListener {
        void onBlurComplete(@NonNull Bitmap result);
    }
}
