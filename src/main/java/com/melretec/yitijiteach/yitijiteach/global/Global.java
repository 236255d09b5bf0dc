package com.melretec.yitijiteach.yitijiteach.global;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a singleton used as the app-wide Context, keeping the live activities.
 */
public class Global extends Application {

    private static Global instance;
    private final List<Activity> activities = new ArrayList<>();

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity; the process keeps running, so a caller may start a new one.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
