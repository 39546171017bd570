/*
 * Holds direct references to the views of the language preference sheet, each looked up once by id
 * under the given root when the binding is built. The fields are final, so a binding belongs to
 * one inflated view tree, and a new inflation needs a new binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/language_pref_bottom_sheet_layout.xml (LanguagePrefBottomSheet). */
public class LanguagePrefBottomSheetLayoutBinding extends LookupBinding {

    public final View headerLayout;
    public final View closeButton;
    /**
     * The text-bearing views are typed as TextView so callers can set text without casting; the
     * others stay plain View.
     */
    public final TextView continueButton;
    public final View continueIcon;
    public final TextView savePreferenceText;
    public final LinearLayout bottomLayout;
    public final RecyclerView languageRecyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    public LanguagePrefBottomSheetLayoutBinding(View root) {
        // The base class receives the root before any of the lookups below, which all search
        // within that root.
        super(root);
        headerLayout = root.findViewById(R.id.header_layout);
        closeButton = root.findViewById(R.id.close_button);
        continueButton = root.findViewById(R.id.continue_button);
        continueIcon = root.findViewById(R.id.continue_icon);
        savePreferenceText = root.findViewById(R.id.save_preference_text);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        languageRecyclerView = root.findViewById(R.id.language_recycler_view);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
    }
}
