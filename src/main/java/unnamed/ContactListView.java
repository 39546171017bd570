/*
 * Builds a vertical panel with a summary header, a contact ListView and an empty-state screen,
 * then fills it in a background task from three sources: unverified care team members fetched from
 * the server, the device phone book, and suggestions drawn from stored records that have an active
 * provider or reminders. Construction runs initState, which creates the lists, builds the layout
 * and starts LoadContactsTask; its onPostExecute picks which sources to show. Every show method
 * clears displayedContacts and refills it, skipping contacts the selection panel already holds,
 * then updates the summary and notifies the adapter. Tapping a contact either hands it to a
 * Listener or moves it into the selection panel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact List View consisting of contact items and Contact text hints
 * 
 */
public class ContactListView extends LinearLayout {

    public ListView contactListView;

    /**
     * Filled by loadPhoneContacts with one entry per distinct non-blank number; only
     * filterContacts and showCareTeamAndPhone show it.
     */
    public ArrayList<UserDto> phoneContacts;

    /**
     * Header text for an empty list; each show method sets it together with summaryFormat before
     * calling updateSummary.
     */
    public String emptyMessage;

    /**
     * Contacts already chosen: every show method leaves out contacts it contains, and selection in
     * panel mode adds to it. Only the two-argument constructor sets it in this class.
     */
    public UserRemovalListener selectedContactsPanel;

    /**
     * Unverified care team members, replaced only when loadCareTeam gets a non-null parse result.
     */
    public ArrayList<UserDto> careTeamContacts;

    /**
     * The rows the list shows. It is created once in initState and given to the adapter in
     * buildLayout; the code afterwards only clears and refills it, then calls
     * notifyDataSetChanged.
     */
    public ArrayList<UserDto> displayedContacts;

    /**
     * Format string that updateSummary fills with the displayed count.
     */
    public String summaryFormat;

    public ContactListAdapter contactAdapter;

    public TextView summaryText;

    /**
     * Latest search text from onQueryChanged; null or blank means no search.
     */
    public String queryString;

    public RelativeLayout headerLayout;

    public ArrayList<UserDto> suggestedContacts;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute of the loading task.
     */
    public LoadingDialog progressDialog;

    public LinearLayout contentLayout;

    public FrameLayout emptyScreen;

    /**
     * Cast to Activity by the dialog methods, so it needs to be an Activity.
     */
    public final Context context;

    /**
     * Instantiates a new contact list view.
     * 
     * @param context
     *            the context
     */
    public ContactListView(Context context) {
        super(context);
        this.context = context;
        // context is assigned first because initState builds views from it; this constructor sets
        // no listener and no selection panel.
        initState();
    }

    /** Picks one contact at a time (the care team's phone book): a tapped contact goes to the listener. */
    public interface Listener {
        void onContactPicked(UserDto contact);
    }

    /**
     * When non-null, tapped contacts go to it instead of to the selection panel.
     */
    public Listener listener;

    public ContactListView(Context context, Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The panel is set before initState, because the show methods query it as soon as loading
        // finishes.
        setSelectedContactsPanel(new UserRemovalListener());
        initState();
    }

    /**
     * Posts the session's auth details to the all-doctor-list endpoint and returns the JSON
     * response; it runs on the caller's thread, here the background task.
     */
    private JSONObject getAllDoctorList() throws ApiException, NetworkException {
        String url = ApiEndpoints.URI_GET_ALL_DOCTOR_LIST;
        HashMap<String, String> postDataParams = new HashMap<String, String>();
        UserSession.addAuthDetails(postDataParams);
        AuthRequest authRequest = new AuthRequest(url, postDataParams);
        NetworkRequestClient client = new NetworkRequestClient(authRequest);
        return client.postRequest();
    }

