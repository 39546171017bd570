/*
 * Adds an attach action to the inherited search-and-filter record list. Clicking the share
 * container collects the adapter's selected record ids and copies the host's user data, opinion
 * type and partner details into an intent. It then starts ReviewUserDetailsActivity and finishes
 * the host. The host is captured as Callbacks in onAttach, so a host that does not implement the
 * interface gets a button that does nothing.
 */
package com.hh.healthhub.report_interpretation.ui.review_user_details;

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

import unnamed.LocalizedStrings;
import unnamed.UserDataItem;

public class SearchFilterExpertOpinionFragment extends SearchFilterOffersSectionFragment {

    /**
     * Container whose first child is used as the button label.
     */
    public LinearLayout shareContainer2;
    /**
     * Stays null when the host activity does not implement Callbacks.
     */
    public SearchFilterExpertOpinionFragment.Callbacks listener;

    /**
     * Clicks are ignored while no listener is set.
     */
    private void onAttachClicked(View v) {
        if (listener != null) {
            listener.logEvent("Report Attachment Attach Clicked", "Report Attachment Attach Clicked", "Second Opinion");
            int[] array = searchFilterAdapter.getSelectedIds();
            Intent intent = new Intent(getActivity(), ReviewUserDetailsActivity.class);
            // With SINGLE_TOP, an existing ReviewUserDetailsActivity at the top of the task
            // receives this intent instead of a new instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // These extra keys are the same ones SearchFilterExpertOpinionActivity reads, so the
            // data survives a round trip between the two screens.
            intent.putExtra("recordsIdArray", array);
            intent.putExtra("USER_DATA", listener.getUserData());
            intent.putExtra("opinion_type", listener.getOpinionType());
            intent.putExtra("PARTNER_DETAILS", listener.getPartnerDetails());
            startActivity(intent);
            // Finishing the host keeps this picker off the back stack once records are attached.
            getActivity().finish();
        }
    }

    public void setupAttachButton() {
        // getChildAt returns null for an empty container, which the check below covers.
        TextView textView = (TextView) shareContainer2.getChildAt(0);
        if (textView != null) {
            textView.setText(LocalizedStrings.getInstance().getString("ATTACH"));
            textView.setAllCaps(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host of the wrong type is tolerated: the ClassCastException is swallowed and the
            // listener stays null.
            listener = (SearchFilterExpertOpinionFragment.Callbacks) activity;
        } catch (ClassCastException e) {
            // Host activity does not provide the callbacks
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass inflates the layout; the share container is then looked up inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        shareContainer2 = view.findViewById(R.id.search_filter_share_container);
        setupAttachButton();
        shareContainer2.setOnClickListener(view1 -> onAttachClicked(view1));
        return view;
    }

    /**
     * Contract the host must implement to supply the data forwarded on attach and to log events.
     */
    public interface Callbacks {
        HashMap<Integer, List<UserDataItem>> getUserData();

        String getPartnerDetails();

        String getOpinionType();

        void logEvent(String eventName, String eventCategory, String eventLabel);
    }
}
