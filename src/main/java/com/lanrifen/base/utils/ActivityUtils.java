package com.lanrifen.base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the running activities: BaseActivity pushes itself in onCreate and pops in onDestroy.
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityUtils() {
    }

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
