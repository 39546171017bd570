/*
 * Shows a booking summary screen built from a serialized map passed in the fragment arguments
 * under "ALL_DETAIL", plus handling-charge and savings data read from the Cart singleton.
 * onCreateView binds the views and then bindSummary fills them in a fixed order: localized labels
 * first, then the cart items, provider, sample date and address from the map, then the totals,
 * then the payment buttons. The provider name, whether cash or online payment is allowed, and both
 * button texts come from the first cart item only. updateTotals stores totalAmount, and the two
 * click handlers pass that stored value to the listener, so a click reports the total computed at
 * bind time.
 */
package com.hh.healthhub.bookATest.ui.fragment;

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

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingKeys;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.LocalizedStrings;
import unnamed.PackageItem;
import unnamed.PaymentOptions;
import unnamed.StringUtils2;
import unnamed.SummaryListener;

public class SummaryFragment extends BaseFragment{


    @BindView(R.id.summary_provider_label)
    public TextView providerLabel;
    @BindView(R.id.summary_provider_name)
    public TextView providerName;

    @BindView(R.id.package_detail_container)
    public LinearLayout packageDetailContainer;

    @BindView(R.id.summary_sample_collection_date)
    public TextView sampleCollectionDate;

    @BindView(R.id.summary_address_for_sample_collection)
    public TextView addressOfSampleCollection;

    /**
     * Hidden when there is no handling charge; filled with subtotal and charge otherwise.
     */
    @BindView(R.id.sub_total_handling_change_container)
    public LinearLayout subTotalHandlingChargeContainer;

    @BindView(R.id.tv_subtotalPayment)
    public TextView subtotalPayment;

    /**
     * Shows either the handling amount as currency or, when the cart gives a non-blank label, the
     * handling rate formatted as a discount.
     */
    @BindView(R.id.tv_home_collection)
    public TextView handlingCharge;

    @BindView(R.id.tv_total_payment)
    public TextView totalPayment;

    @BindView(R.id.total_savings)
    public TextView totalSaving;

    @BindView(R.id.total_savings_section)
    public RelativeLayout totalSavingSection;

    @BindView(R.id.home_collection_charges_title)
    public TextView homeCollectionTitle;

    @BindView(R.id.handling_change_container)
    public RelativeLayout handlingChargeContainer;

    /**
     * The whole pay-online row, whose visibility is toggled; mPayOnlineButton is the text view
     * inside it that carries the label.
     */
    @BindView(R.id.payOnlineButtonLayout)
    public RelativeLayout payOnlineButton;

    @BindView(R.id.payCashButtonLayout)
    public RelativeLayout payCashButton;

    @BindView(R.id.summary_button_layout)
    public LinearLayout payButtonsLayout;

    @BindView(R.id.payOnlineButton)
    public TextView mPayOnlineButton;

    @BindView(R.id.payCashButton)
    public TextView mPayCashButton;

    @BindView(R.id.package_details_textView)
    public TextView mPackageDetailsView;

    @BindView(R.id.date_sample_collection_view)
    public TextView dateSampleCollectionView;

    @BindView(R.id.summaryAddressView)
    public TextView summaryAddressView;

    @BindView(R.id.total_payment_view)
    public TextView totalPaymentView;

    @BindView(R.id.reportReceivedView)
    public TextView reportReceivedView;

    @BindView(R.id.disclaimerView)
    public TextView disclaimerView;

    @BindView(R.id.provisionServiceView)
    public TextView provisionServiceView;

    @BindView(R.id.subTotalTitle)
    public TextView subTotalTitle;

    @BindView(R.id.totalSavingTitle)
    public TextView totalSavingTitle;


    /**
     * Set from the argument map under BookingKeys.PACKAGE_LIST; null until that key is found, and
     * its first element drives provider and payment options.
     */
    public ArrayList<CartItem> cartItems;
    /**
     * May be null, in which case pay clicks are ignored.
     */
    public SummaryListener listener;
    /**
     * Stays 0 if bindSummary never reaches a branch of updateTotals that sets it, for example when
     * the arguments are null.
     */
    public double totalAmount = 0;

