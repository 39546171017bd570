/*
 * Finds the doctors list once, when built over the inflated root; the root itself is handed to
 * LookupBinding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/verified_doctor_selection_list.xml (the verified doctors to choose from). */
public class VerifiedDoctorSelectionBinding extends LookupBinding {

    public final RecyclerView doctorsRecyclerView;

    public VerifiedDoctorSelectionBinding(View root) {
        super(root);
        // Null if the layout has no view with that id.
        doctorsRecyclerView = root.findViewById(R.id.doctors_recycler_view);
    }
}
