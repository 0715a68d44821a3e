package cn.brivovia.genericframework.basic;

import android.os.Bundle;

/**
 * Receives the result of a message or of a fragment started for result. A fragment's result is
 * kept in resultBundle until dispatchResult hands it on.
 */
public abstract class IResultListener {
    public Bundle resultBundle;

    public abstract void onResult(Bundle bundle);

    public final void dispatchResult() {
        onResult(resultBundle);
    }
}
