/*
 * Shows the signed-in user's health card: height, weight, blood group with gender and age, contact
 * and recovery numbers, email with its verification state, default address, insurance details, up
 * to two emergency contacts and a QR code built from the user id and barcode token. onCreateView
 * inflates the layout, binds views both through ButterKnife and findViewById, and creates the
 * resend-email span. onResume reloads UserInfo and refills every field from AppPaths and the
 * "profiledetails" JSON in SharedPrefs. The policy dialog shows a cached local image first and
 * otherwise loads the remote URL, saving it to that same path. Profile image uploads store the
 * picked Uri and capture flag, save the bitmap and start ProfileImageUploadTask; its callbacks
 * refresh the card and delete the temporary files.
 */
package com.hh.healthhub.newActivity.fragments.ui;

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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.components.gestureImageView.GestureImageView;
import com.hh.healthhub.newActivity.activities.AddressBookActivity;
import com.hh.healthhub.newActivity.activities.EditProfileActivity;
import com.hh.healthhub.newActivity.activities.ScanCodeActivity;
import com.hh.healthhub.newActivity.activities.TermsAndConditionActivity;
import com.hh.healthhub.newActivity.views.BarCodeView;
import com.hh.healthhub.newActivity.views.EmergencyContactView;
import com.hh.healthhub.newActivity.views.ProfileCardView;
import com.hh.healthhub.utils.common.JProgressBar2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.PrefKeys;
import unnamed.AppLogger;
import unnamed.LoadingDialog;
import unnamed.DateHelper;
import unnamed.CodeFormat;
import unnamed.ViewUtils;
import unnamed.ImageFileUtils;
import unnamed.ProfileImageUploadTask;
import unnamed.LocalizedStrings;
import unnamed.TrackingEvents;
import unnamed.JsonUtils;
import unnamed.UserProfileListener;
import unnamed.PushTopicManager;
import unnamed.ViewStyleUtils;
import unnamed.StringUtils2;
import unnamed.UserInfo;
import unnamed.HealthParameterStore;
import unnamed.BitmapSaveOptions;
import unnamed.EditTextFilter;
import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.ProfileActionListener;
import unnamed.BitmapWriter;
import unnamed.AppPaths;
import unnamed.SharedPrefs;
import unnamed.ImageLoader2;

public class HealthCardPanel extends Fragment implements ProfileActionListener, UserProfileListener {
    public Unbinder mUnbinder = null;
    /**
     * Set by showPolicyDialog; it decides whether the remote policy image is requested after the
     * local-file attempt, and the image loader callbacks also update it.
     */
    public boolean policyImageLoaded = false;
    public JProgressBar2 progressBar;

    public TextView heightValTv;
    public TextView weightValTv;
    public TextView bloodAgeValTv;
    public TextView contactValTv;
    public TextView emailValTv;
    public TextView resendVerificationTv;
    public TextView defaultAddressValTv;
    public TextView addressBookTv;
    public TextView providerValTv;
    public TextView policyValTv;
    public GestureImageView policyImage;
    public TextView name1Tv;
    public TextView name2Tv;
    public TextView noContactTv;
    public ImageView medicalInsImg;
    public ImageView bloodImg;
    public EmergencyContactView emergencyContactView1;
    public EmergencyContactView emergencyContactView2;
    public LinearLayout emailResendLayout;
    public ProfileCardView profileCardView;
    public BarCodeView barCodeView;
    /**
     * Recreated in onCreateView when null, because onDestroyView clears it; onResume and
     * updateProfileDetails call it without a null check, so they rely on onCreateView having run
     * first.
     */
    public UserInfo authHelper = new UserInfo();
    public View contactSeparator1;
    public View contactSeparator2;
    public LinearLayout contactLayout1;
    public LinearLayout contactLayout2;
    /**
     * Parses AppPaths.dateOfBirth in day/month/year order, e.g. "05/03/1990"; any other layout
     * throws inside updateProfileDetails and is caught there.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Attached by setupResendLink to the "resend" word only; a tap shows the progress dialog,
     * sends the verification request and logs a tracking event.
     */
    public ClickableSpan mResendSpan;
    public LoadingDialog progressDialog;
    /**
     * Time of the last accepted tap on the insurance icon, in SystemClock.elapsedRealtime
     * milliseconds; it debounces medicalInsClickListener.
     */
    public long mLastClickTime = 0;
    /**
     * Both are recorded by uploadProfileImage before the upload starts, because deleteTempImages
     * reads them later to find which files to remove.
     */
    public boolean imageCaptured = false;
    public Uri picUri;
    public RelativeLayout barcodeLayout;
    public TextView recoveryMobileTv;

