/*
 * Reporting contract that takes a TYPE-annotated event type, an execution key and a message.
 */
package com.ct.rantu.libraries.realm;

public interface RtRealmNotifier {

    @interface TYPE {
    }

    void report(@TYPE int type, String executeKey, String message);
}