    /**
     * Rejects a tap on the user's own number: the trimmed session mobile number is compared with
     * the trimmed email field, which holds the number for phone book contacts. Other taps go to
     * onContactSelected.
     */
    private void onContactClicked(AdapterView<?> parent, View view, int position, long id) {
        UserDto contact = (UserDto) parent.getItemAtPosition(position);
        if (UserSession.mobileNo.trim().equals(contact.getEmail().trim())) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("MESSAGE_NUMBER_ALREADY_REGISTERED_WITH_PROFILE_REPORT_CANNOT_SHARED"));
        } else {
            onContactSelected(contact, view);
        }
    }

    /**
     * Rebuilds the list from phone contacts only, keeping unselected ones whose upper-cased name
     * or whose email field starts with the upper-cased query or has it right after a space. For
     * example "ra" becomes "RA": "Anita Rao" matches through " RA", while "ni" does not, since it
     * is not at a word start. An empty query keeps every unselected phone contact.
     */
    public final void filterContacts(String query) {
        boolean contains = false;
        if (displayedContacts != null) {
            displayedContacts.clear();
        }
        if (phoneContacts != null) {
            for (int i = 0; i < phoneContacts.size(); i++) {
                UserDto contact = phoneContacts.get(i);
                contains = selectedContactsPanel.containsContact(contact);

                if (!contains) {

                    // Only the name is upper-cased; the email field is compared as stored.
                    String name = contact.getName().toUpperCase();
                    String email = contact.getEmail();
                    // Upper-casing again on later passes leaves the query unchanged.
                    query = query.toUpperCase();
                    if (displayedContacts != null) {

                        if (query.length() > 0 && (name.startsWith(query) || name.contains(" " + query) || email.startsWith(query) || email.contains(" " + query))) {
                            displayedContacts.add(contact);
                        } else if (query.length() == 0) {
                            displayedContacts.add(contact);
                        }
                    }
                }
            }
        }
        // Switches the header to the matching-contacts wording before counting.
        summaryFormat = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("MATCHING_CONTACTS"));
        emptyMessage = LocalizedStrings.getInstance().getString("NO_MATCHING_CONTACTS");
        updateSummary();

        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows only suggested contacts that are non-null and not yet selected, under the
     * suggested-contacts header.
     */
    public final void showSuggestedContacts() {
        if (displayedContacts != null) {
            displayedContacts.clear();
        }
        boolean contains = false;
        if (suggestedContacts != null) {
            for (int i = 0; i < suggestedContacts.size(); i++) {
                UserDto contact = suggestedContacts.get(i);
                if (contact != null) {
                    contains = selectedContactsPanel.containsContact(contact);
                    if (!contains) {

                        if (displayedContacts != null) {
                            displayedContacts.add(contact);
                        }
                    }
                }

            }
        }

        summaryFormat = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("SUGGESTED_CONTACTS"));
        emptyMessage = LocalizedStrings.getInstance().getString("NO_SUGGESTED_CONTACTS");
        updateSummary();

        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the dialog only if it is not already up and the Activity is not finishing, since
     * showing a dialog on a finishing Activity can fail.
     */
    public final void showProgressDialog() {
        if (progressDialog != null) {

            if (!progressDialog.isShowing() && null != context && !((Activity) context).isFinishing()) {
                progressDialog.show();
            }

        }
    }

    /**
     * Hide progress dialog.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {

            if (progressDialog.isShowing() && null != context && !((Activity) context).isFinishing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Creates the view tree: a vertical layout holding a header with the summary text and a line
     * view, then the contact list, then the empty-state screen, all added to this view. It reads
     * displayedContacts for the adapter, so the lists must exist first, as initState arranges.
     */
    public final void buildLayout() {

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contactListView = new ListView(context);
        int listPadding = (int) this.getResources().getDimension(R.dimen.list_view_padding_10);
        contactListView.setPadding(listPadding, 0, listPadding, 0);
        contactAdapter = new ContactListAdapter(context, displayedContacts);

        contactListView.setAdapter(contactAdapter);
        LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        contentLayout.setLayoutParams(contentParam);

        headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setGravity(Gravity.CENTER);
        summaryText = new TextView(context);

        summaryText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/JioType-LightItalic.ttf"));

        summaryText.setTextColor(Color.WHITE);

        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        summaryText.setGravity(Gravity.CENTER);

        ViewStyles.setPaddingDp(summaryText, 0, 3, 0, 3);

        headerLayout.setBackgroundColor(getResources().getColor(R.color.record_suggested_bg_color));
        LayoutUtils.addView(headerLayout, summaryText, -1001, -999);

        int[] colorsTwo = { 205, 160, 125, 95, 50, 30 };

        View lineOne = AlertDialogUtils.createLineView(context, colorsTwo, 90);
        lineOne.setBackgroundColor(Color.TRANSPARENT);
        LayoutUtils.setHeight(lineOne, 10);
        LayoutUtils.addAlignedView(headerLayout, lineOne, -1001, 5);

        contentLayout.addView(headerLayout);

        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        contentLayout.addView(contactListView);

        emptyScreen = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_empty_screen, null, false);
        emptyScreen.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.addView(emptyScreen);
        addView(contentLayout);

        LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(param);
        setGravity(Gravity.CENTER);

        // Taps go through onContactClicked so the own-number check runs before selection.
        contactListView.setOnItemClickListener((parent, view, position, id) -> ContactListView.this.onContactClicked(parent, view, position, id));

        showEmptyView();
    }

    /**
     * Fetches and parses the care team. A null response, or a null parse result (no contents, no
     * care_team or an empty array), leaves careTeamContacts unchanged; otherwise its contents are
     * replaced. API and network errors reach the caller.
     */
    public final void loadCareTeam() throws ApiException, NetworkException {
        JSONObject jsonObject = getAllDoctorList();
        if (jsonObject != null) {
            final List<UserDto> list = parseCareTeam(jsonObject);
            if (list != null) {
                careTeamContacts.clear();
                careTeamContacts.addAll(list);
            }
        }
    }

    /**
     * Reads every phone row from the contacts provider, sorted by display name, and keeps one
     * UserDto per distinct non-blank number. The first row seen for a number wins, so if two names
     * share a number the one earlier alphabetically is kept.
     */
    public final void loadPhoneContacts() {
        long startTime = System.currentTimeMillis();
        if (displayedContacts != null) {
            displayedContacts.clear();
        }

        if (phoneContacts != null) {
            phoneContacts.clear();
        }

        Map<String, UserDto> contactsMap = new ArrayMap<>();
        Cursor c = null;
        try {
            c = context.getApplicationContext().getContentResolver().query(Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME + " ASC");
            if (c != null) {
                final int displayNameColumn = c.getColumnIndex(Phone.DISPLAY_NAME);
                final int numberColumn = c.getColumnIndex(Phone.NUMBER);
                while (c.moveToNext()) {
                    String name = c.getString(displayNameColumn);
                    String number = c.getString(numberColumn);
                    // Skips blank numbers and numbers already seen.
                    if (!StringUtils.hasText(number) || contactsMap.containsKey(number)) {
                        continue;
                    }
                    UserDto userDto = UserDto.create(name, number, "");
                    contactsMap.put(number, userDto);
                }
                if (phoneContacts != null) {
                    // phoneContacts gets its entries only after the whole cursor has been read.
                    phoneContacts.addAll(contactsMap.values());
                }
            }

        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            if (c != null) {
                c.close();
            }
        }
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        Logger3.logDebug("Time Required For phone book::" + execTime);
    }

    /**
     * Builds suggestions from the account's versioned records: a record counts if its provider is
     * active or it has at least one reminder. Provider details are used whenever a provider
     * exists, even an inactive one, so a record with an inactive provider and a reminder still
     * yields the provider's contact; otherwise the first reminder supplies name, number and
     * details.
     */
    public final void loadSuggestedContacts() {
        long startTime = System.currentTimeMillis();

        if (displayedContacts != null) {
            displayedContacts.clear();
        }

        if (suggestedContacts != null) {
            suggestedContacts.clear();
        }

        VersionedRecord versionedRecord = null;
        UserInfo2 userInfo = null;
        List<Reminder> reminderList = null;

        UserDto contact = null;
        AccountRepository healthHubRepository = AccountRepository.getCurrentInstance();
        List<VersionedRecord> versionedRecordList = healthHubRepository.getVersionedRecords();
        if (versionedRecordList != null) {
            for (int i = 0; i < versionedRecordList.size(); i++) {
                versionedRecord = versionedRecordList.get(i);

                userInfo = healthHubRepository.getProvider(versionedRecord);

                reminderList = healthHubRepository.getReminders(versionedRecord);
                // Reset so that a record yielding no contact cannot add the previous record's
                // contact again.
                contact = null;
                if ((userInfo != null && userInfo.isActive()) || (reminderList != null && !reminderList.isEmpty())) {

                    if (userInfo != null) {

                        contact = UserDto.create(userInfo.getName(), userInfo.getPhoneNumber(), userInfo.getDetails());
                        contact.setIndex(userInfo.getIndex());
                        if (userInfo.hasAddress()) {
                            contact.setAddress(userInfo.getAddress());
                        }
                    } else if (reminderList.isEmpty() == false) {

                        Iterator itr = reminderList.iterator();
                        if (itr != null && itr.hasNext()) {
                            Reminder rc = (Reminder) itr.next();
                            contact = UserDto.create(rc.getName(), rc.getPhoneNumber(), rc.getDetails());
                        }
                    }

                    if (contact != null) {
                        suggestedContacts.add(contact);
                    }
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        Logger3.logDebug("Time Required for suggessted:" + execTime);
    }

    /**
     * Returns null when contents or care_team is absent or the array is empty; otherwise a list,
     * which is empty if every member is verified.
     */
    public final List<UserDto> parseCareTeam(JSONObject jsonObject) {
        List<UserDto> userList = null;
        if (jsonObject.has("contents")) {
            JSONObject contentsObject = jsonObject.optJSONObject("contents");

            if (contentsObject != null && contentsObject.has("care_team")) {
                JSONArray arr = contentsObject.optJSONArray("care_team");
                if (arr != null && arr.length() > 0) {
                    JSONObject memberJson = null;
                    JSONObject contactJsonObj = null;
                    JSONArray contactArray = null;
                    userList = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            memberJson = arr.getJSONObject(i);

                            // Ignoring verified users and adding remaining to
                            // care team list
                            if (!memberJson.optBoolean("is_verified", false)) {
                                UserDto user = new UserDto();
                                // The id is read as a long and narrowed to int.
                                user.setUserId((int) memberJson.optLong("id"));
                                user.setName(memberJson.optString("name"));
                                contactArray = memberJson.optJSONArray("contact_numbers");
                                if (contactArray != null && contactArray.length() > 0) {
                                    for (int j = 0; j < contactArray.length(); j++) {
                                        contactJsonObj = contactArray.getJSONObject(j);
                                        // Only the first number marked primary is stored, in the
                                        // email field; with no primary number the email keeps
                                        // UserDto's default.
                                        if (contactJsonObj.optBoolean("primary")) {
                                            user.setEmail(contactJsonObj.optString("number"));
                                            break;
                                        }

                                    }
                                }
                                userList.add(user);
                            }
                        } catch (JSONException e) {
                            Logger3.logError(e);
                        }
                    }

                }
            }
        }

        return userList;
    }

    /**
     * Makes the header visible and hides the empty-state screen; buildLayout calls it so the list
     * shows from the start.
     */
    public final void showEmptyView() {
        headerLayout.setVisibility(View.VISIBLE);
        EmptyStateHelper.hideEmptyState(emptyScreen);
    }

    /**
     * Order matters: the lists must exist before buildLayout gives displayedContacts to the
     * adapter, and the layout must exist before the task's onPreExecute, which runs inside
     * execute, writes to summaryText.
     */
    public final void initState() {

        careTeamContacts = new ArrayList<>();
        phoneContacts = new ArrayList<>();
        displayedContacts = new ArrayList<>();
        suggestedContacts = new ArrayList<>();
        progressDialog = new LoadingDialog(getContext());
        buildLayout();
        LoadContactsTask loadContactsTask = new LoadContactsTask();
        loadContactsTask.execute();
    }

    /**
     * On contact selected.
     * 
     * @param contact
     *            the contact
     * @param view
     *            the view
     */
    public final void onContactSelected(UserDto contact, View view) {
        // In listener mode the contact is handed over and stays in the list; otherwise it moves to
        // the selection panel, leaves displayedContacts and the list is redrawn.
        if (contact != null && listener != null) {
            // The phone book keeps a contact's number in its email field (loadPhoneContacts).
            if (contact.listContactNumbers.isEmpty()) {
                // The picked contact thus carries at least one number for the listener.
                contact.listContactNumbers.add(contact.getEmail());
            }
            listener.onContactPicked(contact);
        } else if (contact != null) {
            getSelectedContactsPanel().addContact(contact);
            removeContact(contact);
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh list.
     */
    public void refreshList() {
        // Without care team and suggested contacts the phone book is filtered by the query
        if (!careTeamContacts.isEmpty() || !suggestedContacts.isEmpty()) {
            // With no query the choice matches onPostExecute. Example: two care team members and
            // no suggestions show those two followed by every unselected phone contact.
            if (queryString == null || queryString.trim().length() == 0) {
                if (!careTeamContacts.isEmpty() && !suggestedContacts.isEmpty()) {
                    showCareTeamAndSuggested();
                } else if (!careTeamContacts.isEmpty() && suggestedContacts.isEmpty()) {
                    showCareTeamAndPhone();
                } else if (careTeamContacts.isEmpty() && !suggestedContacts.isEmpty()) {
                    showSuggestedContacts();
                }
                return;
            }
        }
        // Reached when there is a query, or when care team and suggestions are both empty; then
        // the phone book is searched.
        filterContacts(queryString);

    }

    /**
     * Removes the first element equal to contact and updates the header count; it does not notify
     * the adapter, so callers do that.
     */
    public final void removeContact(UserDto contact) {
        displayedContacts.remove(contact);
        updateSummary();
    }

    /**
     * Set change in query.
     * 
     * @param string
     *            the new query string
     */
    public void onQueryChanged(String string) {
        // A null or blank query goes through refreshList to pick the default sources; any other
        // text filters the phone book.
        if (displayedContacts != null) {
            displayedContacts.clear();
        }
        setQueryString(string);
        if (queryString == null || queryString.trim().length() == 0) {
            refreshList();
        } else {
            filterContacts(queryString);
        }
    }

    /**
     * With 0 rows the header shows emptyMessage; with 3 rows it shows summaryFormat filled with 3.
     * Both strings must be set by a show method first.
     */
    public final void updateSummary() {
        int numContacts = displayedContacts.size();
        if (numContacts == 0) {
            summaryText.setText(emptyMessage);
        } else {
            summaryText.setText(String.format(summaryFormat, numContacts));
        }
    }

    /**
     * Lists unselected care team members first, then unselected phone contacts; null care team
     * entries are skipped.
     */
    public final void showCareTeamAndPhone() {
        boolean contains;
        if (displayedContacts != null) {
            displayedContacts.clear();
        }
        UserDto contact;
        if (careTeamContacts != null) {
            for (int i = 0; i < careTeamContacts.size(); i++) {
                contact = careTeamContacts.get(i);
                if (contact != null) {
                    contains = selectedContactsPanel.containsContact(contact);
                    if (!contains) {

                        if (displayedContacts != null) {
                            displayedContacts.add(contact);
                        }
                    }
                }

            }
        }
        if (phoneContacts != null) {
            for (int i = 0; i < phoneContacts.size(); i++) {
                contact = phoneContacts.get(i);
                contains = selectedContactsPanel.containsContact(contact);
                if (!contains) {

                    if (displayedContacts != null) {
                        displayedContacts.add(contact);
                    }
                }
            }

        }

        summaryFormat = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("SUGGESTED_CONTACTS"));
        emptyMessage = LocalizedStrings.getInstance().getString("NO_SUGGESTED_CONTACTS");
        updateSummary();
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Like showCareTeamAndPhone, but with suggested contacts after the care team and no phone book
     * entries.
     */
    public final void showCareTeamAndSuggested() {
        boolean contains;
        if (displayedContacts != null) {
            displayedContacts.clear();
        }
        UserDto contact;
        if (careTeamContacts != null) {
            for (int i = 0; i < careTeamContacts.size(); i++) {
                contact = careTeamContacts.get(i);
                if (contact != null) {
                    contains = selectedContactsPanel.containsContact(contact);
                    if (!contains) {
                        if (displayedContacts != null) {
                            displayedContacts.add(contact);
                        }
                    }
                }

            }
        }
        if (suggestedContacts != null) {
            for (int i = 0; i < suggestedContacts.size(); i++) {
                contact = suggestedContacts.get(i);
                if (contact != null) {
                    contains = selectedContactsPanel.containsContact(contact);
                    if (!contains) {

                        if (displayedContacts != null) {
                            displayedContacts.add(contact);
                        }
                    }
                }

            }

        }

        summaryFormat = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("SUGGESTED_CONTACTS"));
        emptyMessage = LocalizedStrings.getInstance().getString("NO_SUGGESTED_CONTACTS");
        updateSummary();
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the query string.
     * 
     * @param queryString
     *            the new query string
     */
    private void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /**
     * Gets the selected contacts panel.
     * 
     * @return the selected contacts panel
     */
    public UserRemovalListener getSelectedContactsPanel() {
        return selectedContactsPanel;
    }

    /**
     * Sets the selected contacts panel.
     * 
     * @param selectedContactsPanel
     *            the new selected contacts panel
     */
    public void setSelectedContactsPanel(UserRemovalListener selectedContactsPanel) {
        this.selectedContactsPanel = selectedContactsPanel;
    }

    /**
     * Loads all three sources off the UI thread, then chooses what to show on it; onPreExecute
     * clears the header and shows the dialog, and onPostExecute fills the list and hides the
     * dialog.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... v) {
            try {
                // A care team failure is only logged, so phone and suggested contacts still load.
                loadCareTeam();
            } catch (ApiException | NetworkException e) {
                Logger3.logException(e);
            }

            loadPhoneContacts();
            loadSuggestedContacts();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With neither care team nor suggestions, onQueryChanged("") passes through
            // refreshList to filterContacts with an empty query, listing every unselected phone
            // contact.
            if (careTeamContacts.isEmpty() && suggestedContacts.isEmpty()) {
                onQueryChanged("");
            } else if (!careTeamContacts.isEmpty() && !suggestedContacts.isEmpty()) {
                showCareTeamAndSuggested();
            } else if (!careTeamContacts.isEmpty() && suggestedContacts.isEmpty()) {
                showCareTeamAndPhone();
            } else if (careTeamContacts.isEmpty() && !suggestedContacts.isEmpty()) {
                showSuggestedContacts();
            }

            hideProgressDialog();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            summaryText.setText("");
            showProgressDialog();

        }
    }

}
