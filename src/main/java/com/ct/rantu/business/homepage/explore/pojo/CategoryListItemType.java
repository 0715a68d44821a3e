/*
 * Empty annotation type with no members, targets or retention declared.
 */
package com.ct.rantu.business.homepage.explore.pojo;

public @interface CategoryListItemType {
}
