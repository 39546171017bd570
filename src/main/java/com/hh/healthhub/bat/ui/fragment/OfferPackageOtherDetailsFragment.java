/*
 * Collects booking details for another person (name, date of birth, email, gender, address and
 * sample collection date) and shows the selected packages with an amount summary. onCreate
 * requires the host activity to implement OfferCallback, creates an OfferPresenter with this
 * fragment as its view and hands it the packages from the arguments. onCreateView then inflates
 * the layout, looks up the views and calls refresh, which draws the packages and summary and asks
 * the presenter to load data. The presenter reads the form through the overridden getters, whose
 * names do not match the values they return. validateInputs checks the fields one at a time.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.BookTestEditText;
import com.hh.healthhub.bat.ui.views.SampleCollectionDateView;
import com.hh.healthhub.bat.ui.views.SelectedTestListItem;
import com.hh.healthhub.bat.ui.views.TestBookingAddressView;
import com.hh.healthhub.new_activity.fragments.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.AuthSession;
import unnamed.CartItem;
import unnamed.DateUtils3;
import unnamed.DatePickerDialog;
import unnamed.FormUpdateListener;
import unnamed.HealthDateFormatter;
import unnamed.InputUtils;
import unnamed.LocalizedStrings;
import unnamed.LocalizedText;
import unnamed.Logger;
import unnamed.OfferCallback;
import unnamed.OfferPresenter;
import unnamed.OfferPresenterImpl;
import unnamed.PackageInfo;
import unnamed.StringUtils;

/**
 * The fragment is itself the listener for the DOB picker, the sample date view and the address
 * view, so their callbacks arrive in the overrides below.
 */
