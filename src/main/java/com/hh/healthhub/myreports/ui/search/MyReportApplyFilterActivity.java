/*
 * Builds the filter screen for the reports list. It shows expandable groups of checkable options
 * (provider, patient, category, duration with a custom date range, and record type) plus folder
 * and marked toggles. Options start checked according to the state the presenter reads from the
 * launching intent. onCreate injects dependencies, attaches and starts the presenter, then builds
 * the groups; the provider and patient groups are filled later, when the presenter calls
 * showProviderFilters and showPatientFilters. Every check change goes to the presenter. Apply and
 * back both return an intent for MyReportSearchFilterActivity as the result: Apply reads the
 * views, while back reads the presenter's stored selections.
 */
package com.hh.healthhub.myreports.ui.search;

import android.app.DatePickerDialog;
import android.content.Context;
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

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.FilterUbuntuLightCheckedTextView;
import com.hh.healthhub.new_activity.views.SingleCheckedLinearLayout;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import unnamed.HealthHubAnalytics;
import unnamed.UserInfo2;
import unnamed.MyReportFilterView;
import unnamed.ActivityModule;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.UserSession;
import unnamed.AppMapping;
import unnamed.ContextProvider;
import unnamed.HealthDateFormatter;
import unnamed.DateUtils3;
import unnamed.DependencyGraph;
import unnamed.Contact;
import unnamed.MyReportFilterPresenter;
import unnamed.FontManager;
import unnamed.LocalizedStrings;
import unnamed.Partner;
import unnamed.ProviderInfo;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.ValueRecord;
import timber.log.Timber;

/**
 * Serves as the MyReportFilterView for the presenter and handles its own expand, click,
 * check-change and date-set events, so every option view and dialog it creates reports back to
 * this activity.
 */
