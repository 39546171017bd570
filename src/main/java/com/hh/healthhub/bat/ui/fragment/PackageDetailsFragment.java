/*
 * Shows the details of one test package, received as a serialized CartItem in the fragment
 * arguments, and passes user actions on to a PackageDetailsListener. onCreateView inflates the
 * layout and binds the views through ButterKnife. initViews then sets the localized headings,
 * reads the item and hands it to bindPackage, which fills the sections in order: name and prices,
 * the expandable test list, description, prerequisite, report delivery, lab address, services,
 * partner info and recommended packages. Most section helpers hide their container when the item
 * has no data for that section. onDestroyView releases the bindings, so the bound view fields are
 * set only between these two callbacks.
 */
package com.hh.healthhub.bat.ui.fragment;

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
import com.hh.healthhub.bat.ui.adapters.RecommendedCarousalAdapter;
import com.hh.healthhub.bat.ui.views.ExpandableViewWithSubTitleLayout;
import com.hh.healthhub.bat.ui.views.IndividualTestView;
import com.hh.healthhub.bat.ui.views.PanelDetailView;
import com.hh.healthhub.bat.ui.views.RecommendedCarousalView;
import com.hh.healthhub.bat.ui.views.ServiceDescriptionLayout;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.ImageLoaderHelper;
import unnamed.LocalImageLoader;
import unnamed.LocalizedStrings;
import unnamed.PackageInfo2;
import unnamed.StringUtils;
import unnamed.TaggedItem;
import unnamed.TextValidator;
import androidx.core.content.res.ResourcesCompat;

public class PackageDetailsFragment extends Fragment implements View.OnClickListener, RecommendedCarousalAdapter.OnPackageClickListener {

    /**
     * Key under which the fragment arguments must hold the Serializable CartItem that initViews
     * reads.
     */
    private static final String PACKAGE_BUNDLE_KEY = "PackageBundle";

    @BindView(R.id.allTestListExpandableView)
    public ExpandableLayout mAllTestListExpandableView;
    @BindView(R.id.tv_package_name)
    public TextView mPackageNameText;
    @BindView(R.id.tv_discount)
    public TextView mDiscountText;
    @BindView(R.id.tv_original_price)
    public TextView mOriginalPriceText;
    /**
     * Holds the offer price when the item is discounted and the list price otherwise; see
     * showPrices.
     */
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
    @BindView(R.id.reportDeliveryDescription)
    public TextView mReportDeliveryDescriptionText;
    @BindView(R.id.iv_partner_logo)
    public ImageView mPartnerLogoImage;

