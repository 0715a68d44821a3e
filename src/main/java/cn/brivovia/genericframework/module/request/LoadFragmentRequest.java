/*
 * A request to load a fragment by id with a load listener; the fragment id is its target, and
 * async keeps its default of false.
 */
package cn.brivovia.genericframework.module.request;

import cn.brivovia.genericframework.basic.ILoadFragmentListener;

public final class LoadFragmentRequest extends Request {
    public String fragmentId = null;
    public ILoadFragmentListener loadListener = null;

    public LoadFragmentRequest(String fragmentId, ILoadFragmentListener loadListener) {
        super();
        this.fragmentId = fragmentId;
        this.loadListener = loadListener;
    }

    @Override
    public final String getTarget() {
        return fragmentId;
    }
}
