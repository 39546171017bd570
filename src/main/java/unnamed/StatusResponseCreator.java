/*
 * Rebuilds a zzg from a Parcel. a47.M supplies the end position that bounds the loop. Field id 1
 * is read as a Status through Status.CREATOR, and every other id is passed to a47.L. After the
 * loop, a47.t is called with that end, and the result is wrapped in a zzg. If field 1 is absent,
 * the zzg gets a null Status.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzg;

public final class StatusResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a47.M(parcel);
        Status result = null;

        while (parcel.dataPosition() < end) {
            int start1 = a47.C(parcel);
            // Only id 1 is read, so the order and number of other fields in the parcel do not
            // matter.
            switch (a47.u(start1)) {
                case 1:
                    result = a47.n(parcel, start1, Status.CREATOR);
                    break;
                default:
                    a47.L(parcel, start1);
            }
        }

        a47.t(parcel, end);
        return new zzg(result);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new zzg[size];

    }
}
