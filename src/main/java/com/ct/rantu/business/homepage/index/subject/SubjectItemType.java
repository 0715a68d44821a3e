/*
 * Declares an annotation type with no members, retention or target.
 */
package com.ct.rantu.business.homepage.index.subject;

public @interface SubjectItemType {
}
