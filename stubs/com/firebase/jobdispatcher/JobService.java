/*
 * Stand-in for Firebase JobDispatcher's JobService (com.firebase:firebase-jobdispatcher, which no
 * registry here serves). A service started with the dispatcher's execute action runs the job named
 * by the intent's "tag" extra through onStartJob, and stops itself when the job reports that it is
 * already finished (false).
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class JobService extends Service {

    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            final String tag = intent.getStringExtra("tag");
            final Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            JobParameters job = new JobParameters() {
                @Override
                public String getTag() {
                    return tag;
                }

                @Override
                public Bundle getExtras() {
                    return extras;
                }

                @Override
                public String toString() {
                    return "JobParameters{tag=" + tag + "}";
                }
            };
            if (!onStartJob(job)) {
                stopSelf(startId);
            }
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}
