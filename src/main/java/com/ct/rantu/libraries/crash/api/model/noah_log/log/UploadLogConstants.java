/*
 * Declares a package-private final class holding nothing but an empty constructor.
 */
package com.ct.rantu.libraries.crash.api.model.noah_log.log;

final class UploadLogConstants {
    UploadLogConstants() {
    }
}
