/*
 * Finds the speciality screen's search box, its clear control and the result list under one root,
 * after LookupBinding has run its own setup with that root.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/consult_doctor_speciality.xml (SpecialityListActivity). */
public class ConsultDoctorSpecialityBinding extends LookupBinding {

    public final SearchBar searchBar;
    public final RecyclerView specialityList;

    public ConsultDoctorSpecialityBinding(View root) {
        super(root);
        searchBar = new SearchBar(root);
        specialityList = root.findViewById(R.id.speciality_list);
    }

    public static class SearchBar {
        public final EditText searchInput;
        public final View clearSearch;

        /**
         * Reads from the same root as the outer binding. Any id missing from that root leaves its
         * field null.
         */
        SearchBar(View root) {
            searchInput = root.findViewById(R.id.precondition_search_box);
            clearSearch = root.findViewById(R.id.clear_search);
        }
    }
}
