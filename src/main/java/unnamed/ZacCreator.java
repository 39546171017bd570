/*
 * Rebuilds a zac from a Parcel laid out as a header-delimited object whose fields each carry an
 * id: id 1 and id 3 are ints, id 2 is a string, and any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zac;

public final class ZacCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        int i2 = 0;
        // Fields absent from the parcel keep their defaults of 0 and null, and field order in the
        // parcel does not matter.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int u = ParcelReader.getFieldId(header);
            if (u == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (u == 2) {
                str = ParcelReader.createString(parcel, header);
            } else if (u != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                i2 = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zac(i, str, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Each slot of the returned array starts as null.
        return new zac[i];
    }
}
