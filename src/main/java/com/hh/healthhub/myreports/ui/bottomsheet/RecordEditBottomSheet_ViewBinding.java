/*
 * Wires the views of a RecordEditBottomSheet layout into its fields and later clears them,
 * following the Butter Knife Unbinder contract. The constructor looks up eight views once, and
 * unbind nulls the same eight fields.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class RecordEditBottomSheet_ViewBinding implements Unbinder {
  public RecordEditBottomSheet target;

  /**
   * Each lookup throws if the id is missing from the source view or the view is not of the given
   * class. The quoted field name is used only in that error message.
   */
  public RecordEditBottomSheet_ViewBinding(RecordEditBottomSheet target, View source) {
    this.target = target;

    target.recordIconImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'recordIconImageView'", ImageView.class);
    target.recordHeaderTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'recordHeaderTitle'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.bottom_record_detail_title_et, "field 'titleEditText'", EditText.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.bottom_record_name_et, "field 'categoryName'", EditText.class);
    target.dateEditText = Utils.findRequiredViewAsType(source, R.id.bottom_record_detail_date_et, "field 'dateEditText'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.bottom_record_detail_Description_et, "field 'descriptionEditText'", EditText.class);
    target.cancelButtonTextView = Utils.findRequiredViewAsType(source, R.id.bottom_cancel_btn, "field 'cancelButtonTextView'", TextView.class);
    target.saveButtonTextView = Utils.findRequiredViewAsType(source, R.id.bottom_save_btn, "field 'saveButtonTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding is allowed only once. Nulling this.target first makes a second call hit the
    // IllegalStateException instead of clearing the fields again.
    RecordEditBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the sheet object from holding its views after they are gone.
    target.recordIconImageView = null;
    target.recordHeaderTitle = null;
    target.titleEditText = null;
    target.categoryName = null;
    target.dateEditText = null;
    target.descriptionEditText = null;
    target.cancelButtonTextView = null;
    target.saveButtonTextView = null;
  }
}
