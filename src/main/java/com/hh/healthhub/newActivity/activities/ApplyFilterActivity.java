/*
 * Filter screen that lets a user narrow a record list by duration, provider, category, patient,
 * record type and marked status, then returns the choices to the calling screen as
 * semicolon-joined intent extras. onCreate first reads the incoming extras into id lists and
 * flags, then each setup method builds checkable option views inside an ExpandableLayout,
 * pre-checking and expanding sections that match the restored values. Apply reads the checked
 * views back into fresh extras, while back re-sends the restored values. Both build a concatenated
 * filter string and compare it with the one built at start to set isFilterChanged. A shared
 * checked counter enables or disables Reset and Apply.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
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
import com.hh.healthhub.newActivity.views.ExpandableLayout;
import com.hh.healthhub.newActivity.views.FilterUbuntuLightCheckedTextView;
import com.hh.healthhub.newActivity.views.SingleCheckedLinearLayout;
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AccountInfo;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.AssociatedAccount;
import unnamed.CategoryItem;
import unnamed.DateFormats;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.PaddingUtils;
import unnamed.PartnerItem;
import unnamed.PatientItem;
import unnamed.PushTopic;
import unnamed.PushTopicManager;
import unnamed.RestrictedUserData;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.TrackingEvent;

/**
 * Acts as its own listener for section expansion, button and date-field clicks, option check
 * changes and the date picker, so every option view built in the setup methods reports back to
 * this activity.
 */
