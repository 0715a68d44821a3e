/*
 * Interface that declares no members, so implementing it adds nothing.
 */
package com.ct.rantu.libraries.zip.exception;

public interface ZipExceptionConstants {
}
