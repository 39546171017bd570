/*
 * Binds the four views of a FolderDialog by id: the title, the name input, and the OK and Cancel
 * texts. Each view is looked up in the source view and cast to its widget type, and binding fails
 * if an id is absent or has the wrong type. unbind() nulls all four fields and its own target
 * reference so the dialog no longer holds them, and a second call throws an IllegalStateException.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class FolderDialog_ViewBinding implements Unbinder {
  public FolderDialog target;
  
  public FolderDialog_ViewBinding(FolderDialog target, View source) {
    this.target = target;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.report_dialog_titleView, "field 'mTitleTextView'", UbuntuRegularTextView.class);
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.report_dialog_EditView, "field 'mEditTextView'", UbuntuRegularEditText.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.report_dialog_okTextView, "field 'mSaveButton'", UbuntuMediumTextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.report_dialog_cancelTextView, "field 'mCancelButton'", UbuntuMediumTextView.class);
  }
  
  @Override
  public void unbind() {
    FolderDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mTitleTextView = null;
    target.mEditTextView = null;
    target.mSaveButton = null;
    target.mCancelButton = null;
  }
}
