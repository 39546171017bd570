/*
 * Shows one row per doctor in the list it was given, using the platform's two-line list item, and
 * hands each row's doctor, position and click listener to DoctorViewHolder.bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.mycareteam.model.DoctorDataModel;

import java.util.List;

/** The verified doctors to choose from (VerifiedDoctorSelectionActivity). */
public class DoctorAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

    private final DoctorViewHolder.DoctorClickListener listener;
    /**
     * The list is kept by reference, so the row count follows the caller's list; the caller must
     * notify the adapter after changing it.
     */
    private final List<DoctorDataModel> doctors;

    public DoctorAdapter(DoctorViewHolder.DoctorClickListener listener, List<DoctorDataModel> doctors) {
        this.listener = listener;
        this.doctors = doctors;
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        holder.bind(doctors.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }
}
