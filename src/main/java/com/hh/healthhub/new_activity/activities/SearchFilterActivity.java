/*
 * Runs a record search screen: a search box in the action bar narrows records by matching contact
 * tags, and a set of filters narrows them further. The filters are patient names, account,
 * category, user, partner, shared-with-me and shared-by-me ids, a duration and two flags.
 * parseFilterIntent first resets every filter and then fills them from intent extras. Typing,
 * picking a suggestion, removing a filter item, results from other screens and a local broadcast
 * each rebuild the result list through applyFilters, then ask the SearchFilterFragment in
 * pager_fragment to refresh. If tag processing is not complete at creation, a dialog runs first
 * and onTagsPopulated does the startup work instead. The many empty methods are hooks that
 * subclasses can override.
 */
package com.hh.healthhub.new_activity.activities;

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

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.SearchFilterFragment;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.Contact;
import unnamed.DeviceUtils;
import unnamed.DownloadMessages;
import unnamed.AccountRepository;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.RecordFilter;
import unnamed.RecordSearchParams;
import unnamed.Record2;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.SuggestionAdapter;
import unnamed.TagDao;
import unnamed.UserSession;

/**
 * <p>
 *     The SearchFilterActivity class contains a Ubuntu Regular custom resource type
 *     AutoCompleteTextView UI component and supports populating a list of matching search
 *     tag values.
 * </p>
 */
public class SearchFilterActivity extends NewAbstractBaseActivity implements TagProcessDialogFragment.OnTagsPopulatedListener {

    /**
     * Created only in setupSearchBox, which runs only when the action bar exists. applyFilters,
     * performSearch and onResume all read it.
     */
    public UbuntuRegularAutoCompleteTextView searchBox;
    /**
     * Each filter list holds ids parsed from a ';'-separated extra, and null or empty means that
     * filter is off. Most are built with Arrays.asList and are fixed-size, so removing from them
     * in place would throw UnsupportedOperationException; the remove methods below build new lists
     * instead.
     */
    private List<Integer> associatedAccountTypes;
    private List<Integer> categoryTypes;
    private List<Integer> userTypes;
    /**
     * Unlike the other lists, parseFilterIntent builds this one as an ArrayList, because
     * removeInvalidIds removes entries from it in place during applyFilters.
     */
    public List<Integer> patientNameTypes;
    private List<Integer> sharedWithMeTypes;
    private List<Integer> sharedByMeTypes;
    /**
     * Snapshot of the selected contacts, taken by refreshSelectedItems and used once in the
     * request code 101 branch of onActivityResult, which then empties it.
     */
    private List<Contact> previousSelections;
    /**
     * Null until the first applyFilters call. Each applyFilters call replaces it with a new list
     * rather than adding to it.
     */
    private List<Record2> results;
    private List<Integer> partnerTypes;
    /**
     * active becomes true in onCreate and false in onStop, and nothing sets it true again.
     * Together with stopped, it lets onResume tell a return from the stopped state apart from a
     * plain pause.
     */
    private boolean active, myRecords, markRecords;
    private SuggestionAdapter suggestionAdapter;
    /**
     * -1 marks an unset bound. applyFilters adds a date range only when both bounds are above
     * zero.
     */
    private Long durationStart = -1L, durationEnd = -1L;
    private String durationType;
    /**
     * Set just before handleSuggestionClick calls setText, so the text watcher keeps the ids it
     * selected. The first text change after that resets it.
     */
    private boolean fromSuggestion;
    private ImageView clearButton;
    /**
     * Final and changed only in place, so the list returned by getSelectedRecordIds always shows
     * the current selection.
     */
    private final List<Long> selectedRecordIds = new ArrayList<>();
    /**
     * True between onResume and onPause. The broadcast receiver rebuilds the fragment only while
     * this is set.
     */
    private boolean resumed = false;
    private boolean stopped = false;
    /**
     * Read from FILTER_OVERRIDE_BACK_PRESSED, with a default of true, and passed on to the
     * fragment.
     */
    private boolean overrideBackPressed = true;
    private boolean searchPending;
    /**
     * Changed only when the intent carries the extra, so an intent without it keeps the earlier
     * value.
     */
    private boolean exitOnBack = false;

    /** The search over the records shared by the user: every "Shared By Me" contact selected. */
    public static Intent getSharedByMeIntent(Context context) {
        Intent intent = new Intent(context, SearchFilterActivity.class);
        // The joined ids go into FILTER_SHARED_BY_ME, which parseFilterIntent turns into
        // sharedByMeTypes.
        intent.putExtra("FILTER_SHARED_BY_ME", joinContactIds(AccountRepository.getInstance(context).getShareNames()));
        return intent;
    }

    /** The search over the records shared with the user: every "Shared With Me" contact selected. */
    public static Intent getSharedWithMeIntent(Context context) {
        Intent intent = new Intent(context, SearchFilterActivity.class);
        // Built from getSharedByNames, the same list that the "Shared With Me" suggestion in
        // handleSuggestionClick selects from.
        intent.putExtra("SHARED_WITH_ME_TYPE", joinContactIds(AccountRepository.getInstance(context).getSharedByNames()));
        return intent;
    }

