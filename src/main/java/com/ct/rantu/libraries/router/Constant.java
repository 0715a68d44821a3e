/*
 * Constant namespace holding only an empty nested Bundle interface.
 */
package com.ct.rantu.libraries.router;

public interface Constant {

    public interface Bundle {
    }
}
