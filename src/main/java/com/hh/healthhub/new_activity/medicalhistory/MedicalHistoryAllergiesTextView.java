/*
 * A LinearLayout row that inflates the allergies row layout into itself, shows the localized name
 * of an allergy category and switches its icon between add and edit. Both constructors call
 * inflateLayout, so the child views that setType and setIconState look up by id exist before
 * either can run. setType stores the category and updates the label, and getType returns the
 * stored value.
 */
package com.hh.healthhub.new_activity.medicalhistory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.AllergyCategory;
import unnamed.AppUtils2;
import androidx.core.content.ContextCompat;
import unnamed.StringUtils;

public class MedicalHistoryAllergiesTextView extends LinearLayout {

    /**
     * Stays null until setType is called, so getType returns null before that.
     */
    public AllergyCategory allergyType;

    public MedicalHistoryAllergiesTextView(Context context) {
        super(context);
        inflateLayout();
    }

    public MedicalHistoryAllergiesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public final void inflateLayout() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated views directly under this view, which is
        // why findViewById on this finds addIconIV and allergiesTV.
        inflater.inflate(R.layout.medical_history_allergies_textview, this);


    }

    public AllergyCategory getType() {
        return allergyType;
    }

    /**
     * true shows add_icon and false shows edit_icon.
     */
    public void setIconState(boolean isAddState) {
        ImageView addIconIV = (ImageView)findViewById(R.id.addIconIV);
        if (!isAddState) {
            addIconIV.setImageDrawable(ContextCompat.getDrawable(getContext(), com.hh.healthhub.R.drawable.edit_icon));
        }else{
            addIconIV.setImageDrawable(ContextCompat.getDrawable(getContext(), com.hh.healthhub.R.drawable.add_icon));
        }
    }

    public void setType(AllergyCategory category) {
        this.allergyType = category;
        TextView allergiesTV = (TextView)findViewById(R.id.allergiesTV);
        // The category is stored before the label is localized, and getName is called on it, so
        // category must be non-null. If the localized name has no text, the TextView keeps its
        // previous text.
        String categoryDisplayName = AppUtils2.localizeCategoryName(getContext(), category.getName());
        if (StringUtils.hasText(categoryDisplayName)) {
            allergiesTV.setText(categoryDisplayName);
        }
    }


}
