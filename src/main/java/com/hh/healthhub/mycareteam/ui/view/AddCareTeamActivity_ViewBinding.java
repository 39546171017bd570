/*
 * Connects AddCareTeamActivity's view fields to the views of an inflated layout and later
 * disconnects them, through ButterKnife's Unbinder interface. The constructor finds each resource
 * id under the given source view, checks the found view's class and stores it in the matching
 * field of the target. unbind then drops the target and sets each of those fields back to null.
 * Construction comes first, and unbind may run only once per binding object.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.mycareteam.ui.component.CustomEditTextWithImageView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public final class AddCareTeamActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is non-null from construction until unbind runs.
   */
  public AddCareTeamActivity target;

  /**
   * source is the root view to search. Every lookup here is required, so a missing id or a view of
   * another class throws an exception that cites the quoted field text, and the fields after it
   * stay unset.
   */
  public AddCareTeamActivity_ViewBinding(AddCareTeamActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.mFullNameEditText = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'mFullNameEditText'", CustomEditTextWithTextView.class);
    target.mGenderTitleTextView = Utils.findRequiredViewAsType(source, R.id.gender_title, "field 'mGenderTitleTextView'", UbuntuMediumTextView.class);
    target.myFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.mycare_radio_female, "field 'myFemaleRadioButton'", RadioButton.class);
    target.mMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.mycare_radio_male, "field 'mMaleRadioButton'", RadioButton.class);
    target.mOtherRadioButton = Utils.findRequiredViewAsType(source, R.id.mycare_radio_others, "field 'mOtherRadioButton'", RadioButton.class);
    target.mDynamicMobileNoLinearLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_mobileno_layout, "field 'mDynamicMobileNoLinearLayout'", LinearLayout.class);
    target.mDynamicEmailLinearLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_email_layout, "field 'mDynamicEmailLinearLayout'", LinearLayout.class);
    target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityEditText'", CustomEditTextWithImageView.class);
    target.mPinCodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'mPinCodeEditText'", CustomEditTextWithTextView.class);
    target.mAddressEditTextLine1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'mAddressEditTextLine1'", CustomEditTextWithTextView.class);
    target.mAddressEditTextLine2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'mAddressEditTextLine2'", CustomEditTextWithTextView.class);
    target.mStateEditText = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateEditText'", CustomEditTextWithTextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'mAddButton'", UbuntuRegularTextView.class);
    // SpecialityView has no import, so it resolves to a class in this same package.
    target.mSpecialityView = Utils.findRequiredViewAsType(source, R.id.speciality_view, "field 'mSpecialityView'", SpecialityView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still has
    // the activity to write to.
    AddCareTeamActivity target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding the activity holds no views, and any later use of these fields sees null.
    target.mToolbar = null;
    target.mFullNameEditText = null;
    target.mGenderTitleTextView = null;
    target.myFemaleRadioButton = null;
    target.mMaleRadioButton = null;
    target.mOtherRadioButton = null;
    target.mDynamicMobileNoLinearLayout = null;
    target.mDynamicEmailLinearLayout = null;
    target.mCityEditText = null;
    target.mPinCodeEditText = null;
    target.mAddressEditTextLine1 = null;
    target.mAddressEditTextLine2 = null;
    target.mStateEditText = null;
    target.mAddButton = null;
    target.mSpecialityView = null;
  }
}
