/*
 * Parcelable creator that rebuilds a zak from a parcel. It reads tagged fields until the end
 * position returned by a47.M, then builds the zak from the int, ConnectionResult and zav it found,
 * defaulting to 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a47.M(parcel);
        ConnectionResult connectionResult = null;
        zav zavField = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = a47.C(parcel);
            int fieldId = a47.u(header);
            // Field 1 is the int, 2 the ConnectionResult and 3 the zav; any other field is skipped
            // with a47.L, so extra fields do not stop the read.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        a47.L(parcel, header);
                        continue;
                    }
                    zavField = a47.n(parcel, header, zav.CREATOR);
                    continue;
                }
                connectionResult = a47.n(parcel, header, ConnectionResult.CREATOR);
                continue;
            }
            intValue = a47.E(parcel, header);
        }
        a47.t(parcel, end);
        return new zak(intValue, connectionResult, zavField);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zak[i];
    }
}
