/*
 * Supplies an NGCallAdapter for service methods whose declared return type is raw Call, passing
 * itself so that the adapter can reach the callback executor.
 */
package cn.brivovia.maso.adapter;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.CallAdapter;
import com.briderix.retrofit2.ExecutorCallAdapterFactory;
import com.briderix.retrofit2.Utils;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class NGCallAdapterFactory extends ExecutorCallAdapterFactory {
	NGCallAdapterFactory(Executor callbackExecutor) {
		super(callbackExecutor);
	}

    @Override
    public CallAdapter<Call<?>> get(Type type) {
        // Returning null declines any return type whose raw class is not Call.
        if (Utils.getRawType(type) != Call.class) {
            return null;
        }
        
        Type responseType = Utils.getCallResponseType(type);
        return new NGCallAdapter(this, responseType);
    }
}
