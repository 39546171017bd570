/*
 * Shows the records whose ids arrive in the launching intent, asks the user to tick a consent box,
 * and then passes the ids to a sharing presenter along with the order and partner auth ids.
 * readIntentExtras must run in onCreate before the adapter is built, because the adapter receives
 * the records list loaded from those ids. The presenter is given this activity as its SharingView
 * and reports back through the overriding methods. A successful share opens the offers screen with
 * the response message, while a failure replaces the list with an error block that has close and
 * retry buttons. Back navigation either returns to offers or reopens the search screen with every
 * filter extra this activity was launched with.
 */
package com.hh.healthhub.outsideappsharing.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.offers.ui.OffersActivity;
import com.hh.healthhub.searchfilter.ui.RecordDetailsActivity;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils2;
import unnamed.AppConfig;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.Record2;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.RecordDividerDecoration;
import unnamed.AccountRepository;
import unnamed.SelectedRecordsAdapter;
import unnamed.SharingPresenter;
import unnamed.SharingPresenterImpl;
import unnamed.SharingView;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;

public class SelectedRecordsSharingIntentActivity extends NewAbstractBaseActivity implements SelectedRecordsAdapter.OnRecordClickListener, SharingView {

    public RecyclerView recyclerView;
    public CheckBox consentCheckBox;
    /**
     * Values copied from the launching intent. Only orderId and partnerAuthId are used for sharing
     * and the consent text; the rest are only handed back to the search screen in onBackPressed.
     */
    public String orderId, partnerAuthId, filterDurationType, userType, categoryType, searchTag, associatedAccountType, patientNameType, partnerType;
    public boolean myRecordsType, markRecordsType;
    /**
     * Ids from the recordsIdArray extra, used for the record lookup, the share request and the
     * details screen; this is null if the intent lacks that extra.
     */
    public int[] recordIds;
    public boolean filterChanged;
    public List<Record2> records;
    public SelectedRecordsAdapter recordsAdapter;
    public TextView emptyText;
    public LinearLayout consentContainer, shareNowLayout, errorLayout, buttonLayout, recordListLayout;
    public LinearLayout continueContainer, closeLayout, retryLayout;
    public AppCompatCheckedTextView consentText;
    public LoadingDialog loadingDialog;
    public UbuntuRegularTextView toolbarTitle;
    public SharingPresenter presenter;
    public String sharedWithMeType;
    public String sharedByMeFilter;

    /**
     * Sends the same request as onContinueShare but is wired to the retry button of the error
     * state; nothing is sent while the consent box is unticked.
     */
    private void onRetryShare(View v) {

        if (consentCheckBox.isChecked()) {

            List<Integer> idList = new ArrayList<>();

            // Boxes the primitive ids for the presenter's List<Integer> parameter; for recordIds
            // {4, 9} the list becomes [4, 9].
            for (int id : recordIds) {

                idList.add(id);

            }

            presenter.shareRecords(AppConfig.SHARE_SOURCE, idList, orderId, partnerAuthId);
        }

    }

    /**
     * error in sharing.
     */
    private void showErrorState() {

        // Hides the record list and the share button, so only the error block and the close and
        // retry buttons remain.
        recordListLayout.setVisibility(View.GONE);
        shareNowLayout.setVisibility(View.GONE);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("FAILED_RECORDS_SHARED"));
        toolbarTitle.setGravity(Gravity.CENTER);
        // The title is laid out again with weight 1 and centre gravity, so it fills the toolbar
        // and sits centred once the up arrow is removed below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        toolbarTitle.setLayoutParams(params);
        errorLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The close and retry listeners are attached only here, so these buttons do nothing until
        // an error has been shown.
        closeLayout.setOnClickListener(v -> onCloseClicked(v));
        retryLayout.setOnClickListener(v -> onRetryShare(v));

    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onConsentRowClick(View v) {
        // Tapping anywhere on the consent row flips the box, which in turn triggers
        // onConsentChecked through the listener set in onCreate.
        consentCheckBox.setChecked(!consentCheckBox.isChecked());
    }

    private void onContinueShare(View v) {

        if (consentCheckBox.isChecked()) {

            List<Integer> idList = new ArrayList<>();

            for (int id : recordIds) {

                idList.add(id);

            }

            presenter.shareRecords(AppConfig.SHARE_SOURCE, idList, orderId, partnerAuthId);
        }

    }

    private void showToast(String message) {
        AppUtils2.showShortToast(this, message);
    }

