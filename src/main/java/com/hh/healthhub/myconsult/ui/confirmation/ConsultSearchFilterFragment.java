/*
 * Relabels the share control as an attach button. When tapped, it sends the selected record ids
 * plus the host's consult context back as an OK result and finishes the host. The host supplies
 * that context through FilterDataSource, captured in onAttach. If the host does not implement it,
 * the cast failure is only logged and listener stays null.
 */
package com.hh.healthhub.myconsult.ui.confirmation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionFragment;

import java.util.HashMap;
import java.util.List;

import unnamed.DashboardModuleItem;
import unnamed.LocalizedStrings;
import unnamed.Logger;

public class ConsultSearchFilterFragment extends SearchFilterOffersSectionFragment {
    public FilterDataSource listener;
    public LinearLayout shareContainer;

    public interface FilterDataSource {
        HashMap<Integer, List<DashboardModuleItem>> getUserData();

        String getPartnerDetails();

        String getOpinionType();
    }

    /**
     * Does nothing while listener is null. Otherwise it uses the same extra keys that the
     * activity's onReadIntent reads.
     */
    private void returnResult(View currentButton) {
        if (listener != null) {
            int[] arrSelectedRecords = searchFilterAdapter.getSelectedIds();

            Intent intent = new Intent();

            intent.putExtra("recordsIdArray", arrSelectedRecords);
            intent.putExtra("USER_DATA", listener.getUserData());
            intent.putExtra("opinion_type", listener.getOpinionType());
            intent.putExtra("PARTNER_DETAILS", listener.getPartnerDetails());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public void updateShareButton() {
        // getChildAt returns null for an empty container. A first child that is not a TextView
        // would throw here.
        TextView shareButton = ((TextView) shareContainer.getChildAt(0));

        if (shareButton != null) {
            shareButton.setText(LocalizedStrings.getInstance().getString("ATTACH"));
            shareButton.setAllCaps(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // On ClassCastException the message is logged and listener stays null, so taps on the
            // container are ignored.
            listener = (FilterDataSource) activity;
        } catch (ClassCastException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        // Must run before updateShareButton, which dereferences shareContainer.
        shareContainer = (LinearLayout) parent.findViewById(R.id.search_filter_share_container);

        updateShareButton();

        // The whole container is clickable. The clicked view is passed in but unused.
        shareContainer.setOnClickListener(this::returnResult);

        return parent;
    }
}
