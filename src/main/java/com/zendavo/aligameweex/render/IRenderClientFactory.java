/*
 * Creates INorrirelWXRenderClient instances; DefaultRenderClientFactory supplies WeexRenderClient.
 */
package com.zendavo.aligameweex.render;

public interface IRenderClientFactory {
    INorrirelWXRenderClient createRenderClient();
}
