/*
 * Empty annotation type with no elements, so it carries no values.
 */
package com.ct.rantu.business.commdata.pojo;

public @interface AttitudeStatus {

}