    private void onConsentChecked(CompoundButton buttonView, boolean isChecked) {

        // The continue button only looks active while consent is ticked; its click listener stays
        // attached either way, and onContinueShare checks the box itself.
        if (isChecked) {
            continueContainer.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.cyan_button_selector, null));
        } else {
            continueContainer.setBackgroundColor(getResources().getColor(R.color.gray_dark));
        }

    }

    private void onCloseClicked(View v) {
        openOffers("");
    }

    // presenter interface

    @Override
    public void onShareResult(ApiResponse result) {

        // A null response is treated the same as an unsuccessful one and shows the error state.
        if (result != null && result.isSuccess()) {
            openOffers(result.getMessage());
        } else {
            showErrorView();
        }

    }

    @Override
    public void setConsentText(String text) {

        // Falls back to the localized default consent text when the presenter supplies text that
        // StringUtils reports as empty.
        if (StringUtils.isNotEmpty(text)) {
            consentText.setText(text);
        } else {
            consentText.setText(LocalizedStrings.getInstance().getString("CONSENT_SHARE_REPORTS"));
        }

    }

    public final void openOffers(String extraMessage) {

        Intent intent = new Intent(this, OffersActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an offers activity already on the back stack and
        // removes the screens above it, and finish() also drops this one; the extra message is the
        // server text on success and empty from close or back.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FROM_OFFERS", "true");
        intent.putExtra("extra_message", extraMessage);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorView() {

        // The error state changes views, so it is posted to the UI thread; runOnUiThread only runs
        // the given object as a Runnable.
        runOnUiThread(new Thread(() -> showErrorState()));

    }

    @Override
    public boolean isOnline() {
        return AppUtils2.isNetworkAvailable(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message) {

        runOnUiThread(new Thread(() -> showToast(message)));

    }

    @Override
    public void hideProgress() {

        // Dismisses the dialog only when it is showing and the activity is not finishing, so no
        // dismiss is attempted on a window that is being torn down.
        if (loadingDialog != null) {

            if (loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }

        }

    }

    @Override
    public void showProgress() {

        // Shows the dialog only once, and only while the activity is still alive.
        if (loadingDialog != null &&
                !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }

    }

    @Override
    public void onRecordsLoaded(List<Record2> records) {

        // records must not be null. With an empty list the box is unticked, its row click is
        // removed and the box is disabled, so no share can start from this screen.
        if (records.isEmpty()) {

            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

            if (consentCheckBox.isChecked()) {
                consentCheckBox.setChecked(false);
            }

            consentContainer.setOnClickListener(null);
            consentCheckBox.setEnabled(false);

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

        }

    }

    // overridden methods

    @Override
    public void onBackPressed() {

        // From the error state, back goes to offers. Otherwise it reopens the search screen with
        // the adapter's current record ids and every filter value read in readIntentExtras, so the
        // earlier selection and filters come back.
        if (errorLayout != null &&
                errorLayout.getVisibility() == View.VISIBLE) {
            openOffers("");
        } else {
            Intent intent = new Intent(this, SearchFilterOffersSectionActivity.class);
            intent.putExtra("FROM_OFFERS", true);
            intent.putExtra("recordsIdArray", recordsAdapter.getRecordIds());
            intent.putExtra("SEARCH_TAG", searchTag);
            intent.putExtra("PARTNER_AUTH_ID", partnerAuthId);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", associatedAccountType);
            intent.putExtra("FILTER_CATEGORY_TYPE", categoryType);
            intent.putExtra("FILTER_USER_TYPE", userType);
            intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientNameType);
            intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeType);
            intent.putExtra("FILTER_SHARED_BY_ME", sharedByMeFilter);

            intent.putExtra("MY_RECORDS_TYPE", myRecordsType);
            intent.putExtra("MARK_RECORDS_TYPE", markRecordsType);
            intent.putExtra("FILTER_DURATION_TYPE", filterDurationType);
            intent.putExtra("isFilterChanged", filterChanged);
            intent.putExtra("FILTER_PARTNER_TYPE", partnerType);

            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // readIntentExtras must run before the adapters below are built; otherwise they receive a
        // null records list.
        setContentView(R.layout.activity_shared_record);
        setupToolbar();
        loadingDialog = new LoadingDialog(this);
        readIntentExtras();
        recyclerView = findViewById(R.id.recycler_view);
        consentCheckBox = findViewById(R.id.check_consent);
        consentText = findViewById(R.id.tvCheckBox);
        shareNowLayout = findViewById(R.id.llShareNow);
        errorLayout = findViewById(R.id.llErrommsg);
        buttonLayout = findViewById(R.id.llbutton);
        recordListLayout = findViewById(R.id.lllist);
        closeLayout = findViewById(R.id.llClose);
        retryLayout = findViewById(R.id.llRetry);
        TextView retry_btn = findViewById(R.id.retry_btn);

        if (retry_btn != null) {
            retry_btn.setText(LocalizedStrings.getInstance().getString("RETRY"));
        }

        continueContainer = findViewById(R.id.cart_continue_container);
        recordsAdapter = new SelectedRecordsAdapter(SelectedRecordsSharingIntentActivity.this, records, this);
        emptyText = findViewById(R.id.tv_empty_text);
        emptyText.setText(LocalizedStrings.getInstance().getString("SELECT_AT_LEAST_ONE_REPORT"));
        TextView continue_btn = findViewById(R.id.continue_btn);
        continue_btn.setText(LocalizedStrings.getInstance().getString("SHARE_NOW"));
        TextView error1 = findViewById(R.id.error1_tv);
        TextView error2 = findViewById(R.id.error2_tv);
        error1.setText(LocalizedStrings.getInstance().getString("OOPS"));
        error2.setText(LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG"));
        TextView close_btn = findViewById(R.id.close_btn);
        close_btn.setText(LocalizedStrings.getInstance().getString("CLOSE"));
        TextView sharing_title = findViewById(R.id.sharing_title);
        sharing_title.setText(LocalizedStrings.getInstance().getString("SHARING_FOLLOWING_REPORTS"));
        TextView continue_tv = findViewById(R.id.tvContinue);
        continue_tv.setText(LocalizedStrings.getInstance().getString("CLICK_TO_CONTINUE"));
        consentContainer = findViewById(R.id.llCheckConsents);
        consentText.setText(LocalizedStrings.getInstance().getString("CONSENT_SHARE_REPORTS"));
        recordsAdapter = new SelectedRecordsAdapter(SelectedRecordsSharingIntentActivity.this, records, this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecordDividerDecoration(SelectedRecordsSharingIntentActivity.this));
        recyclerView.setAdapter(recordsAdapter);
        consentContainer.setOnClickListener(this::onConsentRowClick);
        consentCheckBox.setOnCheckedChangeListener(createConsentListener());
        continueContainer.setOnClickListener(this::onContinueShare);
        // The presenter is created after the views are bound, because setConsentText and the other
        // view methods write straight to them.
        createPresenter();

        if (presenter != null) {
            presenter.fetchConsentText(partnerAuthId);
        }

    }

    public final CompoundButton.OnCheckedChangeListener createConsentListener() {
        // Wraps onConsentChecked so the continue button is repainted on every change of the
        // checkbox, whether the change comes from a tap on the box or on its row.
        return (view, checked) -> onConsentChecked(view, checked);
    }

    @Override
    public void onRecordClicked(int objId) {
        openRecordDetails(objId);
    }

    public final void readIntentExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            recordIds = intent.getIntArrayExtra("recordsIdArray");
            // Loads the Record2 objects for the ids from AccountRepository, while the raw ids stay
            // in recordIds for sharing and for the details screen.
            records = AccountRepository.getInstance(getContext()).getRecords(recordIds);
            orderId = intent.getStringExtra("ORDER_ID");
            partnerAuthId = intent.getStringExtra("PARTNER_AUTH_ID");
            filterDurationType = intent.getStringExtra("FILTER_DURATION_TYPE");
            searchTag = intent.getStringExtra("SEARCH_TAG");
            associatedAccountType = intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE");
            userType = intent.getStringExtra("FILTER_USER_TYPE");
            partnerType = intent.getStringExtra("FILTER_PARTNER_TYPE");
            categoryType = intent.getStringExtra("FILTER_CATEGORY_TYPE");
            sharedWithMeType = intent.getStringExtra("SHARED_WITH_ME_TYPE");
            sharedByMeFilter = intent.getStringExtra("FILTER_SHARED_BY_ME");
            patientNameType = intent.getStringExtra("FILTER_PATIENT_NAME_TYPE");
            // Each boolean defaults to false when the launching intent omits it.
            myRecordsType = intent.getBooleanExtra("MY_RECORDS_TYPE", false);
            markRecordsType = intent.getBooleanExtra("MARK_RECORDS_TYPE", false);
            filterChanged = intent.getBooleanExtra("isFilterChanged", false);

        }

    }

    public final void openRecordDetails(int objId) {

        Intent intent = new Intent(this, RecordDetailsActivity.class);
        // Passes the full id array along with objId, so the details screen receives the whole
        // selection; this activity does not finish and stays beneath it.
        intent.putExtra("recordsIdArray", recordIds);
        intent.putExtra("objId", objId);
        intent.putExtra("FROM_SELECTED_RECORD_SHARING_INTENT", true);
        startActivity(intent);

    }

    public final void createPresenter() {
        presenter = new SharingPresenterImpl(this);
    }

    public final void setupToolbar() {

        // Sets the custom title and turns on the up arrow; showErrorState later hides the arrow
        // and centres the title.
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("SELECTED_REPORTS"));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed, so it follows the same choice between the error
        // state and the search screen.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

    }

}
