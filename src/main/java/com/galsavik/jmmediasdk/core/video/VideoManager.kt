/*
 * Counts started activities through application-wide lifecycle callbacks. It reports foreground
 * when the count goes from zero to one, and background when it drops back to zero. setConfig sets
 * the listener and registers the callbacks; release unregisters them.
 */
package com.galsavik.jmmediasdk.core.video

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Watches the app's activities: when the last started one stops the app is in the background,
 * when one starts again it is back.
 */
class VideoManager {
    private var listener: ScreenActionListener? = null
    private var startedActivities = 0
    /**
     * Only activities seen starting are counted down. An activity started before setConfig that
     * stops afterwards neither lowers the count nor reports background.
     */
    private val countedActivities = mutableSetOf<Activity>()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            countedActivities.add(activity)
            // Example: A starts (count 1, foreground reported), B starts (count 2), A stops (count
            // 1), B stops (count 0, background reported).
            startedActivities++
            if (startedActivities == 1) listener?.onUserAction(false)
        }

        override fun onActivityStopped(activity: Activity) {
            if (!countedActivities.remove(activity)) return
            if (startedActivities > 0) startedActivities--
            if (startedActivities == 0) listener?.onUserAction(true)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Registers on the application context, so activities anywhere in the app are counted.
     */
    fun setConfig(context: Context, screenActionListener: ScreenActionListener) {
        listener = screenActionListener
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(callbacks)
    }

    fun release(context: Context) {
        (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
