package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGResponse;

/**
 * One item of NetworkLoader's cache-then-network stream: where it came from (1 cache, 2 network),
 * the response (null on failure), the response or error code, its message, and whether that
 * source succeeded.
 */
public final class ConcatResponse<T extends NGResponse> {
    public final int dataSource;
    public final T response;
    public final int sourceId;
    public final String message;
    public final boolean fromCache;

    public ConcatResponse(int dataSource, T response, int sourceId, String message, boolean fromCache) {
        this.dataSource = dataSource;
        this.response = response;
        this.sourceId = sourceId;
        this.message = message;
        this.fromCache = fromCache;
    }
}
