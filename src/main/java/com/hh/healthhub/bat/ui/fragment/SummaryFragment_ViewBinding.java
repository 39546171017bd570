/*
 * Connects every SummaryFragment field annotated with @BindView to its view in the inflated
 * layout, and clears those links again. The constructor looks up each id in the source view and
 * assigns the result to the matching public field of the target; unbind nulls the same fields. The
 * ids and types here have to agree with the annotations and the layout. A view that is absent or
 * of another type makes the lookup fail while the fragment's view is being created.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class SummaryFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment until unbind and is null afterwards, which is how a second unbind is
	 * detected.
	 */
	public SummaryFragment target;

	/**
	 * source is the root view inflated from fragment_summary, and every lookup searches under it.
	 */
	public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view cannot be cast to the
		// given class. The quoted field name goes into that error message so the failing binding
		// can be identified.
		target.providerLabel = Utils.findRequiredViewAsType(source, R.id.summary_provider_label, "field 'providerLabel'", TextView.class);
		target.providerName = Utils.findRequiredViewAsType(source, R.id.summary_provider_name, "field 'providerName'", TextView.class);
		target.packageDetailContainer = Utils.findRequiredViewAsType(source, R.id.package_detail_container, "field 'packageDetailContainer'", LinearLayout.class);
		target.sampleCollectionDate = Utils.findRequiredViewAsType(source, R.id.summary_sample_collection_date, "field 'sampleCollectionDate'", TextView.class);
		target.addressOfSampleCollection = Utils.findRequiredViewAsType(source, R.id.summary_address_for_sample_collection, "field 'addressOfSampleCollection'", TextView.class);
		target.subTotalHandlingChargeContainer = Utils.findRequiredViewAsType(source, R.id.sub_total_handling_change_container, "field 'subTotalHandlingChargeContainer'", LinearLayout.class);
		target.subtotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_subtotalPayment, "field 'subtotalPayment'", TextView.class);
		target.handlingCharge = Utils.findRequiredViewAsType(source, R.id.tv_home_collection, "field 'handlingCharge'", TextView.class);
		target.totalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'totalPayment'", TextView.class);
		target.totalSaving = Utils.findRequiredViewAsType(source, R.id.total_savings, "field 'totalSaving'", TextView.class);

		// Bound as a RelativeLayout to match the field type; the fragment hides this section when
		// there are no savings.
		target.totalSavingSection = Utils.findRequiredViewAsType(source, R.id.total_savings_section, "field 'totalSavingSection'", RelativeLayout.class);

		target.homeCollectionTitle = Utils.findRequiredViewAsType(source, R.id.home_collection_charges_title, "field 'homeCollectionTitle'", TextView.class);
		target.handlingChargeContainer = Utils.findRequiredViewAsType(source, R.id.handling_change_container, "field 'handlingChargeContainer'", RelativeLayout.class);
		target.payOnlineButton = Utils.findRequiredViewAsType(source, R.id.payOnlineButtonLayout, "field 'payOnlineButton'", RelativeLayout.class);
		target.payCashButton = Utils.findRequiredViewAsType(source, R.id.payCashButtonLayout, "field 'payCashButton'", RelativeLayout.class);
		// Each lookup is independent, so the order of these assignments does not matter.
		target.payButtonsLayout = Utils.findRequiredViewAsType(source, R.id.summary_button_layout, "field 'payButtonsLayout'", LinearLayout.class);
		target.mPayOnlineButton = Utils.findRequiredViewAsType(source, R.id.payOnlineButton, "field 'mPayOnlineButton'", TextView.class);
		target.mPayCashButton = Utils.findRequiredViewAsType(source, R.id.payCashButton, "field 'mPayCashButton'", TextView.class);
		target.mPackageDetailsView = Utils.findRequiredViewAsType(source, R.id.package_details_textView, "field 'mPackageDetailsView'", TextView.class);
		target.dateSampleCollectionView = Utils.findRequiredViewAsType(source, R.id.date_sample_collection_view, "field 'dateSampleCollectionView'", TextView.class);
		target.summaryAddressView = Utils.findRequiredViewAsType(source, R.id.summaryAddressView, "field 'summaryAddressView'", TextView.class);
		target.totalPaymentView = Utils.findRequiredViewAsType(source, R.id.total_payment_view, "field 'totalPaymentView'", TextView.class);
		target.reportReceivedView = Utils.findRequiredViewAsType(source, R.id.reportReceivedView, "field 'reportReceivedView'", TextView.class);
		target.disclaimerView = Utils.findRequiredViewAsType(source, R.id.disclaimerView, "field 'disclaimerView'", TextView.class);
		target.provisionServiceView = Utils.findRequiredViewAsType(source, R.id.provisionServiceView, "field 'provisionServiceView'", TextView.class);
		target.subTotalTitle = Utils.findRequiredViewAsType(source, R.id.subTotalTitle, "field 'subTotalTitle'", TextView.class);
		target.totalSavingTitle= Utils.findRequiredViewAsType(source, R.id.totalSavingTitle, "field 'totalSavingTitle'", TextView.class);
	}

	/**
	 * May run only once. target is cleared first, so a repeat call throws IllegalStateException.
	 * Afterwards the fragment's view fields are null, so fill methods such as populateLabels would
	 * fail until the views are bound again.
	 */
	@Override
	public void unbind() {
		SummaryFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping these references lets the view hierarchy be released while the fragment object
		// itself stays alive.
		target.providerLabel = null;
		target.providerName = null;
		target.packageDetailContainer = null;
		target.sampleCollectionDate = null;
		target.addressOfSampleCollection = null;
		target.subTotalHandlingChargeContainer = null;
		target.subtotalPayment = null;
		target.handlingCharge = null;
		target.totalPayment = null;
		target.totalSaving = null;
		target.totalSavingSection = null;
		target.homeCollectionTitle = null;
		target.handlingChargeContainer = null;

		target.payOnlineButton = null;
		target.payCashButton = null;
		target.payButtonsLayout = null;
		target.mPayOnlineButton = null;
		target.mPayCashButton = null;
		target.mPackageDetailsView = null;
		target.dateSampleCollectionView = null;
		target.summaryAddressView = null;
		target.totalPaymentView = null;
		target.reportReceivedView = null;
		target.disclaimerView = null;
		target.provisionServiceView = null;
		target.subTotalTitle = null;
		target.totalSavingTitle = null;

	}
}
