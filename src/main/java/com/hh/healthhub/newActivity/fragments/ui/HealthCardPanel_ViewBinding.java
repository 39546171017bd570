/*
 * Binds fifteen TextView fields of a HealthCardPanel to the views with matching ids inside a given
 * root view, and clears those fields again through the ButterKnife Unbinder contract. The
 * constructor looks up each field's view once with Utils.findRequiredViewAsType, which fails when
 * an id is missing or has the wrong view type, naming the field in its message. unbind nulls every
 * field and drops the stored target, so the binding can be cleared only once.
 */
package com.hh.healthhub.newActivity.fragments.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class HealthCardPanel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public HealthCardPanel target;

  /**
   * The source view must contain every id below, each of them a TextView, or construction fails on
   * the first one that does not match.
   */
  public HealthCardPanel_ViewBinding(HealthCardPanel target, View source) {
    this.target = target;

    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'mWeightTv'", TextView.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'mContactTv'", TextView.class);
    target.mReceoveryDetailsTv = Utils.findRequiredViewAsType(source, R.id.receoveryDetailsTv, "field 'mReceoveryDetailsTv'", TextView.class);
    target.mReceoveryDetailsDescTv = Utils.findRequiredViewAsType(source, R.id.receoveryDetailsDescTv, "field 'mReceoveryDetailsDescTv'", TextView.class);
    target.mRecoveryMobileNoTv = Utils.findRequiredViewAsType(source, R.id.recovery_mobile_no_tv, "field 'mRecoveryMobileNoTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'mEmailTv'", TextView.class);
    target.mMedicalInsTv = Utils.findRequiredViewAsType(source, R.id.medicalInsTv, "field 'mMedicalInsTv'", TextView.class);
    target.mProviderTv = Utils.findRequiredViewAsType(source, R.id.providerTv, "field 'mProviderTv'", TextView.class);
    target.mPolicyTv = Utils.findRequiredViewAsType(source, R.id.policyTv, "field 'mPolicyTv'", TextView.class);
    target.mEmergencyTv = Utils.findRequiredViewAsType(source, R.id.emergencyTv, "field 'mEmergencyTv'", TextView.class);
    target.mTnCTv = Utils.findRequiredViewAsType(source, R.id.profile_view_terms_condition, "field 'mTnCTv'", TextView.class);
    target.mNoContactTv = Utils.findRequiredViewAsType(source, R.id.no_contact_tv, "field 'mNoContactTv'", TextView.class);
    target.mClickHereTv = Utils.findRequiredViewAsType(source, R.id.clickHereTv, "field 'mClickHereTv'", TextView.class);
    target.mTextviewAddresslabel = Utils.findRequiredViewAsType(source, R.id.textviewAddresslabel, "field 'mTextviewAddresslabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthCardPanel target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind call reaches
    // the null check and throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mContactTv = null;
    target.mReceoveryDetailsTv = null;
    target.mReceoveryDetailsDescTv = null;
    target.mRecoveryMobileNoTv = null;
    target.mEmailTv = null;
    target.mMedicalInsTv = null;
    target.mProviderTv = null;
    target.mPolicyTv = null;
    target.mEmergencyTv = null;
    target.mTnCTv = null;
    target.mNoContactTv = null;
    target.mClickHereTv = null;
    target.mTextviewAddresslabel = null;
  }
}
