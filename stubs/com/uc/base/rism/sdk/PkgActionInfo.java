package com.uc.base.rism.sdk;

/**
 * Stand-in for the RISM SDK: a package that was added, replaced or removed.
 */
public class PkgActionInfo {
    public final String packageName;
    public final String action;

    public PkgActionInfo(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }
}
