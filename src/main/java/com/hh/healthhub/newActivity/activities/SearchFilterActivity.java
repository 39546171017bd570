/*
 * Runs a report search screen. A search box in the action bar turns typed or picked suggestions
 * into record ids, and a set of filters narrows the records: lists of patient, account, category,
 * user, partner and shared-with/by-me ids, a duration range and two boolean flags. Filters arrive
 * as semicolon-separated id strings in intent extras and are parsed by loadFiltersFromIntent;
 * every change then goes through applyFilters, which builds a SearchRequest, runs it against
 * LocalDatabase and stores the records in results for SearchFilterFragment to redraw. Static
 * intent builders write the same extra format to open filtered views. Setup waits for tag
 * processing: onCreate or onTagsPopulated loads the filters, runs the first search and registers a
 * local broadcast receiver that re-runs it, and onDestroy unregisters that receiver.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;
import com.hh.healthhub.newActivity.Beans.FilterTagBean;
import com.hh.healthhub.newActivity.fragments.ui.SearchFilterFragment;
import com.hh.healthhub.newActivity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.newActivity.views.UbuntuRegularAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.AppLogger;
import unnamed.SearchRequest;
import unnamed.SearchSuggestion;
import unnamed.SuggestionBase;
import unnamed.RestrictedUserData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.SuggestionAdapter;
import unnamed.IntentExtras;
import unnamed.AnalyticsKeys;
import unnamed.StringUtils2;
import unnamed.SuggestionParser;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.AppPaths;
import unnamed.SharedPrefs;
import unnamed.FilterRecord;

/**
 * Activity with search suggestions from {@code SearchFilterFragment}
 */
public class SearchFilterActivity extends NewAbstractBaseActivity implements TagProcessDialogFragment.TagProcessListener {
    /**
     * Request code whose result intent carries a full filter set; onActivityResult reloads every
     * filter from it.
     */
    private static final int FILTER_ACTIVITY_FOR_RESULT_CODE = 100;
    /**
     * Request code whose result makes the current search text resolve again, optionally matching
     * edited suggestions against fresh database entries.
     */
    private static final int SEARCH_FILTER_ACTIVITY_FOR_RESULT_CODE = 101;
    /**
     * Created in setupSearchToolbar, so it is null until onCreate reaches that step; applyFilters,
     * submitSearch and onActivityResult all read its text.
     */
    public UbuntuRegularAutoCompleteTextView searchBox;
    public ImageView clearButton;
    /**
     * Suggestions last loaded by reloadSuggestions for the selected ids; onActivityResult compares
     * them with fresh lookups after an edit. searchSuggestions uses a local list of the same name
     * and leaves this field alone.
     */
    public List<SearchSuggestion> suggestions;
    /**
     * Each filter list is null or empty when unset. Lists parsed from intents are fixed-size
     * Arrays.asList views, except patientNameFilter, which is copied into an ArrayList; the remove
     * methods therefore replace lists rather than removing in place.
     */
    public List<Integer> patientNameFilter;
    public List<Integer> associatedAccountFilter;
    public List<Integer> categoryFilter;
    public List<Integer> userFilter;
    /**
     * Third part of the duration extra; cleared together with the start and end bounds.
     */
    public String durationType;
    public List<Integer> sharedWithMeFilter;
    public List<Integer> sharedByMeFilter;
    public List<Integer> partnerFilter;
    /**
     * Both flags come from boolean intent extras, default false, and are always passed to the
     * request.
     */
    public boolean myRecordsFilter;
    public boolean markRecordsFilter;
    /**
     * Ids selected from the search input
     */
    public List<Long> selectedIds = new ArrayList<>();
    /**
     * True between onResume and onPause; the refresh receiver only rebuilds the fragment view
     * while this is set.
     */
    public boolean resumed = false;
    public SuggestionAdapter searchAdapter;
    /**
     * Flag used to track suggestion picked from auto-complete text view
     */
    public boolean suggestionPicked;
    /**
     * Together with justCreated, lets onResume refresh the fragment only when the activity returns
     * after onStop, never on its first resume.
     */
    public boolean wasStopped = false;
    public boolean justCreated;
    /**
     * Read from the launch intent's FILTER_OVERRIDE_BACK_PRESSED extra, default true, and handed
     * to the fragment; the static intent builders set it to false.
     */
    public boolean overrideBackPressed = true;
    /**
     * -1 marks an unset bound; applyFilters uses the range only when both bounds are above zero,
     * and hasActiveFilters treats -1 for both as no duration filter.
     */
    public Long durationEnd = -1L;
    public Long durationStart = -1L;
    /**
     * Set on every text change and reset after submitSearch has parsed the text.
     */
    public boolean textEdited = false;
    /**
     * Set from the KEY_FINISH_ON_BACK extra; when true, Back goes through closeActivity instead of
     * the default handling.
     */
    public boolean finishOnBack = false;

    /**
     * Handles local broadcasts on the action registered in registerRefreshReceiver, acting only
     * when the bundle's action is refresh_received_folders. It re-runs the search with the current
     * filter state and, if the activity is resumed, detaches and re-attaches the fragment in one
     * transaction so its view is rebuilt from the new results. While paused, results are still
     * refreshed but the view is left alone.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getBundleExtra("bundle");
            String action = extras.getString("action");

            if (StringUtils2.isEmpty(action))
                return;

            if (!action.equals("refresh_received_folders"))
                return;

            applyFilters(patientNameFilter, selectedIds, associatedAccountFilter,
                    categoryFilter, userFilter, durationStart,
                    durationEnd, partnerFilter, sharedWithMeFilter, sharedByMeFilter, myRecordsFilter, markRecordsFilter);
            SearchFilterFragment fragment = getFilterFragment();
            if (fragment == null)
                return;
            if (resumed) {
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                ft2.detach(fragment);
                ft2.attach(fragment);
                ft2.commit();
            }
        }
    };

    /**
     * Intent builder method for launching {@code SearchFilterActivity}
     *
     * @param context {@link Context}
     * @param item    {@link SearchSuggestion}
     * @return Intent
     */
    public static Intent intentForSuggestion(Context context, SearchSuggestion item) {
        // Targets this activity; a null item gives an intent with no bundle. The suggestion id is
        // narrowed with intValue, so a long id keeps only its low 32 bits. The analytics event is
        // recorded whether or not an item is given.
        Intent intent = new Intent(context, SearchFilterActivity.class);
        if (item != null) {
            Bundle extras = new Bundle();
            extras.putString("SUGGESTED_NAME_KEY", item.getName());
            extras.putInt("SUGGESTED_ID_KEY", item.getId().intValue());
            intent.putExtra("bundle", extras);
        }
        Analytics.trackEvent(AnalyticsKeys.CATEGORY_FILTER,
                AnalyticsKeys.ACTION_SUGGESTION, 0L);
        return intent;
    }

