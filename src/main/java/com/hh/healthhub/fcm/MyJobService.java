/*
 * Job service that logs the job parameters on start and returns false, reporting the work finished
 * with nothing running in the background; stop also returns false, so the job is not rescheduled.
 */
package com.hh.healthhub.fcm;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import unnamed.AppLog;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        AppLog.d("FCM onStartJob=" + jobParameters);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
