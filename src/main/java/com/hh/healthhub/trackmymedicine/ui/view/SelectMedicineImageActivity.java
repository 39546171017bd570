/*
 * Lets the user pick one medicine image from a four-column grid and returns that image's name,
 * with a fixed local prefix, to the calling activity. onCreate inflates the binding, and
 * setupViews wires the toolbar, grid, adapter, item spacing and save button.
 * buildMedicineImageList supplies the items from three parallel string-array resources. The
 * activity passes itself to MedicineSelectAdapter and implements its SelectionListener, and each
 * onSelectionChanged call re-checks the adapter's selection to enable or disable the save button.
 * Pressing save hands the first selected item's name to finishWithImage, which sets RESULT_OK and
 * closes the screen.
 */
package com.hh.healthhub.trackmymedicine.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityMedicineImageSelectBinding;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocalizedStrings;
import unnamed.MarginItemDecoration;
import unnamed.MedicineImageModel;
import unnamed.MedicineSelectAdapter;

public final class SelectMedicineImageActivity extends NewAbstractBaseActivity implements View.OnClickListener, MedicineSelectAdapter.SelectionListener {
    public ActivityMedicineImageSelectBinding binding;
    /**
     * Created in setupViews; its selected items drive both the save button state and the image
     * that is returned.
     */
    public MedicineSelectAdapter adapter;

    /**
     * Reads the three arrays at the same index, so entry i of the icon, selected-icon and title
     * arrays describes one item. The loop runs over the title array's length, so a shorter icon
     * array throws ArrayIndexOutOfBoundsException and extra icon entries are ignored. Titles are
     * resource keys looked up through LocalizedStrings, and every item starts unselected.
     */
    public final ArrayList<MedicineImageModel> buildMedicineImageList() {
        String[] icons = getResources().getStringArray(R.array.medicine_icons);
        Intrinsics.checkNotNullExpressionValue(icons, "resources.getStringArray(R.array.medicine_icons)");
        String[] iconsSelected = getResources().getStringArray(R.array.medicine_icons_selected);
        Intrinsics.checkNotNullExpressionValue(iconsSelected, "resources.getStringArray….medicine_icons_selected)");
        String[] names = getResources().getStringArray(R.array.medicine_icons_title);
        Intrinsics.checkNotNullExpressionValue(names, "resources.getStringArray…ray.medicine_icons_title)");
        ArrayList<MedicineImageModel> arrayList = new ArrayList<>();
        int length = names.length;
        for (int i = 0; i < length; i++) {
            String name = LocalizedStrings.getInstance().getString(names[i]);
            Intrinsics.checkNotNullExpressionValue(name, "getInstance().getString(names[i])");
            String icon = icons[i];
            Intrinsics.checkNotNullExpressionValue(icon, "icons[i]");
            String iconSelected = iconsSelected[i];
            Intrinsics.checkNotNullExpressionValue(iconSelected, "iconsSelected[i]");
            arrayList.add(new MedicineImageModel(name, false, icon, iconSelected));
        }
        return arrayList;
    }

