/*
 * Hosts the screen where records are picked to attach for a second opinion. It pulls record ids,
 * per-key user data, partner details and the opinion type out of the launching intent and exposes
 * the last three to its fragment through the Callbacks getters. The fragment forwards them to the
 * next screen. Analytics are logged when the page loads, on back, and whenever the fragment calls
 * logEvent, which routes through the same helper.
 */
package com.hh.healthhub.report_interpretation.ui.review_user_details;

import android.content.Intent;
import android.os.Bundle;

import com.hh.healthhub.R;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.HealthHubAnalytics;
import unnamed.EventTracker2;
import unnamed.UserDataItem;

public class SearchFilterExpertOpinionActivity extends SearchFilterOffersSectionActivity implements SearchFilterExpertOpinionFragment.Callbacks {

    public HashMap<Integer, List<UserDataItem>> userData;
    public String partnerDetails;
    public String opinionType;

    /**
     * Every event carries the fixed "Service Type" = "Second Opinion" property to
     * HealthHubAnalytics, whatever the arguments are; only the category and label go to
     * EventTracker2.
     */
    public final void logAnalyticsEvent(String eventName, String eventCategory, String eventLabel) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Service Type", "Second Opinion");
        HealthHubAnalytics.recordEventWithProps(eventName, properties);
        EventTracker2.logEvent(eventCategory, eventLabel);
    }

    @Override
    public void onBackPressed() {
        // Back logs its event and then calls finishAllActivities instead of the default back
        // handling.
        logAnalyticsEvent("Report Attachment Back Clicked", "Report Attachment Back Clicked", "Second Opinion");
        finishAllActivities();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logAnalyticsEvent("Report Attachment Page Loaded", "Report Attachment Page Loaded", "Second Opinion");
    }

    @Override
    public void onReadIntent(Intent intent) {
        // A null intent leaves all fields untouched. Each extra is read only when present, so an
        // absent key keeps the field's current value.
        if (intent != null) {
            if (intent.hasExtra("recordsIdArray"))
                recordsIdArray = intent.getIntArrayExtra("recordsIdArray");
            if (intent.hasExtra("USER_DATA"))
                userData = (HashMap<Integer, List<UserDataItem>>) intent.getSerializableExtra("USER_DATA");
            if (intent.hasExtra("PARTNER_DETAILS"))
                partnerDetails = intent.getStringExtra("PARTNER_DETAILS");
            if (intent.hasExtra("opinion_type"))
                opinionType = intent.getStringExtra("opinion_type");
        }
    }

    @Override
    public SearchFilterExpertOpinionFragment getSearchFragment() {
        // Looks up the fragment by the pager_fragment id in the framework fragment manager;
        // returns null when no fragment with that id is attached.
        return (SearchFilterExpertOpinionFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    }

    @Override
    public HashMap<Integer, List<UserDataItem>> getUserData() {
        return userData;
    }

    @Override
    public String getPartnerDetails() {
        return partnerDetails;
    }

    @Override
    public String getOpinionType() {
        return opinionType;
    }

    @Override
    public void logEvent(String eventName, String eventCategory, String eventLabel) {
        logAnalyticsEvent(eventName, eventCategory, eventLabel);
    }

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_search_filter_expert_opinion);
	}
}
