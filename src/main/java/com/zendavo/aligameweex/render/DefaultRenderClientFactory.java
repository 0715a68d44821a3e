/*
 * Default IRenderClientFactory that returns a new WeexRenderClient on each call.
 */
package com.zendavo.aligameweex.render;

/**
 * 提供渲染环境
 */
public final class DefaultRenderClientFactory implements IRenderClientFactory {

    @Override
    public final INorrirelWXRenderClient createRenderClient() {
        return new WeexRenderClient();
    }
}
