/*
 * Binds views for MpinSettingFragment: the constructor looks up nine views in the inflated layout
 * and assigns them to the fragment's @BindView fields. Each findRequiredViewAsType lookup fails
 * with an exception if its id is missing or the view has a different type. unbind sets the same
 * fields back to null and may run only once.
 */
package com.hh.healthhub.settings.pin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MpinSettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also marks the binding as cleared.
   */
  public MpinSettingFragment target;

  public MpinSettingFragment_ViewBinding(MpinSettingFragment target, View source) {
    this.target = target;

    target.mMpinLabel = Utils.findRequiredViewAsType(source, R.id.mpin_label, "field 'mMpinLabel'", TextView.class);
    target.mAskPinTitle = Utils.findRequiredViewAsType(source, R.id.ask_pin_title, "field 'mAskPinTitle'", TextView.class);
    target.mRecoveryTitle = Utils.findRequiredViewAsType(source, R.id.recovery_details_title, "field 'mRecoveryTitle'", TextView.class);
    target.mRecoveryDesc = Utils.findRequiredViewAsType(source, R.id.recovery_details_desc, "field 'mRecoveryDesc'", TextView.class);
    target.mMobileTitle = Utils.findRequiredViewAsType(source, R.id.mobile_title, "field 'mMobileTitle'", TextView.class);
    target.emailTitle = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'emailTitle'", TextView.class);
    target.emailHint = Utils.findRequiredViewAsType(source, R.id.email_hint, "field 'emailHint'", TextView.class);
    target.touchFaceIdTV = Utils.findRequiredViewAsType(source, R.id.touchFaceIdTV, "field 'touchFaceIdTV'", TextView.class);
    // The error strings name the fragment field, so a missing view can be traced to the field that
    // needed it.
    target.switchTouchFaceIdSettings = Utils.findRequiredViewAsType(source, R.id.switchTouchFaceIdSettings, "field 'switchTouchFaceIdSettings'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MpinSettingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMpinLabel = null;
    target.mAskPinTitle = null;
    target.mRecoveryTitle = null;
    target.mRecoveryDesc = null;
    target.mMobileTitle = null;
    target.emailTitle = null;
    target.emailHint = null;
    target.touchFaceIdTV = null;
    target.switchTouchFaceIdSettings = null;
  }
}
