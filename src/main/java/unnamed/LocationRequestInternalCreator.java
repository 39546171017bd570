/*
 * Rebuilds a zzdf from a parcel written in the field-header format. It reads the object header to
 * find the end offset, then loops over tagged fields, fills locals by field id and skips unknown
 * ids. Finally it checks the position against the end and constructs the object. Fields absent
 * from the parcel keep their defaults: null for the objects and 1 for the operation.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array element type is zzdf, so the arrays match the objects that createFromParcel
        // returns.
        return new zzdf[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        zzdd request = null;
        IBinder binderField3 = null;
        IBinder binderField5 = null;
        PendingIntent pendingIntent = null;
        IBinder binderField6 = null;
        String tag = null;
        int operation = 1;
        // Each read advances dataPosition, which ends the loop. Field order in the parcel does not
        // matter, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Ids 3, 5 and 6 are all binders, kept apart only by id. Id 7 and any other unlisted
            // id fall to the skip branch.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    operation = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    request = ParcelReader.createParcelable(parcel, header, zzdd.CREATOR);
                    break;
                case 3:
                    binderField3 = ParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    binderField5 = ParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    binderField6 = ParcelReader.readIBinder(parcel, header);
                    break;
                case 8:
                    tag = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the end offset before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field-id order: the binder from id 5 comes before
        // the PendingIntent from id 4.
        return new zzdf(operation, request, binderField3, binderField5, pendingIntent, binderField6, tag);
    }
}
