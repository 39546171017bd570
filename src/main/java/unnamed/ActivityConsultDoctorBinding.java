/*
 * Looks up the views of the find-a-doctor page once, at construction, and keeps them in final
 * fields. The views of the included search and header parts are grouped into nested holder
 * classes, each of which searches the same root tree; if an id occurs twice, findViewById returns
 * the first match. A missing id leaves its field null. A view whose class differs from its field's
 * type makes construction fail with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/activity_consult_doctor.xml (ConsultDoctorActivity, the find-a-doctor page). */
public class ActivityConsultDoctorBinding extends LookupBinding {

    public final IncludedSearch includedSearch;
    public final IncludedHeader includedHeader;
    public final TextView myDoctorsButton;
    public final TextView myConsultsButton;
    public final TextView viewAllText;
    public final TextView knowSpecialityText;
    public final TextView allSpecialityText;
    /**
     * viewAllDoctorLayout and viewAllDoctorButton are plain Views, so any widget type under those
     * ids fits.
     */
    public final View viewAllDoctorLayout;
    public final View viewAllDoctorButton;
    public final View consultsSection;
    public final RecyclerView doctorsRecycler;
    public final RecyclerView consultsRecycler;
    public final LinearLayout specialityContainer;

    public ActivityConsultDoctorBinding(View root) {
        super(root);
        includedSearch = new IncludedSearch(root);
        includedHeader = new IncludedHeader(root);
        // Field names differ from the ids they read, for example myDoctorsButton comes from
        // btnMyDoctor and myConsultsButton from btnConsult.
        myDoctorsButton = root.findViewById(R.id.btnMyDoctor);
        myConsultsButton = root.findViewById(R.id.btnConsult);
        viewAllText = root.findViewById(R.id.viewAllTextView);
        knowSpecialityText = root.findViewById(R.id.know_speciality_text);
        allSpecialityText = root.findViewById(R.id.allSpecialityTextView);
        viewAllDoctorLayout = root.findViewById(R.id.viewAllDoctorLayout);
        viewAllDoctorButton = root.findViewById(R.id.view_all_doctor_button);
        consultsSection = root.findViewById(R.id.consults_section);
        doctorsRecycler = root.findViewById(R.id.doctors_recycler);
        consultsRecycler = root.findViewById(R.id.consults_recycler);
        specialityContainer = root.findViewById(R.id.speciality_container);
    }

    /**
     * Views of the search bar part; searchCrossButton reads the suggestion_cancel id.
     */
    public static class IncludedSearch {
        public final RelativeLayout searchBarContainer;
        public final AutoCompleteTextView searchEditText;
        public final View searchCrossButton;
        public final View suggestionsLayout;

        IncludedSearch(View root) {
            searchBarContainer = root.findViewById(R.id.search_bar_container);
            searchEditText = root.findViewById(R.id.search_edit_text);
            searchCrossButton = root.findViewById(R.id.suggestion_cancel);
            suggestionsLayout = root.findViewById(R.id.suggestions_layout);
        }
    }

    public static class IncludedHeader {
        public final Toolbar toolbar;
        public final TitleLayout titleLayout;
        public final LocationHeader locationHeader;

        /**
         * Builds the title and location holders from the same root, so all three header parts are
         * resolved when the constructor returns.
         */
        IncludedHeader(View root) {
            toolbar = root.findViewById(R.id.toolbar_actionbar);
            titleLayout = new TitleLayout(root);
            locationHeader = new LocationHeader(root);
        }
    }

    public static class TitleLayout {
        public final TextView toolbarTitle;

        TitleLayout(View root) {
            toolbarTitle = root.findViewById(R.id.toolbar_title);
        }
    }

    /**
     * The location button, title and subtitle views, looked up by id in the same way.
     */
    public static class LocationHeader {
        public final View locationButton;
        public final TextView locationTitle;
        public final TextView locationSubtitle;

        LocationHeader(View root) {
            locationButton = root.findViewById(R.id.location_button);
            locationTitle = root.findViewById(R.id.location_title);
            locationSubtitle = root.findViewById(R.id.location_subtitle);
        }
    }
}
