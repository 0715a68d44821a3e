/*
 * Empty annotation type that marks the type field of flow items.
 */
package com.ct.rantu.business.homepage.flow;

public @interface FlowItemType {
}
