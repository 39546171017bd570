/*
 * Shows the user's allergies as one card per allergy category. Each card has a clickable header
 * and, when the category has entries, a wrapping row of chips. init inflates the panel, finds the
 * scroll view and its inner LinearLayout, and builds the cards through refreshAllergies, which
 * clears and rebuilds all of them. Tapping a header opens a selection dialog for that category.
 * When the dialog reports a choice through onAllergiesSelected, the dialog is dismissed and the
 * cards are rebuilt from the repository.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.medicalhistory.MedicalHistoryAllergiesTextView;

import java.util.List;

import unnamed.AllergyCategory;
import unnamed.AllergySelectionDialog;
import unnamed.AllergySelectionListener;
import unnamed.AccountRepository;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;

public class MedicalHistoryView extends LinearLayout implements View.OnClickListener, AllergySelectionListener {

    public LinearLayout contentLayout;
    public ScrollView scrollView;

    public AllergySelectionDialog dialog;
    public final Context context;

    public MedicalHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {

        final LayoutInflater ltInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ltInflater.inflate(R.layout.medical_history_panel_view, this);

        // Relies on the inflated layout having a ScrollView as its first child, with a
        // LinearLayout as that ScrollView's first child.
        scrollView = (ScrollView) getChildAt(0);
        scrollView.setBackgroundColor(getResources().getColor(R.color.bg_color_medical_history));
        contentLayout = (LinearLayout)scrollView.getChildAt(0);

        refreshAllergies();
    }

    public final void refreshAllergies() {
        // Rebuilding from scratch keeps the cards in step with the repository, and the cards
        // follow the enum's declaration order.
        if(contentLayout!=null)
            contentLayout.removeAllViews();
        for(AllergyCategory allergyCategory : AllergyCategory.values()){
            addAllergyCategory(allergyCategory);
        }
    }

    public final void addAllergyCategory(AllergyCategory category){
        AccountRepository healthHubRepository = AccountRepository.getCurrentInstance();
        // The entries stored for the category's code; an empty list gives a card with a header
        // only, without a separator or chips.
        List<String> devideIds = healthHubRepository.getDeviceIds(getContext(), category.getCode());

        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setBackgroundResource(R.drawable.all_rounded_corner);
        contentLayout.addView(linearLayout, layoutParams);

        MedicalHistoryAllergiesTextView textView = new MedicalHistoryAllergiesTextView(getContext());
        textView.setType(category);
        // The icon state is true when the category has no entries.
        textView.setIconState(devideIds.isEmpty());
        // All headers share this view as their click listener, and onClick reads the category back
        // from the header that was tapped.
        textView.setOnClickListener(this);

        LayoutUtils2.addChild(linearLayout, textView, -1001, -999, 0);

        if(!devideIds.isEmpty()){
            View separator = new View(getContext());
            separator.setBackgroundResource(R.color.list_separator_color_40);
            LayoutUtils2.addChild(linearLayout, separator, -1001, 1, 0);
            com.hh.healthhub.utils.common.layouts.FlowLayout flowLayout = new com.hh.healthhub.utils.common.layouts.FlowLayout(getContext());
            LayoutUtils2.setPadding(flowLayout, 10, 10, 10, 10);
            LayoutUtils2.addChild(linearLayout, flowLayout, -1001, -999, 0);

            for(int index = 0; index < devideIds.size(); index++){
                addAllergyItem(flowLayout, devideIds.get(index), category);
            }
        }
    }

    public final void addAllergyItem(com.hh.healthhub.utils.common.layouts.FlowLayout layout, String name, AllergyCategory category){
        // FlowLayout casts each child's params to its own type to store the child's position, so
        // chips need these params; itemSpacing stays -1, so the container's spacing applies.
        com.hh.healthhub.utils.common.layouts.FlowLayout.LayoutParams layoutParams = new com.hh.healthhub.utils.common.layouts.FlowLayout.LayoutParams(
                10,
                10);

        UbuntuLightTextView textView = new UbuntuLightTextView(context);
        textView.setText(name);
        textView.setTextSize(15f);
        textView.setTextColor(getResources().getColor(R.color.white));
        // Critical entries get an orange background and the others gray, each with a matching
        // localized content description for screen readers.
        if(category.isCritical(name)) {
            textView.setBackgroundResource(R.drawable.orange_round_image);
            textView.setContentDescription(LocalizedStrings.getInstance().getString("CRITICAL"));
        } else{
            textView.setBackgroundResource(R.drawable.gray_round_image);
            textView.setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"));
        }
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);

        layout.addView(textView);
    }

    @Override
    public void onClick(View v) {
        // Only the category headers are registered with this listener, so the cast holds.
        showSelectionDialog(((MedicalHistoryAllergiesTextView) v).getType());
    }

    public final void showSelectionDialog(AllergyCategory category) {
        // A tap while a dialog is open is ignored, so at most one dialog shows at a time.
        if (dialog == null) {
            dialog = new AllergySelectionDialog(context, this, category);
            dialog.setContentView(R.layout.medical_history_selection_dialog);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
            dialog.show();
        }
    }

    @Override
    public void onAllergiesSelected(String category) {

        // Dismissing also triggers onDialogDismissed, which clears the field.
        if (dialog != null)
            dialog.dismiss();

        refreshAllergies();
    }

    /*
    * DialogInterface.OnDismissListner
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dialog = null;
    }

    /**
     * Closes any open dialog and clears the field here as well as in the dismiss listener, then
     * drops the references to the scroll view and the content layout.
     */
    public void dismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        contentLayout = null;
        scrollView = null;
    }
}
