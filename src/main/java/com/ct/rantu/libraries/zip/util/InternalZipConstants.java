/*
 * Exposes the JVM's file.encoding and file.separator system properties as constants, read once
 * when the interface is initialized.
 */
package com.ct.rantu.libraries.zip.util;

public interface InternalZipConstants {
    String fileEncoding = System.getProperty("file.encoding");
    String fileSeparator = System.getProperty("file.separator");
}
