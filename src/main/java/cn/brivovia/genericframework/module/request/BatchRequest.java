/*
 * An asynchronous request for several targets at once, holding arrays of targets, argument bundles
 * and flags. Its target string lists every target, for example "[a, b]".
 */
package cn.brivovia.genericframework.module.request;

import android.os.Bundle;

import java.util.Arrays;

public final class BatchRequest extends Request {
    public String[] targets;
    public Bundle[] argsList;
    public int[] flags;

    public BatchRequest(String[] targets, Bundle[] argsList, int[] flags) {
        super();
        this.targets = targets;
        this.argsList = argsList;
        this.flags = flags;
        this.async = true;
    }

    @Override
    public final String getTarget() {
        return Arrays.toString(targets);
    }
}
