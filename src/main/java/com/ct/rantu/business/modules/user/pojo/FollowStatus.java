/*
 * Empty annotation type with no members, retention or targets declared.
 */
package com.ct.rantu.business.modules.user.pojo;

public @interface FollowStatus {
}
