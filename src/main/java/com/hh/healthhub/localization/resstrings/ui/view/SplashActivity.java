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

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set after super.onCreate but before setContentView, so the splash layout inflates with
    // AppThemeNew.
    setTheme(R.style.AppThemeNew);
    setContentView(R.layout.activity_splash);
    // Delay before next screen launch
    new Handler(Looper.getMainLooper()).postDelayed(() -> launchLanguageSelection(this), 300L);

  }

  @Override
  public void onResume() {
    super.onResume();
    SessionTracker.onResume();
  }

  /**
   * Finishing here means Back from language selection does not return to the splash screen.
   */
  public static final void launchLanguageSelection(final SplashActivity activity) {
    Intent intent = new Intent(activity, LanguageSelectionActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }


}
