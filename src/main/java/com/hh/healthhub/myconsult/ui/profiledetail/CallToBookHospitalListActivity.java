/*
 * Lists the hospitals a doctor is affiliated with and lets the user call or email one of them.
 * onCreate binds the layout, reads the doctor models from the intent extras, then builds the list:
 * from the doctor listing model, converted into care team hospital models, when
 * from_doctor_listing is true, otherwise straight from the care team doctor model. The adapter
 * reports taps through onMobileCallRequested and onEmailRequested. The call path dials and logs an
 * analytics event whose category names which of the two sources opened the screen, while the email
 * path opens a mail app prefilled from the doctor and user session data.
 */
package com.hh.healthhub.myconsult.ui.profiledetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hh.healthhub.R;
import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;
import com.hh.healthhub.mycareteam.model.DoctorDataModel;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityCallToBookHospitalListBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.ListItemDecoration;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsEvents;
import kotlin.text.StringsKt;
import unnamed.CallPartnerDialog;
import unnamed.HospitalListAdapter;
import unnamed.StringUtils;
import unnamed.HospitalListAdapterContract;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.ScreenNames;

public final class CallToBookHospitalListActivity extends NewAbstractBaseActivity implements HospitalListAdapterContract.Callbacks {

    /**
     * Set in onCreate before anything else; every view access goes through it.
     */
    public ActivityCallToBookHospitalListBinding binding;
    /**
     * Starts as an empty model and is replaced in readIntentExtras only when the model_data extra
     * is present, so later reads never see null.
     */
    @NotNull
    public DoctorDataModel doctorData = new DoctorDataModel();
    @NotNull
    public com.hh.healthhub.doctorlisting.model.DoctorDataModel doctorListingData = new com.hh.healthhub.doctorlisting.model.DoctorDataModel();
    @NotNull
    public List<AffiliatedHospitalsModel> hospitals = new ArrayList<>();

    /**
     * Chooses which doctor model feeds the list and which label tracking uses; false unless the
     * intent sets it.
     */
    public boolean fromDoctorListing;

