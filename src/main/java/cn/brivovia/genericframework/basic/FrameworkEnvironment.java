/*
 * Forwards messages to a message center, registers weakly held notification listeners, tracks
 * activities per task, and launches module fragments and dialog fragments. Each public launch
 * first asks interceptor; a deferred launch is queued on it as a request, otherwise the matching
 * NoIntercept method runs. A NoIntercept method resolves the fragment id to a module entry through
 * moduleUiManager: a loaded module creates, configures and shows the fragment in the current
 * activity, otherwise the request is cached on the entry and a module load is triggered. The
 * public activity-tracking methods are synchronized on this object.
 */
package cn.brivovia.genericframework.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.brivovia.genericframework.module.IModuleComponent;
import cn.brivovia.genericframework.module.IModuleEntry;
import cn.brivovia.genericframework.module.request.BatchRequest;
import cn.brivovia.genericframework.module.request.DispatchRequest;
import cn.brivovia.genericframework.module.request.LaunchRequest;
import cn.brivovia.genericframework.module.request.LoadFragmentRequest;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.genericframework.ui.FragmentLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * 框架环境的实现
 *
 */
public final class FrameworkEnvironment implements Environment {

	/**
	 * Maps a task id to the stack of that task's tracked activities, newest on top; removeActivity
	 * drops an entry once its stack is empty.
	 */
	SparseArray<Stack<Activity>> activityStacks = new SparseArray<Stack<Activity>>();
	/**
	 * Task ids ordered by recency with no duplicates; the top names the task whose stack
	 * getCurrentActivity reads.
	 */
	Stack<Integer> taskIdStack = new Stack<Integer>();
	Context applicationContext;
	/**
	 * Most recently pushed activity, returned by popAtivityStack and used by getCurrentActivity as
	 * a fallback; it is only assigned in pushToActivityStack.
	 */
	Activity lastActivity;
	/** 消息中心 **/
	public MessageCenter messageCenter;
	/** 通知中心 */
	public NotificationCenter notificationCenter;
	/** 模块Fragment 管理 */
	public FragmentLauncher moduleUiManager;

	/** 模块拦截器 */
	public FragmentDispatcher interceptor;

	@Override
	public final void sendMessage(String what) {
		// Each overload forwards to the message center, passing null for missing args or result
		// listener.
		messageCenter.sendMessageForResult(what, null, null);
	}

	@Override
	public final void sendMessage(String what, Bundle args) {
		messageCenter.sendMessageForResult(what, args, null);
	}

	@Override
	public final void sendMessageForResult(String what, Bundle args, IResultListener resultListener) {
		messageCenter.sendMessageForResult(what, args, resultListener);
	}

	@Override
	public final Bundle sendMessageSync(String what) {
		return messageCenter.sendMessageSync(what, null);
	}

	@Override
	public final Bundle sendMessageSync(String what, Bundle args) {
		return messageCenter.sendMessageSync(what, args);
	}

	/**
	 * 注册该Activity的taskId
	 * 
	 * @param taskId
	 */
	private void pushTaskId(int taskId) {
		// Moves taskId to the top without duplicating it; the Integer from peek is unboxed, so ids
		// compare by value. With [3, 5] (top 5), pushing 3 removes the lower 3 and gives [5, 3];
		// pushing 3 again changes nothing.
		Integer id = taskId;
		// 栈空，直接放入
		if (taskIdStack.size() == 0) {
			taskIdStack.push(id);
		} else if (taskIdStack.peek() != taskId) {
			// 栈顶不是这个taskId，清掉这个Id，再放入
			this.removeTaskId(taskId);
			taskIdStack.push(id);
		}
	}

	private void removeTaskId(int taskId) {
		for (Iterator<Integer> iterator = taskIdStack.iterator(); iterator.hasNext();) {
			// Stopping at the first match is enough because pushTaskId keeps ids unique.
			if (iterator.next() == taskId) {
				iterator.remove();
				break;
			}
		}
	}

	public final synchronized void pushToActivityStackIfNeed(Activity activity) {
		if (activityStacks.size() > 0) {
			// Removing first makes an already tracked activity move to the top instead of
			// appearing twice.
			this.removeActivity(activity);
		}
		this.pushToActivityStack(activity);
	}

	public final synchronized void pushToActivityStack(Activity activity) {
		int taskId = activity.getTaskId();
		if (activityStacks.get(taskId) == null) {
			activityStacks.put(taskId, new Stack<Activity>());
		}
		activityStacks.get(taskId).push(activity);
		// Also makes this task the current one and the activity the fallback for
		// getCurrentActivity.
		pushTaskId(taskId);
		this.lastActivity = activity;
	}

