/*
 * Offers two share choices for a FolderItem: picking a contact, or sharing through other apps.
 * Tapping one disables the other and passes the model to the ShareListener. onStart re-enables
 * both. The model and listener are plain fields, set through the setters before the sheet is
 * shown.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import unnamed.FolderItem;
import unnamed.LocalizedStrings;

public class ReportShareBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
	public ShareListener listener;
	public FolderItem model;
	public TextView selectContactView;
	public TextView shareViaLinkView;

	/**
	 * The view fields exist only after onCreateView has run.
	 */
	public void enableButtons() {
		shareViaLinkView.setEnabled(true);
		selectContactView.setEnabled(true);
	}

	public void setModel(final FolderItem model) {
		this.model = model;
	}

	public void setListener(final ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final View v) {
		// The tapped option stays enabled while the other is disabled, which keeps a second share
		// path from starting during the first.
		switch (v.getId()) {
			case R.id.tvSelectContact:
				shareViaLinkView.setEnabled(false);
				if (listener != null) {
					listener.onSelectContact(model);
				}
				break;
			case R.id.tvShareViaLink:
				selectContactView.setEnabled(false);
				if (listener != null) {
					listener.onShareViaLink(model);
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_sheet_share_record, container, false);
		TextView title = view.findViewById(R.id.title_tv);
		// Only the title and the other-apps text are localized here; the contact option keeps its
		// text from the layout.
		title.setText(LocalizedStrings.getInstance().getString("SHARE_USING"));
		selectContactView = view.findViewById(R.id.tvSelectContact);
		selectContactView.setOnClickListener(this);
		shareViaLinkView = view.findViewById(R.id.tvShareViaLink);
		shareViaLinkView.setText(LocalizedStrings.getInstance().getString("OTHER_APPS"));
		shareViaLinkView.setOnClickListener(this);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart follows onCreateView, so both views exist here. This undoes any disabling from
		// an earlier tap each time the sheet starts again.
		this.enableButtons();
	}

	public interface ShareListener {
		void onSelectContact(final FolderItem item);

		void onShareViaLink(final FolderItem item);
	}
}
