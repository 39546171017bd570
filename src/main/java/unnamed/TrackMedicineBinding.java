package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/**
 * Binding of the track-my-medicine block included in the toolbar ({@code R.id.toolbar_track_my_medicine}).
 */
public final class TrackMedicineBinding implements ViewBinding {
    private final View rootView;
    /** The screen title; the block is layout/medicine_toolbar_title. */
    public final TextView titleText;

    private TrackMedicineBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TrackMedicineBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new TrackMedicineBinding(view);
    }
}
