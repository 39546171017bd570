/*
 * Rebuilds a zzas from a parcel by walking its field headers up to the end position read from the
 * object header. It keeps the Bundle from field 2 and skips every other field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzas;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Stays null when field 2 is absent, so zzas is then built with a null bundle.
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(readFieldHeader) != 2) {
                // Unknown fields are skipped by their header so that the next header is read at
                // the right position.
                ParcelReader.skipField(parcel, readFieldHeader);
            } else {
                // If field 2 appears more than once, the last bundle read wins.
                bundle = ParcelReader.readBundle(parcel, readFieldHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, validateObjectHeader);
        return new zzas(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzas[i];
    }
}
