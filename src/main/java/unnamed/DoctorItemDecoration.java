package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The line between the verified doctors' rows. */
public class DoctorItemDecoration extends DividerItemDecoration {

    public DoctorItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
