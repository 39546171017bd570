package com.hh.healthhub.newActivity.fragments.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import unnamed.ViewFinder;

/**
 * Binds the panel's TextView fields to views in the inflated layout. unbind() releases them, so
 * the panel holds no views after its layout is gone.
 */
public class HealthCardPanel_ViewBinding implements Unbinder {
  public HealthCardPanel target;

  public HealthCardPanel_ViewBinding(HealthCardPanel target, View source) {
    this.target = target;

    // Each lookup is by layout id and expects a TextView. The quoted string names the target
    // field, so keep it in step if a field is renamed.
    target.mHeightTv = ViewFinder.findRequiredView(source, R.id.heightTv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = ViewFinder.findRequiredView(source, R.id.weightTv, "field 'mWeightTv'", TextView.class);
    target.mContactTv = ViewFinder.findRequiredView(source, R.id.contactTv, "field 'mContactTv'", TextView.class);
    target.mReceoveryDetailsTv = ViewFinder.findRequiredView(source, R.id.receoveryDetailsTv, "field 'mReceoveryDetailsTv'", TextView.class);
    target.mReceoveryDetailsDescTv = ViewFinder.findRequiredView(source, R.id.receoveryDetailsDescTv, "field 'mReceoveryDetailsDescTv'", TextView.class);
    target.mRecoveryMobileNoTv = ViewFinder.findRequiredView(source, R.id.recovery_mobile_no_tv, "field 'mRecoveryMobileNoTv'", TextView.class);
    target.mEmailTv = ViewFinder.findRequiredView(source, R.id.emailTv, "field 'mEmailTv'", TextView.class);
    target.mMedicalInsTv = ViewFinder.findRequiredView(source, R.id.medicalInsTv, "field 'mMedicalInsTv'", TextView.class);
    target.mProviderTv = ViewFinder.findRequiredView(source, R.id.providerTv, "field 'mProviderTv'", TextView.class);
    target.mPolicyTv = ViewFinder.findRequiredView(source, R.id.policyTv, "field 'mPolicyTv'", TextView.class);
    target.mEmergencyTv = ViewFinder.findRequiredView(source, R.id.emergencyTv, "field 'mEmergencyTv'", TextView.class);
    target.mTnCTv = ViewFinder.findRequiredView(source, R.id.profile_view_terms_condition, "field 'mTnCTv'", TextView.class);
    target.mNoContactTv = ViewFinder.findRequiredView(source, R.id.no_contact_tv, "field 'mNoContactTv'", TextView.class);
    target.mClickHereTv = ViewFinder.findRequiredView(source, R.id.clickHereTv, "field 'mClickHereTv'", TextView.class);
    target.mTextviewAddresslabel = ViewFinder.findRequiredView(source, R.id.textviewAddresslabel, "field 'mTextviewAddresslabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthCardPanel target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind() throws instead of
    // silently doing nothing.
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
