/*
 * Shows a bottom sheet with two ways to share a record: through a link to other apps, or by
 * choosing a contact. In onAttach the host context becomes the listener. A tap on either option
 * disables the other one and then notifies the listener. Both options are enabled again each time
 * the sheet starts, and whenever cancelShare is called. The option views exist only after
 * onCreateView has run.
 */
package com.hh.healthhub.outsideappsharing.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import org.jetbrains.annotations.NotNull;

import unnamed.LocalizedStrings;
import timber.log.Timber;

public class ShareRecordBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    public TextView mSelectContact;
    public TextView mShareViaLink;
    /**
     * Assigned in onAttach. It stays null if the host does not implement OnShareOptionListener, so
     * every use checks it first.
     */
    public OnShareOptionListener mCallback;

    /**
     * Expects both views to exist. onStart calls this after onCreateView has assigned them.
     */
    public void enableOptionViews() {
        mShareViaLink.setEnabled(true);
        mSelectContact.setEnabled(true);
    }

    /** The chosen option was not carried through: both options can be chosen again. */
    public void cancelShare() {
        // Before onCreateView the views are still null, so a cancel that comes that early does
        // nothing.
        if (mShareViaLink != null && mSelectContact != null) {
            enableOptionViews();
        }
    }

    public interface OnShareOptionListener {
        void onShareViaLinkClicked();
        void handleSelectContactClick();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, the exception is only logged and mCallback stays null. A tap then
            // just disables the other option.
            mCallback = (OnShareOptionListener) context;
        } catch (ClassCastException e) {
            Timber.e(e);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvShareViaLink:
                // The other option stays disabled until onStart or cancelShare runs, so only one
                // option can be chosen at a time.
                mSelectContact.setEnabled(false);
                if (mCallback != null) {
                    mCallback.onShareViaLinkClicked();
                }

                break;

            case R.id.tvSelectContact:
                mShareViaLink.setEnabled(false);
                if (mCallback != null) {
                    mCallback.handleSelectContactClick();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_share_record, container, false);
        ((TextView) view.findViewById(R.id.title_tv)).setText(LocalizedStrings.getInstance().getString("SHARE_USING"));
        mSelectContact = view.findViewById(R.id.tvSelectContact);
        mSelectContact.setOnClickListener(this);

        mShareViaLink = view.findViewById(R.id.tvShareViaLink);
        mShareViaLink.setText(LocalizedStrings.getInstance().getString("OTHER_APPS"));
        mShareViaLink.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Undoes any option that was disabled during an earlier showing of the sheet.
        enableOptionViews();
    }
}
