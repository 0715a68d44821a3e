/*
 * Declares the calls app and module code make on the shared environment: messages sent
 * asynchronously, optionally with a result listener, or synchronously with a Bundle returned;
 * notifications published and subscribed per action; the application context, current activity and
 * activity stack; and fragment launches in single, batch, dialog and for-result forms.
 * MessageService.getEnvironment hands this interface to controllers and falls back to
 * Framework.getInstance().getEnvironment() when none was set.
 */
package cn.brivovia.genericframework.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.Stack;

/**
 * What the app reaches through Framework.getInstance().getEnvironment(): the message bus, the
 * notification bus, fragment navigation and the activity stack. FrameworkEnvironment implements it.
 */
public interface Environment {
    void sendMessage(String what);

    void sendMessage(String what, Bundle args);

    /**
     * The answer reaches the listener's onResult instead of a return value, so a caller that needs
     * it must pass a listener.
     */
    void sendMessageForResult(String what, Bundle args, IResultListener resultListener);

    Bundle sendMessageSync(String what);

    Bundle sendMessageSync(String what, Bundle args);

    void sendNotification(Notification2 notification);

    void registerNotification(String action, INotify inotify);

    void unregisterNotification(String action, INotify listener);

    Context getApplicationContext();

    Activity getCurrentActivity();

    void pushToActivityStackIfNeed(Activity activity);

    void removeActivity(Activity activity);

    /**
     * Activities are grouped in stacks under int keys, each stack in push order.
     */
    SparseArray<Stack<Activity>> getActivityStack();

    void startFragment(String fragmentID);

    void startFragment(String fragmentID, Bundle args);

    void startFragment(String fragmentID, Bundle args, boolean useCustomAnimation, int launchMode);

    void startFragmentForResult(String fragmentId, Bundle arguments, IResultListener listener);

    /**
     * This overload takes a boolean singleInstance where the next one takes an int launchMode.
     */
    void startFragmentForResult(String fragmentId, Bundle arguments, IResultListener listener, boolean useCustomAnimation, boolean singleInstance);

    void startFragmentForResult(String fragmentID, Bundle args, IResultListener resultListener, boolean useCustomAnimation, int launchMode);

    /**
     * The NoIntercept variants skip the interception step that the other starts go through;
     * DefaultFragmentDispatcher, used when the app sets no dispatcher, intercepts nothing.
     */
    void startFragmentForResultNoIntercept(String fragmentID, Bundle args, IResultListener resultListener, boolean useCustomAnimation, int launchMode);

    void startFragments(String[] fragmentIDs, Bundle[] argsList);

    void startFragments(String[] fragmentIDs, Bundle[] argsList, int[] launchModes);

    void startFragmentsNoIntercept(String[] fragmentIDs, Bundle[] argsList, int[] launchModes);

    void startDialogFragment(String fragmentId, Bundle arguments);

    void startDialogFragment(String fragmentID, Bundle arguments, IResultListener resultListener);

    void startDialogFragmentNoIntercept(String fragmentId, Bundle arg, IResultListener listener);

    void startFragmentWithFlag(String fragmentID, Bundle args, boolean useCustomAnimation, int launchMode);

    void startFragmentWithFlagNoIntercept(String fragmentID, Bundle args, boolean useCustomAnimation, int launchMode);

    void reInitFragment(Fragment oldFragment);

    /**
     * The result comes back through the listener's onSucess or onFailed, not as a return value.
     */
    void loadFragment(String fragmentID, ILoadFragmentListener listener);
}
