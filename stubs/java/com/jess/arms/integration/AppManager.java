/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.integration;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/** Keeps the activities that asked to be kept, so that they can be finished together. */
public final class AppManager {
    private final List<Activity> mActivityList = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) mActivityList.add(activity);
    }

    public void killActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
                mActivityList.remove(activity);
            }
        }
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(mActivityList)) activity.finish();
        mActivityList.clear();
    }
}
