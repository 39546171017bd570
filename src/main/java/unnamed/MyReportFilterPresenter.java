/*
 * Holds the filter screen's choice as lists of integer ids, text values and flags. It seeds them
 * from the intent's ";"-separated extras and turns the checked rows back into those same strings.
 * attachView must run before any method that reaches the view. start must run before
 * getFilterValue, because category values are looked up by row position in the list that start
 * loads. readFilters records a "|"-joined snapshot that setFilterModel compares each later model
 * against, and the result is exposed by isFilterChanged. isFilterValid checks the duration field
 * of the model most recently passed to setFilterModel.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.search.MyReportApplyFilterActivity;
import com.hh.healthhub.new_activity.views.FilterUbuntuLightCheckedTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the My Reports filter screen: the selection read from the search screen's intent
 * (the same extras it writes back: ";"-separated ids, "from;to;label;" for the duration), the
 * options of each section (wallets, partners and users from AccountRepository, the record
 * categories, the patients), the values collected from the checked rows, and whether the filter
 * changed since the screen opened.
 */
public class MyReportFilterPresenter {

    /**
     * Set by attachView; every method that calls view.getContext() or a view callback throws
     * NullPointerException if it has not been set.
     */
    private MyReportFilterView view;
    /**
     * getFilterValue reads this list by child index, so the category group's rows must be laid out
     * in the same order as the categories here.
     */
    private List<AppMapping> categories = new ArrayList<>();
    private final List<UserInfo2> accounts = new ArrayList<>();
    private List<Integer> selectedWallets = new ArrayList<>();
    private List<Integer> selectedAccounts = new ArrayList<>();
    private List<Integer> selectedPartners = new ArrayList<>();
    private List<Integer> selectedCategories = new ArrayList<>();
    private List<Integer> selectedPatientNames = new ArrayList<>();
    /**
     * Kept as the raw extra text ("" when the extra is absent), not parsed into ids like the list
     * sections.
     */
    private String sharedWithMe = "";
    private String sharedByMe = "";
    private boolean myRecords;
    private boolean markedRecords;
    private boolean folderType;
    /**
     * -1 on either end means no duration; durationValue needs both ends set and a non-empty label.
     */
    private long fromDate = -1L;
    private long toDate = -1L;
    private String durationLabel = "";
    private Calendar calendar;
    private boolean providerSelected;
    private boolean resetClicked;
    private boolean applyClicked;
    private boolean applying;
    private boolean dateSetSkipped;
    private boolean filterChanged;
    /**
     * filterModel is the latest model passed to setFilterModel, and isFilterValid splits it on
     * "|".
     */
    private String initialFilterModel;
    private String filterModel;

    public void attachView(MyReportFilterView view) {
        this.view = view;
    }

    public void start() {
        categories = CategoryManager.registry.getCategories();
        calendar = Calendar.getInstance();
    }

    // --- sections

    public void requestFilterOptions() {
        AccountRepository repository = AccountRepository.getInstance(view.getContext());
        // Only "KEY_USERS" is read here; the whole map goes to the view, which builds the wallet
        // and partner sections from it.
        Map<String, List> map = repository.getProviderFilterMap();
        accounts.clear();
        List<UserInfo2> users = new ArrayList<>();
        Object ids = map.get("KEY_USERS");
        // The map holds raw Lists, so each entry is type-checked and any id that is not an Integer
        // is skipped.
        if (ids instanceof List) {
            for (Object id : (List) ids) {
                UserInfo2 user = id instanceof Integer ? repository.findProvider((Integer) id) : null;
                // When the repository has no provider for an id that equals the signed-in user's
                // id (compared as text, so 42 matches "42"), a UserInfo2 is made with the session
                // name.
                if (user == null && id instanceof Integer && String.valueOf(id).equals(UserSession.userId)) {
                    user = new UserInfo2();
                    user.setUserId((Integer) id);
                    user.setName(UserSession.name);
                }
                if (user != null) {
                    users.add(user);
                }
            }
        }
        view.showProviderFilters(map, users);
    }

