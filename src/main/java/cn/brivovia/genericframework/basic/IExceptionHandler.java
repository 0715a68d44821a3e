/*
 * A single callback through which a caught Exception is handed over.
 */
package cn.brivovia.genericframework.basic;

public interface IExceptionHandler {
    void handleException(Exception e);
}