    public static Intent intentForCategory(Context context, String category) {
        // This builder and the ones below target MyReportSearchFilterActivity, use the extra keys
        // that loadFiltersFromIntent parses, and turn the Back override off.
        Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        intent.putExtra("FILTER_CATEGORY_TYPE", "" + category);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        // trackCategory parses the category as an int, so a non-empty, non-numeric category throws
        // NumberFormatException here.
        trackCategory(category);
        return intent;
    }

    public static Intent intentForMarkRecords(Context context) {
        Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        intent.putExtra("MARK_RECORDS_TYPE", true);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        return intent;
    }

    public static Intent intentForSharedByMe(Context context) {
        Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        LocalDatabase localDatabase = LocalDatabase.getInstance(HealthHubApplication.getAppContext());
        // Ids are joined with a trailing separator, e.g. [3, 7] gives "3;7;"; String.split drops
        // the trailing empty piece, so the reader gets back [3, 7].
        List<Integer> sharedbymeFilterList = localDatabase.getSharedByMeUserIds();

        String data = "";
        if (sharedbymeFilterList != null && !sharedbymeFilterList.isEmpty()) {

            for (int i = 0; i < sharedbymeFilterList.size(); i++) {
                data = data + sharedbymeFilterList.get(i) + ";";
            }
        }
        // An empty list is sent as the placeholder id -1

        if (sharedbymeFilterList != null && sharedbymeFilterList.isEmpty()) {
            intent.putExtra("FILTER_SHARED_BY_ME", "-1");
        } else
            intent.putExtra("FILTER_SHARED_BY_ME", ("" + data));
        intent.putExtra("showsharedtag", true);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        return intent;
    }

    public static Intent intentForSharedWithMe(Context context) {
        Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        LocalDatabase localDatabase = LocalDatabase.getInstance(context);
        // The shared-with-me data is a map, and the value under KEY_USERS is cast unchecked to a
        // list of ints.
        List<Integer> sharewithusers = (List<Integer>) localDatabase.getSharedWithMeData().get("KEY_USERS");
        List<RestrictedUserData> selectedUsers = null;

        if (sharewithusers != null && !sharewithusers.isEmpty()) {
            selectedUsers = new ArrayList<>();
            // Each account id becomes a user entry: the stored restricted user if one exists,
            // otherwise a new entry only when the id equals the logged-in user id; other unknown
            // ids are dropped. AppPaths.userId must parse as an int.
            for (int accId : sharewithusers) {
                if (LocalDatabase.getInstance().getRestrictedUser(accId) != null) {
                    selectedUsers.add(LocalDatabase.getInstance().getRestrictedUser(accId));
                } else {
                    if (accId == Integer.parseInt(AppPaths.userId)) {
                        RestrictedUserData userdata = new RestrictedUserData();
                        userdata.setId(accId);
                        userdata.setName(AppPaths.userName);
                        selectedUsers.add(userdata);
                    }
                }
            }
        }
        List<RestrictedUserData> datatoSend = new ArrayList<>();
        // The logged-in user is filtered out again by comparing id strings, then the -1 entry is
        // appended. For ids [5, 9, 12], where 5 is stored, 9 is unknown and 12 is the current
        // user, the extra becomes "5;-1;". With no selected users, nothing is appended.
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            for (int i = 0; i < selectedUsers.size(); i++) {
                if (!(AppPaths.userId.equalsIgnoreCase("" + selectedUsers.get(i).getId())))
                    datatoSend.add(selectedUsers.get(i));
            }
            RestrictedUserData myorg = new RestrictedUserData();
            myorg.setId(-1); // placeholder id -1
            datatoSend.add(myorg);
        }

