/*
 * Asks for a folder name in a dialog without a title bar, with OK and Cancel buttons. onCreate()
 * sets the layout, binds the views and then runs setupViews(), which limits and filters the input
 * and starts with OK disabled. A TextWatcher enables OK once the trimmed text is non-empty. OK
 * passes the trimmed name to the FolderDialogCallback and leaves the dialog open, while Cancel
 * notifies the callback and dismisses the dialog. setFolderItem() prefills the name and needs the
 * bound views, so it must be called after onCreate(), for example after show().
 */
package com.hh.healthhub.myreports.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.FolderDialogCallback;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;
import androidx.core.content.ContextCompat;

public class FolderDialog extends Dialog implements View.OnClickListener {
	public final Context context;
	public final FolderDialogCallback callback;
	public final String title;

	/**
	 * These view fields stay null until ButterKnife.bind() runs in onCreate().
	 */
	@BindView(R.id.report_dialog_titleView)
	public UbuntuRegularTextView mTitleTextView;

	@BindView(R.id.report_dialog_EditView)
	public UbuntuRegularEditText mEditTextView;

	@BindView(R.id.report_dialog_okTextView)
	public UbuntuMediumTextView mSaveButton;

	@BindView(R.id.report_dialog_cancelTextView)
	public UbuntuMediumTextView mCancelButton;

	public FolderDialog(final Context context, final FolderDialogCallback folderDialogCallback, final String dialogTitle) {
		super(context);
		this.context = context;
		callback = folderDialogCallback;
		this.title = dialogTitle;
		// A window feature must be requested before content is set, and the content is set later
		// in onCreate().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public final void setupViews() {
		mCancelButton.setOnClickListener(this);
		mCancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
		mSaveButton.setOnClickListener(this);
		mSaveButton.setText(LocalizedStrings.getInstance().getString("OK"));
		mEditTextView.addTextChangedListener(textWatcher);
		mEditTextView.setHint(LocalizedStrings.getInstance().getString("ENTER_FOLDER_NAME"));
		mTitleTextView.setText(title);
		// Limits the name to 40 characters.
		InputUtils.setMaxLength(mEditTextView, 40);
		InputUtils.clearWhitespaceOnEdit(mEditTextView);
		// Only the listed letters, digits, space and punctuation can be typed.
		InputUtils.setAcceptedCharsAndInputType(mEditTextView, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", 105);
		AppUtils2.refocusEditTextDelayed(mEditTextView);
		mSaveButton.setTextColor(ContextCompat.getColor(context, R.color.report_bottomBarDisableTextColor));
		// OK starts greyed out and unclickable; setClickable(false) has to come after
		// setOnClickListener(), which would otherwise make the view clickable again.
		mSaveButton.setClickable(false);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_dialog);
		// Asks for the soft keyboard to be shown when the dialog window appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Binding must follow setContentView() so the ids can be found, and setupViews() must
		// follow binding because it uses the bound fields.
		ButterKnife.bind(this);
		setupViews();
	}

	public void setFolderItem(final FolderItem folderItem) {
		if (folderItem != null) {
			// Setting the text fires the TextWatcher, so a non-empty prefilled name enables OK at
			// once.
			mEditTextView.setText(folderItem.getName());

			if (mEditTextView.getText() != null && mEditTextView.getText().length() > 0) {
				// Puts the cursor after the prefilled name, for example after the fifth character
				// for "Scans".
				mEditTextView.setSelection(mEditTextView.getText().length());
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.report_dialog_cancelTextView:
				if (callback != null) {
					callback.onCancel();
				}
				dismiss();
				break;
			case R.id.report_dialog_okTextView:
				if (callback != null) {
					// Whitespace at both ends is trimmed, so "  X-rays " is reported as "X-rays";
					// this branch does not dismiss the dialog.
					callback.onFolderNameEntered(mEditTextView.getText().toString().trim());
				}
				break;
		}
	}

	/**
	 * Only onTextChanged does anything; the other two callbacks are empty.
	 */
	public final TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			updateSaveButtonState();
		}

		@Override
		public void afterTextChanged(final Editable s) {
		}

		public final void updateSaveButtonState() {
			if (mEditTextView != null) {
				// A name of only spaces trims to length 0 and keeps OK disabled, while " a " trims
				// to "a" and enables it.
				if (mEditTextView.getText().toString().trim().length() >= 1) {
					mSaveButton.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
					mSaveButton.setClickable(true);
				} else {
					mSaveButton.setTextColor(ContextCompat.getColor(context, R.color.report_bottomBarDisableTextColor));
					mSaveButton.setClickable(false);
				}
			}
		}
	};
}
