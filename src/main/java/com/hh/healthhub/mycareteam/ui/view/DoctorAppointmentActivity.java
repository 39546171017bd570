/*
 * Shows a full-screen appointment alert that can appear over the lock screen and wake the display.
 * onCreate sets the window flags, inflates the layout, fills in the doctor name from the "Name"
 * extra and the localized labels, and registers this activity as the click listener. onClick
 * closes the screen when the close button is tapped. Views are fetched through findCachedView,
 * which remembers each findViewById result by id.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewIds2;

/**
 * An activity representing doctor appointment details
 */
public final class DoctorAppointmentActivity extends NewAbstractBaseActivity implements View.OnClickListener {
  @Override
  public void onClick(@NotNull View v) {
    Intrinsics.checkParameterIsNotNull(v, "v");

    // Only the close button acts; clicks on the view-details layout arrive here too but have no
    // effect.
    if (v.getId()==R.id.closeBtnIV) {
      AppUtils2.hideKeyboard(this, getCurrentFocus());
      finish();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView. The action bar must exist at this
    // point, or a NullPointerException is thrown.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar==null) {
      Intrinsics.throwNpe();
    }
    supportActionBar.hide();

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // These flags let the alert show over the keyguard, dismiss a non-secure keyguard, turn the
    // screen on and keep it on while the alert is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    setContentView(R.layout.activity_doctor_appointment);

    // A missing extra gives null, which leaves the name view empty.
    String name = getIntent().getStringExtra("Name");
    UbuntuMediumTextView tvDoctorNme = (UbuntuMediumTextView) findCachedView(ViewIds2.tvDoctorNme);
    tvDoctorNme.setText(name);

    LinearLayout viewDetailsLayout = (LinearLayout) findCachedView(ViewIds2.bottom_layout_view_details);
    viewDetailsLayout.setOnClickListener(this);

    ImageView closeBtn = (ImageView) findCachedView(ViewIds2.closeBtnIV);
    closeBtn.setOnClickListener(this);

    UbuntuMediumTextView viewDetailsBtn = (UbuntuMediumTextView) findCachedView(ViewIds2.view_details_btn);
    Intrinsics.checkExpressionValueIsNotNull(viewDetailsBtn, "view_details_btn");
    viewDetailsBtn.setText(LocalizedStrings.getInstance().get("VIEW_DETAILS"));

    UbuntuMediumTextView videoStarts = (UbuntuMediumTextView) findCachedView(ViewIds2.videoStarts);
    Intrinsics.checkExpressionValueIsNotNull(videoStarts, "videoStarts");
    videoStarts.setText(LocalizedStrings.getInstance().get("VIDEO_START_TIME"));

    UbuntuMediumTextView tvAppointement = (UbuntuMediumTextView) findCachedView(ViewIds2.tvYourAppointmentWith);
    Intrinsics.checkExpressionValueIsNotNull(tvAppointement, "tvYourAppointmentWith");
    tvAppointement.setText(LocalizedStrings.getInstance().get("YOUR_CONSULTATION_WITH"));
  }

  /**
   * Id-to-view cache, created on first use by findCachedView.
   */
  public HashMap _$_findViewCache;

  public View findCachedView(int id) {
    if (_$_findViewCache==null) {
      _$_findViewCache = new HashMap();
    }
    // A null lookup result is stored too, but it reads back the same as a missing entry, so absent
    // ids are searched again on each call.
    View view = (View) _$_findViewCache.get(id);
    if (view==null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    }
    return view;
  }
}
