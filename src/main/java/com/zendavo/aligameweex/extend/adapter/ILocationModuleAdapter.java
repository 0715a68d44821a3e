/*
 * Replaces the current page with a URL or reloads it, optionally forced.
 */
package com.zendavo.aligameweex.extend.adapter;

public interface ILocationModuleAdapter {
    void replace(final String url);

    void reload(boolean isForce);
}
