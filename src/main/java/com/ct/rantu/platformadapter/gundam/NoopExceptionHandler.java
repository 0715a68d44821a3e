/*
 * Exception handler added to the framework that ignores every exception it is given.
 */
package com.ct.rantu.platformadapter.gundam;

import cn.brivovia.genericframework.basic.IExceptionHandler;

final class NoopExceptionHandler implements IExceptionHandler {
    @Override
    public final void handleException(Exception ex) {
    }
}
