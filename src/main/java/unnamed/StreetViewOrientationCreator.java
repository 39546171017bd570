/*
 * Rebuilds a StreetViewPanoramaOrientation from a parcel by walking its field headers up to the
 * object's end. Field 2 becomes the first constructor argument and field 3 the second, and every
 * other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewOrientationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Missing fields keep 0, so a parcel with neither field yields an orientation of (0, 0).
        float f = 0.0f;
        float f2 = 0.0f;
        while (parcel.dataPosition() < readObjectHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readFieldHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    // Skipping by header keeps the reader lined up with the next field.
                    ParcelReader.skipField(parcel, readFieldHeader);
                } else {
                    // A repeated field overwrites the earlier value, so the last one read wins.
                    f2 = ParcelReader.readFloat(parcel, readFieldHeader);
                }
            } else {
                f = ParcelReader.readFloat(parcel, readFieldHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, readObjectHeader);
        return new StreetViewPanoramaOrientation(f, f2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StreetViewPanoramaOrientation[i];
    }
}
