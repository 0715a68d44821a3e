/*
 * Turns the framework's activity stacks into an indented text tree for crash logs. The tree shows
 * each task id, that task's activities from top to bottom, and each FragmentActivity's support
 * fragments, with child fragments nested by recursion. "[*]" marks one chain: the task whose id
 * matches the current activity's, that task's top activity, its top fragment, and the top child at
 * each lower level. Everything else is marked "[ ]".
 */
package com.ct.rantu.libraries.crash;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.BusinessActivity;

import java.util.List;
import java.util.Stack;

public final class TaskRecordDumper {
    // Holder
    static final class InstanceHolder {
        static final TaskRecordDumper INSTANCE = new TaskRecordDumper();
    }

    private String indent = "    ";

    public String dump() {
        // Both values come from the framework environment. If either is null, the method returns
        // "No TaskRecord." and lists nothing.
        SparseArray<Stack<Activity>> taskStacks = Framework.getInstance().getEnvironment().getActivityStack();
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        boolean isCurrentTask;
        StringBuilder sb = new StringBuilder();
        if (taskStacks == null || currentActivity == null) {
            sb.append("No TaskRecord.");
            return sb.toString();
        }

        // Tasks are printed in SparseArray order, which is ascending task id.
        for (int index = 0; index < taskStacks.size(); index++) {
            isCurrentTask = false;
            int taskId = taskStacks.keyAt(index);
            Stack<Activity> activityStack = taskStacks.get(taskId);
            if (taskId == currentActivity.getTaskId()) {
                isCurrentTask = true;

                sb.append("[*] Task Id:" + taskId);
                sb.append('\n');
            } else {
                sb.append("[ ] Task Id:" + taskId);
                sb.append('\n');
            }
            // A null or empty stack still prints its task line before it is skipped.
            if (activityStack == null || activityStack.size() <= 0) {
                continue;
            }

            // Walks from the last element of the stack down, so the most recently pushed activity
            // is printed first.
            for (int j = activityStack.size() - 1; j >= 0; j--) {
                Activity activity = activityStack.get(j);
                String activityName = activity.getClass().getSimpleName();
                // Only the top activity of the current task gets "[*]", even when the current
                // activity sits lower in that stack.
                if (isCurrentTask && j == activityStack.size() - 1) {
                    sb.append("    [*] Activity:");
                } else {
                    sb.append("    [ ] Activity:");
                }
                sb.append(activityName);
                if (activity instanceof BusinessActivity) {
                    BusinessActivity baseActivity = (BusinessActivity) activity;
                    // "(restore)" is added only for a BusinessActivity whose restoredFromState
                    // flag is set.
                    if (baseActivity.restoredFromState) {
                        sb.append("(restore)");
                    }
                }
                sb.append('\n');

                if (activity instanceof FragmentActivity) {
                    List<Fragment> list = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
                    if (list != null && list.size() > 0) {
                        // Fragments are also listed from last to first, and null entries are
                        // skipped.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            Fragment fragment = list.get(i);
                            if (fragment == null) {
                                continue;
                            }

                            // Child Fragments
                            if (isCurrentTask && j == activityStack.size() - 1 && i == list.size() - 1) {

                                // Top-level fragments get a fixed eight-space prefix. Their
                                // children start at indent level 3, which is twelve spaces, one
                                // level deeper.
                                sb.append("        [*] Fragment:" + fragment.getClass().getSimpleName());
                                sb.append('\n');
                                appendFragments(sb, fragment, true, 3);
                            } else {
                                sb.append("        [ ] Fragment:" + fragment.getClass().getSimpleName());
                                sb.append('\n');

                                appendFragments(sb, fragment, false, 3);
                            }
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Prints each non-null fragment from the child FragmentManager, last to first, prefixed by
     * indentCount copies of the four-space indent. It then recurses one level deeper. For example,
     * a grandchild of a top-level fragment is at level 4 and gets sixteen spaces.
     */
    private void appendFragments(StringBuilder sb, Fragment fragment, boolean isCurrentList, int indentCount) {
        FragmentManager manager = fragment.getChildFragmentManager();

        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment child = fragments.get(i);
                    if (child == null) {
                        continue;
                    }

                    for (int j = 0; j < indentCount; j++) {
                        sb.append(indent);
                    }
                    // Only the last child of a marked parent is marked. This keeps "[*]" on a
                    // single chain of top fragments going down.
                    if (isCurrentList && i == fragments.size() - 1) {

                        sb.append("[*] Fragment:" + child.getClass().getSimpleName());
                        sb.append('\n');
                        appendFragments(sb, child, true, indentCount + 1);
                    } else {
                        sb.append("[ ] Fragment:" + child.getClass().getSimpleName());
                        sb.append('\n');

                        appendFragments(sb, child, false, indentCount + 1);
                    }
                }
            }
        }
    }
}
