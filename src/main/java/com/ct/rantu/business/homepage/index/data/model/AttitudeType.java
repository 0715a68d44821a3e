/*
 * Marker annotation with no elements; with no retention or target declared, Java's defaults apply.
 */
package com.ct.rantu.business.homepage.index.data.model;

public @interface AttitudeType {
}
