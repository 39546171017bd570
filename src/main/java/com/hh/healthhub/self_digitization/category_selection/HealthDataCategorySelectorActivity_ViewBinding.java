/*
 * Binds the activity's five edit-box fields to views found by id under a source view, and clears
 * them again in unbind. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.hh.healthhub.self_digitization.category_selection;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import butterknife.internal.Utils;

public class HealthDataCategorySelectorActivity_ViewBinding implements Unbinder {
  public HealthDataCategorySelectorActivity target;

  public HealthDataCategorySelectorActivity_ViewBinding(HealthDataCategorySelectorActivity target,
      View source) {
    this.target = target;

    target.pdf_title = Utils.findRequiredViewAsType(source, R.id.pdf_title, "field 'pdf_title'", CustomEditTextBox.class);
    target.pdf_date = Utils.findRequiredViewAsType(source, R.id.pdf_date, "field 'pdf_date'", CustomEditTextBox.class);
    target.pdf_category = Utils.findRequiredViewAsType(source, R.id.pdf_category, "field 'pdf_category'", CustomEditTextBox.class);
    target.pdf_description = Utils.findRequiredViewAsType(source, R.id.pdf_description, "field 'pdf_description'", CustomEditTextBox.class);
    target.myReports = Utils.findRequiredViewAsType(source, R.id.my_reports, "field 'myReports'", CustomEditTextBox.class);
  }

  @Override
  public void unbind() {
    HealthDataCategorySelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above instead of
    // touching the activity again.
    this.target = null;

    target.pdf_title = null;
    target.pdf_date = null;
    target.pdf_category = null;
    target.pdf_description = null;
    target.myReports = null;
  }
}
