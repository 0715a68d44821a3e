/*
 * Base fragment for the framework, holding an Environment used to send messages and to register
 * for notifications, plus result listeners, animation settings and a module entry that decides
 * which Context and LayoutInflater the fragment uses. In onCreate a missing environment is filled
 * in through the framework's reInitFragment. The fragment then registers for each notification
 * name in its class's RegisterNotifications annotation, and onDestroy unregisters the same names.
 * setModuleEntry must be called once before getContext, onGetLayoutInflater or loadFragment, which
 * throw otherwise. On resume, a pending result listener is dispatched by a ResultCallbackTask
 * posted to the main looper.
 */
package cn.brivovia.genericframework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.module.IModuleComponent;
import cn.brivovia.genericframework.module.IModuleEntry;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, INotify, IModuleComponent {

	/**
	 * Set by onClick only when at least 500 ms have passed since the value it holds.
	 */
	private long lastClickTime;
	public Environment environment;

	/**
	 * Arguments live in this bundle instead of the Fragment arguments, because setArguments is
	 * deprecated and final here; callers read it through getBundleArguments.
	 */
	public Bundle bundleArguments = new Bundle();
	/**
	 * Receives the bundle given to setResultBundle; with no listener set, that bundle is dropped.
	 */
	public IResultListener resultListener;
	/**
	 * Dispatched and then cleared by ResultCallbackTask after the fragment resumes while an
	 * activity is current.
	 */
	public IResultListener pendingResultListener;

	/**
	 * FragmentLauncher.startFragments reads these three from the last fragment it launches: if
	 * set, enterAnim and exitAnim become the activity transition, otherwise the transition is
	 * disabled.
	 */
	public boolean useCustomAnimation;
	public int enterAnim;
	public int exitAnim;

	public boolean restoreState;
	public int reservedFlagA;
	public int reservedFlagB;

	/**
	 * Cached by getContext and reused until the environment's current activity differs from the
	 * one it wraps.
	 */
	private ModuleContextWrapper moduleContextWrapper;
	/**
	 * Set once by setModuleEntry; module type 1 means the fragment uses the plain activity and the
	 * default inflater.
	 */
	private IModuleEntry mModuleEntry;

	/**
	 * 禁止调用
	 *
	 * @param args
	 */
	@Deprecated
	@Override
	public final void setArguments(Bundle args) {
		super.setArguments(args);
	}

	/**
	 * FragmentLauncher compares this with the running activity's class to decide whether to push
	 * the fragment there or launch this class; startFragment falls back to the current activity's
	 * class when it is null.
	 */
	public abstract Class getTargetActivityClass();

	public Bundle getBundleArguments() {
		return bundleArguments;
	}

	public final void setResultBundle(Bundle bundle) {
		if (resultListener != null) {
			resultListener.resultBundle = bundle;
		}
	}

	@Override
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	@Override
	public Environment getEnvironment() {
		return this.environment;
	}

	public final void sendMessage(String msg) {
		if (environment != null) {
			environment.sendMessage(msg);
		}
	}

	/**
	 * Reads the names from RegisterNotifications on the runtime class; when the annotation is
	 * absent or reading it throws, the empty array makes the register and unregister loops do
	 * nothing.
	 */
	private String[] getRegisteredNotifications() {
		String[] noticeNames = new String[0];

		try {
			RegisterNotifications getNotifications = getClass().getAnnotation(RegisterNotifications.class);

			if (getNotifications != null) {
				noticeNames = getNotifications.value();
			}
		} catch (Exception e) {
		}

		return noticeNames;
	}

	/**
	 * android.R.id.content is the id of the activity window's content container.
	 */
	public static int getContentId() {
		return android.R.id.content;
	}

	/**
	 * Hides the keyboard before handing the back press to the environment's current activity;
	 * nothing happens when no activity is current.
	 */
	public void goBack() {
		if (environment.getCurrentActivity() != null) {
			hideKeyboard();
			environment.getCurrentActivity().onBackPressed();
		}
	}

	/**
	 * 隐藏键盘
	 */
	public final void hideKeyboard() {
		// The environment's current activity is preferred, falling back to this fragment's own
		// activity; the method returns early when neither exists or nothing has focus, since the
		// window token comes from the focused view.
		Activity a = null;

		// 获取当前Activity
		if (environment != null) {
			a = environment.getCurrentActivity();
		}
		
		// 当前不处于激活状态的Activity
		if(a == null) {
			a = getActivity();
		}

		if(a == null) {
			return;
		}
		
		// 隐藏输入法键盘
		if(a.getCurrentFocus() == null) {
			return;
		}
		
		IBinder binder = a.getCurrentFocus().getWindowToken();
		if (binder != null) {
			InputMethodManager im = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (im != null && im.isActive()) {
				im.hideSoftInputFromWindow(binder, 0);
			}
		}
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onArgumentsChanged(Bundle args) {
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fragment that was never given an environment asks the framework's environment to
		// reinitialise it; registration below runs only if that left the environment set.
		if (environment == null) {
			Framework.getInstance().getEnvironment().reInitFragment(this);
		}

		String[] fname = getRegisteredNotifications();
		if (environment != null) {
			for (int i = 0; i < fname.length; i++) {
				environment.registerNotification(fname[i], this);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 消费点击事件，避免点击穿透到下层视图
		view.setClickable(true);
	}

	/**
	 * 当前 Fragment 将被覆盖
	 */
	public void onCover() {
		String.format("onCover class=%s", this.getClass().getSimpleName());
	}

	/**
	 * 当前 Fragment 不再被覆盖时执行此方法
	 */
	public void onUncover() {
		String.format("onUncover class=%s", this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Dispatch is posted rather than run inline, so it happens after onResume returns; with no
		// current activity nothing is posted and the listener stays pending for a later resume.
		if (pendingResultListener != null) {
			if (environment.getCurrentActivity() != null) {
				new Handler(Looper.getMainLooper()).post(new ResultCallbackTask(this));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregisters exactly the names registered in onCreate, using the same annotation lookup.
		String[] fname = getRegisteredNotifications();
		if (environment != null) {
			for (int i = 0; i < fname.length; i++) {
				environment.unregisterNotification(fname[i], this);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Example: with lastClickTime 1000, a click at 1300 leaves it at 1000 and a click at 1600
		// sets it to 1600.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime >= 500) {
			lastClickTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onNotify(Notification2 notice) {
	}

	/**
	 * 设置该fragment所属的module入口
	 * 
	 * @param moduleEntry
	 *            数据包入口
	 * 
	 * @throws IllegalArgumentException
	 *             如果已经设置过了就抛出异常
	 */
	@Override
	public void setModuleEntry(IModuleEntry moduleEntry) {
		if (mModuleEntry != null) { // 不允许多次调用
			throw new IllegalArgumentException("Module entry has already set!");
		}

		this.mModuleEntry = moduleEntry;
	}

	/**
	 * 获得Context。非独立模块返回ModuleContextWrapper包裹的Activity。
	 * 
	 * @return Context
	 */
	@Override
	public Context getContext() {
		if (mModuleEntry == null) { // 未设置，不允许获取
			throw new RuntimeException(String.format("getContext,  mModuleEntry is null, className = %s", getClass().getName()));
		}

		// Any module type other than 1 gets a ModuleContextWrapper built from the current activity
		// and the module's context; it is rebuilt only when the current activity changes, for
		// example after the host activity is recreated.
		Activity currentActivity = environment.getCurrentActivity();
		if (mModuleEntry.getModuleType() != 1) {
			if (moduleContextWrapper == null || !moduleContextWrapper.isSameActivity(currentActivity)) {
				moduleContextWrapper = new ModuleContextWrapper(currentActivity, mModuleEntry.getContext());
			}

			return moduleContextWrapper;
		} else {
			return currentActivity;
		}
	}

	@Override
	public String getModuleRootPath() {
		// These three path getters delegate to the entry set by setModuleEntry.
		return mModuleEntry.getModuleRootPath();
	}

	@Override
	public String getModuleDataPath() {
		return mModuleEntry.getModuleDataPath();
	}

	@Override
	public String getModuleSoPath() {
		return mModuleEntry.getModuleSoPath();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		if (mModuleEntry == null) { // 未设置，不允许获取
			throw new RuntimeException(String.format("getLayoutInflater,  mModuleEntry is null, className = %s", getClass().getName()));
		}

		/* Module类型是独立模块，直接用默认的布局解析器 */
		if (mModuleEntry.getModuleType() == 1) {
			return super.onGetLayoutInflater(savedInstanceState);
		} else { /* 其他，返回的Layout加载器需要可以解析该地址的布局 */
			return LayoutInflater.from(getContext());
		}
	}

	/**
	 * 加载Fragment，用于纯资源Module载入时使用该方法，而不是直接new Fragment loadFragment内部调用了setEnvironment方法将当前Fragment的环境传递给了载入的Fragment
	 * 
	 * @param fragmentClassName
	 *            模块类
	 * @return Fragment
	 */
	public final BaseFragment loadFragment(String fragmentClassName) {
		if (mModuleEntry == null) { // 未设置，不允许获取
			throw new RuntimeException(String.format("loadFragment,  mModuleEntry is null, className = %s", getClass().getName()));
		}

		BaseFragment baseFragment = mModuleEntry.loadFragment(fragmentClassName);
		baseFragment.setEnvironment(environment);
		return baseFragment;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pushes the new configuration into the fragment's Resources together with the current
		// display metrics, so later resource lookups use it.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		getResources().updateConfiguration(newConfig, metrics);
	}
}
