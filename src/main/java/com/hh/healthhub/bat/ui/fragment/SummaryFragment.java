/*
 * Builds an order summary screen from the "ALL_DETAIL" HashMap in the fragment arguments and from
 * the Cart singleton. It shows the provider name, one row per selected package, the sample
 * collection date, the address, the subtotal, handling charge, total and savings, and cash and
 * online pay buttons. onCreateView binds the views and then calls populateLabels, which runs the
 * fill steps in order. The selectedPackages list it reads from the arguments feeds the provider
 * name, the package rows, the totals and the button checks. The computed total is kept in
 * totalAmount, which each pay button hands to the PaymentListener on click. Payment options and
 * button text come only from the partner of the first selected package.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AppUtils2;
import unnamed.CartItem;
import unnamed.Cart;
import unnamed.LocalizedStrings;
import unnamed.Partner;
import unnamed.PackageInfo2;
import unnamed.PaymentListener;
import unnamed.StringUtils;

public class SummaryFragment extends BaseConfirmationDetailFragment {
	//<editor-fold desc="BindViews">
	@BindView(R.id.summary_provider_label) 		public TextView 					providerLabel;
	@BindView(R.id.summary_provider_name) 		public TextView 					providerName;
	@BindView(R.id.summary_button_layout)		public LinearLayout				payButtonsLayout;
	
	@BindView(R.id.package_detail_container) 		public LinearLayout 				packageDetailContainer;
	@BindView(R.id.sub_total_handling_change_container)		public LinearLayout				subTotalHandlingChargeContainer;
	@BindView(R.id.summary_sample_collection_date) 		public TextView 					sampleCollectionDate;
	@BindView(R.id.summary_address_for_sample_collection) 		public TextView 					addressOfSampleCollection;
	@BindView(R.id.tv_subtotalPayment) 		public TextView 					subtotalPayment;
	@BindView(R.id.tv_home_collection) 		public TextView 					handlingCharge;
	@BindView(R.id.tv_total_payment) 		public TextView 					totalPayment;
	@BindView(R.id.total_savings) 		public TextView 					totalSaving;

	@BindView(R.id.total_savings_section)
	public RelativeLayout totalSavingSection;

	@BindView(R.id.home_collection_charges_title) 		public TextView 					homeCollectionTitle;
	@BindView(R.id.handling_change_container)		public RelativeLayout				handlingChargeContainer;

	@BindView(R.id.payOnlineButtonLayout)		public RelativeLayout				payOnlineButton;
	@BindView(R.id.payCashButtonLayout)		public RelativeLayout				payCashButton;

	/** TEXT */
	@BindView(R.id.payOnlineButton)		public TextView					mPayOnlineButton;
	@BindView(R.id.payCashButton)		public TextView					mPayCashButton;
	@BindView(R.id.package_details_textView)		public TextView					mPackageDetailsView;
	@BindView(R.id.date_sample_collection_view)		public TextView					dateSampleCollectionView;
	@BindView(R.id.summaryAddressView)		public TextView					summaryAddressView;
	@BindView(R.id.total_payment_view)		public TextView					totalPaymentView;
	@BindView(R.id.reportReceivedView) 		public TextView 					reportReceivedView;
	@BindView(R.id.disclaimerView) 		public TextView 					disclaimerView;
	@BindView(R.id.provisionServiceView) 		public TextView 					provisionServiceView;
	@BindView(R.id.subTotalTitle) 		public TextView 					subTotalTitle;
	@BindView(R.id.totalSavingTitle) 		public TextView 					totalSavingTitle;
	//</editor-fold>

	public ArrayList<CartItem> selectedPackages;
	/**
	 * Set only by updatePaymentSummary, and stays 0 when there are no arguments or no selected
	 * packages. In that case 0 is what the pay buttons pass on.
	 */
	public double totalAmount = 0;
	/**
	 * The click handlers skip the call while this is null; setPaymentListener fills it.
	 */
	public PaymentListener paymentListener;

	@Inject
	public SummaryFragment() {
	}

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View version = inflater.inflate(R.layout.fragment_summary, container, false);
		// Views must be bound before populateLabels, because it writes into the bound fields. The
		// lambdas below read totalAmount at click time, so they see the value computed during
		// populateLabels.
		ButterKnife.bind(this, version);
		populateLabels();
		payCashButton.setOnClickListener(v -> onPayCashClicked(v));

		payOnlineButton.setOnClickListener(v -> onPayOnlineClicked(v));
		return version;
	}

	/**
	 * Forwards a cash click, with the clicked view and the current totalAmount, to the listener's
	 * e6. Nothing happens while no listener is set.
	 */
	private void onPayCashClicked(View v) {
		if (null != paymentListener) {
			paymentListener.e6(v, totalAmount);
		}
	}

	/**
	 * Forwards an online click, with the clicked view and the current totalAmount, to the
	 * listener's g3. Nothing happens while no listener is set.
	 */
	private void onPayOnlineClicked(View v) {
		if (null != paymentListener) {
			paymentListener.g3(v, totalAmount);
		}
	}


	/**
	 * Sets the fixed label texts from LocalizedStrings keys, then fills data from the arguments,
	 * then decides button visibility. With no arguments only the labels and buttons are handled.
	 * If selectedPackages is still null at that point, both pay checks fail and the whole button
	 * row is hidden.
	 */
	public final void populateLabels() {
		providerLabel.setText(LocalizedStrings.d().e("PROVIDER"));
		mPackageDetailsView.setText(LocalizedStrings.d().e("PACKAGE_DETAILS"));
		dateSampleCollectionView.setText(LocalizedStrings.d().e("DATE_SAMPLE_COLLECTION"));
		summaryAddressView.setText(LocalizedStrings.d().e("ADDRESS"));
		totalPaymentView.setText(LocalizedStrings.d().e("TOTAL_PAYMENT"));
		reportReceivedView.setText(LocalizedStrings.d().e("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
		disclaimerView.setText(LocalizedStrings.d().e("DISCLAIMER"));
		provisionServiceView.setText(LocalizedStrings.d().e("PROVISION_OF_SERVICE_PARTNER_DEPENDANT"));
		homeCollectionTitle.setText(LocalizedStrings.d().e("HOME_COLLECTION"));
		subTotalTitle.setText(LocalizedStrings.d().e("SUBTOTAL_PAYMENT"));
		totalSavingTitle.setText(LocalizedStrings.d().e("TOTAL_SAVINGS"));

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The map may be null or may lack "selected_package_list"; selectedPackages is then
			// left unchanged. The apply methods below check for a null map themselves.
			HashMap downLoadDetails = (HashMap) bundle.getSerializable("ALL_DETAIL");
			if ((null != downLoadDetails) && (downLoadDetails.containsKey("selected_package_list"))) {
				selectedPackages = (ArrayList<CartItem>) downLoadDetails.get("selected_package_list");
			}
			// selectedPackages must be assigned before these calls, because the provider name, the
			// package rows and the totals all read it.
			setProviderName();
			populatePackageList();
			applySampleCollectionDate(downLoadDetails);
			applyAddressParam(downLoadDetails);

			updatePaymentSummary();
		}
		// The row is hidden only when neither method is available. The two update calls below
		// still hide whichever single button is not offered.
		if(!isPayCashAvailable() && !isPayOnlineAvailable()){
			payButtonsLayout.setVisibility(View.GONE);
		}else {
			payButtonsLayout.setVisibility(View.VISIBLE);
		}
		updatePayOnlineButton();
		updatePayCashButton();
	}

	/**
	 * Takes the name from the first package's partner. With no packages, no partner or a blank
	 * name, the label keeps its layout text.
	 */
	public final void setProviderName() {
		if (null != selectedPackages && (!(selectedPackages.isEmpty()))) {
			PackageInfo2 bp = selectedPackages.get(0);
			if (null != bp && null != bp.getPartner()) {
				String name = bp.getPartner().getName();
				if (!StringUtils.hasText(name)) {
					return;
				}
				providerName.setText(name);
			}
		}
	}

	/**
	 * Inflates one summary_package_list_item row per package into packageDetailContainer, with a
	 * visible separator. addView appends, so new rows go after any already in the container.
	 * getActivity() must be non-null here, which holds while this is called from onCreateView.
	 */
	public final void populatePackageList() {
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		if (selectedPackages != null && !selectedPackages.isEmpty()) {
			for (int i = 0; i < selectedPackages.size(); i++) {
				PackageInfo2 bp = selectedPackages.get(i);
				View rootView = layoutInflater.inflate(R.layout.summary_package_list_item, packageDetailContainer, false);
				View separatorView = rootView.findViewById(R.id.summary_list_item_seprator);
				TextView dateOfCollection = (TextView) rootView.findViewById(R.id.summary_test_name);
				dateOfCollection.setText(LocalizedStrings.d().e("DATE_SAMPLE_COLLECTION"));
				dateOfCollection.setText(bp.getPackageName());

				separatorView.setVisibility(View.VISIBLE);
				packageDetailContainer.addView(rootView);
			}
		}
	}

	/**
	 * A missing key or a blank value leaves the date view untouched.
	 */
	public final void applySampleCollectionDate(HashMap downLoadDetails) {
		if (null != downLoadDetails && (downLoadDetails.containsKey("date_of_sample_collection"))) {
			String sampleCollectionDate = (String) downLoadDetails.get("date_of_sample_collection");
			if (!StringUtils.hasText(sampleCollectionDate)) {
				return;
			}
			setSampleCollectionDate(sampleCollectionDate);
		}
	}

	public final void applyAddressParam(HashMap downLoadDetails) {
		if (null != downLoadDetails && (downLoadDetails.containsKey("PARAM_ADDRESS"))) {
			String address = (String) downLoadDetails.get("PARAM_ADDRESS");
			if (!StringUtils.hasText(address)) {
				return;
			}
			// After rendering, the map entry is switched from the HTML source to the plain text
			// the view now holds. This changes the map that was passed in.
			setAddressHtml(address);
			// passing the displayed address as associated value
			downLoadDetails.put("PARAM_ADDRESS", addressOfSampleCollection.getText().toString());
		}
	}

	/**
	 * With a nonzero handling charge, the total is the sum of the package values plus the charge
	 * amount. For example, packages of 500 and 300 with a charge of 50 give a subtotal of 800 and
	 * a total of 850. Without a charge, both charge rows are hidden and the total equals the sum.
	 * Savings are computed separately from the whole Cart, not from selectedPackages.
	 */
	public final void updatePaymentSummary() {
		if(hasHandlingCharge()) {
			if (subTotalHandlingChargeContainer != null && getSelectedPackages() != null) {
				double subTotal = sumPackagePrices(getSelectedPackages());
				double handlingChargeAmount = getHandlingChargeValue();
				String handlingChargeDesc = getHandlingChargeDescription();
				double handlingChargeValue = getHandlingChargeSurcharge();
				subtotalPayment.setText(AppUtils2.formatCurrency(getActivity(), subTotal));
				handlingCharge.setText(AppUtils2.formatCurrency(getActivity(), handlingChargeAmount));
				// When the charge has a label, that label replaces the title and the charge line
				// shows the price formatted as negative. The total below still adds the amount,
				// not the price.
				if(StringUtils.hasText(handlingChargeDesc)){
					homeCollectionTitle.setText(handlingChargeDesc);
					handlingCharge.setText(AppUtils2.formatNegativeCurrency(getActivity(), handlingChargeValue));
				}
				totalAmount = handlingChargeAmount + subTotal;
				totalPayment.setText(AppUtils2.formatCurrency(getActivity(), totalAmount));
			}

		}else{
			subTotalHandlingChargeContainer.setVisibility(View.GONE);
			handlingChargeContainer.setVisibility(View.GONE);

			if(getSelectedPackages() != null){
				totalAmount = sumPackagePrices(getSelectedPackages());
				totalPayment.setText(AppUtils2.formatCurrency(getActivity(), totalAmount));
			}
		}

		Cart cart = Cart.getInstance();
		Map providerPackages = Cart.getInstance().getItemsMap();
		// calculateSaving and getSavingPercent both take the Cart's full item map. Savings of zero
		// or less hide the whole savings section. Otherwise the text is the formatted amount
		// followed by the percent, passed through formatWholeNumber, in parentheses.
		double savingsAmount = Cart.getInstance().calculateSaving(providerPackages);

		if(cart != null && savingsAmount > 0){
			totalSaving.setText(AppUtils2.formatCurrency(getActivity(), savingsAmount)  + " (" + AppUtils2.formatWholeNumber(String.valueOf(cart.getSavingPercent(providerPackages))) + "%)");
		}else{
			totalSavingSection.setVisibility(View.GONE);
		}

	}

	/**
	 * This getter and the two below read the Cart's handling charge info and fall back to 0 or an
	 * empty string when there is none.
	 */
	public double getHandlingChargeValue(){
		if(Cart.getInstance().getHandlingChargeInfo() != null){
			return Cart.getInstance().getHandlingChargeInfo().getAmount();
		}
		return 0;
	}

	public String getHandlingChargeDescription(){
		if(Cart.getInstance().getHandlingChargeInfo() != null){
			return Cart.getInstance().getHandlingChargeInfo().getLabel();
		}
		return "";
	}

	/**
	 * The price is used only as the negative figure shown for labelled charges; it never enters
	 * totalAmount.
	 */
	public double getHandlingChargeSurcharge(){
		if(Cart.getInstance().getHandlingChargeInfo() != null){
			return Cart.getInstance().getHandlingChargeInfo().getPrice();
		}
		return 0;
	}

	/**
	 * Adds up each item's g() value; a null or empty list gives 0.
	 */
	public double sumPackagePrices(List<CartItem> cartItemList){
		double total = 0;
		if(cartItemList!=null && !cartItemList.isEmpty()) {
			for (CartItem packageInfo2 : cartItemList) {
				total += packageInfo2.g();
			}
		}
		return total;
	}

	/**
	 * True when the info exists and its amount is nonzero, so a negative amount also counts.
	 */
	public boolean hasHandlingCharge() {
		if (Cart.getInstance().getHandlingChargeInfo() != null && Cart.getInstance().getHandlingChargeInfo().getAmount() != 0) {
			return true;
		}
		return false;
	}

	public boolean isPayCashAvailable() {
		return isPayCashEnabled(selectedPackages);
	}

	/**
	 * Only the first item's partner decides. An empty list, a null first item or a null partner
	 * gives false.
	 */
	public boolean isPayCashEnabled(ArrayList<CartItem> cartItems) {
		boolean isEnabled = false;
		if (null != cartItems && !cartItems.isEmpty()) {
			CartItem packageInfo2 = cartItems.get(0);
			if (packageInfo2 != null) {
				isEnabled = isPayCashEnabledFor(packageInfo2);
			}
		}
		return isEnabled;
	}

	public boolean isPayCashEnabledFor(CartItem cartItem) {
		Partner packageDetails = cartItem.getPartner();
		if (packageDetails != null) {
			return packageDetails.isPayCash();
		}
		return false;
	}

	public boolean isPayOnlineAvailable() {
		return isPayOnlineEnabled(selectedPackages);
	}

	/**
	 * Same rule as the cash check: only the first item's partner decides, and an empty list, a
	 * null first item or a null partner gives false.
	 */
	public boolean isPayOnlineEnabled(ArrayList<CartItem> cartItems) {
		boolean isEnabled = false;
		if (null != cartItems && !cartItems.isEmpty()) {
			CartItem packageInfo2 = cartItems.get(0);
			if (packageInfo2 != null) {
				isEnabled = isPayOnlineEnabledFor(packageInfo2);
			}
		}
		return isEnabled;
	}

	public final boolean isPayOnlineEnabledFor(CartItem cartItem) {
		Partner packageDetails = cartItem.getPartner();
		if (packageDetails != null) {
			return packageDetails.isPayOnline();
		}
		return false;
	}

	public void setPaymentListener(PaymentListener paymentListener){
		this.paymentListener = paymentListener;
	}


	/**
	 * Blank text is ignored, so the date view keeps its current value.
	 */
	public void setSampleCollectionDate(String sampleCollectionDate) {
		if (StringUtils.hasText(sampleCollectionDate)) {
			this.sampleCollectionDate.setText(sampleCollectionDate);
		}
	}

	public final void setAddressHtml(String address) {
		/** strip leading line breaks */
		Spanned spanned = Html.fromHtml(address);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
		int i = 0;
		// Counts the consecutive '\n' characters at the start. For example, if fromHtml turns
		// "<br><br>abc" into "\n\nabc", i ends at 2 and delete(0, 2) leaves "abc". Only leading
		// breaks are removed; inner and trailing ones remain.
		for (; i < strBuilder.length() && strBuilder.charAt(i) == '\n'; ++i);
		if (i != 0) {
			strBuilder.delete(0, i);
		}
		addressOfSampleCollection.setText(strBuilder);
	}

	/**
	 * Sets the text and shows the cash button when the first partner allows cash, and hides it
	 * otherwise. This is decided separately from payButtonsLayout.
	 */
	public final void updatePayCashButton() {
		if(isPayCashAvailable()){
			setPayCashText();
			showPayCashButton();
		}else{
			hidePayCashButton();
		}
	}

	/**
	 * Starts from the PAY_ON_VISIT key text and replaces it with the partner's own button text
	 * whenever the first package has a partner, whatever that text is.
	 */
	public final void setPayCashText() {
		String payAtCounterText = LocalizedStrings.d().e("PAY_ON_VISIT");
		if(selectedPackages != null && !selectedPackages.isEmpty()){
			PackageInfo2 packageInfo2 = selectedPackages.get(0);
			if(packageInfo2 != null){
				Partner packageDetails = packageInfo2.getPartner();
				if(packageDetails != null){
					payAtCounterText = packageDetails.getPayCashButtonText();
				}
			}
		}
		mPayCashButton.setText(payAtCounterText);
	}

	public final void hidePayCashButton() {
		payCashButton.setVisibility(View.GONE);
	}

	public final void showPayCashButton() {
		payCashButton.setVisibility(View.VISIBLE);
	}

	public final void updatePayOnlineButton() {
		if(isPayOnlineAvailable()){
			setPayOnlineText();
			showPayOnlineButton();
		}else{
			hidePayOnlineButton();
		}
	}

	/**
	 * Starts from the PAY_ONLINE key text and replaces it with the partner's online button text
	 * whenever the first package has a partner.
	 */
	public final void setPayOnlineText() {
		String payOnlineText = LocalizedStrings.d().e("PAY_ONLINE");
		if(selectedPackages != null && !selectedPackages.isEmpty()){
			PackageInfo2 packageInfo2 = selectedPackages.get(0);
			if(packageInfo2 != null){
				Partner packageDetails = packageInfo2.getPartner();
				if(packageDetails != null){
					payOnlineText = packageDetails.getPayOnlineButtonText();
				}
			}
		}
		mPayOnlineButton.setText(payOnlineText);
	}

	public final void showPayOnlineButton() {
		payOnlineButton.setVisibility(View.VISIBLE);
	}

	public final void hidePayOnlineButton() {
		payOnlineButton.setVisibility(View.GONE);
	}

	/**
	 * Returns the live list, not a copy, so changes made by a caller show up in later totals and
	 * checks.
	 */
	public List<CartItem> getSelectedPackages() {
		return selectedPackages;
	}
}
