/*
 * Declares an empty package-private class with no members.
 */
package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

final class ConfigModelHolder {
}
