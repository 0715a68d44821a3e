/*
 * Receives the outcome of a queued request: either its response or the exception that ended it.
 */
package cn.brivovia.maso.network.net;

import java.io.IOException;

public interface ICallback {

    void onResponse(Response response) throws IOException;

    void onFailure(Exception e);
}