public class ApplyFilterActivity
        extends NewAbstractBaseActivity
        implements ExpandableLayout.ExpandListener
        , View.OnClickListener
        , FilterUbuntuLightCheckedTextView.OnCheckedChangeListener
        , DatePickerDialog.OnDateSetListener {

    // Views created in appearance
    public LinearLayout categoryLayout;
    /**
     * Holds the duration option views followed by the inflated from/to date row;
     * collectFilterValue and selectDatesOption search it by tag.
     */
    public SingleCheckedLinearLayout durationLayout;
    /**
     * Filled only by addSortedViews, after the patient option views have been sorted by their
     * text.
     */
    public LinearLayout patientLayout;
    // Partner name view
    public LinearLayout providerLayout, fileSelectionLayout;
    // marked records with stars
    public FilterUbuntuLightCheckedTextView markedRecordsView;
    public Toolbar toolbar;

    /**
     * Start and end of the restored duration in epoch milliseconds, where -1 means no duration was
     * passed in. putFilterExtras sends a duration only when both differ from -1 and durationLabel
     * is set.
     */
    public Long startMillis = -1L, endMillis = -1L;


    /**
     * Cleared by buildDateRangeValue when the custom range cannot be parsed or does not end after
     * it starts; applyFilters then keeps the screen open instead of returning a result.
     */
    public boolean validDateRange = true;

    /**
     * Logic
     */
    // Category ids
    public List<Integer> categoryIds, patientIds;
    // Associated accounts list
    public List<Integer> associatedAccountIds;
    //user ids
    public List<Integer> userIds;
    // Partner ids
    public List<Integer> partnerIds;

    /**
     * myRecordsSelected and markedRecordsSelected come from the incoming intent. hasFilters
     * records whether any filter came in and keeps Apply enabled after every option is unchecked.
     * suppressDateSet makes the next onDateSet call return without changing anything.
     */
    public boolean myRecordsSelected, markedRecordsSelected,
            applyPressed = false,
            resetPressed = false,
            hasFilters = false,
            suppressDateSet = false;

    /**
     * Original filter obtained from the intent
     */
    public String originalFilter = "-1",
            currentFilter = "-1";

    // Shared list
    public List<RestrictedUserData> sharedWithMeUsers;
    //Shared by me ids
    public List<Integer> sharedByMeIds;
    /**
     * durationLabel is the third part of the restored duration extra and is matched against the
     * option texts to re-check a duration. sharedWithMeType and sharedByMeType hold the raw
     * restored extras, and only their emptiness is tested here.
     */
    public String selectDurationLabel, durationLabel, sharedWithMeType, sharedByMeType;

    // Updated provider map
    public Map<String, List> providerMap;

    // calendar shown by the date picker
    public Calendar calendar;

    /**
     * Set when the from_fragment extra equals VCInformationFrag, ignoring case. It hides the
     * shared-with-me and my-records options, keeps my records checked through a reset, and limits
     * the provider users to the current user.
     */
    public boolean fromVcInformation = false;

    //date pickers
    public UbuntuLightTextView dateFromView, dateToView, pickedDateView;

    public Button resetButton, applyButton;

    /**
     * Running count of check events minus uncheck events, held at zero or above; it decides
     * whether Reset and Apply are enabled.
     */
    public int checkedCount = 0;

    /**
     * Static setter used from the anonymous dialog button listeners in showDatePicker; it returns
     * the value it was given.
     */
    public static boolean setSuppressDateSet(ApplyFilterActivity instance, boolean val) {
        instance.suppressDateSet = val;
        return val;
    }

    /**
     * Entry point for the runnable posted from onExpanded.
     */
    public static void scrollViewIntoViewStatic(ApplyFilterActivity instance, View view) {
        instance.scrollViewIntoView(view);
    }

    /**
     * Scrolls the enclosing scroll view so that the given view becomes visible
     *
     * @param view View target
     */
    public final void scrollViewIntoView(View view) {
        // The view must sit in a LinearLayout, because its layout params are cast to
        // LinearLayout.LayoutParams to read the margins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

        // top and bottom start in the parent's coordinates, widened by the view's own padding and
        // margins, and bottom gets 10 extra pixels of slack.
        int top = view.getTop() + view.getPaddingTop() + params.topMargin;
        int bottom = view.getBottom() + view.getPaddingBottom() + params.bottomMargin + 10;

        //Get all parents viewgroups and their scroll until the ScrollView is reached
        while (true) {
            // Each pass moves the range into the next ancestor's coordinates by adding that
            // ancestor's top minus its scroll, until a ScrollView is reached. If the chain of
            // ViewGroups ends first, nothing scrolls. Example: a view at top 40 inside a group at
            // top 200 scrolled by 30 gives top 40 + 170 = 210.
            ViewParent parent = view.getParent();
            if (parent == null || !(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) parent;
            view = group;
            // The loop stops without adding the ScrollView's own offset, so top and bottom end up
            // in the coordinates of its scrolled content.
            if (view instanceof ScrollView) {
                break;
            }
            //Bottom of the top view minus the scroll.
            int delta = group.getTop() - group.getScrollY();
            top += delta;
            bottom += delta;
        }

        ScrollView scrollView = (ScrollView) view;
        int height = scrollView.getHeight();
        int scrollY = scrollView.getScrollY();
        int scrollViewBottom = scrollY + height;
        int fadingEdge = scrollView.getVerticalFadingEdgeLength();
        // The fading edge counts as hidden area, except at the very top or bottom of the content,
        // where no edge is drawn.
        if (top > 0) {
            scrollY += fadingEdge;
        }
        if (bottom < scrollView.getChildAt(0).getHeight()) {
            scrollViewBottom -= fadingEdge;
        }

        //Check if we should scroll up or down and by how much
        int scrollDelta;
        // Case where the range runs past the visible bottom. Scroll down to show its bottom, or
        // only up to its top when it is taller than the viewport, and never past the end of the
        // content. Example: viewport 0..500 and range 450..600 scroll by 100, capped by content
        // bottom minus 500.
        if (bottom > scrollViewBottom && top > scrollY) {
            scrollDelta = Math.min(bottom - top > height ? top - scrollY : bottom - scrollViewBottom,
                    scrollView.getChildAt(0).getBottom() - scrollViewBottom);
        } else if (top < scrollY && bottom < scrollViewBottom) {
            // Case where the range starts above the visible top. Scroll up by the same rule, with
            // negative deltas, never beyond scroll position 0.
            scrollDelta = Math.max(bottom - top > height ? -(scrollViewBottom - bottom) : -(scrollY - top),
                    -scrollView.getScrollY());
        } else {
            scrollDelta = 0;
        }
        scrollView.smoothScrollBy(0, scrollDelta);
    }

    /**
     * Clear all filtered dates fields
     */
    public final void clearDateFields() {
        // Both date views are null until setupDurationFilter runs. Clearing the tag drops the
        // Calendar stored by onDateSet, so the next picker for that field does not start from the
        // old date.
        if (dateFromView != null) {
            dateFromView.setText("");
            dateFromView.setTag(null);
        }
        if (dateToView != null) {
            dateToView.setText("");
            dateToView.setTag(null);
        }
        // Replaced rather than reset, so a Calendar that is still attached as a date view's tag is
        // no longer the one this field points to.
        calendar = Calendar.getInstance();
    }

    /**
     * Clears all the filter Views in a container. When opened from the VC information screen
     * the "my records" option is kept.
     *
     * @param container layout holding the filter views
     */
    public final void clearLayoutFilters(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Tags are enum constants, so the identity comparison is exact. On the VC information
            // screen the my-records option keeps its check.
            if(!fromVcInformation || container.getChildAt(i).getTag()!= FileSelection.MY_RECORDS)
                resetFilterView(container.getChildAt(i));
        }
        // Runs once per container, so the date fields are cleared by every reset whichever
        // container is passed.
        clearDateFields();
    }

    /**
     * Reset view value
     * @param view resetted
     */
    public final void resetFilterView(View view){
        // Other view types, such as the inflated date row in the duration container, are left as
        // they are.
        if (view instanceof FilterUbuntuLightCheckedTextView) {
            FilterUbuntuLightCheckedTextView checkedView = (FilterUbuntuLightCheckedTextView) view;
            checkedView.uncheck();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any setup method, since each looks up its section with
        // findViewById.
        setContentView(R.layout.activity_apply_filter);

        // Default picker date, used until a date field with a stored Calendar is tapped.
        calendar = Calendar.getInstance();

        // Duration selections
        selectDurationLabel = LocalizedStrings.getInstance().getString("SELECT_DURATION");

        // Created here because setupProviderFilter adds users to sharedWithMeUsers and
        // setupFileSelectionFilter adds ids to sharedByMeIds. The provider map itself is replaced
        // from the database later.
        providerMap = new HashMap<String, List>();
        sharedWithMeUsers = new ArrayList<RestrictedUserData>();
        sharedByMeIds = new ArrayList<Integer>();

        // The extra is read twice; the equalsIgnoreCase call is reached only when the first read
        // is non-null.
        if (getIntent().getStringExtra("from_fragment") != null
                && getIntent().getStringExtra("from_fragment").equalsIgnoreCase("VCInformationFrag")) {
            fromVcInformation = true;
        }

        Tracker.instance.track(40);
        initButtons();
        setupToolbar();
        // Restoring has to come before the setup calls, which read the restored ids, flags and
        // duration to decide which options start checked and which sections expand.
        restoreFiltersFromIntent();
        setupDurationFilter();
        setupProviderFilter();
        setupCategoryFilter();
        setupPatientFilter();
        setupFileSelectionFilter();
        setupMarkedRecordsFilter();
    }

    /**
     * Looks up Apply and Reset and gives them localized labels; onCheckedChanged and the reset
     * click later toggle their enabled state.
     */
    public final void initButtons() {
        resetButton = (Button) findViewById(R.id.filter_reset);
        applyButton = (Button) findViewById(R.id.filter_apply);
        resetButton.setText(LocalizedStrings.getInstance().getString("RESET"));
        applyButton.setText(LocalizedStrings.getInstance().getString("APPLY"));
    }


    /**
     * The back arrow goes through onBackPressed, which returns the restored filters as the result
     * and closes the screen.
     */
    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);

        // Header
        TextView keyLabelView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        keyLabelView.setText(LocalizedStrings.getInstance().getString("FILTERS"));
        keyLabelView.setTextColor(getResources().getColor(R.color.gray_dark));
        // Navigation button
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyFilterActivity.this.onBackPressed();
            }
        });
    }


    /**
     * Builds one option per category from CategoryItem.getAll. Options whose id is among the
     * restored categoryIds start checked, and the section expands if any did. The views carry no
     * tag, only the trimmed name, so collectFilterValue maps a checked name back to an id with
     * CategoryItem.getIdByName.
     */
    public final void setupCategoryFilter() {
        boolean addCheckMark = false;
        List<CategoryItem> categoryList = CategoryItem.getAll();
        ExpandableLayout expandLayout = (ExpandableLayout) findViewById(R.id.filter_category);
        expandLayout.setHeaderText(LocalizedStrings.getInstance().getString("CATEGORY"));
        expandLayout.setTag("categoryLayout");
        expandLayout.setExpandListener(this);

        // Content View
        categoryLayout = new LinearLayout(this);
        categoryLayout.setOrientation(LinearLayout.VERTICAL);

        for (CategoryItem categoryItem : categoryList) {
            FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
            checkedTextView.showDivider = true;
            checkedTextView.setText(categoryItem.getName().trim());
            checkedTextView.setOnCheckedChangeListener(this);
            if (categoryIds != null && !categoryIds.isEmpty()
                    && categoryIds.contains(categoryItem.getId())) {
                checkedTextView.setChecked(true);
                addCheckMark = true;
            }
            categoryLayout.addView(checkedTextView);
        }

        expandLayout.setContentView(categoryLayout);
        if (addCheckMark) {
            expandLayout.expand(expandLayout.getContentLayout());
        }
    }


    /**
     * Lists the patients from the local database plus the current user's own patient entry. The
     * section expands if any option matches a restored patient id.
     */
    public final void setupPatientFilter() {
        boolean addCheckMark = false;

        ExpandableLayout expandLayout = (ExpandableLayout) findViewById(R.id.filter_patient_selection);
        expandLayout.setHeaderText(LocalizedStrings.getInstance().getString("PATIENT"));
        expandLayout.setExpandListener(this);
        expandLayout.setTag("providerLayout");

        // Content View
        patientLayout = new LinearLayout(this);
        patientLayout.setOrientation(LinearLayout.VERTICAL);

        List<PatientItem> patientList = LocalDatabase.getCurrent().getPatientList();
        // A null list from the database becomes an empty one, so the self entry can still be
        // appended.
        if (patientList == null) {
            patientList = new ArrayList<PatientItem>();
        }

        // Adding Self Members data
        PatientItem patient = LocalDatabase.getCurrent().getSelfPatient();
        // Appended so the current user is offered even when the database list lacks them;
        // buildPatientMap maps the current user's name to this item either way.
        patientList.add(patient);

        // Create and add the proper content views for patient
        if (!patientList.isEmpty()) {
            // The list always holds at least the appended self entry at this point, so options are
            // always built.
            addCheckMark = addPatientOptions(patientList, patient);
        }

        //Add the recently created content view to the Expandable layout
        expandLayout.setContentView(patientLayout);

        expandIfNeeded(addCheckMark, expandLayout);
    }

    /**
     * Create and add the proper content views for patient
     *
     * @param patientList list of patient entities associated with current user
     * @param self        current user's information
     * @return  checked status if any of the patients are checked
     */
    public final boolean addPatientOptions(List<PatientItem> patientList, PatientItem self) {
        boolean addCheckMark = false;
        ArrayList<FilterUbuntuLightCheckedTextView> patientOptions = new ArrayList<FilterUbuntuLightCheckedTextView>();

        // Map of patient items keyed by name; the entry carrying the current user's name holds self.
        HashMap<String, PatientItem> patientMap = buildPatientMap(patientList, self);


        // Map keys are trimmed names, so patients sharing a name end up as a single option.
        Set<Map.Entry<String, PatientItem>> set = patientMap.entrySet();
        if (set != null) {
            Iterator<Map.Entry<String, PatientItem>> it = set.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    Map.Entry<String, PatientItem> pair = it.next();
                    PatientItem patientItem = pair.getValue();
                    FilterUbuntuLightCheckedTextView checkedTextView = createPatientView(patientItem);
                    // Selection is decided from the item through patientKey and the restored
                    // patientIds, not from the view.
                    if (isPatientSelected(patientItem)) {
                        checkedTextView.setChecked(true);
                        addCheckMark = true;
                    }

                    // Save the views in memory and use them to do the sorting
                    // based on the string value
                    patientOptions.add(checkedTextView);
                }
            }
        }

        // Sort the views alphabetically, since the map does not keep any ordering.
        addSortedViews(patientOptions);
        return addCheckMark;
    }

    /**
     * Sort filter options
     * @param patientOptions filter options
     */
    public final void addSortedViews(ArrayList<FilterUbuntuLightCheckedTextView> patientOptions) {
        // Nothing is added when patientLayout has not been created yet. Sorting uses
        // ViewTextComparator, so the order ignores case.
        if (patientOptions != null && patientLayout != null) {
            Collections.sort(patientOptions, new ViewTextComparator());

            for (FilterUbuntuLightCheckedTextView patientOption : patientOptions) {
                patientLayout.addView(patientOption);
            }
        }
    }

    /**
     * Construct this way so we ensure that always self info gets persisted,
     * if there is a conflict between the current user's name and any other name.
     */
    public HashMap<String, PatientItem> buildPatientMap(List<PatientItem> serverList, PatientItem self) {
        // Example: entries named " Alpha ", "Beta" and the current user's name give the keys
        // "Alpha", "Beta" and that name, the last mapped to self. When a name repeats, the first
        // entry wins, except for the current user's name.
        HashMap<String, PatientItem> patientMap = new HashMap<String, PatientItem>();
        if (serverList != null) {
            for (PatientItem item : serverList) {

                String name = item.getName();
                // Entries with an empty name are dropped and get no option.
                if(!StringUtils2.isEmpty(name)) {
                    name = name.trim();

                    //If name doesn't exist on map, let's just add it
                    if (!patientMap.containsKey(name)) {
                        patientMap.put(name, item);
                    }

                    // Checked after the containsKey step, so the current user's name always ends
                    // up mapped to self, whatever the order of the entries.
                    if (name.equals(AppPaths.userName.trim())) {
                        patientMap.put(name, self);
                    }
                }
            }
        }
        return patientMap;
    }

    /**
     * An item with no name gets a blank, untagged view; collectFilterValue reads the tag, so
     * checking such a view adds nothing to the patient filter.
     */
    public final FilterUbuntuLightCheckedTextView createPatientView(PatientItem patientItem) {

        FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
        if (patientItem != null && !StringUtils2.isEmpty(patientItem.getName())) {
            checkedTextView.setText(patientItem.getName().trim());
            checkedTextView.setTag(patientItem);
        }
        checkedTextView.setOnCheckedChangeListener(this);
        checkedTextView.showDivider = true;
        return checkedTextView;
    }

    /**
     * Items with group id -100 are keyed by -100, all others by their id
     *
     * @param patientItem item clicked on
     * @return key id
     */
    public Object patientKey(PatientItem patientItem) {
        // Returns Integer keys because restoreFiltersFromIntent fills patientIds with Integers and
        // List.contains compares with equals. The -100 key matches the "-100;" that
        // collectFilterValue writes for items with group id -100.
        Object patientItemVal = null;
        if (patientItem != null) {
            if (patientItem.getGroupId() == -100L) {
                patientItemVal = Integer.valueOf(-100);
            } else {
                patientItemVal = Integer.valueOf(patientItem.getId().intValue());
            }
        }
        return patientItemVal;
    }

    /**
     * Returns false for a null item, or when no patient filter was restored.
     */
    public final boolean isPatientSelected(PatientItem patientItem) {
        if (patientItem != null) {
            Object key = patientKey(patientItem);
            if (patientIds != null && !patientIds.isEmpty() && patientIds.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the record-type section from the filter_item_file_selection array and tags the first
     * three entries, by position, as shared with me, my records and shared by me. The array order
     * must therefore match FileSelection. Any further entry gets no tag and never yields a filter
     * value.
     */
    public final void setupFileSelectionFilter() {
        boolean addCheckMark = false;
        String[] fileSelectionList = getResources().getStringArray(R.array.filter_item_file_selection);

        List<String> fileSelectionStringList = Arrays.asList(fileSelectionList);
        ExpandableLayout expandLayout = (ExpandableLayout) findViewById(R.id.filter_file_selection);
        expandLayout.setHeaderText(LocalizedStrings.getInstance().getString("RECORD_TYPE"));
        expandLayout.setTag("fileSelectionLayout");
        expandLayout.setExpandListener(this);

        // Content View
        fileSelectionLayout = new LinearLayout(this);
        fileSelectionLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < fileSelectionStringList.size(); i++) {

            // Each array entry is a key into LocalizedStrings, not display text.
            String val = LocalizedStrings.getInstance().getString(fileSelectionStringList.get(i));

            FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
            checkedTextView.showDivider = true;
            val = val.trim();
            checkedTextView.setText(val);
            if (i == 0) {
                checkedTextView.setTag(FileSelection.SHARED_WITH_ME);
            } else if (i == 1) {
                checkedTextView.setTag(FileSelection.MY_RECORDS);
            } else if (i == 2) {
                checkedTextView.setTag(FileSelection.SHARE_BY_ME);
            }
            checkedTextView.setOnCheckedChangeListener(this);
            fileSelectionLayout.addView(checkedTextView);

            // Options are pre-checked from the restored state. On the VC information screen a
            // pre-check does not expand the section.
            if (i == 0 && StringUtils2.isNotEmpty(sharedWithMeType)) {
                checkedTextView.setChecked(true);
                if (!fromVcInformation) {
                    addCheckMark = true;
                }
            }
            if (i == 1 && myRecordsSelected) {
                checkedTextView.setChecked(true);
                if (!fromVcInformation) {
                    addCheckMark = true;
                }
            }
            if (i == 2 && StringUtils2.isNotEmpty(sharedByMeType)) {
                checkedTextView.setChecked(true);
                if (!fromVcInformation) {
                    addCheckMark = true;
                }
            }
            // On the VC information screen the first two options are hidden but keep whatever
            // check they were given.
            if (fromVcInformation && (checkedTextView.getTag() == FileSelection.SHARED_WITH_ME
                    || checkedTextView.getTag() == FileSelection.MY_RECORDS)) {
                checkedTextView.setVisibility(View.GONE);
            }
            /** for offers section --- additional case **/
            if(getClass() == ApplyFilterOffersSectionActivity.class){
                hideSharedWithMeView(checkedTextView);
            }

        }
        LocalDatabase db = LocalDatabase.getInstance(getApplicationContext());
        // These ids become the FILTER_SHARED_BY_ME value in collectFilterValue when the
        // shared-by-me option is checked.
        List<Integer> accountList = db.getSharedByMeAccountIds();
        sharedByMeIds.addAll(accountList);

        expandLayout.setContentView(fileSelectionLayout);

        expandIfNeeded(addCheckMark, expandLayout);
    }

    /**
     * The marked-records option comes from the layout rather than being created here.
     * isMarkedChecked reads it directly, not through collectFilterValue.
     */
    public final void setupMarkedRecordsFilter() {
        markedRecordsView = (FilterUbuntuLightCheckedTextView) findViewById(R.id.tv_marked_records);
        markedRecordsView.setText(LocalizedStrings.getInstance().getString("MARKED_REPORTS"));
        markedRecordsView.setOnCheckedChangeListener(this);
        PaddingUtils.setPadding(markedRecordsView, 15);
        markedRecordsView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        if (markedRecordsSelected) {
            markedRecordsView.setChecked(true);
            // Runs inside onCreate, so the scroll uses whatever positions the views have before
            // their first layout pass.
            scrollViewIntoView(markedRecordsView);
        }
    }

    /**
     * Merges associated hospital accounts, partners and users into one alphabetically sorted
     * option list. Each view is tagged with its source object, so collectFilterValue can later
     * tell the three kinds apart by type.
     */
    public final void setupProviderFilter() {
        boolean addCheckMark = false;

        // Map including Wallet and Users
        providerMap = LocalDatabase.getInstance(getApplicationContext()).getProviderMap();

        final List<FilterUbuntuLightCheckedTextView> providerList = new ArrayList<FilterUbuntuLightCheckedTextView>();

        ExpandableLayout expandLayout = (ExpandableLayout) findViewById(R.id.filter_provider);
        expandLayout.setHeaderText(LocalizedStrings.getInstance().getString("CREATED_PROVIDED_SHARED_BY"));
        expandLayout.setExpandListener(this);
        expandLayout.setTag("providerLayout");

        // Content View
        providerLayout = new LinearLayout(this);
        providerLayout.setOrientation(LinearLayout.VERTICAL);

        // Raw List values are assigned to typed lists, so the map must hold AssociatedAccount and
        // PartnerItem elements under these keys.
        List<AssociatedAccount> hospitalList = providerMap.get("KEY_WALLETS_ASSOCIATED");
        List<PartnerItem> partnerList = providerMap.get("KEY_PARTNERS");

        //List of users ids associated with wallet
        List<Integer> users = getProviderList("KEY_USERS");

        if (hospitalList != null && !hospitalList.isEmpty()) {
            //add hospitals to views in provider list
            for (AssociatedAccount associatedAccount : hospitalList) {
                if(associatedAccount != null) {
                    // An account whose code yields no AccountInfo gets no option and cannot be
                    // selected.
                    AccountInfo accountInfo = AccountInfo.fromCode(associatedAccount.getCode());
                    if (accountInfo != null) {
                        String val = accountInfo.getDisplayName();
                        FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
                        checkedTextView.showDivider = true;
                        val = val.trim();
                        checkedTextView.setText(val);
                        checkedTextView.setTag(associatedAccount);
                        checkedTextView.setOnCheckedChangeListener(this);

                        // Pre-checked when the restored associated account ids contain this
                        // account's AccountInfo id.
                        if (associatedAccountIds != null && !associatedAccountIds.isEmpty()
                                && associatedAccountIds.contains(accountInfo.getId())) {
                            checkedTextView.setChecked(true);
                            addCheckMark = true;
                        }
                        // Add to provider list
                        providerList.add(checkedTextView);
                    }
                }
            }
        }
        if (partnerList != null && !partnerList.isEmpty()) {
            //add partners to views in provider list
            for (PartnerItem partnerItem : partnerList) {
                if(partnerItem != null){
                    String val = partnerItem.getName();
                    FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
                    checkedTextView.showDivider = true;
                    val = val.trim();
                    checkedTextView.setText(val);
                    checkedTextView.setTag(partnerItem);
                    checkedTextView.setOnCheckedChangeListener(this);
                    if (partnerIds != null && !partnerIds.isEmpty()
                            && partnerIds.contains(partnerItem.getId())) {
                        checkedTextView.setChecked(true);
                        addCheckMark = true;
                    }
                    // Add to provider list
                    providerList.add(checkedTextView);
                }
            }
        }

        List<RestrictedUserData> usersList = null;
        // Each user id is looked up in the database. An id with no stored user is kept only if it
        // equals the current user id, and is then rebuilt from the app's stored id and name.
        if (users != null && !users.isEmpty()) {
            usersList = new ArrayList<RestrictedUserData>();
            for (int i : users) {
                RestrictedUserData user = LocalDatabase.getCurrent().getUser(i);
                if (user == null) {
                    if (i == Integer.parseInt(AppPaths.userId)) {
                        RestrictedUserData restrictedUserData = new RestrictedUserData();
                        restrictedUserData.setUserId(i);
                        restrictedUserData.setName(AppPaths.userName);
                        usersList.add(restrictedUserData);
                    }
                } else {
                    usersList.add(LocalDatabase.getCurrent().getUser(i));
                }
            }
        }
        if (usersList != null && !usersList.isEmpty()) {
            //add users to views in provider list
            for (RestrictedUserData userItem : usersList) {
                // On the VC information screen only the current user's own entry is listed.
                if(fromVcInformation && !AppPaths.userId.equalsIgnoreCase("" + userItem.getUserId())){
                    continue;
                }
                String val = userItem.getName();
                FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
                checkedTextView.showDivider = true;
                checkedTextView.setOnCheckedChangeListener(this);


                val = val.trim();
                // The current user is labelled Me. Every other user is also added to
                // sharedWithMeUsers, whose ids become the shared-with-me filter value.
                if(AppPaths.userId.equalsIgnoreCase("" + userItem.getUserId())){
                    checkedTextView.setText("Me");
                }
                else{
                    sharedWithMeUsers.add(userItem);
                    checkedTextView.setText(val);
                }
                checkedTextView.setTag(userItem);

                if (userIds != null && !userIds.isEmpty()
                        && userIds.contains(userItem.getUserId())) {
                    checkedTextView.setChecked(true);
                    addCheckMark = true;
                }

                // Add to provider list
                providerList.add(checkedTextView);

            }
        }

        // Sorting by displayed text, ignoring case, mixes hospitals, partners and users into one
        // alphabetical list.
        Collections.sort(providerList, new ViewTextComparator());
        for (FilterUbuntuLightCheckedTextView checkedTextView : providerList) {
            providerLayout.addView(checkedTextView);
        }
        expandLayout.setContentView(providerLayout);
        expandIfNeeded(addCheckMark, expandLayout);
    }


    /**
     * Expands only when at least one option in the section started checked.
     */
    public final void expandIfNeeded(boolean addCheckMark, ExpandableLayout expandLayout) {
        if (addCheckMark && expandLayout != null) {
            expandLayout.expand(expandLayout.getContentLayout());
        }
    }

    /**
     * Builds the duration options from the filter_item_duration array
     */
    public final void setupDurationFilter() {
        // Tags the options by array position as last month, last six months and custom dates, then
        // appends the from/to date row to the same container. Date taps are routed to onClick,
        // which checks the custom-dates option.
        boolean addCheckMark = false;
        List<String> durationList = Arrays.asList(getResources().getStringArray(R.array.filter_item_duration));
        ExpandableLayout expandLayout = (ExpandableLayout) findViewById(R.id.filter_duration);
        expandLayout.setHeaderText(LocalizedStrings.getInstance().getString("DURATION"));
        expandLayout.setTag("durationLayout");
        expandLayout.setExpandListener(this);

        // Content Views
        LinearLayout durationContentLayout = (LinearLayout) View.inflate(this, R.layout.duration_filter_layout, null);
        dateFromView = (UbuntuLightTextView) durationContentLayout.findViewById(R.id.date_from);
        dateToView = (UbuntuLightTextView) durationContentLayout.findViewById(R.id.date_to);
        dateFromView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") + "</i>"));
        dateToView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") + "</i>"));
        TextView tv_to = (UbuntuLightTextView) durationContentLayout.findViewById(R.id.tv_to);
        TextView tv_from = (UbuntuLightTextView) durationContentLayout.findViewById(R.id.tv_from);
        tv_to.setText(LocalizedStrings.getInstance().getString("TO"));
        tv_from.setText(LocalizedStrings.getInstance().getString("FROM"));
        durationLayout = new SingleCheckedLinearLayout(this);
        durationLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < durationList.size(); i++) {
            String value = LocalizedStrings.getInstance().getString(durationList.get(i));

            FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
            checkedTextView.showDivider = true;
            checkedTextView.setText(value.trim());
            if (i == 0) {
                checkedTextView.setTag(DurationOption.LAST_MONTH);
            } else if (i == 1) {
                checkedTextView.setTag(DurationOption.LAST_SIX_MONTH);
            } else if (i == 2) {
                checkedTextView.setTag(DurationOption.DATES);
            }
            checkedTextView.setOnCheckedChangeListener(this);
            durationLayout.addView(checkedTextView);
            String itemToString = LocalizedStrings.getInstance().getString(durationList.get(i));
            String datesToString = LocalizedStrings.getInstance().getString(durationList.get(2));
            // Restores the selection. An option is clicked when its text equals the restored
            // label, ignoring case, or when it is the third, custom-dates entry and the label is
            // neither the ONE_MONTH nor the SIX_MONTHS string. So a range label like "from - to"
            // selects custom dates.
            if (!StringUtils2.isEmpty(durationLabel) &&
                    ((durationLabel.equalsIgnoreCase(value) || (itemToString.equals(datesToString) && !durationLabel.equals(LocalizedStrings.getInstance().getString("ONE_MONTH")) && !durationLabel.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS")))))) {
                // Selected through a click rather than setChecked, so the view's click handling
                // runs as it would for a tap.
                checkedTextView.performClick();

                if (itemToString.equals(datesToString) && !durationLabel.equals(LocalizedStrings.getInstance().getString("ONE_MONTH")) && !durationLabel.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS"))) {
                    // For a custom range, the date fields are refilled from the restored start and
                    // end milliseconds in the display format.
                    Date date = new Date(startMillis);
                    dateFromView.setText(DateFormats.displayFormat.format(date));

                    date = new Date(endMillis);
                    dateToView.setText(DateFormats.displayFormat.format(date));
                }
                addCheckMark = true;
            }

        }

        // Added last. It is not a CheckedTextView, so collectFilterValue and resetFilterView pass
        // over it.
        durationLayout.addView(durationContentLayout);
        expandLayout.setContentView(durationLayout);
        expandIfNeeded(addCheckMark, expandLayout);
    }


    /**
     * Back returns the filters as they were restored, not the options checked now; putFilterExtras
     * sets the result and closes the screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ApplyFilterActivity.this, SearchFilterActivity.class);
        putFilterExtras(intent);
    }

    /**
     * Re-serializes the restored lists as "id;" strings, so categoryIds [3, 7] becomes "3;7;". The
     * four id extras are always put, even when empty; the others only when set. currentFilter is
     * rebuilt in the same field order as originalFilter, and the comparison sets isFilterChanged.
     */
    public void putFilterExtras(Intent intent) {
        String patientData = "";
        String associatedAccountData = "";
        String categoryData = "";
        String durationData = "";
        String partnerData = "";
        String userData = "";

        if (associatedAccountIds != null) {
            for (int i = 0; i < associatedAccountIds.size(); i++) {
                associatedAccountData += String.valueOf(associatedAccountIds.get(i)) + ";";
            }
        }
        intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", associatedAccountData);

        if (categoryIds != null) {
            for (int i = 0; i < categoryIds.size(); i++) {
                categoryData += String.valueOf(categoryIds.get(i)) + ";";
            }
        }
        intent.putExtra("FILTER_CATEGORY_TYPE", categoryData);

        if (userIds != null) {
            for (int i = 0; i < userIds.size(); i++) {
                userData += String.valueOf(userIds.get(i)) + ";";
            }
        }
        intent.putExtra("FILTER_USER_TYPE", userData);

        if (patientIds != null) {
            for (int i = 0; i < patientIds.size(); i++) {
                patientData += String.valueOf(patientIds.get(i)) + ";";
            }
        }
        intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientData);

        if (!StringUtils2.isEmpty(sharedWithMeType)) {
            intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeType);
        }
        if (!StringUtils2.isEmpty(sharedByMeType)) {
            intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeType);
        }

        if (myRecordsSelected) {
            intent.putExtra("MY_RECORDS_TYPE", myRecordsSelected);
        }

        if (markedRecordsSelected) {
            intent.putExtra("MARK_RECORDS_TYPE", markedRecordsSelected);
        }

        // The duration is sent only when both millis and the label were restored, as
        // "start;end;label;".
        if (startMillis != -1L && endMillis != -1L && !StringUtils2.isEmpty(durationLabel)) {
            durationData = startMillis + ";" + endMillis + ";" + durationLabel + ";";
            intent.putExtra("FILTER_DURATION_TYPE", durationData);
        }

        if (partnerIds != null) {
            for (int i = 0; i < partnerIds.size(); i++) {
                partnerData += String.valueOf(partnerIds.get(i)) + ";";
            }
        }

        // Must be built before isFilterChanged is read, since hasFilterChanged compares it with
        // originalFilter.
        currentFilter = buildFilterString(patientData, durationData, associatedAccountData, userData,
                partnerData, categoryData, sharedWithMeType, sharedByMeType, myRecordsSelected,
                markedRecordsSelected);
        intent.putExtra("isFilterChanged", hasFilterChanged());
        intent.putExtra("FILTER_PARTNER_TYPE", partnerData);

        setResult(RESULT_OK, intent);
        closeScreen();

    }

    @Override
    public void onCheckedChanged(FilterUbuntuLightCheckedTextView view, boolean isChecked) {
        // Unchecking an option whose text equals selectDurationLabel clears the custom date fields
        // at once.
        if (view.getText().toString().equalsIgnoreCase(this.selectDurationLabel) && !isChecked) {
            /** clear the view as soon duration is unchecked **/
            clearDateFields();
        }
        // Example: two checks and then three unchecks move the count 1, 2, 1, 0, then -1, which is
        // held at 0. At 0 Reset is disabled, and Apply too unless filters came in with the intent.
        if (isChecked) {
            checkedCount++;
            if (checkedCount > 0) {
                resetButton.setEnabled(true);
                applyButton.setEnabled(true);
            }
        } else {
            checkedCount--;
            if (checkedCount <= 0) {
                checkedCount = 0;
                resetButton.setEnabled(false);
                if (!hasFilters) {
                    applyButton.setEnabled(false);
                }
            }
        }
    }


    @Override
    public void onExpanded(final ExpandableLayout expandLayout) {
        // Posted to the view's queue, so the scroll runs after this callback returns and uses
        // positions measured after the expansion was requested.
        expandLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollViewIntoViewStatic(ApplyFilterActivity.this, expandLayout);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_from:
            case R.id.date_to:
                // Tapping either date field first makes sure the custom-dates option is checked.
                // The picker then opens on that field's stored Calendar, or on today.
                selectDatesOption();

                pickedDateView = (UbuntuLightTextView) v;
                // The tag is the Calendar that onDateSet attached when a date was last picked for
                // this field.
                if (v.getTag() != null) {
                    calendar = (Calendar) v.getTag();
                } else {
                    calendar = Calendar.getInstance();
                }


                showDatePicker();

                break;
            case R.id.filter_apply:
                resetPressed = false;
                applyPressed = true;
                // Apply and reset set these flags in opposite ways before acting.
                applyFilters();
                break;
            case R.id.filter_reset:
                // hasFilters is cleared so that Apply can be disabled again once nothing is
                // checked. The counter is zeroed after the views are unchecked, so later checks
                // count from zero.
                hasFilters = false;
                resetPressed = true;
                applyPressed = false;
                resetFilters();
                checkedCount = 0;
                v.setEnabled(false);
                break;
            default:
                break;
        }
    }


    /**
     * Reads the checked views of every section into fresh extra strings and adds each non-empty
     * one to the result, with tracking events for several. It closes only when the custom range
     * was valid. validDateRange is set to true first because only buildDateRangeValue, reached
     * while collecting the duration, can clear it.
     */
    public void applyFilters() {
        validDateRange = true;
        // The provider container is scanned three times; each filter type keeps only the views
        // whose tag has its own type.
        String associatedAccountTypes = collectFilterValue(providerLayout, "FILTER_ASSOCIATED_ACCOUNT_TYPE");
        String partnerIds = collectFilterValue(providerLayout, "FILTER_PARTNER_TYPE");
        String userIds = collectFilterValue(providerLayout, "FILTER_USER_TYPE");
        String durationTypes = collectFilterValue(durationLayout, "FILTER_DURATION_TYPE");
        String categoryTypes = collectFilterValue(categoryLayout, "FILTER_CATEGORY_TYPE");
        String patientTypes = collectFilterValue(patientLayout, "FILTER_PATIENT_NAME_TYPE");
        String sharedWithMeTypes = collectFilterValue(fileSelectionLayout, "SHARED_WITH_ME_TYPE");
        String sharedByMeTypes = collectFilterValue(fileSelectionLayout, "FILTER_SHARED_BY_ME");
        String myrecordsType = collectFilterValue(fileSelectionLayout, "MY_RECORDS_TYPE");
        // My records is on exactly when the collected value equals the enum constant's name.
        boolean result = myrecordsType.equals(FileSelection.MY_RECORDS.toString());
        boolean marked = isMarkedChecked();

        Intent intent = createSearchFilterIntent();
        if (result) {
            intent.putExtra("MY_RECORDS_TYPE", result);
            EventTracker.trackEvent(TrackingEvent.FILTER_MY_RECORDS, null, 0L);
        }

        if (marked) {
            intent.putExtra("MARK_RECORDS_TYPE", marked);
            EventTracker.trackEvent(TrackingEvent.FILTER_MARKED_RECORDS, null, 0L);
        }

        if (!StringUtils2.isEmpty(associatedAccountTypes)) {
            intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", associatedAccountTypes);
        }
        if (!StringUtils2.isEmpty(categoryTypes)) {
            intent.putExtra("FILTER_CATEGORY_TYPE", categoryTypes);
            EventTracker.trackValue(categoryTypes, TrackingEvent.FILTER_CATEGORY_TYPE);
        }
        if (!StringUtils2.isEmpty(userIds)) {
            EventTracker.trackEvent(TrackingEvent.FILTER_MEMBER_TYPE, null, 0L);
            intent.putExtra("FILTER_USER_TYPE", userIds);
        }
        if (!StringUtils2.isEmpty(patientTypes)) {
            intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientTypes);
        }
        if (!StringUtils2.isEmpty(sharedWithMeTypes)) {
            intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeTypes);
            EventTracker.trackEvent(TrackingEvent.FILTER_SHARED_BY, null, 0L);
        }
        if (!StringUtils2.isEmpty(sharedByMeTypes)) {
            intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeTypes);
        }
        if (!StringUtils2.isEmpty(durationTypes)) {
            intent.putExtra("FILTER_DURATION_TYPE", durationTypes);
            EventTracker.trackEvent(TrackingEvent.FILTER_DURATION_TYPE, null, 0L);
        }
        if (!StringUtils2.isEmpty(partnerIds)) {
            intent.putExtra("FILTER_PARTNER_TYPE", partnerIds);
        }

        // currentFilter is built before hasFilterChanged is read, with the same field order as
        // originalFilter.
        currentFilter = buildFilterString(patientTypes, durationTypes, associatedAccountTypes, userIds,
                partnerIds, categoryTypes, sharedWithMeTypes, sharedByMeTypes, result,
                marked);

        // With an invalid range the screen stays open; buildDateRangeValue has already shown the
        // toast.
        if (validDateRange) {
            intent.putExtra("isFilterChanged", hasFilterChanged());
            setResult(RESULT_OK, intent);
            closeScreen();
        }

        // Published whether or not the screen closed.
        PushTopicManager.getInstance().publish(PushTopic.FILTER_APPLIED);
    }

    /**
     * Only applyFilters uses this target; onBackPressed builds its own intent.
     */
    public Intent createSearchFilterIntent() {
        Intent intent = new Intent(this, SearchFilterActivity.class);
        return intent;
    }

    /**
     * Scans the container's direct children that are checked CheckedTextViews and appends a value
     * chosen by filterType and the view's tag. Unchecked views, other view types and nested views
     * add nothing. Returns an empty string when nothing matches.
     */
    public final String collectFilterValue(ViewGroup layout, String filterType) {
        String filterValue = "";
        CheckedTextView checkedView;

        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof CheckedTextView) {
                checkedView = (CheckedTextView) v;
                if (checkedView.isChecked()) {

                    if (filterType.equalsIgnoreCase("FILTER_DURATION_TYPE")) {

                        // Duration tags are enum constants, so the identity comparisons pick the
                        // branch; the ordinal tells buildDurationValue which period to use.
                        if (checkedView.getTag() != null
                                && checkedView.getTag() == DurationOption.LAST_MONTH) {
                            filterValue += buildDurationValue(checkedView, DurationOption.LAST_MONTH.ordinal());
                        } else if (checkedView.getTag() != null
                                && checkedView.getTag() == DurationOption.LAST_SIX_MONTH) {
                            filterValue += buildDurationValue(checkedView, DurationOption.LAST_SIX_MONTH.ordinal());
                        } else if (checkedView.getTag() != null
                                && checkedView.getTag() == DurationOption.DATES) {
                            // The custom range comes from the displayed text of the two date
                            // fields, parsed in the display format.
                            String dateRange = buildDateRangeValue(dateFromView.getText().toString(), dateToView.getText().toString(), DateFormats.displayFormat);
                            filterValue += dateRange;
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_CATEGORY_TYPE")) {
                        // Category views carry no tag, so every checked category adds its id,
                        // looked up by displayed name, for example "4;".
                        if (!"SHARED_WITH_ME_TYPE".equals(checkedView.getTag())) {
                            filterValue += CategoryItem.getIdByName(checkedView.getText().toString()) + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_ASSOCIATED_ACCOUNT_TYPE")) {
                        if (checkedView.getTag() != null && checkedView.getTag() instanceof AssociatedAccount) {
                            AssociatedAccount associatedAccount = (AssociatedAccount) checkedView.getTag();
                            filterValue += associatedAccount.getCode() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_USER_TYPE")) {
                        if (checkedView.getTag() != null && checkedView.getTag() instanceof RestrictedUserData) {
                            RestrictedUserData restrictedUserData = (RestrictedUserData) checkedView.getTag();
                            filterValue += restrictedUserData.getUserId() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_PARTNER_TYPE")) {
                        // Filter for partners
                        if (checkedView.getTag() != null && checkedView.getTag() instanceof PartnerItem) {
                            PartnerItem partnerItem = (PartnerItem) checkedView.getTag();
                            filterValue += partnerItem.getId() + ";";
                        }
                    } else if (filterType.equalsIgnoreCase("SHARED_WITH_ME_TYPE")) {
                        // Checking shared with me expands into the ids of every other user listed
                        // in the provider section, for example "12;15;". It falls back to "-1"
                        // when there are none.
                        if(checkedView.getTag() !=null  && checkedView.getTag() == FileSelection.SHARED_WITH_ME){
                            if(sharedWithMeUsers!= null && !sharedWithMeUsers.isEmpty()){
                                for(int j = 0;j< sharedWithMeUsers .size();j++){
                                    filterValue += sharedWithMeUsers.get(j).getUserId() +";";
                                }
                            }
                            // No users known: pass "-1"
                            if(StringUtils2.isEmpty(filterValue)) {
                                filterValue = "-1";
                            }
                        }
                    } else if (filterType.equalsIgnoreCase("FILTER_PATIENT_NAME_TYPE")) {
                        if (checkedView.getTag() != null && checkedView.getTag() instanceof PatientItem) {
                            PatientItem item = (PatientItem) checkedView.getTag();
                            // Items with group id -100 are sent as -100 instead of their own id,
                            // matching patientKey.
                            if(item.getGroupId() == -100L){
                                filterValue += "-100;";
                            }
                            else {
                                filterValue += item.getId().intValue() + ";";
                            }

                        }
                    } else if (filterType.equalsIgnoreCase("MY_RECORDS_TYPE")) {
                        if (checkedView.getTag() != null && checkedView.getTag() == FileSelection.MY_RECORDS) {
                             // The collected value is the constant's name, which applyFilters
                             // compares with the same name.
                             filterValue += FileSelection.MY_RECORDS.toString();
                        }
                    }else if(filterType.equalsIgnoreCase("FILTER_SHARED_BY_ME")) {
                        // Expands into the shared-by-me account ids loaded in
                        // setupFileSelectionFilter, or "-1" when that list is empty.
                        if (checkedView.getTag() != null && checkedView.getTag() == FileSelection.SHARE_BY_ME) {
                            if (sharedByMeIds != null && !sharedByMeIds.isEmpty()) {
                                for (int j = 0; j < sharedByMeIds.size(); j++) {
                                    filterValue += String.valueOf(sharedByMeIds.get(j)) + ";";
                                }
                            }
                            // No accounts known: pass "-1"
                            if(StringUtils2.isEmpty(filterValue))
                                filterValue = "-1";
                        }
                    }
                }
            }
        }

        return filterValue;
    }


    /**
     * Returns null when the picked field is empty or its text does not parse in the display
     * format; the picker then opens on calendar unchanged.
     */
    public final Date parseSelectedDate() {
        Date date = null;
        try {
            if (StringUtils2.isNotEmpty(pickedDateView.getText().toString())) {
                date = DateFormats.displayFormat.parse(pickedDateView.getText().toString());
            }
        } catch (ParseException e) {
            AppLogger.logException(e);
        }
        return date;
    }


    /**
     * Clears the restored state, unchecks every option view and publishes a reset event. On the VC
     * information screen myRecordsSelected survives, as clearLayoutFilters also keeps that option
     * checked. currentFilter goes back to its initial "-1".
     */
    public final void resetFilters() {
        //reset all filters
        this.patientIds = null;
        this.associatedAccountIds = null;
        this.categoryIds = null;
        this.userIds = null;
        this.sharedWithMeType = null;
        this.sharedByMeType = null;
        this.startMillis = -1L;
        this.endMillis = -1L;
        this.durationLabel = null;
        this.partnerIds = null;

        // Now iterate all the layout containers and reset the Views contained in them
        clearLayoutFilters(patientLayout);
        clearLayoutFilters(categoryLayout);
        clearLayoutFilters(providerLayout);
        clearLayoutFilters(durationLayout);
        clearLayoutFilters(fileSelectionLayout);
        // The marked-records view is outside the containers, so it is reset on its own.
        resetFilterView(markedRecordsView);
        if(!fromVcInformation)
            myRecordsSelected = false;
        markedRecordsSelected = false;
        currentFilter = "-1";

        PushTopicManager.getInstance().publish(PushTopic.FILTER_RESET);
    }

    /**
     * Opens the platform date picker on the picked field's date when it parses, otherwise on
     * calendar. Both buttons are replaced. On platform versions below 21, Cancel sets
     * suppressDateSet, so one following onDateSet call is ignored. OK clears the flag and passes
     * the picker's values to onDateSet directly.
     */
    public final void showDatePicker() {
        Date date = parseSelectedDate();
        if (date != null) {
            calendar.setTime(date);
        }

        final DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocalizedStrings.getInstance().getString("CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (Build.VERSION.SDK_INT < 21) {
                        setSuppressDateSet(ApplyFilterActivity.this,true);
                    }
                    dialogInterface.cancel();
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            setSuppressDateSet(ApplyFilterActivity.this, false);
                            DatePicker datePicker = dialog.getDatePicker();
                            ApplyFilterActivity.this.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                        }
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The flag is consumed, so only one callback is skipped.
        if (suppressDateSet) {
            suppressDateSet = false;
            return;
        }

        // DatePicker months are zero-based, so formatDate gets 1 to 12, and calendar.set below
        // takes one off again. Example: March arrives as 2, is formatted as 3 and stored as 2.
        monthOfYear = (monthOfYear + 1);
        Date selectedDate = null;
        try {
            String date = DateFormats.formatDate(year, monthOfYear, dayOfMonth);
            selectedDate = DateFormats.pickerFormat.parse(date);
            String selectedDateString = DateFormats.displayFormat.format(selectedDate);
            // The future check uses the start of the picked day, built from the picker itself.
            // Picking today passes and tomorrow is rejected with a toast, while the field shows
            // the display-format text from the round trip above.
            selectedDate = DateUtils.startOfDay(DateFormats.parse(new SimpleDateFormat("dd/MM/yyyy", Locale.US), formatPickerDate(view)));
            if (selectedDate.after(new Date())) {
                AppUtils.showToast(this, LocalizedStrings.getInstance().getString("DATE_CANT_FUTURE"));
            } else {
                pickedDateView.setText("" + selectedDateString);
                // The calendar is attached as the field's tag, so reopening the picker for this
                // field starts from this date.
                calendar.set(year, monthOfYear - 1, dayOfMonth);
                pickedDateView.setTag(calendar);

            }
        } catch (ParseException e) {
            // A parse failure is only logged; the field and its tag stay as they were.
            AppLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Formats the picker's date as dd/MM/yyyy with Locale.US, so the digits are ASCII whatever the
     * device language. Calendar.set keeps the current time of day.
     */
    public String formatPickerDate(DatePicker datePicker) {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd/MM/yyyy", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * Parses both field texts and adds 1439 minutes to the end date to reach 23:59 of that day.
     * Example: from 1 Mar to 1 Mar gives 00:00 and 23:59, which is valid, and the value is
     * "startMs;endMs;from - to;". An end before the start, or an empty or unparseable field, shows
     * a toast, clears validDateRange and returns an empty string.
     */
    public final String buildDateRangeValue(String dateFromString, String dateToString, SimpleDateFormat dateFormat) {
        String dateRangeValue = "";
        try {
            Date selectedStartDate = dateFormat.parse(dateFromString);
            // End of the selected day (23:59)
            Date selectedEndDate = DateUtils.addMinutes(dateFormat.parse(dateToString), 1439);
            if (!selectedStartDate.before(selectedEndDate)) {
                AppUtils.showToast(this, LocalizedStrings.getInstance().getString("SELECT_PROPER_DATE_RANGE"));
                validDateRange = false;
            } else {
                dateRangeValue = selectedStartDate.getTime() + ";" + (selectedEndDate != null ? selectedEndDate.getTime() : -1L) + ";" + dateFromString + " - " + dateToString + ";";
                validDateRange = true;
            }
        } catch (ParseException e) {
            AppLogger.logException(e);
            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("SELECT_PROPER_DATE_RANGE"));
            validDateRange = false;
        }

        return dateRangeValue;
    }

    /**
     * Example: with LAST_MONTH, start is the start of today minus one month and end is the end of
     * today. The label part is the option's text, which setupDurationFilter later compares with
     * the options to re-check one. Any option other than LAST_MONTH's ordinal gives six months.
     */
    public final String buildDurationValue(CheckedTextView view, int option) {
        long startDate;
        long endDate = DateUtils.endOfDay(new Date()).getTime();
        Date oneMonth;
        if (option == DurationOption.LAST_MONTH.ordinal()) {
            oneMonth = DateUtils.minusMonths(DateUtils.startOfDay(new Date()), 1);
        } else {
            oneMonth = DateUtils.minusMonths(DateUtils.startOfDay(new Date()), 6);
        }
        startDate = oneMonth != null ? oneMonth.getTime() : -1L;
        String durationData = startDate + ";" + endDate + ";" + view.getText() + ";";
        return durationData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item also returns the restored filters.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses each extra written by applyFilters or putFilterExtras. Id lists are split on ";" and
     * parsed as integers, so "3;7;" becomes [3, 7], because split drops the trailing empty piece.
     * Any filter that is present sets hasFilters. originalFilter is built from the raw strings,
     * not the parsed lists.
     */
    public void restoreFiltersFromIntent() {
        Intent intent = getIntent();
        hasFilters = false;
        if (intent != null) {
            String durationTypes = intent.getStringExtra("FILTER_DURATION_TYPE");
            if (!StringUtils2.isEmpty(durationTypes)) {
                hasFilters = true;
                String[] filters = durationTypes.split(";");
                // The duration needs at least start, end and label; a shorter value leaves -1 and
                // no label.
                if (filters != null && filters.length > 2) {
                    this.startMillis = Long.parseLong(filters[0]);
                    this.endMillis = Long.parseLong(filters[1]);
                    this.durationLabel = filters[2];
                }
            }
            String associatedAccountTypes = intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE");
            if (!StringUtils2.isEmpty(associatedAccountTypes)) {
                hasFilters = true;
                String[] filters = associatedAccountTypes.split(";");
                Integer[] intIds = new Integer[filters.length];
                for (int i = 0; i < filters.length; i++) {
                    // Every piece must be an integer, since Integer.parseInt throws
                    // NumberFormatException on anything else, including an empty piece from ";;".
                    intIds[i] = Integer.parseInt(filters[i]);
                }

                // A fixed-size list backed by the array; it is only read afterwards.
                this.associatedAccountIds = Arrays.asList(intIds);
            }

            String userIds = intent.getStringExtra("FILTER_USER_TYPE");
            if (!StringUtils2.isEmpty(userIds)) {
                hasFilters = true;
                String[] filters = userIds.split(";");
                Integer[] intIds = new Integer[filters.length];
                for (int i = 0; i < filters.length; i++) {
                    intIds[i] = Integer.parseInt(filters[i]);
                }
                this.userIds = Arrays.asList(intIds);
            }

            String partnerIds = intent.getStringExtra("FILTER_PARTNER_TYPE");
            if (!StringUtils2.isEmpty(partnerIds)) {
                hasFilters = true;
                String[] filters = partnerIds.split(";");
                Integer[] intIds = new Integer[filters.length];
                for (int i = 0; i < filters.length; i++) {
                    intIds[i] = Integer.parseInt(filters[i]);
                }
                this.partnerIds = Arrays.asList(intIds);
            }
            String categoryTypes = intent.getStringExtra("FILTER_CATEGORY_TYPE");
            if (!StringUtils2.isEmpty(categoryTypes)) {
                hasFilters = true;
                String[] filters = categoryTypes.split(";");
                Integer[] intIds = new Integer[filters.length];
                for (int i = 0; i < filters.length; i++) {
                    intIds[i] = Integer.parseInt(filters[i]);
                }
                this.categoryIds = Arrays.asList(intIds);
            }
            this.sharedWithMeType = getIntent().getStringExtra("SHARED_WITH_ME_TYPE");
            if (!StringUtils2.isEmpty(this.sharedWithMeType)) {
                hasFilters = true;
            }
            this.sharedByMeType = getIntent().getStringExtra("FILTER_SHARED_BY_ME");
            if (!StringUtils2.isEmpty(this.sharedByMeType)) {
                hasFilters = true;
            }
            String patientIdStringType = intent.getStringExtra("FILTER_PATIENT_NAME_TYPE");
            if (!StringUtils2.isEmpty(patientIdStringType)) {
                hasFilters = true;
                String[] filters = patientIdStringType.split(";");
                Integer[] intIds = new Integer[filters.length];
                for (int i = 0; i < filters.length; i++) {
                    intIds[i] = Integer.parseInt(filters[i]);
                }
                this.patientIds = Arrays.asList(intIds);
            }
            this.myRecordsSelected = getIntent().getBooleanExtra("MY_RECORDS_TYPE", false);
            if (this.myRecordsSelected) {
                hasFilters = true;
            }
            this.markedRecordsSelected = getIntent().getBooleanExtra("MARK_RECORDS_TYPE", false);
            if (this.markedRecordsSelected) {
                hasFilters = true;
            }
            // Built once here; hasFilterChanged compares every later currentFilter with this
            // string.
            originalFilter = buildFilterString(patientIdStringType, durationTypes, associatedAccountTypes,
                    userIds, partnerIds, categoryTypes, this.sharedWithMeType, this.sharedByMeType,
                    this.myRecordsSelected, this.markedRecordsSelected);

        }
    }

    /**
     * Concatenates the non-empty parts in a fixed order, with no separators, and appends each
     * boolean as "true". Example: patients "5;" plus marked records give "5;true". Only its
     * equality with another string from this method matters, in hasFilterChanged.
     */
    public final String buildFilterString(String patientIdStringType, String durationTypes, String associatedAccountTypes,
                                    String userIds, String partnerIds, String categoryTypes, String sharedWithMeType, String sharedByMeType,
                                    boolean myRecordsSelected, boolean markedRecordsSelected) {
        StringBuilder filterStrBuilder = new StringBuilder();
        if (StringUtils2.isNotEmpty(patientIdStringType)) {
            filterStrBuilder.append(patientIdStringType);
        }
        if (StringUtils2.isNotEmpty(durationTypes)) {
            filterStrBuilder.append(durationTypes);
        }
        if (StringUtils2.isNotEmpty(associatedAccountTypes)) {
            filterStrBuilder.append(associatedAccountTypes);
        }
        if (StringUtils2.isNotEmpty(userIds)) {
            filterStrBuilder.append(userIds);
        }
        if (StringUtils2.isNotEmpty(partnerIds)) {
            filterStrBuilder.append(partnerIds);
        }
        if (StringUtils2.isNotEmpty(categoryTypes)) {
            filterStrBuilder.append(categoryTypes);
        }
        if (StringUtils2.isNotEmpty(sharedWithMeType)) {
            filterStrBuilder.append(sharedWithMeType);
        }
        if (StringUtils2.isNotEmpty(sharedByMeType)) {
            filterStrBuilder.append(sharedByMeType);
        }
        if (myRecordsSelected) {
            filterStrBuilder.append(myRecordsSelected);
        }
        if (markedRecordsSelected) {
            filterStrBuilder.append(markedRecordsSelected);
        }
        return filterStrBuilder.toString();
    }

    /**
     * Clicks the custom-dates option only when it is not already checked, so tapping a date field
     * never changes an existing selection.
     */
    public final void selectDatesOption() {
        /** select the dates option automatically when a date field is tapped **/
        View view = durationLayout.findViewWithTag(DurationOption.DATES);
        if (view != null && view instanceof FilterUbuntuLightCheckedTextView) {
            if (!((FilterUbuntuLightCheckedTextView) view).isChecked()) {
                view.performClick();
            }
        }
    }

    /**
     * originalFilter is set once in onCreate; currentFilter is set by apply and back, and reset
     * puts it back to "-1".
     */
    public final boolean hasFilterChanged() {
        return !originalFilter.equals(currentFilter);
    }


    /**
     * The order matters: buildDurationValue receives ordinal values, and setupDurationFilter tags
     * array positions in this order.
     */
    public enum DurationOption {
        LAST_MONTH,
        LAST_SIX_MONTH,
        DATES;
    }

    /**
     * The order matches the filter_item_file_selection positions tagged in
     * setupFileSelectionFilter; the MY_RECORDS name is also the value collected for it.
     */
    public enum FileSelection {
        SHARED_WITH_ME,
        MY_RECORDS,
        SHARE_BY_ME
    }

    public final boolean isMarkedChecked() {
        // False before setupMarkedRecordsFilter has found the view.
        return markedRecordsView != null && markedRecordsView.isChecked();
    }

    public List getProviderList(String key) {
        // Returns the raw list stored under the key, or null when the map has no such key.
        return providerMap.get(key);
    }

    /**
     * Hides the "shared with me" option
     *
     * @param checkedTextView option view
     */
    public void hideSharedWithMeView(FilterUbuntuLightCheckedTextView checkedTextView) {
        // Views with any other tag stay visible.
        if (checkedTextView != null && checkedTextView.getTag() == FileSelection.SHARED_WITH_ME) {
            checkedTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Orders option views by their displayed text, ignoring case; used for the patient and
     * provider lists.
     */
    public class ViewTextComparator implements Comparator<FilterUbuntuLightCheckedTextView> {
        @Override
        public int compare(FilterUbuntuLightCheckedTextView lhs, FilterUbuntuLightCheckedTextView rhs) {
            return lhs.getText().toString().compareToIgnoreCase(rhs.getText().toString());
        }
    }
}