public class OfferPackageOtherDetailsFragment extends BaseFragment implements
        AuthSession, SampleCollectionDateView.SampleDateListener, TestBookingAddressView.ChangeAddressListener, FormUpdateListener  {

    public BookTestEditText nameEditText;
    public BookTestEditText emailEditText;
    public BookTestEditText dobEditText;
    public TestBookingAddressView addressView;
    /**
     * Used only for the date of birth: its selection arrives in onDateSelected, and its dismissal
     * moves focus to the email field.
     */
    public DatePickerDialog datePickerDialog;
    public SampleCollectionDateView sampleDateView;

    /**
     * Created once in initPresenter, and also in updateAmountSummary if it is still null.
     */
    public OfferPresenter presenter;
    public LinearLayout packageLayout;
    public TextView packageNameText;
    /**
     * Stays null when the arguments lack the city key, and is passed to presenter.loadData on
     * every refresh.
     */
    public String cityName;

    //handle total amount view

    public View amountView;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public View rootView;

    public OfferCallback hostCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that lacks OfferCallback fails here when the fragment is created, with the host's
        // description as the message.
        try {
            hostCallback = (OfferCallback) getHostActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getHostActivity().toString() + " ");
        }
        // The presenter must exist before readArguments hands it the package list.
        initPresenter();
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_test_for_other, container, false);
        // The views must be looked up before refresh, which writes into packageLayout and the text
        // views.
        initViews();
        refresh();
        return rootView;
    }

    public void showSelectedPackages() {
        // Before onCreateView, or with no packages in the presenter, nothing is drawn. Each call
        // appends one row per package to packageLayout and does not remove earlier rows.
        if(packageLayout == null || presenter.getSelectedPackages() == null){
            return;
        }

        int size = presenter.getSelectedPackages().size();
        if(size > 0){
            setPackageTitle();
        }

        for (int i = 0; i < size; i++) {
            // Each element must be a CartItem. The test count is turned into a string and inserted
            // into the INCLUDES_TESTS text.
            PackageInfo packageInfo = (CartItem) presenter.getSelectedPackages().get(i);
            SelectedTestListItem selectedTestListItem = new SelectedTestListItem(getHostActivity());
            selectedTestListItem.setPackageName(packageInfo.getPackageName());
            selectedTestListItem.setNoOfTestIncludes(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"), packageInfo.getTestCount() + ""));
            packageLayout.addView(selectedTestListItem);
            selectedTestListItem.setSeparatorLineVisibility(View.VISIBLE);
        }
    }

    public final void initViews() {
        datePickerDialog = new DatePickerDialog(getHostActivity());
        datePickerDialog.setListener(this);
        sampleDateView = rootView.findViewById(R.id.sample_collection_date_for_other);
        packageLayout = rootView.findViewById(R.id.selected_package_layout);
        nameEditText = rootView.findViewById(R.id.patient_name_edit_text);
        nameEditText.setHint(LocalizedStrings.getInstance().getString("NAME_COLON"));
        dobEditText = rootView.findViewById(R.id.patient_dob);
        dobEditText.setHint(LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"));
        emailEditText = rootView.findViewById(R.id.patient_email_id);
        packageNameText = rootView.findViewById(R.id.package_name_textview);
        final TextView providerText = rootView.findViewById(R.id.provider_textview);
        providerText.setText(LocalizedStrings.getInstance().getString("PROVIDER"));
        final TextView rptAvailableTitleView = rootView.findViewById(R.id.reportTitleView);
        rptAvailableTitleView.setText(LocalizedStrings.getInstance().getString("REPORT_AVAILABLE_IN_APP_ACCOUNT"));
        setEmailFilter();
        setNameFilter();
        maleRadio = rootView.findViewById(R.id.radioMale);
        femaleRadio = rootView.findViewById(R.id.radioFemale);
        maleRadio.setText(LocalizedStrings.getInstance().getString("MALE"));
        femaleRadio.setText(LocalizedStrings.getInstance().getString("FEMALE"));
        addressView = rootView.findViewById(R.id.other_patient_id);
        addressView.setChangeAddressClickListener(this);
        sampleDateView.setSampleDateIntractor(this);
        // Returning true consumes every touch on the DOB field, so the field's own touch handling
        // does not run. Only ACTION_UP opens the picker.
        dobEditText.setOnTouchListener((v, event) -> onDobTouched(v, event));
        datePickerDialog.setOnDismissListener((dialog) -> onDatePickerDismiss(dialog));
        maleRadio.setOnClickListener((v) -> onMaleClicked(v));
        femaleRadio.setOnClickListener((v) -> onFemaleClicked(v));
        setEmailHint();
    }

    public final void readArguments() {
        final Bundle arguments = getArguments();
        // The package list is a raw List taken from the bundle. If the city key is present with a
        // null value, getString's default still yields "".
        if (arguments != null && arguments.containsKey("selected_package_list")) {
            final List packageList = (List) arguments.get("selected_package_list");
            presenter.setPackages(packageList);
        }
        if(arguments != null && arguments.containsKey("selected_city_name")) {
            cityName = arguments.getString("selected_city_name", "");
        }
    }

    public final void initPresenter() {
        if (presenter == null) {
            presenter = new OfferPresenterImpl(this);
        }
    }

    public boolean isGenderSelected() {
        return maleRadio.isChecked() || femaleRadio.isChecked();
    }

    public void refresh() {
        showSelectedPackages();
        updateAmountSummary();
        presenter.loadData(getHostActivity(), cityName);
    }


    /**
     * Keeps at most one summary row: the previous amountView is removed, then a new one is built
     * and appended at the end of packageLayout. It lands after the package rows as long as
     * showSelectedPackages ran first, as it does in refresh. With home collection the row shows
     * the subtotal, the charge and their sum, so a subtotal of 500 and a charge of 50 give a total
     * of 550. Otherwise the row shows only the subtotal.
     */
    public final void updateAmountSummary() {

        if(presenter == null){
            initPresenter();
        }
        if(amountView != null) {
            packageLayout.removeView(amountView);
        }
        if(presenter.isHomeCollection()) {
            if(packageLayout == null || presenter.getSelectedPackages() == null){
                return;
            }

            double subtotal = presenter.calculateSubtotal(presenter.getSelectedPackages());
            double homeCollectionCharge = presenter.getHomeCollectionFee();
            String homeCollectionTitle = presenter.getHomeCollectionTitle();
            double homeCollectionAmount = presenter.getHomeCollectionAmount();

            amountView = getHostActivity().getLayoutInflater().inflate(R.layout.confirmation_amount_view, null);
            TextView tittle =  amountView.findViewById(R.id.subtotal_title);
            tittle.setText(LocalizedStrings.getInstance().getString("SUBTOTAL_PAYMENT"));
            TextView amountText =  amountView.findViewById(R.id.subtotal_amount);
            amountText.setText(AppUtils2.formatCurrency(getHostActivity(), subtotal));
            TextView homeColltitle =  amountView.findViewById(R.id.home_collection_title);
            homeColltitle.setText(LocalizedStrings.getInstance().getString("HOME_COLLECTION"));
            TextView homeCollAmount =  amountView.findViewById(R.id.home_collection_amount);
            homeCollAmount.setText(AppUtils2.formatCurrency(getHostActivity(), homeCollectionCharge));
            // A non-empty title from the presenter replaces the charge label, and the charge row
            // then shows getHomeCollectionAmount through the negative currency formatter. The
            // total below is computed from homeCollectionCharge in both cases.
            if(StringUtils.hasText(homeCollectionTitle)) {
                homeColltitle =  amountView.findViewById(R.id.home_collection_title);
                homeColltitle.setText(homeCollectionTitle);
                homeCollAmount =  amountView.findViewById(R.id.home_collection_amount);
                homeCollAmount.setText(AppUtils2.formatNegativeCurrency(getHostActivity(), homeCollectionAmount));
            }
            TextView totalText =  amountView.findViewById(R.id.total_payment_amount);
            totalText.setText(AppUtils2.formatCurrency(getHostActivity(), subtotal + homeCollectionCharge));

            packageLayout.addView(amountView);
        } else {
            if(packageLayout == null || presenter.getSelectedPackages() == null){
                return;
            }
            double subtotal = presenter.calculateSubtotal(presenter.getSelectedPackages());
            amountView = getHostActivity().getLayoutInflater().inflate(R.layout.total_amount_textview, null);
            TextView totalText =  amountView.findViewById(R.id.total_payment_amount);
            totalText.setText(AppUtils2.formatCurrency(getHostActivity(), subtotal));
            packageLayout.addView(amountView);
        }

    }

    /**
     * Names accept only ASCII letters, hyphen, dot and space, and up to 75 characters.
     */
    public final void setNameFilter() {
        InputUtils.setAcceptedCharsAndInputType( nameEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-. ",  100);
        int maxLength = 75;    // declare the maxLength
        InputUtils.setMaxLength(nameEditText, maxLength);    // finally call method to set length.
    }

    /**
     * Emails accept ASCII letters, digits, the at sign, the dot and the listed symbols, and up to
     * 70 characters.
     */
    public final void setEmailFilter() {
        InputUtils.setAcceptedCharsAndInputType( emailEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.", 101);
        int maxLength = 70;    // declare the maxLength
        InputUtils.setMaxLength(emailEditText, maxLength);    // finally call method to set length.
    }


    /************************
     * Form View Implementation
     *************************/

    @Override
    public boolean validateInput() {
        Logger.debug("inside validation : OfferPackageSelfDetailsFragment");
        return validateInputs();
    }

    /**
     * Returns the trimmed patient name, or "" before the view exists.
     */
    @Override
    public String getUserId() {
        if (nameEditText != null && nameEditText.getText() != null) {
            return nameEditText.getText().toString().trim();
        }

        return "";
    }

    /**
     * Writes the given string into the address view as its address.
     */
    @Override
    public void setUserId(String userId) {
        if (addressView != null) {
            addressView.setAddress(userId);
        }
    }
    /**
     * Returns the date-of-birth text untrimmed, or "".
     */
    @Override
    public String getUserName() {
        if (dobEditText != null && dobEditText.getText() != null) {
            return dobEditText.getText().toString();
        }

        return "";
    }

    /**
     * Returns a gender code: the male code when the male button is checked, and the female code in
     * every other case, including when neither button is checked or the buttons do not exist yet.
     */
    @Override
    public int getExpiresIn() {
        int gender = LocalizedText.FEMALE.getCode();
        if (maleRadio != null && femaleRadio != null) {
            if (maleRadio.isChecked()) {
                gender = LocalizedText.MALE.getCode();
            } else if (femaleRadio.isChecked()) {
                gender = LocalizedText.FEMALE.getCode();
            }
        }
        return gender;
    }

    /**
     * Returns the sample collection date from sampleDateView, or "" before the view exists.
     */
    @Override
    public String getAuthToken() {
        if (sampleDateView != null) {
            return sampleDateView.getSampleCollectionDate();
        }
        return "";
    }

    /**
     * Shows the given message as the address view's error.
     */
    @Override
    public void setAuthToken(String errorMsg) {
        if (addressView != null) {
            addressView.setAddressError(errorMsg);
        }
    }

    /**
     * Returns the email text untrimmed, or "".
     */
    @Override
    public String getEmail() {
        if (emailEditText != null && emailEditText.getText() != null) {
            return emailEditText.getText().toString();
        }

        return "";
    }


    /************************
     * Form View Implementation ends
     *************************/

    private boolean onDobTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) { showDatePicker();
        }
        return true;
    }

    /**
     * Opens the picker at the date already in the DOB field, or at today's date when the field is
     * empty.
     */
    public void showDatePicker() {
        final String originalDate = dobEditText.getText().toString();
        if (originalDate != null && originalDate.length() > 0) {
            datePickerDialog.setDate(originalDate);
        } else {
            datePickerDialog.setDate(DateUtils3.getTodayString());
        }
        datePickerDialog.show();
    }

   private void onDatePickerDismiss(DialogInterface dialog) {
        emailEditText.focusEditText();
    }

    /**
     * Choosing either gender hides the soft keyboard.
     */
    private void onMaleClicked(View view) {
        AppUtils2.hideKeyboard(getContext(), maleRadio);
    }

    private void onFemaleClicked(View view){
        AppUtils2.hideKeyboard(getContext(), femaleRadio);
    }

    /**
     * Rebuilds only the summary row and the sample date picker. Package rows are left as they are,
     * and loadData is not called.
     */
    public void refreshAll() {
        updateAmountSummary();
        refreshSampleDate();
    }

    public final void setPackageTitle() {

        // Reads the provider name from the first selected package, and relies on the caller to
        // call it only for a non-empty list. The title stays unchanged when that package, its
        // provider or the name is missing.
        if(presenter.getSelectedPackages().get(0) != null && ((CartItem) presenter.getSelectedPackages().get(0)).getProvider() != null && !TextUtils.isEmpty(((CartItem) presenter.getSelectedPackages().get(0)).getProvider().getName()))
            packageNameText.setText(((CartItem) presenter.getSelectedPackages().get(0)).getProvider().getName());
    }

    public final void setEmailHint() {
        emailEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
    }

    @Override
    public void onChangeAddressClick(View view) {
        if (hostCallback != null) {
            hostCallback.onChangeAddressClicked();
        }
    }

    @Override
    public void onDateSelected(String date) {
        // The picked date is parsed as dd/MM/yyyy with a fixed US locale, so parsing does not
        // depend on the device locale.
        validateAndSetDob(date, new SimpleDateFormat("dd/MM/yyyy", Locale.US));
    }

    public final void validateAndSetDob(String rawDateInput, SimpleDateFormat parser) {
        // A future date shows the validation message on the DOB field and keeps the picker open.
        // Any other date is written to the field and closes the picker.
        if(isFutureDate(rawDateInput, parser)){
            InputUtils.openLink(dobEditText,LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE"));
        } else {
            dobEditText.setText(rawDateInput);
            datePickerDialog.dismiss();
        }
    }

    public final boolean isFutureDate(String dateInput, SimpleDateFormat parser) {
        // The parsed date is passed through DateUtils3.endOfDay before it is compared with the
        // current time.
        Date inputDate = HealthDateFormatter.parseStrict(parser, dateInput);
        Date comparableDate = DateUtils3.endOfDay(inputDate);
        return comparableDate.after(new Date());
    }

    @Override
    public String getProviderName() {
        return presenter.getProviderName();
    }

    @Override
    public Map getPriceMap() {
        return presenter.getPriceMap();
    }

    /**
     * Address changes are forwarded to the presenter together with the host activity.
     */
    @Override
    public void addAddress(final String addressId, final String address, final String cityName, final String contactNumber) {
        presenter.addAddress(addressId, address, cityName, contactNumber, getHostActivity());

    }

    @Override
    public void updateAddress(final String addressId, final String address, final String cityName, final String contactNumber) {
        presenter.updateAddress(addressId, address, cityName, contactNumber, getHostActivity());

    }


    @Override
    public void onDateCancelled() {
        // Cancelling the DOB picker only closes it and leaves the field unchanged.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
    }

    public final void refreshSampleDate() {
        sampleDateView.setupDatePicker();
    }

    /**
     * Called back by the sample date view, which initViews registers this fragment with. The
     * chosen date goes back into that view.
     */
    @Override
    public void onDateSet(String sampleCollectionDate) {
        sampleDateView.setSampleCollectionDate(sampleCollectionDate);
    }

    /*-----------------
     * Test Booking Details OTHERS
     ---------------*/

    public final boolean validateInputs() {
        // Without the sample date view, every check is skipped and the form counts as valid.
        // Otherwise the checks run in this order: sample date, name present, name pattern, date of
        // birth, email present, email format, gender, address. The first failure shows its toast
        // and returns false.
        if(sampleDateView != null ) {

            if (!sampleDateView.isDateSet()) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("VALIDATION_SELECT_DATE_SAMPLE_COLLECTION"), 0);
                return false;
            }
            if(nameEditText != null && StringUtils.isBlankOrNull(nameEditText.getText().toString())){
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"), 0);
                return false;
            }
            // The name is passed to InputUtils.matchesAndNotExcluded with a dot pattern and a
            // letter pattern, and a true result rejects it.
            if(nameEditText != null && InputUtils.matchesAndNotExcluded("[.]", "[a-zA-Z]",nameEditText.getText().toString() )){
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("ENTER_VALID_NAME"), 0);
                return false;
            }

            if (dobEditText.getText().toString().trim().isEmpty()) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"), 0);
                return false;
            }
            if (emailEditText.getText().toString().trim().isEmpty()) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), 0);
                return false;
            }
            String emailText = emailEditText.getText().toString().trim();
            // The trimmed email must have a local part of word characters and the listed symbols,
            // optionally in dot-separated pieces, then an at sign, a domain of word characters and
            // hyphens, and a final dot label of two or more letters or digits.
            if(InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$", emailText)) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), 0);
                return false;
            }

            if (!isGenderSelected()) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("SELECT_GENDER"), 0);
                return false;
            }

            // An address must be set in the address view; this is the last check.
            if (!addressView.isAddressSet()) {
                AppUtils2.showToast(getHostActivity(), LocalizedStrings.getInstance().getString("VALID_ADDRESS_MSG"), 0);
                return false;
            }
        }
        return true;
    }

}
