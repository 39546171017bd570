/*
 * Binds the fragment's annotated fields to views found in the inflated layout and clears them
 * again. The constructor looks up each required view by id in source, casting it where a type is
 * given, and assigns it to target's public field. unbind nulls every one of those fields and
 * allows only a single call.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import butterknife.internal.Utils;

public class PersonalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null to mark the bindings as cleared.
   */
  public PersonalDetailFragment target;

  public PersonalDetailFragment_ViewBinding(PersonalDetailFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. The quoted field name is used in the error message.
    target.radioGroupSelfOther = Utils.findRequiredViewAsType(source, R.id.radio_group_self_other, "field 'radioGroupSelfOther'", RadioGroup.class);
    target.selfDetailRedioButton = Utils.findRequiredViewAsType(source, R.id.radio_self_user, "field 'selfDetailRedioButton'", RadioButton.class);
    target.otherDetailRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'otherDetailRadioButton'", RadioButton.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.personal_detail_next, "field 'next'", UbuntuMediumTextView.class);
    // The two container views are bound as plain View, with no cast.
    target.selfDetailView = Utils.findRequiredView(source, R.id.user_self_component, "field 'selfDetailView'");
    target.othersDetailView = Utils.findRequiredView(source, R.id.other_user_detail_comoponent, "field 'othersDetailView'");
    target.selfEmailEditText = Utils.findRequiredViewAsType(source, R.id.self_email_et, "field 'selfEmailEditText'", CustomEditTextWithTextView.class);
    target.selfMobileEditText = Utils.findRequiredViewAsType(source, R.id.self_mobile_et, "field 'selfMobileEditText'", CustomEditTextWithTextView.class);
    target.selfDobEditText = Utils.findRequiredViewAsType(source, R.id.self_dob_et, "field 'selfDobEditText'", CustomEditTextWithTextView.class);
    target.selfGenderEditText = Utils.findRequiredViewAsType(source, R.id.self_gender_et, "field 'selfGenderEditText'", CustomEditTextWithTextView.class);
    target.otherUserNameEditText = Utils.findRequiredViewAsType(source, R.id.other_name_et, "field 'otherUserNameEditText'", CustomEditTextWithTextView.class);
    target.otherUserEmailEditText = Utils.findRequiredViewAsType(source, R.id.other_email_et, "field 'otherUserEmailEditText'", CustomEditTextWithTextView.class);
    target.otherUserMobileEditText = Utils.findRequiredViewAsType(source, R.id.other_mobile_et, "field 'otherUserMobileEditText'", CustomEditTextWithTextView.class);
    target.otherUserDobEditText = Utils.findRequiredViewAsType(source, R.id.other_dob_et, "field 'otherUserDobEditText'", CustomEditTextWithTextView.class);
    target.otherUserGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.other_radioMaleFemale, "field 'otherUserGenderRadioGroup'", RadioGroup.class);
    target.otherFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.other_radio_female, "field 'otherFemaleRadioButton'", RadioButton.class);
    target.otherMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.other_radio_male, "field 'otherMaleRadioButton'", RadioButton.class);
    target.otherOtherGenderRadioButton = Utils.findRequiredViewAsType(source, R.id.other_radio_others, "field 'otherOtherGenderRadioButton'", RadioButton.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.other_textView, "field 'genderTextView'", UbuntuMediumTextView.class);
    target.tvBookingTextFor = Utils.findRequiredViewAsType(source, R.id.tvBookingFor, "field 'tvBookingTextFor'", UbuntuMediumTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the views are released.
    PersonalDetailFragment target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the views once they are
    // released.
    target.radioGroupSelfOther = null;
    target.selfDetailRedioButton = null;
    target.otherDetailRadioButton = null;
    target.next = null;
    target.selfDetailView = null;
    target.othersDetailView = null;
    target.selfEmailEditText = null;
    target.selfMobileEditText = null;
    target.selfDobEditText = null;
    target.selfGenderEditText = null;
    target.otherUserNameEditText = null;
    target.otherUserEmailEditText = null;
    target.otherUserMobileEditText = null;
    target.otherUserDobEditText = null;
    target.otherUserGenderRadioGroup = null;
    target.otherFemaleRadioButton = null;
    target.otherMaleRadioButton = null;
    target.otherOtherGenderRadioButton = null;
    target.genderTextView = null;
    target.tvBookingTextFor = null;
  }
}
