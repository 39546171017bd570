/*
 * Shows a screen where the user picks a COVID pass site location from a full list filled by a data
 * loader, from a short recent list kept as encrypted JSON in app preferences, or from an
 * autocomplete search box. onCreate builds the toolbar, reads intent extras, creates both lists
 * and the search box, and only then starts the full-list load. onStart re-reads the recent list
 * each time the screen becomes visible. Both selection entry points end in handleSelection, which
 * records the site as recent and may open an in-app web page. Typing is debounced through a
 * Handler that posts the latest text 50 ms after the last change.
 */
package com.hh.healthhub.covid.ui.sitelocation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import unnamed.StringUtils;
import unnamed.SiteListObserver;
import unnamed.AppPrefs;
import unnamed.LoadingDialog;
import unnamed.SiteLocationSuggestionAdapter;
import unnamed.Logger3;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.ApiEndpoints;
import unnamed.AllSiteLocationAdapter;
import unnamed.CovidSiteAdapter;
import unnamed.DataViewModel;

public class CovidPassSiteLocationActivity extends NewAbstractBaseActivity {

    /**
     * Receives the debounced search text and holds the activity through a WeakReference, so a
     * pending delayed message does not keep a finished activity reachable.
     */
    public static class ActivityHandler extends Handler {

        private final WeakReference<CovidPassSiteLocationActivity> activityWeakReference;

        public ActivityHandler(final CovidPassSiteLocationActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            final CovidPassSiteLocationActivity activity = this.activityWeakReference.get();
            // The message arrives 50 ms after it was posted, so the activity may already be
            // collected or destroyed; in that case the message is dropped.
            if (activity != null && !activity.isDestroyed()) {
                final String userTypedText = (String) message.obj;
                Logger3.log("USER ENTERED:::->>>>>>>>>>" + userTypedText);
                // The only debounced work is toggling the clear button and calling release on the
                // suggestion adapter.
                activity.updateClearButtonVisibility(userTypedText);
                activity.suggestionAdapter.release();
            }
        }
    }

    /**
     * Preferences key under which the recent list is stored, encrypted, as the JSON string built
     * by toJsonString.
     */
    private final String recentLocKey = "key_recent_site_loc";

    private final DataViewModel locationLoader = new DataViewModel();

    /**
     * In-memory copy of the stored recent list; loadRecentLocations refills it, and
     * addRecentLocation checks duplicates against it.
     */
    private final List<SiteLocationModel> recentLocations = new ArrayList<>();

    private User user;

    /**
     * Set from an intent extra; when true, a selection is only recorded as recent and no web page
     * is opened.
     */
    private Boolean isRedirectedFromCovid = false;

    private String selectedUserId = "";

    private RecyclerView recentLocList;

    private RecyclerView allLocList;

    private CovidSiteAdapter recentLocAdapter;

    private LoadingDialog progressDialog;

    private SiteLocationSuggestionAdapter suggestionAdapter;

    private LocationFilter locationFilter;

    private UbuntuRegularAutoCompleteTextView searchBox;

    private ImageView clearButton;