    /** The contacts' ids as the filter extras carry them ("4;9"). */
    private static String joinContactIds(List<Contact> contacts) {
        // Contacts with a null id are skipped, and ';' is added only between ids, so ids 4, null,
        // 9 give "4;9". Each id is narrowed with intValue because the filter lists hold Integer.
        StringBuilder ids = new StringBuilder();
        for (Contact contact : contacts) {
            if (contact.getId() != null) {
                ids.append(ids.length() > 0 ? ";" : "").append(contact.getId().intValue());
            }
        }
        return ids.toString();
    }

    public static Intent createIntent(Context context, Contact contact) {
        Intent intent = new Intent(context, SearchFilterActivity.class);
        // With no contact, the intent opens the screen without a suggestion.
        if (contact != null) {
            //A suggestion was passed through
            Bundle bundle = new Bundle();
            bundle.putString("SUGGESTED_NAME_KEY", contact.getName());
            // getId() is unboxed, so a contact passed here must have a non-null id.
            bundle.putInt("SUGGESTED_ID_KEY", contact.getId().intValue());
            intent.putExtra("bundle", bundle);
        }
        // Logged on every call, whether or not a contact was given.
        Analytics2.logEvent(DownloadMessages.decodedText132, DownloadMessages.decodedText138, 0L);

        return intent;
    }

    public void setContentLayout() {
        setContentView(R.layout.activity_filter);
    }

    public boolean hasActiveFilters() {
        // && binds tighter than ||, so each list counts only when it is non-null and non-empty. A
        // single set duration bound is enough: durationStart 5 with everything else empty gives
        // true.
        return patientNameTypes != null && !patientNameTypes.isEmpty() ||
                associatedAccountTypes != null && !associatedAccountTypes.isEmpty() ||
                categoryTypes != null && !categoryTypes.isEmpty() ||
                userTypes != null && !userTypes.isEmpty() ||
                durationStart != -1 || durationEnd != -1 ||
                partnerTypes != null && !partnerTypes.isEmpty() ||
                sharedWithMeTypes != null && !sharedWithMeTypes.isEmpty() ||
                sharedByMeTypes != null && !sharedByMeTypes.isEmpty() ||
                myRecords || markRecords;
    }

    /**
     * Empty hook. parseFilterIntent calls it before any extra is read. searchView is null when the
     * action bar was missing.
     */
    public void applyIntentToView(Intent intent, final UbuntuRegularAutoCompleteTextView searchView) {

    }

    /**
     * Empty hook, called first in parseFilterIntent with the intent being parsed.
     */
    public void onReadIntent(Intent intent) {

    }

