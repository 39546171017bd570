/*
 * Looks up the language RecyclerView and the save and close controls under the given root once, in
 * the constructor; an id missing from the layout leaves its field null.
 */
package com.hh.healthhub.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import unnamed.LookupBinding;

/** Binding of layout/activity_language_selection.xml (the doctor-language list). */
public class ActivityLanguageSelectionBinding extends LookupBinding {

    public final RecyclerView languageRecyclerView;
    public final TextView saveButton;
    public final View closeButton;

    public ActivityLanguageSelectionBinding(View root) {
        super(root);
        languageRecyclerView = root.findViewById(R.id.language_recycler_view);
        saveButton = root.findViewById(R.id.save_button);
        closeButton = root.findViewById(R.id.close_button);
    }
}
