/*
 * Runnable posted after a span click that clears the shared movement method's hasActiveSpan flag
 * when it runs.
 */
package com.norrirel.uikit.tool.touchspan;

final class ClickResetTask implements Runnable {
    final TouchableSpan span;

    ClickResetTask(TouchableSpan span) {
        this.span = span;
    }

    @Override
    public final void run() {
        TouchableSpanMovementMethod.getInstance().hasActiveSpan = false;
    }
}
