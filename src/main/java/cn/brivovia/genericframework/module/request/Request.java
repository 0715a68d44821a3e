/*
 * Base request type holding a target string and an async flag that defaults to false.
 */
package cn.brivovia.genericframework.module.request;

public abstract class Request {

    boolean async = false;

    public abstract String getTarget();
}
