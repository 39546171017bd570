/*
 * Links each @BindView field of PackageDetailsFragment to a view in the inflated layout and later
 * clears those links. The constructor finds each id under the given root with
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view has another type,
 * and stores the result in the fragment's public field. unbind sets each of those fields back to
 * null and drops the target, so a second unbind throws. The fragment gets this object from
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.ExpandableViewWithSubTitleLayout;
import com.hh.healthhub.bat.ui.views.RecommendedCarousalView;
import com.hh.healthhub.bat.ui.views.ServiceDescriptionLayout;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class PackageDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    public PackageDetailsFragment target;

    /**
     * source is the root view inflated by the fragment. The quoted field name in each lookup is
     * used only in the error message when that lookup fails.
     */
    public PackageDetailsFragment_ViewBinding(PackageDetailsFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these ids fails here, before the
        // fragment's initViews runs.
        target.mAllTestListExpandableView = Utils.findRequiredViewAsType(source,
                R.id.allTestListExpandableView, "field \'mAllTestListExpandableView\'", ExpandableLayout.class);
        target.mPackageNameText = Utils.findRequiredViewAsType(source,
                R.id.tv_package_name, "field \'mPackageNameText\'", TextView.class);
        target.mDiscountText = Utils.findRequiredViewAsType(source,
                R.id.tv_discount, "field \'mDiscountText\'", TextView.class);
        target.mOriginalPriceText = Utils.findRequiredViewAsType(source,
                R.id.tv_original_price, "field \'mOriginalPriceText\'", TextView.class);
        target.mJioPriceText = Utils.findRequiredViewAsType(source,
                R.id.tv_jio_price, "field \'mOfferPriceText\'", TextView.class);

        target.mPartnerNameText = Utils.findRequiredViewAsType(source,
                R.id.tv_partner_name, "field \'mPartnerNameText\'", TextView.class);
        target.mPartnerLocText = Utils.findRequiredViewAsType(source,
                R.id.tv_partner_location, "field \'mPartnerLocText\'", TextView.class);
        target.mNoOfTestsText = Utils.findRequiredViewAsType(source,
                R.id.tv_no_of_tests, "field \'mNoOfTestsText\'", TextView.class);

        target.mTestDescriptionText = Utils.findRequiredViewAsType(source,
                R.id.testDescription, "field \'mTestDescriptionText\'", TextView.class);
        target.mLabAddressText = Utils.findRequiredViewAsType(source,
                R.id.tv_lab_address, "field \'mLabAddressText\'", TextView.class);
        target.mPrerequisiteText = Utils.findRequiredViewAsType(source,
                R.id.prerequisiteDescription, "field \'mPrerequisiteText\'", TextView.class);
        target.mPartnerLogoImage = Utils.findRequiredViewAsType(source,
                R.id.iv_partner_logo, "field \'mPartnerLogoImage\'", ImageView.class);
        target.mAddToCartButton = Utils.findRequiredViewAsType(source,
                R.id.add_to_cart_btn, "field \'mAddToCartButton\'", UbuntuRegularTextView.class);

        target.mServicesDescriptionView = Utils.findRequiredViewAsType(source,
                R.id.servicesDescription, "field \'mServicesDescriptionView\'", ServiceDescriptionLayout.class);
        target.mReportDeliveryDescriptionText = Utils.findRequiredViewAsType(source,
                R.id.reportDeliveryDescription, "field \'mReportDeliveryDescriptionText\'", TextView.class);

        target.mAboutExpandableView = Utils.findRequiredViewAsType(source,
                R.id.aboutExpandableView, "field \'mAboutExpandableView\'", ExpandableViewWithSubTitleLayout.class);

        //View Containers
        target.mTestDescriptionView = Utils.findRequiredViewAsType(source,
                R.id.testDescriptionView, "field \'mTestDescriptionView\'", LinearLayout.class);
        // These containers are the section wrappers that the fragment's visibility setters hide or
        // show as a whole.
        target.mPrerequisiteView = Utils.findRequiredViewAsType(source,
                R.id.prerequisiteView, "field \'mPrerequisiteView\'", LinearLayout.class);
        target.mReportDeliveryView = Utils.findRequiredViewAsType(source,
                R.id.reportDeliveryView, "field \'mReportDeliveryView\'", LinearLayout.class);
        target.mLabAddressView = Utils.findRequiredViewAsType(source,
                R.id.labAddressView, "field \'mLabAddressView\'", LinearLayout.class);
        target.mServicesView = Utils.findRequiredViewAsType(source,
                R.id.servicesView, "field \'mServicesView\'", LinearLayout.class);

        target.mScrollPackageView = Utils.findRequiredViewAsType(source,
                R.id.scroll_layout_package_view, "field \'mScrollPackageView\'", ScrollView.class);

        // Views of the recommended-packages section, filled by showRecommendedPackages.
        target.mRecommendedCarousalView = Utils.findRequiredViewAsType(source,
                R.id.bat_recommended_view, "field \'mRecommendedCarousalView\'", RecommendedCarousalView.class);
        target.mRecommendedTitle = Utils.findRequiredViewAsType(source, R.id.recommended_title,
                "field \'mRecommendedTitle\'", TextView.class);
        target.mSeeAllRecommendation = Utils.findRequiredViewAsType(source, R.id.see_all_recommended,
                "field \'mSeeAllRecommendation\'", TextView.class);

        target.mRecommendedCarousal = Utils.findRequiredViewAsType(source,
                R.id.recommended_carousal, "field \'mRecommendedCarousal\'", RecyclerView.class);

        // Section headings whose text initViews sets from localized strings.
        target.mDescHeading = Utils.findRequiredViewAsType(source, R.id.descriptionHeading, "field \'mDescHeading\'",
                TextView.class);
        target.mPrerequisiteHeading = Utils.findRequiredViewAsType(source, R.id.prerequisiteHeading,
                "field \'mPrerequisiteHeading\'", TextView.class);
        target.mReportDeliveryHeading = Utils.findRequiredViewAsType(source, R.id.reportDeliveryHeading,
                "field \'mReportDeliveryHeading\'", TextView.class);
        target.mLabAddressHeading = Utils.findRequiredViewAsType(source, R.id.labAddressHeading,
                "field \'mLabAddressHeading\'", TextView.class);
        target.mServicesHeading = Utils.findRequiredViewAsType(source, R.id.servicesHeading,
                "field \'mServicesHeading\'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after the instance reference is
        // set to null.
        PackageDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any later unbind throw instead of running
        // again.
        this.target = null;

        // Each field set in the constructor is nulled here; fragment code that touches a bound
        // view after onDestroyView sees null.
        target.mAllTestListExpandableView = null;
        target.mPackageNameText = null;
        target.mDiscountText = null;
        target.mOriginalPriceText = null;
        target.mJioPriceText = null;

        target.mPartnerNameText = null;
        target.mPartnerLocText = null;
        target.mNoOfTestsText = null;

        target.mTestDescriptionText = null;
        target.mLabAddressText = null;
        target.mPrerequisiteText = null;

        target.mPartnerLogoImage = null;
        target.mAddToCartButton = null;
        target.mServicesDescriptionView = null;
        target.mReportDeliveryDescriptionText = null;
        target.mAboutExpandableView = null;


        target.mTestDescriptionView = null;
        target.mPrerequisiteView = null;
        target.mReportDeliveryView = null;
        target.mLabAddressView = null;
        target.mServicesView = null;
        target.mScrollPackageView = null;

        target.mRecommendedCarousalView = null;
        target.mRecommendedTitle = null;
        target.mSeeAllRecommendation = null;

        target.mRecommendedCarousal = null;

        // The heading fields are cleared last, which completes the list of fields set in the
        // constructor.
        target.mDescHeading = null;
        target.mPrerequisiteHeading = null;
        target.mReportDeliveryHeading = null;
        target.mLabAddressHeading = null;
        target.mServicesHeading = null;
    }
}
