/*
 * Empty type; ToastQueueHandler creates one lazily but reads nothing from it.
 */
package com.norrirel.uikit.widget.toast.display;

public final class DisplayPlaceholder {
}