    @BindView(R.id.add_to_cart_btn)
    public UbuntuRegularTextView mAddToCartButton;
    @BindView(R.id.servicesDescription)
    public ServiceDescriptionLayout mServicesDescriptionView;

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
    /**
     * Horizontal list of recommended packages; showRecommendedPackages gives it a layout manager
     * and a new adapter on each bind.
     */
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
     * Receives add-to-cart, see-all and recommended-package taps. While it is null those taps do
     * nothing, and recommended-package taps are not sent to analytics either.
     */
    public PackageDetailsListener listener;
    /**
     * Requested visibility of the add-to-cart button, kept in a field so that a call made before
     * the view exists still takes effect when initViews runs.
     */
    public boolean addToCartEnabled = true;
    public RecommendedCarousalAdapter recommendedAdapter;
    /**
     * Item read from the arguments in initViews and handed to the listener on add-to-cart and
     * see-all taps.
     */
    public CartItem packageItem;
    /**
     * Taken from the inflated view in initViews; addDivider builds its views and reads its
     * resources from it, so dividers can only be added after initViews has run.
     */
    public Context context;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to clear the bound fields.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_package_details, container, false);
        // Binding has to come before initViews, which dereferences the bound fields right away.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the handle to null makes a second onDestroyView a no-op, because calling unbind
        // twice would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Stores the flag and, if the view exists, applies it at once; otherwise initViews applies it
     * later. Unlike initViews, this method does not hide the button for items already in the cart.
     */
    public void setAddToCartVisible(boolean visible) {
        addToCartEnabled = visible;
        if (mAddToCartButton != null) {
            mAddToCartButton.setVisibility(addToCartEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks a price layout by comparing the list price with the offer price through
     * TextValidator.isDiscounted. Example: a list price of 1000, an offer price of 800 and a
     * discount string of 20, if counted as discounted, give a "you save" line with the formatted
     * 20 plus the percent sign, 1000 struck through and 800 as the offer price. A null item leaves
     * the price views unchanged.
     */
    public void showPrices(CartItem packageInfo2) {
        if (packageInfo2 != null) {
            double offerPrice = packageInfo2.getOfferPrice();
            double partnerPrice = packageInfo2.getPrice();
            if (TextValidator.isDiscounted(partnerPrice, offerPrice)) {
                String discountValue = packageInfo2.getDiscount();
                mDiscountText.setText(AppUtils2.buildTitleWithSubtitle(getContext(), LocalizedStrings.getInstance().getString("YOU_SAVE"),
                        AppUtils2.formatWholeNumber(packageInfo2.getDiscount()) + getContext().getString(R.string.percent_sign)), TextView.BufferType.SPANNABLE);
                mOriginalPriceText.setText(AppUtils2.formatCurrency(getContext(), partnerPrice));
                mJioPriceText.setText(AppUtils2.formatCurrency(getContext(), offerPrice));
                setOriginalPriceVisibility(View.VISIBLE);
                setDiscountVisibility(View.VISIBLE);
                // The discount view is passed only to pass the null check in
                // updateDiscountVisibility; the line set visible just above is hidden again when
                // the discount string fails TextValidator.isValidDiscount.
                updateDiscountVisibility(discountValue, mDiscountText);
            } else {
                setOriginalPriceVisibility(View.GONE);
                setDiscountVisibility(View.GONE);
                // Without a discount the list price is shown as the offer price
                mJioPriceText.setText(AppUtils2.formatCurrency(getContext(), partnerPrice));
            }
        }
    }


    /**
     * With a listener set, the tap is logged and tracked before being forwarded, so analytics are
     * recorded even if the listener then navigates away.
     */
    @Override
    public void onPackageClick(PackageInfo2 item) {
        if (listener != null) {
            logRecommendedPackageViewed(item);
            trackRecommendedPackageViewed(item);
            listener.onRecommendedPackageSelected(item);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the add-to-cart button and the see-all link register this fragment as their click
        // listener, in initViews.
        switch (view.getId()) {
            case R.id.add_to_cart_btn:
                if (packageItem != null && listener != null) {
                    listener.addToCart(packageItem);
                    // The item goes to the listener first, then the test list is collapsed; the
                    // button itself stays visible here.
                    collapseTestList();
                }
                break;
            case R.id.see_all_recommended:
                if (listener != null) {
                    // packageItem can be null at this point; it is passed on unchanged.
                    listener.onSeeAllRecommendedClicked(packageItem);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Order matters: headings are localized, the item is read, click listeners are set, the
     * sections are bound, and only then is the final button visibility decided, because it depends
     * on the item read here.
     */
    public final void initViews(View view) {
        context = view.getContext();
        // OR-ing the flag keeps the paint flags the text view already has and only adds the
        // strike-through.
        mOriginalPriceText.setPaintFlags(mOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mAddToCartButton.setText(LocalizedStrings.getInstance().getString("ADD_TO_CART"));
        mDescHeading.setText(LocalizedStrings.getInstance().getString("TEST_DESCRIPTION"));
        mPrerequisiteHeading.setText(LocalizedStrings.getInstance().getString("PREREQUISITE"));
        mReportDeliveryHeading.setText(LocalizedStrings.getInstance().getString("REPORT_DELIVERY"));
        mLabAddressHeading.setText(LocalizedStrings.getInstance().getString("PROVIDER_ADDRESS"));
        mSeeAllRecommendation.setText(LocalizedStrings.getInstance().getString("SEE_ALL"));
        mServicesHeading.setText(LocalizedStrings.getInstance().getString("SERVICES"));

        Bundle bundle = getArguments();
        // Precondition: the fragment must have been given arguments; a null bundle fails on this
        // line, and a missing key leaves packageItem null so that bindPackage binds nothing.
        packageItem = (CartItem) bundle.getSerializable(PACKAGE_BUNDLE_KEY);

        // Provisional visibility; it is recomputed below once the cart has been checked for this
        // item.
        mAddToCartButton.setVisibility(addToCartEnabled ? View.VISIBLE : View.GONE);
        mAddToCartButton.setOnClickListener(this);
        mSeeAllRecommendation.setOnClickListener(this);

        bindPackage(packageItem);
        // The button is hidden when the caller asked for that earlier, and whenever the item is
        // already in the cart.
        mAddToCartButton.setVisibility(addToCartEnabled && !Cart.getInstance().isInCart(packageItem) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills every section from one item; with null, nothing is touched and the layout keeps its
     * inflated defaults.
     */
    public final void bindPackage(CartItem cartItem2) {
        if (cartItem2 != null) {
            showPackageInfo(cartItem2);
            showAllTests(cartItem2);
            showTestDescription(cartItem2);
            showPrerequisite(cartItem2);
            showReportDelivery(cartItem2);
            showLabAddress(cartItem2);
            showServices(cartItem2);
            showAboutPartner(cartItem2);
            showRecommendedPackages(cartItem2);
        }
    }

    /**
     * Expects a non-null item, which bindPackage ensures. The section is hidden for a null or
     * empty list, and the see-all link shows only when the item reports more recommendations. The
     * click listener is set on the adapter after it is attached.
     */
    public final void showRecommendedPackages(CartItem packageInfo2) {
        List<PackageInfo2> recommendedPackages = packageInfo2.getRecommendedPackages();
        if (recommendedPackages != null && !packageInfo2.getRecommendedPackages().isEmpty()) {
            mRecommendedCarousalView.setVisibility(View.VISIBLE);
            mSeeAllRecommendation.setVisibility(packageInfo2.hasMoreRecommendations() ? View.VISIBLE : View.GONE);
            mRecommendedTitle.setText(LocalizedStrings.getInstance().getString("RECOMMENDED_PACKAGES"));
            recommendedAdapter = new RecommendedCarousalAdapter(getContext(), packageInfo2.getRecommendedPackages());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecommendedCarousal.setLayoutManager(layoutManager);
            mRecommendedCarousal.setAdapter(recommendedAdapter);
            recommendedAdapter.setClickListener(this);
        } else {
            mRecommendedCarousalView.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden only when the partner has no accreditations and no about text. Otherwise the header
     * shows the partner name inside the ABOUT_PARTNER format, the subtitle lists the
     * accreditations through AppUtils2.joinWithComma or is hidden when there are none, and the
     * content text is set only when about text exists. getPartner() must be non-null here.
     */
    public void showAboutPartner(CartItem cartItem2) {
        if (cartItem2 != null) {
            List<String> descriptions = cartItem2.getPartner().getAccreditations();
            String aboutText = cartItem2.getPartner().getAbout();
            if ((descriptions == null || descriptions.isEmpty()) && !StringUtils.hasText(aboutText)) {
                setAboutVisibility(View.GONE);
            } else {
                setAboutVisibility(View.VISIBLE);
                mAboutExpandableView.setHeaderText(String.format(LocalizedStrings.getInstance().getString("ABOUT_PARTNER"), cartItem2.getPartner().getName()));
                mAboutExpandableView.setHeaderTextColor(getContext().getResources().getColor(R.color.default_text_color));
                float headerTextSize = getContext().getResources().getDimension(R.dimen.text_size_15);
                mAboutExpandableView.setHeaderTextSize(headerTextSize);
                if (descriptions != null && !descriptions.isEmpty()) {
                    mAboutExpandableView.setSubTitleViewVisibility(View.VISIBLE);
                    mAboutExpandableView.setSubTitleText(AppUtils2.joinWithComma(descriptions));
                } else {
                    mAboutExpandableView.setSubTitleViewVisibility(View.GONE);
                }
                if (StringUtils.hasText(aboutText)) {
                    mAboutExpandableView.setContentText(aboutText);
                }
            }
        }
    }

    /**
     * Only the null-ness of dividerView is checked; the visibility change always goes to the
     * discount text view, whichever view is passed.
     */
    public final void updateDiscountVisibility(String discountPercent, View dividerView) {
        if (dividerView != null) {
            if (TextValidator.isValidDiscount(discountPercent)) {
                setDiscountVisibility(View.VISIBLE);
            } else {
                setDiscountVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the lab address block only when the address has text; a null item or blank address
     * hides it.
     */
    public final void showLabAddress(CartItem cartItem2) {
        if (cartItem2 != null && StringUtils.hasText(cartItem2.getLabAddress())) {
            setLabAddressVisibility(View.VISIBLE);
            mLabAddressText.setText(cartItem2.getLabAddress());
        } else {
            setLabAddressVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the lab address: the block is shown only for non-blank report delivery text.
     */
    public final void showReportDelivery(CartItem cartItem2) {
        if (cartItem2 != null && StringUtils.hasText(cartItem2.getReportDelivery())) {
            setReportDeliveryVisibility(View.VISIBLE);
            mReportDeliveryDescriptionText.setText(cartItem2.getReportDelivery());
        } else {
            setReportDeliveryVisibility(View.GONE);
        }
    }

    /**
     * Same rule for the prerequisite text.
     */
    public final void showPrerequisite(CartItem cartItem2) {
        if (cartItem2 != null && StringUtils.hasText(cartItem2.getPrerequisite())) {
            setPrerequisiteVisibility(View.VISIBLE);
            mPrerequisiteText.setText(cartItem2.getPrerequisite());
        } else {
            setPrerequisiteVisibility(View.GONE);
        }
    }

    /**
     * Builds up to three rows: home collection, home collection charges when above zero, and
     * in-app report. Rows are cleared first so that binding again does not add them twice.
     * Example: no home collection, charges of 50, no in-app report gives one row formatted with
     * the rupee symbol and 50.0. A null item leaves the section unchanged.
     */
    public final void showServices(CartItem cartItem2) {
        if (cartItem2 != null) {
            boolean homeSampleCollectionAvailable = cartItem2.isHomeCollectionAvailable();
            boolean isCategory = cartItem2.getHomeCollectionCharges() > 0;
            boolean isReportInApp = cartItem2.isReportInApp();
            if (!homeSampleCollectionAvailable && !isCategory && !isReportInApp) {
                setServicesVisibility(View.GONE);
            } else {
                setServicesVisibility(View.VISIBLE);
                mServicesDescriptionView.removeAllViews();
                if (homeSampleCollectionAvailable) {
                    mServicesDescriptionView.addServiceRow(R.drawable.home_delivery, LocalizedStrings.getInstance().getString("HOME_SAMPLE_COLLECTION_AVAILABLE"));
                }
                if (isCategory) {
                    // The charge is passed as a float, so the localized format must take a
                    // floating-point value after the currency symbol.
                    mServicesDescriptionView.addServiceRow(R.drawable.rupee, String.format(LocalizedStrings.getInstance().getString("HOME_COLLECTION_CHARGES"), getString(R.string.rupee_symbol), (float) cartItem2.getHomeCollectionCharges()));
                }
                if (isReportInApp) {
                    mServicesDescriptionView.addServiceRow(R.drawable.ereport_small, LocalizedStrings.getInstance().getString("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
                }
            }
        }
    }


    /**
     * Same rule for the test description block.
     */
    public final void showTestDescription(CartItem cartItem2) {
        if (cartItem2 != null && StringUtils.hasText(cartItem2.getDescription())) {
            setTestDescriptionVisibility(View.VISIBLE);
            mTestDescriptionText.setText(cartItem2.getDescription());
        } else {
            setTestDescriptionVisibility(View.GONE);
        }
    }


    /**
     * The logo is loaded only when the partner and a non-empty logo URL exist, otherwise the image
     * view keeps what it had; a null partner shows an empty name.
     */
    public final void showPackageInfo(CartItem cartItem2) {
        if (cartItem2 != null) {
            mPackageNameText.setText(cartItem2.getPackageName());
            mNoOfTestsText.setText(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"), cartItem2.getTestCount()));
            showPrices(cartItem2);

            if (cartItem2.getPartner() != null && !StringUtils.isEmptyOrNull(cartItem2.getPartner().getLogoUrl())) {
                ImageLoaderHelper.loadImage(cartItem2.getPartner().getLogoUrl(), mPartnerLogoImage);
            }
            mPartnerNameText.setText(cartItem2.getPartner() != null ? cartItem2.getPartner().getName() : "");
            mPartnerLocText.setText(cartItem2.getLocation());
        }
    }

    /**
     * Builds a new vertical container on each call and makes it the content of the expandable
     * list, replacing the previous one. Panels come first, then trimmed individual test names,
     * each followed by a divider. When the panel list is null, the header and listeners are not
     * set, individual tests are skipped, and the content is an empty container.
     */
    public void showAllTests(CartItem cartItem) {
        if (cartItem != null) {
            List<TaggedItem> addonsAndPanelsList = cartItem.getPanels();
            List<String> selectedTests = cartItem.getIndividualTests();
            LinearLayout listContainer = new LinearLayout(getContext());
            listContainer.setOrientation(LinearLayout.VERTICAL);
            if (addonsAndPanelsList != null) {
                mAllTestListExpandableView.setHeaderText(String.format(LocalizedStrings.getInstance().getString("PACKAGE_INCLUDE_TESTS"), cartItem.getTestCount()));
                mAllTestListExpandableView.setHeaderTextColor(getContext().getResources().getColor(R.color.default_text_color));
                float headerTextSize = getContext().getResources().getDimension(R.dimen.text_size_16);
                mAllTestListExpandableView.setHeaderTextSize(headerTextSize);
                mAllTestListExpandableView.setExpandListener((ExpandableLayout.OnExpandListener) content -> trackTestsExpanded(content));
                // The collapse listener holds on to this container, so collapsing the outer list
                // also collapses every open panel inside it.
                mAllTestListExpandableView.setCollapseListener((ExpandableLayout.OnCollapseListener) content -> collapseAllPanels(listContainer, content));
                for (TaggedItem taggedItem : addonsAndPanelsList) {
                    PanelDetailView panelView = new PanelDetailView(getContext());
                    panelView.setHeadingText(String.format(LocalizedStrings.getInstance().getString("TESTS"), taggedItem.getName(), taggedItem.getCount()));
                    panelView.setDropDownEnabled(false);
                    panelView.setDropDownValues(taggedItem.getTags());
                    listContainer.addView(panelView);
                    addDivider(listContainer);
                }
                if (selectedTests != null && !selectedTests.isEmpty()) {
                    for (String test : selectedTests) {
                        IndividualTestView testView = new IndividualTestView(getContext());
                        testView.setTestName(test.trim());
                        listContainer.addView(testView);
                        addDivider(listContainer);
                    }
                }
            }
            mAllTestListExpandableView.setContentView(listContainer);
        }
    }

    /**
     * Visits only the direct children and collapses the panel views among them; dividers and
     * individual test rows are skipped.
     */
    public static void collapseAllPanels(LinearLayout listContainer, ExpandableLayout expandableLayout) {
        int childCount = listContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = listContainer.getChildAt(i);
            if (view instanceof PanelDetailView) {
                PanelDetailView panelView = (PanelDetailView) view;
                panelView.collapseIfExpanded();
            }
        }
    }

    /**
     * Adds a 1 dp tall, full-width divider with margins of 10 left, 5 top and 15 right, each
     * converted by LocalImageLoader.toPixels, and no bottom margin.
     */
    public final void addDivider(LinearLayout linearLayout) {
        int startMargin = ((int) LocalImageLoader.toPixels(10.0F));
        int endMargin = ((int) LocalImageLoader.toPixels(15.0F));
        int topMargin = ((int) LocalImageLoader.toPixels(5.0F));
        View horizontalDivider = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils2.dpToPx(context, 1.0F));
        layoutParams.setMargins(startMargin, topMargin, endMargin, 0);

        horizontalDivider.setLayoutParams(layoutParams);
        horizontalDivider.setBackground(ResourcesCompat.getDrawable
                (context.getResources(), R.drawable.horizontal_divider, null));
        linearLayout.addView(horizontalDivider);
    }

    /**
     * Sends one event through Analytics2 and one named event through HealthHubAnalytics for each
     * expansion of the test list.
     */
    public static void trackTestsExpanded(ExpandableLayout expandableLayout) {
        Analytics2.trackEvent(DownloadMessages.decodedText169);
        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Test Includes Expanded");
    }

    public final void setPrerequisiteVisibility(int visibility) {
        mPrerequisiteView.setVisibility(visibility);
    }

    public final void setTestDescriptionVisibility(int visibility) {
        mTestDescriptionView.setVisibility(visibility);
    }

    public final void setReportDeliveryVisibility(int visibility) {
        mReportDeliveryView.setVisibility(visibility);
    }

    public final void setAboutVisibility(int visibility) {
        mAboutExpandableView.setVisibility(visibility);
    }

    public final void setLabAddressVisibility(int visibility) {
        mLabAddressView.setVisibility(visibility);
    }

    public final void setServicesVisibility(int visibility) {
        mServicesView.setVisibility(visibility);
    }

    /**
     * Unlike the other visibility setters, the two price setters check for null, so they can be
     * called after the views are unbound.
     */
    public final void setOriginalPriceVisibility(int visibility) {
        if (mOriginalPriceText != null) {
            mOriginalPriceText.setVisibility(visibility);
        }
    }

    public final void setDiscountVisibility(int visibility) {
        if (mDiscountText != null) {
            mDiscountText.setVisibility(visibility);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the actions in onClick and
     * onPackageClick.
     */
    public void setListener(PackageDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Only non-blank package and city names go into the event parameters; a null item records
     * nothing.
     */
    public void trackRecommendedPackageViewed(PackageInfo2 item) {
        if (item != null) {
            HashMap<String, Object> params = new HashMap<>();
            if (StringUtils.hasText(item.getPackageName())) {
                params.put("Package Name", item.getPackageName());
            }
            if (StringUtils.hasText(item.getCityName())) {
                params.put("City Name", item.getCityName());
            }
            HealthHubAnalytics.getInstance().recordEvent("BAT Recommended Package Details Viewed"
                    , params);
        }

    }

    /**
     * Builds the details text by concatenation. Example: name "Basic" and city "Pune" give
     * "Package Name = Basic,City Name = Pune"; with only a city it starts with the comma. The
     * event is sent even for a null item, with empty details.
     */
    public void logRecommendedPackageViewed(PackageInfo2 item) {
        StringBuilder builder = new StringBuilder();
        if (item != null) {
            if (StringUtils.hasText(item.getPackageName())) {
                builder.append("Package Name = ").append(item.getPackageName());
            }
            if (StringUtils.hasText(item.getCityName())) {
                builder.append(",").append("City Name = ").append(item.getCityName());
            }
        }
        Analytics2.trackEventWithDetails("BAT Recommended Package Details Viewed", builder.toString());

    }

    /**
     * Collapses the test list by passing it its own content layout.
     */
    public void collapseTestList() {
        mAllTestListExpandableView.collapse(mAllTestListExpandableView.getContentLayout());
    }

    /**
     * Callbacks to the host; every call site checks that a listener has been set.
     */
    public interface PackageDetailsListener {
        void addToCart(CartItem item);

        void onSeeAllRecommendedClicked(CartItem item);

        void onRecommendedPackageSelected(PackageInfo2 item);
    }

}
