/*
 * Parcelable creator that rebuilds a Maps Cap from a parcel. createFromParcel reads field headers
 * up to the end position from a47.M. It sends field 2 to the int, field 3 to the IBinder and field
 * 4 to the Float, and hands any other header to a47.L. It then calls a47.t with the end and builds
 * the Cap; fields that never appear stay 0 or null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Cap;

public final class CapCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        Float f = null;
        int end = a47.M(parcel);
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = a47.C(parcel);
            int fieldId = a47.u(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        a47.L(parcel, header);
                    } else {
                        f = a47.B(parcel, header);
                    }
                } else {
                    iBinder = a47.D(parcel, header);
                }
            } else {
                i = a47.E(parcel, header);
            }
        }
        a47.t(parcel, end);
        return new Cap(i, iBinder, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Cap[i];
    }
}