    /**
     * The fields annotated with BindView are filled by ButterKnife.bind in onCreateView and
     * released by the unbinder in onDestroyView.
     */
    @BindView(R.id.text_height)
    public TextView mHeightTv;

    @BindView(R.id.text_weight)
    public TextView mWeightTv;

    @BindView(R.id.text_contact)
    public TextView mContactTv;

    @BindView(R.id.text_receovery_details)
    public TextView mReceoveryDetailsTv;

    @BindView(R.id.text_receovery_details_desc)
    public TextView mReceoveryDetailsDescTv;

    @BindView(R.id.text_receovery_mobile_number)
    public TextView mRecoveryMobileNoTv;

    @BindView(R.id.text_email)
    public TextView mEmailTv;

    @BindView(R.id.text_medical_insurance)
    public TextView mMedicalInsTv;

    @BindView(R.id.text_provider)
    public TextView mProviderTv;

    @BindView(R.id.text_policy_no)
    public TextView mPolicyTv;

    @BindView(R.id.emergency_contact)
    public TextView mEmergencyTv;

    @BindView(R.id.no_contact_tv)
    public TextView mNoContactTv;

    @BindView(R.id.textview_addresslabel)
    public TextView mTextviewAddresslabel;

    @BindView(R.id.profile_view_terms_condition)
    public TextView mTnCTv;

    @BindView(R.id.text_click_here)
    public TextView mClickHereTv;

    public HealthCardPanel() {
        AppLogger.log("@@@Inside HealthCardPanel constructor");
    }

    public static HealthCardPanel newInstance() {
        return new HealthCardPanel();
    }

