/*
 * A filter screen in the offers flow that carries the offer's extras through to the next screen.
 * readIntentFilters copies the offers flag, record ids, order id and partner auth id from the
 * launching intent. Both createResultIntent and onBackPressed put the same four extras on an
 * intent aimed at SearchFilterOffersSectionActivity.
 */
package com.hh.healthhub.searchfilter.ui;

import android.content.Intent;

import com.hh.healthhub.new_activity.activities.ApplyFilterActivity;

import java.util.List;

import unnamed.Logger3;

/**
 * Config the Apply Filter View when launching an intent.
 * Passes the offers extras on to {@link SearchFilterOffersSectionActivity}.
 */
public class ApplyFilterOffersSectionActivity extends ApplyFilterActivity {

  /**
   * Starts true, but once an intent is read, a missing FROM_OFFERS extra sets it to false.
   */
  public boolean fromOffers = true;
  public int[] recordsIdArray;
  public String orderId;
  public String partnerAuthId;

  @Override
  public List getUserIdList(String searchTag) {
    // Returns null, so this screen supplies no user id list for any tag.
    return null;
  }

  @Override
  public void readIntentFilters() {
    super.readIntentFilters();

    Intent intent = getIntent();
    if (intent != null) {
      fromOffers = intent.getBooleanExtra("FROM_OFFERS", false);
      recordsIdArray = intent.getIntArrayExtra("recordsIdArray");
      orderId = intent.getStringExtra("ORDER_ID");
      Logger3.a("orderId: "+orderId);
      partnerAuthId = intent.getStringExtra("PARTNER_AUTH_ID");
      Logger3.a("partnerAuthID: "+partnerAuthId);
    }
  }

  @Override
  public Intent createResultIntent() {
    Intent intent = new Intent(ApplyFilterOffersSectionActivity.this, SearchFilterOffersSectionActivity.class);
    intent.putExtra("FROM_OFFERS", fromOffers);
    intent.putExtra("recordsIdArray", recordsIdArray);
    intent.putExtra("ORDER_ID",orderId);
    intent.putExtra("PARTNER_AUTH_ID",partnerAuthId);
    return intent;
  }

  @Override
  public void onBackPressed() {
    // Back builds the same intent as createResultIntent and hands it to returnFiltersToIntent,
    // replacing the default back behaviour.
    Intent intent = new Intent(this, SearchFilterOffersSectionActivity.class);
    intent.putExtra("FROM_OFFERS", fromOffers);
    intent.putExtra("recordsIdArray", recordsIdArray);
    intent.putExtra("ORDER_ID",orderId);
    intent.putExtra("PARTNER_AUTH_ID", partnerAuthId);
    returnFiltersToIntent(intent);
  }
}
