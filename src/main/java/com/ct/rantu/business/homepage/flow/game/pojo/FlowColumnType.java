/*
 * Marker annotation with no members, placed on FlowGameColumnEx.type.
 */
package com.ct.rantu.business.homepage.flow.game.pojo;

public @interface FlowColumnType {
}
