/*
 * Drives a booking step where the user picks a sample-collection date and an address, and hands
 * both to a SampleCollectionListener. The address lives in the addressId and addressText fields,
 * with "-1" and empty text meaning none. The setters copy these into the SelectionState snapshot
 * when one exists. onCreate may derive a default address for the city from the arguments, and
 * onCreateView then binds views, reads any address arguments and renders them. onResume re-applies
 * a snapshot taken earlier by Next or back. Every change ends in updateNextButtonState, which
 * enables Next only when a date and an address text are both present.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.model.CartExtraDetailsBean;
import com.hh.healthhub.newActivity.activities.AddressBookActivity;
import com.hh.healthhub.newActivity.views.UbuntuBoldTextView;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CartManager;
import unnamed.DateUtils;
import unnamed.DatePickerListener;
import unnamed.LocalizedStrings;
import unnamed.JsonUtils;
import unnamed.RequestCodes;
import androidx.core.content.ContextCompat;
import unnamed.SampleCollectionListener;
import unnamed.SampleDatePicker;
import unnamed.StringUtils2;
import unnamed.UserInfo;

/**
 * Fragment whose view fields are filled by ButterKnife.bind in onCreateView, so any method
 * touching them must run after that call.
 */
public class SampleCollectionDetailsFragment extends BaseFragment {

    @BindView(R.id.date_picker_text_view)
    public UbuntuMediumTextView sampleCollectionDateTextView;
    @BindView(R.id.address_text)
    public TextView addressEditText;
    @BindView(R.id.address_picker_title)
    public UbuntuMediumTextView addressTitleText;
    @BindView(R.id.select_or_add_address)
    public UbuntuBoldTextView selectOrAddAddress;
    @BindView(R.id.next_sample_collection)
    public UbuntuMediumTextView sampleCollectionNextButton;
    @BindView(R.id.date_view)
    public LinearLayout sampleCollectionDateLayout;
    @BindView(R.id.date_picker_title)
    public UbuntuMediumTextView datePickerTitle;

    /**
     * Created in setUpViews, so date handling is only usable after the view exists.
     */
    public SampleDatePicker datePicker;
    public SampleCollectionListener listener;
    public SelectionState selection;
    /**
     * Null or empty means no date has been picked yet.
     */
    public String selectedDate = null;
    /**
     * "-1" marks that no usable address is selected.
     */
    public String addressId;
    public String addressText;

    /**
     * Snapshot of date and address, handed to the listener on Next or back and replayed in
     * onResume.
     */
    public class SelectionState {

        public String selectedDate;
        public String addressText;
        public String addressId;

        public String getSelectedDate() {
            return selectedDate;
        }

        public String getAddressText() {
            return addressText;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setSelectedDate(String selectedDate) {
            this.selectedDate = selectedDate;
        }

        public void setAddressText(String addressText) {
            this.addressText = addressText;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }
    }

    @Inject
    public SampleCollectionDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before restoreAddressArguments, because setAddressId refreshes the Next
        // button and reads bound views.
        final View view = inflater.inflate(R.layout.fragment_sample_collection_details, container, false);
        ButterKnife.bind(this, view);

        // reset any previous selected date
        selectedDate = null;

        // restore the address passed in the arguments, if any
        restoreAddressArguments();

