/*
 * Rebuilds a zzd object from a parcel laid out as field-id tagged entries. createFromParcel reads
 * the object header to learn where its data ends, then loops over field headers and sends each, by
 * id, to the matching local variable. It then checks that the read position reached that end and
 * constructs zzd. Fields absent from the parcel keep their starting values: 0 for ints, null for
 * strings and the nested zzd, and the list from ListFactory for the features.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.zzd;

import java.util.List;

public final class FeatureInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        List features = ListFactory.create();
        int intField5 = 0;
        String stringField3 = null;
        String stringField4 = null;
        String stringField6 = null;
        zzd parcelableField7 = null;
        int intField1 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    stringField3 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    intField5 = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    stringField6 = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    parcelableField7 = ParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    break;
                case 8:
                    features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                // Unknown field ids are skipped rather than rejected, so a parcel carrying extra
                // fields still reads.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: field 6 comes before field 5, and the nested
        // object comes last, after the features list.
        return new zzd(intField1, intField2, stringField3, stringField4, stringField6, intField5, features, parcelableField7);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array for Parcelable array creation; every element starts as null.
        return new zzd[i];
    }
}
