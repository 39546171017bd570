/*
 * Rebuilds GoogleSignInOptions from a Parcel. createFromParcel reads an object header to find
 * where the object ends. It then loops over tagged fields, storing each by its field id into a
 * local. Finally it checks the end position and passes the locals to the constructor in a fixed
 * order.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new GoogleSignInOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        int end = ParcelReader.beginObjectHeader(parcel2);
        // Fields absent from the parcel keep these defaults: 0, null or false.
        int i = 0;
        ArrayList arrayList = null;
        Account account = null;
        String str = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        // Fields may arrive in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel2);
            switch (ParcelReader.getFieldId(readFieldHeader)) {
                case 1:
                    i = ParcelReader.readInt(parcel2, readFieldHeader);
                    break;
                case 2:
                    arrayList = ParcelReader.readTypedList(parcel2, readFieldHeader, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelable(parcel2, readFieldHeader, Account.CREATOR);
                    break;
                case 4:
                    z = ParcelReader.readBoolean(parcel2, readFieldHeader);
                    break;
                case 5:
                    z2 = ParcelReader.readBoolean(parcel2, readFieldHeader);
                    break;
                case 6:
                    z3 = ParcelReader.readBoolean(parcel2, readFieldHeader);
                    break;
                case 7:
                    str = ParcelReader.readString(parcel2, readFieldHeader);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel2, readFieldHeader);
                    break;
                case 9:
                    arrayList2 = ParcelReader.readTypedList(parcel2, readFieldHeader, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    str3 = ParcelReader.readString(parcel2, readFieldHeader);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still read.
                    ParcelReader.skipUnknownField(parcel2, readFieldHeader);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel2, end);
        // Arguments follow field ids 1 to 10 in order, so id 7 becomes the first string argument
        // and id 10 the last one.
        return new GoogleSignInOptions(i, arrayList, account, z, z2, z3, str, str2, arrayList2, str3);
    }
}