        setUpViews();
        restoreSavedAddress();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the views exist, so loadDefaultAddressForCity writes fields
        // directly instead of calling setters that update views.
        final Bundle args = getArguments();
        if (args != null && args.containsKey("selected_city_name")) {
            loadDefaultAddressForCity(args.getString("selected_city_name", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // restore previous selection
        if (selection != null) {
            showSelectedDate(selection.getSelectedDate());
            applyAddress(sampleCollectionDateTextView.getContext(), selection.getAddressText());
            setAddressId(selection.getAddressId());
            updateNextButtonState();
        }
    }

    /**
     * Set up any view
     */
    public final void setUpViews() {
        datePicker = new SampleDatePicker(getContext());

        addressEditText.setSingleLine(false);

        datePickerTitle.setText(buildRequiredLabel(LocalizedStrings.getInstance().getString("DATE_SAMPLE_COLLECTION"), true));
        addressTitleText.setText(buildRequiredLabel(LocalizedStrings.getInstance().getString("ADDRESS"), true));
        selectOrAddAddress.setText(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"));

        setupDatePicker();

        // The date starts in hint colour; showSelectedDate later switches it to the confirmation
        // colour.
        sampleCollectionDateTextView.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        sampleCollectionDateTextView.setHint(LocalizedStrings.getInstance().getString("SELECT_DATE"));
        // register listener for button
        sampleCollectionNextButton.setOnClickListener(this::onNextClicked);
        sampleCollectionDateLayout.setOnTouchListener(this::onDateTouched);
        selectOrAddAddress.setOnClickListener(this::onAddressSelectClicked);

        setNextButtonText();
    }

    /**
     * The date counts as valid only when non-empty and not equal to the localized hint, so an
     * untouched field keeps Next disabled. The address counts only when addressText is non-empty;
     * addressId is not checked.
     */
    public final void updateNextButtonState() {
        int disabledTextColor = ContextCompat.getColor(getContext(), R.color.edit_text_hint_with_out_opacity_color);
        int enabledTextColor = ContextCompat.getColor(getContext(), R.color.white);

        String dateText = sampleCollectionDateTextView.getText().toString();
        String hintDate = LocalizedStrings.getInstance().getString("SELECT_DATE");
        boolean isAddressValid = StringUtils2.isNotEmpty(addressText);
        boolean isDateValid = StringUtils2.isNotEmpty(dateText) && !dateText.equalsIgnoreCase(hintDate);
        if (isAddressValid && isDateValid) {
            sampleCollectionNextButton.setEnabled(true);
            sampleCollectionNextButton.setTextColor(enabledTextColor);
        } else {
            sampleCollectionNextButton.setEnabled(false);
            sampleCollectionNextButton.setTextColor(disabledTextColor);
        }
    }

    /**
     * Adds a red asterisk after required labels: "Address" becomes "Address*", with the span
     * covering index 7 to 8, the asterisk alone.
     */
    public final Spannable buildRequiredLabel(String label, boolean required) {
        StringBuilder text = new StringBuilder(label);
        if (required) {
            text.append('*');
        }

        Spannable spannable = new SpannableString(text);
        if (required) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), label.length(), label.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Search the user addresses for a matching address id and build the formatted text.
     */
    public String findAddressLineById(final Context context, final String id) {
        // Reloads user data on every call, so it sees the latest stored addresses.
        UserInfo info = new UserInfo();
        info.load(context);

        // A JSON error on one entry is printed and the scan moves to the next entry. If no id
        // matches, the result is null.
        for (JSONObject address : info.getAddresses()) {
            try {
                if (address.has("id")) {
                    // Ids are compared as strings, so the numeric id 12 matches the argument "12".
                    final String currentId = JsonUtils.getStringOrDefault(address.get("id"), "");
                    if (currentId.equals(id)) {
                        return AppUtils.formatAddressLine(context, address);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Search user address by id and return the full formatted address.
     */
    public String findAddressFullById(final Context context, final String id) {
        UserInfo info = new UserInfo();
        info.load(context);

        for (JSONObject address : info.getAddresses()) {
            try {
                if (address.has("id")) {
                    final String currentId = JsonUtils.getStringOrDefault(address.get("id"), "");
                    if (currentId.equals(id)) {
                        return AppUtils.formatAddressFull(context, address);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public String lookupAddress(Context context, String id) {
        return UserInfo.getAddressTextById(context, id);
    }

    public String getDefaultAddress(Context context) {
        final UserInfo userInfo = new UserInfo();
        userInfo.load(context);
        return userInfo.getDefaultAddressText(context);
    }

    /**
     * May throw JSONException; callers catch it and fall back to the "not available" state.
     */
    public int getDefaultAddressId(Context context) throws JSONException {
        final UserInfo userInfo = new UserInfo();
        userInfo.load(context);
        return UserInfo.getDefaultAddressId(context);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressText() {
        return addressText;
    }

    public final void setNextButtonText() {
        sampleCollectionNextButton.setText(LocalizedStrings.getInstance().getString("NEXT"));
    }

    /**
     * Case-insensitive equality that is false whenever either side is empty, e.g. ("Pune", "pune")
     * gives true and ("", "") gives false.
     */
    public final boolean matchesAddressId(final String expectedId, final String storedId) {
        return StringUtils2.isNotEmpty(expectedId)
                && StringUtils2.isNotEmpty(storedId)
                && storedId.equalsIgnoreCase(expectedId);
    }

    /**
     * Applies the given address, or falls back to the default address when the text is empty.
     */
    public void onAddressSelected(String title, String addressText, String fullAddress, String id, Context context) {
        // The title argument is what gets stored as the address id.
        if (StringUtils2.isNotEmpty(addressText)) {
            setAddressText(addressText);
            applyAddress(context, addressText);
            setAddressId(title);
        } else {
            // Empty text falls back to the user's default address; if that fails, the field shows
            // "not available".
            loadDefaultAddress(context, fullAddress);
        }
        updateNextButtonState();
    }

    /**
     * Applies the given address only when all values are present; shows "not available" when the
     * address or its id is missing.
     */
    public void onAddressValidated(String title, String addressText, String fullAddress, String arguments, Context context) {
        // Missing text or title clears the selection and shows "not available".
        if (!StringUtils2.isNotEmpty(addressText) || !StringUtils2.isNotEmpty(title)) {
            showAddressUnavailable();
            updateNextButtonState();
            return;
        }

        // Missing fullAddress or arguments leaves the current address untouched and only refreshes
        // the button.
        if (!StringUtils2.isNotEmpty(fullAddress) || !StringUtils2.isNotEmpty(arguments)) {
            updateNextButtonState();
            return;
        }

        setAddressText(addressText);
        applyAddress(context, addressText);
        setAddressId(title);
        updateNextButtonState();
    }

    public final void restoreAddressArguments() {
        final Bundle args = this.getArguments();
        // Without a non-empty "address_id" argument, the fields keep whatever onCreate set.
        if (args == null || !args.containsKey("address_id")
                || StringUtils2.isEmpty(args.getString("address_id"))) {
            return;
        }
        this.addressId = "" + args.getString("address_id");
        setAddressId(this.addressId);
        // Keys are removed once read so a later onCreateView on the same arguments does not
        // reapply them over a newer choice.
        args.remove("address_id");

        this.addressText = args.getString("PARAM_ADDRESS");
        setAddressText(this.addressText);
        args.remove("PARAM_ADDRESS");
    }

    public final void loadDefaultAddressForCity(String text) {
        try {
            // The default address's text is compared with the city name; only on a match are the
            // default id and text kept.
            addressId = "" + getDefaultAddressId(getBaseActivity());
            final String addr = this.lookupAddress(getBaseActivity(), "" + addressId);
            final boolean matches = matchesAddressId(text, addr);
            if (matches) {
                addressId = "" + getDefaultAddressId(getBaseActivity());
                addressText = getDefaultAddress(getBaseActivity());
            } else {
                addressId = "-1";
                addressText = "";
            }

        } catch (Exception e) {
            AppLogger.logException(e);
            addressId = "-1";
            addressText = "";
        }
    }

    /**
     * Load default address for user.
     */
    public void loadDefaultAddress(Context context, String fullText) {
        // Text is stored before the id because setAddressId refreshes Next, which reads
        // addressText.
        try {
            int defaultId = getDefaultAddressId(context);
            String text = getDefaultAddress(context);
            setAddressText(text);
            setAddressId("" + defaultId);
            applyAddress(context, text);
        } catch (Exception e) {
            showAddressUnavailable();
        }
    }

    /**
     * Shows plain text in the address field.
     */
    public void showAddress(final String text) {

        addressEditText.setText(text);
        // Hint colour marks this as placeholder text, unlike the text colour used by
        // showHtmlAddress.
        addressEditText.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
    }

    @Override
    public void onBackPressed() {
        // Assumes setListener was called, since listener is used here without a null check.
        if (selection == null) {
            selection = new SelectionState();
        }
        selection.setSelectedDate(selectedDate);
        selection.setAddressId(addressId);
        selection.setAddressText(getAddressText());
        listener.onBackSelection(selection);
        super.onBackPressed();
    }

    /**
     * Set up date picker with min and max range.
     */
    public void setupDatePicker() {
        final CartExtraDetailsBean extras = CartManager.getInstance().getExtraDetails();
        if (extras != null) {
            // Limits are applied only when positive, so zero or negative extras leave the picker's
            // own defaults.
            if (extras.getDurationValue() > 0L) {
                datePicker.setMinDuration(extras.getDurationValue());
            }
            if (extras.getQuantity() > 0L) {
                // Quantity is treated as seconds and truncated to whole days: 172800 gives 2 days,
                // and 100000 gives 1 day.
                long quantityInDays = extras.getQuantity() / 86400L;
                long quantityInMilliSeconds = DateUtils.toLongDays((int) quantityInDays);
                datePicker.setMaxDuration(quantityInMilliSeconds);
            }
        }
        datePicker.setTitle(LocalizedStrings.getInstance().getString("SELECT_DATE"));
        datePicker.setListener(new DatePickerListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                showSelectedDate(selectedDate);
                datePicker.dismiss();
                // The field is set again after showSelectedDate so that the outer fragment's
                // field, not this anonymous listener's parameter, is updated.
                SampleCollectionDetailsFragment.this.selectedDate = selectedDate;
                // refresh next button enable state when date changes
                updateNextButtonState();
            }

            @Override
            public void onCancel() {
                datePicker.dismiss();
            }
        });
    }

    /**
     * Register state update listener
     */
    public void setListener(SampleCollectionListener listener) {
        this.listener = listener;
    }

    /**
     * Show the date on the screen
     */
    public void showSelectedDate(String date) {
        // An empty date is ignored, so the previous text and selectedDate stay.
        if (StringUtils2.isNotEmpty(date)) {
            sampleCollectionDateTextView.setTextColor(getResources().getColor(R.color.confirmation_text_color));
            sampleCollectionDateTextView.setText(date);
            this.selectedDate = date;
        }
    }

    /**
     * store the selected address id
     */
    public void setAddressId(String id) {
        // Calls updateNextButtonState, which needs bound views, so this must not run before
        // onCreateView binds them.
        this.addressId = id;
        if (selection != null) {
            selection.setAddressId(id);
        }
        // update button when address id changes
        updateNextButtonState();
    }

    /**
     * Store the selected address text
     */
    public void setAddressText(String address) {
        this.addressText = address;
        if (selection != null) {
            selection.setAddressText(address);
        }
    }

    private boolean onDateTouched(View view, MotionEvent motionEvent) {
        // Opens only on finger lift; returning true consumes every touch on the layout, including
        // the down event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    }

    /**
     * Shows the date picker dialog
     */
    public final void showDatePicker() {

        // Preselects the previous choice so reopening the picker starts on it.
        if (selectedDate != null && !TextUtils.isEmpty(selectedDate)) {
            datePicker.setSelectedDate(selectedDate);
        }
        datePicker.show();
    }

    /**
     * Next button is clicked.
     */
    private void onNextClicked(View view) {
        if (listener != null) {
            // A new snapshot replaces the old one each time; onResume later replays it.
            selection = new SelectionState();
            selection.setSelectedDate(selectedDate);
            selection.setAddressId(addressId);
            selection.setAddressText(getAddressText());
            listener.saveSelection(selection);
        }
    }

    private void onAddressSelectClicked(View view) {
        openAddressBook();
    }

    public final void openAddressBook() {
        final String selectedAddressId = this.addressId;
        Intent intent = new Intent(getContext(), AddressBookActivity.class);
        intent.putExtra("DEFAULT_ADDRESS_CHANGE", true);
        intent.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false);
        intent.putExtra("selected_address_id", selectedAddressId);
        // Started from the host activity, so the result goes to the activity's onActivityResult
        // under ADDRESS_BOOK_REQUEST.
        getBaseActivity().startActivityForResult(intent, RequestCodes.ADDRESS_BOOK_REQUEST);
    }

    public final void restoreSavedAddress() {
        setAddressText(this.addressText);
        // An id of "-1" or an empty id counts as no address and shows the "not available" text.
        boolean addressIdRestored = StringUtils2.isNotEmpty(this.addressId) && !this.addressId.equals("-1");
        if (addressIdRestored) {
            setAddressId("" + this.addressId);
            applyAddress(this.getBaseActivity(), this.addressText);
            setAddressText(addressText);
        } else {
            showAddressUnavailable();
        }
        updateNextButtonState();
    }

    /**
     * Empty text clears both fields to the no-address state; otherwise the text is rendered as
     * HTML.
     */
    public final void applyAddress(Context context, String text) {
        boolean addressAvailable = StringUtils2.isNotEmpty(text);
        if (!addressAvailable) {
            setAddressText("");
            setAddressId("-1");
            showAddress(LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE"));
            return;
        }
        showHtmlAddress(text);
    }

    /**
     * Show address from html.
     */
    public void showHtmlAddress(String string) {
        Spanned span = Html.fromHtml(string);
        SpannableStringBuilder builder = new SpannableStringBuilder(span);
        int startIndex = 0;

        // Counts leading newlines, for example "\n\nFlat 4" gives 2, and deletes them so the
        // address starts on the first line.
        for (; startIndex < builder.length(); startIndex++) {
            if (builder.charAt(startIndex) != '\n') {
                break;
            }
        }

        if (startIndex != 0) {
            builder.delete(0, startIndex);
        }

        addressEditText.setText(builder);
        addressEditText.setTextColor(getResources().getColor(R.color.edit_text_text_color));
    }

    public final void showAddressUnavailable() {
        setAddressText("");
        setAddressId("-1");
        showAddress(LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE"));
    }
}
