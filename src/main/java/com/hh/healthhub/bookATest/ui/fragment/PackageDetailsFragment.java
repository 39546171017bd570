/*
 * Shows one test package, read from the fragment arguments, as a scrolling detail screen: a header
 * with name, test count, prices and partner, an expandable list of panels and single tests,
 * optional text sections, a services list, an about-partner section and a horizontal carousel of
 * recommended packages. onCreateView binds the views, then initViews sets localized headings,
 * reads the package and runs bindPackage, which fills every section in turn. Sections with no data
 * are set to GONE rather than left empty. User actions go to a PackageActionListener the host sets
 * with setListener; without one, clicks on the button, the see-all link and carousel items do
 * nothing.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.adapters.RecommendedCarousalAdapter;
import com.hh.healthhub.bookATest.ui.views.ExpandableViewWithSubTitleLayout;
import com.hh.healthhub.bookATest.ui.views.IndividualTestView;
import com.hh.healthhub.bookATest.ui.views.PanelDetailView;
import com.hh.healthhub.bookATest.ui.views.RecommendedCarousalView;
import com.hh.healthhub.bookATest.ui.views.ServiceDescriptionLayout;
import com.hh.healthhub.newActivity.views.ExpandableLayout;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.HashMap;
import java.util.List;

import unnamed.CartManager;
import unnamed.DensityUtils;
import unnamed.EventNames;
import unnamed.LocalizedStrings;
import unnamed.PackageData;
import unnamed.PushTopicManager;
import unnamed.RecommendedPackage;
import unnamed.StringUtils2;
import unnamed.TestPanel;
import unnamed.TrackingHelper;
import unnamed.TrackingKeys;
import unnamed.AppUtils;
import unnamed.ImageLoader2;
import unnamed.ValidationUtils;

/**
 * Handles clicks on its own add-to-cart and see-all views, and receives item taps from the
 * recommended carousel adapter.
 */
public class PackageDetailsFragment extends Fragment implements View.OnClickListener ,RecommendedCarousalAdapter.OnPackageClickListener {

    /**
     * Taken from the root view in initViews; addDivider creates views with it, so dividers can
     * only be added after initViews has run.
     */
    public Context context;

    @BindView(R.id.allTestListExpandableView)
    public ExpandableLayout mAllTestListExpandableView;

    @BindView(R.id.tv_package_name)
    public TextView mPackageNameText;

    @BindView(R.id.add_to_cart_btn)
    public UbuntuRegularTextView mAddToCartButton;

    @BindView(R.id.tv_discount)
    public TextView mDiscountText;

    @BindView(R.id.tv_original_price)
    public TextView mOriginalPriceText;

    @BindView(R.id.tv_jio_price)
    public TextView mJioPriceText;

    @BindView(R.id.tv_partner_name)
    public TextView mPartnerNameText;

    @BindView(R.id.tv_partner_location)
    public TextView mPartnerLocText;

    @BindView(R.id.tv_no_of_tests)
    public TextView mNoOfTestsText;

    @BindView(R.id.testDescription)
    public TextView mTestDescriptionText;

    @BindView(R.id.tv_lab_address)
    public TextView mLabAddressText;

    @BindView(R.id.prerequisiteDescription)
    public TextView mPrerequisiteText;

    @BindView(R.id.iv_partner_logo)
    public ImageView mPartnerLogoImage;

    @BindView(R.id.servicesDescription)
    public ServiceDescriptionLayout mServicesDescriptionView;

    @BindView(R.id.reportDeliveryDescription)
    public TextView mReportDeliveryDescriptionText;

    @BindView(R.id.aboutExpandableView)
    public ExpandableViewWithSubTitleLayout mAboutExpandableView;

    @BindView(R.id.testDescriptionView)
    public LinearLayout mTestDescriptionView;

    @BindView(R.id.prerequisiteView)
    public LinearLayout mPrerequisiteView;

    @BindView(R.id.reportDeliveryView)
    public LinearLayout mReportDeliveryView;

    @BindView(R.id.labAddressView)
    public LinearLayout mLabAddressView;

    @BindView(R.id.servicesView)
    public LinearLayout mServicesView;

    @BindView(R.id.scroll_layout_package_view)
    public ScrollView mScrollPackageView;

    @BindView(R.id.bat_recommended_view)
    public RecommendedCarousalView mRecommendedCarousalView;

