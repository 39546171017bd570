/*
 * Hosts a partners list fragment under a search box that suggests specialities and providers as
 * the user types. onCreate runs in a fixed order: bind views, inject dependencies, set up the
 * toolbar, read intent extras, attach the presenter, wire the search box, then add the fragment.
 * Keystrokes are debounced through SearchHandler messages, which ask the presenter for
 * suggestions; the presenter answers through the PartnerListView callbacks here. A chosen
 * suggestion either opens PartnerDetailsActivity or reloads the existing fragment in place, while
 * the keyboard search action replaces the fragment with one built from the typed text.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.fragment.PartnersListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule2;
import unnamed.AppUtils2;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PartnerListPresenter;
import unnamed.PartnerListView;
import unnamed.ReportInterpretationComponent;
import unnamed.StringUtils;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionItem;

public class PartnerListActivity extends NewAbstractBaseActivity
        implements PartnerListView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_actionbar)
    Toolbar mToolbar;
    @BindView(R.id.partner_list_container)
    FrameLayout fragmentContainer;

    // Search View
    @BindView(R.id.search_suggestion_progress_bar)
    ProgressBar suggestionProgressBar;
    @BindView(R.id.suggestion_cancel)
    ImageView cancelIconView;
    @BindView(R.id.search_box)
    UbuntuRegularAutoCompleteTextView searchAutoCompleteView;
    private SuggestionAdapter searchAdapter;
    private SearchHandler searchHandler;
    private SuggestionFilter resultsFilter;
    @BindView(R.id.expert_opinion_search_layout)
    RelativeLayout searchLayout;
    @Inject
    public PartnerListPresenter presenter;
    @BindView(R.id.tvInternetNotAvailable)
    UbuntuRegularTextView tvInternetNotAvailable;
    private boolean internetNotAvailable;
    @Inject
    public LoadingDialog progressDialog;
    private Unbinder unbinder;

    private SpecialityBean speciality;
    private String searchTag;

    /**
     * Width is the search layout's measured width minus a dimension resource, so this only gives a
     * useful value after layout; it is called from the one-shot pre-draw listener in
     * setupSearchView.
     */
    private void setDropDownSize(RelativeLayout layout) {
        searchAutoCompleteView.setDropDownWidth((int) (layout.getWidth() - layout
                .getResources().getDimension(R.dimen.search_drop_down_width_diff)));

        searchAutoCompleteView.setDropDownHorizontalOffset((int) layout.getResources()
                .getDimension(R.dimen.search_drop_down_horizantal_off_set));
    }

    /**
     * Runs before setupSearchAdapter attaches the text watcher, so text set here never schedules a
     * suggestion lookup. If both SPECIALITY_INFO and SEARCH_TAG are present, the search tag's text
     * wins because it is set last, but both values are kept for the fragment arguments.
     */
    private void handleIntentExtras() {
        final Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("SPECIALITY_INFO")) {
                speciality = getIntent().getParcelableExtra("SPECIALITY_INFO");
                if (speciality != null) {
                    searchAutoCompleteView.setText(speciality.getSpecialityName());
                }
            }
            if (intent.hasExtra("INTERNET_NOT_AVAILABLE")) {
                internetNotAvailable = intent.getBooleanExtra("INTERNET_NOT_AVAILABLE", false);
            }

            if (intent.hasExtra("SEARCH_TAG")) {
                searchTag = getIntent().getStringExtra("SEARCH_TAG");
                if (!TextUtils.isEmpty(searchTag)) {
                    searchAutoCompleteView.setText(searchTag);
                }
            }
        }

    }

    /**
     * Watches the search box; it is attached only in setupSearchAdapter, so any text change after
     * that point, including setText calls from this class, passes through it.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {

            // Fewer than 3 trimmed characters clears the list. At exactly 2 characters the list is
            // cleared here, yet afterTextChanged still schedules a lookup.
            if (searchAutoCompleteView.getText().toString().trim().length() < 3) {
                clearSuggestions();
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // remove previous searchQuery requests
            searchHandler.removeMessages(SearchHandler.WHAT_SEARCH_SUGGESTION);

            String text = s.toString().trim();
            if (text.length() >= 2) {
                // send message to handler to search
                final Message msg = Message.obtain();
                msg.what = SearchHandler.WHAT_SEARCH_SUGGESTION;
                msg.obj = text;

                searchHandler.sendMessageDelayed(msg, 500);
            } else {
                // Text shorter than 2 trimmed characters hides the cancel icon at once; longer
                // text only updates the icon when the delayed message is handled.
                updateCancelIconVisibility("");
            }
        }

    };


    private final View.OnClickListener cancelClickListener = view -> onCancelClick(view);


    private final AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                        final long id) {
                    // get item
                    final SuggestionItem item = searchAdapter.getItem(position);

                    // The presenter decides by item type whether a row can be picked; rows it
                    // rejects are ignored and leave the keyboard open.
                    if (!presenter.isNotSelectable(item.getType())) {
                        // close keyboard if open
                        if (searchAutoCompleteView != null) {
                            AppUtils2.hideKeyboard(com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity.this,
                                    searchAutoCompleteView);
                        }
                        // An empty tag means refreshFragment only receives the speciality built
                        // from the item, not a search tag.
                        openPartner(item, "");

                    }


                }
            };


    /**
     * Returning false leaves the touch to the view's own handling, so the cursor that
     * setupSearchView hid becomes visible while the normal focus and keyboard behaviour still run.
     */
    private boolean onSearchTouch(final View view, final MotionEvent motionEvent) {
        // request focus and show cursor
        searchAutoCompleteView.requestFocus();
        searchAutoCompleteView.setCursorVisible(true);
        return false;
    }

    /**
     * Handles both the IME search action and a hardware Enter key; the Enter check needs a
     * non-null key event.
     */
    private boolean onSearchEditorAction(final TextView textView, final int actionId,
                                         final KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (searchAutoCompleteView != null) {

                // Needs at least 2 trimmed characters. Otherwise it returns false so the default
                // editor action still runs.
                if (searchAutoCompleteView.getText().toString().trim().length() >= 2) {
                    AppUtils2.hideKeyboard(com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity.this,
                            this.searchAutoCompleteView);
                    resetResults();
                    searchTag = searchAutoCompleteView.getText().toString().trim();
                    // Clearing speciality means the new fragment is built from the typed tag
                    // alone, not from a speciality passed in earlier.
                    speciality = null;
                    showPartnersFragment();
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Loads the partners list fragment.
     */
    private void showPartnersFragment() {
        // Builds a new fragment each time and replaces whatever is in the container. The
        // class-name tag is what refreshFragment later uses to find it.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        final Fragment fragment = new PartnersListFragment();
        final Bundle arguments = new Bundle();
        // Only the keys that have values are added, so the fragment sees SPECIALITY_INFO or
        // SEARCH_TAG only when they were set.
        arguments.putInt("individual_fragment", 1);
        if (speciality != null) {
            arguments.putParcelable("SPECIALITY_INFO", speciality);
        }

        if (!TextUtils.isEmpty(searchTag)) {
            arguments.putString("SEARCH_TAG", searchTag);
        }

        fragment.setArguments(arguments);
        transaction.replace(R.id.partner_list_container, fragment, PartnersListFragment.class.getSimpleName());
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // findable by tag until the fragment manager executes it.
        transaction.commit();
    }

    /**
     * Handles device back button press.
     */
    @Override
    public void onBackPressed() {
        // When the activity was opened with the INTERNET_NOT_AVAILABLE flag, back returns
        // RESULT_OK with that flag to the caller instead of the default back handling.
        if (internetNotAvailable) {
            Intent intent = new Intent();
            intent.putExtra("INTERNET_NOT_AVAILABLE", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles back navigation click.
     */
    private void onNavigationClick(View v) {
        // The toolbar arrow shares the device back path, including the result for the no-internet
        // case.
        onBackPressed();
    }

    private void onCancelClick(final View view) {
        clearSearchText();
    }

    /**
     * This method will be called when the activity is created, this is will hold all the methods to
     * for initializing the view and variables. it also need to parse the intent extras if any passed.
     *
     * @param savedInstanceState - The cached bundle
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Order matters: views must be bound before the toolbar and extras touch them, injection
        // must finish before attachPresenter uses presenter, and handleIntentExtras must fill
        // speciality and searchTag before showPartnersFragment copies them into the fragment
        // arguments.
        super.onCreate(savedInstanceState);

        // set the layout
        setContentView(R.layout.activity_partner_list);

        // bind views
        unbinder = ButterKnife.bind(this);

        //Inject the dependencies of the activity
        ReportInterpretationComponent
                .builder()
                .activityModule(new ActivityModule2(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
        // setup toolbar
        setupToolbar();

        // validate intent extras
        handleIntentExtras();

        //attach the presenter
        attachPresenter();

        //initialize the view
        initViews();

        //Show the fragment
        showPartnersFragment();

    }

    /**
     * This method will be called every time when the activity gets destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind views
        try {
            // The binding's unbind throws IllegalStateException on a second call; that and any
            // other failure here is only logged.
            unbinder.unbind();
        } catch (Exception se) {
            Logger3.log("Unable to unbind views.");
        }
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * Checks if the Internet Connection is available.
     *
     * @return true if Connection is Available.
     */
    @Override
    public boolean isInternetAvailable() {
        return AppUtils2.isNetworkConnected(getApplicationContext());
    }

    /**
     * Shows in message - A view to show messages to the user
     *
     * @param message this is the message string to be displayed
     */
    @Override
    public void showError(String message) {
        AppUtils2.showShortToast(this, message);
    }

    /**
     * Shows the server connectivity error message to the user.
     */
    @Override
    public void showConnectivityError() {
        AppUtils2.showShortToast(this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * This method is used to hide the progress loader
     */
    @Override
    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    /**
     * This method is used to show the progress
     */
    @Override
    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    /**
     * This will show the suggestions to the search view
     *
     * @param suggestions The Search Suggestions of the items.
     */
    @Override
    public void showSuggestions(final List<SuggestionItem> suggestions) {

        // Suggestions that arrive after the box was emptied are discarded, so a late response
        // cannot refill the list under a blank search box.
        if (TextUtils.isEmpty(searchAutoCompleteView.getText().toString().trim())) {
            // clear items
            searchAdapter.clearItems();
        } else {
            // add item to list
            searchAdapter.replaceItems(suggestions);

        }


        // Refreshes the filter's snapshot to the adapter's current count and items before the list
        // is redrawn.
        resultsFilter.updateResults();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * This method is used to hide the cancel icon at Search View
     */
    @Override
    public void hideCancelIcon() {
        setCancelIconVisibility(View.GONE);
    }

    /**
     * This method is used to show the cancel icon at Search View
     */
    @Override
    public void showCancelIcon() {
        setCancelIconVisibility(View.VISIBLE);
    }

    //region searchView Methods
    private void setupToolbar() {
        // The title uses a localized string, and the navigation arrow is routed through
        // onNavigationClick.
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbarTitle.setText(LocalizedStrings.getInstance().getString("PROVIDERS"));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    /**
     * All the views should be initialized in this method
     */
    private void initViews() {
        // SearchHandler is created here on the UI thread, so it is tied to the main looper, and it
        // must exist before setupSearchView attaches the watcher that posts to it.
        searchHandler = new SearchHandler(this);
        setupSearchView();
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance()
                .getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Dismisses the progress dialog if it is showing.
     */
    @Override
    public void dismissProgressDialog() {
        // Safe to call when the dialog was never shown; it dismisses only a dialog that is
        // currently showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setupSearchView() {
        searchAutoCompleteView.setHint(LocalizedStrings.getInstance().getString("SEARCH_SPECIALITY_PROVIDER"));
        // hide cursor
        searchAutoCompleteView.setCursorVisible(false);
        // Runs once, on the first pre-draw after layout, when searchLayout has a real width. It
        // then removes itself, and returning false cancels that one draw pass so the next frame
        // uses the new drop-down size.
        searchLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        setDropDownSize(searchLayout);
                        // remove listener
                        searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        return false;
                    }
                });

        // set update cancel status
        updateCancelIconVisibility(searchAutoCompleteView.getEditableText().toString());
        // The icon update comes before the adapter and watcher are attached, so text put in the
        // box from intent extras shows the cancel icon without triggering a search.
        setupSearchAdapter();
        cancelIconView.setOnClickListener(cancelClickListener);
        updateCancelIconVisibility(searchAutoCompleteView.getEditableText().toString());
        searchAutoCompleteView.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));
        searchAutoCompleteView.setOnEditorActionListener((textView, actionId, keyEvent) ->
                onSearchEditorAction(textView, actionId, keyEvent));

    }

    private void setupSearchAdapter() {
        // The filter and adapter are created fresh here. The filter only holds snapshots taken by
        // updateResults from this adapter.
        resultsFilter = new SuggestionFilter();
        searchAdapter = new SuggestionAdapter(this);
        searchAutoCompleteView.setOnItemClickListener(itemClickListener);
        searchAutoCompleteView.addTextChangedListener(searchTextWatcher);
        searchAutoCompleteView.setAdapter(searchAdapter);

    }

    /**
     * Clears all suggestions.
     */
    public void clearSuggestions() {
        // Resets the adapter's own filter but leaves SuggestionFilter's snapshot unchanged, unlike
        // resetResults.
        searchAdapter.clearItems();
        // clear filter with empty query
        searchAdapter.resetFilter();

        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the list and also refreshes SuggestionFilter's snapshot, so the snapshot then holds
     * a count of 0.
     */
    public void resetResults() {
        searchAdapter.clearItems();
        resultsFilter.updateResults();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * performFiltering ignores the query and returns the single stored FilterResults, and
     * publishResults does nothing. Filtering therefore never changes the adapter; the list changes
     * only through showSuggestions, clearSuggestions and resetResults.
     */
    private final class SuggestionFilter extends Filter {

        private final FilterResults results = new FilterResults();


        /**
         * Copies the adapter's current count and items into the shared results object. It is a
         * no-op before setupSearchAdapter has created the adapter.
         */
        public void updateResults() {
            if (searchAdapter != null && results != null) {

                results.count = searchAdapter.getCount();
                results.values = searchAdapter.getItems();
            }
        }

        @Override
        protected FilterResults performFiltering(final CharSequence charSequence) {

            return results;
        }

        @Override
        protected void publishResults(final CharSequence charSequence, final FilterResults filterResults) {

        }


    }

    /**
     * Clears the search text if the view is active.
     */
    private void clearSearchText() {
        // setText("") goes through the text watcher, which clears suggestions, cancels any pending
        // lookup and hides the cancel icon; resetResults then also resets the filter snapshot.
        if (searchAutoCompleteView != null) {
            searchAutoCompleteView.setText("");
            resetResults();
        }
    }

    /**
     * Sets the search text progress bar visibility.
     *
     * @param visibility The progress bar visibility.
     */
    private void setProgressVisibility(final int visibility) {
        if (suggestionProgressBar != null) {
            suggestionProgressBar.setVisibility(visibility);
        }
    }

    /**
     * Set the cancel icon visibility
     */
    private void setCancelIconVisibility(final int visibility) {
        if (cancelIconView != null) {
            cancelIconView.setVisibility(visibility);
        }
    }

    /**
     * Update the search Cancel Icon visibility.
     */
    private void updateCancelIconVisibility(final CharSequence query) {
        // Whitespace-only text counts as empty: "  " trims to "" and hides the icon, while " a "
        // shows it.
        if (query != null && !StringUtils.isEmptyOrNull(query.toString().trim()) && query.toString().trim
                ().length() > 0) {
            setCancelIconVisibility(View.VISIBLE);
        } else {
            setCancelIconVisibility(View.GONE);
        }
    }

    //endregion

    public static class SearchHandler extends Handler {

        /**
         * Message code that marks search requests, so removeMessages in the watcher cancels only
         * pending lookups.
         */
        public static final int WHAT_SEARCH_SUGGESTION = 897;

        /**
         * The weak reference lets a queued delayed message run without keeping a finished activity
         * alive.
         */
        private final WeakReference<PartnerListActivity> activityRef;

        public SearchHandler(final PartnerListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            final PartnerListActivity activity = activityRef.get();
            // Lookups are skipped when the activity has been collected or destroyed, so late
            // messages never reach the presenter of a closed screen.
            if (activity != null && !activity.isDestroyed()) {
                final String searchQuery = (String) msg.obj;
                Logger3.log("USER ENTERED:::->>>>>>>>>>" + searchQuery);
                // The cancel icon is updated only when the debounced lookup fires, matching the
                // delay in afterTextChanged.
                activity.updateCancelIconVisibility(searchQuery);
                activity.presenter.loadSuggestions(searchQuery, false);
            }
        }

    }


    /**
     * Reuses the fragment added by showPartnersFragment, found by its class-name tag; if that
     * fragment is not in the manager yet, nothing happens. Keys are only added to its existing
     * arguments, never removed, so an earlier SEARCH_TAG stays next to a newly set
     * SPECIALITY_INFO. The fragment then rereads its speciality and reloads the list.
     */
    private void refreshFragment(SuggestionItem suggestionItem, String searchTag) {

        final PartnersListFragment fragment = (PartnersListFragment) getSupportFragmentManager()
                .findFragmentByTag(PartnersListFragment.class.getSimpleName());

        if (fragment != null) {
            final Bundle arguments = fragment.getArguments();

            if (suggestionItem != null) {
                arguments.putParcelable("SPECIALITY_INFO", SpecialityBean.fromResponse(suggestionItem));

            }

            if (!TextUtils.isEmpty(searchTag)) {
                arguments.putString("SEARCH_TAG", searchTag);
            }

            fragment.setArguments(arguments);
            fragment.restoreSpeciality();
            fragment.loadInitialPartners();
        }

    }

    /**
     * Setting the item's name goes through the text watcher, so a name of at least 2 trimmed
     * characters schedules another suggestion lookup 500 ms later.
     */
    private void openPartner(SuggestionItem item, String searchTag) {
        if (item != null) {


            // set text into search view
            searchAutoCompleteView.setText(item.getName());
            // move cursor to last
            searchAutoCompleteView.setSelection(item.getName().length());

            if (presenter.isDetailsRequired(item)) {
                final Intent detailsIntent = new Intent(PartnerListActivity.this, PartnerDetailsActivity.class);
                // The id is turned into text and parsed as a long, so an id of 42 becomes 42L;
                // text that is not a whole number throws NumberFormatException.
                detailsIntent.putExtra("PARTNER_DETAILS", Long.parseLong(item.getId() + ""));
                startActivity(detailsIntent);
            } else {
                refreshFragment(item, searchTag);
            }
        } else if (!TextUtils.isEmpty(searchTag)) {
            // Without an item, the fragment is refreshed only when a non-empty search tag is
            // given.
            refreshFragment(item, searchTag);
        }
    }
}
