/*
 * Shows the booking-details screen for the selected offer packages. It lists each package, the
 * patient's date of birth, email, gender and mobile number, a sample-collection date picker, an
 * address view and a price summary. onCreate creates the presenter before reading the arguments,
 * because readArguments hands the package list straight to it. onCreateView then binds the views,
 * and loadData fills them from the presenter and asks it to load for the chosen city. Address
 * actions go either to the presenter or to the hosting activity through callback, and
 * validateInput runs the form checks in isFormValid.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.BookTestEditText;
import com.hh.healthhub.bat.ui.views.SampleCollectionDateView;
import com.hh.healthhub.bat.ui.views.SelectedTestListItem;
import com.hh.healthhub.bat.ui.views.TestBookingAddressView;
import com.hh.healthhub.new_activity.fragments.ui.BaseFragment;

import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import unnamed.InputUtils;
import unnamed.OfferDetailsPresenter;
import unnamed.OfferBookingListener;
import unnamed.OfferDetailsPresenterImpl;
import unnamed.CartItem;
import unnamed.OfferDetailsView;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;

/**
 * Serves as the OfferDetailsView for the presenter, and as the listener that bindViews registers
 * on the date view and the address view.
 */
public class OfferPackageSelfDetailsFragment extends BaseFragment implements SampleCollectionDateView.SampleDateListener, TestBookingAddressView.ChangeAddressListener, OfferDetailsView {

    /**
     * Hosting activity, assigned in onCreateView only when an activity is attached; otherwise it
     * stays null.
     */
    public OfferBookingListener callback;

    public View rootView;
    /**
     * Price summary currently attached to selectedPackageLayout. renderAmounts removes it before
     * inflating a new one, so repeated refreshes do not stack summaries.
     */
    public View amountView;

    public OfferDetailsPresenter presenter;
    public LinearLayout selectedPackageLayout;
    public TextView dateOfBirthView;
    public BookTestEditText emailEditText;
    public TextView genderView;
    public TextView mobileNumberView;
    public TestBookingAddressView addressView;
    public SampleCollectionDateView sampleDateView;
    public TextView packageNameView;
    /**
     * City name from the arguments, later passed to presenter.load; it stays null when the
     * argument is absent.
     */
    public String cityName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must run first, because readArguments calls presenter.setSelectedPackages.
        initPresenter();
        readArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast is done only when getActivity() is non-null; otherwise callback stays null, which the
        // click and validation paths check for.
        if (getActivity() != null) {
            try {
                callback = (OfferBookingListener) getActivity();
            } catch (ClassCastException e) {
                // Rethrown with the activity's toString as the message when the host does not
                // implement OfferBookingListener.
                throw new ClassCastException(getActivity().toString() + " ");
            }
        }
        rootView = inflater.inflate(R.layout.fragment_book_test_details, container, false);

        // The views must be bound before loadData, which writes into them.
        bindViews();

