/*
 * Holds a table from VideoGestureOverlay.OverlayType ordinals to case numbers 1 to 4, assigned in
 * the order brightness, volume, fast forward, fast backward, the reverse of ViewTypeSwitchMapA.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

// Ordinal lookup table for switches over ApolloCustomShell.ViewType
final class ViewTypeSwitchMapB {

    static final int[] $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType;

    static {
        // One slot per enum constant, and any constant not assigned below keeps the default 0.
        $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType = new int[VideoGestureOverlay.OverlayType.values().length];
        // Each entry is guarded separately, so a NoSuchFieldError for one constant leaves that
        // slot at 0 without skipping the remaining assignments.
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.VOLUME_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$ct$rantu$business$widget$apollo$customshell$view$ApolloCustomShell$ViewType[VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
