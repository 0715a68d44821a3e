package com.norrirel.uikit.widget.imagezoom.easing;

/**
 * A timing curve: the value at time t of a change from begin by end over duration.
 */
public interface Easing {

    double easeOut(double time, double begin, double end, double duration);

    double easeIn(double time, double begin, double end, double duration);

    double easeInOut(double time, double begin, double end, double duration);
}
