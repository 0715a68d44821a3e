/*
 * Lifecycle states; tasks and flows move through UNSTART, INITING and INITED, and toString returns
 * each label.
 */
package com.ct.rantu.libraries.init.initlib;

public enum TaskStatus {
    NONE("NONE"), UNSTART("UNSTART"), INITING("INITING"), INITED("INITED");
    private String status;

    TaskStatus(String status) {this.status = status;}

    @Override
    public final String toString() {return status;}
}
