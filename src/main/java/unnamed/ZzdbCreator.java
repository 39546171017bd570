/*
 * Parcelable creator that rebuilds a zzdb from a parcel written as a sequence of id-tagged fields.
 * It reads the object header to find the end position and decodes fields until it reaches that
 * point. It then checks the end before calling the constructor, and any field absent from the
 * parcel keeps its default of 0 or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdb;

public final class ZzdbCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readEnd(parcel);
        int i = 0;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            // Ids 1 to 6 map to the constructor arguments in order. Unknown ids are skipped, so
            // extra fields in the parcel are tolerated.
            switch (ParcelReader.getFieldId(readFieldHeader)) {
                case 1:
                    i = ParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 2:
                    iBinder = ParcelReader.readBinder(parcel, readFieldHeader);
                    break;
                case 3:
                    iBinder2 = ParcelReader.readBinder(parcel, readFieldHeader);
                    break;
                case 4:
                    pendingIntent = ParcelReader.readParcelable(parcel, readFieldHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    str = ParcelReader.readString(parcel, readFieldHeader);
                    break;
                case 6:
                    str2 = ParcelReader.readString(parcel, readFieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, readFieldHeader);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        return new zzdb(i, iBinder, iBinder2, pendingIntent, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; every slot starts as null.
        return new zzdb[i];
    }
}
