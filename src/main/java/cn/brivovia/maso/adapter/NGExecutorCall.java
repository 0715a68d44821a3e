/*
 * Wraps a delegate call to add cache settings, a synchronous execute that reports errors through a
 * response object, and asynchronous enqueueing through NGCallback. Every method except the
 * constructor casts the delegate to CacheAwareCall, so it must be one. In executeSync, I/O
 * failures become a new instance of the response type carrying an error code and message.
 */
package cn.brivovia.maso.adapter;

import android.util.Log;

import cn.brivovia.maso.base.model.NGResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.ExecutorCallAdapterFactory;
import com.briderix.retrofit2.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.Executor;

/**
 * 对{@link Call}的扩展类, 实现一些快捷的同步或异步调用.
 * <p>
 * 与原{@link Call}相比执行返回结果均为{@link NGResponse}对象.
 * 对回调接口也提供了相应的扩展支持.
 *
 * @param <T> 返回的结果对象类型
 */
public final class NGExecutorCall<T> extends ExecutorCallAdapterFactory.ExecutorCallbackCall<T> {

	NGExecutorCall(Executor callbackExecutor, Call<T> delegate) {
		super(callbackExecutor, delegate);
	}
	
    public void setRequestMode(int seconds) {
    	((CacheAwareCall<?>)delegate).cacheExpireSeconds = seconds;
    }

    public void setCachePolicy(final CacheAwareCall.CachePolicy cachePolicy) {
		((CacheAwareCall<?>)delegate).cachePolicy = cachePolicy;
    }
	
	/**
	 * 此方法将会遭受网络延迟, 将不能运行在主线程中, 推荐使用 {@link #enqueue(NGCallback)} 来获得回调结果
	 * 
	 * @return 同步的返回结果
	 */
	@SuppressWarnings("unchecked")
	public T executeSync() {
		// This stays null if the call returns null or if building the error object fails, so
		// callers must handle a null result.
		Object response = null;
		boolean isCached = false;
		try {
			Response<?> result = delegate.execute();
			if (result == null) {
				return null;
			}
			isCached = result.fromCache;
			response = result.body;
			// The body is assumed to be an NGResponse, and the flag is only written when the
			// response came from the cache.
			if (isCached) {
				((NGResponse) response).isCached = isCached;
			}
		} catch (ConnectException e) {
			Log.getStackTraceString(e);
			try {
				// Reflection builds an empty response through a no-arg constructor. This requires
				// the adapter's responseType to be a plain Class. Otherwise the caught exception
				// leaves the response null.
				response = ((Class<?>) ((CacheAwareCall<T>) delegate).serviceMethod.callAdapter.responseType()).newInstance();
				((NGResponse) response).isCached = isCached;
				// 连接失败
				((NGResponse) response).code = 6000003;
				((NGResponse) response).message = e.getMessage();
			} catch (InstantiationException e1) {
				Log.getStackTraceString(e1);
			} catch (IllegalAccessException e1) {
				Log.getStackTraceString(e1);
			} catch (ClassCastException e1) {
				Log.getStackTraceString(e1);
			}
		} catch (IOException e) {
			// ConnectException extends IOException, so it has to be caught first. Every other I/O
			// error lands here instead.
			Log.getStackTraceString(e);
			try {
				response = ((Class<?>) ((CacheAwareCall<T>) delegate).serviceMethod.callAdapter.responseType()).newInstance();
				((NGResponse) response).isCached = isCached;
				// 其他IO错误
				((NGResponse) response).code = 6000000;
				((NGResponse) response).message = e.getMessage();
			} catch (InstantiationException e1) {
				Log.getStackTraceString(e1);
			} catch (IllegalAccessException e1) {
				Log.getStackTraceString(e1);
			} catch (ClassCastException e1) {
				Log.getStackTraceString(e1);
			}
		}
		return (T) response;
	}

	/**
	 * Both enqueue variants call enqueueWithCache and differ only in the boolean flag they pass.
	 */
	public void enqueue(final NGCallback<T> callback) {
		((CacheAwareCall<T>)delegate).enqueueWithCache(callback, false);
	}

	public void enqueueCached(NGCallback<T> callback) {
		((CacheAwareCall<T>)delegate).enqueueWithCache(callback, true);
	}
}
