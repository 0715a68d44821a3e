/*
 * Scheme allow-lists: supportedSchemes decides which urls may be routed, and httpSchemes decides
 * which web urls keep their scheme.
 */
package com.ct.rantu.libraries.router;

public final class SchemeConfig {
    public static final String[] supportedSchemes = {"http", "https", "rantu"};
    public static final String[] httpSchemes = {"http", "https"};
}
