/*
 * Shows a records filter screen of expandable sections for duration, creator or sharer, category,
 * patient and record type, plus a marked-records toggle, and returns the chosen filters as intent
 * extras. onCreate reads previously applied filters from its intent into id lists and flags before
 * any section is built, because each setup method pre-checks and expands the items that match
 * them. Apply turns checked views into semicolon-separated strings and finishes with RESULT_OK;
 * back returns the filters the screen was opened with. Both compare a concatenated filter key with
 * the starting one to report a change, and a shared checked counter enables the reset and apply
 * buttons.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.FilterUbuntuLightCheckedTextView;
import com.hh.healthhub.new_activity.views.SingleCheckedLinearLayout;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.searchfilter.ui.ApplyFilterOffersSectionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.AppMapping;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.CategoryManager;
import unnamed.Contact;
import unnamed.DateUtils3;
import unnamed.DownloadMessages;
import unnamed.HealthDateFormatter;
import unnamed.HealthHubAnalytics;
import unnamed.AccountRepository;
import unnamed.LocalizedStrings;
import unnamed.Partner;
import unnamed.ProviderInfo;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.UserInfo2;
import unnamed.UserSession;
import unnamed.ValueRecord;
import unnamed.ViewStyles;

/**
 * Serves as the expand listener of every section, the checked-change listener of every filter item
 * and the date-set listener of its own picker, while onClick dispatches on the ids of the two date
 * fields and the reset and apply buttons, so all screen events arrive at this one instance.
 */
