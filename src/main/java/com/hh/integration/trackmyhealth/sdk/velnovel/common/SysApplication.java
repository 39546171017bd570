/*
 * Holds one lazily created shared instance with a linked list of activities; getInstance is
 * synchronized but add and remove are not, and remove drops only the first matching entry.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.common;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {
    public static SysApplication instance;
    public final List<Activity> activities = new LinkedList<>();

    private SysApplication() {
    }

    public synchronized static SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        this.activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        this.activities.remove(activity);
    }
}