    public void requestFilterState() {
        List<Contact> patients = AccountRepository.getInstance(view.getContext()).getPatientContacts();
        // The copy is needed because the current user is appended next, and that must not change
        // the repository's list; a null result becomes an empty list.
        patients = patients == null ? new ArrayList<>() : new ArrayList<>(patients);
        Contact currentUser = AccountRepository.getInstance(view.getContext()).getTopContact();
        patients.add(currentUser);
        view.showPatientFilters(patients, currentUser);
    }

    /** The patients by name; the signed-in user's name stands for currentUser. */
    public Map<String, Contact> getPatientFilterMap(List<Contact> patients, Contact currentUser) {
        // The first contact for each trimmed name is kept and later duplicates are dropped. The
        // one exception is a name equal to the trimmed session name, which always maps to
        // currentUser even when an earlier contact claimed it.
        Map<String, Contact> map = new HashMap<>();
        if (patients != null) {
            for (Contact patient : patients) {
                // Null contacts and contacts without a name get no entry.
                if (patient == null || StringUtils.isEmptyOrNull(patient.getName())) {
                    continue;
                }
                String name = patient.getName().trim();
                if (!map.containsKey(name)) {
                    map.put(name, patient);
                }
                if (UserSession.name != null && name.equals(UserSession.name.trim())) {
                    map.put(name, currentUser);
                }
            }
        }
        return map;
    }

    public boolean isFilterSelected(Contact patient) {
        // Compared through patientId, so the signed-in user matches the stored id -100.
        Integer id = patientId(patient);
        return id != null && selectedPatientNames.contains(id);
    }

    /** -100 stands for the signed-in user, any other patient by its patient id. */
    private static Integer patientId(Contact patient) {
        // A contact with no id yields null, and isFilterSelected then reports false.
        if (patient == null || patient.getId() == null) {
            return null;
        }
        // Examples: id -100 gives -100; id 5 with a null patient id gives -100; id 5 with patient
        // id 77 gives 77.
        if (patient.getId() == -100L || patient.getPatientId() == null) {
            return -100;
        }
        return patient.getPatientId().intValue();
    }

    // --- selection as read from the intent

