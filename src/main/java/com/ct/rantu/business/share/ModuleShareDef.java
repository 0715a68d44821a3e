/*
 * Declares the nested SharePlatForms annotation type, which has no members.
 */
package com.ct.rantu.business.share;

/**
 * 分享
 */
public final class ModuleShareDef {

    public @interface SharePlatForms {
    }
}
