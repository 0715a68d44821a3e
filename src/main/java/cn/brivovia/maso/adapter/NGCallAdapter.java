/*
 * Adapts each Call into an NGExecutorCall that uses the factory's callback executor, and reports
 * the response type that the factory extracted from the declared return type.
 */
package cn.brivovia.maso.adapter;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.CallAdapter;

import java.lang.reflect.Type;

final class NGCallAdapter implements CallAdapter {
    final NGCallAdapterFactory factory;
    final Type responseType;

    NGCallAdapter(NGCallAdapterFactory factory, Type responseType) {
        this.factory = factory;

        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call call) {
      return new NGExecutorCall<>(factory.callbackExecutor, call);
    }
}