        String data = "";
        if (!datatoSend.isEmpty()) {
            for (int i = 0; i < datatoSend.size(); i++) {
                data = data + datatoSend.get(i).getId() + ";";

            }
        }
        intent.putExtra("SHARED_WITH_ME_TYPE", "" + data);
        intent.putExtra("showsharedtag", true);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        Analytics.trackEvent(AnalyticsKeys.CATEGORY_FILTER,
                 AnalyticsKeys.ACTION_SHARED_WITH_ME, 0L);
        return intent;
    }

    /**
     * Maps the numeric category through Analytics.getCategoryAction and records that action; empty
     * input records nothing.
     */
    public static void trackCategory(String category) {
        if (StringUtils2.isEmpty(category)) {
            return;
        }
        String action = Analytics.getCategoryAction(Integer.parseInt(category));
        Analytics.trackEvent(AnalyticsKeys.CATEGORY_FILTER,
                action, 0L);
    }


    /**
     * Method to create the suggestion adapter
     *
     * @return {@link SuggestionAdapter}
     */

    public SuggestionAdapter createSearchAdapter() {
        // Called once from setupSearchToolbar; the adapter is attached to the search box and
        // cleared after each submitted search.
        return new SuggestionAdapter(this, 0);
    }

    public SearchFilterFragment getFilterFragment() {
        // Looks the fragment up by its container id in the platform fragment manager; callers
        // treat a null result as nothing to refresh.
        return (SearchFilterFragment) getFragmentManager().findFragmentById(R.id.pager_fragment);
    }

    public List<SearchSuggestion> parseSuggestions(String text) {
        // Trims before parsing, so text must be non-null.
        return SuggestionParser.parse(text.trim());
    }

    public List<Long> getSelectedIds() {
        // Returns the live list rather than a copy, so callers see later clears and additions.
        return selectedIds;
    }

    /**
     * Method to check if {@code SearchSuggestion} belongs to currently logged in {@code User}
     */

    public final boolean isOwnSuggestion(SearchSuggestion ss) {
        // Compares trimmed names, not ids, with the logged-in user name; a match is later resolved
        // to the current user's database id instead of the suggestion's own id.
        return ss != null && !StringUtils2.isEmpty(ss.getName()) && (ss.getName().trim().equals(AppPaths.userName.trim()));
    }

    public void reloadSuggestions() {
        // Does nothing unless the fragment exists and is visible; otherwise the suggestions field
        // keeps its previous value.
        Fragment fragment = getFilterFragment();
        if (fragment == null || !fragment.isVisible()) return;

        suggestions = LocalDatabase.getInstance().getSuggestionsForIds(selectedIds);

    }

    /**
     * Method extracts id's from user input and adds filters for Reports to be fetched
     */
    public void searchSuggestions(SuggestionAdapter suggestionAdapter,
                                  String text, boolean refresh) {
        // Old ids are cleared first, so when parsing finds nothing the selection stays empty and
        // the fragment shows its empty state.
        selectedIds.clear();
        List<SearchSuggestion> suggestions = parseSuggestions(text);
        final SearchFilterFragment fragment = getFilterFragment();

        if (suggestions == null || suggestions.size() == 0) {
            if (fragment != null) {
                fragment.showNoSuggestions();
            }
            return;
        }

        int length = suggestions.size();

        if (length > 0) {
            List<Long> ids = new ArrayList<>();

            // Null entries are skipped and own-name entries add the current user's id; parsing two
            // names where the second is the user's own gives [firstId, currentUserId].
            for (int i = 0; i < length; i++) {
                final SearchSuggestion ss = suggestions.get(i);

                if (ss != null) {
                    if (isOwnSuggestion(ss)) {
                        addCurrentUserId(ids);
                    } else {
                        ids.add(ss.getId());
                    }
                }
            }

            // ids is built on its own and then appended, so after this step selectedIds holds
            // exactly this parse.
            this.selectedIds.addAll(ids);

            if (fragment != null) {
                fragment.onSuggestionsParsed();
                // With refresh false, only selectedIds and the fragment's parse callback are
                // updated, and the caller runs the search itself.
                if (refresh) {
                    applyFilters(patientNameFilter, ids, associatedAccountFilter, categoryFilter,
                            userFilter, durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                            sharedByMeFilter, myRecordsFilter, markRecordsFilter);
                    fragment.refresh(false);
                }
            }
        } else {
            if (fragment != null) {
                fragment.showNoSuggestions();
            }
        }
    }

    public void submitSearch(boolean refresh) {

        // Returns early when ids are already selected, such as after picking a suggestion, so
        // submitted text never replaces a picked selection.
        if ((selectedIds != null && !selectedIds.isEmpty())) return;

        if (!StringUtils2.isEmpty(searchBox.getText().toString().trim())) {
            // results must already hold a list from an earlier applyFilters call before it can be
            // cleared here.
            clearResults();
            // hide the keyboard
            AppUtils.hideKeyboard(SearchFilterActivity.this, getCurrentFocus());
            String text = searchBox.getText().toString().trim();
            searchSuggestions(searchAdapter, text, refresh);
            // The dropdown adapter is emptied and textEdited reset once the text has been parsed.
            searchAdapter.clear();
            textEdited = false;
        }
    }

    /**
     * Parses the input and applies the filters
     */
    public void searchAndApply(String input) {
        // searchSuggestions already searches when it finds suggestions and the fragment exists;
        // this second call covers the cases where it returned first, and otherwise repeats the
        // same search.
        searchSuggestions(searchAdapter, input, true);
        applyFilters(patientNameFilter, selectedIds, associatedAccountFilter, categoryFilter, userFilter,
                durationStart,
                durationEnd, partnerFilter, sharedWithMeFilter, sharedByMeFilter, myRecordsFilter, markRecordsFilter);
    }

    @Override
    public void onBackPressed() {
        // closeActivity records the home flag in SharedPrefs before finishing, which the default
        // Back handling does not.
        if (finishOnBack) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    public final void closeActivity() {
        // When DeviceUtils.isHome reports true, a returned-from-filter flag is stored before
        // finishing; any exception from finish is logged and swallowed.
        boolean isHome = DeviceUtils.isHome(this);

        if (isHome) {
            SharedPrefs.setReturnedFromFilter(this, true);
        }
        try {
            this.finish();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Each getter below returns the live field with no copy and may return null when that filter
     * is unset; the name pairs such as getPatientNameFilter and getPatientNameIds return the same
     * field.
     */
    public List<Integer> getPatientNameFilter() {

        return patientNameFilter;
    }

    public List<Integer> getPatientNameIds() {
        return patientNameFilter;
    }

    public List<Integer> getCategoryIds() {
        return categoryFilter;
    }

    public String getDurationType() {
        return durationType;
    }

    public List<Integer> getUserIds() {
        return userFilter;
    }

    public List<Integer> getUserFilter() {
        return userFilter;
    }

    public List<Integer> getAssociatedAccountIds() {
        return associatedAccountFilter;
    }

    public List<Integer> getAssociatedAccountFilter() {
        return associatedAccountFilter;
    }

    public List<Integer> getSharedWithMeFilter() {
        return sharedWithMeFilter;
    }

    public List<Integer> getSharedByMeFilter() {
        return sharedByMeFilter;
    }

    public List<Integer> getPartnerFilter() {
        return partnerFilter;
    }

    /**
     * Null until applyFilters first runs; each search replaces it with a new list.
     */
    public List<FilterRecord> getResults() {
        return results;
    }

    public List<FilterRecord> results;

    public Long getDurationStart() {
        return durationStart;
    }


    public Long getDurationEnd() {
        return durationEnd;
    }


    public void clearResults() {
        // Empties the current list in place, so anyone holding the list from getResults sees it
        // emptied.
        results.clear();
    }

    public List<Integer> getCategoryFilter() {
        return categoryFilter;
    }

    public final void clearSelectedIds() {
        selectedIds.clear();
    }

    public void setMarkRecordsFilter(boolean isMarkRecords) {
        this.markRecordsFilter = isMarkRecords;
    }

    public void setMyRecordsFilter(boolean isMyRecords) {
        this.myRecordsFilter = isMyRecords;
    }

    public boolean isMarkRecordsFilter() {
        return markRecordsFilter;
    }

    public boolean isMyRecordsFilter() {
        return myRecordsFilter;
    }

    /**
     * Returns false only when every list is null or empty, both duration bounds are -1 and both
     * flags are off; typed or selected search ids are not counted. The Long bounds are unboxed for
     * the -1 comparison.
     */
    public boolean hasActiveFilters() {
        if ((patientNameFilter == null || patientNameFilter.isEmpty()) &&
                (associatedAccountFilter == null || associatedAccountFilter.isEmpty()) &&
                (categoryFilter == null || categoryFilter.isEmpty()) &&
                (userFilter == null || userFilter.isEmpty()) &&
                (durationStart == -1 && durationEnd == -1) &&
                (partnerFilter == null || partnerFilter.isEmpty()) &&
                (sharedWithMeFilter == null || sharedWithMeFilter.isEmpty()) &&
                (sharedByMeFilter == null || sharedByMeFilter.isEmpty()) && !myRecordsFilter && !markRecordsFilter)
            return false;
        else
            return true;
    }


    /**
     * Dispatches on the tag type to the matching remove or clear method. Category, account, user,
     * patient and partner tags start a new search only when their id was present; duration,
     * shared, my-records and mark-records tags start one whenever state was set or always. Without
     * a fragment the state still changes but no search runs.
     */
    public void removeFilterTag(FilterTagBean filterTagBean) {
        if (filterTagBean == null || filterTagBean.getTagType() == null) {
            return;
        }

        boolean updateList = false;

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_CATEGORY) {

            if (removeCategoryId(filterTagBean.getId())) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_SOURCE) {
            if (removeAssociatedAccountId(filterTagBean.getId())) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_USER) {
            if (removeUserId(filterTagBean.getId())) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.PATIENT_NAME) {
            if (removePatientNameId(filterTagBean.getId())) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_DURATION) {
            updateList = true;
            clearDuration();
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_SHARED_WITH_ME) {

            if (clearSharedWithMe()) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_SHARED_BY_ME) {

            if (clearSharedByMe()) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.RECORD_PARTNER) {
            if (removePartnerId(filterTagBean.getId())) {
                updateList = true;
            }
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.MY_RECORDS) {
            myRecordsFilter = false;
            updateList = true;
        }

        if (filterTagBean.getTagType() == FilterTagBean.TAG_TYPE.MARK_RECORDS) {
            markRecordsFilter = false;
            updateList = true;
        }

        if (updateList) {

            SearchFilterFragment fragment = getFilterFragment();
            if (fragment == null)
                return;
            // Loading is switched off before the synchronous search, then the fragment redraws
            // from the new results.
            fragment.setLoading(false);
            applyFilters(patientNameFilter, selectedIds, associatedAccountFilter, categoryFilter,
                    userFilter, durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                    sharedByMeFilter, myRecordsFilter, markRecordsFilter);
            fragment.refresh(false);

        }
    }

    /**
     * Returns true only if a list was set; the setter hook is called either way with joinIds of
     * the now-null list.
     */
    public final boolean clearSharedWithMe() {
        boolean updateList = false;
        if (sharedWithMeFilter != null) {
            sharedWithMeFilter = null;
            updateList = true;
        }

        setSharedWithMeFilter(joinIds(sharedWithMeFilter));
        return updateList;
    }

    public final boolean clearSharedByMe() {
        boolean updateList = false;
        if (sharedByMeFilter != null) {
            sharedByMeFilter = null;
            updateList = true;
        }
        setSharedByMeFilter(joinIds(sharedByMeFilter));


        return updateList;
    }

    /**
     * Copies every element except the given id into a new list, so all occurrences go; [4, 7, 4]
     * with 4 gives [7] and true. Each Integer is unboxed for the != test, so values are compared,
     * not references. The list is replaced only when something was removed, and the hook runs
     * whenever the list was non-empty.
     */
    public final boolean removeUserId(int userId) {
        boolean removedItem = false;

        if (userFilter != null && !userFilter.isEmpty()) {
            List<Integer> filterIds = new ArrayList<>();
            for (int i = 0; i < userFilter.size(); i++) {
                if (userFilter.get(i) != userId) {
                    filterIds.add(userFilter.get(i));
                } else {
                    removedItem = true;
                }
            }

            if (removedItem) {
                userFilter = filterIds;
            }
            setUserFilter(joinIds(userFilter));
        }

        return removedItem;

    }

    /**
     * Same copy-and-replace steps as removeUserId, applied to the patient name ids.
     */
    public final boolean removePatientNameId(int patientNmaeId) {
        boolean removedItem = false;

        if (patientNameFilter != null && !patientNameFilter.isEmpty()) {
            List<Integer> filterIds = new ArrayList<>();
            for (int i = 0; i < patientNameFilter.size(); i++) {
                if (patientNameFilter.get(i) != patientNmaeId) {
                    filterIds.add(patientNameFilter.get(i));
                } else {
                    removedItem = true;
                }
            }

            if (removedItem) {
                patientNameFilter = filterIds;
            }
            setPatientNameFilter(joinIds(patientNameFilter));
        }

        return removedItem;
    }

    /**
     * Same copy-and-replace steps as removeUserId, applied to the partner ids.
     */
    public final boolean removePartnerId(int accId) {
        boolean removedItem = false;

        if (partnerFilter != null && !partnerFilter.isEmpty()) {
            List<Integer> filterIds = new ArrayList<>();
            for (int i = 0; i < partnerFilter.size(); i++) {
                if (partnerFilter.get(i) != accId) {
                    filterIds.add(partnerFilter.get(i));
                } else {
                    removedItem = true;
                }
            }

            if (removedItem) {
                partnerFilter = filterIds;
            }
            setPartnerFilter(joinIds(partnerFilter));
        }

        return removedItem;

    }

    /**
     * Same copy-and-replace steps as removeUserId, applied to the associated account ids.
     */
    public final boolean removeAssociatedAccountId(int associatedAccountId) {
        boolean removedItem = false;

        if (associatedAccountFilter != null && !associatedAccountFilter.isEmpty()) {
            List<Integer> filterIds = new ArrayList<>();
            for (int i = 0; i < associatedAccountFilter.size(); i++) {
                if (associatedAccountFilter.get(i) != associatedAccountId) {
                    filterIds.add(associatedAccountFilter.get(i));
                } else {
                    removedItem = true;
                }
            }

            if (removedItem) {
                associatedAccountFilter = filterIds;
            }
            setAssociatedAccountFilter(joinIds(associatedAccountFilter));
        }
        return removedItem;
    }

    /**
     * Same copy-and-replace steps as removeUserId, applied to the category ids.
     */
    public final boolean removeCategoryId(int categoryId) {
        boolean removedItem = false;

        if (categoryFilter != null && !categoryFilter.isEmpty()) {
            List<Integer> filterIds = new ArrayList<>();
            for (int i = 0; i < categoryFilter.size(); i++) {
                if (categoryFilter.get(i) != categoryId) {
                    filterIds.add(categoryFilter.get(i));
                } else {
                    removedItem = true;
                }
            }

            if (removedItem) {
                categoryFilter = filterIds;
            }

            setCategoryFilter(joinIds(categoryFilter));
        }

        return removedItem;
    }

    /**
     * Resets both bounds to the -1 unset marker and passes null to the duration hook.
     */
    public final void clearDuration() {
        durationEnd = durationStart = -1L;
        durationType = null;
        setDurationFilter(durationType);
    }

    /**
     * Resets every filter that applyFilters reads except selectedIds, without calling the setter
     * hooks; loadFiltersFromIntent calls it first so extras missing from a new intent leave their
     * filters unset.
     */
    public final void clearAllFilters() {
        patientNameFilter = null;
        associatedAccountFilter = null;
        categoryFilter = null;
        userFilter = null;
        durationStart = durationEnd = -1L;
        partnerFilter = null;
        sharedWithMeFilter = null;
        sharedByMeFilter = null;
        durationType = null;
        myRecordsFilter = false;
        markRecordsFilter = false;
    }

    /**
     * This and the hooks down to readIntentExtras do nothing in this class, and joinIds returns an
     * empty string; each is public and non-final and is called at a fixed point: after the toolbar
     * is built, on text changes, with each raw filter extra or after a removal, and during intent
     * loading.
     */
    public void initViews() {
    }

    public void setSearchText(String text) {
    }


    public String joinIds(List<Integer> ids) {
        return "";
    }

    public void setFilterLayout() {
        // Called first in onCreate so the fragment container exists before getFilterFragment is
        // used.
        setContentView(R.layout.activity_filter);
    }

    public void setPatientNameFilter(String data) {
    }


    public void setAssociatedAccountFilter(String data) {
    }

    public void setCategoryFilter(String data) {
    }

    public void setUserFilter(String data) {
    }

    public void setDurationFilter(String data) {
    }

    public void setSharedByMeFilter(String data) {
    }

    public void setSharedWithMeFilter(String data) {
    }

    public void setPartnerFilter(String data) {
    }

    public void bindIntentView(Intent intent, UbuntuRegularAutoCompleteTextView searchBox) {
    }

    public void onFilterChangedFlag(boolean isFilterChanged) {
    }

    public void readIntentExtras(Intent intent) {
    }

    /**
     * Rebuilds every filter from intent extras; everything is cleared first, so a null intent
     * leaves no filters. List extras are semicolon-separated ints, so "3;8" becomes [3, 8], and a
     * non-numeric part throws NumberFormatException. Each set...Filter hook receives the raw
     * string, null when the extra is absent, before it is parsed.
     */
    public final void loadFiltersFromIntent(Intent intent) {
        clearAllFilters();
        if (intent == null) {
            return;
        }

        readIntentExtras(intent);

        bindIntentView(intent, searchBox);

        if (intent.hasExtra(IntentExtras.KEY_FINISH_ON_BACK)) {
            finishOnBack = intent.getBooleanExtra(IntentExtras.KEY_FINISH_ON_BACK, false);
        }

        // Read from the activity's own launch intent rather than the argument, so a result intent
        // passed here does not change it.
        overrideBackPressed = getIntent().getBooleanExtra("FILTER_OVERRIDE_BACK_PRESSED", true);


        SearchFilterFragment fragment = getFilterFragment();
        if (fragment != null) {
            fragment.setOverrideBackPressed(overrideBackPressed);
        }
        String duration = intent.getStringExtra("FILTER_DURATION_TYPE");

        setDurationFilter(duration);

        // Duration must be start;end;type: "1000;5000;W" sets start 1000, end 5000 and type W.
        // Fewer than three parts throws ArrayIndexOutOfBoundsException.
        if (!StringUtils2.isEmpty(duration)) {
            String[] durationArray = duration.split(";");
            if (durationArray != null && durationArray.length > 0) {
                durationStart = Long.parseLong(durationArray[0]);
                durationEnd = Long.parseLong(durationArray[1]);
                durationType = durationArray[2];
            }
        }

        String associatedAccount = intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE");
        setAssociatedAccountFilter(associatedAccount);

        if (!StringUtils2.isEmpty(associatedAccount)) {
            String[] associatedAccArray = associatedAccount.split(";");

            Integer idsArray[] = new Integer[associatedAccArray.length];
            for (int i = 0; i < idsArray.length; i++) {
                idsArray[i] = Integer.parseInt(associatedAccArray[i]);
            }
            associatedAccountFilter = Arrays.asList(idsArray);
        }

        String categoryIds = intent.getStringExtra("FILTER_CATEGORY_TYPE");

        setCategoryFilter(categoryIds);

        if (!StringUtils2.isEmpty(categoryIds)) {
            String[] temCategory = categoryIds.split(";");

            Integer ids[] = new Integer[temCategory.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(temCategory[i]);
            }

            categoryFilter = Arrays.asList(ids);
        }

        String userIds = intent.getStringExtra("FILTER_USER_TYPE");

        setUserFilter(userIds);

        if (!StringUtils2.isEmpty(userIds)) {
            String[] temUser = userIds.split(";");

            Integer ids[] = new Integer[temUser.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(temUser[i]);
            }

            userFilter = Arrays.asList(ids);
        }

        String patientNameIds = intent.getStringExtra("FILTER_PATIENT_NAME_TYPE");

        setPatientNameFilter(patientNameIds);

        if (!StringUtils2.isEmpty(patientNameIds)) {
            String[] temPatient = patientNameIds.split(";");

            Integer ids[] = new Integer[temPatient.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(temPatient[i]);
            }

            // Copied into an ArrayList because applyFilters may remove ids from this list through
            // the iterator in removeInvalidUserIds, which a fixed-size Arrays.asList view would
            // reject with UnsupportedOperationException.
            patientNameFilter = new ArrayList<>(Arrays.asList(ids));
        }

        String sharedWithMe = intent.getStringExtra("SHARED_WITH_ME_TYPE");

        setSharedWithMeFilter(sharedWithMe);

        if (!StringUtils2.isEmpty(sharedWithMe)) {
            String[] sharedWithMeArray = sharedWithMe.split(";");

            Integer ids[] = new Integer[sharedWithMeArray.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(sharedWithMeArray[i]);
            }
            sharedWithMeFilter = Arrays.asList(ids);
        }

        String sharedByMe = intent.getStringExtra("FILTER_SHARED_BY_ME");
        setSharedByMeFilter(sharedByMe);

        if (!StringUtils2.isEmpty(sharedByMe)) {
            String[] sharedByMeArray = sharedByMe.split(";");

            Integer ids[] = new Integer[sharedByMeArray.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(sharedByMeArray[i]);
            }
            sharedByMeFilter = Arrays.asList(ids);
        }

        //partner filter

        String partnerIds = intent.getStringExtra("FILTER_PARTNER_TYPE");
        setPartnerFilter(partnerIds);

        if (!StringUtils2.isEmpty(partnerIds)) {
            String[] temPartName = partnerIds.split(";");

            Integer ids[] = new Integer[temPartName.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(temPartName[i]);
            }

            partnerFilter = Arrays.asList(ids);
        }

        //my records filter
        setMyRecordsFilter(intent.getBooleanExtra("MY_RECORDS_TYPE", false));


        //mark records filter
        setMarkRecordsFilter(intent.getBooleanExtra("MARK_RECORDS_TYPE", false));


    }

    /**
     * Parameters shadow the fields of the same names; every caller passes the current fields,
     * except searchSuggestions, which passes its freshly parsed ids. Selected ids form the base
     * request. With no ids but text in the box, the typed search resolved nothing, so results
     * become an empty list and no other filter applies. With neither ids nor text, a request
     * without ids is built.
     */
    public void applyFilters(List<Integer> patientNameIds, List<Long> ids,
                             List<Integer> associatedAccount, List<Integer> categoryIds,
                             List<Integer> userIds, Long durationStart, Long durationEnd,
                             List<Integer> partnerIds, List<Integer> sharedWithMeFilter,
                             List<Integer> sharedByMeFilter, boolean myRecordsFilter,
                             boolean markRecordsFilter) {

        SearchRequest searchRequest;
        if ((ids != null) && (!ids.isEmpty())) {
            searchRequest = SearchRequest.create(ids);
        } else if (searchBox.getText().toString().trim().length() != 0) {
            results = new ArrayList<FilterRecord>();
            return;
        } else {
            searchRequest = SearchRequest.create(null);
        }
        // Each remaining filter is set through a static setter on SearchRequest, and only when it
        // is non-empty.
        if (associatedAccount != null && !associatedAccount.isEmpty()) {
            SearchRequest.setAssociatedAccountIds(associatedAccount);
        }

        if (categoryIds != null && !categoryIds.isEmpty()) {
            SearchRequest.setCategoryIds(categoryIds);
        }

        if (userIds != null && !userIds.isEmpty()) {
            SearchRequest.setUserIds(userIds);
        }

        if (partnerIds != null && !partnerIds.isEmpty()) {
            SearchRequest.setPartnerIds(partnerIds);
        }

        if (sharedWithMeFilter != null && !sharedWithMeFilter.isEmpty()) {
            SearchRequest.setSharedWithMeIds(sharedWithMeFilter);
        }

        if (sharedByMeFilter != null && !sharedByMeFilter.isEmpty()) {
            SearchRequest.setSharedByMeIds(sharedByMeFilter);
        }

        if (patientNameIds != null && !patientNameIds.isEmpty()) {
            // Patient ids with no stored patient are removed from the passed list itself, so
            // patientNameFilter shrinks for good; if none remain, no patient filter is set.
            removeInvalidUserIds(patientNameIds);

            if (!patientNameIds.isEmpty()) {
                SearchRequest.setPatientNameIds(patientNameIds);
            }
        }

        // Both bounds must be positive; the -1 marker, or just one bound set, leaves the range
        // off.
        if ((durationStart > 0) && (durationEnd > 0)) {
            SearchRequest.setStartTime(durationStart);
            SearchRequest.setEndTime(durationEnd);
        }

        // The flags are always set, so false values are sent too.
        SearchRequest.setMyRecords(myRecordsFilter);
        SearchRequest.setMarkRecords(markRecordsFilter);

        // The search runs synchronously on the calling thread and replaces results.
        results = LocalDatabase.getInstance(getApplicationContext()).search(searchRequest);
    }


    /**
     * Keeps -100 without a lookup and drops any other id for which findPatient returns null; the
     * list must support removal through its iterator.
     */
    public final void removeInvalidUserIds(List<Integer> patientNameIds) {
        Iterator<Integer> it = patientNameIds.iterator();
        while (it.hasNext()) {
            int id = it.next();

            if (id != -100) {
                if (LocalDatabase.getInstance().findPatient(id) == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Adds the current user's id to the given list
     */
    public final void addCurrentUserId(List<Long> ids) {
        // A null list is ignored; the id comes from the current user record in LocalDatabase.
        if (ids != null) {
            ids.add(LocalDatabase.getInstance().getCurrentUser().getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout goes first so the fragment and action bar exist; setupSearchToolbar must run
        // before loading filters because bindIntentView and applyFilters read searchBox.
        setFilterLayout();
        // Marks the first resume so onResume skips its refresh.
        justCreated = true;
        wasStopped = false;
        ActionBar actionBar = getSupportActionBar();

        Tracker.instance.track(26);

        if (AppUtils.supportsElevation()) {
            actionBar
                    .setElevation(AppUtils.dpToPx(this, 1.0F));
        }

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_arrow_back);
        setupSearchToolbar(actionBar);
        initViews();

        // Filters and the first search run only once tags are processed; otherwise the tag dialog
        // is shown, and onTagsPopulated performs the same steps plus a fragment refresh when it
        // reports back.
        if (SharedPrefs.areTagsProcessed()) {
            loadFiltersFromIntent(getIntent());
            applyFilters(patientNameFilter, selectedIds,
                    associatedAccountFilter,
                    categoryFilter, userFilter,
                    durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                    sharedByMeFilter, myRecordsFilter, markRecordsFilter);

            registerRefreshReceiver();
        } else
            showTagDialog();
    }

    public final void setupSearchToolbar(ActionBar actionBar) {
        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.search_box_toolbar, null);
        searchBox = (UbuntuRegularAutoCompleteTextView) view.findViewById(R.id.search_box);
        // Keyboard text suggestions are turned off; the box uses its own adapter.
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        clearButton = (ImageView) view.findViewById(
                R.id.search_box_clear);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH"));

        searchAdapter = createSearchAdapter();
        searchBox.setAdapter(searchAdapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // A change that did not come from picking a suggestion invalidates the picked ids.
                // onItemClick sets suggestionPicked before its own setText, so that one change
                // keeps the ids, and the flag is then cleared.
                if (!suggestionPicked && selectedIds != null) {
                    selectedIds.clear();
                }

                suggestionPicked = false;
                if (s.length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else

                {

                    // When the box becomes empty, the search re-runs without ids so the list shows
                    // only the other filters; applyFilters takes its no-text branch here.
                    clearButton.setVisibility(View.INVISIBLE);
                    setSearchText(searchBox.getText().toString());

                    //Clear the selected ids
                    clearSelectedIds();
                    //Applying the filters without search ids
                    applyFilters(patientNameFilter, selectedIds,
                            associatedAccountFilter,
                            categoryFilter, userFilter,
                            durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                            sharedByMeFilter, myRecordsFilter, markRecordsFilter);

                    //Check if fragment is not null
                    SearchFilterFragment fragment = getFilterFragment();
                    if (fragment != null) {
                        fragment.setLoading(false);
                        fragment.refresh(false);
                    }
                }

                textEdited = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action or an Enter key event; empty text is not
                // consumed, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchBox == null || searchBox.getText().toString().trim().isEmpty()) {
                        return false;
                    }

                    submitSearch(true);
                    setSearchText(searchBox.getText().toString());

                    // In right-to-left layouts the cursor is put at position 0.
                    if (AppUtils.isRtl(searchBox)) {
                        searchBox.setSelection(0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a suggestion replaces the selection: the two shared names, compared
                // ignoring case, expand to every id from the matching database suggestions, the
                // user's own name maps to the current user's id, and anything else adds the
                // suggestion's id.
                SearchSuggestion item = (SearchSuggestion) parent.getItemAtPosition(position);
                setSearchText(item.getName());
                suggestionPicked = true;
                selectedIds.clear();

                if (item.getName().equalsIgnoreCase("Shared With Me")) {
                    for (SuggestionBase dd : (LocalDatabase.getInstance().getSharedWithMeSuggestions())) {
                        selectedIds.add(dd.getId());
                    }
                } else if (item.getName().equalsIgnoreCase("Shared By Me")) {

                    for (SuggestionBase dd : (LocalDatabase.getInstance().getSharedByMeSuggestions())) {
                        selectedIds.add(
                                (dd.getId()));
                    }
                } else if (isOwnSuggestion(item)) {
                    addCurrentUserId(selectedIds);
                } else {
                    selectedIds.add(item.getId());
                }

                String selectedSuggestion = item.getName();

                if (selectedSuggestion != null) {
                    // Setting the text fires onTextChanged, which keeps the ids because
                    // suggestionPicked is true; focus is then removed so the keyboard stays down
                    // until the box is touched.
                    searchBox.setText(selectedSuggestion);
                    if (AppUtils.isRtl(searchBox)) {
                        searchBox.setSelection(0);
                    } else {
                        searchBox.setSelection(selectedSuggestion.length());
                    }
                    DeviceUtils.dismissKeyboard(searchBox);
                    searchBox.setFocusable(false);
                }

                //Check if fragment is not null
                SearchFilterFragment fragment = getFilterFragment();
                if (fragment == null)
                    return;
                applyFilters(patientNameFilter, selectedIds,
                        associatedAccountFilter,
                        categoryFilter, userFilter,
                        durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                        sharedByMeFilter, myRecordsFilter, markRecordsFilter);
                fragment.setIgnoreBundleName(true);

                fragment.refresh(false);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which already clears the ids and re-runs
                // the search; submitSearch then finds no text and does nothing, and the fragment
                // reloads its filter display.
                searchBox.setText("");
                setSearchText("");
                submitSearch(true);

                final SearchFilterFragment searchFilterFrag = getFilterFragment();

                if (searchFilterFrag == null)
                    return;

                searchFilterFrag.setIgnoreBundleName(true);

                searchFilterFrag.reloadFilters();
            }
        });

        searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores the touch focus removed after a pick or on resume; returning false lets
                // the touch carry on to the view.
                searchBox.setFocusableInTouchMode(true);
                return false;
            }
        });

        actionBar.setCustomView(view);
    }

    public final void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(refreshReceiver);
    }

    /**
     * The receiver only sees broadcasts sent under this exact action string; it is registered from
     * onCreate or from onTagsPopulated.
     */
    public final void registerRefreshReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshReceiver,
                        new IntentFilter("LOCAL BROADCAST"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing wasStopped here means a pause with no following stop causes no refresh on
        // resume.
        resumed = false;
        wasStopped = false;
    }

    @Override
    public void onStop() {

        super.onStop();
        // After a stop the next resume refreshes the fragment; justCreated is cleared so only the
        // very first resume is skipped.
        wasStopped = true;

        justCreated = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; data may be null.
        if (resultCode == Activity.RESULT_OK) {
            String currentSearchValue = searchBox.getText().toString().trim();

            switch (requestCode) {
                case SEARCH_FILTER_ACTIVITY_FOR_RESULT_CODE:
                    // Without loaded suggestions the current text is parsed and searched through
                    // searchAndApply; with them but no edit flag, the search simply re-runs on the
                    // current ids.
                    if (suggestions != null && suggestions.size() > 0) {
                        // After an edit, the text is parsed again without a search and the fresh
                        // suggestions for those ids are matched to the old ones by equal type and
                        // old name containing the new name, so old type 2 "Anna Lee" and new type
                        // 2 "Anna" match and the new id is kept. The matched ids replace the
                        // selection, the old suggestions are cleared, and the search and refresh
                        // run.
                        if (data != null && data.getBooleanExtra("isEditDetail", false)) {
                            searchSuggestions(searchAdapter, currentSearchValue, false);
                            List<SearchSuggestion> newSuggestions = LocalDatabase.getInstance().getSuggestionsForIds(selectedIds);
                            List<Long> matchedIds = new ArrayList<Long>();
                            if (suggestions.isEmpty()) {
                                for (SearchSuggestion suggestion : newSuggestions) {
                                    matchedIds.add(suggestion.getId());
                                }
                            } else {
                                for (SearchSuggestion edited_suggestion : suggestions) {
                                    for (SearchSuggestion new_suggestion : newSuggestions) {
                                        if (new_suggestion.getType().intValue() == edited_suggestion.getType().intValue() && edited_suggestion.getName().contains(new_suggestion.getName()))
                                            matchedIds.add(new_suggestion.getId());
                                    }
                                }
                            }
                            selectedIds.clear();
                            selectedIds.addAll(matchedIds);
                            suggestions.clear();
                            SearchFilterFragment fragment = getFilterFragment();
                            applyFilters(patientNameFilter, selectedIds,
                                    associatedAccountFilter,
                                    categoryFilter, userFilter,
                                    durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                                    sharedByMeFilter, myRecordsFilter, markRecordsFilter);

                            fragment.refresh(false);
                        } else
                            applyFilters(patientNameFilter, selectedIds,
                                    associatedAccountFilter,
                                    categoryFilter, userFilter,
                                    durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                                    sharedByMeFilter, myRecordsFilter, markRecordsFilter);

                    } else
                        searchAndApply(currentSearchValue);
                    break;
                case FILTER_ACTIVITY_FOR_RESULT_CODE:

                    if (data != null) {
                        // The returned intent replaces every filter; the fragment reloads its
                        // filter display only when isFilterChanged is set, while the search always
                        // re-runs.
                        loadFiltersFromIntent(data);
                        onFilterChangedFlag(data.getBooleanExtra("isFilterChanged", false));
                        if (data.getBooleanExtra("isFilterChanged", false)) {
                            final SearchFilterFragment fragment = getFilterFragment();
                            if (fragment != null)
                                fragment.reloadFilters();
                        }
                        applyFilters(patientNameFilter, selectedIds,
                                associatedAccountFilter,
                                categoryFilter, userFilter,
                                durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                                sharedByMeFilter, myRecordsFilter, markRecordsFilter);
                    }
                    break;
            }


        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Keeps the keyboard from opening on return; touching the box turns focus back on.
        searchBox.setFocusable(false);
        resumed = true;

        // Create then resume skips the refresh, pause then stop then resume refreshes, and pause
        // then resume skips it.
        if (!justCreated && wasStopped) {
            final SearchFilterFragment fragment = getFilterFragment();
            if (fragment != null) {
                fragment.refresh(true);
            }
        }
        wasStopped = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow behaves like Back, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void showTagDialog() {
        // The dialog reports completion through onTagsPopulated.
        TagProcessDialogFragment.show(this);
    }

    @Override
    public void onTagsPopulated() {
        // Runs the setup that onCreate skipped while tags were unprocessed, then refreshes the
        // fragment and registers the receiver.
        loadFiltersFromIntent(getIntent());
        applyFilters(patientNameFilter, selectedIds,
                associatedAccountFilter,
                categoryFilter, userFilter,
                durationStart, durationEnd, partnerFilter, sharedWithMeFilter,
                sharedByMeFilter, myRecordsFilter, markRecordsFilter);

        SearchFilterFragment fragment = getFilterFragment();
        if (fragment != null)
            fragment.refresh(true);

        registerRefreshReceiver();

    }
}
