package com.hh.healthhub.new_activity.fragments.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.components.gesture_imageview.GestureImageView;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;
import com.hh.healthhub.new_activity.activities.ScanCodeActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;
import com.hh.healthhub.new_activity.views.BarCodeView;
import com.hh.healthhub.new_activity.views.EmergencyContactView;
import com.hh.healthhub.new_activity.views.ProfileCardView;
import com.hh.healthhub.utils.common.JProgressBar2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.StringBytesProvider;
import unnamed.UploadCallback;
import unnamed.StringUtils;
import unnamed.FileUtils;
import unnamed.InputUtils;
import unnamed.GravityLayoutHelper;
import com.google.zxing.BarcodeFormat;
import unnamed.HealthApi;
import unnamed.AppPrefs;
import unnamed.ImageCryptoUtil;
import unnamed.DateUtils3;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.ProfileActionListener;
import unnamed.ProfileDto;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.ProfileImageUploadTask;
import unnamed.HealthHubAnalytics;
import unnamed.JsonStrings;
import unnamed.Consent;

/**
 * Registers itself with the profile card as its ProfileActionListener (see bindViews and
 * onActionClick) and with the upload task as its UploadCallback (see uploadImage).
 */
public class HealthCardPanel extends Fragment implements ProfileActionListener, UploadCallback {

