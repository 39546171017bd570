/*
 * Shows a fixed list of five measurement tips with a back button and a next button that forwards
 * the caller's user data to BPMeasurementActivity. onCreate assigns the binding, then setupViews
 * wires the buttons and fills guideData, then setupAdapter wraps guideData in a GuideAdapter for
 * the guideList RecyclerView. setupAdapter must run after setupViews, because guideData is created
 * there and reading it earlier throws UninitializedPropertyAccessException. The next button only
 * moves on when the launching intent carries a "user_data" extra.
 */
package com.hh.healthhub.bpmonitor.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import unnamed.BloodPressureGuideBinding;
import unnamed.GuideAdapter;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class BloodPressureGuideActivity extends AppCompatActivity {


    public BloodPressureGuideBinding binding;

    /**
     * Created in setupViews and holds the five tips in display order; unlike other screens these
     * strings are literal English, not resources.
     */
    public ArrayList<String> guideData;

    public GuideAdapter bpGuideAdapter;

    /**
     * Attaches both click listeners first and then replaces guideData with a new list, so calling
     * it again resets the tips instead of appending five more.
     */
    public final void setupViews() {
        BloodPressureGuideBinding bloodPressureGuideBinding = this.binding;
        if (bloodPressureGuideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bloodPressureGuideBinding = null;
        }
        bloodPressureGuideBinding.backButton.setOnClickListener(view -> onBackClicked());
        BloodPressureGuideBinding bloodPressureGuideBinding2 = this.binding;
        if (bloodPressureGuideBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bloodPressureGuideBinding2 = null;
        }
        bloodPressureGuideBinding2.nextButton.setOnClickListener(view -> proceedToMeasurement());
        // The list must exist before the five add calls below, each of which re-reads and
        // null-checks the field.
        this.guideData = new ArrayList<>();

        ArrayList<String> arrayList = this.guideData;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList = null;
        }
        arrayList.add("Don't eat or drink anything 30 minutes before you take your blood pressure");

        ArrayList<String> arrayList2 = this.guideData;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList2 = null;
        }
        arrayList2.add("Empty your bladder before your reading");

        ArrayList<String> arrayList3 = this.guideData;
        if (arrayList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList3 = null;
        }
        arrayList3.add("Sit in a comfortable chair with your back supported for at least 5 minutes before your reading");

        ArrayList<String> arrayList4 = this.guideData;
        if (arrayList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList4 = null;
        }
        arrayList4.add("Put both feet flat on the ground and keep your legs uncrossed");
        ArrayList<String> arrayList5 = this.guideData;
        if (arrayList5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList5 = null;
        }
        arrayList5.add("Avoid talking or doing other activities while taking the reading");
    }

    /**
     * Builds the adapter from whatever guideData holds at this point; with the order in onCreate
     * that is exactly the five tips added in setupViews.
     */
    public final void setupAdapter() {

        ArrayList<String> arrayList = this.guideData;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideData");
            arrayList = null;
        }
        this.bpGuideAdapter = new GuideAdapter(arrayList);
        BloodPressureGuideBinding bloodPressureGuideBinding2 = this.binding;
        if (bloodPressureGuideBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bloodPressureGuideBinding2 = null;
        }
        // The RecyclerView comes from the binding, so binding must already be assigned or the
        // check above throws.
        RecyclerView recyclerView = bloodPressureGuideBinding2.guideList;
        GuideAdapter guideAdapter = this.bpGuideAdapter;
        if (guideAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bpGuideAdapter");
            guideAdapter = null;
        }
        recyclerView.setAdapter(guideAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_1ECCB0));
        super.onCreate(bundle);
        // Inflates activity_blood_pressure_guide through data binding; the returned binding is the
        // one setupViews and setupAdapter use.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_blood_pressure_guide);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l\u2026ity_blood_pressure_guide)");
        this.binding = (BloodPressureGuideBinding) viewDataBinding;
        // setupViews runs before setupAdapter because it creates and fills guideData, which
        // setupAdapter reads.
        setupViews();
        setupAdapter();
    }

    private final void onBackClicked() {
        onBackPressed();
    }

    /**
     * Does nothing when the launching intent has no "user_data" extra, so in that case the next
     * button has no visible effect.
     */
    private final void proceedToMeasurement() {
        if (getIntent().hasExtra("user_data")) {
            // CLEAR_TOP removes any activities above an existing BPMeasurementActivity in the
            // task; this screen itself is not finished, so back returns to it.
            Intent intent = new Intent(this, BPMeasurementActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(\n                \u2026.FLAG_ACTIVITY_CLEAR_TOP)");
            intent.putExtra("user_data", getIntent().getSerializableExtra("user_data"));
            // Passes on "frompage" unchanged; if the incoming intent has no such string,
            // getStringExtra yields null and null is forwarded.
            intent.putExtra("frompage", getIntent().getStringExtra("frompage"));
            startActivity(intent);
        }
    }
}
