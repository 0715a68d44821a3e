/*
 * Cubic easing curves: each maps time to begin at zero and to begin plus end at duration, so end
 * is the total change.
 */
package com.norrirel.uikit.widget.imagezoom.easing;

public final class CubicEasing implements Easing {

    @Override
    public final double easeOut(double time, double begin, double end, double duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + begin;
    }

    @Override
    public final double easeIn(double time, double begin, double end, double duration) {
        return end * (time /= duration) * time * time + begin;
    }

    @Override
    public final double easeInOut(double time, double begin, double end, double duration) {
        // Time is rescaled to 0..2 over the duration; below 1 the curve accelerates up to half the
        // change.
        if ((time /= duration / 2) < 1) return end / 2 * time * time * time + begin;
        return end / 2 * ((time -= 2) * time * time + 2) + begin;
    }
}
