/*
 * Interface that declares no members, so implementing it adds nothing.
 */
package com.ct.rantu.libraries.zip.util;

public interface Zip4jConstants {
}
