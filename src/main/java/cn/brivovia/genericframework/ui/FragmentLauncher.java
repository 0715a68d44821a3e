/*
 * Starts framework fragments either by pushing them into a running host activity or by launching
 * that host activity with an intent. Fragments sent by intent are kept in a static cache keyed by
 * class name, while their names and launch modes travel in the "ftag" and "launcherMode" extras;
 * removeCachedFragment hands a cached fragment back on the receiving side. Each constructor call
 * replaces the static instance that getInstance returns. The launcher also maps fragment ids to
 * module ids and resolves module entries, falling back to a shared direct entry.
 */
package cn.brivovia.genericframework.ui;

import android.app.Activity;
import android.content.Intent;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.StatManager;
import cn.brivovia.genericframework.basic.ServiceRegistry;
import cn.brivovia.genericframework.module.IModuleEntry;
import cn.brivovia.genericframework.module.DirectModuleEntry;
import cn.brivovia.genericframework.module.ModuleManager;

import java.util.HashMap;

public final class FragmentLauncher {

    /**
     * A later put for the same class name replaces the earlier fragment until removeCachedFragment
     * takes it out.
     */
    private static HashMap<String, BaseFragment> fragmentCache = new HashMap<>(2);

    public Environment environment;

    public HashMap<String, String> moduleIdByFragment = new HashMap<>(2);
    public ModuleManager moduleManager;

    private static FragmentLauncher instance;

    public FragmentLauncher() {
        instance = this;
    }

    static FragmentLauncher getInstance() {
        return instance;
    }

    /**
     * Calls loadModuleAsyn only while the entry reports it is not loaded, so calls on a loaded
     * entry do nothing.
     */
    public static void loadModuleIfNeeded(IModuleEntry entry) {
        if (entry.isNotLoad()) {
            entry.loadModuleAsyn();
        }
    }

    public final String getModuleId(String fragmentId) {
        return moduleIdByFragment.get(fragmentId);
    }

    /**
     * An unknown module id resolves to the manager's mainEntry, which is created as a
     * DirectModuleEntry on the first miss and shared after that.
     */
    public final IModuleEntry getModuleEntry(String moduleId) {
        IModuleEntry entry = moduleManager.getModuleEntry(moduleId);
        if (entry == null) {
            if (moduleManager.mainEntry == null) {
                moduleManager.mainEntry = new DirectModuleEntry();
            }
            entry = moduleManager.mainEntry;
        }
        return entry;
    }

    public final void startFragments(Activity baseActivity, BaseFragment fragments[], int[] launcherMode) {
        // The first fragment's target class decides the host for the whole array; fragments must
        // be non-empty and launcherMode must have an entry for each fragment.
        Class atarget = fragments[0].getTargetActivityClass();

        if (baseActivity != null) {
            // Pushing directly needs all four: an activity that is not finishing, whose class is
            // exactly the target, that is a BaseActivity and that is ready.
            if (!baseActivity.isFinishing() && baseActivity.getClass() == atarget && baseActivity instanceof BaseActivity
                    && ((BaseActivity) baseActivity).isReady) {
                for (int i = 0; i < fragments.length; i++) {
                    ((BaseActivity) baseActivity).pushFragment(fragments[i], launcherMode[i]);
                }
            } else if (atarget != null) {
                // Reached when a target class is known but the direct push is not possible, such
                // as a BaseActivity that is not ready yet or an activity of another class.
                String fragmentName[] = new String[fragments.length];
                for (int i = 0; i < fragments.length; i++) {
                    fragmentCache.put(fragments[i].getClass().getName(), fragments[i]);
                    fragmentName[i] = fragments[i].getClass().getName();
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(baseActivity, atarget);
                intent.putExtra("ftag", fragmentName);
                intent.putExtra("launcherMode", launcherMode);
                baseActivity.startActivity(intent);

                // The transition is taken from the last fragment only; 0 and 0 turn the animation
                // off.
                if (fragments[fragments.length - 1].useCustomAnimation) {
                    baseActivity.overridePendingTransition(fragments[fragments.length - 1].enterAnim, fragments[fragments.length - 1].exitAnim);
                } else {
                    baseActivity.overridePendingTransition(0, 0);
                }
            } else if (baseActivity instanceof BaseActivity) {
                // Reached only when no target class is known; an activity that is not a
                // BaseActivity gets no action at all.
                if (baseActivity.isFinishing()) {
                    // Activity 已结束，记录未能压入的 Fragment
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < fragments.length; i++) {
                        buffer.append(fragments[i].getClass().getName());
                        buffer.append(",");
                    }
                    // Drops the trailing comma, so classes A and B are recorded as "A,B".
                    buffer.deleteCharAt(buffer.length() - 1);
                    StatManager statManager = ServiceRegistry.getInstance().getService(StatManager.class);
                    HashMap<String, String> statMap = new HashMap<>();
                    statMap.put("fragment_name", buffer.toString());
                    statManager.addStat("act_has_destroy_push_fragment", statMap);
                } else {
                    for (int i = 0; i < fragments.length; i++) {
                        ((BaseActivity) baseActivity).pushFragment(fragments[i], launcherMode[i]);
                    }
                }
            }
        } else {
            // Without an activity, the launch goes through the environment's application context.
            if (atarget != null) {
                String fragmentName[] = new String[fragments.length];
                for (int i = 0; i < fragments.length; i++) {
                    fragmentCache.put(fragments[i].getClass().getName(), fragments[i]);
                    fragmentName[i] = fragments[i].getClass().getName();
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(environment.getApplicationContext(), atarget);
                intent.putExtra("ftag", fragmentName);
                intent.putExtra("launcherMode", launcherMode);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                environment.getApplicationContext().startActivity(intent);
            } else {
                throw new RuntimeException("Framework can't handle startFragment: baseActivity == null && hostActivity == null");
            } // end if - else atarget

        } // end if - else baseActivity
    }

    /* package */
    static BaseFragment removeCachedFragment(String fragmentClassName) {
        // Removal means a cached fragment is handed out at most once; an absent class name gives
        // null.
        return fragmentCache.remove(fragmentClassName);
    }

    /**
     * startHomeFragment
     *
     * @param activity
     *            hostActivity
     * @param targetFragment
     *            targetFragment
     * @param fLauncherMode
     *            intent flags
     */
    public static void startFragment(Activity activity, BaseFragment targetFragment, int fLauncherMode) {
        Class targetActivityClass = targetFragment.getTargetActivityClass();

        if (targetActivityClass == null) {
            targetActivityClass = activity.getClass(); // 未指定目标Activity时使用当前Activity
        }

        fragmentCache.put(targetFragment.getClass().getName(), targetFragment);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity, targetActivityClass);
        intent.putExtra("ftag", new String[] { targetFragment.getClass().getName() });
        // The launcher mode extra is always 0 here; fLauncherMode is used as the intent flags
        // instead.
        intent.putExtra("launcherMode", new int[] { 0 });

        intent.setFlags(fLauncherMode);
        activity.startActivity(intent);
    }
}
