/*
 * A search screen for the offers flow, where records are searched by text and filters.
 * onReadIntent keeps the offer's extras, onSetupViews creates a ProfileListPresenter, and
 * applyFilters sends the search box text and the chosen filters to it. The presenter answers
 * through the RecordSearchView methods here, which forward progress and loaded records to the
 * SearchFilterOffersSectionFragment at R.id.pager_fragment. recordDetails collects the results.
 * Back finishes all activities.
 */
package com.hh.healthhub.searchfilter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Contact;
import unnamed.Record2;
import unnamed.ImageListItem;
import unnamed.ListItem;
import unnamed.AppUtils2;
import unnamed.ProfileListPresenter;
import unnamed.StringUtils;
import unnamed.TagDao;
import unnamed.Logger3;
import unnamed.RecordSearchPresenter;
import unnamed.RecordSearchView;
import unnamed.SearchSuggestionAdapter;

/**
 * Config the Search Filter View when launching an intent.
 * Handle the result from ApplyFilterActivity and pass to Fragment
 * to filter the list content.
 *
 */
public class SearchFilterOffersSectionActivity extends SearchFilterActivity
    implements SearchFilterOffersSectionFragment.ActivityProvider, RecordSearchView {

  /**
   * Offer extras set by onReadIntent and handed out through the getters below.
   */
  public boolean fromOffers;
  public int[] recordsIdArray;
  public String orderId;
  public String partnerAuthId;
  /**
   * Results shown in the fragment; loadRecords refills or appends to this list and passes the same
   * instance each time.
   */
  public List<ListItem> recordDetails = new ArrayList<>();
  /**
   * Holds the last count reported through onRecordsCountReceived.
   */
  public int recordsCount=0;
  public RecordSearchPresenter presenter;
  public String searchTag;
  public String specialtyId;
  public boolean offersEnabled;
  public String categoryId;
  public String hospitalName;
  public String districtId;
  public String doctorName;
  public String clinicId;
  public String providerId;
  public String planId;
  /** The reports picked in the list, by record id. */
  public Map<Integer, Record2> selectedReports;

  @Override
  public android.app.Activity getHostActivity() {
    return this;
  }


  /** Opens the records list to pick what an offer's partner gets (FROM_OFFERS). */
  public static Intent createIntent(Context context, boolean fromOffers) {
    // Only FROM_OFFERS is set, so the other offer extras are absent.
    return new Intent(context, SearchFilterOffersSectionActivity.class).putExtra("FROM_OFFERS", fromOffers);
  }

  @Override
  public void onReadIntent(final Intent intent) {

    // Without FROM_OFFERS, none of the four fields is touched and any earlier values stay.
    if (intent.hasExtra("FROM_OFFERS")) {
      fromOffers = intent.getBooleanExtra("FROM_OFFERS", false);
      recordsIdArray = intent.getIntArrayExtra("recordsIdArray");
      orderId = intent.getStringExtra("ORDER_ID");
      partnerAuthId = intent.getStringExtra("PARTNER_AUTH_ID");
    }
  }

  @Override
  public List<Contact> findSuggestions(String query) {
    // Leading and trailing spaces are removed before matching tags.
    query = query.trim();
    return TagDao.getMatchingTagsForSearch(query);
  }

  @Override
  public SearchSuggestionAdapter createSuggestionAdapter() {
    return new SearchSuggestionAdapter(this);
  }

  @Override
  public SearchFilterOffersSectionFragment getSearchFragment() {
    return (SearchFilterOffersSectionFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
  }

  @Override
  public String toFilterString(List<Integer> list) {

    // A null or empty list gives an empty string.
    if (list == null || list.isEmpty()) { return ""; }

    StringBuilder filter = new StringBuilder();
    // Each id is followed by a semicolon, so [3, 7] becomes "3;7;".
    for (int i = 0; i < list.size(); i++) {
      filter.append(list.get(i));
      filter.append(";");
    }

    return filter.toString();
  }

  @Override
  public void applyIntentToView(Intent intent, UbuntuRegularAutoCompleteTextView searchBox) {
    // A non-empty SEARCH_TAG extra is written into the box with the cursor at its end; otherwise
    // the box's current text becomes the tag. With no box and no usable extra, searchTag keeps
    // whatever the extra held, which may be null.
    searchTag = intent.getStringExtra("SEARCH_TAG");
    if (StringUtils.hasText(searchTag)) {
      if (searchBox != null) {
        searchBox.setText(searchTag);
        searchBox.setSelection(searchTag.length());
      }
    } else if (searchBox != null) {
      searchTag = searchBox.getText().toString();
    }
  }

  @Override
  public void searchWithText(String tag) {
    // Null or empty text starts no search, and each search gets a new suggestion adapter.
    if (!TextUtils.isEmpty(tag)) {
      this.runSearch(createSuggestionAdapter(), tag, true);
    }
  }

  @Override
  public void onSetupViews() {
    presenter =  new ProfileListPresenter(this);
  }

  @Override
  public void setContentLayout() {
    setContentView(R.layout.activity_search_filter_offers_section);
  }

  @Override
  public void applyFilters(List<Integer> healthSummaryCategoryIds, List<Long> duration, List<Integer> districtIds, List<Integer> specialtyIds, List<Integer> partnerIds, Long startDate, Long endDate, List<Integer> accountTypes, List<Integer> patientId, List<Integer> clinicIds, boolean showSharedWithMe, boolean showSharedByMe) {
    // Filters applied before onSetupViews has created the presenter are dropped.
    if(presenter!=null) {
      presenter.searchRecords(searchBox.getText().toString(), healthSummaryCategoryIds, duration, districtIds, specialtyIds, partnerIds, startDate, endDate, accountTypes, patientId, clinicIds, showSharedWithMe, showSharedByMe);
    }
  }

  @Override
  public void onFilterChanged(boolean offersEnabled) {
    this.offersEnabled = offersEnabled;
  }

  @Override
  public void showProgress() {
    // If the fragment is absent, the progress change is skipped.
    SearchFilterOffersSectionFragment fragment  = (SearchFilterOffersSectionFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    if(fragment!=null) {
      fragment.showProgress();
    }

  }

  @Override
  public void hideProgress() {
    SearchFilterOffersSectionFragment fragment  = (SearchFilterOffersSectionFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    if(fragment!=null) {
      fragment.hideProgress();
    }

  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void clearResults() {
    // Clears only the stored list; the fragment is not told.
    if(recordDetails!=null) {
      recordDetails.clear();
    }
  }

  @Override
  public void loadRecords(boolean clearExisting, List<ImageListItem> records) {
    SearchFilterOffersSectionFragment fragment  = (SearchFilterOffersSectionFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    // Records that arrive while no fragment is found are dropped, not stored. Example: with 10
    // stored, clearExisting false and 5 new, the fragment gets 15; with clearExisting true, it
    // gets 5.
    if(fragment!=null) {

      if(clearExisting) {
        recordDetails.clear();
      }
      recordDetails.addAll(records);
      fragment.onRecordsLoaded((recordDetails));
    }
  }

  @Override
  public void showToast(String message) {
    AppUtils2.showShortToast(this, message);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void onRecordsCountReceived(int count) {

    setRecordsCount(count);
    Logger3.a("records count: "+count);
  }
  public boolean isFromOffers() {
    return fromOffers;
  }

  public void setSelectedReports(Map<Integer, Record2> selectedReports) {
    this.selectedReports = selectedReports;
  }

  public void setRecordsCount(int recordsCount) {
    this.recordsCount = recordsCount;
  }
  public int[] getRecordsIdArray() {

    return recordsIdArray;
  }
  public int getRecordsCount() {
    return recordsCount;
  }

  /**
   * Replaces the list, and later loadRecords calls add into the list given here.
   */
  public void setRecordDetails(List<ListItem> recordDetails) {
    this.recordDetails = recordDetails;
  }

  public List<ListItem> getRecordDetails() {
    return recordDetails;
  }


  public String getSearchTag() {
    return searchTag;
  }

  public void setRecordsIdArray(int[] recordsIdArray) {
    this.recordsIdArray = recordsIdArray;
  }

  public RecordSearchPresenter getPresenter() {
    return presenter;
  }


  public String getOrderId() {
    return orderId;
  }

  public String getPartnerAuthId() {
    return partnerAuthId;
  }

  @Override
  public void setSearchText(String searchText) {
    this.searchTag = searchText;
  }

  @Override
  public void setDurationFilter(String duration) {
    this.categoryId = duration;
  }

  @Override
  public void setCategoryFilter(String index) {
    this.specialtyId = index;
  }

  @Override
  public void setPatientNameFilter(String patient) {
    this.hospitalName = patient;
  }

  @Override
  public void setAccountTypeFilter(String accountType) {
    this.districtId = accountType;
  }

  @Override
  public void setUserFilter(String userName) {
    this.doctorName = userName;
  }

  @Override
  public void setSharedWithMeFilter(String isChecked) {
    this.clinicId = isChecked;
  }

  @Override
  public void setSharedByMeFilter(String isChecked) {
    this.providerId = isChecked;
  }

  @Override
  public void setPartnerFilter(String isChecked) {
    this.planId = isChecked;
  }

  @Override
  public void onBackPressed() {
    // Back closes all activities instead of going back one step.
    finishAllActivities();
  }
}
