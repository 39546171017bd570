/*
 * Forwards the result of a record save request to the UI thread of the activity held by the click
 * listener. Failure, server error and success each post their own Runnable, which carries this
 * callback and the message or response object.
 */
package com.hh.healthhub.newActivity.activities;

import android.view.animation.Animation;

import unnamed.ApiCallback;

/**
 * Callback for the record update request
 */
public class SaveCallback implements ApiCallback {
    /**
     * Click listener that started the request
     */
    public final SaveClickListener clickListener;
    /**
     * Animation object
     */
    public final Animation animation;
    /**
     * Title and description are set at construction and travel with this callback to the runnables
     * it posts.
     */
    public final String title;
    public final String description;


    public SaveCallback(SaveClickListener saveClickListener, Animation animation, String str, String str2) {
        this.clickListener = saveClickListener;
        this.animation = animation;
        this.title = str;
        this.description = str2;
    }

    @Override
    public void onFailure(String str, Exception exc) {
        clickListener.recordPageActivity.runOnUiThread(new SaveErrorRunnable(this, str));
    }

    @Override
    public void onServerError(String str, Object obj) {
        clickListener.recordPageActivity.runOnUiThread(new SaveFailureRunnable(this, str));
    }

    @Override
    public void onSuccess(Object obj) {
        clickListener.recordPageActivity.runOnUiThread(new SaveSuccessRunnable(this, obj));
    }
}