    @Inject
    public SummaryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindSummary must run after ButterKnife.bind, because every view field it touches is null
        // until then.
        View contentView = inflater.inflate(R.layout.fragment_summary, container, false);
        ButterKnife.bind(this, contentView);
        bindSummary();
        payCashButton.setOnClickListener(view -> SummaryFragment.this.onPayCashClick(view));
        payOnlineButton.setOnClickListener(view -> SummaryFragment.this.onPayOnlineClick(view));
        return contentView;
    }

    /**
     * Hands the stored total to the listener rather than recomputing it; nothing happens if no
     * listener was set.
     */
    private void onPayCashClick(View view) {
        if (listener != null) {
            listener.onPayCashClicked(view, totalAmount);
        }
    }
    private void onPayOnlineClick(View view) {
        if (listener != null) {
            listener.onPayOnlineClicked(view, totalAmount);
        }
    }



    /**
     * Field labels are set before the argument data so that updateTotals can later overwrite the
     * home-collection title with the cart's own label.
     */
    public final void bindSummary() {
        providerLabel.setText(LocalizedStrings.getInstance().get("PROVIDER"));
        mPackageDetailsView.setText(LocalizedStrings.getInstance().get("PACKAGE_DETAILS"));
        dateSampleCollectionView.setText(LocalizedStrings.getInstance().get("DATE_SAMPLE_COLLECTION"));
        summaryAddressView.setText(LocalizedStrings.getInstance().get("ADDRESS"));
        totalPaymentView.setText(LocalizedStrings.getInstance().get("TOTAL_PAYMENT"));
        reportReceivedView.setText(LocalizedStrings.getInstance().get("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
        disclaimerView.setText(LocalizedStrings.getInstance().get("DISCLAIMER"));
        provisionServiceView.setText(LocalizedStrings.getInstance().get("PROVISION_OF_SERVICE_PARTNER_DEPENDANT"));
        homeCollectionTitle.setText(LocalizedStrings.getInstance().get("HOME_COLLECTION"));
        subTotalTitle.setText(LocalizedStrings.getInstance().get("SUBTOTAL_PAYMENT"));
        totalSavingTitle.setText(LocalizedStrings.getInstance().get("TOTAL_SAVINGS"));

        // With no arguments nothing is read, cartItems keeps its earlier value (null the first
        // time), and both pay checks then return false, so the button row is hidden.
        Bundle args = getArguments();
        if (args != null) {
            // The map is read raw, so each value below is cast unchecked and a value of the wrong
            // type fails with ClassCastException at its cast.
            HashMap data = (HashMap) args.getSerializable("ALL_DETAIL");

            if (data != null && data.containsKey(BookingKeys.PACKAGE_LIST)) {
                cartItems = (ArrayList<CartItem>) data.get(BookingKeys.PACKAGE_LIST);
            }
            // These calls need cartItems set first; updateTotals runs last among them because it
            // fixes totalAmount used by the pay clicks.
            showProviderName();
            addPackageViews();
            applySampleCollectionDate(data);
            applyAddress(data);
            updateTotals(data);
        }

        // The row is hidden only when neither payment kind is allowed; the per-button calls below
        // then decide which of the two buttons shows.
        if (canPayCash() || canPayOnline()) {
            payButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            payButtonsLayout.setVisibility(View.GONE);
        }

        // update the buttons
        updatePayOnlineVisibility();
        updatePayCashVisibility();
    }

    public final void applyAddress(HashMap data) {
        // Writes the rendered plain text back into the map, so afterwards the map holds the
        // address without markup or leading line breaks instead of the HTML string.
        if (data != null && data.containsKey("PARAM_ADDRESS")) {
            String address = (String) data.get("PARAM_ADDRESS");
            if (StringUtils2.isNotBlank(address)) {
                setAddressHtml(address);
                data.put("PARAM_ADDRESS", addressOfSampleCollection.getText().toString());
            }
        }
    }

    /**
     * Inflates one row per cart item with attachToRoot false and then adds it explicitly; the
     * container is not cleared first, so a second call appends a second set of rows.
     */
    public final void addPackageViews() {
        // The host activity is fetched before the empty check, so it must exist even when there is
        // nothing to show.
        LayoutInflater inflater = getHostActivity().getLayoutInflater();

        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }

        for (int i = 0; i < cartItems.size(); i++) {
            PackageItem item = cartItems.get(i);
            View view = inflater.inflate(R.layout.summary_package_list_item, packageDetailContainer, false);
            View sepratorView = view.findViewById(R.id.summary_list_item_seprator);
            TextView testName = (TextView) view.findViewById(R.id.summary_test_name);
            testName.setText(LocalizedStrings.getInstance().get("DATE_SAMPLE_COLLECTION"));
            testName.setText(item.getTestName());

            // Each row's separator is made visible, including the last one's.
            sepratorView.setVisibility(View.VISIBLE);
            packageDetailContainer.addView(view);
        }

    }

    public final void showProviderName() {
        // Only the first item's payment options are consulted; a blank or missing provider name
        // leaves whatever text the layout already had.
        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }
        PackageItem item = cartItems.get(0);
        if (item != null && item.getPaymentOptions() != null) {
            final String name = item.getPaymentOptions().getProviderName();
            if (StringUtils2.isNotBlank(name)) {
                providerName.setText(name);
            }
        }
    }

    public void setSampleCollectionDate(String date) {
        // Blank dates are ignored, keeping the previous text.
        if (StringUtils2.isNotBlank(date)) {
            sampleCollectionDate.setText(date);
        }
    }

    public final void setAddressHtml(String address) {
        // Block-level tags such as a leading paragraph or line break turn into leading newline
        // characters in the converted text.
        Spanned htmlText = Html.fromHtml(address);
        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);

        // Skip the leading line breaks left by the HTML conversion
        int index = 0;
        // Counts the leading newlines, e.g. "\n\nFlat 4" gives index 2 and delete(0, 2) leaves
        // "Flat 4"; a string of only newlines becomes empty.
        while (index < ssb.length() && ssb.charAt(index) == '\n') {
            index++;
        }

        if (index != 0) {
            ssb.delete(0, index);
        }
        addressOfSampleCollection.setText(ssb);
    }


    public final void applySampleCollectionDate(HashMap data) {

        // The value under this key must be a String, otherwise the cast throws.
        if (data != null && data.containsKey("date_of_sample_collection")) {
            String sampleDate = (String) data.get("date_of_sample_collection");
            if (StringUtils2.isNotBlank(sampleDate)) {
                setSampleCollectionDate(sampleDate);
            }
        }
    }

    public double getHandlingCharge() {
        // Returns 0 when the cart has no handling-charge info.
        double result = 0;
        if (Cart.getInstance().getHandlingChargeInfo() != null) {
            result = Cart.getInstance().getHandlingChargeInfo().getAmount();
        }
        return result;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public String getHandlingChargeLabel() {
        // Returns an empty string when there is no handling-charge info, which updateTotals treats
        // as "no label".
        String result = "";

        if (Cart.getInstance().getHandlingChargeInfo() != null) {
            result = Cart.getInstance().getHandlingChargeInfo().getLabel();
        }

        return result;
    }

    public double getHandlingChargeRate() {
        double result = 0;

        if (Cart.getInstance().getHandlingChargeInfo() != null) {
            result = Cart.getInstance().getHandlingChargeInfo().getRate();
        }

        return result;
    }

    public double sumItemPrices(List<CartItem> cartItems) {
        // A plain double sum; prices 499.0 and 250.5 give 749.5, and a null or empty list gives 0.
        double total = 0;
        if (cartItems != null && !cartItems.isEmpty()) {
            for (CartItem item : cartItems) {
                total += item.getPrice();
            }
        }

        return total;
    }

    public boolean hasHandlingCharge() {

        // Any nonzero amount counts, including a negative one.
        if (Cart.getInstance().getHandlingChargeInfo() != null
                && Cart.getInstance().getHandlingChargeInfo().getAmount() != 0) {
            return true;
        } else {
            return false;
        }
    }


    public final void updateTotals(HashMap data) {
        // The charge branch leaves the subtotal container visible. If that container or the item
        // list is null, nothing is written and totalAmount keeps its previous value.
        if (hasHandlingCharge()) {
            if (subTotalHandlingChargeContainer != null && getCartItems() != null) {
                double subTotal = sumItemPrices(getCartItems());
                double handlingCharge = getHandlingCharge();
                String handlingLabel = getHandlingChargeLabel();
                double handlingRate = getHandlingChargeRate();

                subtotalPayment.setText(AppUtils.formatCurrency(getHostActivity(), subTotal));
                this.handlingCharge.setText(AppUtils.formatCurrency(getHostActivity(), handlingCharge));

                // With a label, the title becomes that label and the amount text is replaced by
                // the rate, but the total below still adds the amount, not the rate.
                if (StringUtils2.isNotBlank(handlingLabel)) {
                    homeCollectionTitle.setText(handlingLabel);
                    this.handlingCharge.setText(AppUtils.formatDiscount(getHostActivity(), handlingRate));
                }

                // need to recalculate the total

                totalAmount = subTotal + handlingCharge;
                totalPayment.setText(AppUtils.formatCurrency(getHostActivity(), totalAmount));
            }

        } else {
            // hide the sub total and the handling charges
            subTotalHandlingChargeContainer.setVisibility(View.GONE);
            handlingChargeContainer.setVisibility(View.GONE);
            if (getCartItems() != null) {
                totalAmount = sumItemPrices(getCartItems());
                totalPayment.setText(AppUtils.formatCurrency(getHostActivity(), totalAmount));
            }
        }
        // Savings come from the Cart's own item map, not from cartItems, so they can differ from
        // the list shown above.
        Cart cart = Cart.getInstance();
        Map itemsMap = Cart.getInstance().getItemsMap();
        double saving = Cart.getInstance().calculateSaving(itemsMap);
        if (cart != null && saving > 0) {
            // Shown as the currency amount followed by the percentage in brackets; a saving of
            // zero or less hides the whole section.
            totalSaving.setText(AppUtils.formatCurrency(getHostActivity(), saving) + " (" + AppUtils.formatPercent(String.valueOf(cart.getSavingPercent(itemsMap))) + "%)");
        } else {
            totalSavingSection.setVisibility(View.GONE);
        }
    }

    /**
     * Test if pay cash should be enabled. Pay cash is enabled when the first item
     * in the list allows a pay cash option.
     *
     * @return true if pay cash should be allowed false otherwise.
     */
    public boolean canPayCash() {
        return canPayCashForList(cartItems);
    }

    public boolean canPayCashForList(ArrayList<CartItem> items) {
        // Only the first item decides; a null or empty list, or a null first item, gives false.
        boolean result = false;

        if (items != null && items.size() > 0) {
            CartItem item = items.get(0);

            if (item != null) {
                result = canPayCashForItem(item);
            }
        }

        return result;
    }

    /**
     * Test if pay cash should be enabled for a cart item.
     *
     * @return true if pay cash option should be enabled, false otherwise.
     */
    public boolean canPayCashForItem(CartItem item) {
        boolean result = false;
        // The item must not be null because it is dereferenced directly; canPayCashForList does
        // that check before calling this.
        PaymentOptions options = item.getPaymentOptions();
        if (options != null) {
            result = options.isCashAllowed();
        }
        return result;
    }

    public boolean canPayOnline() {
        return canPayOnlineForList(cartItems);

    }

    /**
     * Same first-item rule as canPayCashForList, applied to online payment.
     */
    public boolean canPayOnlineForList(ArrayList<CartItem> items) {
        boolean result = false;

        if (items != null && items.size() > 0) {
            CartItem item = items.get(0);

            if (item != null) {
                result = canPayOnlineForItem(item);
            }
        }

        return result;
    }

    /**
     * The caller must pass a non-null item; missing payment options mean online payment is not
     * allowed.
     */
    public final boolean canPayOnlineForItem(CartItem item) {
        boolean result = false;
        PaymentOptions options = item.getPaymentOptions();
        if (options != null) {
            result = options.isOnlineAllowed();
        }
        return result;
    }

    /**
     * Replaces any earlier listener; passing null makes both pay clicks do nothing.
     */
    public void setListener(SummaryListener listener) {
        this.listener = listener;
    }

    /**
     * Hide pay cash button
     */
    public final void hidePayCash() {
        payCashButton.setVisibility(View.GONE);
    }

    public final void showPayCash() {
        payCashButton.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set before the button is shown, so the button never appears with a stale label.
     */
    public final void updatePayCashVisibility() {
        if (canPayCash()) {
            updatePayCashText();
            showPayCash();
        } else {
            hidePayCash();
        }
    }

    public final void updatePayCashText() {
        // The localized default is used only when there are no payment options; once options exist
        // their text is used even if it is blank.
        String text = LocalizedStrings.getInstance().get("PAY_ON_VISIT");

        if (cartItems != null && cartItems.size() > 0) {
            CartItem item = cartItems.get(0);
            if (item != null) {
                PaymentOptions paymentOptions = item.getPaymentOptions();
                if (paymentOptions != null) {
                    text = paymentOptions.getPayOnVisitText();
                }
            }
        }
        mPayCashButton.setText(text);
    }

    public final void hidePayOnline() {
        payOnlineButton.setVisibility(View.GONE);
    }

    public final void showPayOnline() {
        payOnlineButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs independently of payButtonsLayout, which bindSummary has already shown or hidden for
     * the pair.
     */
    public final void updatePayOnlineVisibility() {
        if (canPayOnline()) {
            updatePayOnlineText();
            showPayOnline();
        } else {
            hidePayOnline();
        }
    }

    public final void updatePayOnlineText() {
        // Same fallback as updatePayCashText: the localized default applies only when the first
        // item has no payment options.
        String buttonText = LocalizedStrings.getInstance().get("PAY_ONLINE");
        if (cartItems != null && cartItems.size() > 0) {
            CartItem item = cartItems.get(0);
            if (item != null) {
                PaymentOptions options = item.getPaymentOptions();
                if (options != null) {
                    buttonText = options.getPayOnlineText();
                }
            }
        }
        mPayOnlineButton.setText(buttonText);
    }

}
