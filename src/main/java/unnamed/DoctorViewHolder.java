/*
 * Fills a row from a doctor model on each bind and reports a tap with the doctor and the position
 * given at that bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.mycareteam.model.DoctorDataModel;
import com.hh.healthhub.mycareteam.model.SpecialityModel;

/** A verified doctor's row: the name over the specialities; a tap goes to the listener. */
public class DoctorViewHolder extends RecyclerView.ViewHolder {

    public interface DoctorClickListener {
        void onDoctorClick(DoctorDataModel doctor, int position);
    }

    private final TextView name;
    private final TextView specialities;

    public DoctorViewHolder(View view) {
        super(view);
        // The row layout has to use the platform ids text1 and text2, as the platform's two-line
        // list item layouts do.
        name = view.findViewById(android.R.id.text1);
        specialities = view.findViewById(android.R.id.text2);
    }

    public void bind(DoctorDataModel doctor, int position, DoctorClickListener listener) {
        name.setText(doctor.name);
        StringBuilder text = new StringBuilder();
        if (doctor.specialities != null) {
            for (SpecialityModel speciality : doctor.specialities) {
                // Puts a comma before every name after the first, so Cardiology and ENT give
                // "Cardiology, ENT"; a null list leaves the text empty.
                text.append(text.length() == 0 ? "" : ", ").append(speciality.speciality);
            }
        }
        specialities.setText(text);
        itemView.setOnClickListener(v -> listener.onDoctorClick(doctor, position));
    }
}
