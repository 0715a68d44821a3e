/*
 * Looks up a result for a param in memory, or starts a fetch that reports back through the given
 * manager.
 */
package com.ct.rantu.libraries.binding;

public interface DataFetcher<PARAM, RESULT> {
    public abstract RESULT fetchMemoryCache(PARAM param, RequestManager<PARAM, RESULT> requestManager);

    public abstract void fetch(PARAM param, RequestManager<PARAM, RESULT> requestManager);
}
