/*
 * Binds AffiliatedHospitalsModel entries to RecyclerView rows and sends each row tap to a
 * CallPartnerClickListener.Listener. The second constructor turns
 * HospitalListAdapterContract.Callbacks into that listener, so both constructors share the same
 * tap path.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;

import java.util.List;

/**
 * Rows of partner hospitals (layout hospital_list_item: name and mobile number). Tapping a row
 * hands its number and hospital to the listener, which places the call.
 */
public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.HospitalViewHolder> {

    private final List<AffiliatedHospitalsModel> hospitals;
    private final CallPartnerClickListener.Listener listener;

    public HospitalListAdapter(List<AffiliatedHospitalsModel> hospitals, CallPartnerClickListener.Listener listener) {
        // The list is kept by reference, not copied, so changes the caller makes to it appear on
        // the next bind and in getItemCount.
        this.hospitals = hospitals;
        this.listener = listener;
    }

    /** The call-to-book list: a tapped row asks the callbacks to call its number. */
    public HospitalListAdapter(List<AffiliatedHospitalsModel> hospitals, android.content.Context context,
                               HospitalListAdapterContract.Callbacks callbacks) {
        // onMobileCallRequested takes the same (number, hospital) arguments as
        // onCallPartnerClicked, so the method reference can serve as the listener and a tap
        // becomes a call request.
        this(hospitals, callbacks::onMobileCallRequested);
    }

    @NonNull
    @Override
    public HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_list_item, parent, false);
        return new HospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalViewHolder holder, int position) {
        AffiliatedHospitalsModel hospital = hospitals.get(position);
        // A null mobile number becomes the empty string both on screen and in the tap callback.
        // For example, a hospital with no number shows a blank field and the listener receives ""
        // rather than null, in line with the @NotNull parameter of onMobileCallRequested.
        String number = hospital.getMobileNumber() == null ? "" : hospital.getMobileNumber();
        holder.nameText.setText(hospital.getHospitalName());
        holder.numberText.setText(number);
        // The lambda captures this bind's number and hospital; binding the row again replaces it.
        holder.itemView.setOnClickListener(v -> listener.onCallPartnerClicked(number, hospital));
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    public static class HospitalViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView numberText;

        HospitalViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.hospital_name);
            numberText = itemView.findViewById(R.id.hospital_number);
        }
    }
}
