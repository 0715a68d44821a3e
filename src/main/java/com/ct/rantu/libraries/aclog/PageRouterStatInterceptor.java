/*
 * FragmentStackRunnable skips recording a page change when shouldIntercept returns true for its
 * two page names.
 */
package com.ct.rantu.libraries.aclog;

public interface PageRouterStatInterceptor {
    boolean shouldIntercept(String current, String next);
}
