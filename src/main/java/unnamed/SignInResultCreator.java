/*
 * Parcelable.Creator that rebuilds a zat from a Parcel. It reads headers until the parcel position
 * reaches the bound from ParcelReader.M, then passes that bound to ParcelReader.t and builds the
 * zat from the four collected values.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zat;

public final class SignInResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.M(in);
        GoogleSignInAccount googleSignInAccount = null;
        int field1 = 0;
        int field3 = 0;
        Account account = null;
        while (in.dataPosition() < end) {
            int header = ParcelReader.C(in);
            // Cases 1 to 4 fill the four constructor arguments, and any other value goes to
            // ParcelReader.L. Cases may arrive in any order, a repeat overwrites the earlier
            // value, and cases that never appear leave 0 or null.
            switch (ParcelReader.u(header)) {
                default:
                    ParcelReader.L(in, header);
                    break;
                case 4:
                    googleSignInAccount = ParcelReader.n(in, header, GoogleSignInAccount.CREATOR);
                    break;
                case 3:
                    field3 = ParcelReader.E(in, header);
                    break;
                case 2:
                    account = ParcelReader.n(in, header, Account.CREATOR);
                    break;
                case 1:
                    field1 = ParcelReader.E(in, header);
                    break;
            }
        }
        ParcelReader.t(in, end);
        return new zat(field1, account, field3, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a zat array of length i with every slot null, as Parcelable.Creator expects.
        zat[] zatArr = new zat[i];
        return zatArr;
    }

}
