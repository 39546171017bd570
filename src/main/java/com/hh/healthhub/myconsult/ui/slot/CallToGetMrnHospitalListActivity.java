/*
 * Lists the hospitals affiliated with a partner so the user can phone one of them. The
 * PartnerModel arrives in the MRN_MODEL intent extra. Its hospitals are copied into fresh models
 * and shown in a list whose adapter reports a chosen number back through onCallPartnerClicked.
 * callPartner then logs the choice and opens the dialer, or shows a toast when the number is
 * blank. The title and description come from the same model, and the back button behaves like
 * system back.
 */
package com.hh.healthhub.myconsult.ui.slot;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hh.healthhub.R;
import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;
import com.hh.healthhub.myconsult.model.PartnerModel;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnalyticsEvents;
import unnamed.CallPartnerClickListener;
import unnamed.CallPartnerDialog;
import unnamed.CallToGetMrnHospitalListBinding;
import unnamed.ListItemDecoration;
import unnamed.HospitalListAdapter;
import unnamed.LocalizedStrings;
import androidx.databinding.DataBindingUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppUtils2;
import unnamed.ScreenNames;

public final class CallToGetMrnHospitalListActivity extends NewAbstractBaseActivity implements CallPartnerClickListener.Listener {
    @Nullable
    public HospitalListAdapter hospitalAdapter;
    @Nullable
    public CallPartnerDialog dialog;
    public CallToGetMrnHospitalListBinding binding;
    /**
     * Empty default kept when the intent carries no MRN_MODEL extra.
     */
    @NotNull
    public PartnerModel partnerModel = new PartnerModel();
    /**
     * Holds the copies made by copyHospitals, not the model's own list objects.
     */
    @NotNull
    public List<AffiliatedHospitalsModel> hospitals = new ArrayList<>();

    @Override
    public void onCallPartnerClicked(@NotNull String mobileNumber, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(affiliatedHospitalsModel, "affiliatedHospitalsModel");
        // Reached from the adapter, which receives this activity as its listener in
        // setupHospitalList.
        this.callPartner(mobileNumber, affiliatedHospitalsModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set here, before readMrnModel and setupViews, so the
        // uninitialised-binding checks in setupViews and setupHospitalList pass.
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_call_to_get_mrn_hospital_list);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.l…to_get_mrn_hospital_list)");
        this.binding = (CallToGetMrnHospitalListBinding) viewBinding;
        this.readMrnModel();
        this.setupViews();
        ScreenNames.logScreen(74);
    }

    public final void readMrnModel() {
        if (this.getIntent() != null && this.getIntent().hasExtra("MRN_MODEL")) {
            PartnerModel model = (PartnerModel) this.getIntent().getParcelableExtra("MRN_MODEL");
            // An extra that is present but null is also replaced by a new PartnerModel.
            if (model == null) {
                model = new PartnerModel();
            }

            this.partnerModel = model;
        }

    }

    public final void setupViews() {
        // The list is built before the title and description texts are set.
        this.setupHospitalList();
        CallToGetMrnHospitalListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.titleText.setText(this.partnerModel.getContactTitle());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.descriptionText.setText(this.partnerModel.getContactDescription());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                CallToGetMrnHospitalListActivity.this.onBackPressed();
            }
        });
    }

    public final void setupHospitalList() {
        Collection<AffiliatedHospitalsModel> affiliatedHospitals = this.partnerModel.getAffiliatedHospitals();
        // Throws NullPointerException when the model's affiliated list is null.
        Intrinsics.checkNotNull(affiliatedHospitals);
        if (!affiliatedHospitals.isEmpty()) {
            ArrayList<AffiliatedHospitalsModel> hospitalList = this.partnerModel.getAffiliatedHospitals();
            Intrinsics.checkNotNull(hospitalList);
            this.hospitals = this.copyHospitals(hospitalList);
            // With an empty list no adapter is made, so the recycler view gets no layout manager,
            // decoration or adapter.
            if (!this.hospitals.isEmpty()) {
                this.hospitalAdapter = new HospitalListAdapter(this.hospitals, this);
            }
        }

        if (this.hospitalAdapter != null) {
            // vertical list
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            CallToGetMrnHospitalListBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.hospitalRecyclerView.setLayoutManager(layoutManager);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.hospitalRecyclerView.addItemDecoration(new ListItemDecoration(this));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.hospitalRecyclerView.setAdapter(this.hospitalAdapter);
        }

    }

    /**
     * Dials only when StringsKt.trim of the number is non-empty. The original mobileNumber, not that
     * result, is logged and dialled.
     */
    public final void callPartner(String mobileNumber, AffiliatedHospitalsModel affiliatedHospitalsModel) {
        boolean hasNumber;
        CharSequence trimmed = StringsKt.trim(mobileNumber);
        String trimmedNumber = trimmed.toString();
        if (trimmedNumber.length() > 0) {
            hasNumber = true;
        } else {
            hasNumber = false;
        }

        if (hasNumber) {
            this.logCallSelection(mobileNumber, affiliatedHospitalsModel);
            AppUtils2.dialPhone(this.getApplicationContext(), mobileNumber);
            // Any held dialog is dismissed only after a number was dialled.
            CallPartnerDialog shownDialog = this.dialog;
            if (shownDialog != null) {
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
        } else {
            // For a blank number only a toast appears; nothing is logged and any dialog stays
            // open.
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NUMBER_NOT_AVAILABLE"));
        }

    }

    /**
     * Builds new models from the id, mobile number, name, latitude and longitude of each source,
     * keeping list order. Only these five values are carried over.
     */
    public final List<AffiliatedHospitalsModel> copyHospitals(List<AffiliatedHospitalsModel> hospitals) {
        List<AffiliatedHospitalsModel> copies = new ArrayList<>();
        int index = 0;

        for (int size = hospitals.size(); index < size; ++index) {
            AffiliatedHospitalsModel source = hospitals.get(index);
            AffiliatedHospitalsModel copy = new AffiliatedHospitalsModel();
            copy.setHospitalId(source.getHospitalId());
            copy.setMobileNumber(source.getMobileNumber());
            copy.setHospitalName(source.getHospitalName());
            copy.setLatitude(source.getLatitude());
            copy.setLongitude(source.getLongitude());
            copies.add(copy);
        }

        return copies;
    }

    public final void logPartnerSelection(String partner) {
        AnalyticsEvents.logEvent("Selecting Partner To Call", partner);
    }

    public final void logCallSelection(String phoneNumber, AffiliatedHospitalsModel model) {
        // A null model skips the log, but callPartner still dials.
        if (model != null) {
            String hospitalName = model.getHospitalName();
            // For hospital name H and number N, the text "H | N | Slot Selected" is logged under
            // the event "Selecting Partner To Call".
            StringBuilder message = (new StringBuilder()).append(hospitalName).append(" | ").append(phoneNumber).append(" | Slot Selected");
            this.logPartnerSelection(message.toString());
        }

    }

}
