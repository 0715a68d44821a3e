/*
 * Base for events that remember the view they came from; the field is package-visible so
 * subclasses here can compare it.
 */
package com.ct.rantu.business.util.rxbinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class ViewEvent<T extends View> {
    final T view;

    protected ViewEvent(@NonNull final T view) {
        this.view = view;
    }
}