    @Override
    public void onAttach(Activity activity) {
        AppLogger.log("inside HealthCardPanel:onAttach() activity is: " + activity);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container (false); the fragment manager
        // adds it itself.
        View fragmentView = layoutInflater.inflate(R.layout.health_card_panel, viewGroup, false);
        // Binding must come before bindViews, which reads mTextviewAddresslabel, and before
        // setLabels writes to the bound TextViews.
        mUnbinder = ButterKnife.bind(this, fragmentView);
        progressDialog = new LoadingDialog(getActivity());
        // Needed because onDestroyView nulls the helper, and a retained fragment instance can get
        // a new view afterwards.
        if (authHelper == null) {
            authHelper = new UserInfo();
        }
        // Created before any call to setupResendLink, which runs from updateProfileDetails in
        // onResume and attaches this span.
        mResendSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showProgress();
                resendEmailVerification();
                PushTopicManager.getInstance().logEvent(TrackingEvents.RESEND_VERIFICATION_EMAIL);
            }
        };
        // Wires the findViewById fields and click listeners; updateProfileDetails and onResume
        // dereference these fields without null checks.
        bindViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Releases view and dialog references so they are not held after the view is gone; an open
        // progress dialog is dismissed first.
        authHelper = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        heightValTv = null;
        weightValTv = null;
        bloodAgeValTv = null;
        contactValTv = null;
        emailValTv = null;
        resendVerificationTv = null;
        defaultAddressValTv = null;
        addressBookTv = null;
        providerValTv = null;
        policyValTv = null;
        name1Tv = null;
        name2Tv = null;
        noContactTv = null;
        progressBar = null;
        policyImage = null;
        super.onDestroyView();
        // Unbinding happens after super.onDestroyView, so the ButterKnife fields are cleared last.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user data each time the fragment becomes visible, so edits made in
        // EditProfileActivity or AddressBookActivity show up on return.
        authHelper.load(getActivity().getApplicationContext());
        updateEmailVerifiedIcon();
        updateProfileDetails();
        // The QR payload is the user id and barcode token joined by a comma, e.g. id 42 and token
        // "abc" give "42,abc".
        barCodeView.setCode(AppPaths.userId + "," + AppPaths.getBarcodeToken(), CodeFormat.QR_CODE);
        profileCardView.refreshProfile();
    }

    /**
     * Called from updateProfileDetails on every resume, so labels always follow the current
     * LocalizedStrings lookup.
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
        // OR-ing the flag keeps the paint flags already set and adds underlining to the terms
        // link.
        mTnCTv.setPaintFlags(mTnCTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mClickHereTv.setText(LocalizedStrings.getInstance().getString("CLICK_HERE"));
    }

    public final void bindViews(View view) {
        // Tapping the QR code area opens ScanCodeActivity through openScanCode.
        barcodeLayout = (RelativeLayout) view.findViewById(R.id.barcode_view);
        barcodeLayout.setOnClickListener(v -> {
            openScanCode(v);
        });

        heightValTv = (TextView) view.findViewById(R.id.heightValTv);
        weightValTv = (TextView) view.findViewById(R.id.weightValTv);
        bloodAgeValTv = (TextView) view.findViewById(R.id.bloodAgeValTv);
        emailValTv = (TextView) view.findViewById(R.id.emailValTv);
        resendVerificationTv = (TextView) view.findViewById(R.id.resendVerificationTv);
        contactValTv = (TextView) view.findViewById(R.id.contactValTv);
        // Bound by ButterKnife, so it is already set here; the null check skips the label when the
        // layout has no such view.
        if (mTextviewAddresslabel != null)
            mTextviewAddresslabel.setText(LocalizedStrings.getInstance().getString("ADDRESS") + " :");
        defaultAddressValTv = (TextView) view.findViewById(R.id.defaultAddressValTv);
        addressBookTv = (TextView) view.findViewById(R.id.addressBookTv);
        addressBookTv.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
        addressBookTv.setOnClickListener(addressBookClickListener);
        providerValTv = (TextView) view.findViewById(R.id.providerValTv);
        policyValTv = (TextView) view.findViewById(R.id.policyValTv);
        emergencyContactView1 = (EmergencyContactView) view.findViewById(R.id.emergencyContactView1);
        emergencyContactView2 = (EmergencyContactView) view.findViewById(R.id.emergencyContactView2);
        name1Tv = (TextView) view.findViewById(R.id.name1Tv);
        name2Tv = (TextView) view.findViewById(R.id.name2Tv);
        // Looks up the same id as the ButterKnife field mNoContactTv, so both fields reach the
        // same view.
        noContactTv = (TextView) view.findViewById(R.id.no_contact_tv);
        contactLayout1 = (LinearLayout) view.findViewById(R.id.contact_llt1);
        contactLayout2 = (LinearLayout) view.findViewById(R.id.contact_llt2);
        contactSeparator1 = (View) view.findViewById(R.id.contact_separator1);
        contactSeparator2 = (View) view.findViewById(R.id.contact_separator2);
        bloodImg = (ImageView) view.findViewById(R.id.bloodImg);
        medicalInsImg = (ImageView) view.findViewById(R.id.medicalInsImg);
        medicalInsImg.setOnClickListener(medicalInsClickListener);
        barCodeView = (BarCodeView) view.findViewById(R.id.barcodeImg);
        profileCardView = (ProfileCardView) view.findViewById(R.id.profile_card_view);
        // The "edit_profile" identifier is the one onActionClick compares against to open
        // EditProfileActivity.
        profileCardView.setActionButton("edit_profile", getResources().getDrawable(R.drawable.edit_icon_white));
        profileCardView.setActionListener(this);
        // Same id as the bound mTnCTv, so setLabels and this listener act on one view.
        TextView profileTermsConditionTextView = (TextView) view.findViewById(R.id.profile_view_terms_condition);
        profileTermsConditionTextView.setOnClickListener(termsClickListener);
        emailResendLayout = (LinearLayout) view.findViewById(R.id.emailResendLlt);
        recoveryMobileTv = (TextView) view.findViewById(R.id.recovery_mobile_val_tv);
    }

    public final void updateProfileDetails() {
        setLabels();
        // Country code and number are joined with no separator, e.g. "+91" and "9876543210" give
        // "+919876543210".
        contactValTv.setText(AppPaths.countryCode + AppPaths.mobileNumber);
        String mEmail = AppPaths.email;
        // A non-empty email is shown truncated and gets the resend link; otherwise a placeholder
        // shows and the resend text is hidden.
        if (!StringUtils2.isNullOrEmpty(mEmail) && mEmail != null) {
            emailValTv.setText(truncateEmail(mEmail));
            setupResendLink();
        } else {
            // The placeholder starts with a no-break space so the leading spaces before the dash
            // are not dropped when the text is laid out.
            emailValTv.setText("\u00A0    -");
            resendVerificationTv.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNullOrEmpty(AppPaths.getRecoveryMobileNumber())) {
            recoveryMobileTv.setText(AppPaths.getRecoveryMobileNumber());
        } else {
            recoveryMobileTv.setText("\u00A0    -");
        }
        // Profile values come from this stored JSON string; when it is null or empty every value
        // shows a dash and the contacts area shows the empty message.
        String profileJson = SharedPrefs.getString(getActivity().getApplicationContext(), "profiledetails");
        if (authHelper.hasInsurance()) {
            medicalInsImg.setVisibility(View.VISIBLE);
        } else medicalInsImg.setVisibility(View.GONE);
        // Any exception below, such as bad JSON, an unparseable birth date or a null gender, is
        // logged and skips the remaining steps, leaving those fields as they were.
        try {
            String bloodGrp = "";
            if (profileJson != null && !profileJson.equalsIgnoreCase("")) {
                JSONObject profileJsonObject = new JSONObject(profileJson);

                // A missing or "0" height or weight shows a dash; otherwise the unit is added,
                // e.g. "170" becomes "170 cm".
                String height = valueOrDefault(JsonUtils.optString(profileJsonObject, "height", "0"), "0", "    -", " cm");
                String weight = valueOrDefault(JsonUtils.optString(profileJsonObject, "weight", "0"), "0", "    -", " kg");
                bloodGrp = JsonUtils.optString(profileJsonObject, "bloodgroup", "");

                heightValTv.setText("\u00A0" + height);
                weightValTv.setText("\u00A0" + weight);
                // An empty provider or policy number shows a dash; with an empty suffix, any other
                // value is shown unchanged.
                String provider = valueOrDefault(JsonUtils.optString(profileJsonObject, "insuranceProvider", ""), "", "    -", "");
                providerValTv.setText("\u00A0" + provider);
                String policyNo = valueOrDefault(JsonUtils.optString(profileJsonObject, "policyNumber", ""), "", "    -", "");
                policyValTv.setText("\u00A0" + policyNo);

                String contactName1 = JsonUtils.optString(profileJsonObject, "contactName1", "");
                String contactNum1 = JsonUtils.optString(profileJsonObject, "contactNumber1", "");
                String contactName2 = JsonUtils.optString(profileJsonObject, "contactName2", "");
                String contactNum2 = JsonUtils.optString(profileJsonObject, "contactNumber2", "");

                // The empty-contacts message shows only when all four name and number fields are
                // empty.
                if (StringUtils2.isNullOrEmpty(contactName1) && StringUtils2.isNullOrEmpty(contactNum1) && StringUtils2.isNullOrEmpty(contactName2) && StringUtils2.isNullOrEmpty(contactNum2)) {
                    showNoContacts();
                } else {
                    noContactTv.setVisibility(View.GONE);
                    // Each contact slot has four cases: name and number, name only (number shows a
                    // dash), number only (name shows a dash), or neither, which hides that slot
                    // and its separator.
                    if (!StringUtils2.isNullOrEmpty(contactName1) && !StringUtils2.isNullOrEmpty(contactNum1)) {
                        showContact1();
                        name1Tv.setText(contactName1);
                        emergencyContactView1.setContactNumber("" + contactNum1);
                    } else if (!StringUtils2.isNullOrEmpty(contactName1)) {
                        showContact1();
                        name1Tv.setText(contactName1);
                        emergencyContactView1.setContactNumber("    -");
                    } else if (!StringUtils2.isNullOrEmpty(contactNum1)) {
                        showContact1();
                        name1Tv.setText("    -");
                        emergencyContactView1.setContactNumber("" + contactNum1);
                    } else {
                        contactSeparator1.setVisibility(View.GONE);
                        contactLayout1.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isNullOrEmpty(contactName2) && !StringUtils2.isNullOrEmpty(contactNum2)) {
                        showContact2();
                        name2Tv.setText(contactName2);
                        emergencyContactView2.setContactNumber("" + contactNum2);
                    } else if (!StringUtils2.isNullOrEmpty(contactName2)) {
                        showContact2();
                        name2Tv.setText(contactName2);
                        emergencyContactView2.setContactNumber("    -");
                    } else if (!StringUtils2.isNullOrEmpty(contactNum2)) {
                        showContact2();
                        name2Tv.setText("    -");
                        emergencyContactView2.setContactNumber("" + contactNum2);
                    } else {
                        contactSeparator2.setVisibility(View.GONE);
                        contactLayout2.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no stored profile JSON the value fields show plain dashes, without the
                // no-break space prefix used on the JSON path.
                heightValTv.setText("    -");
                weightValTv.setText("    -");
                providerValTv.setText("    -");
                policyValTv.setText("    -");
                showNoContacts();
            }
            // The default address from UserInfo is treated as HTML markup, so tags in it are
            // rendered and not shown as text.
            defaultAddressValTv.setText(Html.fromHtml(authHelper.getDefaultAddress(getContext())));
            Date dateOfBirth = sdf.parse(AppPaths.dateOfBirth);
            // Age comes from DateHelper using the parsed birth date.
            int age = DateHelper.getAge(dateOfBirth);
            // The stored gender code becomes a letter, which EditTextFilter.localize then maps for
            // display.
            String gender = EditTextFilter.localize(toGenderCode(AppPaths.gender));
            // The blood icon is hidden when the profile has no blood group, including when there
            // was no profile JSON at all.
            if (bloodGrp.equalsIgnoreCase("")) {
                bloodImg.setVisibility(View.GONE);
            } else {
                bloodImg.setVisibility(View.VISIBLE);
            }
            // Joined as blood group, two spaces, gender, slash, age, e.g. "B+", "M" and 34 give
            // "B+  M/34"; an empty blood group leaves the two leading spaces.
            bloodAgeValTv.setText(bloodGrp + "  " + gender + "/" + age);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shows a contact slot together with its separator; each branch that fills a contact slot
     * calls the matching method so a slot hidden on an earlier resume comes back.
     */
    public final void showContact1() {
        contactSeparator1.setVisibility(View.VISIBLE);
        contactLayout1.setVisibility(View.VISIBLE);
    }

    public final void showContact2() {
        contactSeparator2.setVisibility(View.VISIBLE);
        contactLayout2.setVisibility(View.VISIBLE);
    }

    private void openScanCode(View v) {
        Intent scancodeIntent = new Intent(getContext(), ScanCodeActivity.class);
        startActivity(scancodeIntent);
    }

    //USER DETAILS UI SHOW IF CONTACT NOT ENTERED
    public final void showNoContacts() {
        // Hides both contact slots and separators so only the empty message is left.
        noContactTv.setVisibility(View.VISIBLE);
        contactLayout1.setVisibility(View.GONE);
        contactSeparator1.setVisibility(View.GONE);
        contactLayout2.setVisibility(View.GONE);
        contactSeparator2.setVisibility(View.GONE);
    }

    //POPUP FOR SHOWING THE INSURANCE POLICY IMAGE
    public final void showPolicyDialog() {
        // A fresh UserInfo is loaded here so the policy URL is read from current stored data, not
        // from the fragment's helper.
        UserInfo authDetails = new UserInfo();
        authDetails.load(getActivity().getApplicationContext());
        Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_image);
        FrameLayout dialogLayout = (FrameLayout) dialog.findViewById(R.id.dialog_view);

        // The progress bar is kept in a field so the loader callbacks can update and hide it;
        // onDestroyView nulls it, which is why most callbacks check for null.
        progressBar = new JProgressBar2(getActivity(), Color.argb(255, 175, 175, 175));
        ViewStyleUtils.applyStyle(progressBar, 13);
        FrameLayout.LayoutParams params = ViewUtils.getFrameLayoutParams(progressBar);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);

        // The bar is added to the dialog's frame at a fixed 50 by 50 size and centered by the
        // gravity set above.
        ViewUtils.addView(dialogLayout, progressBar, 50, 50);
        AppLogger.log("inside show policy url is " + authDetails.getPolicyUrl());
        policyImage = (GestureImageView) dialog.findViewById(R.id.dialogImg);
        // The local cache path for the policy image; the remote branch below saves a loaded image
        // to this same path.
        String fileName = SharedPrefs.getPolicyImagePath();
        policyImageLoaded = false;
        if (AppUtils.fileExists(fileName)) {
            try {
                AppLogger.log("Inside InsurancePolicyLayout local file exists: ");
                ImageLoader2.getLoader(getActivity()).displayImage("file://" + fileName, policyImage, ImageLoader2.getDisplayOptions(6), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        policyImageLoaded = false;
                        // An undecodable cached file is removed so the next open fetches the remote copy.
                        if (failReason != null && failReason.getType() == FailReason.FailType.DECODING_ERROR)
                            new File(fileName).delete();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        policyImageLoaded = true;
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int i, int i1) {
                        // The percentage is rounded from the two counters, e.g. 512 of 2048 gives
                        // round(25.0) = 25.
                        progressBar.setProgress(Math.round((i * 100.0f) / i1));
                    }
                });
                // Set as soon as the local load is queued, so the remote request below runs only
                // when no cached file exists or queuing threw.
                policyImageLoaded = true;
            } catch (Exception e) {
                AppLogger.logException(e);
                policyImageLoaded = false;
            }
        }
        // Checked right after the local request is queued, so a later local load failure does not
        // cause a remote load during this call.
        if (!policyImageLoaded) {
            // On remote failure the image is centered; on success the bitmap is saved to the cache
            // path so later dialogs load it locally.
            ImageLoader2.loadImage(authDetails.getPolicyUrl(), policyImage, 1, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (policyImage != null)
                        policyImage.setScaleType(ImageView.ScaleType.CENTER);
                }

                @Override
                public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                    try {
                        if (loadedImage != null)
                            BitmapWriter.save(loadedImage, SharedPrefs.getPolicyImagePath(), BitmapSaveOptions.getDefault());
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String s, View view, int i, int i1) {
                    if (progressBar != null)
                        progressBar.setProgress(Math.round((i * 100.0f) / i1));
                }
            });
        }
        // The dialog is shown straight away while the image loads, with the progress bar over it.
        dialog.show();
    }

    /**
     * Logs the tracking event before opening AddressBookActivity.
     */
    public View.OnClickListener addressBookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PushTopicManager.getInstance().logEvent(TrackingEvents.ADDRESS_BOOK_OPENED);
            Intent i = new Intent(getActivity().getApplicationContext(), AddressBookActivity.class);
            startActivity(i);
        }
    };
    public View.OnClickListener medicalInsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps less than 1000 ms after the last accepted one are ignored, e.g. a second tap
            // after 400 ms does nothing; only accepted taps update the time.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
            mLastClickTime = SystemClock.elapsedRealtime();
            // The dialog opens when the network is available or a cached policy image exists;
            // otherwise a connectivity toast is shown.
            if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext()) || AppUtils.fileExists(SharedPrefs.getPolicyImagePath())) {
                showPolicyDialog();
            } else {
                AppUtils.showToast(getActivity().getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    };
    public View.OnClickListener termsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TermsAndConditionActivity.launchTermsScreen(getActivity(), false);
        }
    };

    //ON EDIT BUTTON CLICK
    @Override
    public void onActionClick(View view, String identifier) {
        // Only the identifier registered in bindViews is handled; any other identifier is ignored.
        if (identifier.equals("edit_profile")) {
            Intent editIntent = new Intent(getActivity().getApplicationContext(), EditProfileActivity.class);
            startActivity(editIntent);
        }
    }

    /**
     * Emails longer than 30 characters are cut to their first 30 and passed into the
     * email_ellipsed string resource; null or empty input gives "".
     */
    public final String truncateEmail(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 30) {
                s = getString(R.string.email_ellipsed, s.substring(0, 30));
            }
        } else {
            s = "";
        }
        return s;
    }

    public final String valueOrDefault(String input, String check, String defaultVal, String additional) {
        // The match against check ignores case; null input or a match returns defaultVal, e.g.
        // ("0","0","    -"," kg") gives "    -" and ("65","0","    -"," kg") gives "65 kg".
        if (input != null && check != null && !input.equalsIgnoreCase(check)) {
            return input + additional;
        }
        return defaultVal;
    }

    //RESEND VERIFICATION ON EMAIL
    public final void resendEmailVerification() {
        // Each callback may arrive off the main thread, so the toast and hideProgress are posted
        // to the UI thread, and only while the activity exists and is not finishing.
        HealthParameterStore.resendVerificationEmail(new ApiCallback() {
            @Override
            public void onFailure(String errorCode, Exception e) {
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                            hideProgress();
                        }
                    });
                }
            }

            @Override
            public void onError(final String errorMessage, Object object) {
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(activity.getApplicationContext(), errorMessage);
                            hideProgress();
                        }
                    });

                }
            }

            @Override
            public void onSuccess(Object object) {
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToastWithDuration(getContext(), LocalizedStrings.getInstance().getString("EMAIL_VERIFY_MSG"), 1);
                            hideProgress();
                        }
                    });
                }
            }
        });
    }

    //SET RESEND LINK IN EMAIL
    public final void setupResendLink() {
        // Builds the resend verification message, a space and the localized "resend" word; only
        // that word gets the underline, color and click span.
        if (resendVerificationTv != null) {
            String tempMsg = LocalizedStrings.getInstance().getString("RESEND_VERIFY_EMAIL");
            String tempActionMsg = LocalizedStrings.getInstance().getString("RESEND");
            SpannableStringBuilder afterText = new SpannableStringBuilder();
            afterText.append(tempMsg);
            afterText.append(" ");
            SpannableString wordtoSpan = new SpannableString(tempActionMsg);
            wordtoSpan.setSpan(new UnderlineSpan(), 0, tempActionMsg.length(), 0);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#11a8ab")), 0, tempActionMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(mResendSpan, 0, tempActionMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterText.append(wordtoSpan);
            resendVerificationTv.setText(afterText, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
            // is shown but does not respond.
            resendVerificationTv.setMovementMethod(LinkMovementMethod.getInstance());
            resendVerificationTv.setVisibility(View.VISIBLE);
        }
    }

    //MAP GENDER CODE TO ITS LETTER
    public String toGenderCode(final String gender) {
        // Maps "1", "2" and "3" to "M", "F" and "O", ignoring case; any other value gives "", and
        // a null gender throws.
        String returnValue = "";
        if (gender.equalsIgnoreCase("1")) {
            returnValue = "M";
        } else if (gender.equalsIgnoreCase("2")) {
            returnValue = "F";
        } else if (gender.equalsIgnoreCase("3")) {
            returnValue = "O";
        }
        return returnValue;
    }

    /**
     * Shows the progress dialog
     */
    public final void showProgress() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // onDestroyView nulls the dialog, so it is created again here, with the application
            // context, when needed.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity.getApplicationContext());
            }
            if (progressDialog != null && !progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Hides the progress spinner
     */
    public final void hideProgress() {
        // Dismisses only a dialog that is showing, and only while the activity is present and not
        // finishing.
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    //UPLOAD IMAGE START
    @Override
    public void onUploadStarted() {
        // Shows the progress dialog when the upload task reports that it has started.
        showProgress();
    }

    @Override
    public void onUploadFailed(Object exception) {
        AppLogger.log("Edit profile image upload error occurred");
        // The toast and temp-file cleanup are posted to the UI thread, while hideProgress runs on
        // the calling thread; both happen only when the activity is live.
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(getActivity().getApplicationContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_ERROR"));
                    deleteTempImages();
                }
            });
            hideProgress();
        }
    }

    @Override
    public void onUploadFinished(Integer result) {
        AppLogger.log("@@@@HealthcardPanel: Image upload post execution: AuthDetails.profileImageUrl is: " + AppPaths.profileImageUrl);
        try {
            // The new image is read from AppPaths.profileImageUrl and put on the card; a load
            // failure is logged and cleanup still runs.
            Bitmap contactImage = AppUtils.loadBitmap(AppPaths.profileImageUrl);
            profileCardView.setProfileImage(contactImage);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        deleteTempImages();
        hideProgress();
    }

    public final void uploadImage(Bitmap bitmap) {
        try {
            // The bitmap is saved under the image directory with the profile image file name; the
            // upload task starts only when the save reports success.
            boolean saveBitmap = AppUtils.saveBitmap(bitmap, (SharedPrefs.getImageDirectory() + PrefKeys.PROFILE_IMAGE_FILE), true);
            if (saveBitmap) {
                AppLogger.log("Inside uploadImage mActivity: " + getActivity());
                // This fragment is the task's listener, so the upload callbacks above come back
                // here.
                ProfileImageUploadTask asyncTask = new ProfileImageUploadTask(getActivity().getApplicationContext());
                asyncTask.setListener(this);
                asyncTask.execute();
            } else {
                hideProgress();
            }
        } catch (Exception e) {
            hideProgress();
            AppLogger.logException(e);
        }
    }

    public final void deleteTempImages() {
        try {
            final Activity activity = getActivity();
            // Returns before any deletion when the fragment is detached or the activity is
            // finishing; hideProgress after the try still runs.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            String capturedImageUrl = ImageFileUtils.getPath(activity.getApplicationContext(), picUri);
            File file = new File(capturedImageUrl);
            // A file name with no dot makes substring throw, which is logged, and nothing is
            // deleted.
            String fileNameWithoutExtn = file.getName().substring(0, file.getName().lastIndexOf('.'));
            String extn = file.getName().substring(file.getName().lastIndexOf('.') + 1);
            // The cropped copy sits beside the original with "~2" before a lowercased extension,
            // e.g. "/pics/IMG_1.JPG" gives "/pics/IMG_1~2.jpg".
            String croppedFileName = file.getParentFile().getAbsolutePath() + "/" + fileNameWithoutExtn + "~2." + extn.toLowerCase();
            // The picked Uri and the original file are removed only for camera captures; the
            // cropped copy is always removed.
            if (imageCaptured) {
                ImageFileUtils.deleteUri(activity, picUri);
            }
            ImageFileUtils.deleteFile(activity, croppedFileName);
            AppLogger.log("****************File deleted successfully : " + croppedFileName);
            if (imageCaptured) {
                ImageFileUtils.deleteFile(activity, capturedImageUrl);
                AppLogger.log("****************Captured Original File deleted successfully@@@@@@@@@@@ : " + capturedImageUrl);
            }
            hideProgress();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        hideProgress();
    }
    //UPLOAD IMAGE END

    //SHOW EMAIL VERIFIED ICON IF VERIFIED
    public final void updateEmailVerifiedIcon() {
        if (emailValTv != null && emailResendLayout != null) {
            // A verified email gets the check icon at the right of the text and the resend row is
            // hidden; otherwise the icon is cleared and the row shown.
            if (AppPaths.emailVerified) {
                emailValTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.email_verify_icon, 0);
                emailResendLayout.setVisibility(View.GONE);
            } else {
                emailValTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                emailResendLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void uploadProfileImage(Bitmap bitmap, Uri uri, boolean b) {
        AppLogger.log("picUri: " + uri + " imageCaptured: " + b);
        // The Uri and capture flag are stored before the upload so deleteTempImages can find the
        // files once the upload finishes or fails.
        picUri = uri;
        imageCaptured = b;
        uploadImage(bitmap);
        PushTopicManager.getInstance().logEvent(TrackingEvents.PROFILE_IMAGE_UPLOADED);
    }

    @Override
    public void onUploadProgress(Integer... values) {

    }

    public ProfileCardView getProfileCardView() {
        return profileCardView;
    }
}
