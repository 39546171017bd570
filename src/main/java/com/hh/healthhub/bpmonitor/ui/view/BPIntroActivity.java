/*
 * Shows an intro screen for the blood pressure monitor: a list of six localized guide instructions
 * and two image buttons, one going back and one moving on to BloodPressureMonitorChooseForWhom.
 * onCreate inflates the layout into the shared binding field and then calls setupListeners and
 * setupGuideAdapter, which both read that field. Neither setup method may run before binding is
 * assigned, because each read of an unassigned field throws UninitializedPropertyAccessException
 * naming it.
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

import unnamed.ContentLayoutBinding2;
import unnamed.ImpGuideAdapter;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class BPIntroActivity extends AppCompatActivity {

    /**
     * Set only in onCreate from the data-binding inflation; every later access is checked and
     * throws if it is still null.
     */
    public ContentLayoutBinding2 binding;
    
    /**
     * Rebuilt from scratch on each setupGuideAdapter call, so a repeat call does not append
     * duplicate instructions.
     */
    public ArrayList<String> impGuideData;
    
    public ImpGuideAdapter impGuideAdapter;

    /**
     * Fills impGuideData with the six guide strings in fixed order (first through sixth), wraps it
     * in a new ImpGuideAdapter and attaches that adapter to the itemList RecyclerView; list order
     * is the order the strings are added here.
     */
    public final void setupGuideAdapter() {
        this.impGuideData = new ArrayList<>();
        ArrayList<String> arrayList = this.impGuideData;
        // Each re-read of impGuideData is null-checked before use, even right after assignment, so
        // a missing list fails with the field name rather than a bare NullPointerException.
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList = null;
        }
        arrayList.add(getString(R.string.guide_first_instructions));
        ArrayList<String> arrayList2 = this.impGuideData;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList2 = null;
        }
        arrayList2.add(getString(R.string.guide_second_instructions));
        ArrayList<String> arrayList3 = this.impGuideData;
        if (arrayList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList3 = null;
        }
        arrayList3.add(getString(R.string.guide_third_instructions));
        ArrayList<String> arrayList4 = this.impGuideData;
        if (arrayList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList4 = null;
        }
        arrayList4.add(getString(R.string.guide_fourth_instructions));
        ArrayList<String> arrayList5 = this.impGuideData;
        if (arrayList5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList5 = null;
        }
        arrayList5.add(getString(R.string.guide_fifth_instructions));
        ArrayList<String> arrayList6 = this.impGuideData;
        if (arrayList6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList6 = null;
        }
        arrayList6.add(getString(R.string.guide_sixth_instructions));
        ArrayList<String> arrayList7 = this.impGuideData;
        if (arrayList7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideData");
            arrayList7 = null;
        }
        this.impGuideAdapter = new ImpGuideAdapter(arrayList7);

        ContentLayoutBinding2 contentLayoutBinding2 = this.binding;
        if (contentLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentLayoutBinding2 = null;
        }
        RecyclerView recyclerView = contentLayoutBinding2.itemList;
        ImpGuideAdapter impGuideAdapter = this.impGuideAdapter;
        if (impGuideAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impGuideAdapter");
            impGuideAdapter = null;
        }
        recyclerView.setAdapter(impGuideAdapter);
    }

    /**
     * Wires the two image views: secondaryImage goes back and primaryImage opens the next screen;
     * both checks require binding to be set first.
     */
    public final void setupListeners() {
        ContentLayoutBinding2 contentLayoutBinding2 = this.binding;
        ContentLayoutBinding2 contentLayoutBinding22 = null;
        if (contentLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentLayoutBinding2 = null;
        }
        contentLayoutBinding2.secondaryImage.setOnClickListener(v -> onBackClicked());
        ContentLayoutBinding2 contentLayoutBinding23 = this.binding;
        if (contentLayoutBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            contentLayoutBinding22 = contentLayoutBinding23;
        }
        contentLayoutBinding22.primaryImage.setOnClickListener(v -> startChooseForWhom());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {

        // The status bar colour is applied before super.onCreate and before the layout is
        // inflated.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_1ECCB0));
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_bpintro);
        // Fails fast with the quoted expression if inflation returned null, before the cast and
        // before any setup method reads binding.
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_bpintro)");
        this.binding = (ContentLayoutBinding2) viewDataBinding;
        // Listeners are attached before the list is filled; both calls depend only on binding,
        // which is assigned on the line above.
        setupListeners();
        setupGuideAdapter();
    }

    private final void onBackClicked() {
        onBackPressed();
    }

    /**
     * Starts BloodPressureMonitorChooseForWhom with FLAG_ACTIVITY_CLEAR_TOP and finishes this
     * intro, so pressing back there does not come back here.
     */
    private final void startChooseForWhom() {
        startActivity(new Intent(this, BloodPressureMonitorChooseForWhom.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