    /**
     * The listeners are fields so bindViews can attach the same instances; each one only forwards
     * the clicked view to a private handler.
     */
    public final View.OnClickListener addressBookClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            openAddressBook(v);
        }};
    public final View.OnClickListener medicalInsClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onMedicalInsClick(v);
        }};

    public final View.OnClickListener termsClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            openTermsAndConditions(v);
        }};

    /**
     * Value views looked up by id in bindViews; onDestroyView clears most of them, and
     * updateEmailVerifyIcon checks emailTv for null because of that.
     */
    public RelativeLayout barcodeView;
    public TextView heightTv;
    public TextView weightTv;
    public TextView bloodAgeTv;
    public TextView contactTv;
    public TextView emailTv;
    public TextView resendVerificationTv;

    /**
     * ButterKnife caption labels, bound in onCreateView before bindViews runs and filled with
     * localized text by setLabels on every populateProfile call.
     */
    @BindView(R.id.heightTv)
    public TextView mHeightTv;
    @BindView(R.id.weightTv)
    public TextView mWeightTv;
    @BindView(R.id.contactTv)
    public TextView mContactTv;
    @BindView(R.id.receoveryDetailsTv)
    public TextView mReceoveryDetailsTv;
    @BindView(R.id.receoveryDetailsDescTv)
    public TextView mReceoveryDetailsDescTv;
    @BindView(R.id.recovery_mobile_no_tv)
    public TextView mRecoveryMobileNoTv;

    @BindView(R.id.textviewAddresslabel)
    public TextView mTextviewAddresslabel;

    @BindView(R.id.emailTv)
    public TextView mEmailTv;

    @BindView(R.id.medicalInsTv)
    public TextView mMedicalInsTv;
    @BindView(R.id.providerTv)
    public TextView mProviderTv;
    @BindView(R.id.policyTv)
    public TextView mPolicyTv;
    @BindView(R.id.emergencyTv)
    public TextView mEmergencyTv;
    @BindView(R.id.no_contact_tv)
    public TextView mNoContactTv;
    @BindView(R.id.profile_view_terms_condition)
    public TextView mTnCTv;
    @BindView(R.id.clickHereTv)
    public TextView mClickHereTv;

    public TextView defaultAddressTv;
    public TextView addressBookTv;
    public TextView providerTv;
    public TextView policyTv;
    public EmergencyContactView emergencyContactView1;
    public EmergencyContactView emergencyContactView2;
    public TextView name1Tv;
    public TextView name2Tv;
    public TextView noContactTv;
    public ImageView medicalInsImg;
    public ImageView bloodImg;
    public BarCodeView barCodeImg;
    public LinearLayout emailResendLayout;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    public Unbinder unbinder = null;

    /**
     * Set by showPolicyDialog and its local-load callbacks; it decides whether the policy image is
     * downloaded from the URL after the local attempt.
     */
    public boolean imageLoaded = false;

    /**
     * Replaced each time showPolicyDialog runs, so the progress callbacks always drive the bar of
     * the newest dialog; onDestroyView sets it to null.
     */
    public JProgressBar2 progressBar;
    public GestureImageView previewImage;
    /**
     * Created in onCreateView and attached to the "resend" text by showResendLink, so onCreateView
     * must run before populateProfile.
     */
    public ClickableSpan resendSpan;
    /**
     * Replaced in onCreateView, loaded in onResume and set to null in onDestroyView;
     * showPolicyDialog uses its own separately loaded instance.
     */
    public ProfileDto profileDto = new ProfileDto();
    /**
     * Parses UserSession.dob in populateProfile; for example "05/03/1990" is read as 5 March 1990,
     * and text in any other layout throws and is caught there.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    public ProfileCardView profileCardView;
    public LoadingDialog progressDialog;
    /**
     * imageUri and imageCaptured are written by onPhotoCaptured before the upload starts, because
     * cleanupTempFiles reads both after the upload finishes or fails.
     */
    public Uri imageUri;
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last accepted insurance tap, used by
     * onMedicalInsClick to drop repeated taps.
     */
    public long lastClickTime = 0L;
    public TextView recoveryMobileTv;
    public View contactSeparator1;
    public View contactSeparator2;
    public LinearLayout contactLayout1;
    public LinearLayout contactLayout2;
    public boolean imageCaptured = false;

    /**
     * Opens ScanCodeActivity when the barcode area set up in bindViews is tapped.
     */
    private void openScanner(View v) {
        Intent scannerIntent = new Intent(getContext(), ScanCodeActivity.class);
        startActivity(scannerIntent);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance only calls it.
     */
    public HealthCardPanel() {
        Logger3.debug("@@@Inside HealthCardPanel constructor");
    }

    /**
     * Records the "Address Book Viewed" analytics event before starting AddressBookActivity.
     */
    private void openAddressBook(View v) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Address Book Viewed");
        Intent addressBook = new Intent(getActivity().getApplicationContext(), AddressBookActivity.class);
        startActivity(addressBook);
    }

    /**
     * Elapsed realtime does not jump with wall-clock changes, so the one-second window holds.
     * Example: a tap accepted at 5000 ms sets lastClickTime to 5000, a tap at 5600 ms (600 ms
     * later) is ignored, and one at 6100 ms (1100 ms later) is accepted and sets lastClickTime to
     * 6100.
     */
    private void onMedicalInsClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The dialog opens when there is a network or when a policy image file is already stored;
        // the stored file is enough offline, because showPolicyDialog tries it first.
        if (AppUtils2.isNetworkAvailable(getActivity().getApplicationContext()) || AppUtils2.fileExists(AppPrefs.getMedicalInsurancePath())) {
            showPolicyDialog();
        } else {
            AppUtils2.showShortToast(getActivity().getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void openTermsAndConditions(View v) {
        // Delegates to TermsAndConditionActivity.launch with false as its second argument.
        TermsAndConditionActivity.launch(getActivity(), false);
    }

    /**
     * Runs on the UI thread, posted there by onFailure; after the toast it removes the temp photo
     * files just as a successful upload does.
     */
    private void onProfileImageError() {
        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_ERROR"));
        cleanupTempFiles();
    }

    /**
     * Converts loaded units to a percentage, e.g. 30 of 120 gives round(25.0) = 25. The null check
     * covers the bar being cleared by onDestroyView while the download is still running. With a
     * total of 0 the float division gives Infinity (or NaN for 0/0), which Math.round turns into
     * Integer.MAX_VALUE (or 0).
     */
    private void updateLoadProgress(String imageUri, View view, int current, int total) {
        JProgressBar2 progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(Math.round(current * 100.0f / total));
        }
    }

    /**
     * Same percentage as updateLoadProgress, used for the local-file load; it reads the
     * progressBar field directly, without the null check.
     */
    private void updatePolicyProgress(String imageUri, View view, int current, int total) {
        progressBar.setProgress(Math.round(current * 100.0f / total));
    }

    public static HealthCardPanel newInstance() {
        return new HealthCardPanel();
    }

    public ProfileCardView getProfileCardView(){
        return profileCardView;
    }

    /**
     * Derives the path of a "~2" copy next to the picked image and deletes it. Example:
     * /sdcard/Pictures/IMG_1.JPG gives name IMG_1 and ext JPG, so /sdcard/Pictures/IMG_1~2.jpg is
     * deleted, with the extension lower-cased. A null imageUri, or a name without a dot
     * (lastIndexOf returns -1, so substring(0, -1) throws), ends in the catch and deletes nothing.
     * When the activity is gone or finishing it returns at once, skipping both dismissProgress
     * calls.
     */
    public final void cleanupTempFiles() {
        String tmpfilename;
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            tmpfilename = FileUtils.getPathFromUri(activity.getApplicationContext(), imageUri);
            File f = new File(tmpfilename);
            String name = f.getName().substring(0, f.getName().lastIndexOf('.'));
            String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1);
            String strPath = f.getParentFile().getAbsolutePath() + "/" + name + "~2." + ext.toLowerCase();

            // Only a photo taken by the camera has its media-store entry removed; a picked gallery
            // image is left in place.
            if (imageCaptured) {
                // Delete the temp file for captured photos
                FileUtils.deleteMediaUri(activity, imageUri);
            }

            FileUtils.deleteMediaFile(activity, strPath);
            Logger3.debug("****************File deleted successfully : " + strPath);

            // The captured original is also deleted by path, after its media-store entry.
            if (imageCaptured) {
                FileUtils.deleteMediaFile(activity, tmpfilename);
                Logger3.debug("****************Captured Original File deleted successfully@@@@@@@@@@@ : " + tmpfilename);
            }

            // Calling dismissProgress both here and after the try block is harmless, because
            // dismissProgress only acts while the dialog is showing; the second call also covers
            // the exception path.
            dismissProgress();
        } catch (Exception e) {
            Logger3.error(e);
        }
        dismissProgress();
    }

    /**
     * Email text longer than 30 characters is cut to its first 30 and passed as the argument of
     * the email_ellipsed string resource, so a 35-character email shows its first 30 characters in
     * that format, while a 30-character email is kept unchanged. Null or empty input gives "".
     */
    public final String ellipsizeEmail(String emailId) {
        if (!TextUtils.isEmpty(emailId)) {
            if (emailId.length() > 30) {
                emailId = getString(R.string.email_ellipsed, emailId.substring(0, 30));
            }
        } else {
            emailId = "";
        }

        return emailId;
    }

    /**
     * Maps the stored codes "1", "2" and "3" to "M", "F" and "O"; any other value gives "". A null
     * argument throws, which populateProfile catches along with its other errors.
     */
    public String genderCode(String strGender) {
        if (strGender.equalsIgnoreCase("1")) {
            return "M";
        } else if (strGender.equalsIgnoreCase("2")) {
            return "F";
        } else if (strGender.equalsIgnoreCase("3")) {
            return "O";
        }
        return "";
    }


    /**
     * Must run before populateProfile, which uses every view found here without null checks; it
     * also wires the barcode, address book, insurance, terms and profile-card actions.
     */
    public final void bindViews(View view) {
        barcodeView = (RelativeLayout) view.findViewById(R.id.barcode_view);
        barcodeView.setOnClickListener(v -> openScanner(v));
        heightTv = view.findViewById(R.id.heightValTv);
        weightTv = view.findViewById(R.id.weightValTv);
        bloodAgeTv = view.findViewById(R.id.bloodAgeValTv);
        emailTv = view.findViewById(R.id.emailValTv);
        resendVerificationTv = view.findViewById(R.id.resendVerificationTv);
        contactTv = view.findViewById(R.id.contactValTv);
        // The address caption is the localized "ADDRESS" text followed by " :".
        if(mTextviewAddresslabel != null) {
            mTextviewAddresslabel.setText(LocalizedStrings.getInstance().getString("ADDRESS")+" :");
        }
        defaultAddressTv = view.findViewById(R.id.defaultAddressValTv);
        addressBookTv = view.findViewById(R.id.addressBookTv);
        addressBookTv.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
        addressBookTv.setOnClickListener(addressBookClickListener);
        providerTv = view.findViewById(R.id.providerValTv);
        policyTv = view.findViewById(R.id.policyValTv);
        emergencyContactView1 = (EmergencyContactView) view.findViewById(R.id.emergencyContactView1);
        emergencyContactView2 = (EmergencyContactView) view.findViewById(R.id.emergencyContactView2);
        name1Tv = view.findViewById(R.id.name1Tv);
        name2Tv = view.findViewById(R.id.name2Tv);
        noContactTv = view.findViewById(R.id.no_contact_tv);
        contactLayout1 = view.findViewById(R.id.contact_llt1);
        contactLayout2 = view.findViewById(R.id.contact_llt2);
        contactSeparator1 = view.findViewById(R.id.contact_separator1);
        contactSeparator2 = view.findViewById(R.id.contact_separator2);
        bloodImg = view.findViewById(R.id.bloodImg);
        medicalInsImg = view.findViewById(R.id.medicalInsImg);
        medicalInsImg.setOnClickListener(medicalInsClickListener);
        barCodeImg = (BarCodeView) view.findViewById(R.id.barcodeImg);
        profileCardView = view.findViewById(R.id.profile_card_view);
        // The "edit_profile" tag given here is the one onActionClick compares against, so both
        // must change together.
        profileCardView.setActionImage("edit_profile", ContextCompat.getDrawable(requireContext(), R.drawable.edit_icon_white));
        profileCardView.setActionListener(this);

        TextView term = (TextView) view.findViewById(R.id.profile_view_terms_condition);
        term.setOnClickListener(termsClickListener);
        emailResendLayout = view.findViewById(R.id.emailResendLlt);
        recoveryMobileTv = (TextView) view.findViewById(R.id.recovery_mobile_val_tv);
    }

    /**
     * The Integer result is not read. The new photo is taken from UserSession.profileImageUrl and
     * decrypted into a bitmap; a decode failure is only logged, and the temp files are still
     * cleaned up and the progress dialog dismissed.
     */
    @Override
    public void onUploadSuccess(Integer result) {
        Logger3.debug("@@@@HealthcardPanel: Image upload post execution: AuthDetails.profileImageUrl is: " + UserSession.profileImageUrl);
        try {
            Bitmap bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);
            profileCardView.setProfileImage(bitmap);
        } catch (Exception e) {
            Logger3.error(e);
        }

        cleanupTempFiles();
        dismissProgress();
    }

    /**
     * A verified email gets the verify icon as its right-hand drawable and the resend row is
     * hidden; an unverified one has its drawables cleared and the row shown. Both views are
     * checked because onResume can run before bindViews has found them, or after onDestroyView has
     * cleared emailTv.
     */
    public final void updateEmailVerifyIcon() {
        if (emailTv != null && emailResendLayout != null) {
            if (UserSession.verifyEmailId) {
                emailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.email_verify_icon, 0);
                emailResendLayout.setVisibility(View.GONE);
            } else {
                emailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                emailResendLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns val with appendVal added unless val is null, defVal is null or val equals defVal
     * ignoring case, in which case the placeholder defaultSetStr is returned. Example: ("170",
     * "0", "    -", " cm") gives "170 cm", while ("0", "0", "    -", " cm") gives "    -". The
     * match is exact text only, so "00" would still show as "00 cm".
     */
    public final String formatField(String val, String defVal, String defaultSetStr, String appendVal) {
        if (val != null && defVal != null) {
            if (!val.equalsIgnoreCase(defVal)) {
                return val + appendVal;

            }
        }
        return defaultSetStr;
    }

    /**
     * Shows the "no contacts" label and hides both contact rows and their separators.
     */
    public final void showNoContacts() {
        noContactTv.setVisibility(View.VISIBLE);
        contactLayout1.setVisibility(View.GONE);
        contactSeparator1.setVisibility(View.GONE);
        contactLayout2.setVisibility(View.GONE);
        contactSeparator2.setVisibility(View.GONE);
    }

    /**
     * Fills the ButterKnife caption labels with localized text; the terms label gets an underline
     * through its paint flags, so it reads as a link without using spans.
     */
    public final void setLabels() {
        mHeightTv.setText(LocalizedStrings.getInstance().getString("HEIGHT"));
        mWeightTv.setText(LocalizedStrings.getInstance().getString("WEIGHT"));

        mContactTv.setText(LocalizedStrings.getInstance().getString("CONTACT"));
        mReceoveryDetailsTv.setText(LocalizedStrings.getInstance().getString("RECOVERY_DETAILS"));
        mReceoveryDetailsDescTv.setText(LocalizedStrings.getInstance().getString("MESSAGE_RECOVERY_ACCOUNT_DETAILS"));
        mRecoveryMobileNoTv.setText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));

        mEmailTv.setText(LocalizedStrings.getInstance().getString("EMAIL"));
        mMedicalInsTv.setText(LocalizedStrings.getInstance().getString("MEDICAL_INSURANCE"));
        mProviderTv.setText(LocalizedStrings.getInstance().getString("PROVIDER"));
        mProviderTv.setText(LocalizedStrings.getInstance().getString("PROVIDER"));
        mPolicyTv.setText(LocalizedStrings.getInstance().getString("POLICY_NO"));
        mEmergencyTv.setText(LocalizedStrings.getInstance().getString("EMERGENCY_CONTACT"));
        mNoContactTv.setText(LocalizedStrings.getInstance().getString("NO_CONTACTS_SPECIFIED"));
        mTnCTv.setText(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"));
        mTnCTv.setPaintFlags(mTnCTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mClickHereTv.setText(LocalizedStrings.getInstance().getString("CLICK_HERE"));
    }

    @Override
    public void onActionClick(View view, String tag) {
        if (tag.equals("edit_profile")) {
            Intent editProfile = new Intent(getActivity().getApplicationContext(), EditProfileActivity.class);
            startActivity(editProfile);
        }
    }

    /**
     * The uri and the captured flag are stored before uploadImage, because the callbacks that
     * follow the upload call cleanupTempFiles, which reads them.
     */
    public void onPhotoCaptured(Bitmap bitmap, Uri picUri, boolean capturedImage) {
        Logger3.debug("picUri: " + picUri + " imageCaptured: " + capturedImage);
        this.imageUri = picUri;
        this.imageCaptured = capturedImage;
        uploadImage(bitmap);
        HealthHubAnalytics.getInstance().recordNamedEvent("Photo Updated");
    }

    /**
     * Builds "<resend message> <resend>", where only the "resend" word carries the underline, the
     * colour and resendSpan, all spanning 0 to resend.length(). LinkMovementMethod is what routes
     * taps to the ClickableSpan; without it, tapping the word does nothing.
     */
    public final void showResendLink() {
        if (resendVerificationTv != null) {
            String resendEmailVerify = LocalizedStrings.getInstance().getString("RESEND_VERIFY_EMAIL");
            String resend = LocalizedStrings.getInstance().getString("RESEND");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Plain text followed by the resend option as a link
            builder.append(resendEmailVerify);
            builder.append(" ");

            // Spannable string
            SpannableString spannableString = new SpannableString(resend);

            // Underline for explicit link appearance
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, resend.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#11a8ab")), 0, resend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(resendSpan, 0, resend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Append the spannable string to the main string
            builder.append(spannableString);
            // We need to specify the spannable string building of type "SPANNABLE"
            resendVerificationTv.setText(builder, TextView.BufferType.SPANNABLE);
            resendVerificationTv.setMovementMethod(LinkMovementMethod.getInstance());
            resendVerificationTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from onResume after profileDto.load. It sets captions, then the session-based fields,
     * then the values from the profile JSON, and finally the address and the blood group, gender
     * and age line.
     */
    public final void populateProfile() {
        setLabels();

        // Country code and mobile number are joined with no separator between them.
        contactTv.setText(UserSession.countryCode + UserSession.mobileNo);

        // With an email the resend text is filled in and made visible, and updateEmailVerifyIcon
        // decides whether its enclosing row is shown. Without one, a non-breaking space followed
        // by the dash placeholder is shown.
        if (!StringUtils.isEmptyOrNull(UserSession.email) && UserSession.email != null) {
            emailTv.setText(ellipsizeEmail(UserSession.email));
            showResendLink();
        } else {
            emailTv.setText("\u00a0    -");
            resendVerificationTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmptyOrNull(UserSession.getRecoveryFullNumber())) {
            recoveryMobileTv.setText(UserSession.getRecoveryFullNumber());
        } else {
            recoveryMobileTv.setText("\u00a0    -");
        }

        // Height, weight, insurance and contacts come from this encrypted JSON preference, while
        // the insurance icon's visibility comes from profileDto.
        String profileJSON = AppPrefs.getEncryptedString(getActivity().getApplicationContext(), "profiledetails");
        if (profileDto.hasInsurance()) {
            medicalInsImg.setVisibility(View.VISIBLE);
        } else {
            medicalInsImg.setVisibility(View.GONE);
        }

        // Any exception here (bad JSON, an unparsable or null dob, a null gender) stops the
        // remaining updates and is only logged; views already set keep their new text.
        try {
            String bloodgroup = "";
            // A null or empty JSON string shows dash placeholders for all four values and hides
            // the contact rows.
            if (profileJSON != null && !profileJSON.equalsIgnoreCase("")) {
                JSONObject content = new JSONObject(profileJSON);
                bloodgroup = JsonStrings.getTrimmedString(content, "bloodgroup", "");
                // Missing height and weight default to "0", which formatField shows as the
                // placeholder; other values get " cm" or " kg" added.
                heightTv.setText("\u00a0" + formatField(
                        JsonStrings.getTrimmedString(content, "height", "0"),
                        "0", "    -", " cm"));
                weightTv.setText("\u00a0" + formatField(
                        JsonStrings.getTrimmedString(content, "weight", "0"),
                        "0", "    -", " kg"));

                // Provider and policy use "" both as their default and as the value to match, so a
                // missing or blank entry shows the placeholder.
                providerTv.setText("\u00a0" +
                        formatField(
                                JsonStrings.getTrimmedString(content, "insuranceProvider", ""),
                                "", "    -", ""));
                policyTv.setText("\u00a0" +
                        formatField(
                                JsonStrings.getTrimmedString(content, "policyNumber", ""),
                                "", "    -", ""));

                String contactname1 = JsonStrings.getTrimmedString(content, "contactName1", "");
                String contactnumber1 = JsonStrings.getTrimmedString(content, "contactNumber1", "");
                String contactname2 = JsonStrings.getTrimmedString(content, "contactName2", "");
                String contactnumber2 = JsonStrings.getTrimmedString(content, "contactNumber2", "");
                // The "no contacts" label is shown only when all four contact fields are empty.
                if (StringUtils.isEmptyOrNull(contactname1) && StringUtils.isEmptyOrNull(contactnumber1) &&
                        StringUtils.isEmptyOrNull(contactname2) && StringUtils.isEmptyOrNull(contactnumber2)) {
                    showNoContacts();
                } else {
                    noContactTv.setVisibility(View.GONE);
                    // Each slot has four cases: name and number both shown; name only, with a dash
                    // for the number; number only, with a dash for the name; neither, and the slot
                    // and its separator are hidden. Example: empty contact 1 and a full contact 2
                    // hides row 1 and shows row 2.
                    if (!StringUtils.isEmptyOrNull(contactname1) && !StringUtils.isEmptyOrNull(contactnumber1)) {
                        showContact1();
                        name1Tv.setText(contactname1);
                        emergencyContactView1.setContactNumber("" + contactnumber1);
                    } else if (!StringUtils.isEmptyOrNull(contactname1)) {
                        showContact1();
                        name1Tv.setText(contactname1);
                        emergencyContactView1.setContactNumber("    -");
                    } else if (!StringUtils.isEmptyOrNull(contactnumber1)) {
                        showContact1();
                        name1Tv.setText("    -");
                        emergencyContactView1.setContactNumber("" + contactnumber1);
                    } else {
                        contactSeparator1.setVisibility(View.GONE);
                        contactLayout1.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmptyOrNull(contactname2) && !StringUtils.isEmptyOrNull(contactnumber2)) {
                        showContact2();
                        name2Tv.setText(contactname2);
                        emergencyContactView2.setContactNumber("" + contactnumber2);
                    } else if (!StringUtils.isEmptyOrNull(contactname2)) {
                        showContact2();
                        name2Tv.setText(contactname2);
                        emergencyContactView2.setContactNumber("    -");
                    } else if (!StringUtils.isEmptyOrNull(contactnumber2)) {
                        showContact2();
                        name2Tv.setText("    -");
                        emergencyContactView2.setContactNumber("" + contactnumber2);
                    } else {
                        contactSeparator2.setVisibility(View.GONE);
                        contactLayout2.setVisibility(View.GONE);
                    }
                }
            } else {
                heightTv.setText("    -");
                weightTv.setText("    -");
                providerTv.setText("    -");
                policyTv.setText("    -");
                showNoContacts();
            }

            // Address HTML from profileDto is rendered with Html.fromHtml; this runs before the
            // dob parse, so it is set even when that parse fails.
            defaultAddressTv.setText(Html.fromHtml(profileDto.getAddressHtml(getContext())));
            String dob = UserSession.dob;
            // DateUtils3.getAge receives the date parsed with the dd/MM/yyyy format; a failure
            // here skips the blood icon and the blood group, gender and age line.
            int age = DateUtils3.getAge(dateFormat.parse(dob));
            String gender = InputUtils.normalizeGender(genderCode(UserSession.gender));

            // The blood drop icon is shown only when a blood group was read from the JSON.
            if (bloodgroup.equalsIgnoreCase("")) {
                bloodImg.setVisibility(View.GONE);
            } else {
                bloodImg.setVisibility(View.VISIBLE);
            }

            // Blood group, two spaces, gender, a slash and age, e.g. "O+", age 34 gives "O+
            // <gender>/34"; with no blood group the line begins with the two spaces.
            bloodAgeTv.setText(bloodgroup + "  " + gender + "/" + age);
        } catch (Exception e) {
            Logger3.error(e);
        }
    }

    /**
     * Shows contact row 1 with its separator; populateProfile sets the name and number afterwards.
     */
    public final void showContact1() {
        contactSeparator1.setVisibility(View.VISIBLE);
        contactLayout1.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showContact1 for the second row.
     */
    public final void showContact2() {
        contactSeparator2.setVisibility(View.VISIBLE);
        contactLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Loads its own ProfileDto instance for the policy URL instead of the field. The dialog is
     * shown at once, while the image loads asynchronously into previewImage.
     */
    public final void showPolicyDialog() {
        ProfileDto profileDto = new ProfileDto();
        profileDto.load(getActivity().getApplicationContext());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_image);

        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.dialog_view);
        // Each dialog gets a new centred progress bar stored in the shared field, so the progress
        // and completion callbacks hide the bar of the newest dialog.
        progressBar = new JProgressBar2(getActivity(), Color.argb(255, 175, 175, 175));
        LayoutUtils.addRule(progressBar, 13);
        FrameLayout.LayoutParams frameLayoutParams = GravityLayoutHelper.getLayoutParams(progressBar);
        frameLayoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(frameLayoutParams);
        GravityLayoutHelper.addView(frameLayout, progressBar, 50, 50);

        Logger3.debug("inside show policy url is " + profileDto.getPolicyImageUrl());

        previewImage = (GestureImageView) dialog.findViewById(R.id.dialogImg);

        String policyFilename = AppPrefs.getMedicalInsurancePath();

        // Reset for each dialog, so the result of an earlier dialog does not stop the download.
        imageLoaded = false;
        // Prefer the locally stored policy image, fall back to downloading it
        if (AppUtils2.fileExists(policyFilename)) {
            try {
                Logger3.debug("Inside InsurancePolicyLayout local file exists: ");
                ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getActivity());
                DisplayImageOptions options = ImageLoaderHelper.getDisplayOptions(6);
                imageLoader.displayImage("file://" + policyFilename, previewImage, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        imageLoaded = true;
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        imageLoaded = false;
                        // The unreadable copy is removed, so the next open downloads the policy.
                        AppUtils2.deleteFile(policyFilename);
                    }
                }, (imageUri, view, current, total) -> updatePolicyProgress(imageUri, view, current, total));
                // Set as soon as the local load is queued, so the download below runs only when
                // displayImage throws. A later asynchronous failure of the local file deletes it,
                // so the next open falls back to the URL.
                imageLoaded = true;
            } catch (Exception e) {
                Logger3.error(e);
                imageLoaded = false;
            }
        }
        // Download path: a successful bitmap is saved encrypted to the medical insurance path, and
        // that file is what the local branch and onMedicalInsClick look for the next time.
        if (!imageLoaded) {
            ImageLoaderHelper.loadImage(profileDto.getPolicyImageUrl(),
                    previewImage, 1, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                try {
                                    ImageCryptoUtil.saveEncryptedBitmap(loadedImage, AppPrefs.getMedicalInsurancePath(), StringBytesProvider.getInstance());
                                } catch (Exception e) {
                                    Logger3.error(e);
                                }
                            }

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // On a failed download the image view is set to centre its content
                            // instead of scaling.
                            if (previewImage != null) {
                                previewImage.setScaleType(ImageView.ScaleType.CENTER);
                            }
                        }
                    }, (imageUri, view, current, total) -> updateLoadProgress(imageUri, view, current, total));
        }

        // Shown whether or not the image has loaded yet; the progress bar stays visible until a
        // load callback hides it.
        dialog.show();
    }

    /**
     * Creates the dialog lazily if onDestroyView cleared it and shows it only while the activity
     * is alive and the dialog is not already showing, so repeated calls show it once.
     */
    public final void showProgress() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity.getApplicationContext());
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.show();
                }
            }
        }
    }

    /**
     * Dismisses only while the dialog is showing and the activity is alive; onDestroyView
     * dismisses it without the activity check.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Writes the bitmap to profile_tmp.jpg in the temp directory, then starts the upload task with
     * this fragment as its listener. If the save returns false or anything throws, the progress
     * dialog is dismissed and the task is not started.
     */
    public final void uploadImage(Bitmap bitmap) {
        try {
            boolean res = AppUtils2.saveBitmap(bitmap, AppPrefs.getTempDir() + "/profile_tmp.jpg", true);
            if (res) {
                Logger3.debug("Inside uploadImage mActivity: " + getActivity());
                ProfileImageUploadTask viewImageUploader = new ProfileImageUploadTask(getActivity().getApplicationContext());
                viewImageUploader.setListener(this);
                // The task takes HttpResponse varargs, so an empty array is passed.
                viewImageUploader.execute(new HttpResponse[0]);
            } else {
                dismissProgress();
            }
        } catch (Exception ex) {
            dismissProgress();
            Logger3.error(ex);
        }
    }

    @Override
    public void onUploadStart() {
        showProgress();
    }

    @Override
    public void onProgressReported(Integer... values) {

    }

    @Override
    public void onFailure(Object _obj) {
        Logger3.debug("Edit profile image upload error occurred");
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> onProfileImageError());
            dismissProgress();
        }
    }

    /**
     * Order matters: ButterKnife binding, a new profileDto, the loading dialog and resendSpan must
     * all exist before bindViews and before onResume calls populateProfile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_card_panel, container, false);
        unbinder = ButterKnife.bind(this, view);
        profileDto = new ProfileDto();
        progressDialog = new LoadingDialog(getActivity());
        resendSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Showing progress before the request gives the three callback outcomes in
                // sendEmailVerification a dialog to dismiss.
                showProgress();
                sendEmailVerification();
                HealthHubAnalytics.getInstance().recordNamedEvent("Email Verification Resent");
            }
        };
        bindViews(view);
        return view;
    }

    /**
     * Each of the three callback outcomes first checks that the activity is still alive, then
     * posts a toast to the UI thread and dismisses the progress dialog; onStatus shows the
     * envelope text it receives as the message.
     */
    public final void sendEmailVerification() {
        HealthApi.fetchAppSettings(new Consent() {
            @Override
            public void onStatus(String envelope, Object rawObject) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showMessage(envelope));
                }
            }

            @Override
            public void onError(String exceptionString, Exception exceptionMessage) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showConnectivityError());
                }
            }

            @Override
            public void onSuccess(Object rawJson) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showEmailVerifyMessage());
                }
            }

            private void showMessage(String resultMessage) {
                AppUtils2.showShortToast(getContext(), resultMessage);
                dismissProgress();
            }

            private void showConnectivityError() {
                AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                dismissProgress();
            }

            private void showEmailVerifyMessage() {
                AppUtils2.showToast(getContext(), LocalizedStrings.getInstance().getString("EMAIL_VERIFY_MSG"), Toast.LENGTH_LONG);
                dismissProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        profileDto = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        heightTv = null;
        weightTv = null;
        bloodAgeTv = null;
        contactTv = null;
        emailTv = null;
        resendVerificationTv = null;
        defaultAddressTv = null;
        addressBookTv = null;
        providerTv = null;
        policyTv = null;
        name1Tv = null;
        name2Tv = null;
        noContactTv = null;
        progressBar = null;
        previewImage = null;

        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        profileDto.load(getActivity().getApplicationContext());
        updateEmailVerifyIcon();
        populateProfile();
        barCodeImg.displayBarcode(UserSession.userId + "," + UserSession.getCountryCodeDashMobile(), BarcodeFormat.QR_CODE);
        profileCardView.updateProfileInfo();
    }
}
