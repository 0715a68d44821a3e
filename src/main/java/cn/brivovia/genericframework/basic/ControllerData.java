package cn.brivovia.genericframework.basic;

/** A controller class name and the messages it answers. */
public final class ControllerData {
    public String id;
    public String[] messages;
}
