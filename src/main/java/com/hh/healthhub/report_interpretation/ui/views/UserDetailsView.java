/*
 * Builds the user details form of a report interpretation flow and turns its inputs into validated
 * field records. Construction inflates the layout, finds the TitleValueView, GenderView and
 * PreconditionsView children, sets their limits and headings, applies the style map, then fills
 * defaults. For the user's own profile, defaults come from ProfileDto and UserSession and several
 * fields are locked. For anyone else, the age field becomes a date of birth picker. getData reads
 * every field in a fixed order and throws on the first missing or invalid value, so callers get
 * either a full list or an exception.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.UserSession;
import unnamed.CollectionItemData;
import unnamed.DashboardModule;
import unnamed.DashboardModuleItem;
import unnamed.HealthDateFormatter;
import unnamed.DateDialog;
import unnamed.DateDialogListener;
import unnamed.DateUtils3;
import unnamed.DetailData;
import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.Gender;
import unnamed.InvalidInputException;
import unnamed.LocalizedStrings;
import unnamed.MissingFieldException;
import unnamed.PreconditionDetailData;
import unnamed.PreconditionCheckListener;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.StringUtils;
import unnamed.UserDetail;
import unnamed.ProfileDto;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * Dashboard module whose field values are read back through getData; userDetails holds the style
 * map shared by loadUserDetails, bindUserDetails and setBackgroundColor.
 */
public class UserDetailsView extends LinearLayout implements DashboardModule {
    public Context context;
    public Map<String, Object> userDetails;
    public Map<String, Object> values = new HashMap<>();
    public PreconditionCheckListener preconditionListener;
    public UserDetail detail;
    public boolean isSelf;
    public List<DashboardModuleItem> items;

    public ViewGroup rootLayout;
    public PreconditionsView preconditionsView;
    public TitleValueView nameView, mobileView, emailView, heightView, weightView, ageView, queryView;
    public GenderView genderView;

    public UserDetailsView(Context context, CollectionItemData userDetailsDisplay) {
        super(context);
        // The cast assumes the item passed in is a UserDetail and fails with ClassCastException
        // otherwise.
        this.detail = (UserDetail) userDetailsDisplay;
        // The relation is compared case-insensitively with the localized "SELF" string, and that
        // decides between the profile-prefill path and the date of birth path in initDefaults.
        this.isSelf = userDetailsDisplay.getRelation().equalsIgnoreCase(LocalizedStrings.getInstance().getString("SELF"));
        this.items = userDetailsDisplay.getItems();
        // The style map has to be loaded before setupViews, because setupViews ends by calling
        // bindUserDetails with it.
        loadUserDetails(userDetailsDisplay);
        setupViews(context);
    }

