/*
 * Looks up a string setting by group and key, with a fallback default.
 */
package com.zendavo.aligameweex.extend.adapter;

public interface IConfigAdapter {
    String getConfig(String group, String key, String defaultValue);
}
