/*
 * Shows activity_splash, then after a 300 ms delay on the main thread opens
 * LanguageSelectionActivity and finishes itself. onDestroy removes the pending runnable, so a
 * splash destroyed before the delay launches nothing.
 */
package com.hh.healthhub.localization.resstrings.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.R;

import org.jetbrains.annotations.Nullable;

import unnamed.SessionTracker;

public final class SplashActivity extends AppCompatActivity {

  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Kept as a field so the same instance that was posted can be removed in onDestroy.
   */
  private final Runnable launchRunnable = () -> launchLanguageSelection(this);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView so the layout inflates with AppThemeNew.
    setTheme(R.style.AppThemeNew);
    setContentView(R.layout.activity_splash);
    // Delay before next screen launch
    handler.postDelayed(launchRunnable, 300L);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Called on every resume, not just the first.
    SessionTracker.onResume();
  }

  @Override
  public void onDestroy() {
    handler.removeCallbacks(launchRunnable);
    super.onDestroy();
  }

  public static final void launchLanguageSelection(final SplashActivity activity) {
    Intent intent = new Intent(activity, LanguageSelectionActivity.class);
    activity.startActivity(intent);
    // Finishing removes the splash from the back stack, so pressing back does not return to it.
    activity.finish();
  }


}