public class MyReportApplyFilterActivity extends NewAbstractBaseActivity implements ExpandableLayout.OnExpandListener, View.OnClickListener,
		FilterUbuntuLightCheckedTextView.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, MyReportFilterView {

	/**
	 * Filled by injectDependencies; onCreate injects before initPresenter because every later step
	 * reads or calls this presenter.
	 */
	@Inject
	public MyReportFilterPresenter presenter;

	/**
	 * Bound in initButtons; the presenter toggles both buttons through setApplyButtonEnabled and
	 * setResetButtonEnabled, which expect initButtons to have run.
	 */
	public Button applyButton;
	public Button resetButton;

	/**
	 * Containers are created anew by their setup or show method and stay null until then;
	 * applyFilters and resetFilters read from them.
	 */
	public LinearLayout providerLayout, categoryLayout, patientLayout, fileSelectionLayout;
	/**
	 * Holds the duration options, tagged with DurationType, followed by the inflated from/to date
	 * panel; selectDatesOption looks up the Dates option here by its tag.
	 */
	public SingleCheckedLinearLayout durationLayout;
	public FilterUbuntuLightCheckedTextView folderTypeView;
	public FilterUbuntuLightCheckedTextView markedRecordsView;

	/**
	 * The date field (from or to) that the open picker writes into; onClick sets it before
	 * showDatePicker, and onDateSet and getActiveDate read it.
	 */
	public UbuntuLightTextView activeDateView;
	/**
	 * Inflated in setupDurationFilter; the text shows the picked day in day-month-year form and
	 * the tag holds the Calendar that onDateSet stored, both cleared by clearDateFields.
	 */
	public UbuntuLightTextView dateFromView;
	public UbuntuLightTextView dateToView;

	/**
	 * The layout is set before any findViewById, and injection and presenter start come before
	 * setupViews because every setup step reads presenter state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reports_apply_filter);
		injectDependencies();
		initPresenter();
		setupViews();
		ScreenNames.Companion.logScreen(41);
	}

	//Initialize button from the view
	public final void initButtons() {
		resetButton = (Button) findViewById(R.id.filter_reset);
		applyButton = (Button) findViewById(R.id.filter_apply);
		resetButton.setText(LocalizedStrings.getInstance().getString("RESET"));
		applyButton.setText(LocalizedStrings.getInstance().getString("APPLY"));
	}

	public final void injectDependencies() {
		// Builds the component from an ActivityModule for this activity and the application's app
		// component; the cast requires the application context to be a HealthHubApplication.
		DependencyGraph.builder()
				.activityModule(new ActivityModule(this))
				.appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
				.build()
				.inject(this);
	}

	public final void initPresenter() {
		// The view is attached before start so that anything start triggers can reach this
		// activity.
		presenter.attachView(this);
		presenter.start();
	}

	/**
	 * readIntentFilters runs first so the setup steps that pre-check options see the incoming
	 * filters; loadFilterOptions asks for provider and patient data, which return through
	 * showProviderFilters and showPatientFilters.
	 */
	public final void setupViews() {
		initButtons();
		setupToolbar();
		readIntentFilters();
		setupFolderFilter();
		setupDurationFilter();
		loadFilterState();
		setupCategoryFilter();
		loadFilterOptions();
		setupFileSelectionFilter();
		setupMarkedFilter();
	}

	public final void loadFilterOptions() {
		presenter.requestFilterOptions();
	}

	public final void loadFilterState() {
		presenter.requestFilterState();
	}

	@Override
	public void showProviderFilters(Map<String, List> filterOptionsMap, List<UserInfo2> walletList) {
		ExpandableLayout expandableLayout = (ExpandableLayout) findViewById(R.id.filter_provider);
		expandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("CREATED_PROVIDED_SHARED_BY"));
		expandableLayout.setExpandListener(this);
		expandableLayout.setTag("providerLayout");
		providerLayout = new LinearLayout(this);
		providerLayout.setOrientation(LinearLayout.VERTICAL);

		presenter.setProviderSelected(false);
		ArrayList<FilterUbuntuLightCheckedTextView> childViews = new ArrayList<>();
		// The map holds raw lists read by key; a missing key yields null, which the add methods
		// treat as no entries.
		List<ValueRecord> walletInfoList = filterOptionsMap.get("KEY_WALLETS_ASSOCIATED");
		List<Partner> requestList = filterOptionsMap.get("KEY_PARTNERS");

		addWalletFilters(childViews, walletInfoList);
		addPartnerFilters(childViews, requestList);
		addAccountFilters(childViews, walletList);
		// Sorting is case-insensitive and mixes all three sources, so "apollo", "Zen", "Me" end up
		// as "apollo", "Me", "Zen" rather than grouped by source.
		Collections.sort(childViews, new TextOrderComparator());
		for (FilterUbuntuLightCheckedTextView childItem : childViews)
			providerLayout.addView(childItem);

		expandableLayout.setContentView(providerLayout);
		if (presenter.isProviderSelected())
			expandableLayout.expand(expandableLayout.getContentLayout());
	}

	//Adds account filter views to the given list
	public final boolean addAccountFilters(ArrayList<FilterUbuntuLightCheckedTextView> views, List<UserInfo2> wallets) {
		if (views == null)
			return false;
		List<UserInfo2> accountInfoList = presenter.getAccounts();
		List<Integer> selectedAccounts = presenter.getSelectedAccounts();
		if (wallets != null && !wallets.isEmpty()) {
			for (UserInfo2 item : wallets) {
				String label = item.getName().trim();
				FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
				checkedTextView.toggleOnClick = true;
				checkedTextView.setOnCheckedChangeListener(this);
				// The session user id is compared as text with the entry's numeric id, so a userId
				// of "1024" matches an entry whose getUserId is 1024; that entry is labelled "Me"
				// and is not added to the accounts list.
				if (UserSession.userId.equalsIgnoreCase("" + item.getUserId()))
					checkedTextView.setText("Me");
				else {
					accountInfoList.add(item);
					checkedTextView.setText(label);
				}
				checkedTextView.setTag(item);
				// Selection is matched by user id. A match also raises the presenter's
				// provider-selected flag, which makes the provider group expand.
				if (selectedAccounts != null && !selectedAccounts.isEmpty() && selectedAccounts.contains(item.getUserId())) {
					checkedTextView.setChecked(true);
					presenter.setProviderSelected(true);
				}
				views.add(checkedTextView);
			}
		}
		return false;
	}

	//Adds wallet filter views to the given list
	public final void addWalletFilters(ArrayList<FilterUbuntuLightCheckedTextView> views, List<ValueRecord> wallets) {
		if (views == null)
			return;
		if (wallets != null && !wallets.isEmpty()) {
			// Fetched once per call. The label comes from the resolved ProviderInfo display name,
			// not from the record itself.
			List<Integer> selectedWallets = presenter.getSelectedWallets();
			for (ValueRecord item : wallets) {
				if (item == null)
					continue;
				// Null items, and record-source ids that ProviderInfo.fromId does not resolve, are
				// skipped. Selection is matched by record-source id, while the tag holds the
				// WalletInfo.
				ProviderInfo recordSourceItem = ProviderInfo.fromCode(item.getCode());
				if (recordSourceItem == null)
					continue;
				String label = recordSourceItem.getDisplayName().trim();
				FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
				checkedTextView.toggleOnClick = true;
				checkedTextView.setText(label);
				checkedTextView.setTag(item);
				checkedTextView.setOnCheckedChangeListener(this);
				if (selectedWallets != null && !selectedWallets.isEmpty() && selectedWallets.contains(recordSourceItem.getId())) {
					checkedTextView.setChecked(true);
					presenter.setProviderSelected(true);
				}
				views.add(checkedTextView);
			}
		}
	}

	/**
	 * Adds one option per non-null partner, labelled with its trimmed name and tagged with the
	 * Partner. It is checked when the presenter's selected partner ids contain the partner's id,
	 * which also raises the provider-selected flag.
	 */
	public final void addPartnerFilters(ArrayList<FilterUbuntuLightCheckedTextView> views, List<Partner> requests) {
		if (views == null || requests == null || requests.isEmpty())
			return;
		for (Partner item : requests) {
			if (item == null)
				continue;
			String label = item.getName().trim();
			FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
			checkedTextView.toggleOnClick = true;
			checkedTextView.setText(label);
			checkedTextView.setTag(item);
			checkedTextView.setOnCheckedChangeListener(this);
			if (presenter.getSelectedPartners() != null && !presenter.getSelectedPartners().isEmpty() && presenter.getSelectedPartners().contains(item.getId())) {
				checkedTextView.setChecked(true);
				presenter.setProviderSelected(true);
			}
			views.add(checkedTextView);
		}
	}

	@Override
	public void showDateRangeError() {
		AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PROPER_DATE_RANGE"));
	}

	/**
	 * Builds one option per category from the presenter, labelled by localizing its title key,
	 * with no tag, unlike the other groups. Options whose category id is among the selected
	 * categories are checked, and any check expands the group.
	 */
	public final void setupCategoryFilter() {
		List<AppMapping> categoryItemList = presenter.getCategories();
		ExpandableLayout expandableLayout = (ExpandableLayout) findViewById(R.id.filter_category);
		expandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("CATEGORY"));
		expandableLayout.setTag("categoryLayout");
		expandableLayout.setExpandListener(this);
		categoryLayout = new LinearLayout(this);
		categoryLayout.setOrientation(LinearLayout.VERTICAL);
		boolean isAnySelected = false;
		for (int index = 0; index < categoryItemList.size(); index++) {
			AppMapping item = categoryItemList.get(index);
			FilterUbuntuLightCheckedTextView fontTextView = new FilterUbuntuLightCheckedTextView(this);
			fontTextView.toggleOnClick = true;
			fontTextView.setText(LocalizedStrings.getInstance().getString(item.getTitleKey().trim()));
			fontTextView.setOnCheckedChangeListener(this);
			if (presenter.getSelectedCategories() != null && !presenter.getSelectedCategories().isEmpty() && presenter.getSelectedCategories().contains(item.getCategoryId())) {
				isAnySelected = true;
				fontTextView.setChecked(true);
			}
			categoryLayout.addView(fontTextView);
		}
		expandableLayout.setContentView(categoryLayout);
		if (isAnySelected)
			expandableLayout.expand(expandableLayout.getContentLayout());
	}

	/**
	 * Option labels come from a string array, and positions 0 to 2 get the LAST_MONTH,
	 * LAST_SIX_MONTH and DATES tags; positions beyond 2 get no tag. The array needs at least three
	 * entries because position 2 is read as the Dates label. The date panel is appended after the
	 * options so it sits below them.
	 */
	public final void setupDurationFilter() {
		List<String> durationList = Arrays.asList(getResources().getStringArray(R.array.filter_item_duration));
		ExpandableLayout expandableLayout = (ExpandableLayout) findViewById(R.id.filter_duration);
		expandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("DURATION"));
		expandableLayout.setTag("durationLayout");
		expandableLayout.setExpandListener(this);
		LinearLayout dateDurationLayout = (LinearLayout) View.inflate(this, R.layout.duration_filter_layout, null);
		dateFromView = dateDurationLayout.findViewById(R.id.date_from);
		dateToView = dateDurationLayout.findViewById(R.id.date_to);
		dateFromView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") + "</i>"));
		dateToView.setHint(Html.fromHtml("<i>" + LocalizedStrings.getInstance().getString("SELECT_DATE") + "</i>"));

		TextView tvTo = dateDurationLayout.findViewById(R.id.tv_to);
		TextView tvFrom = dateDurationLayout.findViewById(R.id.tv_from);
		tvTo.setText(LocalizedStrings.getInstance().getString("TO"));
		tvFrom.setText(LocalizedStrings.getInstance().getString("FROM"));

		durationLayout = new SingleCheckedLinearLayout(this);
		durationLayout.setOrientation(LinearLayout.VERTICAL);

		boolean isAnySelected = false;
		for (int index = 0; index < durationList.size(); index++) {
			String label = LocalizedStrings.getInstance().getString(durationList.get(index));
			FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
			checkedTextView.toggleOnClick = true;
			checkedTextView.setText(label.trim());
			if (index == 0) {
				checkedTextView.setTag(DurationType.LAST_MONTH);
			} else if (index == 1) {
				checkedTextView.setTag(DurationType.LAST_SIX_MONTH);
			} else if (index == 2) {
				checkedTextView.setTag(DurationType.DATES);
			}
			checkedTextView.setOnCheckedChangeListener(this);
			durationLayout.addView(checkedTextView);
			// These three values do not depend on the position except currentLabel, yet they are
			// recomputed on every pass.
			String localizedDateSelection = presenter.getDurationLabel();
			String currentLabel = LocalizedStrings.getInstance().getString(durationList.get(index));
			String dates = LocalizedStrings.getInstance().getString(durationList.get(2));

			// Since && binds tighter than ||, an option is selected when the stored label equals
			// its own label ignoring case, or when it is the Dates option and the stored label is
			// neither the localized ONE_MONTH nor SIX_MONTHS text. For example, a stored label
			// equal to the one-month text selects position 0 only, while any other non-empty label
			// selects Dates and treats the duration as a custom range.
			if (!StringUtils.isEmpty(localizedDateSelection) && (localizedDateSelection.equalsIgnoreCase(label) || currentLabel.equals(dates) && (!localizedDateSelection.equals(LocalizedStrings.getInstance().getString("ONE_MONTH")) && !localizedDateSelection.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS"))))) {
				// Selection is made through performClick rather than setChecked.
				checkedTextView.performClick();
				if (currentLabel.equals(dates) && (!localizedDateSelection.equals(LocalizedStrings.getInstance().getString("ONE_MONTH")) && !localizedDateSelection.equals(LocalizedStrings.getInstance().getString("SIX_MONTHS")))) {
					// For a custom range, both fields are filled from the presenter's stored
					// millisecond bounds, formatted day-month-year; their Calendar tags stay
					// unset.
					Date filterFromDate = new Date(presenter.getFromDate());
					dateFromView.setText(HealthDateFormatter.getInstance().dayMonthYearFormat.format((filterFromDate)));
					Date filterToDate = new Date(presenter.getToDate());
					dateToView.setText(HealthDateFormatter.getInstance().dayMonthYearFormat.format(filterToDate));
				}
				isAnySelected = true;
			}
		}
		durationLayout.addView(dateDurationLayout);
		expandableLayout.setContentView(durationLayout);
		if (isAnySelected)
			expandableLayout.expand(expandableLayout.getContentLayout());
	}

	/**
	 * Tags options by position, in FileSelectionType order. Each option is pre-checked from its
	 * own presenter value: shared-with-me and shared-by-me when their strings are non-empty, my
	 * records when isMyRecords is true. Unlike the other groups, this one is never expanded
	 * automatically. updateFileSelection runs only after all options exist.
	 */
	public final void setupFileSelectionFilter() {
		List<String> fileSelectionList = Arrays.asList(getResources().getStringArray(R.array.filter_item_file_selection));
		ExpandableLayout expandableLayout = (ExpandableLayout) findViewById(R.id.filter_file_selection);
		expandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("RECORD_TYPE"));
		expandableLayout.setTag("fileSelectionLayout");
		expandableLayout.setExpandListener(this);
		fileSelectionLayout = new LinearLayout(this);
		fileSelectionLayout.setOrientation(LinearLayout.VERTICAL);
		for (int index = 0; index < fileSelectionList.size(); index++) {
			String label = LocalizedStrings.getInstance().getString(fileSelectionList.get(index));
			FilterUbuntuLightCheckedTextView checkedTextView = new FilterUbuntuLightCheckedTextView(this);
			checkedTextView.toggleOnClick = true;
			checkedTextView.setText(label.trim());
			if (index == 0) {
				checkedTextView.setTag(FileSelectionType.SHARED_WITH_ME);
			} else if (index == 1) {
				checkedTextView.setTag(FileSelectionType.MY_RECORDS);
			} else if (index == 2) {
				checkedTextView.setTag(FileSelectionType.SHARE_BY_ME);
			}
			checkedTextView.setOnCheckedChangeListener(this);
			fileSelectionLayout.addView(checkedTextView);
			// Position and enum ordinal are compared directly, so reordering the array or the enum
			// would check the wrong option.
			if (index == FileSelectionType.SHARED_WITH_ME.ordinal() && StringUtils.isNotEmpty(presenter.getSharedWithMe()))
				checkedTextView.setChecked(true);
			if (index == FileSelectionType.MY_RECORDS.ordinal() && presenter.isMyRecords())
				checkedTextView.setChecked(true);
			if (index == FileSelectionType.SHARE_BY_ME.ordinal() && StringUtils.isNotEmpty(presenter.getSharedByMe()))
				checkedTextView.setChecked(true);
		}
		expandableLayout.setContentView(fileSelectionLayout);
		presenter.updateFileSelection();
	}

	/**
	 * The folder toggle lives in the layout rather than in a group. Its font comes from
	 * FontManager, and when the presenter reports folder type it is checked and scrolled into
	 * view.
	 */
	public final void setupFolderFilter() {
		folderTypeView = (FilterUbuntuLightCheckedTextView) findViewById(R.id.tv_folder_type);
		folderTypeView.setText(LocalizedStrings.getInstance().getString("FOLDERS"));
		folderTypeView.setOnCheckedChangeListener(this);
		folderTypeView.setTextSize(15);
		folderTypeView.setTypeface(FontManager.getInstance().getTypeface(this, "fonts/JioType-Light.ttf"));
		if (presenter.isFolderType()) {
			folderTypeView.setChecked(true);
			scrollViewIntoView(folderTypeView);
		}
	}

	/**
	 * Same pattern as the folder toggle, except that the typeface is created straight from the app
	 * assets.
	 */
	public final void setupMarkedFilter() {
		markedRecordsView = (FilterUbuntuLightCheckedTextView) findViewById(R.id.tv_marked_records);
		markedRecordsView.setText(LocalizedStrings.getInstance().getString("MARKED_REPORTS"));
		markedRecordsView.setOnCheckedChangeListener(this);
		markedRecordsView.setTextSize(15);
		markedRecordsView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
		if (presenter.isMarkedRecords()) {
			markedRecordsView.setChecked(true);
			scrollViewIntoView(markedRecordsView);
		}
	}

	//Add the given views in patientlayout and sort them alphabetically
	public final void addPatientViews(ArrayList<FilterUbuntuLightCheckedTextView> views) {
		if (views == null || patientLayout == null)
			return;
		Collections.sort(views, new TextOrderComparator());
		for (FilterUbuntuLightCheckedTextView childItem : views)
			patientLayout.addView(childItem);
	}

	//Returns true if the given filter item is selected, otherwise false.
	public final boolean isFilterSelected(Contact item) {
		return presenter.isFilterSelected(item);
	}

	//Adds the patient filter views and returns true if any of them is checked
	public final boolean populatePatientFilters(List<Contact> filterList, Contact selectedFilter) {
		boolean cliedAnyCheckedTextView = false;
		ArrayList<FilterUbuntuLightCheckedTextView> childViews = new ArrayList<>();
		Set<Map.Entry<String, Contact>> set = presenter.getPatientFilterMap(filterList, selectedFilter).entrySet();
		if (set != null) {
			for (Map.Entry<String, Contact> me : set) {
				Contact newFilter = me.getValue();
				FilterUbuntuLightCheckedTextView fontTextView = createFilterView(newFilter);
				if (isFilterSelected(newFilter)) {
					fontTextView.setChecked(true);
					cliedAnyCheckedTextView = true;
				}
				childViews.add(fontTextView);
			}
		}
		addPatientViews(childViews);
		return cliedAnyCheckedTextView;
	}

	//Will return the filterview with the given filter object
	public final FilterUbuntuLightCheckedTextView createFilterView(Contact filter) {
		FilterUbuntuLightCheckedTextView fontTextView = new FilterUbuntuLightCheckedTextView(this);
		if (filter != null && !StringUtils.isEmpty(filter.getName())) {
			fontTextView.setText(filter.getName().trim());
			fontTextView.setTag(filter);
		}
		fontTextView.setOnCheckedChangeListener(this);
		fontTextView.toggleOnClick = true;
		return fontTextView;
	}

	@Override
	public void showPatientFilters(List<Contact> filterItemList, Contact selectedFilter) {
		ExpandableLayout expandableLayoutPatient = (ExpandableLayout) findViewById(R.id.filter_patient_selection);
		expandableLayoutPatient.setHeaderText(LocalizedStrings.getInstance().getString("PATIENT"));
		expandableLayoutPatient.setExpandListener(this);
		expandableLayoutPatient.setTag("providerLayout");
		patientLayout = new LinearLayout(this);
		patientLayout.setOrientation(LinearLayout.VERTICAL);

		boolean cliedAnyCheckedTextView = false;
		if (filterItemList != null && !filterItemList.isEmpty()) {
			cliedAnyCheckedTextView = populatePatientFilters(filterItemList, selectedFilter);
		}
		expandableLayoutPatient.setContentView(patientLayout);
		expandIfSelected(cliedAnyCheckedTextView, expandableLayoutPatient);
	}

	/**
	 * Expands only when something was checked and the layout exists.
	 */
	public final void expandIfSelected(boolean isAnySelected, ExpandableLayout expandableLayout) {
		if (!isAnySelected || expandableLayout == null)
			return;
		expandableLayout.expand(expandableLayout.getContentLayout());
	}

	@Override
	public void onExpanded(final ExpandableLayout layout) {
		//For scroll the view into visible area when layout is expanded
		layout.post(() -> scrollLayoutIntoView(layout));
	}

	private void scrollLayoutIntoView(ExpandableLayout layout) {
		scrollViewIntoView(layout);
	}

	@Override
	public void setResetButtonEnabled(boolean bEnable) {
		resetButton.setEnabled(bEnable);
	}

	@Override
	public void setApplyButtonEnabled(boolean bEnable) {
		applyButton.setEnabled(bEnable);
	}

	@Override
	public void onCheckedChanged(FilterUbuntuLightCheckedTextView textView, boolean isChecked) {

		//For clearing the from date and ToDate fields when the Duration Dates filter deselected.
		if ((textView.getText().toString()).equalsIgnoreCase(presenter.getDatesLabel()) && !isChecked) {
			clearDateFields();
		}

		presenter.onFilterChecked(textView, isChecked);
	}

	//Resets all the filter views
	public final void resetFilters() {
		resetFilterView(folderTypeView);
		resetLayoutChildren(patientLayout);
		resetLayoutChildren(categoryLayout);
		resetLayoutChildren(providerLayout);
		resetLayoutChildren(durationLayout);
		resetLayoutChildren(fileSelectionLayout);
		resetFilterView(markedRecordsView);
		//perform ResetFiltersEvent analytics
		HealthHubAnalytics.getInstance().recordNamedEvent("Records Reset Filters Clicked");
	}

	/**
	 * Removes the text and Calendar tag from both fields and gives the presenter a fresh Calendar
	 * set to now, so the next picker opens on today.
	 */
	public final void clearDateFields() {
		if (dateFromView != null) {
			dateFromView.setText("");
			dateFromView.setTag(null);
		}
		if (dateToView != null) {
			dateToView.setText("");
			dateToView.setTag(null);
		}
		Calendar calendar = Calendar.getInstance();
		presenter.setCalendar(calendar);
	}

	/**
	 * Children that are not filter options, such as the date panel inside durationLayout, are
	 * skipped.
	 */
	public final void resetFilterView(View view) {
		if (view instanceof FilterUbuntuLightCheckedTextView)
			((FilterUbuntuLightCheckedTextView) view).uncheck();
	}

	@Override
	public void onBackPressed() {
		putFilterExtras(new Intent(this, MyReportSearchFilterActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.filter_apply:
				presenter.setResetClicked(false);
				presenter.setApplyClicked(true);
				applyFilters();
				break;
			case R.id.filter_reset:
				presenter.clearFilters();
				resetFilters();
				v.setEnabled(false);
				break;
			case R.id.date_from:
			case R.id.date_to:
				selectDatesOption();
				activeDateView = (UbuntuLightTextView) v;
				if (v.getTag() != null) {
					// The tag is the Calendar object onDateSet stored on this field, so picking
					// again for the same field reuses and mutates that object.
					Calendar oldCalendar = (Calendar) v.getTag();
					presenter.setCalendar(oldCalendar);
				} else {
					Calendar calendar = Calendar.getInstance();
					presenter.setCalendar(calendar);
				}
				showDatePicker();
				break;
		}
	}

	//Select Dates option if its not selected by choosing from dates.
	public final void selectDatesOption() {
		View view = durationLayout.findViewWithTag(DurationType.DATES);
		if (view instanceof FilterUbuntuLightCheckedTextView) {
			FilterUbuntuLightCheckedTextView checkedTextView = (FilterUbuntuLightCheckedTextView) view;
			if (!checkedTextView.isChecked()) {
				view.performClick();
			}
		}
	}

	/**
	 * Reads each group through presenter.getFilterValue with a key that picks which part of the
	 * group is wanted. The provider group is read three times for account, partner and user-type
	 * values, and the file-selection group three times. Non-empty values are put under the same
	 * key they were read with, each with an analytics event.
	 */
	public void applyFilters() {
		presenter.setApplying(true);
		//Collect filter values
		String patientValues = getFilterValue(providerLayout, "FILTER_ASSOCIATED_ACCOUNT_TYPE");
		String providerValues = getFilterValue(providerLayout, "FILTER_PARTNER_TYPE");
		String usersTypeValues = getFilterValue(providerLayout, "FILTER_USER_TYPE");
		String durationValues = getFilterValue(durationLayout, "FILTER_DURATION_TYPE");
		String categoryValues = getFilterValue(categoryLayout, "FILTER_CATEGORY_TYPE");
		String patientNameValues = getFilterValue(patientLayout, "FILTER_PATIENT_NAME_TYPE");
		String sharedWithMeValue = getFilterValue(fileSelectionLayout, "SHARED_WITH_ME_TYPE");
		String sharedByMeValue = getFilterValue(fileSelectionLayout, "FILTER_SHARED_BY_ME");
		String myRecordsValue = getFilterValue(fileSelectionLayout, "MY_RECORDS_TYPE");
		// The my-records value must equal the enum constant name MY_RECORDS for the flag to be
		// set, and it must be non-null for equals to be called.
		boolean isMyRecordsChecked = myRecordsValue.equals(FileSelectionType.MY_RECORDS.toString());
		boolean isMarkedChecked = isMarkedRecordsChecked();
		boolean isFolderTypeChecked = isFolderTypeChecked();
		Intent intent = createSearchFilterIntent();
		if(isMyRecordsChecked){
			intent.putExtra("MY_RECORDS_TYPE", true);
			AnalyticsEvents.logEvent(AnalyticsConstants.MY_RECORDS_FILTER,null, 0L);
		}
		if (isMarkedChecked) {
			intent.putExtra("MARK_RECORDS_TYPE", true);
			AnalyticsEvents.logEvent(AnalyticsConstants.MARKED_RECORDS_FILTER,null, 0L);
		}
		if (isFolderTypeChecked){
			intent.putExtra("FOLDER_TYPE", true);
			AnalyticsEvents.logEvent("Folder Type",null, 0L);
		}
		if (!StringUtils.isEmpty(patientValues))
			intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", patientValues);
		//perform CategorySelectedEvent analytics
		if (!StringUtils.isEmpty(categoryValues)) {
			intent.putExtra("FILTER_CATEGORY_TYPE", categoryValues);
			AnalyticsEvents.logCategoryEvent(categoryValues, AnalyticsConstants.CATEGORY_FILTER);
		}
		if (!StringUtils.isEmpty(usersTypeValues)) {
			// Both user-type and partner values log the same PROVIDER_FILTER event, so it is
			// logged twice when both are present.
			AnalyticsEvents.logEvent(AnalyticsConstants.PROVIDER_FILTER,null, 0L);
			intent.putExtra("FILTER_USER_TYPE", usersTypeValues);
		}
		if (!StringUtils.isEmpty(patientNameValues)) {
			intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientNameValues);
			AnalyticsEvents.logEvent("Patient",null, 0L);
		}
		if (!StringUtils.isEmpty(sharedWithMeValue)) {
			intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeValue);
			AnalyticsEvents.logEvent(AnalyticsConstants.SHARED_WITH_ME_FILTER,null, 0L);
		}
		if (!StringUtils.isEmpty(sharedByMeValue)) {
			intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeValue);
			AnalyticsEvents.logEvent("Shared by Me",null, 0L);
		}
		if (!StringUtils.isEmpty(durationValues)) {
			intent.putExtra("FILTER_DURATION_TYPE", durationValues);
			//perform DurationSelectedEvent analytics
			AnalyticsEvents.logEvent(AnalyticsConstants.DURATION_FILTER,null, 0L);
		}
		if (!StringUtils.isEmpty(providerValues)) {
			intent.putExtra("FILTER_PARTNER_TYPE", providerValues);
			AnalyticsEvents.logEvent(AnalyticsConstants.PROVIDER_FILTER,null, 0L);
		}

		// The screen closes with RESULT_OK only when the presenter judges the built model valid;
		// otherwise it stays open. The apply analytics event is recorded in both cases.
		String tempFilterModel = presenter.buildFilterModel(patientNameValues, durationValues, patientValues,
				usersTypeValues, providerValues, categoryValues, sharedWithMeValue, sharedByMeValue, isMyRecordsChecked, isMarkedChecked, isFolderTypeChecked);
		presenter.setFilterModel(tempFilterModel);
		if (presenter.isFilterValid()) {
			intent.putExtra("isFilterChanged", presenter.isFilterChanged());
			setResult(RESULT_OK, intent);
			closeScreen();
		}
		//perform NotifyFilterEvent analytics
		HealthHubAnalytics.getInstance().recordNamedEvent("Records Apply Filters Clicked");
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		if (presenter.isDateSetSkipped()) {
			presenter.setDateSetSkipped(false);
			return;
		}
		month = month + 1;
		try {
			String formatedPickerDate = HealthDateFormatter.formatSlashDate(year, month, day);
			Date date = HealthDateFormatter.getInstance().dateSlashFormat.parse(formatedPickerDate);
			String dateformat = HealthDateFormatter.getInstance().dayMonthYearFormat.format(date);
			// The future check uses the picker's own values, formatted and strictly parsed as
			// dd/MM/yyyy and moved to the start of the day. Picking today passes, because midnight
			// is not after now; picking tomorrow shows the toast and stores nothing.
			Date pickerDate = DateUtils3.startOfDay(HealthDateFormatter.parseStrict(new SimpleDateFormat("dd/MM/yyyy", Locale.US), formatPickerDate(datePicker)));
			if (pickerDate.after(new Date())) {
				AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("DATE_CANT_FUTURE"));
			} else {
				// With no presenter calendar the pick is dropped. Otherwise the field shows the
				// day-month-year text and its tag points at the updated presenter calendar.
				if (presenter.getCalendar() != null) {
					activeDateView.setText(dateformat + "");
					presenter.getCalendar().set(year, month - 1, day);
					activeDateView.setTag(presenter.getCalendar());
				}
			}
		} catch (ParseException exception) {
			// A parse failure is only logged, and the field keeps its previous value.
			Timber.d(exception.getMessage());
		}
	}

	/**
	 * Reads the picker's fields directly. The Calendar keeps the current time of day, which the
	 * dd/MM/yyyy pattern drops. The English locale keeps the text matching the US-locale parser in
	 * onDateSet whatever the device locale is.
	 */
	public String formatPickerDate(DatePicker datePicker) {
		int day = datePicker.getDayOfMonth();
		int month = datePicker.getMonth();
		int year = datePicker.getYear();
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		return sdf.format(calendar.getTime());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	//Shows the Data picker
	public final void showDatePicker() {
		if (presenter.getCalendar() != null) {
			Date date = getActiveDate();
			if (date != null)
				presenter.getCalendar().setTime(date);
			final DatePickerDialog dialog = new DatePickerDialog(this, this, presenter.getCalendar().get(Calendar.YEAR),
					presenter.getCalendar().get(Calendar.MONTH), presenter.getCalendar().get(Calendar.DAY_OF_MONTH));
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocalizedStrings.getInstance().getString("CANCEL"), (dialogInterface, which) -> {
				if (which == DialogInterface.BUTTON_NEGATIVE)
					dialogInterface.cancel();
			});
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocalizedStrings.getInstance().getString("OK"), (dialogInterface, which) -> onDatePickerOkClicked(dialog, dialogInterface, which));
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	/**
	 * Clears the skip flag before calling onDateSet directly with the picker's current values, so
	 * that call is not swallowed.
	 */
	private void onDatePickerOkClicked(DatePickerDialog dialog, DialogInterface dialogInterface, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			presenter.setDateSetSkipped(false);
			DatePicker datePicker = dialog.getDatePicker();
			onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		}
	}

	/**
	 * Clears the changed flag, then hands the launching intent to the presenter; setupViews runs
	 * this before any option is built.
	 */
	public void readIntentFilters() {
		Intent intent = getIntent();
		presenter.setFilterChanged(false);
		presenter.readFilters(intent);
	}

	@Override
	public String getDateFromText() {
		return dateFromView.getText().toString();
	}

	@Override
	public String getDateToText() {
		return dateToView.getText().toString();
	}

	/**
	 * Returns null when the active field is empty or its text does not parse, with parse failures
	 * logged. It needs activeDateView set, which onClick does before showDatePicker calls this.
	 */
	public final Date getActiveDate() {
		Date date = null;
		try {
			if (StringUtils.isNotEmpty(activeDateView.getText().toString()))
				date = HealthDateFormatter.getInstance().dayMonthYearFormat.parse(activeDateView.getText().toString());
		} catch (ParseException parseException) {
			Timber.e(parseException);
		}
		return date;
	}

	/**
	 * The navigation arrow routes to onBackPressed, the same path as system back and the home
	 * item.
	 */
	public final void setupToolbar() {
		Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolBar);
		TextView toolbarTitle = (TextView) toolBar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(LocalizedStrings.getInstance().getString("FILTERS"));
		toolbarTitle.setTextColor(getResources().getColor(R.color.gray_dark));
		toolBar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
		toolBar.setNavigationOnClickListener(view -> onToolbarBackClicked(view));
	}

	private void onToolbarBackClicked(View view) {
		onBackPressed();
	}

	@Override
	public Context getContext() {
		return this;
	}

	//Returns the selected filter value of the given group for the given key
	public final String getFilterValue(ViewGroup viewGroup, String id) {
		return presenter.getFilterValue(viewGroup, id);
	}

	//Check for all the filter options and collect extras data
	public void putFilterExtras(Intent intent) {
		StringBuilder scheduledValues = new StringBuilder();
		List<Integer> selectdWallets = presenter.getSelectedWallets();
		if (selectdWallets != null) {
			for (int i = 0; i < presenter.getSelectedWallets().size(); i++) {
				scheduledValues.append(presenter.getSelectedWallets().get(i));
				scheduledValues.append(";");
			}
		}
		intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", scheduledValues.toString());
		StringBuilder categoryValues = new StringBuilder();
		if (presenter.getSelectedCategories() != null) {
			for (int i = 0; i < presenter.getSelectedCategories().size(); i++) {
				categoryValues.append(presenter.getSelectedCategories().get(i));
				categoryValues.append(";");
			}
		}
		intent.putExtra("FILTER_CATEGORY_TYPE", categoryValues.toString());
		StringBuilder scheduledByMe = new StringBuilder();
		if (presenter.getSelectedAccounts() != null) {
			for (int index = 0; index < presenter.getSelectedAccounts().size(); index++) {
				scheduledByMe.append(presenter.getSelectedAccounts().get(index));
				scheduledByMe.append(";");
			}
		}
		intent.putExtra("FILTER_USER_TYPE", scheduledByMe.toString());
		StringBuilder patientNameValues = new StringBuilder();
		if (presenter.getSelectedPatientNames() != null) {
			for (int i = 0; i < presenter.getSelectedPatientNames().size(); i++) {
				patientNameValues.append(presenter.getSelectedPatientNames().get(i));
				patientNameValues.append(";");
			}
		}
		intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientNameValues.toString());
		if (!StringUtils.isEmpty(presenter.getSharedWithMe()))
			intent.putExtra("SHARED_WITH_ME_TYPE", presenter.getSharedWithMe());
		if (!StringUtils.isEmpty(presenter.getSharedByMe()))
			intent.putExtra("FILTER_SHARED_BY_ME", presenter.getSharedByMe());
		if (presenter.isMyRecords())
			intent.putExtra("MY_RECORDS_TYPE", presenter.isMyRecords());
		if (presenter.isMarkedRecords())
			intent.putExtra("MARK_RECORDS_TYPE", presenter.isMarkedRecords());
		if (presenter.isFolderType())
			intent.putExtra("FOLDER_TYPE", presenter.isFolderType());
		String durationValues = "";
		// -1 marks an unset bound; with from 1000, to 2000 and label "X" the extra is
		// "1000;2000;X;". Without both bounds and a label, an empty string goes into the model and
		// no extra is put.
		if (presenter.getFromDate() != -1L && presenter.getToDate() != -1L && !StringUtils.isEmpty(presenter.getDurationLabel())) {
			durationValues = presenter.getFromDate() + ";" + presenter.getToDate() + ";" + presenter.getDurationLabel() + ";";
			intent.putExtra("FILTER_DURATION_TYPE", durationValues);
		}
		StringBuilder partnerValues = new StringBuilder();
		if (presenter.getSelectedPartners() != null) {
			for (int index = 0; index < presenter.getSelectedPartners().size(); index++) {
				partnerValues.append(presenter.getSelectedPartners().get(index));
				partnerValues.append(";");
			}
		}
		String tempFilterModel = presenter.buildFilterModel(patientNameValues.toString(), durationValues, scheduledValues.toString(), scheduledByMe.toString(), partnerValues.toString(),
				categoryValues.toString(), presenter.getSharedWithMe(), presenter.getSharedByMe(), presenter.isMyRecords(), presenter.isMarkedRecords(), presenter.isFolderType());
		presenter.setFilterModel(tempFilterModel);
		intent.putExtra("isFilterChanged", presenter.isFilterChanged());
		// The partner extra is put after the model is stored, and it is included even when empty.
		intent.putExtra("FILTER_PARTNER_TYPE", partnerValues.toString());
		setResult(RESULT_OK, intent);
		closeScreen();
	}

	//It will be intent for providing search filter activity
	public Intent createSearchFilterIntent() {
		return new Intent(this, MyReportSearchFilterActivity.class);
	}

	/**
	 * Null-safe because the toggle is only bound in setupFolderFilter.
	 */
	public final boolean isFolderTypeChecked() {

		return folderTypeView != null && folderTypeView.isChecked();
	}

	public final boolean isMarkedRecordsChecked() {

		return markedRecordsView != null && markedRecordsView.isChecked();
	}

	//It will do traversal through all the childviews of parentlayout and perform reset action
	public final void resetLayoutChildren(LinearLayout parentLayout) {
		for (int i = 0; i < parentLayout.getChildCount(); i++)
			resetFilterView(parentLayout.getChildAt(i));
		clearDateFields();
	}

	//Scrolls the enclosing ScrollView so that the given view becomes visible
	public final void scrollViewIntoView(View underChild) {

		// The view must sit directly in a LinearLayout, since its layout params are cast to
		// LinearLayout.LayoutParams. topEdge and bottomEdge are the view's top and bottom edges, with padding
		// and margin and 10 extra pixels below. They are then moved into the coordinates of the
		// ScrollView's content.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) underChild.getLayoutParams();
		int topEdge = underChild.getTop() + underChild.getPaddingTop() + params.topMargin;
		int bottomEdge = underChild.getBottom() + underChild.getPaddingBottom() + params.bottomMargin + 10;
		final ScrollView toScroll;
		// Walks up the parents, adding each intermediate ancestor's top minus its scroll offset,
		// until it reaches a ScrollView. A parent that is not a ViewGroup ends the method without
		// scrolling.
		while (true) {
			ViewParent parent = underChild.getParent();
			if (!(parent instanceof ViewGroup))
				return;
			underChild = ((ViewGroup) parent);
			if (underChild instanceof ScrollView)
				break;
			int toMove = underChild.getTop() - underChild.getScrollY();
			topEdge += toMove;
			bottomEdge += toMove;
		}
		toScroll = ((ScrollView) underChild);
		int layoutHeight = toScroll.getHeight();
		int maxScrollY = toScroll.getScrollY() + layoutHeight;
		int minScrollY = toScroll.getScrollY();
		int visibilityLimit = toScroll.getVerticalFadingEdgeLength();
		// The fading-edge margin is applied only on sides where the view does not touch the
		// content edge, so a view at the very top or bottom can still scroll fully into view.
		if (topEdge > 0)
			minScrollY += visibilityLimit;
		if (bottomEdge < ((ScrollView) toScroll).getChildAt(0).getHeight())
			maxScrollY -= visibilityLimit;
		int thingToMove = 0;
		// Example with scrollY 0, height 1000 and no fading edge: a view from 900 to 1200 gives
		// edges 900 and 1210, so the move is 1210 - 1000 = 210 downward, capped at the room left
		// below. A view taller than the window is aligned by its top instead.
		if (bottomEdge > maxScrollY && topEdge > minScrollY) {
			if (bottomEdge - topEdge > layoutHeight)
				thingToMove += (topEdge - minScrollY);
			else
				thingToMove += bottomEdge - maxScrollY;
			thingToMove = Math.min(thingToMove, ((ScrollView) toScroll).getChildAt(0).getBottom() - maxScrollY);
		} else if (topEdge < minScrollY && bottomEdge < maxScrollY) {
			if (bottomEdge - topEdge > layoutHeight)
				thingToMove += (bottomEdge - maxScrollY);
			else
				thingToMove += topEdge - minScrollY;
			thingToMove = Math.max(thingToMove, -((ScrollView) toScroll).getScrollY());
		}
		toScroll.smoothScrollBy(0, thingToMove);
	}

	/**
	 * Ordinals are matched against array positions and the index argument, so the constant order
	 * must stay as it is.
	 */
	public enum DurationType {
		/**
		 * Tags for the duration options; selectDatesOption finds the custom-range option by DATES,
		 * and getDurationAnalyticsValue compares LAST_MONTH's ordinal with its index argument.
		 */
		LAST_MONTH, LAST_SIX_MONTH, DATES;
	}

	/**
	 * Ordinals are compared with option positions in setupFileSelectionFilter, and applyFilters
	 * compares the MY_RECORDS name with a value from getFilterValue, so both the order and the
	 * names matter.
	 */
	public enum FileSelectionType {
		SHARED_WITH_ME, MY_RECORDS, SHARE_BY_ME;
	}

	//Builds "from;to;label;" for the selected duration option
	@Override
	public String getDurationAnalyticsValue(CheckedTextView ctv, int index) {
		long toMillis = DateUtils3.endOfDay(new Date()).getTime();
		Date lessDate;
		if (index == DurationType.LAST_MONTH.ordinal()) {
			lessDate = DateUtils3.minusMonths(DateUtils3.startOfDay(new Date()), 1);
		} else
			lessDate = DateUtils3.minusMonths(DateUtils3.startOfDay(new Date()), 6);
		long fromMillis = lessDate.getTime();
		return fromMillis + ";" + toMillis + ";" + ctv.getText() + ";";
	}

	/**
	 * Compares option texts ignoring case; Collections.sort is stable, so texts equal ignoring
	 * case keep their insertion order.
	 */
	public class TextOrderComparator implements Comparator<FilterUbuntuLightCheckedTextView> {
		@Override
		public int compare(FilterUbuntuLightCheckedTextView o1, FilterUbuntuLightCheckedTextView o2) {
			return o1.getText().toString().compareToIgnoreCase(o2.getText().toString());
		}
	}

}