    /**
     * Sets the localized title and a back arrow wired to onBackPressed, and installs the toolbar
     * as the action bar.
     */
    public final void setupToolbar() {
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding = this.binding;
        if (activityMedicineImageSelectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding = null;
        }
        activityMedicineImageSelectBinding.toolbarLayout.titleLayout.titleText.setText(LocalizedStrings.getInstance().getString("SELECT_IMAGE"));
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding2 = this.binding;
        if (activityMedicineImageSelectBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding2 = null;
        }
        activityMedicineImageSelectBinding2.toolbarLayout.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding3 = this.binding;
        if (activityMedicineImageSelectBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding3 = null;
        }
        setSupportActionBar(activityMedicineImageSelectBinding3.toolbarLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar exists once setSupportActionBar has run on the line above.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(true);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding4 = this.binding;
        if (activityMedicineImageSelectBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding4 = null;
        }
        activityMedicineImageSelectBinding4.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                SelectMedicineImageActivity.onNavigationClick(SelectMedicineImageActivity.this, view);
            }
        });
    }

    /**
     * Static bridge so the toolbar listener calls back into the activity it is given.
     */
    public static final void onNavigationClick(SelectMedicineImageActivity selectMedicineImageActivity, View view) {
        Intrinsics.checkNotNullParameter(selectMedicineImageActivity, "this$0");
        selectMedicineImageActivity.onBackPressed();
    }

    /**
     * Order matters here. The adapter is assigned before it is handed to the RecyclerView and
     * before updateSaveButtonState reads its selection. The click listener is attached before the
     * initial button state is set.
     */
    public final void setupViews() {
        setupToolbar();
        // Four spans, orientation 1 is RecyclerView.VERTICAL, not reversed: items fill rows of
        // four from the top, so 10 items give three rows with two in the last.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, 1, false);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding = this.binding;
        if (activityMedicineImageSelectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding = null;
        }
        activityMedicineImageSelectBinding.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new MedicineSelectAdapter(this, buildMedicineImageList());
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding2 = this.binding;
        if (activityMedicineImageSelectBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding2 = null;
        }
        RecyclerView recyclerView = activityMedicineImageSelectBinding2.recyclerView;
        MedicineSelectAdapter medicineSelectAdapter2 = this.adapter;
        if (medicineSelectAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            medicineSelectAdapter2 = null;
        }
        recyclerView.setAdapter(medicineSelectAdapter2);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding3 = this.binding;
        if (activityMedicineImageSelectBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding3 = null;
        }
        // The margin_10 dimension is converted to whole pixels before being passed to the item
        // decoration.
        activityMedicineImageSelectBinding3.recyclerView.addItemDecoration(new MarginItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_10)));
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding4 = this.binding;
        if (activityMedicineImageSelectBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding4 = null;
        }
        // The activity itself is the click listener; onClick ignores any view other than this
        // button.
        activityMedicineImageSelectBinding4.saveButton.setOnClickListener(this);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding5 = this.binding;
        if (activityMedicineImageSelectBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding5 = null;
        }
        activityMedicineImageSelectBinding5.saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        // Sets the button state for the selection the adapter starts with, before any user input.
        updateSaveButtonState();
    }

    /**
     * An empty selection disables the button and greys its text; any selection enables it with
     * white text. It only reads the selection and sets the button, so calling it repeatedly, at
     * setup and from onSelectionChanged, gives the same result.
     */
    public final void updateSaveButtonState() {
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding;
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding2;
        MedicineSelectAdapter medicineSelectAdapter = this.adapter;
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding3 = null;
        if (medicineSelectAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            medicineSelectAdapter = null;
        }
        if (medicineSelectAdapter.getSelectedItems().isEmpty()) {
            ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding4 = this.binding;
            if (activityMedicineImageSelectBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityMedicineImageSelectBinding = null;
            } else {
                activityMedicineImageSelectBinding = activityMedicineImageSelectBinding4;
            }
            activityMedicineImageSelectBinding.saveButton.setEnabled(false);
            ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding5 = this.binding;
            if (activityMedicineImageSelectBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityMedicineImageSelectBinding3 = activityMedicineImageSelectBinding5;
            }
            activityMedicineImageSelectBinding3.saveButton.setTextColor(ContextCompat.getColor(this, R.color.create_pin_grey));
            return;
        }
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding6 = this.binding;
        if (activityMedicineImageSelectBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding2 = null;
        } else {
            activityMedicineImageSelectBinding2 = activityMedicineImageSelectBinding6;
        }
        activityMedicineImageSelectBinding2.saveButton.setEnabled(true);
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding7 = this.binding;
        if (activityMedicineImageSelectBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityMedicineImageSelectBinding3 = activityMedicineImageSelectBinding7;
        }
        activityMedicineImageSelectBinding3.saveButton.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Puts the fixed local prefix in front of the chosen image name and returns it under the
     * selected-image key with RESULT_OK before closing.
     */
    public final void finishWithImage(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intent intent = new Intent();
        intent.putExtra("selected_image_url", "local://healthhub/" + imageUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ActivityMedicineImageSelectBinding activityMedicineImageSelectBinding = this.binding;
        if (activityMedicineImageSelectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityMedicineImageSelectBinding = null;
        }
        // Only the save button is handled; any other view passed in does nothing.
        if (Intrinsics.areEqual(view, activityMedicineImageSelectBinding.saveButton)) {
            MedicineSelectAdapter medicineSelectAdapter = this.adapter;
            MedicineSelectAdapter medicineSelectAdapter2 = null;
            if (medicineSelectAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                medicineSelectAdapter = null;
            }
            // Checks the selection again even though the button is disabled when empty, so a click
            // with nothing selected does nothing. When several items are selected, only the first
            // in the adapter's list is returned.
            if (!medicineSelectAdapter.getSelectedItems().isEmpty()) {
                MedicineSelectAdapter medicineSelectAdapter3 = this.adapter;
                if (medicineSelectAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                } else {
                    medicineSelectAdapter2 = medicineSelectAdapter3;
                }
                finishWithImage(((MedicineImageModel) medicineSelectAdapter2.getSelectedItems().get(0)).getImageName());
            }
        }
    }

    @Override 
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The binding is assigned before setupViews, which reads it at every step.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_image_select);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…ty_medicine_image_select)");
        this.binding = (ActivityMedicineImageSelectBinding) viewDataBinding;
        setupViews();
    }

    /**
     * Adapter callback that keeps the save button in step with the current selection.
     */
    @Override
    public void onSelectionChanged() {
        updateSaveButtonState();
    }
}
