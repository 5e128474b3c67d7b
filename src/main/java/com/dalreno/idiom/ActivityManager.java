/*
 * Keeps one process-wide stack of activities, filled by BaseActivityAbstract.onCreate and emptied
 * as each one is torn down, and finishes them from the top, by instance or by class. The bottom
 * holds the oldest entry and the top the newest. iterator() runs bottom to top, which the
 * class-based searches rely on. Finishing methods take an entry off the stack first, so its later
 * removeActivity finds nothing.
 */
package com.dalreno.idiom;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityManager {
    /**
     * Holder idiom: INSTANCE is built once, the first time getInstance touches this class.
     */
    private static class SingletonHolder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Activity栈
     */
    private Stack<Activity> mStack = new Stack<>();

    /***
     * 获取 Activity 堆栈的长度
     * @return
     */
    public int size() {
        return mStack.size();
    }

    /**
     * 获取当前 Activity 堆栈的信息
     *
     * @return
     */
    public String getStackInfo() {
        StringBuilder sb = new StringBuilder();
        for (Activity activity : mStack) {
            if (activity == null) {
                continue;
            }
            sb.append(activity.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 向Activity栈中加入Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        mStack.push(activity);
    }

    /**
     * 从Activity栈中移出Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Removes only the first entry equal to the argument and does nothing if it is absent.
        mStack.remove(activity);
    }

    /**
     * Unlike the finish methods, which return quietly on an empty stack, this throws, so callers
     * must catch Exception.
     */
    public Activity getTopActivity() throws Exception {
        if (mStack.isEmpty()) {
            throw new Exception("Activity 栈为空");
        }

        return mStack.peek();
    }

    /**
     * 结束栈顶Activity
     */
    public void finishTopActivity() {
        if (mStack.isEmpty()) {
            return;
        }
        Activity activity = mStack.pop();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    public void finishTargetActivity(Activity activity) {
        if (mStack.isEmpty()) {
            return;
        }
        // The finally block calls finish even when remove throws or the activity was not on the
        // stack.
        try {
            mStack.remove(activity);
        } catch (Exception e) {
            return;
        } finally {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定 Activity类 的所有 Activity
     *
     * @param cls
     */
    public void finishAllTargetActivityClass(Class<?> cls) {
        for (Iterator<Activity> iter = mStack.iterator(); iter.hasNext(); ) {
            Activity activity = iter.next();
            if (activity != null && activity.getClass().equals(cls)) {
                iter.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束指定 Activity类 以外的所有 Activity
     *
     * @param cls
     */
    public void finishAllOtherTargetActivityClass(Class<?> cls) {
        for (Iterator<Activity> iter = mStack.iterator(); iter.hasNext(); ) {
            Activity activity = iter.next();
            if (activity != null) {
                if (!activity.getClass().equals(cls)) {
                    iter.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束指定 Activity类 的栈顶 Activity
     *
     * @param cls
     */
    public void finishTopTargetActivityClass(Class<?> cls) {
        Activity activity = null;
        // Iteration goes bottom to top, so the last match wins: with [A, B1, C, B2] and class B,
        // activity ends as B2, the topmost instance.
        for (Iterator<Activity> iter = mStack.iterator(); iter.hasNext(); ) {
            Activity next = iter.next();
            if (next != null) {
                if (next.getClass().equals(cls)) {
                    activity = next;
                }
            }
        }
        if (activity == null) {
            return;
        }
        finishTargetActivity(activity);
    }

    /**
     * 结束指定 Activity 的上面所有的 Activity
     */
    public void finishAllTopTargetActivity(Activity finishToActivityClass) {
        //指定的 Activity 不在栈中时不处理
        if (finishToActivityClass != null) {
            // search compares with equals and returns -1 when absent; a null argument skips this
            // check.
            if (mStack.search(finishToActivityClass) == -1) {
                return;
            }
        }
        // Pops and finishes from the top until the target is popped, then pushes it back so it
        // stays registered. Stack [A, B, C, D] with target B finishes D then C and leaves [A, B].
        while (true) {
            Activity activity = mStack.peek();
            if (activity == null) {
                break;
            }
            activity = mStack.pop();
            if (activity.equals(finishToActivityClass)) {
                mStack.push(activity);
                break;
            }
            activity.finish();
        }
    }

    /**
     * 保留指定的Activity
     *
     * @param reservedActivity
     */
    public void finishOtherActivity(Activity reservedActivity) {
        // Removing through the iterator keeps the loop valid while entries are dropped.
        for (Iterator<Activity> iterator = mStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity == null) {
                continue;
            }
            if (!activity.equals(reservedActivity)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束指定 Activity 的上面所有的 Activity
     */
    public void finishAllTopTargetActivityClass(Class<?> finishToActivityClass) {
        boolean isNotFindActivity = true;
        Activity activity = null;
        // Stops at the first match from the bottom: with [A, B1, C, B2] and class B it picks B1,
        // so everything above it is finished, leaving [A, B1].
        for (Iterator<Activity> iter = mStack.iterator(); iter.hasNext(); ) {
            activity = iter.next();
            if (activity == null) {
                continue;
            }
            if (activity.getClass().equals(finishToActivityClass)) {
                isNotFindActivity = false;
                break;
            }
        }

        //未找到指定类的 Activity 时不处理
        if (isNotFindActivity) {
            return;
        }
        finishAllTopTargetActivity(activity);
    }

    /**
     * 结束所有的 Activity
     */
    public void finishAllActivity() {
        // Pops until empty, discarding null entries, so the newest activity is finished first.
        while (mStack.size() > 0) {
            Activity activity = mStack.pop();
            if (activity == null) {
                continue;
            }
            activity.finish();
        }
    }
}
