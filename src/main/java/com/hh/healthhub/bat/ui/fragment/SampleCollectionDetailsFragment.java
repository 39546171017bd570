/*
 * Lets the user pick a sample-collection date and an address, enables Next only when both are set,
 * and reports the choice to a SampleCollectionListener. onCreate may preselect the profile's
 * default address when its city matches the "selected_city_name" argument. onCreateView binds the
 * views, applies any address passed in the arguments, wires the date picker and click handlers,
 * then draws the current selection. Address state lives in selectedAddress and selectedAddressId,
 * where "" and "-1" mean no address. Edits are mirrored into a SelectionHolder, which
 * onDetailsChanged and the Next button hand to the listener.
 */
package com.hh.healthhub.bat.ui.fragment;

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
import com.hh.healthhub.bat.model.CartExtraDetailsBean;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.Cart;
import unnamed.DateUtils3;
import unnamed.DatePickerDialog;
import androidx.core.content.ContextCompat;
import unnamed.FormUpdateListener;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ProfileDto;
import unnamed.SampleCollectionListener;
import unnamed.StringUtils;
import unnamed.JsonStrings;

public class SampleCollectionDetailsFragment extends BaseConfirmationDetailFragment {

    /**
     * Receives change and submit events and launches the address picker. onDetailsChanged calls it
     * without a null check, so setListener must run before any change is reported.
     */
    public SampleCollectionListener listener;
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
     * Date text as the picker returns it. It is null until a date is chosen, and reset to null
     * whenever the view is recreated; onResume restores it from selection.
     */
    public String selectedDate = null;
    public String selectedAddress;

    public DatePickerDialog datePickerDialog;
    /**
     * "-1" means no usable address. Otherwise it holds the profile's address count as text, or an
     * id passed in the arguments or by the address picker.
     */
    public String selectedAddressId;
    /**
     * Last snapshot handed to the listener. onDetailsChanged creates it lazily, Next replaces it,
     * and onResume redraws from it when present.
     */
    public SelectionHolder selection;