    public UserDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With these constructors detail and userDetails stay null and isSelf stays false, so
        // initDefaults takes the date of birth path and styling is skipped.
        setupViews(context);
    }

    public UserDetailsView(Context context, AttributeSet attrs, int defAttrs) {
        super(context, attrs, defAttrs);
        setupViews(context);
    }

    @Override
    public int getType() {
        return 1;
    }

    public void setPreconditionListener(PreconditionCheckListener preconditionListener) {
        // setupViews hands the precondition view whatever listener is set at that moment, which is
        // null during construction, so this setter is how a listener reaches it afterwards.
        this.preconditionListener = preconditionListener;
        if (preconditionsView != null)
            preconditionsView.setPresenter(preconditionListener);
    }


    /**
     * It will apply the style on the view.
     *
     * @param StyleMap contains style information.
     */
    public void bindUserDetails(Map<String, Object> StyleMap) {
        // When the map has no "userDetails" entry, the previous userDetails is kept. The call from
        // setupViews passes userDetails itself and so keeps it unless it nests that key.
        if (StyleMap != null && StyleMap.containsKey("userDetails")) {
            userDetails = (Map<String, Object>) StyleMap.get("userDetails");
        }

        // Each child is null-checked because this can run before or outside setupViews; every
        // child gets the same map.
        if (nameView != null) {
            nameView.applyStyles(userDetails);
        }
        if (emailView != null) {
            emailView.applyStyles(userDetails);
        }
        if (heightView != null) {
            heightView.applyStyles(userDetails);
        }
        if (mobileView != null) {
            mobileView.applyStyles(userDetails);
        }
        if (weightView != null) {
            weightView.applyStyles(userDetails);
        }
        if (ageView != null) {
            ageView.applyStyles(userDetails);
        }
        if (preconditionsView != null) {
            preconditionsView.applyStyle(userDetails);
        }
        if (queryView != null) {
            queryView.applyStyles(userDetails);
        }
        if (genderView != null) {
            genderView.applyStyle(userDetails);
        }
        setBackgroundColor(userDetails);
    }

    @Override
    public List<? extends DashboardModuleItem> getData() throws InvalidInputException, MissingFieldException {
        // Each build call runs validateMandatory, so an empty mandatory field throws before the
        // rest of the list is built.
        List<DashboardModuleItem> list = new ArrayList<>();
        list.add(buildTextDetail(nameView, "content/name"));
        list.add(buildTextDetail(mobileView, "content/phone_number"));
        list.add(buildTextDetail(emailView, "content/email"));
        // The email pattern is checked only for non-empty text. Email is set mandatory on both
        // default paths, so an empty email already threw in buildTextDetail.
        if (!TextUtils.isEmpty(emailView.getText())) {
            validateEmail(emailView);
        }
        list.add(buildTextDetail(heightView, "content/height"));
        validateHeight(heightView);
        list.add(buildTextDetail(weightView, "content/weight"));
        list.add(buildGenderDetail(genderView, "content/gender"));
        // The same view is reported as age for the user themself and as date of birth for others,
        // matching the relabelling in setupDateOfBirthField.
        list.add(buildTextDetail(ageView, (isSelf ? "content/age" : "content/date_of_birth")));
        list.add(buildPreconditionDetail(preconditionsView, "content/preconditions"));
        list.add(buildTextDetail(queryView, "content/query"));
        // The query is checked last and always, so even an otherwise complete form fails until the
        // query is long enough.
        validateQuery(queryView);
        return list;
    }

    private void setBackgroundColor(Map<String, Object> map) {
        if (map != null && map.containsKey("bgColor")) {
            ViewStyleUtils.applyBackgroundColor(this, (String) map.get("bgColor"));
        }
    }

    private void setupViews(Context context) {
        this.context = context;

        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new NullPointerException("LayoutInflater is null");
        }
        // The layout is inflated without attaching and then added by hand, so the findViewById
        // calls below search this view's own children.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.user_detail_confirmation_view, this, false);
        addView(rootLayout);


        nameView = findViewById(R.id.name_view);
        // Name input is limited to letters, dot and space, with at most 40 characters, and is
        // cleared on each setup.
        nameView.setAllowedCharacters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ. ", 103);
        nameView.setLengthFilter(40);
        nameView.setHeadingText(LocalizedStrings.getInstance().getString("NAME"));
        nameView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_NAME"));
        nameView.clearValue();

        emailView = findViewById(R.id.email_view);
        emailView.setAllowedCharacters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.", 101);
        emailView.setHeadingText(LocalizedStrings.getInstance().getString("EMAIL"));
        emailView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
        emailView.setLengthFilter(70);

        mobileView = findViewById(R.id.mobile_no_view);
        mobileView.setHeadingText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));

        heightView = findViewById(R.id.height_view);
        // Height and weight each accept at most three characters, so validateHeight only has to
        // handle values up to 999.
        heightView.setLengthFilter(3);
        heightView.setHeadingText(LocalizedStrings.getInstance().getString("HEIGHT_CM"));
        heightView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"));

        weightView = findViewById(R.id.weight_view);
        weightView.setLengthFilter(3);
        weightView.setHeadingText(LocalizedStrings.getInstance().getString("WEIGHT_KG"));
        weightView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"));

        ageView = findViewById(R.id.age_view);
        ageView.setHeadingText(LocalizedStrings.getInstance().getString("AGE_YRS"));
        ageView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_AGE"));
        genderView = findViewById(R.id.gender_view);
        genderView.setHeadingTextView(LocalizedStrings.getInstance().getString("GENDER"));

        preconditionsView = findViewById(R.id.precondition_view);
        // preconditionListener is still null here unless set earlier; the precondition field is
        // always mandatory.
        preconditionsView.setPresenter(preconditionListener);
        preconditionsView.setMandatory(true);
        preconditionsView.setHeadingText(LocalizedStrings.getInstance().getString("PRE_CONDITIONS"));

        queryView = findViewById(R.id.query_view);
        queryView.setLengthFilter(1000);
        // The query field accepts printable ASCII symbols plus space and newline, up to 1000
        // characters.
        queryView.setAllowedCharacters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n", 104);
        queryView.setHeadingText(LocalizedStrings.getInstance().getString("ADD_YOUR_QUERY"));
        queryView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_QUERY"));
        queryView.clearValue();

        // Styling is applied before defaults, and initDefaults relies on every child found above.
        bindUserDetails(userDetails);
        initDefaults();
    }

    public final DetailData buildGenderDetail(GenderView genderView, String fieldTag) throws MissingFieldException {
        DetailData data = new DetailData();
        // getValue on the selected gender is dereferenced directly, so a GenderView with nothing
        // selected would throw NullPointerException.
        data.setValue(genderView.getSelectedGender().getValue());
        data.setTitle(genderView.getGenderTitle());
        data.setMandatory(genderView.isMandatory());
        data.setFieldTag(fieldTag);
        validateMandatory(data);
        return data;

    }

    public final DetailData buildPreconditionDetail(PreconditionsView preconditionsView, String fieldTag) throws MissingFieldException {
        PreconditionDetailData data = new PreconditionDetailData();
        // The displayed values and the precondition ids are stored side by side, so the selection
        // is sent both as text and as ids.
        data.setValue(preconditionsView.getSelectedValues());
        data.setPreconditionIds(preconditionsView.getSelectedPreconditionIds());
        data.setTitle(preconditionsView.getTitle());
        data.setMandatory(preconditionsView.isMandatory());
        data.setFieldTag(fieldTag);
        validateMandatory(data);
        return data;
    }

    public final DetailData buildTextDetail(TitleValueView view, String fieldTag) throws MissingFieldException {
        DetailData data = new DetailData();
        // getText trims the value, so text made only of spaces counts as empty for the mandatory
        // check.
        data.setValue(view.getText());
        data.setTitle(view.getHeadingText());
        data.setHint(view.getTextHint());
        data.setMandatory(view.isMandatory());
        data.setFieldTag(fieldTag);
        validateMandatory(data);
        return data;
    }

    public final void initDefaults() {
        // The mobile number is shown as country code, a space and the number, and cannot be
        // edited.
        mobileView.setText(UserSession.countryCode + " " + UserSession.mobileNo);
        mobileView.setEditable(false);

        // Female is the starting gender; on the self path it is replaced by the session gender
        // below.
        genderView.setSelectedGender(Gender.FEMALE);

        if (detail != null)
            preconditionsView.setDefaultPreconditions(detail.getDefaultPreconditions());

        // For someone other than the user, the profile fields are left for manual entry and only
        // the date of birth setup runs.
        if (!isSelf) {
            setupDateOfBirthField();
            return;
        }
        ageView.setLengthFilter(3);
        ProfileDto userProfile = new ProfileDto();
        userProfile.load(getContext());
        nameView.setText(userProfile.getName());
        nameView.setEditable(false);

        if (StringUtils.isNotEmpty(userProfile.getEmail()))
            emailView.setText(userProfile.getEmail());
        emailView.setEditable(true);
        emailView.setMandatory(true);
        heightView.setText(userProfile.getHeight());
        weightView.setText(userProfile.getWeight());
        // The session gender is turned into a string by concatenation before the code lookup, and
        // the field is then locked.
        genderView.setSelectedGender(Gender.fromCode(Gender.getCode("" + UserSession.gender)));
        genderView.setEditable(false);
        try {
            // The stored birth date must be in dd/MM/yyyy form. If it fails to parse, the error is
            // only logged and the age field stays empty and editable.
            int age = DateUtils3.getAge(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(userProfile.getDateOfBirth()));
            ageView.setText(String.valueOf(age));
            ageView.setEditable(false);
        } catch (ParseException e) {
            Timber.e(e);
        }
    }

    /**
     * Turns the age field into a date of birth field that opens a date picker on touch.
     */
    public final void setupDateOfBirthField() {
        genderView.setEditable(true);
        ageView.setHeadingText(LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"));
        ageView.setInputType(InputType.TYPE_CLASS_TEXT);
        ageView.setTextHint(LocalizedStrings.getInstance().getString("ENTER_DOB"));
        ageView.setDownArrowEnabled(true);
        // Removing the key listener stops typing, so the only way to set this value is the date
        // picker.
        ageView.valueEditText.editText.setKeyListener(null);
        // The touch listener goes to the inner edit field through
        // TitleValueView.setOnTouchListener.
        ageView.setOnTouchListener((v, event) -> onDateFieldTouch(v, event));
        emailView.setEditable(true);
        emailView.setMandatory(true);
    }

    private boolean onDateFieldTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            showDatePicker();
        // Returning true consumes every touch, and the picker opens only on ACTION_UP, so one tap
        // opens one dialog.
        return true;
    }

    public final void validateEmail(TitleValueView titleValueView) throws InvalidInputException {
        if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                titleValueView.getText()))
            throw new InvalidInputException(LocalizedStrings.getInstance().getString("INVALID_EMAIL"));
    }

    public final void validateMandatory(DetailData data) throws MissingFieldException {
        if (data.isMandatory()) {
            if (TextUtils.isEmpty(data.getValue()))
                throw new MissingFieldException(LocalizedStrings.getInstance().getString("ENTER_ALL_MANDATORY_DETAILS"));
        }
    }

    public final void validateHeight(TitleValueView titleValueView) throws InvalidInputException {
        String height = titleValueView.getText();
        // An empty height is treated as 0 and passes. Text that is not an integer makes parseInt
        // throw NumberFormatException rather than InvalidInputException.
        if (StringUtils.isEmpty(height))
            height = "0";

        // The limit is inclusive: "300" passes and "301" throws.
        if (Integer.parseInt(height) > 300)
            throw new InvalidInputException(LocalizedStrings.getInstance().getString("HEIGHT_GREATER_MSG"));
    }

    public final void validateQuery(TitleValueView titleValueView) throws InvalidInputException {
        String msg = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("ENTER_MINIMUM_CHARACTER_IN_QUERY"));
        // Length is counted after trimming. For example, 49 letters with trailing spaces still
        // fails, and the message gets 50 filled into its format slot.
        if (titleValueView.getText().length() < 50)
            throw new InvalidInputException(String.format(msg, 50));
    }

    public final void loadUserDetails(CollectionItemData display) {
        Map<String, Object> listViewMap = display.getListViewMap();
        String jsonKey = display.getJsonKey();
        // A missing jsonKey entry leaves userDetails null, which every styling method treats as
        // "no styles".
        userDetails = (HashMap<String, Object>) listViewMap.get(jsonKey);
    }

    public final void showDatePicker() {
        final String dateOfBirth = ageView.getText();
        final DateDialog datePickerDialog = new DateDialog(getContext());
        // The picker opens on the date already in the field, or on today when the field is empty.
        if (!StringUtils.isEmpty(dateOfBirth)) {
            datePickerDialog.setDate(dateOfBirth);
        } else {
            datePickerDialog.setDate(DateUtils3.today());
        }

        DateDialogListener dateSelectionListener = new DateDialogListener() {
            @Override
            public void onDateSelected(String date) {
                // The dialog is not dismissed here. validateBirthDate closes it only for an
                // accepted date, so after a rejected date the user stays in the picker with a
                // toast.
                validateBirthDate(date, datePickerDialog);
            }

            @Override
            public void onCancel() {
                datePickerDialog.dismiss();
            }
        };
        datePickerDialog.setListener(dateSelectionListener);
        datePickerDialog.show();
    }

    public final void validateBirthDate(String dateStr, DateDialog datePickerDialog) {
        Date today = new Date();
        Date dob = HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dayMonthYearFormat, dateStr);
        int mAge = DateUtils3.yearsBetween(dob, today);
        // A date more than 150 years back is rejected as too old, and nothing is written.
        if (mAge > 150) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("MAXIMUM_ALLOWED_AGE"));
        } else if (mAge < 0 || DateUtils3.startOfDay(dob).after(today)) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE"));
        } else {
            // Only an accepted date is written back, in the picker's own string format, which is
            // also what showDatePicker reads to preselect the date next time.
            ageView.setText(dateStr);
            datePickerDialog.dismiss();
        }
    }

}
