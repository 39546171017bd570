package com.hh.healthhub.fcm;

import com.firebase.jobdispatcher.JobService;

import unnamed.JobParams;
import unnamed.AppLog;

/**
 * The job does no work beyond logging.
 */
public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParams jobParameters) {

        AppLog.d("FCM onStartJob=" + jobParameters);
        // Returning false reports the job as already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParams jobParameters) {
        // Returning false asks for no reschedule when stopped.
        return false;
    }
}
