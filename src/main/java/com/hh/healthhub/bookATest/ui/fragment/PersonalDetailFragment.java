/*
 * Collects the personal details for a test booking, either for the signed-in user ("self") or for
 * another person, and hands the confirmed details to a PersonalDetailListener. The injected
 * PersonalDetailPresenter holds the details and session state. This view reads field values back
 * for the presenter, fills both forms from its details, and asks it to re-check the Next button
 * after each watched edit. Injection happens in onCreate, and view binding plus presenter
 * attachment happen in onViewCreated. initView creates the date-of-birth dialog, so it has to run
 * before the other-person form is built or the dialog is shown. The self/other radio choice
 * decides which form is shown, validated and returned.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DateParser;
import unnamed.DateUtils;
import unnamed.DobDialog;
import unnamed.DobDialogListener;
import unnamed.EditTextFilter;
import unnamed.LocalizedStrings;
import unnamed.PersonalDetailInjector;
import unnamed.PersonalDetailListener;
import unnamed.PersonalDetailModel;
import unnamed.PersonalDetailModule;
import unnamed.PersonalDetailPresenter;
import unnamed.PersonalDetailView;
import unnamed.StringUtils2;
import unnamed.ValueConverter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class PersonalDetailFragment extends BaseFragment implements PersonalDetailView, View.OnClickListener {
    /**
     * Which form the user chose, starting as true so the self form is the default. onNextClicked
     * and checkSelfOtherRadio read this field, while validateForm, refreshFormState and
     * attachFormWatchers ask the presenter's isSelfSession instead.
     */
    public boolean selfSelected = true;

    /**
     * May stay null; onNextClicked then still validates and clears sessions but reports nothing.
     */
    public PersonalDetailListener listener;

    @BindView(R.id.personal_detail_next)
    public UbuntuMediumTextView next;

    @BindView(R.id.tvBookingFor)
    public UbuntuMediumTextView tvBookingTextFor;

    @BindView(R.id.radio_self_user)
    public RadioButton selfDetailRedioButton;

    @BindView(R.id.radio_other)
    public RadioButton otherDetailRadioButton;

    @BindView(R.id.other_textView)
    public UbuntuMediumTextView genderTextView;

    @BindView(R.id.user_self_component)
    public View selfDetailView;

    @BindView(R.id.other_user_detail_comoponent)
    public View othersDetailView;

    @BindView(R.id.user_type)
    public View userType;

    @BindView(R.id.radio_group_self_other)
    public RadioGroup radioGroupSelfOther;

    @BindView(R.id.self_email_et)
    public CustomEditTextWithTextView selfEmailEditText;

    @BindView(R.id.self_mobile_et)
    public CustomEditTextWithTextView selfMobileEditText;

    @BindView(R.id.self_dob_et)
    public CustomEditTextWithTextView selfDobEditText;

    @BindView(R.id.self_gender_et)
    public CustomEditTextWithTextView selfGenderEditText;

    @BindView(R.id.other_name_et)
    public CustomEditTextWithTextView otherUserNameEditText;

    @BindView(R.id.other_email_et)
    public CustomEditTextWithTextView otherUserEmailEditText;

    @BindView(R.id.other_mobile_et)
    public CustomEditTextWithTextView otherUserMobileEditText;

    @BindView(R.id.other_dob_et)
    public CustomEditTextWithTextView otherUserDobEditText;

    @BindView(R.id.other_radioMaleFemale)
    public RadioGroup otherUserGenderRadioGroup;

    @BindView(R.id.other_radio_female)
    public RadioButton otherFemaleRadioButton;

    @BindView(R.id.other_radio_male)
    public RadioButton otherMaleRadioButton;

    @BindView(R.id.other_radio_others)
    public RadioButton otherOtherGenderRadioButton;

    /**
     * Null until initView creates it; initOtherDetailForm, showDobDialog and setDobIfValid all use
     * it.
     */
    public DobDialog dobDialog;

    /**
     * Set by injection in onCreate and attached in onViewCreated; every form action goes through
     * it.
     */
    @Inject
    public PersonalDetailPresenter presenter;

    /**
     * Shared by every watched field of both forms: each finished edit re-runs refreshFormState so
     * the presenter can re-check whether Next may be enabled.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not used
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshFormState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here, before onViewCreated uses the presenter. The casts throw
        // ClassCastException unless the host is a FragmentActivity and the application a
        // HealthHubApplication.
        PersonalDetailInjector.builder()
                .module(new PersonalDetailModule((FragmentActivity) this.getHostActivity()))
                .appComponent(((HealthHubApplication) getHostActivity().getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is attached, so the bound fields are set by the
        // time onViewAttached runs.
        ButterKnife.bind(this, view);

        presenter.attachView(this);
        presenter.onViewAttached();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_detail, container, false);
    }

    @Override
    public String getSelfEmailValue() {
        return selfEmailEditText.getValue();
    }

    @Override
    public String getSelfEmailPanelValue() {
        return selfEmailEditText.getPanelEditTextValue();
    }

    @Override
    public String getDefaultTitle() {
        return AppConstants.DEFAULT_TITLE;
    }

    @Override
    public void onClick(View v) {
        // Only the Next button is registered with this listener, in setNextClickListener.
        if (v.equals(next)) {
            onNextClicked(v);
        }
    }
    @Override
    public String getSelfLabel() {
        return AppConstants.SELF_LABEL;
    }

    @Override
    public String getSelectedGenderCode() {
        // Returns the checked button's code as text, or "-1" when no gender button is checked.
        return "" + (otherMaleRadioButton.isChecked() ? ValueConverter.male.getCode()
                : otherFemaleRadioButton.isChecked() ? ValueConverter.female.getCode()
                : otherOtherGenderRadioButton.isChecked() ? ValueConverter.others.getCode()
                : -1);
    }

    @Override
    public String getOtherEmailValue() {
        return otherUserEmailEditText.getValue();
    }

    @Override
    public void showOtherForm() {
        initOtherDetailForm();
        // Builds the other-person form first, then moves focus to its name field.
        AppUtils.requestFocus(otherUserNameEditText.getEditText());
    }
    @Override
    public String getOtherNameValue() {
        // Blank names, including whitespace only, come back as an empty string.
        return StringUtils2.isNotBlank(otherUserNameEditText.getValue())
                ? otherUserNameEditText.getValue() : "";
    }

    @Override
    public String getOtherNamePanelValue() {
        return otherUserNameEditText.getPanelEditTextValue();
    }

    @Override
    public String getOtherEmailPanelValue() {
        return otherUserEmailEditText.getPanelEditTextValue();
    }

    @Override
    public String getOtherDobValue() {
        return otherUserDobEditText.getValue();
    }

    @Override
    public String getOtherDobPanelValue() {
        return otherUserDobEditText.getPanelEditTextValue();
    }
    /**
     * Setter for the listener.
     *
     * @param listener events listener.
     */
    public void setListener(PersonalDetailListener listener) {
        this.listener = listener;
    }

    private void onSelfOtherChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current selection rather than checkedId. If neither button is checked,
        // selfSelected keeps its old value and that side's session is restarted anyway.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId == R.id.radio_self_user) {
            selfSelected = true;
        } else if (selectedId == R.id.radio_other) {
            selfSelected = false;
        }

        // The chosen side's session is cleared before it is started again, so a switch begins from
        // a fresh session.
        if (selfSelected) {
            presenter.clearSelfSession();
            presenter.startSelfSession();
        } else {
            presenter.clearOtherSession();
            presenter.startOtherSession();
        }
        AppUtils.hideKeyboard(this.getContext(), radioGroupSelfOther);
    }

    public final boolean isFutureDate(String date, SimpleDateFormat format) {
        // Parses with the given format and normalizes the result through DateUtils before
        // comparing it with the current moment; any later value counts as future.
        Date selectedDate = DateUtils.normalize(DateParser.parse(format, date));
        Date now = new Date();
        return selectedDate.after(now);
    }

    public final void setDobIfValid(String date, SimpleDateFormat format) {
        // A future date leaves the dialog open and puts an error on the date field. Only an
        // accepted date is written, and only then does the dialog close.
        if (isFutureDate(date, format)) {
            EditTextFilter.setErrorMessage(otherUserDobEditText.getEditText(),
                    LocalizedStrings.getInstance().get("VALIDATION_BIRTHDATE_FUTURE_DATE"));
            return;
        }
        otherUserDobEditText.setEditBoxValue(date);
        dobDialog.dismiss();
    }

    /**
     * Initialises views.
     */
    @Override
    public void initView() {
        // Creates the dialog used for the other form's date of birth, so this must run before
        // initOtherDetailForm or showDobDialog.
        dobDialog = new DobDialog(getHostActivity());
        selfDetailRedioButton.setText(AppConstants.SELF_LABEL);
        otherDetailRadioButton.setText(LocalizedStrings.getInstance().get("OTHER"));
        // The self/other listener is removed while the presenter resets its session state and is
        // attached again afterwards.
        radioGroupSelfOther.setOnCheckedChangeListener(null);
        presenter.resetSessionState();
        attachSelfOtherRadioListener();
        setNextClickListener();
        setLocalizedButtonTexts();
    }

    public final void setLocalizedButtonTexts() {
        next.setText(LocalizedStrings.getInstance().get("NEXT"));
        otherOtherGenderRadioButton.setText(LocalizedStrings.getInstance().get("OTHERS"));
        tvBookingTextFor.setText(LocalizedStrings.getInstance().get("BOOKING_TEST_FOR"));
    }
    /**
     * A new gender choice hides the keyboard, clears the other-person session and re-checks
     * whether Next can be enabled.
     */
    private void onGenderChanged(RadioGroup radioGroup, int
            checkedId) {
        AppUtils.hideKeyboard(this.getContext(), otherUserGenderRadioGroup);
        presenter.clearOtherSession();
        refreshFormState();
    }


    /**
     * Refreshes form data.
     */
    @Override
    public void refreshForms() {
        // Syncs the radio group to selfSelected first. If that changes the checked button, the
        // attached listener runs onSelfOtherChanged.
        checkSelfOtherRadio();
        if (isSelfUserChecked()) {
            initSelfDetailForm();
        } else {
            initOtherDetailForm();
        }
        // Both forms are filled after the visible one is built, so the hidden form also holds the
        // presenter's current details.
        fillSelfFormFromPresenter();
        fillOtherFormFromPresenter();
    }

    @Override
    public boolean isSelfUserChecked() {
        return selfSelected;
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Next is tinted white when enabled and grey when disabled, and its click handling follows
        // the same flag.
        int fullyWhite = ContextCompat.getColor(getContext(), R.color.white);
        int greyColor = ContextCompat.getColor(getContext(), R.color.edit_text_hint_with_out_opacity_color);
        next.setTextColor(enabled ? fullyWhite : greyColor);
        next.setEnabled(enabled);

        if (enabled) {
            next.setTextColor(getResources().getColor(R.color.white));
        } else {
            next.setTextColor(getResources().getColor(R.color.edit_text_hint_with_out_opacity_color));
        }
    }

    public boolean isSelfUserSelected() {
        // Asks the presenter, which can differ from the selfSelected field read by
        // isSelfUserChecked.
        return presenter.isSelfSession();
    }

    /**
     * Reset to default form.
     */
    @Override
    public void resetToSelfForm() {
        // Resets the presenter's form and rebuilds the self form; selfSelected and the radio group
        // are left as they are.
        presenter.resetForm();
        initSelfDetailForm();
    }

    public final void checkSelfOtherRadio() {
        // RadioGroup.check does nothing when the button is already checked, so the listener fires
        // only when the stored choice differs from the screen.
        if (selfSelected) {
            radioGroupSelfOther.check(R.id.radio_self_user);
        } else {
            radioGroupSelfOther.check(R.id.radio_other);
        }
    }

    public final void attachSelfOtherRadioListener() {
        radioGroupSelfOther.setOnCheckedChangeListener((radioGroup, id) -> onSelfOtherChanged(radioGroup, id));
    }


    public final void showOthersDetailView() {
        selfDetailView.setVisibility(View.GONE);
        othersDetailView.setVisibility(View.VISIBLE);
    }

    public final void showSelfDetailView() {
        selfDetailView.setVisibility(View.VISIBLE);
        othersDetailView.setVisibility(View.GONE);
    }


    public final void onNextClicked(View v) {
        // Nothing happens unless every check in validateForm passes.
        if (validateForm()) {
            // Both sessions are cleared before the details are read. The details of the side
            // chosen by selfSelected then go to the listener.
            presenter.clearOtherSession();
            presenter.clearSelfSession();
            if (selfSelected) {
                if (listener != null) {
                    listener.onDetailsConfirmed(presenter.getSelfDetails());
                }
            } else {
                if (listener != null) {
                    listener.onDetailsConfirmed(presenter.getOtherDetails());
                }
            }
        }
    }

    public final void setNextClickListener() {
        next.setOnClickListener(this);
    }


    public final void applyEmailInputRules(EditText editText) {
        // A null field is ignored. Input is limited to the listed letters, digits and symbols that
        // may occur in an email address, and a length limit is set.
        if (editText == null) return;
        String allowedEmailChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.";
        EditTextFilter.applyAllowedChars(editText, allowedEmailChars, 101);
        EditTextFilter.applyMaxLength(editText, 70);
    }

    public final void attachFormWatchers() {
        // Watchers go only on the editable fields of the side the presenter reports: the email
        // field for self, and name, email and date of birth for the other person.
        if (isSelfUserSelected()) {
            attachSelfFormWatchers();
        } else {
            attachOtherFormWatchers();
        }
    }

    public final void attachSelfFormWatchers() {
        selfEmailEditText.getEditText().addTextChangedListener(textWatcher);
    }

    public final void attachOtherFormWatchers() {
        otherUserNameEditText.getEditText().addTextChangedListener(textWatcher);
        otherUserEmailEditText.getEditText().addTextChangedListener(textWatcher);
        otherUserDobEditText.getEditText().addTextChangedListener(textWatcher);
    }

    public void refreshFormState() {
        // The presenter decides whether Next becomes enabled for the active side.
        if (isSelfUserSelected()) {
            presenter.enableSelfNext();
        } else {
            presenter.enableOtherNext();
        }
    }

    public final boolean validateForm() {
        // Checks run in order and stop at the first failure, which shows a toast and returns
        // false.
        if (isSelfUserSelected()) {
            // The self email is trimmed before both checks, so a value of only spaces counts as
            // empty.
            String selfEmailValue = selfEmailEditText.getPanelEditTextValue().trim();
            if (selfEmailValue.isEmpty()) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("PLEASE_ENTER_EMAIL"), 0);
                return false;
            }
            if (EditTextFilter.failsPattern("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                    selfEmailEditText.getPanelEditTextValue().trim())) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("ENTER_VALID_EMAIL"), 0);
                return false;
            }
        } else { //Other type form validation
            // For the other person the order is: name present, name check, date of birth present,
            // email present, email pattern, then gender.
            String otherUserNameValue = otherUserNameEditText.getPanelEditTextValue();
            String otherUserEmailValue = otherUserEmailEditText.getPanelEditTextValue();
            String otherUserDobValue = otherUserDobEditText.getPanelEditTextValue();

            if (StringUtils2.isBlank(otherUserNameValue)) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("PLEASE_ENTER_NAME"), 0);
                return false;
            }
            if (EditTextFilter.containsInvalidMatch("[.]", "[a-zA-Z]", otherUserNameValue)) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("ENTER_VALID_NAME"), 0);
                return false;
            }
            if (StringUtils2.isBlank(otherUserDobValue)) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("ENTER_DATE_OF_BIRTH"), 0);
                return false;
            }
            if (StringUtils2.isBlank(otherUserEmailValue)) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("PLEASE_ENTER_EMAIL"), 0);
                return false;
            }
            // Only this email is trimmed; the name and date of birth are checked as entered.
            if (EditTextFilter.failsPattern("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                    otherUserEmailValue.toString().trim())) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("ENTER_VALID_EMAIL"), 0);
                return false;
            }
            if (!isGenderSelected()) {
                AppUtils.showToast(getHostActivity(), LocalizedStrings.getInstance().get("SELECT_GENDER"), 0);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isGenderSelected() {
        // True when any of the three gender buttons is checked.
        return otherFemaleRadioButton.isChecked()
                || otherMaleRadioButton.isChecked()
                || otherOtherGenderRadioButton.isChecked();
    }

    public final void initOtherDetailForm() {
        // Dialog dates arrive as dd/MM/yyyy text and go through setDobIfValid; cancelling just
        // closes the dialog.
        dobDialog.setListener(new DobDialogListener() {
            @Override
            public void onDateSet(String date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                setDobIfValid(date, simpleDateFormat);
            }

            @Override
            public void onCancel() {
                dobDialog.dismiss();
            }
        });

        // The gender listener is removed while buttons are checked in code, so those changes do
        // not run onGenderChanged and clear the other-person session.
        otherUserGenderRadioGroup.setOnCheckedChangeListener(null);

        PersonalDetailModel.Details otherDetails = presenter.getOtherDetails();
        // A negative stored gender defaults the form to male. A null details object falls through
        // to selectGenderRadio, which then checks nothing.
        if (otherDetails != null && otherDetails.getGender() < 0) {
            otherUserGenderRadioGroup.clearCheck();
            otherMaleRadioButton.setChecked(true);
        } else {
            selectGenderRadio(otherDetails);
        }

        otherUserGenderRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> onGenderChanged(radioGroup, id));

        // The mobile field is read-only here; its value comes from AppConstants.getMobileNumber.
        otherUserMobileEditText.setEditable(false);
        otherUserDobEditText.setEnableCalenderIcon(0);
        otherUserDobEditText.setEnableEditText(false);
        // The date of birth is picked from a dialog instead of being typed
        otherUserDobEditText.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the field's default touch handling is
                // skipped and only a finished tap (ACTION_UP) opens the dialog.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showDobDialog();
                }
                return true;
            }
        });
        // After filling, the other form is shown, its fields are watched, and Next is
        // re-evaluated.
        fillOtherFormFromPresenter();
        showOthersDetailView();
        attachFormWatchers();
        refreshFormState();
    }

    public final void showDobDialog() {
        // Each time the dialog opens, the mobile field is refilled from AppConstants.
        otherUserMobileEditText.setEditBoxValue(AppConstants.getMobileNumber());
        String otherUserDob = otherUserDobEditText.getPanelEditTextValue().toString();

        // The dialog starts at the date already entered, or at today's date when the field is
        // blank.
        if (otherUserDob != null && otherUserDob.trim().length() > 0) {
            dobDialog.setDate(otherUserDob);
        } else {
            dobDialog.setDate(DateUtils.getCurrentDate());
        }
        dobDialog.isShowing();
        dobDialog.show();
    }

    public final void initSelfDetailForm() {
        // Builds the self form in this order: watchers, visibility, labels, the presenter's
        // profile values, and finally the Next state.
        attachFormWatchers();
        showSelfDetailView();
        setupSelfFormLabels();
        saveSelfFormToPresenter();
        refreshFormState();
    }

    public final void applyNameInputRules() {
        // Names may hold only ASCII letters, dots and spaces.
        String allowedNameChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ. ";
        EditTextFilter.applyAllowedChars(otherUserNameEditText.getEditText(), allowedNameChars, 103);
        EditTextFilter.applyCapitalization(otherUserNameEditText.getEditText());
        EditTextFilter.applyMaxLength(otherUserNameEditText.getEditText(), 75);
    }

    public final void setupOtherFormLabels() {
        // Titles of the other form are styled through AppUtils.getStyledText; the hints and input
        // types below are plain.
        SpannableStringBuilder nameTitle = AppUtils.getStyledText(LocalizedStrings.getInstance().get("NAME"), this.getContext());
        SpannableStringBuilder emailTitle = AppUtils.getStyledText(LocalizedStrings.getInstance().get("EMAIL"), this.getContext());
        SpannableStringBuilder dobTitle = AppUtils.getStyledText(LocalizedStrings.getInstance().get("DATE_OF_BIRTH"), this.getContext());
        SpannableStringBuilder mobileTitle = AppUtils.getStyledText(LocalizedStrings.getInstance().get("MOBILE_NUMBER"), this.getContext());
        SpannableStringBuilder genderTitle = AppUtils.getStyledText(LocalizedStrings.getInstance().get("GENDER"), this.getContext());

        genderTextView.setText(genderTitle);
        otherUserNameEditText.getTitleTextView().setText(nameTitle);
        otherUserNameEditText.setPanelEditTextHint(LocalizedStrings.getInstance().get("ENTER_NAME"));
        otherUserEmailEditText.getTitleTextView().setText(emailTitle);
        otherUserEmailEditText.setPanelEditTextHint(LocalizedStrings.getInstance().get("ENTER_EMAIL"));
        otherUserMobileEditText.getTitleTextView().setText(mobileTitle);
        otherUserMobileEditText.setPanelEditTextHint(LocalizedStrings.getInstance().get("ENTER_MOBILE_NUMBER"));
        otherUserDobEditText.getTitleTextView().setText(dobTitle);
        otherUserDobEditText.setPanelEditTextHint(LocalizedStrings.getInstance().get("ENTER_DOB"));

        // Suggestions are turned off for the name and date text, and the email field uses the
        // email keyboard variation.
        otherUserNameEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        otherUserDobEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        otherUserEmailEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        applyNameInputRules();
        applyEmailInputRules(otherUserEmailEditText.getEditText());
    }

    public final void saveSelfFormToPresenter() {
        // Only the email stays editable; mobile, date of birth and gender come from the presenter.
        selfEmailEditText.setEditable(true);
        selfMobileEditText.setEditable(false);
        selfDobEditText.setEditable(false);
        selfGenderEditText.setEditable(false);
        PersonalDetailModel.Details selfDetails = presenter.getSelfDetails();
        // The presenter's email fills the details only when they have none yet, so an email
        // already typed is kept. Gender, mobile and date of birth are always overwritten.
        // selfDetails must not be null here.
        if (StringUtils2.isNullOrEmpty(selfDetails.getEmail()) && StringUtils2.isNotBlank(presenter.getSelfEmail())) {
            selfDetails.setEmail(presenter.getSelfEmail());
        }
        selfDetails.setGender(presenter.getSelfGender());
        selfDetails.setMobile(presenter.getSelfMobile());
        selfDetails.setDob(presenter.getSelfDob());
        fillSelfFormFromPresenter();
    }

    public final void selectGenderRadio(PersonalDetailModel.Details otherDetails) {
        // Codes of zero or below leave the group unchanged. The female and male codes check their
        // own buttons, and any other positive code checks Others.
        if (otherDetails != null) {
            int gender = otherDetails.getGender();
            if (gender > 0) {
                if (gender == ValueConverter.female.getCode()) {
                    otherFemaleRadioButton.setChecked(true);
                } else if (gender == ValueConverter.male.getCode()) {
                    otherMaleRadioButton.setChecked(true);
                } else {
                    otherOtherGenderRadioButton.setChecked(true);
                }
            }
        }
    }

    public final void fillOtherFormFromPresenter() {
        // Labels and input rules are reapplied on every fill, before the values are written.
        setupOtherFormLabels();
        PersonalDetailModel.Details otherDetails = presenter.getOtherDetails();
        if (otherDetails != null) {
            otherUserDobEditText.setEditBoxValue(otherDetails.getDob());
            otherUserEmailEditText.setEditBoxValue(otherDetails.getEmail());
            otherUserNameEditText.setEditBoxValue(otherDetails.getName());
            // The other person's mobile always comes from AppConstants.getMobileNumber, not from
            // the stored details.
            otherUserMobileEditText.setEditBoxValue(AppConstants.getMobileNumber());
            selectGenderRadio(otherDetails);
        }
    }

    public final void setupSelfFormLabels() {
        selfEmailEditText.setPanelEditTextHint(LocalizedStrings.getInstance().get("ENTER_EMAIL"));
        String emailTitle = LocalizedStrings.getInstance().get("EMAIL");
        String mobileTitle = LocalizedStrings.getInstance().get("MOBILE_NUMBER");
        String dobTitle = LocalizedStrings.getInstance().get("DATE_OF_BIRTH");
        String genderTitle = LocalizedStrings.getInstance().get("GENDER");

        // Only the email title is styled; the other self titles are set as plain text.
        SpannableStringBuilder se = AppUtils.getStyledText(emailTitle, selfEmailEditText.getContext());
        selfEmailEditText.getTitleTextView().setText(se);
        selfMobileEditText.getTitleTextView().setText(mobileTitle);
        selfDobEditText.getTitleTextView().setText(dobTitle);
        selfGenderEditText.getTitleTextView().setText(genderTitle);
        applyEmailInputRules(selfEmailEditText.getEditText());
        selfMobileEditText.setEditBoxInputType(InputType.TYPE_CLASS_PHONE);
    }

    public final void fillSelfFormFromPresenter() {
        PersonalDetailModel.Details selfDetails = presenter.getSelfDetails();
        if (selfDetails != null) {
            // Gender code 2 is shown as female, any other code as male
            if (selfDetails.getGender() == 2) {
                selfGenderEditText.setEditBoxValue(LocalizedStrings.getInstance().get("FEMALE"));
            } else {
                selfGenderEditText.setEditBoxValue(LocalizedStrings.getInstance().get("MALE"));
            }
            // Mobile, date of birth and gender are shown read-only.
            selfMobileEditText.setEditBoxValue(selfDetails.getMobile());
            selfDobEditText.setEditBoxValue(selfDetails.getDob());
            selfEmailEditText.setEditBoxValue(selfDetails.getEmail());
            selfMobileEditText.setEditable(false);
            selfDobEditText.setEditable(false);
            selfGenderEditText.setEditable(false);

            if (StringUtils2.isNotBlank(selfDetails.getEmail())) {
                selfEmailEditText.setEditable(true);
            } else {
                selfEmailEditText.setEditable(true);
            }
            // Once the fields are written, the self session is cleared through the presenter.
            presenter.clearSelfSession();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On return, self labels are re-applied only for a self session, but both forms are
        // refilled from the presenter.
        if (presenter.isSelfSession()) {
            setupSelfFormLabels();
        }
        fillSelfFormFromPresenter();
        fillOtherFormFromPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears both sessions; onResume refills the forms.
        presenter.clearOtherSession();
        presenter.clearSelfSession();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
