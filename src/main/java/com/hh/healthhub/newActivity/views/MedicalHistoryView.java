/*
 * Builds a scrolling list with one card per MedicalHistoryCategory constant, filled with the
 * allergy names that LocalDatabase holds for that category. Each card has a header, and when the
 * category has items it also has a separator and a flow of coloured chips. Tapping a header opens
 * a MedicalHistorySelectionDialog for that category. When the dialog reports an update through
 * onAllergiesUpdated, every card is rebuilt from the database. The field selectionDialog holds the
 * single open dialog and is cleared when that dialog is dismissed.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.medicalhistory.MedicalHistoryAllergiesTextView;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import java.util.List;

import unnamed.LayoutParamsUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MedicalHistoryCategory;
import unnamed.MedicalHistorySelectionDialog;
import unnamed.SelectionListener;

public class MedicalHistoryView extends LinearLayout implements View.OnClickListener, SelectionListener {

    public Context context;
    public ScrollView scrollView;
    public LinearLayout allergiesContainer;
    public MedicalHistorySelectionDialog selectionDialog;

    public MedicalHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.medical_history_panel_view, this);
        // The inflated layout must have a ScrollView as its first child, holding a LinearLayout as
        // its own first child; otherwise these casts throw ClassCastException.
        scrollView = (ScrollView) getChildAt(0);
        scrollView.setBackgroundColor(getResources().getColor(R.color.bg_color_medical_history));
        allergiesContainer = (LinearLayout) scrollView.getChildAt(0);
        populateCategories();
    }

    public final void populateCategories() {

        // Clearing first lets populateCategories run again on every update without duplicating
        // cards.
        allergiesContainer.removeAllViews();

        // One card is added for each category, in enum declaration order.
        for (MedicalHistoryCategory category : MedicalHistoryCategory.values()) {
            addCategorySection(category);
        }
    }

    public final void addCategorySection(MedicalHistoryCategory category) {

        List<String> items = LocalDatabase.getInstance().getAllergiesFor(getContext(), category.getKey());

        // create category section
        LinearLayout categoryLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        categoryLayout.setLayoutParams(lp);
        categoryLayout.setOrientation(LinearLayout.VERTICAL);
        categoryLayout.setBackgroundResource(R.drawable.all_rounded_corner);
        allergiesContainer.addView(categoryLayout, lp);

        // add header
        MedicalHistoryAllergiesTextView categoryTextView = new MedicalHistoryAllergiesTextView(getContext());
        categoryTextView.setType(category);
        // The header's icon state is true exactly when the category has no stored items.
        categoryTextView.setIconState(items.size() == 0);
        // Only header views get this listener, which is what makes the cast in onClick hold.
        categoryTextView.setOnClickListener(this);
        LayoutParamsUtils.addChild(categoryLayout, categoryTextView, -1001, -999, 0);

        // The separator and chip area are added only for a non-empty category, so an empty one
        // shows just its header.
        if (items.size() > 0) {

            View separator = new View(getContext());
            separator.setBackgroundResource(R.color.list_separator_color_40);
            LayoutParamsUtils.addChild(categoryLayout, separator, -1001, 1, 0);

            FlowLayout flowLayout = new FlowLayout(getContext());
            LayoutParamsUtils.setMargins(flowLayout, 10, 10, 10, 10);
            LayoutParamsUtils.addChild(categoryLayout, flowLayout, -1001, -999, 0);

            for (int i = 0; i < items.size(); i++) {
                addAllergyChip(flowLayout, items.get(i), category);
            }
        }
    }

    public final void addAllergyChip(FlowLayout flowLayout, String name, MedicalHistoryCategory category) {

        FlowLayout.ChildParams params = new FlowLayout.ChildParams(10, 10);

        TextView chip = new UbuntuLightTextView(context);
        chip.setText(name);
        // setTextSize(float) takes scaled pixels, so the chip text is 15sp.
        chip.setTextSize(15.0f);
        chip.setTextColor(getResources().getColor(R.color.white));

        // Critical items get the orange background, and the other items get the gray one. The
        // content description gives screen readers a spoken label for the same distinction.
        if (category.isCritical(name)) {
            chip.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_round_image));
            chip.setContentDescription(LocalizedStrings.getInstance().getString("CRITICAL"));
        } else {
            chip.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gray_round_image));
            chip.setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"));
        }

        chip.setPadding(10, 10, 10, 10);
        chip.setLayoutParams(params);
        flowLayout.addView(chip);
    }

    public void releaseViews() {

        // After this, allergiesContainer is null, so populateCategories and onAllergiesUpdated
        // must not run afterwards.
        if (selectionDialog != null) {
            selectionDialog.dismiss();
            selectionDialog = null;
        }
        allergiesContainer = null;
        scrollView = null;
    }

    @Override
    public void onAllergiesUpdated(String category) {

        // The dismiss listener also clears selectionDialog. The category argument is not used;
        // every card is rebuilt.
        if (selectionDialog != null) {
            selectionDialog.dismiss();
        }
        populateCategories();
    }

    /*
    OnClickListener
     */

    @Override
    public void onClick(View view) {
        showSelectionDialog(((MedicalHistoryAllergiesTextView) view).getType());
    }

    public final void showSelectionDialog(MedicalHistoryCategory category) {

        // Only one dialog exists at a time, so header taps are ignored while one is open. The
        // dismiss listener resets the field so that the next tap can open a new dialog.
        if (selectionDialog == null) {
            selectionDialog = new MedicalHistorySelectionDialog(context, MedicalHistoryView.this, category);
            selectionDialog.setContentView(R.layout.medical_history_selection_dialog);
            // This is set after setContentView so that the dialog window spans the full screen
            // width.
            selectionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            selectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectionDialog = null;
                }
            });
            selectionDialog.show();
        }
    }
}