public class ApplyFilterActivity extends NewAbstractBaseActivity implements ExpandableLayout
        .OnExpandListener, View.OnClickListener, FilterUbuntuLightCheckedTextView
        .OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    /*
        Add Filter container
     */
    public LinearLayout categoryContainer;
    /**
     * Holds associated-wallet, partner and user items together in one sorted list;
     * collectCheckedValues tells them apart only by the class of each view's tag, so every item
     * here needs its tag.
     */
    public LinearLayout providerContainer;
    /**
     * Filled by addSortedViews with one item per distinct patient name, sorted by text.
     */
    public LinearLayout patientContainer;
    public LinearLayout fileSelectionContainer;
    /**
     * Holds the three duration options followed by the inflated from/to date row, which is a
     * LinearLayout and so is skipped when checked values are collected.
     */
    public SingleCheckedLinearLayout durationContainer;
    /**
     * Standalone toggle outside every container, so reset and collection reach it separately
     * through resetFilterView and isMarkedRecordsChecked.
     */
    public FilterUbuntuLightCheckedTextView markedRecordsView;
    public Button resetButton;
    public Button applyButton;
    /**
     * Saved patient ids parsed from the intent, null when the extra is absent; setupPatientFilters
     * checks membership to pre-check items, returnFiltersToIntent echoes them on back and
     * resetFilters nulls them. The partner, account, user and category lists follow the same
     * pattern.
     */
    public List<Integer> patientIds;
    public List<Integer> partnerIds;
    public List<Integer> associatedAccountIds;
    public List<Integer> userIds;
    /**
     * Every user item shown other than the session user, filled by setupProviderFilters; their ids
     * become the shared-with-me value when that option is applied.
     */
    public List<UserInfo2> sharedUsers;
    /**
     * Association ids appended by setupFileSelectionFilters; they become the shared-by-me value
     * when that option is applied.
     */
    public List<Integer> sharedByMeIds;
    /**
     * The nested assignment sets both to -1, which returnFiltersToIntent treats as no saved range;
     * readIntentFilters overwrites them with epoch millis.
     */
    public Long durationStart, durationEnd = durationStart = -1L;
    public UbuntuLightTextView dateFromView;
    public UbuntuLightTextView dateToView;
    /**
     * Whichever date field last opened the picker; onDateSet writes into it, so onClick sets it
     * before showDatePicker runs.
     */
    public UbuntuLightTextView currentDateView;
    public List<Integer> categoryIds;
    /**
     * Seeds the picker and, after a valid pick, is stored as the tag of the date field so that
     * field reopens on its own date.
     */
    public Calendar selectedCalendar;
    /**
     * Localized label compared against item text in onCheckedChanged, so unchecking that item
     * clears the date fields.
     */
    public String selectDurationText;
    /**
     * Written by buildDateRangeValue while duration values are collected; applyFilters finishes
     * only while it stays true.
     */
    public boolean isValidRange = true;
    /**
     * Third part of the saved duration string: either an option's text or the 'from - to' text
     * written by buildDateRangeValue.
     */
    public String durationLabel;
    public String sharedWithMeValue;
    public String sharedByMeValue;
    public boolean myRecordsChecked;
    /**
     * Raw lists keyed by string; the empty map made in onCreate is replaced wholesale by
     * setupProviderFilters.
     */
    public Map<String, List> providersMap;
    /*
     * Checked View Counter
     * based on counter reset button enable disabled
     */
    public int checkedCount = 0;
    /*
     * Keeps the apply button enabled when filters were
     * loaded from the intent.
     */
    public boolean hasSavedFilters = false;
    /**
     * When true, the next onDateSet call is swallowed and the flag cleared; onDateDialogOk clears
     * it before calling onDateSet itself.
     */
    public boolean ignoreDateSet = false;
    public boolean markedRecordsChecked;
    /**
     * Both keys start as the placeholder -1; readIntentFilters replaces the initial one,
     * applyFilters and returnFiltersToIntent rebuild the current one, and isFilterChanged compares
     * them.
     */
    public String initialFilterKey = "-1";
    public String currentFilterKey = "-1";
    /**
     * Set when opened with from_fragment equal to VCInformationFrag, ignoring case; it hides the
     * shared-with-me and my-records items, limits the user items to the session user, and keeps my
     * records checked through reset.
     */
    public boolean fromVcInfo = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_filter);
        // sharedUsers and sharedByMeIds are appended to while sections are built, so they must
        // exist before the setup calls.
        selectedCalendar = Calendar.getInstance();
        selectDurationText = LocalizedStrings.getInstance().getString("SELECT_DURATION");
        providersMap = new HashMap<>();
        sharedUsers = new ArrayList<>();
        sharedByMeIds = new ArrayList<>();
        if (getIntent().getStringExtra("from_fragment") != null &&
                getIntent().getStringExtra("from_fragment").equalsIgnoreCase
                        ("VCInformationFrag")) {

            fromVcInfo = true;
        }
        ScreenNames.companion.logScreen(40);
        // Buttons are bound first so the fields onCheckedChanged uses are set before the sections
        // start checking and clicking items.
        bindResetApplyButtons();
        setupToolbar();
        // Must run before the setup calls, which read the ids, flags and duration it fills in.
        readIntentFilters();
        setupDurationFilters();
        // Also fills sharedUsers, which collectCheckedValues later reads for the shared-with-me
        // value.
        setupProviderFilters();
        setupCategoryFilters();
        setupPatientFilters();
        setupFileSelectionFilters();
        setupMarkedRecords();
    }

    public final void bindResetApplyButtons() {
        resetButton = findViewById(R.id.filter_reset);
        applyButton = findViewById(R.id.filter_apply);
        resetButton.setText(LocalizedStrings.getInstance().getString("RESET"));
        applyButton.setText(LocalizedStrings.getInstance().getString("APPLY"));
    }

    /**
     * Builds the marked-records toggle; if the intent asked for marked records it is checked and
     * scrolled to. scrollToView casts its layout params to LinearLayout.LayoutParams, so this view
     * has to sit directly in a LinearLayout.
     */
    public final void setupMarkedRecords() {
        markedRecordsView = findViewById(R.id.tv_marked_records);
        markedRecordsView.setText(LocalizedStrings.getInstance().getString("MARKED_REPORTS"));
        markedRecordsView.setOnCheckedChangeListener(this);
        ViewStyles.setPaddingAll(markedRecordsView, 15);
        markedRecordsView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light" +
                ".ttf"));
        if (markedRecordsChecked) {
            markedRecordsView.setChecked(true);
            scrollToView(markedRecordsView);
        }
    }

    /**
     * Builds the record-type options from a string array, tagging by position: index 0 shared with
     * me, 1 my records, 2 shared by me; any further entry gets no tag and is never collected.
     * Saved values pre-check the matching item, and the section expands only when something was
     * pre-checked outside the VCInformationFrag flow.
     */
    public final void setupFileSelectionFilters() {
        /* file selection option*/
        List<String> fileSelectionOptions = Arrays.asList(getResources().getStringArray(R.array
                .filter_item_file_selection));
        ExpandableLayout layout = findViewById(R.id.filter_file_selection);
        layout.setHeaderText(LocalizedStrings.getInstance().getString("RECORD_TYPE"));
        layout.setTag("fileSelectionLayout");
        layout.setExpandListener(this);
        /* File selection item*/
        fileSelectionContainer = new LinearLayout(this);
        fileSelectionContainer.setOrientation(LinearLayout.VERTICAL);
        boolean isChecked = false;
        FilterUbuntuLightCheckedTextView fileSelectionSharedWithItemView;
        for (int i = 0; i < fileSelectionOptions.size(); i++) {
            String label = fileSelectionOptions.get(i);
            label = LocalizedStrings.getInstance().getString(label);
            fileSelectionSharedWithItemView = new FilterUbuntuLightCheckedTextView(this);
            fileSelectionSharedWithItemView.drawDivider = true;
            fileSelectionSharedWithItemView.setText(label.trim()); //name
            if (i == 0) {
                fileSelectionSharedWithItemView.setTag(FileSelectionType .SHARED_WITH_ME);
            } else if (i == 1) {
                fileSelectionSharedWithItemView.setTag(FileSelectionType .MY_RECORDS);
            } else if (i == 2) {
                fileSelectionSharedWithItemView.setTag(FileSelectionType .SHARE_BY_ME);
            }
            fileSelectionSharedWithItemView.setOnCheckedChangeListener(this);
            fileSelectionContainer.addView(fileSelectionSharedWithItemView);
            //check for existing selection
            if (i == 0 && StringUtils.hasText(sharedWithMeValue)) {
                fileSelectionSharedWithItemView.setChecked(true);
                if(!fromVcInfo) {
                    isChecked = true;
                }
            }

            if (i == 1 && myRecordsChecked) {
                fileSelectionSharedWithItemView.setChecked(true);
                if(!fromVcInfo) {
                    isChecked = true;
                }
            }

            if (i == 2 && StringUtils.hasText(sharedByMeValue)) {
                fileSelectionSharedWithItemView.setChecked(true);
                if(!fromVcInfo) {
                    isChecked = true;
                }
            }
            // Hiding only changes visibility: the item stays a child, so if it was checked above,
            // collectCheckedValues still reads it.
            if (fromVcInfo && (fileSelectionSharedWithItemView.getTag() == FileSelectionType.SHARED_WITH_ME || fileSelectionSharedWithItemView.getTag() == FileSelectionType.MY_RECORDS)) {
                fileSelectionSharedWithItemView.setVisibility(View.GONE);
            }

            // Exact class comparison, so this runs for that class only and not for further
            // subclasses of it.
            if (this.getClass() == ApplyFilterOffersSectionActivity.class) {
                hideIfSharedWithMe(fileSelectionSharedWithItemView);
            }
        }
        // onCreate calls this method once, so these ids are appended once and become the values
        // sent for shared by me.
        List<Integer> associationIds = AccountRepository.getInstance(getApplicationContext()).getAssociationIds();
        sharedByMeIds.addAll(associationIds);
        layout.setContentView(fileSelectionContainer);
        if (isChecked) {
            layout.expand(layout.getContentLayout());
        }
    }

    /**
     * Hides the item only when its tag is the SHARED_WITH_ME constant; a null view or any other
     * tag leaves it alone.
     */
    public void hideIfSharedWithMe(FilterUbuntuLightCheckedTextView  checkedTextView) {
        if (checkedTextView != null && checkedTextView.getTag() == FileSelectionType.SHARED_WITH_ME) {
            checkedTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the duration options, tagged by position as LAST_MONTH, LAST_SIX_MONTH and DATES,
     * plus the from/to row, restoring a saved selection from durationLabel and the saved millis.
     */
    public final void setupDurationFilters() {

        /* duration option*/
        List<String> durationOptions = Arrays.asList(getResources().getStringArray(R.array
                .filter_item_duration));
        ExpandableLayout layout = findViewById(R.id.filter_duration);
        layout.setHeaderText(LocalizedStrings.getInstance().getString("DURATION"));
        layout.setTag("durationLayout");
        layout.setExpandListener(this);

        /* Duration item*/
        LinearLayout durationView = (LinearLayout) View.inflate(this, R.layout
                .duration_filter_layout, null);
        dateFromView = durationView.findViewById(R.id.date_from);
        dateToView = durationView.findViewById(R.id.date_to);
        dateFromView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") +
                "</i>"));
        dateToView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") +
                "</i>"));
        UbuntuLightTextView toTextView = durationView.findViewById(R.id.tv_to);
        UbuntuLightTextView fromTextView = durationView.findViewById(R.id.tv_from);
        toTextView.setText(LocalizedStrings.getInstance().getString("TO"));
        fromTextView.setText(LocalizedStrings.getInstance().getString("FROM"));
        durationContainer = new SingleCheckedLinearLayout(this);
        durationContainer.setOrientation(LinearLayout.VERTICAL);
        FilterUbuntuLightCheckedTextView durationItemView;
        boolean isChecked = false;
        for (int i = 0; i < durationOptions.size(); i++) {
            String label = durationOptions.get(i);
            label = LocalizedStrings.getInstance().getString(label);
            durationItemView = new FilterUbuntuLightCheckedTextView(this);
            durationItemView.drawDivider = true;
            durationItemView.setText(label.trim());
            if (i == 0) {
                durationItemView.setTag(DurationType.LAST_MONTH);
            } else if (i == 1) {
                durationItemView.setTag(DurationType.LAST_SIX_MONTH);
            } else if (i == 2) {
                durationItemView.setTag(DurationType.DATES);
            }
            durationItemView.setOnCheckedChangeListener(this);
            durationContainer.addView(durationItemView);
            //check for existing selection
            String text = LocalizedStrings.getInstance().getString(durationOptions.get(i));
            String dateText = LocalizedStrings.getInstance().getString(durationOptions.get(2));
            // A saved label equal to this option's text, ignoring case, selects it; on the third
            // option, any label other than the localized ONE_MONTH and SIX_MONTHS strings also
            // selects it. That second branch restores a custom range, whose saved label is the
            // 'from - to' text from buildDateRangeValue and so matches no option's text.
            if (!StringUtils.isEmptyOrNull(durationLabel)) {
                if (durationLabel.equalsIgnoreCase(label) || (text.equals(dateText) &&
                        !durationLabel.equals(LocalizedStrings.getInstance().getString("ONE_MONTH")) && !durationLabel.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS")))) {
                    durationItemView.performClick();
                    //date option selected
                    if (text.equals(dateText) && !durationLabel.equals(LocalizedStrings.getInstance().getString("ONE_MONTH"))
                            && !durationLabel.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS"))) {
                        // Saved millis are formatted with the same day-month-year pattern
                        // buildDateRangeValue parses; the end had 23:59 added, which still formats
                        // to the same day, so applying the fields unchanged rebuilds the same
                        // range.
                        Date date = new Date(durationStart);
                        dateFromView.setText(HealthDateFormatter.getInstance().dayMonthYearFormat.format(date));
                        date = new Date(durationEnd);
                        dateToView.setText(HealthDateFormatter.getInstance().dayMonthYearFormat.format(date));
                    }
                    isChecked = true;

                }
            }
        }
        durationContainer.addView(durationView);
        layout.setContentView(durationContainer);
        if (isChecked) {
            layout.expand(layout.getContentLayout());
        }
    }

    /**
     * Adds one item per registry category, labelled with its localized name and pre-checked when
     * its id is in categoryIds. Items get no tag; collectCheckedValues maps the displayed text
     * back to an id through the same registry.
     */
    public final void setupCategoryFilters() {

        List<AppMapping> categories = CategoryManager.DownloadRegistry.getCategories();
        ExpandableLayout layout = findViewById(R.id.filter_category);
        layout.setHeaderText(LocalizedStrings.getInstance().getString("CATEGORY"));
        layout.setTag("categoryLayout");
        layout.setExpandListener(this);

        categoryContainer = new LinearLayout(this);
        categoryContainer.setOrientation(LinearLayout.VERTICAL);
        boolean isChecked = false;
        FilterUbuntuLightCheckedTextView itemView;
        for (AppMapping category : categories) {
            itemView = new FilterUbuntuLightCheckedTextView(this);
            itemView.drawDivider = true;
            itemView.setText(LocalizedStrings.getInstance().getString(category.getName().trim())); //name
            itemView.setOnCheckedChangeListener(this);
            // check the selection
            if (categoryIds != null && !categoryIds.isEmpty() && categoryIds.contains(category
                    .getCategoryId())) {
                itemView.setChecked(true);
                isChecked = true;
            }
            categoryContainer.addView(itemView);
        }

        layout.setContentView(categoryContainer);
        if (isChecked) {
            layout.expand(layout.getContentLayout());
        }
    }

    /**
     * Merges three sources into one sorted list: associated wallets resolved through ProviderInfo,
     * partners, and user ids resolved to UserInfo2. Each item's tag keeps its source object, which
     * is how collectCheckedValues later sends wallet codes, partner ids and user ids separately
     * from the same container.
     */
    public final void setupProviderFilters() {
        providersMap = AccountRepository.getInstance(getApplicationContext()).getProviderFilterMap();
        // get userList
        List<ValueRecord> associatedWalletList = providersMap.get("KEY_WALLETS_ASSOCIATED");
        List<Partner> partnersList = providersMap.get("KEY_PARTNERS");
        List<Integer> userIdList = getUserIdList("KEY_USERS");

        List<FilterUbuntuLightCheckedTextView> filterViewList = new ArrayList<>();
        ExpandableLayout layout = findViewById(R.id.filter_provider);
        layout.setHeaderText(LocalizedStrings.getInstance().getString("CREATED_PROVIDED_SHARED_BY"));
        layout.setExpandListener(this);
        layout.setTag("providerLayout");
        providerContainer = new LinearLayout(this);
        providerContainer.setOrientation(LinearLayout.VERTICAL);
        boolean isChecked = false;
        if (associatedWalletList != null && !associatedWalletList.isEmpty()) {
            FilterUbuntuLightCheckedTextView itemView;
            ProviderInfo info = null;
            for (ValueRecord accountTypes : associatedWalletList) {
                if (accountTypes != null) {
                    // Codes with no ProviderInfo are skipped and get no item.
                    info = ProviderInfo.fromCode(accountTypes.getCode());
                    if (null != info) {
                        String nameOfProvider = info.getDisplayName().trim();
                        itemView = new FilterUbuntuLightCheckedTextView(this);
                        itemView.drawDivider = true;
                        itemView.setText(nameOfProvider); //name
                        itemView.setTag(accountTypes);
                        itemView.setOnCheckedChangeListener(this);
                        // check the selection
                        if (associatedAccountIds != null && !associatedAccountIds.isEmpty() && associatedAccountIds.contains(info.getId())) {
                            itemView.setChecked(true);
                            isChecked = true;
                        }
                        filterViewList.add(itemView);
                    }
                }
            }
        }

        // Partners are tagged with the Partner object and pre-checked by partner id.
        if (partnersList != null && !partnersList.isEmpty()) {
            FilterUbuntuLightCheckedTextView itemView;
            String nameOfPartner;
            for (Partner p : partnersList) {
                if (p != null) {
                    nameOfPartner = p.getName().trim();
                    itemView = new FilterUbuntuLightCheckedTextView(this);
                    itemView.drawDivider = true;
                    itemView.setText(nameOfPartner); //name
                    itemView.setTag(p);
                    itemView.setOnCheckedChangeListener(this);
                    // check the selection
                    if (partnerIds != null && !partnerIds.isEmpty() && partnerIds.contains(p.getId())) {
                        itemView.setChecked(true);
                        isChecked = true;
                    }
                    filterViewList.add(itemView);
                }
            }
        }

        List<UserInfo2> userInfoList = null;
        // Ids the repository resolves use its UserInfo2; an unresolved id is kept only when it is
        // the session user, built from the session name, and any other unresolved id is dropped.
        // Integer.parseInt throws NumberFormatException if UserSession.userId is not a decimal
        // integer.
        if (userIdList != null && !userIdList.isEmpty()) {
            userInfoList = new ArrayList<>();
            for (int userId : userIdList) {
                if (AccountRepository.getCurrentInstance().findProvider(userId) == null) {
                    if (userId == Integer.parseInt(UserSession.userId)) {
                        UserInfo2 userInfo2 = new UserInfo2();
                        userInfo2.setUserId(userId);
                        //current user of application
                        userInfo2.setName(UserSession.name);
                        userInfoList.add(userInfo2);
                    }
                } else {
                    userInfoList.add(AccountRepository.getCurrentInstance().findProvider(userId));
                }
            }
        }
        if (userInfoList != null && !userInfoList.isEmpty()) {
            FilterUbuntuLightCheckedTextView itemView;
            String nameOfProvider;
            for (UserInfo2 p : userInfoList) {
                // Under fromVcInfo only the session user's item is built; ids are compared as
                // strings.
                if (fromVcInfo && !UserSession.userId.equalsIgnoreCase(p.getUserId() + "")) {
                    continue;
                }
                nameOfProvider = p.getName().trim();
                itemView = new FilterUbuntuLightCheckedTextView(this);
                itemView.drawDivider = true;
                itemView.setOnCheckedChangeListener(this);
                // The session user shows as 'Me' and stays out of sharedUsers; every other user is
                // added there for the shared-with-me value.
                if (UserSession.userId.equalsIgnoreCase(p.getUserId() + "")) {
                    itemView.setText("Me");
                } else {
                    sharedUsers.add(p);
                    itemView.setText(nameOfProvider); //name
                }
                itemView.setTag(p);
                // check the selection
                if (userIds != null && !userIds.isEmpty() && userIds.contains(p.getUserId())) {
                    itemView.setChecked(true);
                    isChecked = true;
                }
                filterViewList.add(itemView);
            }
        }
        // Sorting by text, ignoring case, interleaves the three sources into one alphabetical
        // list.
        Collections.sort(filterViewList, new ViewTextComparator());
        for (FilterUbuntuLightCheckedTextView view : filterViewList) {
            providerContainer.addView(view);
        }
        layout.setContentView(providerContainer);
        if (isChecked) {
            layout.expand(layout.getContentLayout());
        }
    }

    /**
     * Builds one item per distinct patient name from the repository's patient contacts plus the
     * top contact, and expands the section if any saved patient id matches.
     */
    public final void setupPatientFilters() {
        ExpandableLayout layout = findViewById(R.id.filter_patient_selection);
        layout.setHeaderText(LocalizedStrings.getInstance().getString("PATIENT"));
        layout.setExpandListener(this);
        layout.setTag("providerLayout");
        patientContainer = new LinearLayout(this);
        patientContainer.setOrientation(LinearLayout.VERTICAL);

        List<Contact> patientContactList = AccountRepository.getCurrentInstance()
                .getPatientContacts();
        // A null list becomes empty so the top contact can still be added.
        if (patientContactList == null) {
            patientContactList = new ArrayList<>();
        }

        boolean isChecked = false;
        Contact topContact = AccountRepository.getCurrentInstance().getTopContact();
        // Appended so the top contact is always offered; buildAccountMap also puts it in place of
        // any contact named like the session user.
        patientContactList.add(topContact);
        if (!patientContactList.isEmpty()) {
            isChecked = addPatientViews(patientContactList, topContact);
        }

        layout.setContentView(patientContainer);
        expandIfChecked(isChecked, layout);
    }

    /**
     * Maps trimmed, non-empty names to contacts, keeping the first contact for each name, except
     * that a name equal to the trimmed session name maps to currentContatDetails. Example:
     * contacts named 'Ann' and ' Ann ' give one entry holding the first. HashMap order is
     * arbitrary, which is why the views are sorted afterwards.
     */
    public HashMap<String, Contact> buildAccountMap(List<Contact> patientContactList, Contact currentContatDetails) {
        HashMap<String, Contact> patientAccountMap = new HashMap<>();
        if (patientContactList != null) {
            String temp;
            for (Contact account : patientContactList) {
                temp = account.getName();
                if (StringUtils.isEmptyOrNull(temp)) {
                    continue;
                }
                temp = temp.trim();
                if (!patientAccountMap.containsKey(temp)) {
                    patientAccountMap.put(temp, account);
                }
                if (temp.equals(UserSession.name.trim())) {
                    patientAccountMap.put(temp, currentContatDetails);
                }
            }
        }
        return patientAccountMap;
    }

    /**
     * Creates one view per map entry, checks it when its patient id was saved, and hands the list
     * to addSortedViews; returns whether any view was checked so the caller can expand the
     * section.
     */
    public final boolean addPatientViews(List<Contact> patientContactList, Contact topContact) {
        boolean isChecked = false;
        ArrayList<FilterUbuntuLightCheckedTextView> filterViewList = new ArrayList<>();
        Set<Map.Entry<String, Contact>> accountTypeSet = buildAccountMap(patientContactList,
                topContact).entrySet();
        if (accountTypeSet != null) {
            //add account views
            for (Map.Entry<String, Contact> entry : accountTypeSet) {
                Contact contact = entry.getValue();
                FilterUbuntuLightCheckedTextView filterView = createFilterView(contact);
                if (isPatientSelected(contact)) {
                    filterView.setChecked(true);
                    isChecked = true;
                }
                filterViewList.add(filterView);
            }
        }
        addSortedViews(filterViewList);
        return isChecked;
    }

    /**
     * A null contact or empty name yields a view with no text and no tag, which
     * collectCheckedValues never reads as a patient.
     */
    public final FilterUbuntuLightCheckedTextView createFilterView(Contact contact) {
        FilterUbuntuLightCheckedTextView filterView = new FilterUbuntuLightCheckedTextView(this);
        if (contact != null && !StringUtils.isEmptyOrNull(contact.getName())) {
            filterView.setText(contact.getName().trim()); //name
            filterView.setTag(contact);
        }
        filterView.setOnCheckedChangeListener(this);
        filterView.drawDivider = true;
        return filterView;
    }

    /**
     * Id used for matching: a contact whose id is -100 maps to -100, any other to its patient id
     * as an Integer, so List.contains on the saved Integer ids matches by value; null for a null
     * contact.
     */
    public Object getPatientIdValue(Contact contact) {
        if (contact != null) {
            return (contact.getId() == -100) ? Integer.valueOf(-100)
                    : Integer.valueOf(contact.getPatientId().intValue());
        }
        return null;
    }

    /**
     * Sorts case-insensitively by text, then appends; does nothing until patientContainer exists.
     */
    public final void addSortedViews(ArrayList<FilterUbuntuLightCheckedTextView> filterViewList) {
        if (filterViewList != null && patientContainer != null) {
            Collections.sort(filterViewList, new ViewTextComparator());
            for (FilterUbuntuLightCheckedTextView view : filterViewList) {
                patientContainer.addView(view);
            }
        }
    }

    /**
     * False when the contact is null or no patient ids were saved.
     */
    public final boolean isPatientSelected(Contact contact) {
        if (contact != null) {
            Object patientId = getPatientIdValue(contact);
            if (patientIds != null && !patientIds.isEmpty() && patientIds.contains(patientId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expands only when an item was pre-checked and the layout exists.
     */
    public final void expandIfChecked(boolean isChecked, ExpandableLayout layout) {
        if (isChecked && layout != null) {
            layout.expand(layout.getContentLayout());
        }
    }

    /**
     * Scrolling is posted to the view's queue so it runs later on the UI thread, after the current
     * expand call has returned.
     */
    @Override
    public void onExpanded(ExpandableLayout layout) {
        layout.post(() -> scrollLayoutIntoView(layout));
    }

    private void scrollLayoutIntoView(ExpandableLayout view) {
        scrollToView(view);
    }

    /*
        scrolls the enclosing ScrollView so that the given view becomes visible
     */
    public final void scrollToView(View view) {
        // The layout params are cast to LinearLayout.LayoutParams, so the view must be a direct
        // child of a LinearLayout or this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // top and bottom start in the parent's coordinates, widened by padding and margins; bottom
        // gets 10 extra pixels of room.
        int top = view.getTop() + view.getPaddingTop() + layoutParams.topMargin;
        int bottom = view.getBottom() + view.getPaddingBottom() + layoutParams.bottomMargin + 10;
        // Walks up the ancestors, shifting the rectangle by each group's top minus its scroll
        // until it is in the ScrollView's content coordinates; with no ScrollView ancestor it
        // returns without scrolling.
        while (true) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) parent;
            view = group;
            if (view instanceof ScrollView) {
                break;
            }
            int offset = group.getTop() - group.getScrollY();
            top += offset;
            bottom += offset;
        }
        ScrollView scrollView = (ScrollView) view;
        int height = scrollView.getHeight();
        int visibleTop = scrollView.getScrollY();
        int visibleBottom = visibleTop + height;
        int fadingEdgeLength = scrollView.getVerticalFadingEdgeLength();
        // The fading edge shrinks the usable window, except when the view starts at the very top
        // of the content or reaches the content's bottom.
        if (top > 0) {
            visibleTop += fadingEdgeLength;
        }
        if (bottom < scrollView.getChildAt(0).getHeight()) {
            visibleBottom -= fadingEdgeLength;
        }
        int scrollDelta;
        // Example with height 1000, scroll 0, no fading edge and content bottom 1500: a view from
        // 900 to 1200 scrolls by min(1200-1000, 1500-1000) = 200, bringing its bottom into view. A
        // view taller than the window is aligned by its top instead, and the scroll never passes
        // the content's end.
        if (bottom > visibleBottom && top > visibleTop) {
            scrollDelta = Math.min(bottom - top > height ? top - visibleTop : bottom - visibleBottom,
                    scrollView.getChildAt(0).getBottom() - visibleBottom);
        } else if (top < visibleTop && bottom < visibleBottom) {
            // Mirror case for a view above the window: scroll up to show its top, or its bottom if
            // it is taller than the window, limited by -scrollY so it never goes above the content
            // start.
            scrollDelta = Math.max(bottom - top > height ? -(visibleBottom - bottom) : -(visibleTop - top),
                    -scrollView.getScrollY());
        } else {
            // Any other case, including a fully visible view or one overflowing both edges, leaves
            // the scroll unchanged.
            scrollDelta = 0;
        }
        scrollView.smoothScrollBy(0, scrollDelta);
    }

    /**
     * Reads every saved filter extra, marks hasSavedFilters when any is present, and records the
     * starting filter key from the raw strings.
     */
    public void readIntentFilters() {
        Intent intent = getIntent();
        hasSavedFilters = false;
        if (intent != null) {

            String durationFilter = intent.getStringExtra("FILTER_DURATION_TYPE");
            if (!StringUtils.isEmptyOrNull(durationFilter)) {
                hasSavedFilters = true;
                /*values will be durationStart,durationEnd,ui label      */
                String[] values = durationFilter.split(";");
                // With fewer than three parts nothing is read, though hasSavedFilters stays true;
                // Long.parseLong throws NumberFormatException on a non-numeric bound.
                if (values != null && values.length > 2) {
                    durationStart = Long.parseLong(values[0]);
                    durationEnd = Long.parseLong(values[1]);
                    durationLabel = values[2];
                }
            }
            final String associationAccountsFilter =
                    intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE");
            if (!StringUtils.isEmptyOrNull(associationAccountsFilter)) {
                hasSavedFilters = true;
                // Id lists are ';'-separated; String.split drops trailing empty strings, so '3;5;'
                // gives [3, 5]. Any non-numeric part, including an empty one between separators as
                // in '3;;5', makes Integer.parseInt throw NumberFormatException.
                final String[] values = associationAccountsFilter.split(";");
                Integer[] ids = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    ids[i] = Integer.parseInt(values[i]);
                }
                associatedAccountIds = Arrays.asList(ids);
            }

            final String userFilter = intent.getStringExtra("FILTER_USER_TYPE");
            if (!StringUtils.isEmptyOrNull(userFilter)) {
                hasSavedFilters = true;
                final String[] values = userFilter.split(";");
                Integer[] ids = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    ids[i] = Integer.parseInt(values[i]);
                }
                userIds = Arrays.asList(ids);
            }

            final String partnerFilter = intent.getStringExtra("FILTER_PARTNER_TYPE");
            if (!StringUtils.isEmptyOrNull(partnerFilter)) {
                hasSavedFilters = true;
                final String[] values = partnerFilter.split(";");
                Integer[] ids = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    ids[i] = Integer.parseInt(values[i]);
                }
                partnerIds = Arrays.asList(ids);
            }

            final String categoryFilter = intent.getStringExtra("FILTER_CATEGORY_TYPE");
            if (!StringUtils.isEmptyOrNull(categoryFilter)) {
                hasSavedFilters = true;
                final String[] values = categoryFilter.split(";");
                Integer[] ids = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    ids[i] = Integer.parseInt(values[i]);
                }
                categoryIds = Arrays.asList(ids);
            }

            // Shared-with-me and shared-by-me are kept as raw strings; setupFileSelectionFilters
            // only checks whether they have text.
            sharedWithMeValue = getIntent().getStringExtra("SHARED_WITH_ME_TYPE");
            if (!StringUtils.isEmptyOrNull(sharedWithMeValue)) {
                hasSavedFilters = true;
            }

            sharedByMeValue = getIntent().getStringExtra("FILTER_SHARED_BY_ME");
            if (!StringUtils.isEmptyOrNull(sharedByMeValue)) {
                hasSavedFilters = true;
            }

            final String patientFilter = intent.getStringExtra("FILTER_PATIENT_NAME_TYPE");
            if (!StringUtils.isEmptyOrNull(patientFilter)) {
                hasSavedFilters = true;
                final String[] values = patientFilter.split(";");
                Integer[] ids = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    ids[i] = Integer.parseInt(values[i]);
                }
                patientIds = Arrays.asList(ids);
            }
            myRecordsChecked = getIntent().getBooleanExtra("MY_RECORDS_TYPE", false);
            if (myRecordsChecked) {
                hasSavedFilters = true;
            }
            markedRecordsChecked = getIntent().getBooleanExtra("MARK_RECORDS_TYPE", false);
            if (markedRecordsChecked) {
                hasSavedFilters = true;
            }

            // Built from the raw extras before any UI change; a screen opened with no extras gets
            // an empty key.
            initialFilterKey = buildFilterKey(patientFilter, durationFilter,
                    associationAccountsFilter, userFilter, partnerFilter, categoryFilter,
                    sharedWithMeValue, sharedByMeValue, myRecordsChecked, markedRecordsChecked);
        }
    }

    /**
     * Collects every section, writes non-empty values into a fresh result intent with analytics
     * events, and finishes only if the custom date range parsed; otherwise the screen stays open
     * with the toast from buildDateRangeValue.
     */
    public void applyFilters() {
        // Reset first so a failed range from an earlier tap does not block this one; the duration
        // collection below sets it again.
        isValidRange = true;
        // The provider container is read three times, each pass keeping only items whose tag is of
        // the matching class.
        final String associationFilter = collectCheckedValues(providerContainer, "FILTER_ASSOCIATED_ACCOUNT_TYPE");
        final String partnerFilter = collectCheckedValues(providerContainer, "FILTER_PARTNER_TYPE");
        final String userFilter = collectCheckedValues(providerContainer, "FILTER_USER_TYPE");
        final String durationFilter = collectCheckedValues(durationContainer, "FILTER_DURATION_TYPE");
        final String categoryFilter = collectCheckedValues(categoryContainer, "FILTER_CATEGORY_TYPE");
        final String patinetFilter = collectCheckedValues(patientContainer, "FILTER_PATIENT_NAME_TYPE");
        final String sharedWithMeFilter = collectCheckedValues(fileSelectionContainer, "SHARED_WITH_ME_TYPE");
        final String sharedByMeFilter = collectCheckedValues(fileSelectionContainer, "FILTER_SHARED_BY_ME");
        // The MY_RECORDS_TYPE pass yields the enum name only when that item is checked and an
        // empty string otherwise, so the equality turns it into a flag.
        final boolean myRecordsFilter = collectCheckedValues(fileSelectionContainer, "MY_RECORDS_TYPE").equals(FileSelectionType.MY_RECORDS.toString());


        final boolean markedRecords = isMarkedRecordsChecked();
        // createResultIntent is not final, so a subclass can supply a different target intent.
        Intent intent = createResultIntent();

        if (myRecordsFilter) {
            intent.putExtra("MY_RECORDS_TYPE", true);
            Analytics2.logEvent(DownloadMessages.FILTER_MY_RECORDS, null, 0L);
        }

        if (markedRecords) {
            intent.putExtra("MARK_RECORDS_TYPE", true);
            Analytics2.logEvent(DownloadMessages.FILTER_MARKED_RECORDS, null, 0L);
        }
        if (!StringUtils.isEmptyOrNull(associationFilter)) {
            intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", associationFilter);
        }
        if (!StringUtils.isEmptyOrNull(categoryFilter)) {
            intent.putExtra("FILTER_CATEGORY_TYPE", categoryFilter);
            Analytics2.logLabeledEvent(categoryFilter, DownloadMessages.FILTER_CATEGORY);
        }
        if (!StringUtils.isEmptyOrNull(userFilter)) {
            Analytics2.logEvent(DownloadMessages.FILTER_USER, null, 0L);
            intent.putExtra("FILTER_USER_TYPE", userFilter);
        }
        if (!StringUtils.isEmptyOrNull(patinetFilter)) {
            intent.putExtra("FILTER_PATIENT_NAME_TYPE", patinetFilter);
        }
        if (!StringUtils.isEmptyOrNull(sharedWithMeFilter)) {
            intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeFilter);
            Analytics2.logEvent(DownloadMessages.FILTER_SHARED_WITH_ME, null, 0L);
        }
        if (!StringUtils.isEmptyOrNull(sharedByMeFilter)) {
            intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeFilter);
        }
        if (!StringUtils.isEmptyOrNull(durationFilter)) {
            intent.putExtra("FILTER_DURATION_TYPE", durationFilter);
            Analytics2.logEvent(DownloadMessages.FILTER_DURATION, null, 0L);
        }
        if (!StringUtils.isEmptyOrNull(partnerFilter)) {
            intent.putExtra("FILTER_PARTNER_TYPE", partnerFilter);
        }
        // The key is rebuilt from the same strings placed in the intent so it can be compared with
        // the one read at start.
        currentFilterKey = buildFilterKey(patinetFilter, durationFilter, associationFilter,
                userFilter, partnerFilter, categoryFilter, sharedWithMeFilter, sharedByMeFilter,
                myRecordsFilter, markedRecords);
        // An invalid custom range skips the result and finish, but the analytics events above and
        // below still run.
        if (isValidRange) {
            intent.putExtra("isFilterChanged", isFilterChanged());
            setResult(RESULT_OK, intent);
            finishAllActivities();
        }

        HealthHubAnalytics.getInstance().recordNamedEvent("Records Apply Filters Clicked");
    }

    /*
        returns final string which is containing all the filter selections
     */
    public final String collectCheckedValues(ViewGroup viewGroup,
                                             String filterType) {
        // Scans only direct children that are checked CheckedTextViews. The value depends on
        // filterType: duration gives 'start;end;label;', category an id from the text, provider
        // items the code or id of the tag's class, patients the getPatientIdValue rule, record
        // types an id list or the enum name. Unknown types and sections with nothing checked give
        // an empty string.
        String temp = "";
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View currentView = viewGroup.getChildAt(i);
            if (currentView instanceof CheckedTextView) {
                CheckedTextView checkedTextView = ((CheckedTextView) currentView);
                if (checkedTextView.isChecked()) {
                    if (filterType.equalsIgnoreCase("FILTER_DURATION_TYPE")) {
                        if (checkedTextView.getTag() != null && checkedTextView.getTag() ==
                                DurationType.LAST_MONTH) {
                            temp += durationRangeString(checkedTextView, DurationType.LAST_MONTH
                                    .ordinal());
                        } else if (checkedTextView.getTag() != null && checkedTextView.getTag()
                                == DurationType.LAST_SIX_MONTH) {
                            temp += durationRangeString(checkedTextView, DurationType
                                    .LAST_SIX_MONTH.ordinal());
                        } else if (checkedTextView.getTag() != null &&
                                checkedTextView.getTag() == DurationType.DATES) {
                            temp += buildDateRangeValue(dateFromView.getText().toString(),
                                    dateToView.getText().toString(), HealthDateFormatter.getInstance()
                                            .dayMonthYearFormat);
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_CATEGORY_TYPE")) {
                        // Category items get no tag here, so this check passes and the displayed
                        // text is mapped back to an id.
                        if (!"SHARED_WITH_ME_TYPE".equals(checkedTextView.getTag())) {
                            temp += CategoryManager.DownloadRegistry.getCategoryId(checkedTextView.getText().toString()) + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_ASSOCIATED_ACCOUNT_TYPE")) {
                        if (checkedTextView.getTag() instanceof ValueRecord) {
                            temp += ((ValueRecord) checkedTextView.getTag()).getCode() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_USER_TYPE")) {
                        if (checkedTextView.getTag() instanceof UserInfo2) {
                            temp += ((UserInfo2) checkedTextView.getTag()).getUserId() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_PARTNER_TYPE")) {
                        if (checkedTextView.getTag() instanceof Partner) {
                            temp += ((Partner) checkedTextView.getTag()).getId() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("SHARED_WITH_ME_TYPE")) {
                        if (checkedTextView.getTag() != null &&
                                checkedTextView.getTag() == FileSelectionType.SHARED_WITH_ME) {
                            // Checking shared with me sends the ids of all other listed users,
                            // e.g. users 7 and 9 give '7;9;'; with none it sends -1, so the value
                            // is still non-empty and gets applied.
                            if (sharedUsers != null && !sharedUsers.isEmpty()) {
                                for (int s = 0; s < sharedUsers.size(); s++) {
                                    temp += sharedUsers.get(s).getUserId() + ";";
                                }
                            }
                            if (StringUtils.isEmptyOrNull(temp)) {
                                temp = "-1";
                            }
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_PATIENT_NAME_TYPE")) {
                        if (checkedTextView.getTag() instanceof Contact) {
                            // Same -100 rule as getPatientIdValue, so collected ids match those
                            // used for pre-selection.
                            if (((Contact) checkedTextView.getTag()).getId() == -100) {
                                temp += -100 + ";";
                            } else {
                                temp += ((Contact) checkedTextView.getTag()).getPatientId().intValue() + ";";
                            }
                        }
                    } else if (filterType.equalsIgnoreCase("MY_RECORDS_TYPE")) {

                        if (checkedTextView.getTag() != null && checkedTextView.getTag() ==
                                FileSelectionType.MY_RECORDS) {
                            temp += FileSelectionType.MY_RECORDS.toString();
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_SHARED_BY_ME")) {
                        if (checkedTextView.getTag() != null && checkedTextView.getTag() ==
                                FileSelectionType.SHARE_BY_ME) {
                            // Same shape as shared with me, using the association ids gathered in
                            // setupFileSelectionFilters and -1 when there are none.
                            if (sharedByMeIds != null && !sharedByMeIds.isEmpty()) {
                                for (int s = 0; s < sharedByMeIds.size(); s++) {
                                    temp += sharedByMeIds.get(s) + ";";
                                }
                            }
                            if (StringUtils.isEmptyOrNull(temp)) {
                                temp = "-1";
                            }
                        }
                    }

                }
            }

        }
        return temp;
    }

    /*
        return string based on duration range type
     */
    public final String durationRangeString(CheckedTextView checkedTextView, int type) {
        // End comes from endOfDay(now); start from startOfDay(now) moved back one month for the
        // LAST_MONTH ordinal and six months for any other type. The label is the view's text,
        // which setupDurationFilters later matches to re-check the option. Result:
        // 'startMillis;endMillis;label;'.
        long end = DateUtils3.endOfDay(new Date()).getTime();
        Date endDate;
        Date startDate;
        long start;
        if (type == DurationType.LAST_MONTH.ordinal()) {
            endDate = DateUtils3.startOfDay(new Date());
            startDate = DateUtils3.minusMonths(endDate, 1);
            start = startDate.getTime();
        } else {
            endDate = DateUtils3.startOfDay(new Date());
            startDate = DateUtils3.minusMonths(endDate, 6);
            start = startDate.getTime();
        }
        return start + ";" + end + ";" + checkedTextView.getText() + ";";
    }

    public final String buildDateRangeValue(String startDate,
                                            String endDate,
                                            SimpleDateFormat dateFormat) {
        String value = "";
        Date startDateObject;
        Date endDateObject;
        try {
            startDateObject = dateFormat.parse(startDate);
            // Adding 1439 minutes (23*60+59) to the parsed end day makes the range cover that day
            // up to its last minute, so choosing the same from and to day still passes the check
            // below.
            endDateObject = DateUtils3.plusMinutes(dateFormat.parse(endDate), 23 * 60 + 59);
            // Start must be strictly before the adjusted end; otherwise a toast is shown,
            // isValidRange is cleared and an empty string is returned.
            if (startDateObject.before(endDateObject)) {
                value += startDateObject.getTime() + ";";
                value += endDateObject.getTime() + ";";
                value += startDate + " - " + endDate + ";";
                isValidRange = true;
            } else {
                AppUtils2.showShortToast(this,
                        LocalizedStrings.getInstance().getString("SELECT_PROPER_DATE_RANGE"));
                isValidRange = false;
            }
        } catch (ParseException e) {
            AppLogger.logException(e);
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PROPER_DATE_RANGE"));
            isValidRange = false;
        }
        return value;
    }


    /**
     * Clears both the saved values and the UI. Because onBackPressed sends these saved fields,
     * going back after a reset returns no filters, apart from my records under fromVcInfo.
     */
    public final void resetFilters() {
        patientIds = null;
        associatedAccountIds = null;
        categoryIds = null;
        userIds = null;
        sharedWithMeValue = null;
        sharedByMeValue = null;
        durationEnd = durationStart = -1L;
        durationLabel = null;
        partnerIds = null;
        resetLayoutChildren(patientContainer);
        resetLayoutChildren(categoryContainer);
        resetLayoutChildren(providerContainer);
        resetLayoutChildren(durationContainer);
        resetLayoutChildren(fileSelectionContainer);
        resetFilterView(markedRecordsView);
        // Under fromVcInfo my records survives reset, matching resetLayoutChildren leaving that
        // item checked.
        if (!fromVcInfo) {
            myRecordsChecked = false;
        }

        markedRecordsChecked = false;
        currentFilterKey = "-1";
        HealthHubAnalytics.getInstance().recordNamedEvent("Records Reset Filters Clicked");
    }

    /**
     * Does not call super: it returns the saved filters, the ones the screen opened with unless
     * reset since, as a RESULT_OK result, so unapplied UI changes are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SearchFilterActivity.class);
        returnFiltersToIntent(intent);
    }

    /**
     * The id-list extras are always put, as empty strings when a list is null, while the shared,
     * my-records, marked and duration extras are put only when set; the filter key is rebuilt from
     * the same strings.
     */
    public void returnFiltersToIntent(Intent intent) {
        /*Check for the values*/
        StringBuilder filterAccountIds = new StringBuilder();
        if (associatedAccountIds != null) {
            for (int s = 0; s < associatedAccountIds.size(); s++) {
                filterAccountIds.append(associatedAccountIds.get(s)).append(";");

            }
        }
        intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", filterAccountIds.toString());
        StringBuilder categoryItems = new StringBuilder();
        if (categoryIds != null) {
            for (int s = 0; s < categoryIds.size(); s++) {
                categoryItems.append(categoryIds.get(s)).append(";");
            }
        }
        intent.putExtra("FILTER_CATEGORY_TYPE", categoryItems.toString());
        StringBuilder userItems = new StringBuilder();
        if (userIds != null) {
            for (int s = 0; s < userIds.size(); s++) {
                userItems.append(userIds.get(s)).append(";");
            }
        }

        intent.putExtra("FILTER_USER_TYPE", userItems.toString());
        StringBuilder patientItems = new StringBuilder();
        if (patientIds != null) {
            for (int s = 0; s < patientIds.size(); s++) {
                patientItems.append(patientIds.get(s)).append(";");
            }
        }

        intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientItems.toString());

        if (!StringUtils.isEmptyOrNull(sharedWithMeValue)) {
            intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeValue);
        }

        if (!StringUtils.isEmptyOrNull(sharedByMeValue)) {
            intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeValue);
        }

        if (myRecordsChecked) {
            intent.putExtra("MY_RECORDS_TYPE", true);
        }

        if (markedRecordsChecked) {
            intent.putExtra("MARK_RECORDS_TYPE", true);
        }
        String durationBuilder = "";
        // A duration is sent only when both bounds and the label are set.
        if (durationStart != -1 && durationEnd != -1 && !StringUtils.isEmptyOrNull
                (durationLabel)) {
            durationBuilder = durationStart + ";" + durationEnd + ";" + durationLabel + ";";
            intent.putExtra("FILTER_DURATION_TYPE", durationBuilder);
        }
        StringBuilder partnerItems = new StringBuilder();
        if (partnerIds != null) {
            for (int s = 0; s < partnerIds.size(); s++) {
                partnerItems.append(partnerIds.get(s)).append(";");
            }
        }

        currentFilterKey = buildFilterKey(patientItems.toString(), durationBuilder,
                filterAccountIds.toString(), userItems.toString(), partnerItems.toString(),
                categoryItems.toString(), sharedWithMeValue, sharedByMeValue, myRecordsChecked,
                markedRecordsChecked);
        intent.putExtra("isFilterChanged", isFilterChanged());
        intent.putExtra("FILTER_PARTNER_TYPE", partnerItems.toString());
        setResult(RESULT_OK, intent);
        finishAllActivities();

    }

    /**
     * Not final, so a subclass can point the result at another target.
     */
    public Intent createResultIntent() {
        return new Intent(this, SearchFilterActivity.class);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("FILTERS"));
        title.setTextColor(getResources().getColor(R.color.gray_dark));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The navigation arrow goes through onBackPressed, so it also returns the saved filters.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home also routes to onBackPressed, then still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_from:
            case R.id.date_to:
                // Picking a date first checks the dates option, so entering a date implies that
                // duration type.
                clickDatesOption();
                currentDateView = (UbuntuLightTextView) view;
                // A field that already holds a picked date reopens on its stored Calendar;
                // otherwise the picker starts from now.
                if (view.getTag() != null) {
                    selectedCalendar = (Calendar) view.getTag();
                } else {
                    selectedCalendar = Calendar.getInstance();
                }
                showDatePicker();
                break;

            case R.id.filter_apply:
                applyFilters();
                break;

            case R.id.filter_reset:
                // The counter is zeroed after resetFilters, whatever unchecks that triggered, and
                // the reset button stays disabled until something is checked again.
                hasSavedFilters = false; //reset savedFilters incase filter loaded from intent.
                resetFilters();
                checkedCount = 0; // reset counter
                view.setEnabled(false); // disable button after reset
                break;

            default:
                break;
        }
    }

    /**
     * Only the negative button cancels; any other value is ignored.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.cancel();
        }
    }

    /*Date picker dialog on ok click listener*/
    private void onDateDialogOk(DatePickerDialog dialog, DialogInterface popupDialog, int which) {
        // The positive button reads the picker directly and calls onDateSet, clearing
        // ignoreDateSet first so the call is not swallowed.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ignoreDateSet = false;
            DatePicker picker = dialog.getDatePicker();
            onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
    }

    /**
     * Parses the current date field with the day-month-year pattern; empty text gives null, and a
     * parse failure is logged and also gives null. currentDateView must be set first, as onClick
     * does.
     */
    public final Date parseSelectedDate() {
        Date selectedDate = null;
        try {
            if (StringUtils.hasText(currentDateView.getText().toString())) {
                selectedDate = HealthDateFormatter.getInstance().dayMonthYearFormat.parse(currentDateView
                        .getText().toString());
            }
        } catch (ParseException e) {
            AppLogger.logException(e);
        }
        return selectedDate;
    }

    /**
     * Opens on the date already in the field if it parses, else on selectedCalendar. Both buttons
     * are replaced: negative cancels, positive goes through onDateDialogOk.
     */
    public final void showDatePicker() {
        Date selectedDate = parseSelectedDate();
        if (selectedDate != null) {
            selectedCalendar.setTime(selectedDate);
        }

        DatePickerDialog timePickerDialog = new DatePickerDialog(this,
                this, selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH),
                selectedCalendar.get(Calendar.DAY_OF_MONTH));
        /*Use DialogInterface.BUTTON_NEGATIVE to cancel */
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                LocalizedStrings.getInstance().getString("CANCEL"), (dialog, which) -> cancelDialog(dialog, which));
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.ok), (dialog, which) -> onDateDialogOk
                        (timePickerDialog, dialog, which));
        timePickerDialog.setCancelable(true);
        timePickerDialog.show();
    }

    /**
     * Clicks the dates option only if it is unchecked, so repeated taps on the date fields never
     * toggle it off.
     */
    public final void clickDatesOption() {
        View durationView = durationContainer.findViewWithTag(DurationType.DATES);
        if (durationView instanceof FilterUbuntuLightCheckedTextView) {
            FilterUbuntuLightCheckedTextView filterUbuntuLightCheckedTextView =
                    (FilterUbuntuLightCheckedTextView) durationView;
            if (!filterUbuntuLightCheckedTextView.isChecked()) {
                durationView.performClick();// marked as checked
            }
        }
    }

    /**
     * Keeps checkedCount as the number of checked items: +1 per check, -1 per uncheck, floored at
     * 0. At zero reset is disabled, and apply too unless filters came from the intent, so a loaded
     * filter set can still be cleared by applying nothing.
     */
    @Override
    public void onCheckedChanged(FilterUbuntuLightCheckedTextView view,
                                 boolean checked) {

        /*Reset date view when check box false for dates */
        if (view.getText().toString().equalsIgnoreCase(selectDurationText) && !checked) {
            clearDateFields();
        }
        if (checked) {
            checkedCount++;
            if (checkedCount > 0) { // for safe
                resetButton.setEnabled(true);
                applyButton.setEnabled(true);
            }
        } else {
            checkedCount--;
            if (checkedCount <= 0) {
                checkedCount = 0; // reset
                resetButton.setEnabled(false);
                if (!hasSavedFilters) {
                    applyButton.setEnabled(false);
                }
            }
        }
    }

    // clears the selected from/to dates
    public final void clearDateFields() {
        // Tags are cleared too, so the next pick starts from today rather than the old date.
        if (dateFromView != null) {
            dateFromView.setText("");
            dateFromView.setTag(null);
        }
        if (dateToView != null) {
            dateToView.setText("");
            dateToView.setTag(null);
        }
        selectedCalendar = Calendar.getInstance();
    }

    /**
     * monthOfYear is zero-based; it is raised by one for the slash formatter and lowered back when
     * stored in selectedCalendar. The future check uses the picker's own fields at start of day,
     * so today is accepted while a later day shows a toast and leaves the field unchanged. Parse
     * failures are only logged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (ignoreDateSet) {
            ignoreDateSet = false;
            return;
        }
        monthOfYear++;
        try {
            String date = HealthDateFormatter.formatSlashDate(year, monthOfYear, dayOfMonth);
            Date serverDate = HealthDateFormatter.getInstance().dateSlashFormat.parse(date);
            String appDateFormat = HealthDateFormatter.getInstance().dayMonthYearFormat.format(serverDate);
            Date selectedDate = DateUtils3.startOfDay(HealthDateFormatter.parseStrict(
                    new SimpleDateFormat("dd/MM/yyyy", Locale.US), formatPickerDate(view)));
            if (selectedDate.after(new Date())) {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("DATE_CANT_FUTURE"));
            } else {
                currentDateView.setText(appDateFormat + "");
                selectedCalendar.set(year, monthOfYear - 1, dayOfMonth); // -1 position
                currentDateView.setTag(selectedCalendar);
            }
        } catch (ParseException e) {
            AppLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Calendar.set keeps the current time of day, which the dd/MM/yyyy pattern drops; Locale.US
     * fixes the digits for the strict parse in onDateSet.
     */
    public String formatPickerDate(DatePicker view) {
        int day = view.getDayOfMonth();
        int month = view.getMonth();
        int year = view.getYear();
        // calendar object for conversion
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }

    public class ViewTextComparator implements Comparator<FilterUbuntuLightCheckedTextView> {
        /**
         * Case-insensitive order by displayed text; items without text sort first.
         */
        @Override
        public int compare(FilterUbuntuLightCheckedTextView lhs,
                           FilterUbuntuLightCheckedTextView rhs) {
            return lhs.getText().toString().compareToIgnoreCase(rhs.getText().toString());
        }
    }

    /**
     * Raw list straight from providersMap; null when the key is absent.
     */
    public List getUserIdList(String USERS) {
        return providersMap.get(USERS);
    }

    /**
     * Order matters: durationRangeString compares ordinals, and setupDurationFilters assigns these
     * to the array options by position.
     */
    public enum DurationType {
        LAST_MONTH, LAST_SIX_MONTH, DATES
    }

    /**
     * Tags for the record-type options by position; the name of MY_RECORDS is the collected
     * my-records value.
     */
    public enum FileSelectionType {
        SHARED_WITH_ME, MY_RECORDS, SHARE_BY_ME
    }

    /**
     * Only FilterUbuntuLightCheckedTextView views are unchecked; the date row and null are left
     * alone.
     */
    public final void resetFilterView(View view) {
        if (view instanceof FilterUbuntuLightCheckedTextView) {
            ((FilterUbuntuLightCheckedTextView) view).uncheck();
        }
    }

    /**
     * Unchecks every child except the my-records item under fromVcInfo, then clears the dates;
     * resetFilters calls this once per container, so the dates are cleared each time.
     */
    public final void resetLayoutChildren(LinearLayout layout) {
        View currentView;
        for (int i = 0; i < layout.getChildCount(); i++) {
            currentView = layout.getChildAt(i);
            if (fromVcInfo && currentView.getTag() == FileSelectionType.MY_RECORDS) {
                continue;
            }

            resetFilterView(currentView);
        }
        //reset label also for alter dates
        clearDateFields();
    }

    /**
     * Builds a key from all filter values, used to detect whether the filters changed.
     */
    public final String buildFilterKey(String patientFilter,
                                       String durationFilter,
                                       String associationAccountsFilter,
                                       String userFilter,
                                       String partnerFilter,
                                       String categoryFilter,
                                       String sharedWithMeValue,
                                       String sharedByMeValue,
                                       boolean myRecordsChecked,
                                       boolean markedRecordsChecked) {
        // Concatenates the non-empty parts in a fixed order with no separators, and each true flag
        // appends 'true'. Example: patient '3;' with my records checked gives '3;true'. Equal keys
        // make isFilterChanged report no change.
        StringBuilder filterKey = new StringBuilder();
        if (StringUtils.hasText(patientFilter)) {
            filterKey.append(patientFilter);
        }
        if (StringUtils.hasText(durationFilter)) {
            filterKey.append(durationFilter);
        }
        if (StringUtils.hasText(associationAccountsFilter)) {
            filterKey.append(associationAccountsFilter);
        }
        if (StringUtils.hasText(userFilter)) {
            filterKey.append(userFilter);
        }
        if (StringUtils.hasText(partnerFilter)) {
            filterKey.append(partnerFilter);
        }
        if (StringUtils.hasText(categoryFilter)) {
            filterKey.append(categoryFilter);
        }
        if (StringUtils.hasText(sharedWithMeValue)) {
            filterKey.append(sharedWithMeValue);
        }
        if (StringUtils.hasText(sharedByMeValue)) {
            filterKey.append(sharedByMeValue);
        }
        if (myRecordsChecked) {
            filterKey.append(true);
        }
        if (markedRecordsChecked) {
            filterKey.append(true);
        }
        return filterKey.toString();
    }

    /**
     * True when the key built at start differs from the latest one.
     */
    public final boolean isFilterChanged() {
        return !initialFilterKey.equals(currentFilterKey);
    }

    /**
     * False before setupMarkedRecords has run.
     */
    public final boolean isMarkedRecordsChecked() {
        return markedRecordsView != null && markedRecordsView.isChecked();
    }
}
