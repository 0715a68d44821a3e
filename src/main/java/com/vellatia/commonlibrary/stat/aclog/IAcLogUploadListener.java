/*
 * Callbacks for an upload's outcome; the exception passed on failure may be null.
 */
package com.vellatia.commonlibrary.stat.aclog;

import android.support.annotation.Nullable;

public interface IAcLogUploadListener {

    void onUploadFailed(@Nullable Exception e);

    void onUploadSuccess();
}