    final private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Below three trimmed characters the suggestions are cleared and the adapter filter is
            // reset; with exactly two characters this reset runs and afterTextChanged still posts
            // a debounced message.
            if (searchBox.getText().toString().trim().length() < 3) {
                refreshSuggestions();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing the pending message first makes this a debounce: typing "ab" then "abc"
            // quickly cancels the "ab" message, so only "abc" is delivered, 50 ms after the last
            // change.
            CovidPassSiteLocationActivity.this.searchHandler.removeMessages(WHAT_user_entered_search_character);
            final String userTypedText = s.toString().trim();
            if (userTypedText.length() >= NUM_OF_CHAR_AFTER_SEARCH_TRIGGERED) {
                final Message message = Message.obtain();
                message.what = WHAT_user_entered_search_character;
                message.obj = userTypedText;
                searchHandler.sendMessageDelayed(message, MILLI_SECONDS_TO_WAIT_BEFORE_SENDING_VALUES_TO_MAIN);
            } else {
                // Short input hides the clear button right away instead of waiting for the
                // handler.
                updateClearButtonVisibility("");
            }
        }
    };

    private TextView allLocEmptyView;

    private TextView recentEmptyView;

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read before the text is cleared, because setText fires the watcher,
            // which calls refreshSuggestions and clears the adapter's items, so the position would
            // no longer resolve afterwards.
            final SiteLocationModel selectedItem = suggestionAdapter.getItem(position);
            searchBox.setText("");
            onSearchItemSelected(selectedItem);
            if (searchBox != null) {
                AppUtils2.hideKeyboard(CovidPassSiteLocationActivity.this,
                        searchBox);
            }
        }
    };

    /**
     * Stored as one listener instance bound to onClearClicked and attached to the clear button in
     * setupSearchBox.
     */
    final private View.OnClickListener onClearClicked = this::onClearClicked;

    private AllSiteLocationAdapter allLocAdapter;

    private ActivityHandler searchHandler;

    /**
     * Debounce delay for the search handler.
     */
    private static final int MILLI_SECONDS_TO_WAIT_BEFORE_SENDING_VALUES_TO_MAIN = 50;//ms

    /**
     * Minimum trimmed length for posting a debounced message and for the search key to be
     * consumed.
     */
    private static final int NUM_OF_CHAR_AFTER_SEARCH_TRIGGERED = 2;

    /**
     * Message code used both to post and to remove pending search messages on searchHandler.
     */
    public static final int WHAT_user_entered_search_character = 897;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setupSearchBox creates locationFilter and suggestionAdapter, which
        // the success callback of loadAllLocations uses, and initViews creates the adapters that
        // both loads fill.
        setContentView(R.layout.activity_covid_site_location);
        setupToolbar();
        readIntentExtras();
        initViews();
        setupSearchBox();
        loadAllLocations();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate never loads the recent list, so this first call fills it, and later calls pick
        // up changes made while another screen was in front.
        loadRecentLocations();
    }

    /**
     * The cursor is hidden in setupSearchBox and shown on the first touch; returning false lets
     * the view handle the touch normally.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        searchBox.requestFocus();
        searchBox.setCursorVisible(true);
        searchBox.setFocusableInTouchMode(true);
        return false;
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action or the Enter key is handled; any other action returns false
        // so the default handling runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }

        if (this.searchBox != null) {
            final String typedText = this.searchBox.getText().toString().trim();
            // With two or more trimmed characters the keyboard is hidden, the text cleared and the
            // event consumed; no site is selected here. "a" falls through and returns false.
            if (typedText.length() >= NUM_OF_CHAR_AFTER_SEARCH_TRIGGERED) {
                AppUtils2.hideKeyboard(this, this.searchBox);
                this.searchBox.setText("");
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        progressDialog = new LoadingDialog(this);
        recentEmptyView = findViewById(R.id.recentLocEmptyView);
        allLocEmptyView = findViewById(R.id.allLocEmptyView);
        TextView recentLocLabel = findViewById(R.id.tvRecentLocation);
        TextView allLocLabel = findViewById(R.id.tvAllLocation);

        recentEmptyView.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        allLocEmptyView.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        recentLocLabel.setText(LocalizedStrings.getInstance().getString("RECENT_LOCATIONS"));
        allLocLabel.setText(LocalizedStrings.getInstance().getString("ALL_LOCATIONS"));

        recentLocList = findViewById(R.id.covid_pass_site_recent_loc_list);
        recentLocList.setLayoutManager(new LinearLayoutManager(CovidPassSiteLocationActivity.this));
        recentLocList.addItemDecoration(new DividerDecoration(this));
        // Both adapters start empty; loadRecentLocations and loadAllLocations fill them later.
        recentLocAdapter = new CovidSiteAdapter(this, new ArrayList<>());
        recentLocList.setAdapter(recentLocAdapter);

        allLocList = findViewById(R.id.covid_pass_site_all_loc_list);
        allLocList.setLayoutManager(new LinearLayoutManager(this));
        allLocList.addItemDecoration(new DividerDecoration(this));
        allLocAdapter = new AllSiteLocationAdapter(this, new ArrayList<>());
        allLocList.setAdapter(allLocAdapter);

    }

    /**
     * Each site becomes {"site_location":{"id","name","active"}} and is added as a string, so the
     * result is a JSON array of strings, which parseLocationList reads back by re-parsing each
     * element.
     */
    private String toJsonString(List<SiteLocationModel> siteLocationList) throws JSONException {
        final JSONArray array = new JSONArray();
        for (int i = 0; i < siteLocationList.size(); i++) {
            final SiteLocationModel location = siteLocationList.get(i);
            final JSONObject jsonSiteLocation = new JSONObject();
            jsonSiteLocation.put("id", location.getId());
            jsonSiteLocation.put("name", location.getName());
            jsonSiteLocation.put("active", location.isActive());

            final JSONObject obj = new JSONObject();
            obj.put("site_location", jsonSiteLocation);
            array.put(obj.toString());
        }
        return array.toString();
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        isRedirectedFromCovid = intent.getBooleanExtra("isRedirectedFromCovidOption", false);
        // getStringExtra gives null when the extra is absent, so selectedUserId can end up null
        // despite its empty-string start value.
        selectedUserId = intent.getStringExtra("SELECTED_USER_ID");

        // user stays null unless the intent carries a serialized User.
        if (intent.hasExtra("USER")) {
            user = (User) this.getIntent().getSerializableExtra("USER");
        }
    }

    private void loadRecentLocations() {
        String jsonStr = AppPrefs.getEncryptedString(getApplicationContext(), recentLocKey);
        // When nothing is stored, the list, adapter and empty view are left as they are.
        if (StringUtils.hasText(jsonStr)) {
            try {
                // Clearing before adding keeps repeated onStart calls from duplicating entries.
                recentLocations.clear();
                final List<SiteLocationModel> siteLocations = parseLocationList(jsonStr);
                recentLocations.addAll(siteLocations);
                recentLocAdapter.replaceSites(recentLocations);

                updateRecentLocEmptyState();

            } catch (JSONException e) {
                Logger3.log(e.getMessage());
            }
        }
    }

    private void updateClearButtonVisibility(CharSequence s) {
        // Null, empty and whitespace-only text all hide the button.
        if (s == null || StringUtils.isEmptyOrNull(s.toString().trim()) || s.toString().trim().length() <= 0) {
            setClearButtonVisibility(View.GONE);
        } else {
            setClearButtonVisibility(View.VISIBLE);
        }
    }


    private void updateAllLocEmptyState() {
        final int listSize = allLocAdapter.getItemCount();
        // INVISIBLE keeps the list's space in the layout, so surrounding views do not shift when
        // it empties.
        if (listSize == 0) {
            // Show the list empty view
            allLocEmptyView.setVisibility(View.VISIBLE);
            allLocList.setVisibility(View.INVISIBLE);
        } else {
            // Hide the list empty view
            allLocEmptyView.setVisibility(View.INVISIBLE);
            allLocList.setVisibility(View.VISIBLE);
        }
    }

    private void updateRecentLocEmptyState() {
        if (recentLocations.isEmpty()) {
            recentEmptyView.setVisibility(View.VISIBLE);
            recentLocList.setVisibility(View.INVISIBLE);
        } else {
            recentEmptyView.setVisibility(View.INVISIBLE);
            recentLocList.setVisibility(View.VISIBLE);
        }
    }

    private void dismissProgress() {
        // Dismisses only a dialog that is showing, and not while the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void setupAutoComplete() {
        this.locationFilter = new LocationFilter();
        this.suggestionAdapter = new SiteLocationSuggestionAdapter(this);
        this.searchBox.setOnItemClickListener(this.itemClickListener);
        // The watcher is attached before the adapter; the item listener resolves clicks through
        // suggestionAdapter.
        this.searchBox.addTextChangedListener(this.searchTextWatcher);
        this.searchBox.setAdapter(this.suggestionAdapter);
    }

    private void setupSearchBox() {
        // The handler must exist before the watcher is attached, since afterTextChanged posts to
        // it.
        this.searchHandler = new ActivityHandler(this);

        searchBox = findViewById(R.id.search_box);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
        searchBox.setCursorVisible(false);
        // clearButton is still null here, so setClearButtonVisibility skips this call; the repeat
        // after findViewById is the one that takes effect.
        updateClearButtonVisibility(searchBox.getEditableText().toString());

        clearButton = findViewById(R.id.suggestion_cancel);
        clearButton.setOnClickListener(this.onClearClicked);
        updateClearButtonVisibility(this.searchBox.getEditableText().toString());
        setupAutoComplete();
        searchBox.setOnTouchListener(this::onSearchTouch);
        searchBox.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        final TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own TextView, so the action bar title is turned off
        // to avoid showing it twice.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow routes to onNavigateUp, which calls onBackPressed.
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    private List<SiteLocationModel> parseLocationList(String jsonStr) throws JSONException {
        final List<SiteLocationModel> recentLocations = new ArrayList<>();
        final JSONArray jsonArray = new JSONArray(jsonStr);
        for (int i = 0; i < jsonArray.length(); i++) {
            Object jObj = jsonArray.get(i);
            // Each element is turned to text and parsed again, which accepts both the string
            // elements written by toJsonString and plain JSON objects; list order is kept.
            final JSONObject jsonObject = new JSONObject(jObj.toString());
            final SiteLocationModel siteLocationModel = parseSiteLocation(jsonObject);
            recentLocations.add(siteLocationModel);
        }
        return recentLocations;
    }

    public void handleSelection(SiteLocationModel selectedLocation) {
        // A site without an id, or a null site, is not recorded and only produces a toast.
        if (selectedLocation != null && StringUtils.hasText(selectedLocation.getId())) {
            // The site is saved as recent before any web page opens, whatever
            // isRedirectedFromCovid is.
            addRecentLocation(selectedLocation);
            if (!isRedirectedFromCovid)
                openInAppWebLink(selectedLocation);
        } else {
            Toast.makeText(getApplicationContext(), "Something went wrong on selection", Toast.LENGTH_SHORT).show();
        }
    }

    private void openInAppWebLink(SiteLocationModel selectedLocation) {
        // The web page gets the fixed covidPassPath link plus the selected site id, the app name
        // as its title, and flags for sending user details and caching.
        final String inAppWebLink = ApiEndpoints.covidPassPath;
        final Intent inAppWebPage = new Intent(getApplicationContext(), InAppWebActivity.class);
        inAppWebPage.putExtra("IN_APP_WEB_LINK", inAppWebLink);
        inAppWebPage.putExtra("IN_APP_BROWSER_TITLE", getResources().getString(R.string.app_name));
        inAppWebPage.putExtra("covid_pass_site_loc_id", selectedLocation.getId());
        inAppWebPage.putExtra("IS_SEND_USER_DETAILS", true);
        inAppWebPage.putExtra("isCacheEnabled", true);
        startActivity(inAppWebPage);
    }

    private SiteLocationModel parseSiteLocation(JSONObject jo) throws JSONException {
        final SiteLocationModel siteLocationModel = new SiteLocationModel();
        // The cast fails with ClassCastException if "site_location" is not an object; getString
        // and getBoolean throw JSONException when a key is missing.
        final JSONObject site_location = (JSONObject) jo.get("site_location");
        final String id = site_location.getString("id");
        final String name = site_location.getString("name");
        final boolean active = site_location.getBoolean("active");
        siteLocationModel.setId(id);
        siteLocationModel.setName(name);
        siteLocationModel.setActive(active);
        return siteLocationModel;
    }

    private void saveRecentLocations(List<SiteLocationModel> locationList) {
        try {
            final String json = toJsonString(locationList);
            AppPrefs.saveEncrypted(getApplicationContext(), recentLocKey, json);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
        }
    }

    private void refreshSuggestions() {
        // Clears the adapter's items and resets its filter; refreshFilterResults differs by
        // snapshotting the adapter into locationFilter instead.
        suggestionAdapter.clearItems();
        suggestionAdapter.resetFilter();
        suggestionAdapter.notifyDataSetChanged();
    }

    private void refreshFilterResults() {
        this.suggestionAdapter.clearItems();
        this.locationFilter.updateResults();
        this.suggestionAdapter.notifyDataSetChanged();
    }

    private void clearSearchText() {
        if (searchBox != null) {
            // setText fires the watcher first, which already clears the suggestions because the
            // text is shorter than three characters.
            this.searchBox.setText("");
            refreshFilterResults();
        }
    }

    /**
     * If user selects an item
     */
    public void onListItemSelected(SiteLocationModel selectedLocation) {
        handleSelection(selectedLocation);
    }

    /**
     * If user selects an item from the suggestion list
     */
    public void onSearchItemSelected(SiteLocationModel selectedLocation) {
        handleSelection(selectedLocation);
    }

    private void addRecentLocation(SiteLocationModel newLocation) {
        final List<SiteLocationModel> newLocations = new ArrayList<>();
        // A site already in the recent list ends the method early, so re-selecting it neither
        // reorders nor saves anything.
        if (!recentLocations.isEmpty()) {
            for (SiteLocationModel location : recentLocations) {
                if (location.getId().equals(newLocation.getId())) {
                    return;
                }
            }
        }
        // At most two sites are kept, newest first: with recent [A, B], selecting C stores [C, A]
        // and drops B.
        newLocations.add(newLocation);
        if (!recentLocations.isEmpty()) {
            newLocations.add(recentLocations.get(0));
        }

        saveRecentLocations(newLocations);
        // Reloading after saving refreshes recentLocations, the adapter and the empty view from
        // what was just stored.
        loadRecentLocations();
    }

    private void setClearButtonVisibility(int visibility) {
        // Guards against calls made before setupSearchBox has found the button.
        if (this.clearButton != null) {
            this.clearButton.setVisibility(visibility);
        }
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    // User clicked up navigation button
    private void onNavigateUp(View v) {
        this.onBackPressed();
    }

    private void onClearClicked(View v) {
        this.clearSearchText();
    }

    private void loadAllLocations() {
        locationLoader.loadData(new SiteListObserver() {
            @Override
            public void onLoading() {
                // The progress dialog shown here is dismissed on both success and error.
                showProgress();
            }

            @Override
            public void onSuccess(List<SiteLocationModel> siteLocationModel) {
                dismissProgress();
                // A successful load fills the all-locations list, updates its empty view and hands
                // the same sites to the suggestion adapter.
                allLocAdapter.replaceSites(siteLocationModel);
                updateAllLocEmptyState();
                locationFilter.updateResults();
                suggestionAdapter.setItems(siteLocationModel);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                // An error only dismisses the dialog and shows a toast; the all-locations empty
                // view is not updated.
                Toast.makeText(getApplicationContext(), "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws the divider drawable under each visible child, inset from both side paddings by 10 dp.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {

        private final Drawable divider;

        public DividerDecoration(Context context) {
            divider = ContextCompat.getDrawable(context, R.drawable.covid_pass_site_loc_list_divider);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // If 10 dp is 30 px on a 1080 px wide list with no padding, each divider spans x = 30
            // to 1050.
            int marginStart = AppUtils2.dpToPx(getApplicationContext(), 10.0F);
            int left = parent.getPaddingLeft() + marginStart;
            int right = parent.getWidth() - parent.getPaddingRight() - marginStart;

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * A filter that always hands back the suggestion adapter's current items.
     */
    private final class LocationFilter extends Filter {
        /**
         * One FilterResults object is shared: updateResults overwrites its count and values, and
         * performFiltering returns it.
         */
        private final FilterResults emptyResults;

        private LocationFilter() {
            emptyResults = new FilterResults();
        }

        void updateResults() {
            // Does nothing if the suggestion adapter does not exist yet.
            if (CovidPassSiteLocationActivity.this.suggestionAdapter != null && emptyResults != null) {
                emptyResults.count = CovidPassSiteLocationActivity.this.suggestionAdapter.getCount();
                emptyResults.values = CovidPassSiteLocationActivity.this.suggestionAdapter.getDisplayItems();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is ignored, so every query gives the same results object.
            return emptyResults;
        }

        /**
         * The body is empty, so results are never applied back to the adapter.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

        }
    }
}
