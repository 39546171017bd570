package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the track-my-medicine block included in the toolbar ({@code R.id.toolbar_track_my_medicine}).
 */
public final class TrackMedicineBinding implements ViewBinding {
    private final View rootView;

    private TrackMedicineBinding(View rootView) {
        this.rootView = rootView;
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
