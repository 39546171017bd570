/*
 * Shows one partner, loaded by the id passed in the intent, in six expandable sections with a Next
 * button. onCreate must bind views and inject before anything uses them, then reads the extras,
 * sets up the toolbar and section listeners, attaches the presenter and starts the load. The
 * presenter answers through onPartnerLoaded, which fills the sections; through showError or
 * onNoData, which swap in the empty state; and through openUserDetails after Next. Back behaves in
 * one of three ways, chosen by two intent flags: it returns an INTERNET_NOT_AVAILABLE result,
 * opens ExpertOpinionActivity, or does the default back.
 */
package com.hh.healthhub.report_interpretation.ui.partner_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.user_details_input.UserDetailsInputActivity;

import javax.inject.Inject;

import unnamed.ActivityModule2;
import unnamed.AppUtils2;
import unnamed.EmptyStateHelper;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PartnerDetailsPresenter;
import unnamed.PartnerDetailsView;
import unnamed.ReportInterpretationComponent;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.ViewStyles;

public class PartnerDetailsActivity extends NewAbstractBaseActivity implements PartnerDetailsView {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar_actionbar)
    public Toolbar mToolbar;
    @BindView(R.id.layout_partner_details_view)
    public LinearLayout layout_partner_details_view;
    @BindView(R.id.descriptionExpandableView)
    public ExpandableLayout descriptionExpandableView;
    @BindView(R.id.aboutExpandableView)
    public ExpandableLayout aboutExpandableView;
    @BindView(R.id.specialityExpandableView)
    public ExpandableLayout specialityExpandableView;
    @BindView(R.id.pricingExpandableView)
    public ExpandableLayout pricingExpandableView;
    @BindView(R.id.turnAroundTimeExpandableView)
    public ExpandableLayout turnAroundTimeExpandableView;
    @BindView(R.id.termsConditionsExpandableView)
    public ExpandableLayout termsConditionsExpandableView;
    @BindView(R.id.nextButton)
    public TextView nextButton;
    @BindView(R.id.tvInternetNotAvailable)
    public UbuntuRegularTextView tvInternetNotAvailable;
    @BindView((R.id.scrollViewPartnerDetails))
    public ScrollView scrollViewPartnerDetails;
    @BindView(R.id.partner_details_empty_view)
    public FrameLayout mEmptyLayout;

    public Unbinder unbinder;
    /**
     * -1 means no id was passed; loadPartnerDetails then starts no load and shows no dialog.
     */
    public long partnerId = -1;
    /**
     * Set in onPartnerLoaded just before populateDetails, which does nothing while it is null.
     */
    public PartnerBean partner;
    public boolean internetNotAvailable = false;
    public boolean openExpertOpinion = false;

    @Inject
    public LoadingDialog progressDialog;
    @Inject
    public PartnerDetailsPresenter partnerPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_details);
        // The views must be bound before setupToolbar and setupViews use them, and injection must
        // finish before attachPresenter.
        unbinder = ButterKnife.bind(this);

        ReportInterpretationComponent.builder().activityModule(new ActivityModule2(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build().inject(this);

        readIntentExtras();
        setupToolbar();
        setupViews();
        attachPresenter();
        loadPartnerDetails();

    }

    @Override
    public void onPartnerLoaded(PartnerBean partner) {
        // The content is made visible first, then the partner is stored and the sections are
        // filled, and only then is the presenter told the details were shown.
        showContent();
        this.partner = partner;
        populateDetails();
        partnerPresenter.onPartnerDetailsShown(partner);
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    public final String formatPrice(String price) {
        // Null or empty input gives the localized NOT_AVAILABLE text; non-numeric text makes
        // parseDouble throw NumberFormatException.
        if (StringUtils.isEmptyOrNull(price)) {
            return LocalizedStrings.getInstance().getText("NOT_AVAILABLE");
        }
        // Only the truncated value decides the zero case: "0.75" truncates to 0 and gives the
        // no-price string, while "250.5" truncates to 250 and is formatted with the full 250.5.
        int priceDouble = (int) Double.parseDouble(price);
        if (priceDouble == 0) {
            return getString(R.string.rs_no_price_with_slash);
        }
        return getString(R.string.rs_with_slash_float, Double.parseDouble(price));
    }

    public final String formatTurnAroundTime(String tat) {
        if (StringUtils.isEmptyOrNull(tat)) {
            return LocalizedStrings.getInstance().getText("NOT_AVAILABLE");
        }
        // The hours resource is appended directly, so "36" becomes "36" followed by that string's
        // text.
        return tat + getString(R.string.hours);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read only when present; otherwise the field defaults stay (-1, false,
            // false).
            if (intent.hasExtra("PARTNER_DETAILS")) {
                partnerId = intent.getLongExtra("PARTNER_DETAILS", -1);
            }
            if (intent.hasExtra("INTERNET_NOT_AVAILABLE")) {
                internetNotAvailable = intent.getBooleanExtra("INTERNET_NOT_AVAILABLE", false);
            }
            if (intent.hasExtra(StringConstants2.EXPERT_OPINION_KEY)) {
                openExpertOpinion = intent.getBooleanExtra(StringConstants2.EXPERT_OPINION_KEY, false);
            }
        }
    }

    public final void loadPartnerDetails() {
        // The dialog shown here is dismissed by clearItems, when the presenter calls it.
        if (partnerId != -1) {
            showProgressDialog();
            partnerPresenter.loadPartner(partnerId);
        }
    }

    public void showContent() {
        scrollViewPartnerDetails.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        EmptyStateHelper.hideEmptyState(mEmptyLayout);
    }

    @Override
    public void onRefresh() {

    }

    public final void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        // The toolbar's back arrow goes through onBackPressed, so it follows the same flag-driven
        // branches.
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    public final void attachPresenter() {
        partnerPresenter.attachView(this);
    }

    /**
     * A single listener is shared by all six sections, and each section is told apart by its view
     * tag.
     */
    public final ExpandableLayout.OnExpandListener expandableListener = new ExpandableLayout.OnExpandListener() {
        @Override
        public void onExpanded(ExpandableLayout view) {
            // A section is reported, under its tag or "" when untagged, only while isExpanded()
            // returns false at callback time.
            if (view != null && !view.isExpanded()) {
                partnerPresenter.onSectionViewed(view.getTag() == null ? "" : (String) view.getTag());
            }
            if (view != null && view.getTag() != null && view.getTag().equals("tAndC")) {
                // For the section tagged "tAndC", the scroll to the bottom is posted rather than
                // run at once, so it happens on a later pass of the main thread.
                scrollViewPartnerDetails.postDelayed(() ->
                        scrollToBottom(), 0L);
            }
        }

        private void scrollToBottom() {
            scrollViewPartnerDetails.fullScroll(ScrollView.FOCUS_DOWN);
        }

    };

    public final void setupViews() {
        descriptionExpandableView.setExpandListener(expandableListener);
        aboutExpandableView.setExpandListener(expandableListener);
        specialityExpandableView.setExpandListener(expandableListener);
        pricingExpandableView.setExpandListener(expandableListener);
        turnAroundTimeExpandableView.setExpandListener(expandableListener);
        termsConditionsExpandableView.setExpandListener(expandableListener);
        nextButton.setOnClickListener(view -> onNextClick(view));
        nextButton.setText(LocalizedStrings.getInstance().getText("NEXT"));
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Builds the section content as a vertical wrapper holding a one-pixel gray separator above an
     * inflated item layout, whose WebView renders the content as HTML.
     */
    public final void setupSection(ExpandableLayout section, String header, String content) {
        LinearLayout headerWrapper = new LinearLayout(this);
        headerWrapper.setOrientation(LinearLayout.VERTICAL);

        section.setHeaderText(header);
        section.setHeaderTextColor(getResources().getColor(R.color.black));
        section.setHeaderTextSize(getResources().getDimension(R.dimen.text_size_18));

        View headerSeparator = new View(this);
        // LayoutParams take pixels, so the separator is exactly 1 px high.
        headerSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        headerSeparator.setBackgroundColor(getResources().getColor(R.color.gray));
        headerWrapper.addView(headerSeparator);

        LinearLayout contentWrapper = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eo_partner_list_item, null);
        WebView webView = (WebView) contentWrapper.findViewById(R.id.webViewPartnerDetails);
        String formattedContent;
        // Empty or null content shows the localized NOT_AVAILABLE text; any other content is
        // trimmed.
        if (StringUtils.isEmptyOrNull(content)) {
            formattedContent = LocalizedStrings.getInstance().getText("NOT_AVAILABLE");
        } else {
            formattedContent = content.trim();
        }
        // The specialities section is found by its localized header, ignoring case; "Cardiology,
        // Neurology" becomes "Cardiology<br>Neurology", so each entry sits on its own line.
        if (header.equalsIgnoreCase(LocalizedStrings.getInstance().getText("SPECIALITIES"))) {
            formattedContent = formattedContent.replace(", ", "<br>");
        }
        webView.loadData(formattedContent, "text/html", "UTF-16");
        ViewStyles.setPaddingDp(contentWrapper, 10, 10, 0, 0);
        headerWrapper.addView(contentWrapper);
        ViewStyles.setPaddingDp(headerWrapper, 0, 0, 0, 10);
        section.setContentView(headerWrapper);
    }

    /**
     * The first three sections are expanded at once; the turnaround, about and terms sections are
     * filled but not expanded here.
     */
    public final void populateDetails() {
        if (partner != null) {
            setToolbarTitle();
            setupSection(descriptionExpandableView, LocalizedStrings.getInstance().getText("DESCRIPTION"), partner.getPartnerType());
            descriptionExpandableView.expand(descriptionExpandableView.getContentLayout());
            setupSection(pricingExpandableView, LocalizedStrings.getInstance().getText("PRICING"), formatPrice(partner.getPartnerTitle()));
            pricingExpandableView.expand(pricingExpandableView.getContentLayout());
            setupSection(specialityExpandableView, LocalizedStrings.getInstance().getText("SPECIALITIES"), partner.getPartnerSpecialty());
            specialityExpandableView.expand(specialityExpandableView.getContentLayout());
            setupSection(turnAroundTimeExpandableView, LocalizedStrings.getInstance().getText("TURN_AROUND_TIME"), formatTurnAroundTime(partner.getPartnerCity()));
            // The localized ABOUT_PARTNER text, passed through TextUtils2.toFormatString, is used
            // as the format whose argument is the partner's name.
            String about = TextUtils2.toFormatString(LocalizedStrings.getInstance().getText("ABOUT_PARTNER"));
            setupSection(aboutExpandableView, String.format(about, partner.getPartnerName()), partner.getPartnerImage());
            setupSection(termsConditionsExpandableView, LocalizedStrings.getInstance().getText("TERMS_AND_CONDITIONS"), partner.getPartnerPhone());
        }
    }

    public final void setToolbarTitle() {
        if (partner != null) {
            mToolbarTitle.setText(partner.getPartnerName());
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onNextClick(View view) {
        partnerPresenter.onContinueClicked();
    }

    @Override
    public void onBackPressed() {
        // The presenter hears of the back action first, on every branch.
        partnerPresenter.onBackClicked();
        // If the INTERNET_NOT_AVAILABLE flag was passed in, the flag is sent back as an OK result;
        // otherwise, if the expert-opinion flag was passed in, ExpertOpinionActivity opens with
        // that flag and this screen closes; failing both, the default back applies.
        if (internetNotAvailable) {
            Intent intent = new Intent();
            intent.putExtra("INTERNET_NOT_AVAILABLE", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (openExpertOpinion) {
                Intent intent = new Intent(this, ExpertOpinionActivity.class);
                intent.putExtra(StringConstants2.EXPERT_OPINION_KEY, true);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void clearItems() {
        // The dialog is dismissed only while it is showing and the activity is not finishing.
        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean isReady() {
        return AppUtils2.isNetworkAvailable(getAppContext());
    }

    @Override
    public void showError(String reason) {
        // The reason is not shown; any error just swaps in the empty state.
        showEmptyState();
    }

    @Override
    public void onNoData() {
        showEmptyState();
    }

    @Override
    public void showMessage(String timeout_error) {
        AppUtils2.showShortToast(this, timeout_error);
    }

    public void showProgressDialog() {
        if(progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void showEmptyState() {
        // Hiding the scroll view and the Next button leaves only the PARTNER_DETAILS empty state
        // visible, and showContent undoes this.
        scrollViewPartnerDetails.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.PARTNER_DETAILS);
    }

    /** Continue: the user's details are asked next, for this partner. */
    @Override
    public void openUserDetails() {
        Intent intent = new Intent(this, UserDetailsInputActivity.class);
        // The id goes out as text; an id of 17 is sent as "17".
        intent.putExtra("PARTNER_DETAILS", String.valueOf(partnerId));
        startActivity(intent);
    }
}