	@SuppressWarnings("null")
	public final synchronized Activity popAtivityStack() {
		Activity activity = null;
		if (activityStacks.size() == 0) {
			return activity;
		}
		// Returns the most recently pushed activity, which need not be the top of the current
		// task, after removing it from its task's stack; null when no task entry exists.
		activity = lastActivity;
		this.removeActivity(activity);
		return activity;
	}

	public final synchronized void removeActivity(Activity activity) {
		if (this.activityStacks.size() == 0) {
			return;
		}

		// The stack is found by the activity's current task id. When the removal empties it, the
		// task leaves both the map and taskIdStack and no longer takes part in getCurrentActivity.
		int taskId = activity.getTaskId();
		Stack<Activity> activityStack = activityStacks.get(taskId);

		if (activityStack == null || activityStack.size() <= 0) {
			return;
		} else {
			activityStack.remove(activity);
			if (activityStack.size() == 0) {
				activityStacks.remove(taskId);
				removeTaskId(taskId);
			}
		}
	}

	public final synchronized void finishAllActivities() {
		// Finishes activities task by task, each stack from bottom to top, removing each from its
		// stack before calling finish. Emptied stacks stay in the map while their ids leave
		// taskIdStack; any exception ends the loop and is swallowed.
		try {
			int size = activityStacks.size();
			for (int i = 0; i < size; i++) {
				int key = activityStacks.keyAt(i);
				Stack<Activity> activityStack = activityStacks.get(key);

				if (activityStack != null) {
					for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext();) {
						Activity activity = iterator.next();
						iterator.remove();
						if (activity != null) {
							activity.finish();
						}
					}
				}

				removeTaskId(key);
			}
		} catch (Exception e) {
		}
	}

	public final synchronized int getActivityStackSize() {
		int totalSize = 0;
		int size = activityStacks.size();
		for (int i = 0; i < size; i++) {
			int key = activityStacks.keyAt(i);

			Stack<Activity> stack = activityStacks.get(key);
			if (stack != null) {
				totalSize += stack.size();
			}
		}
		return totalSize;
	}

	public final synchronized SparseArray<Stack<Activity>> getActivityStack() {
		// Returns the live map, not a copy, so a caller reads it outside this object's lock.
		return activityStacks;
	}

	public final Context getApplicationContext() {
		return applicationContext;
	}

	public final void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	public final synchronized Activity getCurrentActivity() {
		Activity activity = null;
		// With nothing tracked the result is lastActivity, which may be null or an activity
		// already removed; otherwise it is the top of the current task's stack.
		if (this.getActivityStackSize() == 0) {
			activity = lastActivity;
			return activity;
		}
		Integer topTaskId = taskIdStack.peek();
		Stack<Activity> theStack = activityStacks.get(topTaskId);
		if (theStack != null) {
			activity = theStack.peek();
		}
		return activity;
	}

	@Override
	public final void sendNotification(final Notification2 notification) {
		NotificationCenter center = notificationCenter;
		// 主线程直接分发，否则交给主线程的Handler
		if (Looper.myLooper() == Looper.getMainLooper()) {
			center.dispatchNotification(notification);
		} else {
			center.mHandler.sendMessage(center.mHandler.obtainMessage(2, notification));
		}
	}

	@Override
	public final void registerNotification(String action, INotify inotify) {
		NotificationCenter center = notificationCenter;
		// A null action or listener is ignored, and a listener already registered for the action
		// is not added twice. WeakReference does not keep a listener from being garbage collected.
		if (action != null && inotify != null) {
			ArrayList<WeakReference<INotify>> observers = center.listeners.get(action);
			if (observers == null) {
				ArrayList<WeakReference<INotify>> newObservers = new ArrayList<WeakReference<INotify>>();
				center.listeners.put(action, newObservers);
				newObservers.add(new WeakReference<INotify>(inotify));
			} else if (!NotificationCenter.containsListener(observers, inotify)) {
				observers.add(new WeakReference<INotify>(inotify));
			}
		}
	}

	@Override
	public final void unregisterNotification(String action, INotify listener) {
		// Removes only the first reference whose referent is the same object as listener;
		// references already cleared stay in the list.
		ArrayList<WeakReference<INotify>> observers = notificationCenter.listeners.get(action);
		if (observers != null) {
			int size = observers.size();
			for (int i = 0; i < size; i++) {
				WeakReference<INotify> reference = observers.get(i);
				if (reference != null) {
					INotify observer = reference.get();
					if (observer != null && observer == listener) {
						observers.remove(reference);
						return;
					}
				}
			}
		}
	}

	/*
	 * 加载模块
	 */
	public final void startFragment(String fragmentID) {
		this.startFragment(fragmentID, null);
	}

	public final void startFragment(String fragmentID, Bundle args) {
		this.startFragment(fragmentID, args, false, 0);
	}

	public final void startFragmentForResult(String fragmentId, Bundle arguments, IResultListener listener, boolean useCustomAnimation, boolean singleInstance) {
		// singleInstance true maps to launch mode 0, false to 1.
		startFragmentForResult(fragmentId, arguments, listener, useCustomAnimation, singleInstance ? 0 : 1);
	}
	
	public final void startFragmentForResult(String fragmentId, Bundle arguments, IResultListener listener) {
		this.startFragmentForResult(fragmentId, arguments, listener, false, 0);
	}

	@Override
	public final void startFragment(final String fragmentID, final Bundle args, final boolean useCustomAnimation, final int launchMode) {
		// A plain start is a result launch with a null listener.
		startFragmentForResult(fragmentID, args, null, useCustomAnimation, launchMode);
	}
	
	@Override
	public final void startFragmentForResult(final String fragmentID, final Bundle args, final IResultListener resultListener, final boolean useCustomAnimation, final int launchMode) {
		// An intercepted launch is queued on the dispatcher and later runs through
		// startFragmentForResultNoIntercept. A launch with no args gets a bundle of its own for the
		// interceptor's flags.
		Bundle bundle = args == null || args == Bundle.EMPTY ? new Bundle() : args;
		// interceptor must be set. The queued request carries the substituted bundle, while the
		// direct path passes the caller's args as given, possibly null.
		if (interceptor.intercept(fragmentID, bundle)) {
			interceptor.enqueueRequest(new DispatchRequest(fragmentID, bundle, resultListener, useCustomAnimation, launchMode));
		} else {
			startFragmentForResultNoIntercept(fragmentID, args, resultListener, useCustomAnimation, launchMode);
		}
	}


	
	public final void startFragmentForResultNoIntercept(final String fragmentID, final Bundle args, final IResultListener resultListener, final boolean useCustomAnimation,
			final int launchMode) {

		FragmentLauncher launcher = moduleUiManager;
		
		// 如果当前Activity，有顶层Fragment，则把返回结果监听交给顶层的Fragment对象
		Activity activity = getCurrentActivity();
		if (activity instanceof BaseActivity) {
			Fragment fragment = ((BaseActivity) activity).getTopFragment();
			if (fragment != null && fragment instanceof BaseFragment) {
				BaseFragment baseFragment = (BaseFragment) fragment;
				baseFragment.pendingResultListener = resultListener;
			}
		}
		// getModuleId maps the fragment id to its module name. The entry is then used without a null
		// check.
		final IModuleEntry entry = launcher.getModuleEntry(launcher.getModuleId(fragmentID));
		
		// A loaded module creates and starts the fragment at once; otherwise the request, with the
		// caller's args, is cached on the entry and the module load is triggered.
		if (entry.isLoaded()) {
			final BaseFragment fragment = entry.loadFragment(fragmentID);
			if (fragment != null) {
				fragment.setEnvironment(launcher.environment);

				// Null args leave the fragment's own bundleArguments in place.
				if (args != null) {
					fragment.bundleArguments = args;
				} 
				fragment.resultListener = resultListener;
				fragment.useCustomAnimation = useCustomAnimation;
				fragment.hideKeyboard();
				// Uses the current activity of launcher.environment; the single fragment and mode
				// are wrapped in one-element arrays.
				launcher.startFragments(launcher.environment.getCurrentActivity(), new BaseFragment[] { fragment }, new int[] { launchMode });
			}
		} else {
			entry.cacheOperation(new DispatchRequest(fragmentID, args, resultListener, useCustomAnimation, launchMode));
			FragmentLauncher.loadModuleIfNeeded(entry);
		}
		
	}

	public final void startFragments(String[] fragmentIDs, Bundle[] argsList) {
		// Null or empty ids do nothing; otherwise every fragment gets launch mode 0.
		if (fragmentIDs == null || fragmentIDs.length <= 0) {
			new Throwable("fragmentIDs can not be null or length less than 0 !");
			return;
		}
		int[] launchModes = new int[fragmentIDs.length];
		for (int i = 0; i < launchModes.length; i++) {
			launchModes[i] = 0;
		}
		this.startFragments(fragmentIDs, argsList, launchModes);
	}

	@Override
	public final void startFragments(String[] fragmentIDs, Bundle[] argsList, int[] launchModes) {
		if (fragmentIDs == null || fragmentIDs.length <= 0) {
			return;
		}
		// 是否需要拦截
		boolean intercept = false;
		// The clone leaves the caller's array unchanged while empty bundles are substituted;
		// argsList must be non-null and at least as long as fragmentIDs.
		Bundle[] bundles = argsList.clone();
		for (int i = 0; i < fragmentIDs.length; i++) {
			bundles[i] = argsList[i] == null || argsList[i] == Bundle.EMPTY ? new Bundle() : argsList[i];
			// The loop stops at the first intercepted id, so later slots keep the caller's values:
			// for ids [a, b, c] with b intercepted, slots 0 and 1 hold non-null bundles and slot 2
			// is argsList[2] as given.
			intercept = interceptor.intercept(fragmentIDs[i], bundles[i]);
			if (intercept) {
				break;
			}
		}
		if (intercept) {
			interceptor.enqueueRequest(new BatchRequest(fragmentIDs, bundles, launchModes));
		} else {
			// Without interception the caller's original argsList, nulls included, is passed on.
			startFragmentsNoIntercept(fragmentIDs, argsList, launchModes);
		}
	}

	public final void startFragmentsNoIntercept(String[] fragmentIDs, Bundle[] argsList, int[] launchModes) {
		FragmentLauncher launcher = moduleUiManager;
		if (fragmentIDs.length != argsList.length || fragmentIDs.length != launchModes.length) {
			new Throwable("fragment and bundle have different length!");
		}

		// The module entry comes from the first id alone, so every id in a batch is loaded from
		// that one module.
		final IModuleEntry entry = launcher.getModuleEntry(launcher.getModuleId(fragmentIDs[0]));
		if (entry.isLoaded()) {
			BaseFragment[] baseFragments = new BaseFragment[fragmentIDs.length];
			for (int i = 0; i < fragmentIDs.length; i++) {
				final BaseFragment fragment = entry.loadFragment(fragmentIDs[i]);
				// A fragment that fails to load leaves a null slot in the array handed to the
				// launcher.
				if (fragment != null) {
					baseFragments[i] = fragment;
					fragment.setEnvironment(launcher.environment);
					if (argsList[i] != null) {
						fragment.bundleArguments = argsList[i];
					}
					// Batch launches never use the custom animation, and no result listener is
					// set.
					fragment.useCustomAnimation = false;
					fragment.hideKeyboard();
				}
			}
			launcher.startFragments(launcher.environment.getCurrentActivity(), baseFragments, launchModes);
		} else {
			entry.cacheOperation(new BatchRequest(fragmentIDs, argsList, launchModes));
			FragmentLauncher.loadModuleIfNeeded(entry);
		}
	}

	/*
	 * DialogFragment 跳转
	 */

	public final void startDialogFragment(String fragmentId, Bundle arguments) {
		this.startDialogFragment(fragmentId, arguments, null);
	}

	public final void startDialogFragment(String fragmentID, Bundle arguments, IResultListener resultListener) {
		Bundle bundle = arguments == null || arguments == Bundle.EMPTY ? new Bundle() : arguments;
		if (interceptor.intercept(fragmentID, bundle)) {
			interceptor.enqueueRequest(new LaunchRequest(fragmentID, bundle, resultListener));
		} else {
			startDialogFragmentNoIntercept(fragmentID, arguments, resultListener);
		}
	}

	public final void startDialogFragmentNoIntercept(String fragmentId, Bundle arg, IResultListener listener) {
		FragmentLauncher launcher = moduleUiManager;
		// Dialogs are only shown over a BaseActivity; otherwise the call returns, whether or not
		// the module is loaded.
		if (!(launcher.environment.getCurrentActivity() instanceof BaseActivity)) {
			return;
		}

		final IModuleEntry entry = launcher.getModuleEntry(launcher.getModuleId(fragmentId));
		if (entry.isLoaded()) {
			final BaseDialogFragment fragment = entry.loadDialogFragment(fragmentId);
			if (fragment == null) {
				return;
			}
			fragment.setEnvironment(launcher.environment);

			if (arg != null) {
				fragment.bundleArguments = arg;
			}
			fragment.resultListener = listener;
			BaseActivity activity = (BaseActivity) launcher.environment.getCurrentActivity();
			if (fragment != null) {

				// Records a ctFragmentPath stat marking a push, with the class names of the dialog
				// and, when there is one, of the previous top fragment.
				HashMap<String, String> kvs = new HashMap<String, String>(1);
				kvs.put("fragment_stack_operation_type", "fragment_stack_push_operation");
				Fragment topFragment = activity.getTopFragment();
				if (topFragment != null) {
					kvs.put("fragment_stack_top_second_fragment", topFragment.getClass().getCanonicalName());
				}
				fragment.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
				kvs.put("fragment_stack_top_first_fragment", fragment.getClass().getCanonicalName());
				ServiceRegistry.getInstance().getService(StatManager.class).addStat("ctFragmentPath", kvs);
			}
		} else {
			entry.cacheOperation(new LaunchRequest(fragmentId, arg, listener));
			FragmentLauncher.loadModuleIfNeeded(entry);
		}
	}

	public final void startFragmentWithFlag(String fragmentID, Bundle args, boolean useCustomAnimation, int launchMode) {

		Bundle bundle = args == null || args == Bundle.EMPTY ? new Bundle() : args;
		if (interceptor.intercept(fragmentID, bundle)) {
			// Same as a plain start, but the queued request is built without a result listener.
			interceptor.enqueueRequest(new DispatchRequest(fragmentID, bundle, useCustomAnimation, launchMode));
		} else {
			startFragmentWithFlagNoIntercept(fragmentID, args, useCustomAnimation, launchMode);
		}
	}

	public final void startFragmentWithFlagNoIntercept(String fragmentID, Bundle args, boolean useCustomAnimation, int launchMode) {

		FragmentLauncher launcher = moduleUiManager;
		final IModuleEntry entry = launcher.getModuleEntry(launcher.getModuleId(fragmentID));
		if (entry.isLoaded()) {
			BaseFragment fragment = entry.loadFragment(fragmentID);
			if (fragment == null) {
				return;
			}
			fragment.setEnvironment(launcher.environment);

			if (args != null) {
				fragment.bundleArguments = args;
			}
			fragment.useCustomAnimation = useCustomAnimation;
			fragment.hideKeyboard();
			// Unlike startFragmentForResultNoIntercept, neither the fragment nor the activity's
			// top fragment gets a result listener, and the single fragment goes through
			// FragmentLauncher.startFragment.
			FragmentLauncher.startFragment(launcher.environment.getCurrentActivity(), fragment, launchMode);
		} else {
			entry.cacheOperation(new DispatchRequest(fragmentID, args, useCustomAnimation, launchMode));
			FragmentLauncher.loadModuleIfNeeded(entry);
		}

	}

	@Override
	public final void reInitFragment(Fragment oldFragment) {
		FragmentLauncher launcher = moduleUiManager;

		if (oldFragment instanceof IModuleComponent) {
			IModuleComponent component = (IModuleComponent) oldFragment;
			component.setEnvironment(launcher.environment);
			// Here getModuleId is given the component's fully qualified class name rather than a
			// fragment id; fragments that are not IModuleComponent are left unchanged.
			String moduleName = launcher.getModuleId(component.getClass().getName());
			component.setModuleEntry(launcher.getModuleEntry(moduleName));
		}
	}

	@Override
	public final void loadFragment(String fragmentID, ILoadFragmentListener listener) {
		FragmentLauncher launcher = moduleUiManager;
		// An empty id or null listener returns with no callback; an id with no module name reports
		// onFailed.
		if (TextUtils.isEmpty(fragmentID) || listener == null) {
			return;
		}

		final String moduleName = launcher.getModuleId(fragmentID);

		if (TextUtils.isEmpty(moduleName)) {
			listener.onFailed();
			return;
		}

		final IModuleEntry entry = launcher.getModuleEntry(moduleName);

		// A loaded module answers synchronously through onSucess or onFailed; otherwise a
		// LoadFragmentRequest is cached on the entry and the module load is triggered.
		if (entry.isLoaded()) {
			BaseFragment fragment = entry.loadFragment(fragmentID);
			if (fragment == null) {
				listener.onFailed();
			} else {
				fragment.setEnvironment(launcher.environment);
				if (listener != null) {
					listener.onSucess(fragment);
				}
			}
		} else {
			entry.cacheOperation(new LoadFragmentRequest(fragmentID, listener));
			FragmentLauncher.loadModuleIfNeeded(entry);
		}
	}
}
