/*
 * Rebuilds a Status from a parcel in the SafeParcel field layout. It reads the object header to
 * find the end position, then loops over field headers and dispatches on the field id. Ids 1 to 4
 * are the status code, message, pending intent and connection result, 1000 is the version code,
 * and unknown ids are skipped. Fields that are absent keep 0 or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        // Fields may come in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails when the reading position does not match the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator; the array holds nulls until it is filled.
        return new Status[i];
    }
}
