/*
 * Finds the close icon, the okay button and five labels under the given root once, in the
 * constructor; any id the layout lacks leaves its field null.
 */
package com.hh.healthhub.databinding;

import android.view.View;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.LookupBinding;

/** Binding of layout/find_doctor_activity.xml (FindDoctorActivity). */
public class FindDoctorActivityBinding extends LookupBinding {

    public final View crossIcon;
    public final TextView okayButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView searchDoctorText;
    public final TextView consultOnlineText;
    public final TextView languagePreferenceText;

    public FindDoctorActivityBinding(View root) {
        super(root);
        // crossIcon and okayButton use camel-case ids while the labels use snake-case ones, so
        // both spellings must stay in the layout.
        crossIcon = root.findViewById(R.id.crossIcon);
        okayButton = root.findViewById(R.id.okayButton);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        searchDoctorText = root.findViewById(R.id.search_doctor_text);
        consultOnlineText = root.findViewById(R.id.consult_online_text);
        languagePreferenceText = root.findViewById(R.id.language_preference_text);
    }
}