    public void readFilters(Intent intent) {
        // A null intent keeps the defaults, but the initial snapshot below is still taken.
        if (intent != null) {
            selectedWallets = ids(intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE"));
            selectedCategories = ids(intent.getStringExtra("FILTER_CATEGORY_TYPE"));
            selectedAccounts = ids(intent.getStringExtra("FILTER_USER_TYPE"));
            selectedPatientNames = ids(intent.getStringExtra("FILTER_PATIENT_NAME_TYPE"));
            selectedPartners = ids(intent.getStringExtra("FILTER_PARTNER_TYPE"));
            sharedWithMe = text(intent.getStringExtra("SHARED_WITH_ME_TYPE"));
            sharedByMe = text(intent.getStringExtra("FILTER_SHARED_BY_ME"));
            myRecords = intent.getBooleanExtra("MY_RECORDS_TYPE", false);
            markedRecords = intent.getBooleanExtra("MARK_RECORDS_TYPE", false);
            folderType = intent.getBooleanExtra("FOLDER_TYPE", false);
            String duration = intent.getStringExtra("FILTER_DURATION_TYPE");
            // A value such as "1000;2000;Last month;" splits into three parts, so fromDate 1000,
            // toDate 2000 and label "Last month". A value with fewer than three parts is ignored.
            if (StringUtils.hasText(duration)) {
                String[] parts = duration.split(";");
                if (parts.length >= 3) {
                    try {
                        // If the second number fails to parse, fromDate keeps the new value while
                        // toDate stays -1, so durationValue still yields "".
                        fromDate = Long.parseLong(parts[0]);
                        toDate = Long.parseLong(parts[1]);
                        durationLabel = parts[2];
                    } catch (NumberFormatException e) {
                        Logger3.logException(e);
                    }
                }
            }
        }
        // The snapshot reads
        // patients|duration|wallets|users|partners|categories|sharedWithMe|sharedByMe|my|marked|folder.
        // Wallet ids [3, 5] become "3;5;". The view's later model must be built in the same field
        // order and format, or filterChanged turns true for an unchanged choice.
        initialFilterModel = buildFilterModel(join(selectedPatientNames), durationValue(), join(selectedWallets),
                join(selectedAccounts), join(selectedPartners), join(selectedCategories), sharedWithMe, sharedByMe,
                myRecords, markedRecords, folderType);
        filterModel = initialFilterModel;
    }

    private String durationValue() {
        // Rebuilds "from;to;label;" only when all three parts are set, and "" otherwise, so a
        // missing duration matches a duration group with nothing checked.
        return fromDate != -1L && toDate != -1L && StringUtils.hasText(durationLabel)
                ? fromDate + ";" + toDate + ";" + durationLabel + ";" : "";
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Parts that are not numbers are logged and skipped: "3;x;5" gives [3, 5].
     */
    private static List<Integer> ids(String value) {
        List<Integer> ids = new ArrayList<>();
        if (StringUtils.hasText(value)) {
            for (String part : value.split(";")) {
                try {
                    if (StringUtils.hasText(part)) {
                        ids.add(Integer.parseInt(part.trim()));
                    }
                } catch (NumberFormatException e) {
                    Logger3.logException(e);
                }
            }
        }
        return ids;
    }

    /**
     * Every id gets a trailing ";", matching what getFilterValue appends; an empty list gives "".
     */
    private static String join(List<?> values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(value).append(";");
        }
        return text.toString();
    }

    // --- values of the checked rows

    /** The value the checked rows of group give for the extra key, "" when none is checked. */
    public String getFilterValue(ViewGroup group, String key) {
        if (group == null) {
            return "";
        }
        StringBuilder value = new StringBuilder();
        // Children that are not checked filter rows are skipped. The id sections append "id;" for
        // each checked row, while the duration, shared and my-records cases return as soon as a
        // matching checked row is found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof FilterUbuntuLightCheckedTextView) || !((FilterUbuntuLightCheckedTextView) child).isChecked()) {
                continue;
            }
            FilterUbuntuLightCheckedTextView row = (FilterUbuntuLightCheckedTextView) child;
            Object tag = row.getTag();
            switch (key) {
                case "FILTER_ASSOCIATED_ACCOUNT_TYPE":
                    if (tag instanceof ValueRecord) {
                        // Wallet rows carry a ValueRecord whose code is mapped to a ProviderInfo
                        // id; a code with no provider adds nothing.
                        ProviderInfo provider = ProviderInfo.fromCode(((ValueRecord) tag).getCode());
                        if (provider != null) {
                            value.append(provider.getId()).append(";");
                        }
                    }
                    break;
                case "FILTER_PARTNER_TYPE":
                    if (tag instanceof Partner) {
                        value.append(((Partner) tag).getId()).append(";");
                    }
                    break;
                case "FILTER_USER_TYPE":
                    if (tag instanceof UserInfo2) {
                        value.append(((UserInfo2) tag).getUserId()).append(";");
                    }
                    break;
                case "FILTER_PATIENT_NAME_TYPE":
                    // Uses patientId so the signed-in user is written as -100, the same id that
                    // readFilters and isFilterSelected expect.
                    Integer id = tag instanceof Contact ? patientId((Contact) tag) : null;
                    if (id != null) {
                        value.append(id).append(";");
                    }
                    break;
                case "FILTER_CATEGORY_TYPE":
                    // Categories are matched by the row's position rather than its tag; a row past
                    // the end of categories adds nothing.
                    if (i < categories.size()) {
                        value.append(categories.get(i).getCategoryId()).append(";");
                    }
                    break;
                case "FILTER_DURATION_TYPE":
                    // Only the first checked duration row counts.
                    return durationOf(row);
                case "SHARED_WITH_ME_TYPE":
                    if (tag == MyReportApplyFilterActivity.FileSelectionType.SHARED_WITH_ME) {
                        // The value is not the row's own id but every contact id from
                        // getSharedByNames: contacts 4 and 9 give "4;9;".
                        return contactIds(AccountRepository.getInstance(view.getContext()).getSharedByNames());
                    }
                    break;
                case "FILTER_SHARED_BY_ME":
                    if (tag == MyReportApplyFilterActivity.FileSelectionType.SHARE_BY_ME) {
                        return contactIds(AccountRepository.getInstance(view.getContext()).getShareNames());
                    }
                    break;
                case "MY_RECORDS_TYPE":
                    if (tag == MyReportApplyFilterActivity.FileSelectionType.MY_RECORDS) {
                        // The value written is the MY_RECORDS constant's toString.
                        return MyReportApplyFilterActivity.FileSelectionType.MY_RECORDS.toString();
                    }
                    break;
                default:
                    break;
            }
        }
        return value.toString();
    }

    private static String contactIds(List<Contact> contacts) {
        // Contacts without an id are skipped; a long id is cut to an int by intValue.
        StringBuilder ids = new StringBuilder();
        for (Contact contact : contacts) {
            if (contact.getId() != null) {
                ids.append(contact.getId().intValue()).append(";");
            }
        }
        return ids.toString();
    }

    /** "from;to;label;" of the checked duration row; the Dates row takes the two picked days. */
    private String durationOf(CheckedTextView row) {
        // A Dates row parses both picked texts with dayMonthYearFormat and spans from the start of
        // the first day to the end of the second. Any parse or runtime failure gives "", which
        // isFilterValid reports as a range error while date text is present.
        if (row.getTag() == MyReportApplyFilterActivity.DurationType.DATES) {
            try {
                Date from = HealthDateFormatter.getInstance().dayMonthYearFormat.parse(view.getDateFromText());
                Date to = HealthDateFormatter.getInstance().dayMonthYearFormat.parse(view.getDateToText());
                return DateUtils3.startOfDay(from).getTime() + ";" + DateUtils3.endOfDay(to).getTime() + ";" + row.getText() + ";";
            } catch (ParseException | RuntimeException e) {
                return "";
            }
        }
        // LAST_MONTH maps to index 0 and every other tag to 1; the view builds the
        // "from;to;label;" string.
        int index = row.getTag() == MyReportApplyFilterActivity.DurationType.LAST_MONTH ? 0 : 1;
        return view.getDurationAnalyticsValue(row, index);
    }

    /** A checked or cleared row: the reset and apply buttons become usable. */
    public void onFilterChecked(FilterUbuntuLightCheckedTextView row, boolean checked) {
        // Both buttons are enabled whatever checked is, so clearing the last row still leaves
        // apply enabled.
        view.setResetButtonEnabled(true);
        view.setApplyButtonEnabled(true);
    }

    /** After the record-type rows are restored: reset is usable while any filter is set. */
    public void updateFileSelection() {
        view.setResetButtonEnabled(hasFilters());
    }

    private boolean hasFilters() {
        // A duration counts as set through its label alone.
        return !selectedWallets.isEmpty() || !selectedAccounts.isEmpty() || !selectedPartners.isEmpty()
                || !selectedCategories.isEmpty() || !selectedPatientNames.isEmpty() || StringUtils.hasText(sharedWithMe)
                || StringUtils.hasText(sharedByMe) || myRecords || markedRecords || folderType || StringUtils.hasText(durationLabel);
    }

    public void clearFilters() {
        // The lists are cleared in place, so callers holding a list from the getters see it empty.
        // The snapshot and filterModel are left as they are.
        selectedWallets.clear();
        selectedAccounts.clear();
        selectedPartners.clear();
        selectedCategories.clear();
        selectedPatientNames.clear();
        sharedWithMe = "";
        sharedByMe = "";
        myRecords = false;
        markedRecords = false;
        folderType = false;
        fromDate = -1L;
        toDate = -1L;
        durationLabel = "";
        providerSelected = false;
        resetClicked = true;
    }

    // --- the built filter

    public String buildFilterModel(String patientNames, String duration, String wallets, String users, String partners,
                                   String categoryIds, String sharedWithMe, String sharedByMe, boolean myRecords,
                                   boolean markedRecords, boolean folderType) {
        // text() turns null into "", so a null field and an empty one give the same model; the
        // flags append "true" or "false".
        return text(patientNames) + "|" + text(duration) + "|" + text(wallets) + "|" + text(users) + "|" + text(partners)
                + "|" + text(categoryIds) + "|" + text(sharedWithMe) + "|" + text(sharedByMe) + "|" + myRecords + "|"
                + markedRecords + "|" + folderType;
    }

    public void setFilterModel(String model) {
        filterModel = model;
        // Without a snapshot (readFilters not yet run), any model counts as changed.
        filterChanged = initialFilterModel == null || !initialFilterModel.equals(model);
    }

    /** A Dates duration needs both days, the first not after the second. */
    public boolean isFilterValid() {
        // The -1 limit keeps empty fields, so index 1 is the duration field even when it is "".
        String[] parts = filterModel == null ? new String[0] : filterModel.split("\\|", -1);
        // An empty duration with picked date text means the Dates range could not be built.
        if (parts.length > 1 && !StringUtils.hasText(parts[1]) && StringUtils.hasText(view.getDateFromText() + view.getDateToText())) {
            view.showDateRangeError();
            return false;
        }
        if (parts.length > 1 && StringUtils.hasText(parts[1])) {
            // "1000;2000;Dates;" passes, "3000;2000;Dates;" fails because from is after to, and a
            // non-numeric bound also shows the error.
            String[] duration = parts[1].split(";");
            try {
                if (duration.length >= 2 && Long.parseLong(duration[0]) > Long.parseLong(duration[1])) {
                    view.showDateRangeError();
                    return false;
                }
            } catch (NumberFormatException e) {
                view.showDateRangeError();
                return false;
            }
        }
        return true;
    }

    public boolean isFilterChanged() { return filterChanged; }
    public void setFilterChanged(boolean changed) { filterChanged = changed; }

    // --- plain state

    public String getDatesLabel() {
        // The Dates label is the third entry of filter_item_duration, passed through
        // LocalizedStrings; a shorter array gives "".
        String[] durations = view.getContext().getResources().getStringArray(R.array.filter_item_duration);
        return durations.length > 2 ? LocalizedStrings.getInstance().getString(durations[2]) : "";
    }

    public List<AppMapping> getCategories() { return categories; }
    public List<UserInfo2> getAccounts() { return accounts; }
    public List<Integer> getSelectedWallets() { return selectedWallets; }
    public List<Integer> getSelectedAccounts() { return selectedAccounts; }
    public List<Integer> getSelectedPartners() { return selectedPartners; }
    public List<Integer> getSelectedCategories() { return selectedCategories; }
    public List<Integer> getSelectedPatientNames() { return selectedPatientNames; }
    public String getSharedWithMe() { return sharedWithMe; }
    public String getSharedByMe() { return sharedByMe; }
    public boolean isMyRecords() { return myRecords; }
    public boolean isMarkedRecords() { return markedRecords; }
    public boolean isFolderType() { return folderType; }
    public long getFromDate() { return fromDate; }
    public long getToDate() { return toDate; }
    public String getDurationLabel() { return durationLabel; }
    public Calendar getCalendar() { return calendar; }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }
    public boolean isProviderSelected() { return providerSelected; }
    public void setProviderSelected(boolean selected) { providerSelected = selected; }
    public void setResetClicked(boolean clicked) { resetClicked = clicked; }
    public void setApplyClicked(boolean clicked) { applyClicked = clicked; }
    public void setApplying(boolean applying) { this.applying = applying; }
    public boolean isDateSetSkipped() { return dateSetSkipped; }
    public void setDateSetSkipped(boolean skipped) { dateSetSkipped = skipped; }
}
