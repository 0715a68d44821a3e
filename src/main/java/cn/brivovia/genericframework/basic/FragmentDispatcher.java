/*
 * Defers intercepted fragment launches. enqueueRequest stores the request as the single pending
 * one and posts it to a main-thread Handler, whose handleMessage passes the request's argument
 * bundles to the subclass's onBundlesReady. dispatchPendingRequest later replays the pending
 * request through the environment's NoIntercept launch methods, so it is not intercepted a second
 * time. A subclass decides in intercept whether a launch is deferred, and environment must be set
 * before dispatchPendingRequest runs.
 */
package cn.brivovia.genericframework.basic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.brivovia.genericframework.module.request.BatchRequest;
import cn.brivovia.genericframework.module.request.DispatchRequest;
import cn.brivovia.genericframework.module.request.LaunchRequest;
import cn.brivovia.genericframework.module.request.Request;

/**
 * Fragment跳转分发器
 * 
 */
public abstract class FragmentDispatcher implements Handler.Callback {
	/**
	 * Holds only the latest enqueued request; a second enqueue before dispatch replaces the first.
	 */
	private Request pendingRequest = null;

	public Environment environment = null;

	private Handler handler = null;

	public FragmentDispatcher() {
		if (handler == null) {
			// Bound to the main looper, so handleMessage and onBundlesReady run on the main thread
			// whichever thread enqueues.
			handler = new Handler(Looper.getMainLooper(), this);
		}
	}

	final void enqueueRequest(Request request) {
		this.pendingRequest = request;

		Message msg = Message.obtain();
		// Code 1 is the only message handleMessage handles; any other returns false.
		msg.what = 1;
		msg.obj = request;
		handler.sendMessage(msg);
	}

	/**
	 * 分发待处理的请求
	 */
	public final void dispatchPendingRequest() {
		if (pendingRequest != null) {
			if (pendingRequest instanceof DispatchRequest) {
				DispatchRequest request = (DispatchRequest) pendingRequest;
				switch (request.type) {
				case DispatchRequest.LAUNCH:
					environment.startFragmentWithFlagNoIntercept(request.target, request.args, request.useCustomAnimation, request.flag);
					break;
				// A DispatchRequest of any other type does nothing.
				case DispatchRequest.LAUNCH_FOR_RESULT:
					environment.startFragmentForResultNoIntercept(request.target, request.args, request.listener, request.useCustomAnimation, request.mode);
				}
			} else if (pendingRequest instanceof BatchRequest) {
				BatchRequest request = (BatchRequest) pendingRequest;
				environment.startFragmentsNoIntercept(request.targets, request.argsList, request.flags);
			} else if (pendingRequest instanceof LaunchRequest) {
				LaunchRequest request = (LaunchRequest) pendingRequest;
				environment.startDialogFragmentNoIntercept(request.target, request.args, request.listener);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Request request = (Request) msg.obj;

			String[] targets = null;
			Bundle[] argsList = null;

			if (request instanceof DispatchRequest) {
				// Single launches are wrapped in one-element arrays so that single and batch
				// launches reach onBundlesReady in the same form; targets only serves to check
				// that the request was one of the three known kinds.
				targets = new String[] { ((DispatchRequest) request).target };
				argsList = new Bundle[] { ((DispatchRequest) request).args };
			} else if (request instanceof BatchRequest) {
				targets = ((BatchRequest) request).targets;
				argsList = ((BatchRequest) request).argsList;
			} else if (request instanceof LaunchRequest) {
				targets = new String[] { ((LaunchRequest) request).target };
				argsList = new Bundle[] { ((LaunchRequest) request).args };
			}
			if (targets != null) {
				onBundlesReady(argsList);
			}
			return true;
		}
		}
		return false;
	}

	/**
	 * 判断该跳转是否需要拦截
	 * 
	 * @param fragmentID
	 * @param args
	 * @return true if intercept
	 */
	public abstract boolean intercept(String fragmentID, Bundle args);

	/**
	 * bundle准备工作,子类可在此方法中实现异步加载bundle数据
	 * 该方法会在拦截时后执行
	 * @param bundles 
	 */
	public abstract void onBundlesReady(Bundle[] bundles);

}