    /**
     * The params object is reused to describe the removed item: the sort field picks which filter
     * it belongs to, and the page index carries the id to drop. Duration, my-records and
     * mark-records removals always refresh. The other branches refresh only if the id was actually
     * present.
     */
    public void onFilterItemRemoved(RecordSearchParams recordSearchParams) {
        if (recordSearchParams != null && recordSearchParams.getSortField() != null) {
            boolean refresh = false;
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_CATEGORY) {
                refresh = removeCategoryType(recordSearchParams.getPageIndex());
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_SOURCE) {
                refresh = removeAccountType(recordSearchParams.getPageIndex());
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_USER) {
                refresh = removeUserType(recordSearchParams.getPageIndex());
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.PATIENT_NAME) {
                refresh = removePatientNameType(recordSearchParams.getPageIndex());
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_DURATION) {
                clearDuration();
                refresh = true;
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_SHARED_WITH_ME) {
                refresh = clearSharedWithMe();
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_SHARED_BY_ME) {
                refresh = clearSharedByMe();
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.RECORD_PARTNER) {
                refresh = removePartnerType(recordSearchParams.getPageIndex());
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.MY_RECORDS) {
                refresh = true;
                myRecords = false;
            }
            if (recordSearchParams.getSortField() == RecordSearchParams.RecordField.MARK_RECORDS) {
                refresh = true;
                markRecords = false;
            }
            // Item values have been removed from filtered types
            if (refresh) {
                // Results are recomputed only when the fragment exists. The fragment is disabled
                // before applyFilters and refreshed after it, so it redraws with the new results.
                final SearchFilterFragment searchFilterFragment = getSearchFragment();
                if (null != searchFilterFragment) {
                    searchFilterFragment.setFilterEnabled(false);
                    applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                    searchFilterFragment.refreshFilters(false);
                }
            }
        }
    }

    /**
     * Every entry equal to pageIndex is dropped, not just the first. For example, [3, 7, 3] with 3
     * gives [7] and true. With no match, the old list stays in place and false is returned. A null
     * or empty list returns false without calling the hook.
     */
    public final boolean removePartnerType(int pageIndex) {
        boolean refresh = false;
        if (partnerTypes != null && !partnerTypes.isEmpty()) {
            List<Integer> newPartnerTypes = new ArrayList<>();
            for (int i = 0; i < partnerTypes.size(); i++) {
                // The Integer is unboxed, so the comparison is by value.
                if (partnerTypes.get(i) != pageIndex) {
                    newPartnerTypes.add(partnerTypes.get(i));
                }
                else {
                    refresh = true;
                }
            }

            if (refresh) {
                partnerTypes = newPartnerTypes;
            }

            // The hook gets the list's string form even when nothing was removed.
            String filterContent = toFilterString(partnerTypes);
            setPartnerFilter(filterContent);
        }

        return refresh;
    }

    public void refreshSelectedItems() {
        Fragment searchFilterFragment = getSearchFragment();
        // The snapshot is taken only while the fragment is visible. Otherwise the earlier snapshot
        // is kept.
        if (null != searchFilterFragment && searchFilterFragment.isVisible()) {
            previousSelections = AccountRepository.getCurrentInstance().getContactsByIds(selectedRecordIds);
        }
    }

    /**
     * Same removal pattern as removePartnerType. The new list is an ArrayList, so removeInvalidIds
     * can still change it.
     */
    public final boolean removePatientNameType(int pageIndex) {
        boolean refresh = false;
        if (patientNameTypes != null && !patientNameTypes.isEmpty()) {
            List<Integer> newPatientNameTypes = new ArrayList<>();
            for (int i = 0; i < patientNameTypes.size(); i++) {
                if (patientNameTypes.get(i) != pageIndex) {
                    newPatientNameTypes.add(patientNameTypes.get(i));
                }
                else {
                    refresh = true;
                }
            }

            if (refresh) {
                patientNameTypes = newPatientNameTypes;
            }

            String filterContent = toFilterString(patientNameTypes);
            setPatientNameFilter(filterContent);
        }
        return refresh;
    }

    public final boolean clearSharedByMe() {
        boolean refresh = false;

        // An empty but non-null list still counts as a change. Unlike the remove methods, this
        // clears every shared-by-me id at once and calls the hook even when the list was already
        // null.
        if (sharedByMeTypes != null) {
            sharedByMeTypes = null;
            refresh = true;
        }
        String filterContent = SearchFilterActivity.this.toFilterString(sharedByMeTypes);
        setSharedByMeFilter(filterContent);

        return refresh;
    }

    public final boolean clearSharedWithMe() {
        boolean refresh = false;
        // Clears all shared-with-me ids, like clearSharedByMe.
        if (sharedWithMeTypes != null) {
            sharedWithMeTypes = null;
            refresh = true;
        }
        String filterContent = this.toFilterString(sharedWithMeTypes);
        setSharedWithMeFilter(filterContent);

        return refresh;
    }

    /**
     * Same pattern as removePartnerType, applied to the account filter.
     */
    public final boolean removeAccountType(int accountType) {
        boolean refresh = false;
        if (associatedAccountTypes != null && !associatedAccountTypes.isEmpty()) {
            List<Integer> newAssociatedAccountTypes = new ArrayList<>();
            for (int i = 0; i < associatedAccountTypes.size(); i++) {
                if (associatedAccountTypes.get(i) != accountType) {
                    newAssociatedAccountTypes.add(associatedAccountTypes.get(i));
                }
                else {
                    refresh = true;
                }
            }

            if (refresh) {
                associatedAccountTypes = newAssociatedAccountTypes;
            }

            String filterContent = toFilterString(associatedAccountTypes);
            setAccountTypeFilter(filterContent);
        }

        return refresh;
    }

    /**
     * Same pattern as removePartnerType, applied to the user filter.
     */
    public final boolean removeUserType(int pageIndex) {
        boolean refresh = false;
        if (userTypes != null && !userTypes.isEmpty()) {
            List<Integer> newUserTypes = new ArrayList<>();
            for (int i = 0; i < userTypes.size(); i++) {
                if (userTypes.get(i) != pageIndex) {
                    newUserTypes.add(userTypes.get(i));
                }
                else {
                    refresh = true;
                }
            }

            if (refresh) {
                userTypes = newUserTypes;
            }

            String filterContent = toFilterString(userTypes);
            setUserFilter(filterContent);
        }

        return refresh;
    }

    public final void clearDuration() {
        // Puts both bounds back to the -1 "unset" value, which makes applyFilters skip the date
        // range.
        durationStart = durationEnd = -1L;
        durationType = null;
        setDurationFilter(null);
    }

    /**
     * Same pattern as removePartnerType, applied to the category filter.
     */
    public final boolean removeCategoryType(int accountType) {
        boolean refresh = false;
        if (categoryTypes != null && !categoryTypes.isEmpty()) {
            List<Integer> newCategoryTypes = new ArrayList<>();
            for (int i = 0; i < categoryTypes.size(); i++) {
                if (categoryTypes.get(i) != accountType) {
                    newCategoryTypes.add(categoryTypes.get(i));
                }
                else {
                    refresh = true;
                }
            }

            if (refresh) {
                categoryTypes = newCategoryTypes;
            }

            String filterContent = toFilterString(categoryTypes);
            setCategoryFilter(filterContent);
        }

        return refresh;
    }

    public String toFilterString(List<Integer> filterTypes) {
        // Always returns "" here, whatever the list holds. Subclasses can override it to format
        // the ids for the set*Filter hooks.
        return "";
    }

    public final void resetFilters() {
        // selectedRecordIds, exitOnBack and overrideBackPressed are left alone. Because
        // parseFilterIntent starts here, each parsed intent replaces the filters rather than
        // merging with them.
        patientNameTypes = null;
        associatedAccountTypes = null;
        categoryTypes = null;
        userTypes = null;
        durationStart = durationEnd = -1L;
        partnerTypes = null;
        sharedWithMeTypes = null;
        sharedByMeTypes = null;
        durationType = null;
        myRecords = false;
        markRecords = false;
    }

    public List<Long> getSelectedRecordIds() {
        // Returns the live list, not a copy. Callers that change it change what the next
        // applyFilters uses.
        return selectedRecordIds;
    }

    public SearchFilterFragment getSearchFragment() {
        // Uses the framework fragment manager. Returns null while no fragment is attached under
        // pager_fragment.
        return (SearchFilterFragment)getFragmentManager().findFragmentById(R.id.pager_fragment);
    }

    @Override
    public void onTagsPopulated() {
        // The delayed version of onCreate's startup steps, run once the tag dialog reports
        // completion. It also does a full fragment refresh, because the fragment may already be
        // showing.
        parseFilterIntent(getIntent());
        applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
        SearchFilterFragment searchFilterFragment = getSearchFragment();
        if (searchFilterFragment != null) {
            searchFilterFragment.refreshFilters(true);
        }
        // The receiver is registered here only on this path, because onCreate skipped registration
        // when it showed the dialog.
        registerReceiver();
    }

    public void searchWithText(String query) {
        // runSearch fills selectedRecordIds with the matching ids, and this second applyFilters
        // then uses the field. If nothing matches, the ids stay empty while the text is not, so
        // the results come out empty.
        runSearch(suggestionAdapter, query, true);
        applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
    }

    public SuggestionAdapter createSuggestionAdapter() {
        return new SuggestionAdapter(this);
    }

    public List<Contact> findSuggestions(String query) {
        // The query must be non-null. It is trimmed before the tag lookup.
        return TagDao.getMatchingTags(query.trim()); // Get matching tags for specified query
    }

    public void onSetupViews() {
    }

    public void showTagDialog() {
        TagProcessDialogFragment.showTagProcessDialog(this);
    }

    @Override
    public void onBackPressed() {
        // When exitOnBack is set, back goes through closeActivity, which may open another screen
        // first. Otherwise the default back handling runs.
        if (exitOnBack) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    public final void closeActivity() {
        // If this is the last activity, another one is started before finishing, so back does not
        // leave the app with nothing open.
        if (DeviceUtils.isLastActivity(this)) {
            AppPrefs.startActivity(this, true);
        }

        // An exception thrown by finish is logged rather than passed on.
        try {
            this.finish();
        } catch (Exception ex) {
            Logger3.logException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the action bar is read and given its custom search
        // view.
        setContentLayout();
        active = true;
        stopped = false; // Not stopped - active

        final ActionBar actionBar = getSupportActionBar();
        ScreenNames.companion.logScreen(26);

        if (null != actionBar) {
            if (AppUtils2.isFeatureEnabled()) {
                actionBar.setElevation(AppUtils2.dpToPx(this, 1.0f));
            }
            actionBar.setDisplayOptions(20);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_arrow_back);
            // Without an action bar, searchBox stays null.
            setupSearchBox(actionBar);
        }

        onSetupViews();

        // Filters are parsed and applied, and the receiver registered, only once tag processing is
        // complete. Otherwise the dialog runs first and onTagsPopulated takes over these steps.
        if (AppPrefs.isCompleted()) {
            parseFilterIntent(getIntent());
            applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
            registerReceiver();
        }
        else {
            showTagDialog();
        }
    }

    public final void setupSearchBox(final ActionBar actionBar) {
        // Get access to system layout inflater
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate custom toolbar search box and configure it
        View actionBarView = mInflater.inflate(R.layout.search_box_toolbar, null);
        // Inflated with no parent; setCustomView at the end attaches the view to the action bar.
        searchBox = (UbuntuRegularAutoCompleteTextView) actionBarView.findViewById(R.id.search_box);
        // Plain text input with the keyboard's own suggestions turned off. Matches come only from
        // suggestionAdapter.
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        clearButton = (ImageView)actionBarView.findViewById(R.id.search_box_clear);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH"));
        suggestionAdapter = createSuggestionAdapter();
        searchBox.setAdapter(suggestionAdapter);

        searchBox.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed change drops the current selection. A change made by a suggestion pick
                // keeps it, because fromSuggestion is still true at that point.
                if (!fromSuggestion && selectedRecordIds != null) {
                    selectedRecordIds.clear();
                }
                fromSuggestion = false;

                // Text that is not empty only shows the clear button; searching waits for the
                // editor action. When the text becomes empty, the ids are cleared and the filters
                // re-applied with empty text. applyFilters then uses an unrestricted RecordFilter,
                // so every record passing the type filters shows again.
                if (s.length() >0 ) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                else {
                    clearButton.setVisibility(View.INVISIBLE);
                    setSearchText(searchBox.getText().toString());
                    clearSelectedIds();
                    applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                    SearchFilterFragment searchFilterFragment = getSearchFragment();
                    if (searchFilterFragment != null) {
                        searchFilterFragment.setFilterEnabled(false);
                        searchFilterFragment.refreshFilters(false);
                    }
                }

                searchPending = true;
            }

            public void afterTextChanged(Editable s) {}
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return handleEditorAction(v, actionId, event);
            }
        });

        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleSuggestionClick(parent, view, position, id);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClearClick(v);
            }
        });

        searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        // Attach the search box as the action bar's custom view
        actionBar.setCustomView(actionBarView);
    }

    public final void clearSelectedIds() {
        selectedRecordIds.clear();
    }

    /**
     * Returns false for other actions and for blank text, so the view's default handling
     * continues. Returning true consumes the search or Enter key.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only handle the search action or the enter key
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }

        if (searchBox == null || searchBox.getText().toString().trim().isEmpty()) {
            return false;
        }

        // performSearch does nothing while ids are already selected, for example right after a
        // suggestion was picked.
        performSearch(true);

        setSearchText(searchBox.getText().toString());

        // When the text is too long for the box, the cursor moves to the start so the beginning of
        // the query stays visible.
        if (AppUtils2.isTextTruncated(searchBox)) {
            searchBox.setSelection(0);
        }

        return true;
    }

    /**
     * The special names are compared ignoring case and checked first, then the current user's
     * name, and any other suggestion selects its own id. Focus is then removed from the box to
     * keep the keyboard closed until handleTouch makes it focusable again.
     */
    private void handleSuggestionClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact = (Contact) parent.getItemAtPosition(position);

        setSearchText(contact.getName());
        // Must be set before setText further down, so the text watcher does not clear the ids
        // chosen here.
        fromSuggestion = true;
        selectedRecordIds.clear();

        // "Shared With Me" and "Shared By Me" select all of their contacts
        if (contact.getName().equalsIgnoreCase("Shared With Me")) {
            // Populate selected ids with all "Shared With Me" contacts
            List<Contact> sharedWithMeMembers = AccountRepository.getCurrentInstance().getSharedByNames();
            for (Contact child : sharedWithMeMembers) {
                selectedRecordIds.add(child.getId());
            }
        } else if (contact.getName().equalsIgnoreCase("Shared By Me")) {
            // Populate selected ids with all "Shared By Me" contacts
            List<Contact> sharedByMeMembers = AccountRepository.getCurrentInstance().getShareNames();
            for (Contact child : sharedByMeMembers) {
                selectedRecordIds.add(child.getId());
            }
        }
        else // The current user's suggestion selects the top contact's id
            if (isCurrentUserSuggestion(contact)) {
                addCurrentUserId(selectedRecordIds);
            }
            else {
                // Get id for clicked record and add to list of selected ids
                selectedRecordIds.add(contact.getId());
            }

        String suggestionText = contact.getName();
        if (null != suggestionText) {
            searchBox.setText(suggestionText);
            if (AppUtils2.isTextTruncated(searchBox)) {
                searchBox.setSelection(0);
            }
            else {
                searchBox.setSelection(suggestionText.length());
            }

            DeviceUtils.dismissKeyboard(searchBox);
            // Removes focus so the keyboard does not reopen. handleTouch makes the box focusable
            // again on the next touch.
            searchBox.setFocusable(false);
        }

        // Refresh the filtered list for the selection
        final SearchFilterFragment searchFilterFragment = getSearchFragment();
        if (null != searchFilterFragment) {
            // Results are recomputed only when the fragment exists, and the list is scrolled to
            // the top for the new selection.
            applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
            searchFilterFragment.setScrollToTopPending(true);
            searchFilterFragment.refreshFilters(false);
        }
    }

    private void handleClearClick(View v) {
        // The empty text fires the watcher's empty branch, which clears the ids and re-applies the
        // filters. performSearch then finds the text empty and runs no query.
        searchBox.setText("");
        setSearchText("");
        performSearch(true);

        SearchFilterFragment searchFilterFragment = getSearchFragment();
        if (searchFilterFragment != null) {
            searchFilterFragment.setScrollToTopPending(true);
            searchFilterFragment.scheduleScrollToTop();
        }
    }

    // Returns true if the specified contact carries the current user's name.
    public final boolean isCurrentUserSuggestion(Contact contact) {
        // Both names are trimmed before comparing. UserSession.name is dereferenced, so it
        // must be non-null.
        return contact != null && !StringUtils.isEmptyOrNull(contact.getName()) &&
            contact.getName().trim().equals(UserSession.name.trim());
    }

    // Adds the top contact's id to the given list.
    public final void addCurrentUserId(List<Long> selectedRecords) {
        // A null list is left untouched. The current user stands for the top contact, so that
        // contact's id is added instead of the suggestion's own id. The repository must have a top
        // contact.
        long topContactId;
        if (null != selectedRecords) {
            topContactId = AccountRepository.getCurrentInstance().getTopContact().getContactId();
            selectedRecords.add(topContactId);
        }
    }

    public void runSearch(SuggestionAdapter adapter, String query, boolean applyFilters) {
        // Cleared first, so an empty or null match list leaves no ids selected and shows the empty
        // state without recomputing results.
        selectedRecordIds.clear();

        List<Contact> suggestions = findSuggestions(query);
        SearchFilterFragment searchFilterFragment = getSearchFragment();

        // Collect the ids of all matching suggestions
        if (null != suggestions && !suggestions.isEmpty()) {
            int size = suggestions.size();
            List<Long> selectedIds = new ArrayList<>();
            // Null entries are skipped, and the current user is swapped for the top contact. For
            // example, Ann with id 5, the current user and null give [5, topId].
            for (int i = 0; i < size; i++) {
                Contact suggestion = suggestions.get(i);
                if (null != suggestion) {
                    if (isCurrentUserSuggestion(suggestion)) {
                        addCurrentUserId(selectedIds);
                    }
                    else {
                        selectedIds.add(suggestion.getId());
                    }
                }
            }

            selectedRecordIds.addAll(selectedIds);

            if (null != searchFilterFragment) {
                searchFilterFragment.showListState();
                // Find and refresh any applied filters
                if (applyFilters) {
                    // The local list is passed in and holds the same ids as the field, which now
                    // has them copied in.
                    applyFilters(patientNameTypes, selectedIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                    searchFilterFragment.refreshFilters(false);
                }
            }
        } else if (null != searchFilterFragment) {
            searchFilterFragment.showEmptyState();
        }
    }

    public void performSearch(boolean applyFilters) {
        // Skip search if record ids are already selected
        if (selectedRecordIds != null) {
            if (!selectedRecordIds.isEmpty()) {
                return;
            }
        }

        String searchText = searchBox.getText().toString().trim();
        if (!StringUtils.isEmptyOrNull(searchText)) {
            // Empties the current results list in place before the new query fills it again.
            clearResults();

            // Hide virtual keyboard
            AppUtils2.hideKeyboard(this, getCurrentFocus());

            // Search for text
            String queryText = searchBox.getText().toString().trim();
            runSearch(suggestionAdapter, queryText, applyFilters);
            // Empties the dropdown once the query has run.
            suggestionAdapter.clearItems();

            searchPending = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prevent keyboard from showing on activity displays
        searchBox.setFocusable(false);

        resumed = true;
        // onPause resets stopped, so this branch runs only when onStop came before this resume.
        // active never becomes true again after onStop, so the check passes on every resume after
        // a stop.
        if (!active && stopped) {
            // Update filters if filter changes were made
            SearchFilterFragment searchFilterFragment = getSearchFragment();
            if (null != searchFilterFragment) {
                searchFilterFragment.refreshFilters(true);
            }
        }

        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping activity
        stopped = true;
        active = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
        // A pause without a stop clears stopped, so the next resume does not refresh the fragment.
        stopped = false;
    }

    private boolean handleTouch(View v, MotionEvent event) {
        searchBox.setFocusableInTouchMode(true);
        // Returns false so the view's own touch handling, which gives focus and places the cursor,
        // still runs.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even if registration never happened because the tag dialog did not finish.
        // LocalBroadcastManager ignores a receiver it does not know.
        unregisterReceiver();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {

            // Result of a filter screen: the returned extras replace every filter, the hook
            // reports whether anything changed, and the list scrolls to the top only when it did.
            if (requestCode == 100) {

                if (data != null) {
                    parseFilterIntent(data);
                    boolean isFilterChanged = data.getBooleanExtra("isFilterChanged", false);
                    onFilterChanged(isFilterChanged);
                    if (data.getBooleanExtra("isFilterChanged", false)) {
                        SearchFilterFragment searchFilterFragment = getSearchFragment();
                        if (null != searchFilterFragment) {
                            searchFilterFragment.scheduleScrollToTop();
                        }
                    }
                    applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                }
            }

            else if (requestCode == 101) {
                String queryText = searchBox.getText().toString().trim();

                if (previousSelections != null && !previousSelections.isEmpty()) {

                    // It was an edit activity
                    if (data != null && data.getBooleanExtra("isEditDetail", false)) {
                        // Do a basic search based on search string
                        runSearch(suggestionAdapter, queryText, false);

                        // Keep only the contacts that match the previous selection
                        List<Contact> contacts = AccountRepository.getCurrentInstance().getContactsByIds(selectedRecordIds);

                        List<Long> newNames = new ArrayList<>();
                        if (previousSelections.isEmpty()) {
                            for (Contact con : contacts) {
                                newNames.add(con.getId());
                            }
                        } else {
                            // A fresh match is kept when its tag type equals a stored contact's
                            // and its name appears inside the stored name. For example, a stored
                            // "Ann Lee" of type 2 keeps a new "Ann" of type 2.
                            for (Contact previous : previousSelections) {
                                for (Contact con : contacts) {
                                    if (con.getTagTypeId().intValue() == previous.getTagTypeId().intValue()) {
                                        String newName = previous.getName();
                                        if (newName.contains(con.getName()))
                                            newNames.add(con.getId());
                                    }
                                }
                            }
                        }

                        selectedRecordIds.clear();
                        selectedRecordIds.addAll(newNames);
                        // The snapshot is used only once. A later result without a new snapshot
                        // falls through to searchWithText.
                        previousSelections.clear();

                        SearchFilterFragment searchFilterFragment = getSearchFragment();
                        applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                        searchFilterFragment.refreshFilters(false);
                    } else {
                        applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);
                    }
                } else {
                    searchWithText(queryText);
                }
            }
        }
    }
    public void onFilterChanged(boolean changed) {

    }

    public final void parseFilterIntent(Intent intent) {
        // Every filter is reset first, so extras missing from this intent turn their filter off.
        resetFilters();
        if (intent != null) {
            onReadIntent(intent);
            applyIntentToView(intent, searchBox);
            String exitOnBackKey = StringConstants2.EXIT_ON_BACK_EXTRA;
            if (intent.hasExtra(exitOnBackKey)) {
                exitOnBack = intent.getBooleanExtra(exitOnBackKey, false);
            }
            overrideBackPressed = getIntent().getBooleanExtra("FILTER_OVERRIDE_BACK_PRESSED", true);
            SearchFilterFragment searchFilterFragment = getSearchFragment();
            if (searchFilterFragment != null) {
                searchFilterFragment.setOverrideBackPressed(overrideBackPressed);
            }

            // Duration is given as "start;end;type"
            String durationFilter = intent.getStringExtra("FILTER_DURATION_TYPE");
            // The hook gets the raw extra, which may be null, before it is parsed.
            setDurationFilter(durationFilter);
            if (!StringUtils.isEmptyOrNull(durationFilter)) {
                // For example, "1000;2000;x" gives start 1000, end 2000 and type "x". A part that
                // is not a number makes Long.parseLong throw NumberFormatException out of this
                // method.
                String[] parts = durationFilter.split(";");
                if (parts != null && parts.length > 0) {
                    durationStart = Long.parseLong(parts[0]);
                    durationEnd = Long.parseLong(parts[1]);
                    durationType = parts[2];
                }
            }

            // The type filters are given as ";"-separated ids
            String accountTypeFilter = intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE");
            setAccountTypeFilter(accountTypeFilter);
            if (!StringUtils.isEmptyOrNull(accountTypeFilter)) {
                // For example, "3;7" gives [3, 7]. Each part must be an integer, or
                // Integer.parseInt throws NumberFormatException.
                String[] parts = accountTypeFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                associatedAccountTypes = Arrays.asList(values);
            }

            String categoryFilter = intent.getStringExtra("FILTER_CATEGORY_TYPE");
            setCategoryFilter(categoryFilter);
            if (!StringUtils.isEmptyOrNull(categoryFilter)) {
                String[] parts = categoryFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                categoryTypes = Arrays.asList(values);
            }

            String userFilter = intent.getStringExtra("FILTER_USER_TYPE");
            setUserFilter(userFilter);
            if (!StringUtils.isEmptyOrNull(userFilter)) {
                String[] parts = userFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                userTypes = Arrays.asList(values);
            }

            String patientNameFilter = intent.getStringExtra("FILTER_PATIENT_NAME_TYPE");
            setPatientNameFilter(patientNameFilter);
            if (!StringUtils.isEmptyOrNull(patientNameFilter)) {
                String[] parts = patientNameFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                // Modifiable, invalid ids are removed later
                patientNameTypes = new ArrayList<>(Arrays.asList(values));
            }

            String sharedWithMeFilter = intent.getStringExtra("SHARED_WITH_ME_TYPE");
            setSharedWithMeFilter(sharedWithMeFilter);
            if (!StringUtils.isEmptyOrNull(sharedWithMeFilter)) {
                String[] parts = sharedWithMeFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                sharedWithMeTypes = Arrays.asList(values);
            }

            String sharedByMeFilter = intent.getStringExtra("FILTER_SHARED_BY_ME");
            setSharedByMeFilter(sharedByMeFilter);
            if (!StringUtils.isEmptyOrNull(sharedByMeFilter)) {
                String[] parts = sharedByMeFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                sharedByMeTypes = Arrays.asList(values);
            }

            String partnerFilter = intent.getStringExtra("FILTER_PARTNER_TYPE");
            setPartnerFilter(partnerFilter);
            if (!StringUtils.isEmptyOrNull(partnerFilter)) {
                String[] parts = partnerFilter.split(";");
                int length = parts.length;
                Integer[] values = new Integer[length];
                for (int i = 0; i < length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }
                partnerTypes = Arrays.asList(values);
            }

            // Both flags default to false when the extra is missing.
            setMyRecordsFilter(intent.getBooleanExtra("MY_RECORDS_TYPE", false));
            setMarkRecordsFilter(intent.getBooleanExtra("MARK_RECORDS_TYPE", false));
        }
    }

    public String getDurationType() {
        return durationType;
    }

    /**
     * Returns the same live list as getPatientNameTypes.
     */
    public List<Integer> getPatientNameFilter() {
        return patientNameTypes;
    }

    public List<Integer> getPatientNameTypes() {
        return patientNameTypes;
    }

    public List<Integer> getAccountTypes() {
        return associatedAccountTypes;
    }

    public List<Integer> getCategoryTypes() {
        return categoryTypes;
    }

    public List<Integer> getUserTypes() {
        return userTypes;
    }

    public List<Integer> getPartnerTypes() {
        return partnerTypes;
    }

    public List<Integer> getSharedWithMeTypes() {
        return sharedWithMeTypes;
    }

    public List<Integer> getSharedByMeTypes() {
        return sharedByMeTypes;
    }

    public boolean isMyRecords() {
        return myRecords;
    }

    public boolean isMarkRecords() {
        return markRecords;
    }

    public void setMyRecordsFilter(boolean myRecordsFilter) {
        this.myRecords = myRecordsFilter;
    }

    public void setMarkRecordsFilter(boolean markRecords) {
        this.markRecords = markRecords;
    }

    /**
     * Empty hook, called with the box's text after an editor search, a suggestion pick or a clear.
     */
    public void setSearchText(String searchText) {
    }

    /**
     * Empty hooks like this one and the setters below receive either the raw ';' string (or null)
     * from an intent or the string made by toFilterString when an item is removed.
     */
    public void setAccountTypeFilter(String accountTypeFilter) {
    }

    public void setCategoryFilter(String categoryFilter) {
    }

    public void setUserFilter(String userFilter) {
    }

    public void setPatientNameFilter(String nameFilter) {
    }

    public void setDurationFilter(String durationFilter) {
    }

    public void setPartnerFilter(String partnerFilter) {
    }

    public void setSharedWithMeFilter(String sharedWithMeFilter) {
    }

    public void setSharedByMeFilter(String sharedByMeFilter) {
    }

    public List<Record2> getResults() {
        // Null until applyFilters has run once.
        return results;
    }

    public void clearResults() {
        results.clear();
    }

    public Long getDurationStart() {
        // -1 while no duration is set.
        return durationStart;
    }

    public Long getDurationEnd() {
        return durationEnd;
    }

    /**
     * The parameters shadow the fields. Most callers pass the fields, while runSearch passes its
     * local copy of the ids. The ids decide the base filter, each non-empty list is handed to the
     * matching static RecordFilter setter, and the repository's records for recordFilter become
     * results.
     */
    public void applyFilters(List<Integer> patientNameTypes, List<Long> selectedRecordIds, List<Integer> accountTypes,
                                List<Integer> categoryTypes, List<Integer> userTypes,
                                Long durationStart, Long durationEnd, List<Integer> partnerTypes,
                                List<Integer> sharedWithMeTypes, List<Integer> sharedByMeTypes, boolean myRecords, boolean markRecords) {
        RecordFilter recordFilter = null;

        // Without selected record ids only an empty search text gives an unrestricted filter
        if (selectedRecordIds == null || selectedRecordIds.isEmpty()) {
            String searchText = searchBox.getText().toString().trim();
            // Text with no selected ids means the text matched nothing. The results become an
            // empty list and the type filters are skipped.
            if (searchText.length() == 0) {
                recordFilter = RecordFilter.create(null);
            }
            else {
                // No results
                results = new ArrayList<>();
                return;
            }
        }
        else {
            recordFilter = RecordFilter.create(selectedRecordIds);
        }

        if (accountTypes != null && !accountTypes.isEmpty()) {
            // Add selected account types
            RecordFilter.setAccountTypes(accountTypes);
        }

        if (categoryTypes != null && !categoryTypes.isEmpty()) {
            // Add selected category types
            RecordFilter.setCategoryTypes(categoryTypes);
        }

        if (userTypes != null && !userTypes.isEmpty()) {
            // Add selected user types
            RecordFilter.setUserTypes(userTypes);
        }

        if (partnerTypes != null && !partnerTypes.isEmpty()) {
            // Add selected partner types
            RecordFilter.setPartnerTypes(partnerTypes);
        }

        if (sharedWithMeTypes != null && !sharedWithMeTypes.isEmpty()) {
            RecordFilter.setSharedWithMeTypes(sharedWithMeTypes);
        }

        if (sharedByMeTypes != null && !sharedByMeTypes.isEmpty()) {
            RecordFilter.setSharedByMeTypes(sharedByMeTypes);
        }

        if (patientNameTypes != null && !patientNameTypes.isEmpty()) {
            // Drop ids without a matching contact
            removeInvalidIds(patientNameTypes);
            // Add selected patient names if there is still an id in the list
            if (!patientNameTypes.isEmpty()) {
                RecordFilter.setPatientNameTypes(patientNameTypes);
            }
        }

        // Both bounds must be positive, so the -1 "unset" value, or a single bound on its own,
        // adds no date range.
        if (durationStart > 0 && durationEnd > 0) {
            // Only add if a duration is specified
            RecordFilter.setStartDate(durationStart);
            RecordFilter.setEndDate(durationEnd);
        }

        // Both flags are set on every call, so a cleared flag is set to false each time rather
        // than being left from an earlier call.
        RecordFilter.setMyRecords(myRecords);
        RecordFilter.setMarkRecords(markRecords);

        results = AccountRepository.getInstance(this.getApplicationContext()).getFilteredRecords(recordFilter);
    }

    /**
     * Needs a modifiable list, because entries are removed through the iterator. For example,
     * [-100, 4, 9] with no contact for 9 becomes [-100, 4].
     */
    public final void removeInvalidIds(List<Integer> patientNameIndices) {
        // Remove id entries that no longer have a contact, except -100
        for(Iterator<Integer> iter = patientNameIndices.iterator(); iter.hasNext();) {
            Integer contactId = iter.next();
            // The Integer is unboxed, so -100 is compared by value and never looked up.
            if (contactId != -100) {
                Contact contact = AccountRepository.getCurrentInstance().getContactById(contactId);
                if (contact == null) {
                    iter.remove();
                }
            }
        }
    }
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a nested bundle whose action is "refresh_received_folders" triggers a refresh.
            // Other broadcasts on the same action are ignored.
            Bundle bundle = intent.getBundleExtra("bundle");

            if(bundle != null) {
                String action = bundle.getString("action");
                if(!StringUtils.isEmptyOrNull(action)) {
                    if(action.equals("refresh_received_folders")) {
                        applyFilters(patientNameTypes, selectedRecordIds, associatedAccountTypes, categoryTypes, userTypes, durationStart, durationEnd, partnerTypes, sharedWithMeTypes, sharedByMeTypes, myRecords, markRecords);

                        // Re-attach the fragment so its view is rebuilt
                        SearchFilterFragment searchFilterFragment = getSearchFragment();
                        // commit() after the state has been saved throws IllegalStateException, so
                        // the fragment is rebuilt only while the activity is resumed. The results
                        // are recomputed either way.
                        if (null != searchFilterFragment && resumed) {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.detach(searchFilterFragment);
                            ft.attach(searchFilterFragment);
                            ft.commit();
                        }
                    }
                }
            }
        }
    };

    public final void registerReceiver() {
        // Local, in-process broadcasts only, matched by the "LOCAL BROADCAST" action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("LOCAL BROADCAST"));
    }

    public final void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // Sends the up arrow through onBackPressed so exitOnBack applies to it too. The super
            // result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
