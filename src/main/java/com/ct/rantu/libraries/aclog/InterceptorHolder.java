/*
 * Holds one static, settable interceptor that FragmentStackRunnable consults; while it is null, no
 * page change is intercepted.
 */
package com.ct.rantu.libraries.aclog;

public final class InterceptorHolder {
    public static PageRouterStatInterceptor interceptor;
}
