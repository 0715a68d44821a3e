/*
 * Base type for events posted and observed through RxEventBus.
 */
package com.ct.rantu.business.util;

/**
 * 事件定义
 */
public abstract class BusEvent {

    public BusEvent() {}

}
