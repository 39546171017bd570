/*
 * Rebuilds a PatternItem by reading tagged fields until the end position from a47.M. Headers whose
 * a47.u id is 2 set type, id 3 sets length, and any other id goes to a47.L; a47.t is then called
 * with that end before construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.PatternItem;

public final class PatternItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a47.M(parcel);
        // Absent fields leave type 0 and length null, and a repeated id keeps the last value read.
        int type = 0;
        Float length = null;
        while (parcel.dataPosition() < end) {
            int header = a47.C(parcel);
            int fieldId = a47.u(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    a47.L(parcel, header);
                } else {
                    length = a47.B(parcel, header);
                }
            } else {
                type = a47.E(parcel, header);
            }
        }
        a47.t(parcel, end);
        return new PatternItem(type, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternItem[size];
    }
}
