/*
 * Base activity that swallows the back key unless the launching intent sets the boolean extra
 * "finishOnBackPress" to true; both onCreate overloads read that extra after calling super.
 */
package com.hh.healthhub.notification.ui.view;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

public class NotificationBackHandling extends AppCompatActivity  {
    /**
     * Defaults to false, both when the extra is missing and when there is no intent, so back does
     * nothing unless the caller opts in.
     */
    public boolean finishOnBackPress;


    public final void readIntentExtras() {
        if (getIntent() != null) {
            finishOnBackPress = getIntent().getBooleanExtra("finishOnBackPress", false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the flag is false, super is never called, so the press is dropped and the activity
        // stays open.
        if (finishOnBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        readIntentExtras();
    }
}