    @Inject
    public SampleCollectionDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A city name in the arguments decides whether the profile's default address is
        // preselected.
        if (arguments != null && arguments.containsKey("selected_city_name")) {
            initFromCity(arguments.getString("selected_city_name", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_collection_details, parent,
                false);
        ButterKnife.bind(this, view);
        // Order matters: argument values overwrite what initFromCity set, and restoreSelection
        // then draws the result. The views must already be bound, because setAddressId reads the
        // date text view through updateNextButton.
        selectedDate = null;
        restoreFromArguments();
        setupViews();
        restoreSelection();

        return view;
    }

    /**
     * The profile's address count is used as the address id for the city lookup. If that address's
     * city equals the given city (case-insensitive), the default address is kept. Otherwise, or on
     * any exception, the selection is cleared to "-1" and "".
     */
    public final void initFromCity(String city) {
        try {
            selectedAddressId = loadAddressCount(getContext()) + "";
            if (isSameAddress(city, getCityAddress(getContext(), selectedAddressId))) {
                selectedAddressId = loadAddressCount(getContext()) + "";
                selectedAddress = loadDefaultAddress(getContext());
            } else {
                selectedAddressId = "-1";
                selectedAddress = "";
            }
        } catch (Exception ex) {
            Logger3.logException(ex);
            selectedAddressId = "-1";
            selectedAddress = "";
        }
    }

    /**
     * Applies address_id and PARAM_ADDRESS at most once. The keys are removed so a later
     * recreation of the view, which reads the same Bundle again, does not overwrite a newer
     * choice. An empty address_id is ignored together with its address.
     */
    public final void restoreFromArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("address_id") && !StringUtils.isEmptyOrNull(arguments.getString("address_id"))) {
            selectedAddressId = arguments.getString("address_id") + "";
            setAddressId(selectedAddressId);
            arguments.remove("address_id");
            selectedAddress = arguments.getString("PARAM_ADDRESS");
            setAddress(selectedAddress);
            arguments.remove("PARAM_ADDRESS");
        }
    }

    /**
     * A real id ("-1" excluded) shows the stored address. Otherwise the "not available" text is
     * shown and both fields are reset. The Next state is refreshed in both cases.
     */
    public final void restoreSelection() {
        setAddress(selectedAddress);
        if (StringUtils.hasText(selectedAddressId)
                && !selectedAddressId.equals("-1")) {
            setAddressId(selectedAddressId + "");
            showAddress(selectedAddress);
            setAddress(selectedAddress);
        } else {
            showAddressUnavailable();
        }
        updateNextButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // selection exists only after a change or a Next click, so a fresh fragment keeps the
        // state set up in onCreateView.
        if (selection != null) {
            showDate(selection.getDate());
            showAddress(selection.getAddress());
            setAddressId(selection.getAddressId());
            updateNextButton();
        }
    }

    /**
     * Reuses the existing holder instead of replacing it, so the object the listener already holds
     * sees the update.
     */
    @Override
    public void onDetailsChanged() {
        if (selection == null) {
            selection = new SelectionHolder();
        }
        selection.setDate(selectedDate);
        selection.setAddressId(selectedAddressId);
        selection.setAddress(getAddress());
        listener.onSampleCollectionChanged(selection);
        super.onDetailsChanged();
    }

    public final void setupViews() {
        datePickerDialog = new DatePickerDialog(getContext());
        addressEditText.setSingleLine(false);

        // Both titles get a red asterisk to mark the field as required.
        datePickerTitle.setText(withRequiredMark(LocalizedStrings.instance().get("DATE_SAMPLE_COLLECTION")));
        addressTitleText.setText(withRequiredMark(LocalizedStrings.instance().get("ADDRESS")));

        selectOrAddAddress.setText(LocalizedStrings.instance().get("SELECT_ADD_ADDRESS"));

        setupDatePicker();

        // The date starts in the hint color; showDate switches it to the confirmation color once a
        // date is set.
        sampleCollectionDateTextView.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        sampleCollectionDateTextView.setHint(LocalizedStrings.instance().get("SELECT_DATE"));
        sampleCollectionNextButton.setOnClickListener(this::onNextClicked);
        // The touch listener returns true and so consumes every event; the picker opens only on
        // ACTION_UP, once per tap.
        sampleCollectionDateLayout.setOnTouchListener(this::onDateTouched);
        selectOrAddAddress.setOnClickListener(this::onAddressClicked);
        setNextButtonLabel();
    }

    // Appends a red asterisk marking the field as required
    public final Spannable withRequiredMark(String label) {
        // Example: "ADDRESS" (7 chars) becomes "ADDRESS*", and the span covers index 7 to 8, which
        // is just the asterisk.
        StringBuilder text = new StringBuilder(label).append("*");
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), label.length(), label.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void onAddressClicked(View view) {
        openAddressBook();
    }

    private boolean onDateTouched(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    }

    /**
     * Passes the current id so the address book can mark it. Nothing happens while no listener is
     * set.
     */
    public final void openAddressBook() {
        String addressId = selectedAddressId;
        Intent intent = new Intent(getContext(), AddressBookActivity.class);
        intent.putExtra("DEFAULT_ADDRESS_CHANGE", true);
        intent.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false);
        intent.putExtra("selected_address_id", addressId);
        if (listener != null) {
            listener.launchAddressPicker(intent);
        }
    }

    public void showAddressHtml(String addressHtml) {
        // Html.fromHtml turns block tags into newlines, which can leave blank lines at the top.
        Spanned from = Html.fromHtml(addressHtml);
        SpannableStringBuilder text = new SpannableStringBuilder(from);

        // drop leading line breaks
        int offset = 0;
        // Example: "\n\nFlat 2" stops at offset 2 and becomes "Flat 2". Text made only of newlines
        // becomes empty.
        while (offset < text.length() && (text.charAt(offset)) == '\n') {
            offset++;
        }
        if (offset != 0) {
            text.delete(0, offset);
        }

        addressEditText.setText(text);
        addressEditText.setTextColor(getResources().getColor(R.color.edit_text_text_color));
    }

    public final void setNextButtonLabel() {
        sampleCollectionNextButton.setText(LocalizedStrings.instance().get("NEXT"));
    }

    /**
     * Next is enabled only when an address is stored and the date view holds text other than the
     * localized SELECT_DATE label. Example: address set but no date picked gives empty text, so
     * Next stays disabled.
     */
    public final void updateNextButton() {
        int disableColor = ContextCompat.getColor(getContext(), R.color.edit_text_hint_with_out_opacity_color);
        int enableColor = ContextCompat.getColor(getContext(), R.color.white);

        String dateVal = sampleCollectionDateTextView.getText().toString();
        String selectDateLabelNew = LocalizedStrings.instance().get("SELECT_DATE");

        if (StringUtils.hasText(selectedAddress) &&
                StringUtils.hasText(dateVal)
                && !dateVal.equalsIgnoreCase(selectDateLabelNew)) {
            sampleCollectionNextButton.setEnabled(true);
            sampleCollectionNextButton.setTextColor(enableColor);
        } else {
            sampleCollectionNextButton.setEnabled(false);
            sampleCollectionNextButton.setTextColor(disableColor);
        }
    }

    /**
     * Builds a new holder on each click, unlike onDetailsChanged. Nothing is submitted while no
     * listener is set.
     */
    private void onNextClicked(View view) {
        if (listener != null) {
            selection = new SelectionHolder();
            selection.setDate(selectedDate);
            selection.setAddressId(selectedAddressId);
            selection.setAddress(getAddress());
            listener.onSampleCollectionSubmitted(selection);
        }
    }

    /**
     * Keeps selection in step and refreshes the Next button, because the address id feeds the
     * submitted selection.
     */
    public void setAddressId(String addressId) {
        this.selectedAddressId = addressId;
        if (selection != null) {
            selection.setAddressId(addressId);
        }
        updateNextButton();
    }

    /**
     * Unlike setAddressId, this does not refresh Next; callers call updateNextButton themselves.
     */
    public void setAddress(String address) {
        this.selectedAddress = address;
        if (selection != null) {
            selection.setAddress(address);
        }
    }

    public String getCityAddress(Context context, String addressId) {
        return ProfileDto.findCity(context, addressId);
    }


    /**
     * Loads the profile and returns the address HTML for the first entry whose "id", read as text,
     * equals val. Returns null if none matches. Entries that fail to read are logged and skipped.
     */
    public String findAddressById(Context context, String val) {
        String res = null;
        ProfileDto profile = new ProfileDto();
        profile.load(context);
        for (JSONObject list : profile.getAddresses()) {
            try {
                if (list.has("id") && JsonStrings.toStringOrDefault(list.get("id"), "").equals(val)) {
                    res = AppUtils2.buildAddressHtml(context, list);
                    break;
                }
            } catch (JSONException e) {
                Logger3.logMessage(e.getMessage());
            }
        }
        return res;
    }

    /**
     * Same id scan as findAddressById, but it returns the matching address's city rather than its
     * HTML.
     */
    public String findAddressHtmlById(Context context, String val) {
        String res = null;
        ProfileDto profile = new ProfileDto();
        profile.load(context);
        for (JSONObject list : profile.getAddresses()) {
            try {
                if (list.has("id") && JsonStrings.toStringOrDefault(list.get("id"), "").equals(val)) {
                    res = AppUtils2.getCity(context, list);
                    break;
                }
            } catch (JSONException e) {
                Logger3.logMessage(e.getMessage());
            }
        }
        return res;
    }

    public String loadDefaultAddress(Context context) {
        ProfileDto profile = new ProfileDto();
        profile.load(context);
        return profile.getDefaultAddress(context);
    }

    /**
     * Loads the profile first, then reads the count that this fragment uses as the default address
     * id.
     */
    public int loadAddressCount(Context context) throws JSONException {
        new ProfileDto().load(context);
        return ProfileDto.getAddressCount(context);
    }

    /**
     * Fallback to the profile's default address. Any failure while reading it leaves the "not
     * available" state.
     */
    public void loadAddressFromPrefs(Context context) {
        try {
            final int addressCount = loadAddressCount(context);
            String addressHtml = loadDefaultAddress(context);
            setAddress(addressHtml);
            setAddressId(addressCount + "");
            showAddress(addressHtml);
        } catch (Exception ex) {
            showAddressUnavailable();
        }
    }

    /**
     * Case-insensitive match: "Pune" and "PUNE" match. A null or empty name on either side never
     * matches.
     */
    public final boolean isSameAddress(String cityName1, String cityName2) {
        return StringUtils.hasText(cityName1) && StringUtils.hasText(cityName2)
                && cityName2.equalsIgnoreCase(cityName1);
    }

    /**
     * With an id and an address but no city or pin, nothing changes and the previous selection
     * stays. With no id or no address, the selection is cleared.
     */
    public void applyAddressFields(String addId, String formattedAddress, String city, String pinId) {
        if (StringUtils.hasText(addId) && StringUtils.hasText(formattedAddress)) {
            if (StringUtils.hasText(city) && StringUtils.hasText(pinId)) {
                setAddress(formattedAddress);
                showAddress(formattedAddress);
                setAddressId(addId);
            }
        } else {
            showAddressUnavailable();
        }
        updateNextButton();
    }

    /**
     * An empty address from the picker falls back to the profile's default address instead of
     * clearing the selection.
     */
    public void applyAddress(String addId, String address, Context context) {
        if (StringUtils.hasText(address)) {
            setAddress(address);
            showAddress(address);
            setAddressId(addId);
        } else {
            loadAddressFromPrefs(context);
        }
        updateNextButton();
    }

    /**
     * Showing an empty address also clears the selection to "" and "-1", so this does more than
     * render.
     */
    public final void showAddress(String address) {
        if (StringUtils.hasText(address)) {
            showAddressHtml(address);
        } else {
            setAddress("");
            setAddressId("-1");
            showAddressText(LocalizedStrings.instance().get("ADDRESS_NOT_AVAILABLE"));
        }
    }

    public final void showAddressUnavailable() {
        setAddress("");
        setAddressId("-1");
        showAddressText(LocalizedStrings.instance().get("ADDRESS_NOT_AVAILABLE"));
    }

    public void showDate(String dateText) {
        // Empty text is ignored, so the earlier date and the hint color stay in place.
        if (StringUtils.hasText(dateText)) {
            sampleCollectionDateTextView.setTextColor(getResources().getColor(R.color.confirmation_text_color));
            sampleCollectionDateTextView.setText(dateText);
            selectedDate = dateText;
        }
    }

    public void showAddressText(String addressText) {
        addressEditText.setText(addressText);
        addressEditText.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
    }

    /**
     * Opens the picker on the previously chosen date when there is one.
     */
    public final void showDatePicker() {
        if (selectedDate != null && !TextUtils.isEmpty(selectedDate)) {
            datePickerDialog.setDate(selectedDate);
        }
        datePickerDialog.show();
    }

    public void setupDatePicker() {
        Cart cart = Cart.getInstance();
        CartExtraDetailsBean cartExtraDetailsBean = cart.getExtraDetails();

        // A positive resolveDuration becomes the earliest selectable date. With no extra details,
        // the picker keeps its own limits.
        if (cartExtraDetailsBean != null && cartExtraDetailsBean.resolveDuration() > 0) {
            datePickerDialog.setMinDate(cartExtraDetailsBean.resolveDuration());
        }
        if (cartExtraDetailsBean != null && cartExtraDetailsBean.getTimestamp() > 0) {
            // Treats the timestamp as seconds and truncates it to whole days. Example: 200000 /
            // 86400 = 2 days, which DateUtils3 turns into the latest selectable date.
            int MAX_DATE_DAYS = (int) (cartExtraDetailsBean.getTimestamp() / (24 * 60 * 60));
            long maxMillis = DateUtils3.daysToMillis(MAX_DATE_DAYS);
            datePickerDialog.setMaxDate(maxMillis);
        }

        datePickerDialog.setTitle(LocalizedStrings.instance().get("SELECT_DATE"));
        datePickerDialog.setListener(new FormUpdateListener() {
            @Override
            public void onDateSelected(String date) {
                // showDate already stores the date, but only when it has text. The assignment
                // below stores it even when it is empty.
                showDate(date);
                datePickerDialog.dismiss();
                selectedDate = date;
                updateNextButton();
            }

            @Override
            public void onDateDismissed() {
                datePickerDialog.dismiss();
            }
        });
    }

    public void setListener(SampleCollectionListener sampleCollectionListener) {
        this.listener = sampleCollectionListener;
    }

    public String getAddressId() {
        return selectedAddressId;
    }

    public String getAddress() {
        return selectedAddress;
    }

    /**
     * Mutable carrier of the date, address id and address HTML that is passed to the listener.
     */
    public static class SelectionHolder {
        public String date;
        public String addressId; // id of the address, maybe -1
        public String address; // preformatted html

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAddress(String date) {
            this.address = date;
        }

        public void setAddressId(String date) {
            this.addressId = date;
        }
    }

}
