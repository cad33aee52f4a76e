/*
 * Lazily creates a single shared instance that owns one stack of activities. Because getInstance
 * is synchronized, concurrent first calls still produce one instance. Each addActivity call pushes
 * onto that shared stack, duplicates included.
 */
package ahd.com.yqb.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities so that they can be finished together.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
