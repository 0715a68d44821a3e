/* Stand-in for retrofit2.CallAdapter (com.briderix fork of retrofit): turns a Call into the
 * service method's return value. */
package com.briderix.retrofit2;

import java.lang.reflect.Type;

public interface CallAdapter<T> {
    Type responseType();

    <R> T adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for the service method's return type, or null if this factory can't. */
        public abstract CallAdapter<?> get(Type returnType);
    }
}
