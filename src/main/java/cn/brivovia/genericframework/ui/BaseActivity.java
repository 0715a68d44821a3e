package cn.brivovia.genericframework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.ReflectUtils;

import java.util.ArrayList;

/**
 * Host of framework fragments. It shows the fragments named by the intent extras "ftag" and
 * "launcherMode" (as FragmentLauncher sends them), keeps them on the back stack, tells the
 * environment which activity is current, and saves the fragment names for a restore.
 * Launch modes: 2 goes back to an existing fragment of the class (clear top), 0 reuses the top
 * fragment when it is of the class, any other mode pushes a new fragment.
 */
public abstract class BaseActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
    public Environment environment;
    /** True while fragments can be pushed onto this activity directly. */
    public boolean isReady;
    private int fragmentSeq;
    // True while pushFragment runs the pending transactions: a page that starts another page from its
    // own onCreate (HomeFragment -> the brand guide) only commits, and that run takes the new one too.
    private boolean executingTransactions;
    private int lastStackCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        environment = Framework.getInstance().getEnvironment();
        clearStaleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        restoreFragmentSeq();
        environment.pushToActivityStackIfNeed(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            handleIntent(getIntent());
        }
        isReady = true;
    }

    /** Continues the tag counter after the tags of a restored back stack. */
    private void restoreFragmentSeq() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            String name = manager.getBackStackEntryAt(i).getName();
            int mark = name == null ? -1 : name.lastIndexOf('#');
            if (mark >= 0) {
                try {
                    fragmentSeq = Math.max(fragmentSeq, Integer.parseInt(name.substring(mark + 1)) + 1);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /** Hook to drop a saved state that cannot be restored; called before super.onCreate. */
    protected void clearStaleState(Bundle savedInstanceState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        new Handler(Looper.getMainLooper()).post(new ActivityIntentTask(this, intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        environment.pushToActivityStackIfNeed(this);
    }

    @Override
    protected void onDestroy() {
        isReady = false;
        environment.removeActivity(this);
        super.onDestroy();
    }

    /** Pushes the fragments that the intent names. */
    final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String[] names = intent.getStringArrayExtra("ftag");
        int[] modes = intent.getIntArrayExtra("launcherMode");
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length; i++) {
            BaseFragment fragment = FragmentLauncher.removeCachedFragment(names[i]);
            if (fragment == null) {
                fragment = (BaseFragment) ReflectUtils.newInstance(names[i]);
                if (fragment == null) {
                    continue;
                }
                environment.reInitFragment(fragment);
            }
            pushFragment(fragment, modes != null && i < modes.length ? modes[i] : 0);
        }
    }

    public void pushFragment(BaseFragment fragment, int launchMode) {
        FragmentManager manager = getSupportFragmentManager();
        String className = fragment.getClass().getName();
        if (launchMode == 2) {
            for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
                BaseFragment existing = getFragmentAt(i);
                if (existing != null && existing.getClass().getName().equals(className)) {
                    manager.popBackStackImmediate(manager.getBackStackEntryAt(i).getName(), 0);
                    existing.bundleArguments = fragment.bundleArguments;
                    existing.onArgumentsChanged(fragment.bundleArguments);
                    return;
                }
            }
        } else if (launchMode == 0) {
            BaseFragment top = getTopFragment();
            if (top != null && top.getClass().getName().equals(className)) {
                top.bundleArguments = fragment.bundleArguments;
                top.onArgumentsChanged(fragment.bundleArguments);
                return;
            }
        }
        String tag = className + "#" + (fragmentSeq++);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.useCustomAnimation) {
            transaction.setCustomAnimations(fragment.enterAnim, fragment.exitAnim, fragment.enterAnim, fragment.exitAnim);
        }
        transaction.add(BaseFragment.getContentId(), fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        if (!executingTransactions) {
            executingTransactions = true;
            try {
                manager.executePendingTransactions();
            } finally {
                executingTransactions = false;
            }
        }
    }

    /** The fragment of back stack entry index, or null. */
    public BaseFragment getFragmentAt(int index) {
        FragmentManager manager = getSupportFragmentManager();
        if (index < 0 || index >= manager.getBackStackEntryCount()) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(manager.getBackStackEntryAt(index).getName());
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public BaseFragment getTopFragment() {
        return getFragmentAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
    }

    /** Closes the top fragment; the last one closes the activity. */
    public void popCurrentFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment top = getTopFragment();
        if (top != null && top.onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popCurrentFragment();
        } else {
            handleBackPress();
        }
    }

    /** Back pressed on the last fragment. */
    public void handleBackPress() {
        finish();
    }

    /** When a fragment is pushed the one below is covered; when one is popped the new top is uncovered. */
    @Override
    public void onBackStackChanged() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > lastStackCount) {
            BaseFragment below = getFragmentAt(count - 2);
            if (below != null) {
                below.onCover();
            }
        } else if (count < lastStackCount) {
            BaseFragment top = getTopFragment();
            if (top != null) {
                top.onUncover();
            }
        }
        lastStackCount = count;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            BaseFragment fragment = getFragmentAt(i);
            if (fragment != null) {
                ids.add(fragment.getClass().getName());
            }
        }
        outState.putStringArrayList("save_instance_fragment_ids", ids);
        super.onSaveInstanceState(outState);
    }
}
