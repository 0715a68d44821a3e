/* Stand-in for retrofit2.Call (com.briderix fork of retrofit): a request that gives a Response. */
package com.briderix.retrofit2;

import java.io.IOException;

public interface Call<T> extends Cloneable {
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    okhttp3.Request request();
}