        loadData();
        return rootView;
    }

    public final void readArguments() {
        Bundle argument = getArguments();

        if (argument != null && argument.containsKey("selected_package_list")) {
            // The stored value is cast to a CartItem list without a type check.
            List<CartItem> packages = (List<CartItem>) argument.get("selected_package_list");
            presenter.setSelectedPackages(packages);
        }
        if (argument != null && argument.containsKey("selected_city_name")) {
            // The null default keeps cityName null if the stored value is missing.
            cityName = argument.getString("selected_city_name", null);
        }
    }

    public void initPresenter() {
        // Returns early, so an existing presenter and the packages already set on it are kept.
        if (presenter != null) return;

        presenter = new OfferDetailsPresenterImpl(this);
    }

    public void bindViews() {
        selectedPackageLayout = rootView.findViewById(R.id.selected_package_layout);
        dateOfBirthView = rootView.findViewById(R.id.dateOfBirthTextView);
        packageNameView = rootView.findViewById(R.id.package_name_textview);
        emailEditText = rootView.findViewById(R.id.email_id_text_view);
        genderView = rootView.findViewById(R.id.gender_text_view);
        TextView genderTitleView = rootView.findViewById(R.id.genderTitleView);
        // Static titles get their text from LocalizedStrings by key.
        genderTitleView.setText(LocalizedStrings.getInstance().getString("GENDER"));
        TextView mobileTitleView = rootView.findViewById(R.id.mobileTitleView);
        mobileTitleView.setText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));
        mobileNumberView = rootView.findViewById(R.id.mobile_number_text_view);
        sampleDateView = rootView.findViewById(R.id.sample_collection_date_layout);
        // Registers this fragment, so onDateSet and onDateCancelled receive the date view's
        // results.
        sampleDateView.setSampleDateIntractor(this);
        addressView = rootView.findViewById(R.id.address_booking_view);
        // Registers this fragment, so onChangeAddressClick receives the address view's change
        // clicks.
        addressView.setChangeAddressClickListener(this);
        TextView providerView = rootView.findViewById(R.id.provider_textview);
        providerView.setText(LocalizedStrings.getInstance().getString("PROVIDER"));
        TextView dateOfBirthLabel = rootView.findViewById(R.id.dateOfBirthLabel);
        dateOfBirthLabel.setText(LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"));
        TextView reportView = rootView.findViewById(R.id.reportTitleView);
        reportView.setText(LocalizedStrings.getInstance().getString("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
        // restrictEmailInput and setEmailHint both need emailEditText, so they run after it is
        // bound.
        restrictEmailInput();
        setEmailHint();
    }

    public void loadData() {

        // showSelectedTests adds the package rows before renderAmounts appends its summary, so the
        // summary sits below the rows in selectedPackageLayout.
        showSelectedTests();
        showPatientDetails();
        renderAmounts();
        presenter.load(getActivity(), cityName);
    }

    public final void renderAmounts() {
        if (presenter == null) {
            initPresenter();
        }

        // Removes the previous summary, so only one summary is ever attached.
        if (amountView != null) {
            selectedPackageLayout.removeView(amountView);
        }

        // Picks one of two layouts: a single total when no collection charges apply, or a
        // breakdown of subtotal, home-collection fee and total.
        boolean chargesApplicable = presenter.hasCollectionCharges();

        if (!chargesApplicable) {

            if (null == selectedPackageLayout || null == presenter.getSelectedPackages()) {
                return;
            }
            // The total shown here is the subtotal alone. For example, packages priced 500 and 700
            // show 1200.
            double payableAmount = presenter.calculateSubtotal(presenter.getSelectedPackages());
            amountView = getActivity().getLayoutInflater().inflate(R.layout.total_amount_textview, null);
            TextView priceView = amountView.findViewById(R.id.total_payment_amount);
            priceView.setText(AppUtils2.formatCurrency(getActivity(), payableAmount));

            TextView headerView = amountView.findViewById(R.id.total_payment_title);
            headerView.setText(LocalizedStrings.getInstance().getString("TOTAL_PAYMENT"));

            selectedPackageLayout.addView(amountView);

        } else {
            if (null == selectedPackageLayout || null == presenter.getSelectedPackages()) {
                return;
            }
            double subTotal = presenter.calculateSubtotal(presenter.getSelectedPackages());
            double collectionFee = presenter.getHomeCollectionFee();
            String collectionFeeTitle = presenter.getCollectionFeeTitle();
            double collectionFeePrice = presenter.getCollectionFeePrice();

            amountView = getActivity().getLayoutInflater().inflate(R.layout.confirmation_amount_view, null);

            TextView totalTitleView = amountView.findViewById(R.id.total_payment_title);
            totalTitleView.setText(LocalizedStrings.getInstance().getString("TOTAL_PAYMENT"));

            TextView subtotalTitleView = amountView.findViewById(R.id.subtotal_title);
            subtotalTitleView.setText(LocalizedStrings.getInstance().getString("SUBTOTAL_PAYMENT"));

            TextView subtotalAmountView = amountView.findViewById(R.id.subtotal_amount);
            subtotalAmountView.setText(AppUtils2.formatCurrency(getActivity(), subTotal));

            TextView homeCollectionView = amountView.findViewById(R.id.home_collection_title);
            homeCollectionView.setText(LocalizedStrings.getInstance().getString("HOME_COLLECTION"));

            TextView homeCollectionAmountView = amountView.findViewById(R.id.home_collection_amount);
            homeCollectionAmountView.setText(AppUtils2.formatCurrency(getActivity(), collectionFee));

            // When the presenter supplies a fee title, the home-collection row is overwritten with
            // that title, and collectionFeePrice is shown as a negative amount. The total below is
            // computed from collectionFee either way.
            if (StringUtils.hasText(collectionFeeTitle)) {
                homeCollectionView = amountView.findViewById(R.id.home_collection_title);
                homeCollectionView.setText(collectionFeeTitle);

                homeCollectionAmountView = amountView.findViewById(R.id.home_collection_amount);
                homeCollectionAmountView.setText(AppUtils2.formatNegativeCurrency(getActivity(), collectionFeePrice));
            }
            // For example, a subtotal of 1200 and a collectionFee of 100 give a total of 1300.
            double totalAmount = subTotal + collectionFee;

            TextView totalAmountView = amountView.findViewById(R.id.total_payment_amount);
            totalAmountView.setText(AppUtils2.formatCurrency(getActivity(), totalAmount));

            selectedPackageLayout.addView(amountView);
        }
    }

    public void showPatientDetails() {
        dateOfBirthView.setText(presenter.getDateOfBirth());
        emailEditText.setText(presenter.getEmail());
        genderView.setText(presenter.getGender());
        // The country code and the mobile number are passed as the two format arguments of the
        // search_suggestion_tag string resource.
        mobileNumberView.setText(getActivity().getResources().getString(R.string.search_suggestion_tag,
                presenter.getCountryCode(), presenter.getMobileNumber()));
    }


    public final void restrictEmailInput() {
        if (emailEditText != null) {
            // Limits typed characters to ASCII letters, digits, @, the dot and the listed symbols;
            // the second argument is passed through as the input type.
            InputUtils.setAcceptedCharsAndInputType(emailEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/" +
                    "=?^_`{|}~.", 101);

            // Caps the email at 70 characters.
            InputUtils.setMaxLength(emailEditText, 70);
        }
    }

    public void refreshAmounts() {

        // Rebuilds the summary through renderAmounts, which replaces the previous amountView, then
        // reinitializes the date picker.
        renderAmounts();
        refreshSampleDate();
    }

    public final void showPackageName() {
        // Only the first package's provider name is shown. The view is left unchanged when that
        // item, its provider or the name is null or empty.
        if (presenter.getSelectedPackages().get(0) != null && presenter.getSelectedPackages().get(0).getProvider() != null && !TextUtils.isEmpty(presenter.getSelectedPackages().get(0).getProvider().getName())) {
            packageNameView.setText(presenter.getSelectedPackages().get(0).getProvider().getName());
        }
    }

    @Override
    public void onChangeAddressClick(View view) {
        // Does nothing when no activity was attached at view creation.
        if (callback != null) {
            callback.onChangeAddressClicked();
        }
    }

    @Override
    public void onDateSet(String date) {
        // Writes the picked date back into the date view, which isFormValid later checks through
        // isDateSet.
        sampleDateView.setSampleCollectionDate(date);
    }

    /**
     * Runs the checks in order: date set, email non-empty, email pattern, address text,
     * address-set flag. The first failure shows its toast and returns false. When sampleDateView
     * is null, every check is skipped and the method returns true.
     */
    public final boolean isFormValid() {
        if (sampleDateView != null) {
            if (!sampleDateView.isDateSet()) {
                AppUtils2.showToast(getActivity(), LocalizedStrings.getInstance().getString("VALIDATION_SELECT_DATE_SAMPLE_COLLECTION"), Toast.LENGTH_SHORT);
                return false;
            }
            if (emailEditText.getText().toString().trim().isEmpty()) {
                AppUtils2.showToast(getActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }
            if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                    emailEditText.getText().toString().trim())) {
                AppUtils2.showToast(getActivity(), LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }
            // An empty address and a false isAddressSet both show the same message.
            if (StringUtils.isEmptyOrNull(addressView.getAddress())) {
                AppUtils2.showToast(getActivity(), LocalizedStrings.getInstance().getString("VALID_ADDRESS_MSG"), Toast.LENGTH_SHORT);
                return false;
            }
            if (!addressView.isAddressSet()) {
                AppUtils2.showToast(getActivity(), LocalizedStrings.getInstance().getString("VALID_ADDRESS_MSG"), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @Override
    public void addAddress(String addressId, String address, String cityName, String contactNumber) {
        presenter.addAddress(addressId, address, cityName, contactNumber, getActivity());
    }

    @Override
    public void onAddressSelected(String addressID, String address) {
        // Hands the chosen address to the hosting activity through callback.
        callback.onAddressNotServed(addressID, address);
    }

    @Override
    public void updateAddress(String addressId, String address, String cityName, String contactNumber) {
        presenter.updateAddress(addressId, address, cityName, contactNumber, getActivity());
    }

    @Override
    public void setAddress3(String address) {
        // Skips the update when the views are not bound yet.
        if (addressView != null) {
            addressView.setAddress(address);
        }
    }

    @Override
    public void showAddressError(String message) {
        if (addressView != null) {
            addressView.setAddressError(message);
        }
    }

    @Override
    public Map getPriceMap() {
        return presenter.getPriceMap();
    }

    @Override
    public String getProviderName() {
        return presenter.getProviderName();
    }

    @Override
    public void hideKeyboard() {
        AppUtils2.hideKeyboard(getActivity(), rootView);
    }

    @Override
    public void onDateCancelled() {

    }


    /**
     * Returns without adding rows when the views are not bound or the presenter has no package
     * list. Otherwise it shows the first package's provider name and adds one row per package, in
     * list order.
     */
    public void showSelectedTests() {
        if (null == selectedPackageLayout || null == presenter.getSelectedPackages()) {
            return;
        }

        int size = presenter.getSelectedPackages().size();

        if (size > 0) {
            showPackageName();
        }

        for (int i = 0; i < size; i++) {

            CartItem packageInfo = presenter.getSelectedPackages().get(i);

            SelectedTestListItem selectedTestListItem = new SelectedTestListItem(getActivity());
            selectedTestListItem.setPackageName(packageInfo.getPackageName());
            // INCLUDES_TESTS is used as a format pattern whose placeholder receives the count as
            // text. For example, a count of 5 becomes "5".
            selectedTestListItem.setNoOfTestIncludes(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"), "" + packageInfo.getTestCount()));

            selectedPackageLayout.addView(selectedTestListItem);
            selectedTestListItem.setSeparatorLineVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getSampleCollectionDate2() {
        // Returns an empty string while the date view is not bound.
        if (sampleDateView != null) {
            return sampleDateView.getSampleCollectionDate();
        }
        return "";
    }

    @Override
    public boolean validateInput() {
        return isFormValid();
    }

    @Override
    public String getEmail() {

        // Returns an empty string when the field is unbound or has no text object.
        if (null != emailEditText && null != emailEditText.getText()) {
            return emailEditText.getText().toString();
        }
        return "";
    }

    public final void setEmailHint() {
        emailEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
    }

    public final void refreshSampleDate() {
        // Needs sampleDateView to be bound, which bindViews does.
        sampleDateView.setupDatePicker();
    }

}
