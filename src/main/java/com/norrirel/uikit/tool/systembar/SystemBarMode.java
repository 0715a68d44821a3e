/*
 * Annotation for system bar mode ints; it declares no allowed values itself.
 */
package com.norrirel.uikit.tool.systembar;

public @interface SystemBarMode {
}