    @BindView(R.id.recommended_title)
    public TextView mRecommendedTitle;

    @BindView(R.id.see_all_recommended)
    public TextView mSeeAllRecommendation;

    @BindView(R.id.recommended_carousal)
    public RecyclerView mRecommendedCarousal;

    @BindView(R.id.descriptionHeading)
    public TextView mDescHeading;

    @BindView(R.id.prerequisiteHeading)
    public TextView mPrerequisiteHeading;

    @BindView(R.id.reportDeliveryHeading)
    public TextView mReportDeliveryHeading;

    @BindView(R.id.labAddressHeading)
    public TextView mLabAddressHeading;

    @BindView(R.id.servicesHeading)
    public TextView mServicesHeading;

    /**
     * Replaced by a new adapter each time bindRecommended sees a non-empty list.
     */
    public RecommendedCarousalAdapter recommendedAdapter;
    /**
     * Read from the "PackageBundle" argument in initViews and handed to the listener on
     * add-to-cart and see-all clicks; when null, bindPackage fills nothing.
     */
    public PackageData packageData;
    /**
     * Null until setListener is called; every click path checks it before doing anything.
     */
    public PackageActionListener listener;
    /**
     * Starts true and may be set before the view exists; initViews applies it, then the cart check
     * there can still hide the button.
     */
    public boolean addToCartEnabled = true;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_package_details, container, false);
        // Binding must come before initViews, which reads the bound fields straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the unbinder after use means a second onDestroyView does not call unbind again,
        // which would throw because the binding's target is already null.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public final void initViews(View rootView) {
        context = rootView.getContext();
        // OR-ing in the strike-through flag keeps whatever paint flags the text view already has.
        mOriginalPriceText.setPaintFlags(mOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mAddToCartButton.setText(LocalizedStrings.getInstance().getLocalizedString("ADD_TO_CART"));
        mDescHeading.setText(LocalizedStrings.getInstance().getLocalizedString("TEST_DESCRIPTION"));
        mPrerequisiteHeading.setText(LocalizedStrings.getInstance().getLocalizedString("PREREQUISITE"));
        mReportDeliveryHeading.setText(LocalizedStrings.getInstance().getLocalizedString("REPORT_DELIVERY"));
        mLabAddressHeading.setText(LocalizedStrings.getInstance().getLocalizedString("PROVIDER_ADDRESS"));
        mSeeAllRecommendation.setText(LocalizedStrings.getInstance().getLocalizedString("SEE_ALL"));
        mServicesHeading.setText(LocalizedStrings.getInstance().getLocalizedString("SERVICES"));

        // getArguments() is used without a null check, so the host must always supply an arguments
        // bundle; the "PackageBundle" entry may be missing, which gives a null package.
        packageData = (PackageData) getArguments().getSerializable("PackageBundle");
        // Applies a flag the host may have set through setAddToCartEnabled before the view was
        // created.
        mAddToCartButton.setVisibility(addToCartEnabled ? View.VISIBLE : View.GONE);
        mAddToCartButton.setOnClickListener(this);
        mSeeAllRecommendation.setOnClickListener(this);
        bindPackage(packageData);
        // A package already in the cart hides the add button, as does a flag the host set earlier.
        if(CartManager.getInstance().containsPackage(packageData)) {
            mAddToCartButton.setVisibility(View.GONE);
        }
    }

    /**
     * Before the view exists this only stores the flag for initViews; afterwards it changes the
     * button at once, and passing true then shows the button even for a package already in the
     * cart, because the cart check runs only in initViews.
     */
    public void setAddToCartEnabled(boolean enabled) {
        this.addToCartEnabled = enabled;
        if(mAddToCartButton != null) {
            mAddToCartButton.setVisibility(addToCartEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills each section from the same package; a null package leaves every view as the layout
     * inflated it.
     */
    public final void bindPackage(PackageData packageData) {
        if (packageData != null) {
            bindHeader(packageData);
            bindTestList(packageData);
            bindTestDescription(packageData);
            bindPrerequisite(packageData);
            bindReportDelivery(packageData);
            bindLabAddress(packageData);
            bindServices(packageData);
            bindAbout(packageData);
            bindRecommended(packageData);
        }
    }

    public final void bindRecommended(PackageData packageData) {
        List<RecommendedPackage> pckg = packageData.getRecommendedPackages();
        // A null or empty list hides the whole carousel block, title and see-all link included.
        if (pckg != null && !packageData.getRecommendedPackages().isEmpty()) {
            mRecommendedCarousalView.setVisibility(View.VISIBLE);
            // The see-all link is shown only when the package reports more recommendations than
            // the carousel holds.
            mSeeAllRecommendation.setVisibility(packageData.hasMoreRecommendations() ? View.VISIBLE : View.GONE);
            mRecommendedTitle.setText(LocalizedStrings.getInstance().getLocalizedString("RECOMMENDED_PACKAGES"));
            recommendedAdapter = new RecommendedCarousalAdapter(getContext(), packageData.getRecommendedPackages());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecommendedCarousal.setLayoutManager(mLayoutManager);
            mRecommendedCarousal.setAdapter(recommendedAdapter);
            // The adapter reports taps to onPackageClick through this fragment.
            recommendedAdapter.setListener(this);
        } else {
            mRecommendedCarousalView.setVisibility(View.GONE);
        }
    }

    /**
     * getPartner() is dereferenced directly here, so a package reaching this method must have a
     * partner.
     */
    public void bindAbout(PackageData packageData) {
        if (packageData != null) {
            List<String> certificates = packageData.getPartner().getCertifications();
            String aboutText = packageData.getPartner().getAbout();

            // The section shows when either part has content; with certificates ["A", "B"] and an
            // empty about text it is visible, shows the joined certificates as the subtitle and
            // sets no content text.
            if ((certificates != null && !certificates.isEmpty()) || (StringUtils2.isNotEmpty(aboutText))) {
                setAboutVisibility(View.VISIBLE);
                // The localized header is a format string that takes the partner name.
                mAboutExpandableView.setHeaderText(String.format(LocalizedStrings.getInstance().getLocalizedString("ABOUT_PARTNER"), packageData.getPartner().getName()));
                mAboutExpandableView.setHeaderTextColor(getContext().getResources().getColor(R.color.default_text_color));
                float size = getContext().getResources().getDimension(R.dimen.text_size_15);
                mAboutExpandableView.setHeaderTextSize(size);

                // Expanding this section triggers no tracking, unlike the test list.
                ExpandableViewWithSubTitleLayout.ExpandListener listener = new ExpandableViewWithSubTitleLayout.ExpandListener() {
                    @Override
                    public void onExpanded(ExpandableViewWithSubTitleLayout layout) {
                    }
                };
                mAboutExpandableView.setExpandListener(listener);

                if (certificates == null || certificates.isEmpty()) {
                    mAboutExpandableView.setSubTitleViewVisibility(View.GONE);
                } else {
                    mAboutExpandableView.setSubTitleViewVisibility(View.VISIBLE);
                    mAboutExpandableView.setSubTitleText(AppUtils.joinList(certificates));
                }

                if (StringUtils2.isNotEmpty(aboutText)) {
                    mAboutExpandableView.setContentText(aboutText);
                }
            } else {
                setAboutVisibility(View.GONE);
            }
        }
    }

    public void bindTestList(PackageData packageData) {
        if (packageData != null) {
            List<TestPanel> panels = packageData.getTestPanels();
            List<String> tests = packageData.getIndividualTests();
            // A new container is built on every call and set as content at the end, even when
            // there are no panels, so rebinding replaces the old rows instead of adding to them.
            LinearLayout contentLayout = new LinearLayout(getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            // When the panel list is null, the header, the listeners and the individual tests are
            // all skipped, and the expandable view gets an empty container.
            if (panels != null) {
                // The header count comes from getTestCount, not from the sizes of the panel and
                // test lists.
                mAllTestListExpandableView.setHeaderText(String.format(LocalizedStrings.getInstance().getLocalizedString("PACKAGE_INCLUDE_TESTS"), packageData.getTestCount()));
                mAllTestListExpandableView.setHeaderTextColor(getContext().getResources().getColor(R.color.default_text_color));
                float size = getContext().getResources().getDimension(R.dimen.text_size_16);
                mAllTestListExpandableView.setHeaderTextSize(size);

                // Each expand sends the same event to both tracking services.
                ExpandableLayout.ExpandListener listener = new ExpandableLayout.ExpandListener() {
                    @Override
                    public void onExpanded(ExpandableLayout expandableLayout) {
                        TrackingHelper.trackEvent(TrackingKeys.PACKAGE_TESTS_EXPANDED);
                        PushTopicManager.getInstance().logEvent(EventNames.PACKAGE_TESTS_EXPANDED);
                    }
                };
                mAllTestListExpandableView.setExpandListener(listener);

                // When the outer list collapses, each PanelDetailView child gets reopenIfExpanded;
                // dividers and IndividualTestView rows fail the instanceof check and are skipped.
                ExpandableLayout.CollapseListener collapseListener = expandableLayout -> {
                    for (int i = 0, size1 = contentLayout.getChildCount(); i < size1; i++) {
                        View view = contentLayout.getChildAt(i);
                        if (view instanceof PanelDetailView) {
                            ((PanelDetailView) view).reopenIfExpanded();
                        }
                    }
                };
                mAllTestListExpandableView.setCollapseListener(collapseListener);

                // Each row is followed by its own divider, so two panels and three tests give the
                // container ten children in the order panel, divider, panel, divider, then test,
                // divider three times.
                for (TestPanel panel : panels) {
                    PanelDetailView panelDetailView = new PanelDetailView(getContext());
                    panelDetailView.setHeadingText(String.format(LocalizedStrings.getInstance().getLocalizedString("TESTS"), panel.getName(), panel.getTestCount()));
                    // Panels show their tests with the drop-down turned off.
                    panelDetailView.setDropDownEnabled(false);
                    panelDetailView.setDropDownValues(panel.getTests());
                    contentLayout.addView(panelDetailView);
                    addDivider(contentLayout);
                }

                if (tests != null && !tests.isEmpty()) {
                    for (String testValue : tests) {
                        IndividualTestView individualTestView = new IndividualTestView(getContext());
                        // Test names are trimmed so stray spaces from the data do not show.
                        individualTestView.setTestName(testValue.trim());
                        contentLayout.addView(individualTestView);
                        addDivider(contentLayout);
                    }
                }
            }
            mAllTestListExpandableView.setContentView(contentLayout);
        }
    }

    public final void bindServices(PackageData packageData) {
        if (packageData != null) {
            boolean isHomeSampleCollectAvailable = packageData.isHomeSampleCollectionAvailable();
            // Only a charge above zero counts; zero or a negative value adds no charges row.
            boolean hasHomeCollectionCharges = packageData.getHomeCollectionCharges() > 0;
            boolean isReportAvailableInAppAccount = packageData.isReportAvailableInApp();

            // The whole services block is hidden when none of the three facts applies.
            if (isHomeSampleCollectAvailable || hasHomeCollectionCharges || isReportAvailableInAppAccount) {
                setServicesVisibility(View.VISIBLE);
                // Old rows are removed first so binding again does not duplicate them; rows are
                // then added in a fixed order: home collection, charges, in-app report.
                mServicesDescriptionView.removeAllViews();
                if (isHomeSampleCollectAvailable) {
                    mServicesDescriptionView.addRow(R.drawable.home_delivery, LocalizedStrings.getInstance().getLocalizedString("HOME_SAMPLE_COLLECTION_AVAILABLE"));
                }
                if (hasHomeCollectionCharges) {
                    // The format string takes the rupee symbol and the charge value as its two
                    // arguments.
                    mServicesDescriptionView.addRow(R.drawable.rupee, String.format(LocalizedStrings.getInstance().getLocalizedString("HOME_COLLECTION_CHARGES"), getString(R.string.rupee_symbol), packageData.getHomeCollectionCharges()));
                }
                if (isReportAvailableInAppAccount) {
                    mServicesDescriptionView.addRow(R.drawable.ereport_small, LocalizedStrings.getInstance().getLocalizedString("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
                }
            } else {
                setServicesVisibility(View.GONE);
            }
        }
    }

    public final void bindTestDescription(PackageData packageData) {
        // Shown only for a non-empty description; the next three methods follow the same
        // show-or-hide rule for their own text.
        if (packageData != null && StringUtils2.isNotEmpty(packageData.getDescription())) {
            setTestDescriptionVisibility(View.VISIBLE);
            mTestDescriptionText.setText(packageData.getDescription());
        } else {
            setTestDescriptionVisibility(View.GONE);
        }
    }

    public final void bindPrerequisite(PackageData packageData) {
        if (packageData != null && StringUtils2.isNotEmpty(packageData.getPrerequisite())) {
            setPrerequisiteVisibility(View.VISIBLE);
            mPrerequisiteText.setText(packageData.getPrerequisite());
        } else {
            setPrerequisiteVisibility(View.GONE);
        }
    }

    public final void bindReportDelivery(PackageData packageData) {
        if (packageData != null && StringUtils2.isNotEmpty(packageData.getReportDelivery())) {
            setReportDeliveryVisibility(View.VISIBLE);
            mReportDeliveryDescriptionText.setText(packageData.getReportDelivery());
        } else {
            setReportDeliveryVisibility(View.GONE);
        }
    }

    public final void bindLabAddress(PackageData packageData) {
        if (packageData != null && StringUtils2.isNotEmpty(packageData.getLabAddress())) {
            setLabAddressVisibility(View.VISIBLE);
            mLabAddressText.setText(packageData.getLabAddress());
        } else {
            setLabAddressVisibility(View.GONE);
        }
    }

    public final void bindHeader(PackageData packageData) {
        if (packageData != null) {
            mPackageNameText.setText(packageData.getPackageName());
            mNoOfTestsText.setText(String.format(LocalizedStrings.getInstance().getLocalizedString("INCLUDES_TESTS"), packageData.getTestCount()));
            bindPriceAndDiscount(packageData);

            // The logo loads only when a partner with a non-empty URL exists; otherwise the image
            // view keeps whatever it already shows.
            if (packageData.getPartner() != null && !StringUtils2.isNullOrEmpty(packageData.getPartner().getLogoUrl())) {
                ImageLoader2.loadImage(packageData.getPartner().getLogoUrl(), mPartnerLogoImage);
            }
            // A missing partner gives an empty name instead of a null.
            mPartnerNameText.setText(packageData.getPartner() != null ? packageData.getPartner().getName() : "");
            mPartnerLocText.setText(packageData.getPartnerLocation());
        }
    }

    public final void addDivider(LinearLayout layout) {
        // Margins come from dp converted to pixels and truncated to int: 10dp left, 5dp top, 15dp
        // right, none at the bottom.
        int l = (int) DensityUtils.dpToPx(10);
        int r = (int) DensityUtils.dpToPx(15);
        int t = (int) DensityUtils.dpToPx(5);
        View view = new View(context);
        // The divider spans the full width and is 1dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.convertDpToPixel(context, 1));
        params.setMargins(l, t, r, 0);
        view.setLayoutParams(params);
        view.setBackground(context.getResources().getDrawable(R.drawable.horizontal_divider));
        layout.addView(view);
    }

    public void collapseAllTestList() {
        // Collapses the test list by passing the expandable view its own content layout.
        mAllTestListExpandableView.collapse(mAllTestListExpandableView.getContentLayout());
    }


    public void bindPriceAndDiscount(PackageData packageData) {
        if (packageData != null) {
            double jioPrice = packageData.getJioPrice();
            double originalPrice = packageData.getOriginalPrice();
            // With a discount, the struck-through original price, the offer price and the savings
            // text are shown; without one, only the original price is shown in the offer-price
            // view and the other two are hidden.
            if (ValidationUtils.hasDiscount(originalPrice, jioPrice)) {
                /**
                 * bind original price & discount --starts
                 */
                String discount = packageData.getDiscount();
                // The savings text joins the localized "YOU_SAVE" label and the formatted discount
                // plus a percent sign, set as spannable text.
                mDiscountText.setText(AppUtils.getStyledText(getContext(), LocalizedStrings.getInstance().getLocalizedString("YOU_SAVE"),
                        AppUtils.formatDiscountValue(packageData.getDiscount()) + getContext().getString(R.string.percent_sign)), TextView.BufferType.SPANNABLE);

                mOriginalPriceText.setText(AppUtils.formatPrice(getContext(), originalPrice));
                mJioPriceText.setText((AppUtils.formatPrice(getContext(), jioPrice)));
                setOriginalPriceVisibility(View.VISIBLE);

                // Made visible first and then checked again, so the discount text stays visible
                // only when hasDiscount is true and the discount string also passes
                // isValidDiscount.
                setDiscountVisibility(View.VISIBLE);
                updateDiscountVisibility(discount, mDiscountText);
            } else {
                setOriginalPriceVisibility(View.GONE);
                setDiscountVisibility(View.GONE);

                mJioPriceText.setText((AppUtils.formatPrice(getContext(), originalPrice)));
            }
        }
    }

    /**
     * The view argument serves only as a null guard; visibility is always applied to
     * mDiscountText.
     */
    public final void updateDiscountVisibility(String discount, View view) {
        if (view != null) {
            if (ValidationUtils.isValidDiscount(discount)) {
                setDiscountVisibility(View.VISIBLE);
            } else {
                setDiscountVisibility(View.GONE);
            }
        }
    }

    //--------------- methods to set visibility -->>>

    public final void setServicesVisibility(int visibility) {
        // These setters hide or show the outer container of each section, heading included, not
        // just its text.
        mServicesView.setVisibility(visibility);
    }

    public final void setTestDescriptionVisibility(int visibility) {
        mTestDescriptionView.setVisibility(visibility);
    }

    public final void setAboutVisibility(int isGone) {
        mAboutExpandableView.setVisibility(isGone);
    }

    public final void setPrerequisiteVisibility(int visibility) {
        mPrerequisiteView.setVisibility(visibility);
    }

    public final void setReportDeliveryVisibility(int visibility) {
        mReportDeliveryView.setVisibility(visibility);
    }

    public final void setLabAddressVisibility(int visibility) {
        mLabAddressView.setVisibility(visibility);
    }

    public final void setDiscountVisibility(int isGone) {
        // The null checks let these two be called after the views have been unbound.
        if (null != mDiscountText) {
            mDiscountText.setVisibility(isGone);
        }
    }

    public final void setOriginalPriceVisibility(int isGone) {
        if (null != mOriginalPriceText) {
            mOriginalPriceText.setVisibility(isGone);
        }
    }

    //----------------- <<< --------- ends -------------------------

    /** Handle click actions based on view id
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the two views registered in initViews reach
        // here.
        switch (view.getId()) {
            case R.id.add_to_cart_btn:
                // Both the package and the listener are needed; the test list collapses only after
                // the listener has been told.
                if (packageData != null && listener != null) {
                    listener.onAddToCartClicked(packageData);
                    collapseAllTestList();
                }
                break;

            case R.id.see_all_recommended:
                if (listener != null) {
                    // The listener gets packageData here even when it is null.
                    listener.onSeeAllRecommendationsClicked(packageData);
                }
                break;
        }
    }

    @Override
    public void onPackageClick(RecommendedPackage recommendedPackage) {
        // Without a listener, the tap is neither tracked nor passed on; with one, both tracking
        // calls run before the listener is told.
        if(listener != null) {
            logPackageSelection(recommendedPackage);
            trackPackageSelection(recommendedPackage);
            listener.onRecommendedPackageSelected(recommendedPackage);
        }
    }

    public void setListener(PackageActionListener listener) {
        this.listener = listener;
    }
    /**
     * Only non-empty names and cities go into the attribute map, so the event can carry an empty
     * map; a null package sends nothing.
     */
    public void trackPackageSelection(RecommendedPackage recommendedPackage) {
        if (recommendedPackage != null) {
            HashMap<String, String> data = new HashMap<>();
            if (StringUtils2.isNotEmpty(recommendedPackage.getPackageName()))
                data.put("Package Name", recommendedPackage.getPackageName());
            if (StringUtils2.isNotEmpty(recommendedPackage.getCityName()))
                data.put("City Name", recommendedPackage.getCityName());

            PushTopicManager.getInstance().logEventWithAttributes(EventNames.RECOMMENDED_PACKAGE_CLICKED, data);
        }
    }
    /**
     * The event is always sent, with an empty message for a null package; a name "X" and city "Y"
     * give "Package Name = X,City Name = Y", and a city with no name gives ",City Name = Y".
     */
    public void logPackageSelection(RecommendedPackage recommendedPackage) {
        StringBuffer message = new StringBuffer();
        if (recommendedPackage != null) {
            if (StringUtils2.isNotEmpty(recommendedPackage.getPackageName()))
                message.append("Package Name = " + recommendedPackage.getPackageName());
            if (StringUtils2.isNotEmpty(recommendedPackage.getCityName())) {
                message.append(",");
                message.append("City Name = " + recommendedPackage.getCityName());
            }
        }

        TrackingHelper.trackEventWithMessage(TrackingKeys.RECOMMENDED_PACKAGE_SELECTED, message.toString());
    }
    /**
     * Callbacks the host implements to act on the fragment's three user actions.
     */
    public interface PackageActionListener {
        void onAddToCartClicked(PackageData packageData);
        void onRecommendedPackageSelected(RecommendedPackage packageData);
        void onSeeAllRecommendationsClicked(PackageData packageData);
    }
}
