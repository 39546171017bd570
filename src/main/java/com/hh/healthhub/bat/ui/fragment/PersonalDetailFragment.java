/*
 * Drives a personal-details form that books either for the signed-in user ("self") or for another
 * person, switching between two sub-views with a radio group. onCreate injects userDetailsStore,
 * and onViewCreated binds the views and then hands the fragment to that store through setFilter
 * before calling show. The form's values reach the store through the overridden getters. Text
 * watchers and the gender radio group call updateNextButtonState, which calls into the store. A
 * Next click runs validateForm and then passes one of the store's records to the presenter.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityModule4;
import unnamed.ComponentBuilder;
import unnamed.DateDialog;
import unnamed.DateDialogListener;
import unnamed.DateUtils3;
import androidx.core.content.ContextCompat;
import unnamed.HealthDateFormatter;
import unnamed.InputUtils;
import unnamed.ListingView;
import unnamed.LocalizedStrings;
import unnamed.LocalizedText;
import unnamed.AppUtils2;
import unnamed.PersonalDetailPresenter;
import unnamed.SettingsRepository;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.UserSession;

public class PersonalDetailFragment extends BaseConfirmationDetailFragment
        implements View.OnClickListener, SettingsStore {

    /**
     * Starts true and is changed only in onSelfOtherChanged. isForSelf, restoreSelfOtherSelection
     * and onNextClicked read it.
     */
    public boolean isSelfUser = true;

    @BindView(R.id.radio_group_self_other)
    public RadioGroup radioGroupSelfOther;

    @BindView(R.id.radio_self_user)
    public RadioButton selfDetailRedioButton;

    @BindView(R.id.radio_other)
    public RadioButton otherDetailRadioButton;

    @BindView(R.id.personal_detail_next)
    public UbuntuMediumTextView next;

    @BindView(R.id.user_self_component)
    public View selfDetailView;

    @BindView(R.id.other_user_detail_comoponent)
    public View othersDetailView;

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

    @BindView(R.id.other_textView)
    public UbuntuMediumTextView genderTextView;

    @BindView(R.id.tvBookingFor)
    public UbuntuMediumTextView tvBookingTextFor;

    /**
     * Filled by the injection in onCreate, so it is null until then. Every lifecycle step after
     * onCreate uses it.
     */
    @Inject
    public ListingView userDetailsStore;
    /**
     * Created in reset; setupOtherUserForm, applyDobInput and showDobPicker use it, so reset must
     * run before any of them.
     */
    public DateDialog dateDialog;

    /**
     * Set only through setCallback and may stay null; onNextClicked checks it before saving.
     */
    public PersonalDetailPresenter presenter;

    @Override
    public void onClick(View v) {
        // Only the Next view is handled; setupNextClick registers this fragment as its listener.
        if (v.equals(next)) {
            onNextClicked(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host activity to AppCompatActivity and the application context to
        // HealthHubApplication, so any other host throws ClassCastException.
        ComponentBuilder.builder()
                .activityModule(new ActivityModule4((AppCompatActivity)getActivity()))
                .appComponent(((HealthHubApplication) getActivity().getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_personal_detail, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the store's getNextPage and then getSelection, the same pair and order used in
        // onNextClicked.
        userDetailsStore.getNextPage();
        userDetailsStore.getSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Self field labels are rebuilt only when the store reports isEmpty. Both forms are then
        // repopulated from the store's records on every resume.
        if (userDetailsStore.isEmpty()) {
            refreshSelfUserLabels();
        }
        populateSelfUserDetails();
        populateOtherUserDetails();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the fragment is handed to the store, so the bound fields are
        // non-null by the time setFilter and show run.
        ButterKnife.bind(this, view);
        userDetailsStore.setFilter(this);
        userDetailsStore.show();
    }

    @Override
    public void reset() {
        // A new DateDialog replaces any earlier one on each reset. The self radio shows the
        // session's user name.
        dateDialog = new DateDialog(getActivity());
        selfDetailRedioButton.setText(UserSession.name);
        otherDetailRadioButton.setText(LocalizedStrings.getInstance().getString("OTHER"));
        // The listener is removed before userDetailsStore.refresh() and attached again afterwards,
        // so a check change made in between does not run onSelfOtherChanged.
        radioGroupSelfOther.setOnCheckedChangeListener(null);
        userDetailsStore.refresh();
        setupSelfOtherListener();
        setupNextClick();
        setButtonLabels();
    }

    public final void setupSelfOtherListener() {
        radioGroupSelfOther.setOnCheckedChangeListener((group, checkedId) -> onSelfOtherChanged(group, checkedId));
    }

    @Override
    public void showSelfUserForm() {
        // Clears the store's items before rebuilding the self form.
        userDetailsStore.clearItems();
        refreshForm();
    }

    @Override
    public void restoreForm() {
        // The radio is re-checked from isSelfUser first. If the listener is attached, this check
        // runs onSelfOtherChanged. The matching form is built after that, and both forms are
        // refilled.
        restoreSelfOtherSelection();
        if (isForSelf()) {
            refreshForm();
        }
        else {
            setupOtherUserForm();
        }
        populateSelfUserDetails();
        populateOtherUserDetails();
    }

    @Override
    public void showOtherUserForm() {
        setupOtherUserForm();
        // Moves focus to the other user's name field after a delay.
        AppUtils2.refocusEditTextDelayed(otherUserNameEditText.getEditText());
    }

    @Override
    public String getSelfEmailText() {
        return selfEmailEditText.getPanelEditTextValue();
    }

    @Override
    public String getSelfUserName() {
        return UserSession.name;
    }

    @Override
    public String getSelfUserDob() {
        return UserSession.dob;
    }

    @Override
    public boolean isForSelf() {
        return isSelfUser;
    }

    @Override
    public String getOtherUserGender() {
        // Returns the checked button's code as text, or "-1" when no gender button is checked. For
        // example, with male checked it returns the decimal form of LocalizedText.MALE.getCode().
        int gender = -1;
        if (otherMaleRadioButton.isChecked()){
            gender= LocalizedText.MALE.getCode();
        }
        else if (otherFemaleRadioButton.isChecked()){
            gender= LocalizedText.FEMALE.getCode();
        }
        else if (otherOtherGenderRadioButton.isChecked()){
            gender= LocalizedText.OTHERS.getCode();
        }
        return ""+gender;
    }

    @Override
    public String getOtherUserDobText() {
        return otherUserDobEditText.getPanelEditTextValue();
    }

    @Override
    public String getTextValue() {
        // Uses the widget's getValue, not the panel text that validateForm checks.
        return selfEmailEditText.getValue();
    }

    @Override
    public String getOtherUserNameText() {
        return otherUserNameEditText.getPanelEditTextValue();
    }

    @Override
    public String getOtherUserDob() {
        return otherUserDobEditText.getValue();
    }

    @Override
    public String getOtherUserEmail() {
        return otherUserEmailEditText.getValue();
    }

    @Override
    public String getOtherUserName() {
        // Returns "" instead of the raw value whenever StringUtils.hasText rejects it.
        if (StringUtils.hasText(otherUserNameEditText.getValue())) {
            return otherUserNameEditText.getValue();
        }
        return "";
    }

    @Override
    public String getOtherUserEmailText() {
        return otherUserEmailEditText.getPanelEditTextValue();
    }

    @Override
    public void setNextEnabled(boolean nextState) {
        // Enabled shows white text; disabled shows the hint colour and blocks clicks.
        int greyedOutColor = ContextCompat.getColor(getContext(), R.color.edit_text_hint_with_out_opacity_color);
        int whiteColor = ContextCompat.getColor(getContext(), R.color.white);
        next.setTextColor(nextState ? whiteColor : greyedOutColor);
        next.setEnabled(nextState);
        if (nextState) {
            next.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            next.setTextColor(getResources().getColor(R.color.edit_text_hint_with_out_opacity_color));
        }
    }

    public final void setupNextClick() {
        next.setOnClickListener(this);
    }

    public boolean isSelfUserSelected() {
        // Depends on the store's isEmpty, not on isSelfUser. validateForm, setupValidationWatchers
        // and updateNextButtonState branch on this result.
        return userDetailsStore.isEmpty();
    }

    public final void showSelfDetailView() {
        selfDetailView.setVisibility(View.VISIBLE);
        othersDetailView.setVisibility(View.GONE);
    }

    public final void showOthersDetailView() {
        selfDetailView.setVisibility(View.GONE);
        othersDetailView.setVisibility(View.VISIBLE);
    }

    private void onSelfOtherChanged(RadioGroup group, int checkedId) {
        // If neither id is checked, for example after clearCheck, isSelfUser keeps its previous
        // value.
        if (group.getCheckedRadioButtonId() == R.id.radio_self_user) {
            isSelfUser = true;
        }
        else if (group.getCheckedRadioButtonId() == R.id.radio_other) {
            isSelfUser = false;
        }
        // Self runs the store's getSelection and then reset; other runs getNextPage and then
        // onStop. Both cases then hide the keyboard.
        if (isSelfUser) {
            userDetailsStore.getSelection();
            userDetailsStore.reset();
        }
        else {
            userDetailsStore.getNextPage();
            userDetailsStore.onStop();
        }
        AppUtils2.hideKeyboard(getContext(), radioGroupSelfOther);
    }

    private void onOtherGenderChanged(RadioGroup group, int checkedId) {
        // Any gender change hides the keyboard, calls the store, and then refreshes the Next
        // state.
        AppUtils2.hideKeyboard(getContext(), otherUserGenderRadioGroup);
        userDetailsStore.getNextPage();
        updateNextButtonState();
    }

    public final void onNextClicked(View v) {
        // Nothing happens unless every check passes. Self sends the store's getPreviousPage
        // record, other sends getFirstPage, and nothing is sent while presenter is null.
        if (validateForm()) {
            userDetailsStore.getNextPage();
            userDetailsStore.getSelection();
            if (isSelfUser) {
                if (presenter != null) {
                    presenter.savePersonalDetails(userDetailsStore.getPreviousPage());
                }
            }
            else if(presenter != null){
                presenter.savePersonalDetails(userDetailsStore.getFirstPage());
            }

        }
    }

    public final void restoreSelfOtherSelection() {
        if (isSelfUser) {
            radioGroupSelfOther.check(R.id.radio_self_user);
        }
        else {
            radioGroupSelfOther.check(R.id.radio_other);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false.
     * Self checks only the trimmed email. Other checks name, name pattern, date of birth, email,
     * email pattern and gender.
     */
    public final boolean validateForm() {
        String email, name, dob;
        if (isSelfUserSelected()) {
            email = selfEmailEditText.getPanelEditTextValue().trim();
            if (email.isEmpty()) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }

            if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                    selfEmailEditText.getPanelEditTextValue().trim())) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }
        }
        else {
            // Other-user values are read untrimmed; the blank checks below tolerate surrounding
            // spaces, and only the email is trimmed for the pattern check.
            name = otherUserNameEditText.getPanelEditTextValue();
            email = otherUserEmailEditText.getPanelEditTextValue();
            dob = otherUserDobEditText.getPanelEditTextValue();

            if (StringUtils.isBlankOrNull(name)) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"), Toast.LENGTH_SHORT);
                return false;
            }

            // The name is rejected whenever InputUtils.matchesAndNotExcluded returns true for
            // "[.]" with exclusion "[a-zA-Z]".
            if (InputUtils.matchesAndNotExcluded("[.]", "[a-zA-Z]", name)) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("ENTER_VALID_NAME"), Toast.LENGTH_SHORT);
                return false;
            }

            if (StringUtils.isBlankOrNull(dob)) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"), Toast.LENGTH_SHORT);
                return false;
            }

            if (StringUtils.isBlankOrNull(email)) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }

            if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",
                    email.trim())) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), Toast.LENGTH_SHORT);
                return false;
            }

            // setupOtherUserForm may already have checked male by default, in which case this
            // check passes.
            if (!isGenderSelected()) {
                AppUtils2.showToast(getActivity(),
                        LocalizedStrings.getInstance().getString("SELECT_GENDER"), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isGenderSelected() {
        // True when any of the three gender buttons is checked.
        return otherFemaleRadioButton.isChecked() || otherMaleRadioButton.isChecked() || otherOtherGenderRadioButton.isChecked();
    }

    public final void refreshForm() {
        // Watchers are attached first and the Next state is computed last, after labels and data
        // are filled.
        setupValidationWatchers();
        showSelfDetailView();
        refreshSelfUserLabels();
        refreshSelfUserData();
        updateNextButtonState();
    }

    public final void setupValidationWatchers() {
        // Each call adds the shared textWatcher to the fields of whichever mode isSelfUserSelected
        // reports.
        if (isSelfUserSelected()) {
            addSelfEmailWatcher();
        }
        else {
            addOtherTextWatchers();
        }
    }

    public final void addSelfEmailWatcher() {
        selfEmailEditText.getEditText().addTextChangedListener(textWatcher);
    }

    public void setCallback(PersonalDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public final void applyDobInput(final String dob, SimpleDateFormat dateFormat) {
        // A future date shows the validation message through InputUtils.openLink and leaves the
        // dialog open. Any other date is written to the field and closes the dialog.
        if (isFutureDate(dob, dateFormat)) {
            InputUtils.openLink(otherUserDobEditText.getEditText(), LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE"));
        }
        else {
            otherUserDobEditText.setEditBoxValue(dob);
            dateDialog.dismiss();
        }
    }

    public final boolean isFutureDate(String dobString, SimpleDateFormat dateFormat) {
        // Parses with HealthDateFormatter.parseStrict, then compares DateUtils3.startOfDay of the
        // result with the current time. Only a strictly later instant counts as future.
        Date dob = HealthDateFormatter.parseStrict(dateFormat, dobString);
        return DateUtils3.startOfDay(dob).after(new Date());
    }

    public final void setupOtherUserForm() {
        dateDialog.setListener(new DateDialogListener() {
            @Override
            public void onDateSelected(String date) {
                // Picked dates are parsed as day/month/year, for example "05/03/1990", with
                // Locale.US so digits parse the same under any device locale.
                final SimpleDateFormat dobDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                applyDobInput(date, dobDateFormat);
            }

            @Override
            public void onCancel() {
                dateDialog.dismiss();
            }
        });

        // The listener is detached while the default is set, so that programmatic check does not
        // run onOtherGenderChanged.
        otherUserGenderRadioGroup.setOnCheckedChangeListener(null);
        SettingsRepository.Settings2 firstUserInfo = userDetailsStore.getFirstPage();
        // getDuration is used as the gender code. A negative code clears the group and checks
        // male; any other code goes to selectGenderRadio.
        if (firstUserInfo != null && firstUserInfo.getDuration() < 0) {
            otherUserGenderRadioGroup.clearCheck();
            otherMaleRadioButton.setChecked(true);
        }
        else {
            selectGenderRadio(firstUserInfo);
        }
        otherUserGenderRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onOtherGenderChanged(group, checkedId));

        // The mobile field is read-only. The date-of-birth field is click-only and opens the
        // picker from its touch listener.
        otherUserMobileEditText.setEditable(false);
        otherUserDobEditText.setEnableCalenderIcon(0);
        otherUserDobEditText.makeClickOnly();
        otherUserDobEditText.getEditText().setOnTouchListener((v, event) -> onDobTouch(v, event));

        populateOtherUserDetails();
        showOthersDetailView();
        setupValidationWatchers();
        updateNextButtonState();
    }

    private boolean onDobTouch(View v, MotionEvent event) {
        // Opens the picker on ACTION_UP only. Returning true consumes every touch, so the field's
        // own touch handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP){
            showDobPicker();
        }
        return true;
    }

    public final void selectGenderRadio(SettingsRepository.Settings2 userDetails) {
        if (userDetails != null) {
            // Only positive codes select a button: the FEMALE code checks female, the MALE code
            // checks male, and any other positive code checks others. Zero, negative or null
            // leaves the group unchanged.
            int code = userDetails.getDuration();
            if (code > 0) {
                if (code == LocalizedText.FEMALE.getCode()) {
                    otherFemaleRadioButton.setChecked(true);
                }
                else if (code == LocalizedText.MALE.getCode()) {
                    otherMaleRadioButton.setChecked(true);
                }
                else {
                    otherOtherGenderRadioButton.setChecked(true);
                }
            }
        }
    }

    public final void addOtherTextWatchers() {
        // All three other-user text fields share one watcher, so any edit refreshes the Next
        // state.
        otherUserNameEditText.getEditText().addTextChangedListener(textWatcher);
        otherUserEmailEditText.getEditText().addTextChangedListener(textWatcher);
        otherUserDobEditText.getEditText().addTextChangedListener(textWatcher);
    }

    public final void showDobPicker() {
        // Also refills the mobile field from the session. The dialog starts at today when the
        // field is null or whitespace, and otherwise at the field's text.
        otherUserMobileEditText.setEditBoxValue(UserSession.getCountryCodeAndMobile());
        String dob = otherUserDobEditText.getPanelEditTextValue();
        if (dob == null || dob.trim().length() <= 0) {
            dateDialog.setDate(DateUtils3.today());
        }
        else {
            dateDialog.setDate(dob);
        }
        dateDialog.show();
    }

    public final void setButtonLabels() {
        next.setText(LocalizedStrings.getInstance().getString("NEXT"));
        otherOtherGenderRadioButton.setText(LocalizedStrings.getInstance().getString("OTHERS"));
        tvBookingTextFor.setText(LocalizedStrings.getInstance().getString("BOOKING_TEST_FOR"));
    }

    public final void refreshSelfUserLabels() {
        selfEmailEditText.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
        String emailText = LocalizedStrings.getInstance().getString("EMAIL");
        String mobileText = LocalizedStrings.getInstance().getString("MOBILE_NUMBER");
        String dobText = LocalizedStrings.getInstance().getString("DATE_OF_BIRTH");
        String genderText = LocalizedStrings.getInstance().getString("GENDER");
        // Only the self email title gets the red asterisk; mobile, date of birth and gender titles
        // stay plain.
        selfEmailEditText.getTitleTextView().setText(AppUtils2.appendRedAsterisk(emailText, selfEmailEditText.getContext()));
        selfMobileEditText.getTitleTextView().setText(mobileText);
        selfDobEditText.getTitleTextView().setText(dobText);
        selfGenderEditText.getTitleTextView().setText(genderText);
        applyEmailFilter(selfEmailEditText.getEditText());
        selfMobileEditText.setEditBoxInputType(InputType.TYPE_CLASS_PHONE);
    }

    public final void refreshSelfUserData() {
        // Only the email stays editable. The store's getPreviousPage record is updated in place,
        // then shown.
        selfEmailEditText.setEditable(true);
        selfMobileEditText.setEditable(false);
        selfDobEditText.setEditable(false);
        selfGenderEditText.setEditable(false);
        SettingsRepository.Settings2 userDetails = userDetailsStore.getPreviousPage();
        // Summary is filled from the store's title only when the summary is empty and the title
        // has text. Footer, subtitle and duration are always overwritten from the store.
        if (StringUtils.isEmptyOrNull(userDetails.getSummary()) &&
                StringUtils.hasText(userDetailsStore.getTitle())) {
            userDetails.setSummary(userDetailsStore.getTitle());
        }
        userDetails.setFooter(userDetailsStore.getSubtitle());
        userDetails.setSubtitle(userDetailsStore.getName());
        userDetails.setDuration(userDetailsStore.getDuration());
        populateSelfUserDetails();
    }

    public final void populateOtherFormLabels() {
        String nameText = LocalizedStrings.getInstance().getString("NAME");
        String emailText = LocalizedStrings.getInstance().getString("EMAIL");
        String dobText = LocalizedStrings.getInstance().getString("DATE_OF_BIRTH");
        String mobileText = LocalizedStrings.getInstance().getString("MOBILE_NUMBER");
        String genderText = LocalizedStrings.getInstance().getString("GENDER");
        // Every other-user title, including the read-only mobile, gets the red asterisk.
        genderTextView.setText(AppUtils2.appendRedAsterisk(genderText, getContext()));
        otherUserNameEditText.getTitleTextView().setText(AppUtils2.appendRedAsterisk(nameText, getContext()));
        otherUserNameEditText.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_NAME"));
        otherUserEmailEditText.getTitleTextView().setText(AppUtils2.appendRedAsterisk(emailText, getContext()));
        otherUserEmailEditText.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
        otherUserMobileEditText.getTitleTextView().setText(AppUtils2.appendRedAsterisk(mobileText, getContext()));
        otherUserMobileEditText.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER"));
        otherUserDobEditText.getTitleTextView().setText(AppUtils2.appendRedAsterisk(dobText, getContext()));
        otherUserDobEditText.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_DOB"));
        // Name and date of birth turn off keyboard suggestions; email uses the email-address
        // keyboard variation.
        otherUserNameEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        otherUserDobEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        otherUserEmailEditText.setEditBoxInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        applyNameFilter();
        applyEmailFilter(otherUserEmailEditText.getEditText());
    }

    public final void populateSelfUserDetails() {
        SettingsRepository.Settings2 userDetails = userDetailsStore.getPreviousPage();
        // A null record leaves the self fields untouched. Duration 2 shows FEMALE and any other
        // value shows MALE; for example, duration 1 shows MALE. Footer fills mobile, subtitle
        // fills date of birth, and summary fills email.
        if (userDetails != null) {
            if(userDetails.getDuration() == 2){
                selfGenderEditText.setEditBoxValue(LocalizedStrings.getInstance().getString("FEMALE"));
            }else{
                selfGenderEditText.setEditBoxValue(LocalizedStrings.getInstance().getString("MALE"));
            }
            selfMobileEditText.setEditBoxValue(userDetails.getFooter());
            selfDobEditText.setEditBoxValue(userDetails.getSubtitle());
            selfEmailEditText.setEditBoxValue(userDetails.getSummary());
            selfMobileEditText.setEditable(false);
            selfDobEditText.setEditable(false);
            selfGenderEditText.setEditable(false);
            selfEmailEditText.setEditable(true);
            userDetailsStore.getSelection();
        }
    }

    public final void populateOtherUserDetails() {
        populateOtherFormLabels();
        // Labels are set even when the record is null. The mobile number always comes from the
        // session, not from the record.
        SettingsRepository.Settings2 userDetails = userDetailsStore.getFirstPage();
        if (userDetails != null) {
            otherUserDobEditText.setEditBoxValue(userDetails.getSubtitle());
            otherUserEmailEditText.setEditBoxValue(userDetails.getSummary());
            otherUserNameEditText.setEditBoxValue(userDetails.getTitle());
            otherUserMobileEditText.setEditBoxValue(UserSession.getCountryCodeAndMobile());
            selectGenderRadio(userDetails);
        }
    }

    public final void applyEmailFilter(EditText edittext) {
        if (edittext == null) {
            return;
        }
        // Limits email input to these characters, passes input type 101 to InputUtils as given,
        // and caps the length at 70.
        String EMAIL_ACCEPTED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.";
        InputUtils.setAcceptedCharsAndInputType(edittext, EMAIL_ACCEPTED_CHARS, 101);
        InputUtils.setMaxLength(edittext, 70);
    }

    public final void applyNameFilter() {
        // Names allow only ASCII letters, dot and space, with a maximum length of 75.
        String NAME_ACCEPTED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ. ";
        InputUtils.setAcceptedCharsAndInputType(otherUserNameEditText.getEditText(), NAME_ACCEPTED_CHARS, 103);
        InputUtils.clearWhitespaceOnEdit(otherUserNameEditText.getEditText());
        InputUtils.setMaxLength(otherUserNameEditText.getEditText(), 75);
    }

    /**
     * One shared watcher instance; only afterTextChanged acts, by refreshing the Next state after
     * every edit.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButtonState();
        }
    };

    public void updateNextButtonState() {
        // Calls the store's onStart in self mode and notifyChanged otherwise. The button's look
        // changes only through setNextEnabled.
        if (isSelfUserSelected()) {
            userDetailsStore.onStart();
        }
        else {
            userDetailsStore.notifyChanged();
        }
    }
}
