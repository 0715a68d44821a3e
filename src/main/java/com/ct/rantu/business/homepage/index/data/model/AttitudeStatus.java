/*
 * Marker annotation with no elements; no retention or target is declared, so Java's defaults
 * apply.
 */
package com.ct.rantu.business.homepage.index.data.model;

public @interface AttitudeStatus {
}
