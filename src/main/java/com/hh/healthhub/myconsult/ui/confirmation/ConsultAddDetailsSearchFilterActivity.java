/*
 * Reads the selected record ids and consult context from the launching intent into fields, then
 * hands that context to the hosted filter fragment through FilterDataSource. The fragment is
 * looked up by id in this layout. Pressing back calls closeActivity instead of the default back
 * handling.
 */
package com.hh.healthhub.myconsult.ui.confirmation;

import android.content.Intent;

import com.hh.healthhub.R;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.DashboardModuleItem;

public class ConsultAddDetailsSearchFilterActivity extends SearchFilterOffersSectionActivity implements ConsultSearchFilterFragment.FilterDataSource {

    public HashMap<Integer, List<DashboardModuleItem>> userData;
    public String partnerDetails;
    public String opinionType;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_consultation_search_filter);
    }

    @Override
    public String getOpinionType() {
        return opinionType;
    }

    @Override
    public void onReadIntent(Intent extras) {
        if (extras != null) {
            // Each extra is copied only if its key is present, so a missing key leaves that field
            // as it was. The keys match those the fragment writes in returnResult, so the result
            // round-trips.
            if (extras.hasExtra("recordsIdArray"))
                recordsIdArray = extras.getIntArrayExtra("recordsIdArray");
            if (extras.hasExtra("USER_DATA"))
                userData = (HashMap<Integer, List<DashboardModuleItem>>)
                        extras.getSerializableExtra("USER_DATA");
            if (extras.hasExtra("PARTNER_DETAILS"))
                partnerDetails = extras.getStringExtra("PARTNER_DETAILS");
            if (extras.hasExtra("opinion_type"))
                opinionType = extras.getStringExtra("opinion_type");
        }
    }

    @Override
    public String getPartnerDetails() {
        return partnerDetails;
    }

    @Override
    public HashMap<Integer, List<DashboardModuleItem>> getUserData() {
        return userData;
    }

    @Override
    public ConsultSearchFilterFragment getSearchFragment() {
        // Returns null when no fragment is at pager_fragment, and the cast throws if a different
        // fragment type is there.
        return (ConsultSearchFilterFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }
}
