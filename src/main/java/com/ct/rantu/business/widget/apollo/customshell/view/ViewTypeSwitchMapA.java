/*
 * Holds a table from VideoGestureOverlay.OverlayType ordinals to case numbers 1 to 4, assigned in
 * the order fast backward, fast forward, volume, brightness.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

// Ordinal lookup table for switches over ApolloCustomShell.ViewType
final class ViewTypeSwitchMapA {

    static final int[] $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType;

    static {
        // Sized by the current number of enum constants, so slots for any other constant stay 0.
        $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType = new int[VideoGestureOverlay.OverlayType.values().length];
        // Each assignment sits in its own try. A constant that cannot be resolved at run time
        // raises NoSuchFieldError, which leaves only its own slot at 0 while the others are still
        // filled.
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.VOLUME_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