    @Nullable
    public HospitalListAdapter adapter;
    @Nullable
    public CallPartnerDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCallToBookHospitalListBinding) DataBindingUtil.setContentView(this, R.layout.activity_call_to_book_hospital_list);

        // Extras must be read before setupViews, because setupRecyclerView branches on
        // fromDoctorListing and reads the models filled here.
        readIntentExtras();
        setupViews();

        ScreenNames.logScreen(75);
    }

    public final void setupViews() {
        setupRecyclerView();

        String titleHospitalDialog = "MESSAGE_BOOKING_SELECT_RESPECTIVE_HOSPITAL";
        String msgHospitalDialog = "MESSAGE_APPOINTMENT_DETAILS_VISIBLE_UNDER_MY_CONSULTS";

        // Goes straight to the base class back handling.
        binding.backButton.setOnClickListener(v -> CallToBookHospitalListActivity.super.onBackPressed());
        binding.selectHospitalText.setText(LocalizedStrings.getInstance().getString(titleHospitalDialog));
        binding.appointmentDetailsText.setText(LocalizedStrings.getInstance().getString(msgHospitalDialog));
        binding.tapNumberEmailText.setText(LocalizedStrings.getInstance().getString("TAP_NUMBER_EMAIL"));
    }

    public final void setupRecyclerView() {
        // Listing path: an adapter is made only when the converted list has items, so with no
        // hospitals the recycler view gets no adapter or layout manager.
        if (fromDoctorListing) {
            if (!doctorListingData.getAffiliatedHospitals().isEmpty()) {
                List<com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel> doctorHospitals = doctorListingData.getAffiliatedHospitals();
                hospitals = convertHospitals(doctorHospitals);
                if (!hospitals.isEmpty()) {
                    adapter = new HospitalListAdapter(hospitals, this, this);
                }
            }
        } else {
            // Care team path always makes an adapter, even for an empty list; this local shadows
            // the hospitals field, which stays empty on this path.
            List<AffiliatedHospitalsModel> hospitals = doctorData.affiliatedHospitals;
            adapter = new HospitalListAdapter(hospitals, this, this);
        }

        if(adapter != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.hospitalRecyclerView.setLayoutManager(manager);
            binding.hospitalRecyclerView.addItemDecoration(new ListItemDecoration(this));
            binding.hospitalRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Copies seven fields of each listing hospital into a new care team model, keeping list order;
     * any other field keeps what the model's constructor gives it.
     */
    public final List<AffiliatedHospitalsModel> convertHospitals(List<com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel> doctorHospitalsList) {
        List<AffiliatedHospitalsModel> result = new ArrayList<>();

        int sizeHospitals = doctorHospitalsList.size();
        for (int i = 0; i < sizeHospitals; i++) {
            com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel doctorHospital =
                    doctorHospitalsList.get(i);
            AffiliatedHospitalsModel hospital = new AffiliatedHospitalsModel();
            hospital.setHospitalId(doctorHospital.hospitalId);
            hospital.setHospitalName(doctorHospital.getName());
            hospital.setAddress(doctorHospital.getAddress());
            hospital.setMobileNumber(doctorHospital.getPhone());
            hospital.setEmail(doctorHospital.getEmail());
            hospital.setDistrict(doctorHospital.getDistrict());
            hospital.setImageUrl(doctorHospital.getImageUrl());
            result.add(hospital);
        }

        return result;
    }

    /**
     * Each extra is read on its own; a present but null parcelable falls back to a new empty model
     * rather than null.
     */
    public final void readIntentExtras() {
        if(getIntent() != null && getIntent().hasExtra("model_data")) {
            DoctorDataModel modelData = getIntent().getParcelableExtra("model_data");
            doctorData = modelData != null ? modelData : new DoctorDataModel();
        }

        if(getIntent() != null && getIntent().hasExtra("model_doctor_listing")) {
            com.hh.healthhub.doctorlisting.model.DoctorDataModel modelData =
                    getIntent().getParcelableExtra("model_doctor_listing");
            doctorListingData = modelData != null ?
                    modelData : new com.hh.healthhub.doctorlisting.model.DoctorDataModel();
        }

        if(getIntent() != null && getIntent().hasExtra("from_doctor_listing")) {
            // Missing extra leaves the field false.
            fromDoctorListing = getIntent().getBooleanExtra("from_doctor_listing", false);
        }
    }

    public final void trackEvent(String category) {
        AnalyticsEvents.logEventDetail("Selecting Partner To Call", category);
    }

    public final void trackPartnerSelection(String action, AffiliatedHospitalsModel affiliatedHospitalsModel) {
        // E.g. hospital name "A" and action "123" give "A | 123 | ", then "Doctor Near Me" or "My
        // Care Team List" is appended.
        String category = affiliatedHospitalsModel.getHospitalName() + " | " + action + " | ";

        if(fromDoctorListing) {
            trackEvent(category + "Doctor Near Me");
        } else {
            trackEvent(category + "My Care Team List");
        }
    }

    public final void callNumber(String number, AffiliatedHospitalsModel affiliatedHospitalsModel) {
        // Kotlin's trim drops leading and trailing whitespace, so a number of only spaces counts
        // as missing and shows a toast instead of dialing.
        if(!StringsKt.trim(number).toString().isEmpty()) {
            trackPartnerSelection(number, affiliatedHospitalsModel);
            AppUtils2.dialPhone(getApplicationContext(), number);
            // The dialog is dismissed only after a successful dial request, and only if one is
            // held.
            if(dialog != null) dialog.dismiss();
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NUMBER_NOT_AVAILABLE"));
        }
    }

    @NotNull
    public final String getHospitalIdsString(@NotNull AffiliatedHospitalsModel affiliatedHospitalsModel) {
        // Ids [4, 7] build "4,7," and the trailing comma is then cut to give "4,7"; an empty id
        // list returns an empty string.
        StringBuffer ids = new StringBuffer();
        if(!affiliatedHospitalsModel.getHospitalIds().isEmpty()) {
            int idSize = affiliatedHospitalsModel.getHospitalIds().size();
            for(int i =0; i < idSize; i++) {
                ids.append(affiliatedHospitalsModel.getHospitalIds().get(i));
                ids.append(",");
            }
        }
        String hospitalIdString = ids.toString();
        // Drop the trailing comma, if any
        if (ids.length() > 0) {
            hospitalIdString = hospitalIdString.substring(0, ids.length()-1);
        }
        return hospitalIdString;
    }

    @Override
    public void onMobileCallRequested(@NotNull String number, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel) {
        callNumber(number, affiliatedHospitalsModel);
    }

    @Override
    public void onEmailRequested(@NotNull String emailId, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel) {
        // An address without text makes the tap do nothing.
        if (StringUtils.hasText(emailId)) {
            String subject = "";
            String name = "";
            String jio = "";
            String body = "";

            String recipier = "";
            // The care team doctor's email wins; the listing doctor's name is used only when that
            // email has no text.
            if(StringUtils.hasText(doctorData.email)) {
                recipier = doctorData.email;
            } else if(StringUtils.hasText(doctorListingData.getName())){
                recipier = doctorListingData.getName();
            }
            // The recipient string fills the placeholder in the subject resource.
            subject = String.format(getResources().getString(R.string.contact_email_subject), recipier);

            if(StringUtils.hasText(UserSession.name)) {
                name = UserSession.name;
            }
            if(StringUtils.hasText(UserSession.jioId)) {
                jio = UserSession.jioId;
            }
            // Body is the resource text followed by the session user's name and id on separate
            // lines, each left empty when the session has none.
            body = getResources().getString(R.string.contact_email_body)
                    + " \n"+ name + " \n" + jio;

            String ids = getHospitalIdsString(affiliatedHospitalsModel);

            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                // The comma-joined ids go into BCC as one array entry.
                emailIntent.putExtra(Intent.EXTRA_BCC, new String[]{ids});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

                // resolveActivity returns null when no app handles mailto, so nothing starts; the
                // catch keeps an ActivityNotFoundException from startActivity from escaping.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            } catch (ActivityNotFoundException e) {
                // no email app available; nothing to do
            }
        }

    }
}
