/*
 * Single-method callback notified once an animation has ended.
 */
package com.norrirel.uikit.animation;

public interface AnimationCallback {
    void onAnimationEnd();
}
