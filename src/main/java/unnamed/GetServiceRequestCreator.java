/*
 * Converts GetServiceRequest to and from a Parcel. writeToParcel writes each value under a
 * numbered field id between ParcelWriter.a and ParcelWriter.b, and createFromParcel reads headers
 * until the end position, mapping each id to one constructor argument. The ids in both methods
 * must stay in step: 1 to 8 and 10 to 15, with no field 9.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
      /**
       * Field 15 comes from request.z() rather than a field; the other ids come straight from
       * request fields.
       */
      public static void writeToParcel(GetServiceRequest request, Parcel dest, int flags) {
         int headerStart = ParcelWriter.a(dest);
         ParcelWriter.m(dest, 1, request.v);
         ParcelWriter.m(dest, 2, request.w);
         ParcelWriter.m(dest, 3, request.x);
         ParcelWriter.v(dest, 4, request.y, false);
         ParcelWriter.l(dest, 5, request.z, false);
         ParcelWriter.y(dest, 6, request.A, flags, false);
         ParcelWriter.e(dest, 7, request.B, false);
         ParcelWriter.t(dest, 8, request.C, flags, false);
         ParcelWriter.y(dest, 10, request.D, flags, false);
         ParcelWriter.y(dest, 11, request.E, flags, false);
         ParcelWriter.c(dest, 12, request.F);
         ParcelWriter.m(dest, 13, request.G);
         ParcelWriter.c(dest, 14, request.H);
         ParcelWriter.v(dest, 15, request.z(), false);
         ParcelWriter.b(dest, headerStart);
      }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The end position from ParcelReader.M bounds the loop below.
      int end = ParcelReader.M(parcel);
      // These starting values are what the request gets for any field missing from the parcel:
      // scopes J, an empty Bundle, feature arrays K, and null, 0 or false elsewhere.
      Scope[] scopes = GetServiceRequest.J;
      Bundle extras = new Bundle();
      Feature[] defaultFeatures = GetServiceRequest.K;
      // Both feature arrays start as the same K array reference until field 10 or 11 replaces one.
      Feature[] apiFeatures = defaultFeatures;
      String callingPackage = null;
      IBinder binder = null;
      Account account = null;
      String extraTag = null;
      int version = 0;
      int serviceId = 0;
      int clientVersion = 0;
      boolean firstFlag = false;
      int extraValue = 0;
      boolean secondFlag = false;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.C(parcel);
         // The field id taken from the header by ParcelReader.u selects which local receives the
         // value.
         switch(ParcelReader.u(header)) {
            case 1:
               version = ParcelReader.E(parcel, header);
               break;
            case 2:
               serviceId = ParcelReader.E(parcel, header);
               break;
            case 3:
               clientVersion = ParcelReader.E(parcel, header);
               break;
            case 4:
               callingPackage = ParcelReader.o(parcel, header);
               break;
            case 5:
               binder = ParcelReader.D(parcel, header);
               break;
            case 6:
               scopes = (Scope[])ParcelReader.r(parcel, header, Scope.CREATOR);
               break;
            case 7:
               extras = ParcelReader.f(parcel, header);
               break;
            case 8:
               account = (Account)ParcelReader.n(parcel, header, Account.CREATOR);
               break;
            // Ids 10 and 11 both hold Feature arrays, so swapping them here or in writeToParcel
            // would exchange the two arrays.
            case 10:
               defaultFeatures = (Feature[])ParcelReader.r(parcel, header, Feature.CREATOR);
               break;
            case 11:
               apiFeatures = (Feature[])ParcelReader.r(parcel, header, Feature.CREATOR);
               break;
            case 12:
               firstFlag = ParcelReader.v(parcel, header);
               break;
            case 13:
               extraValue = ParcelReader.E(parcel, header);
               break;
            case 14:
               secondFlag = ParcelReader.v(parcel, header);
               break;
            case 15:
               extraTag = ParcelReader.o(parcel, header);
               break;
            default:
               // Ids with no case are handed to ParcelReader.L, so unknown ids do not change any
               // local.
               ParcelReader.L(parcel, header);
         }
      }

      // Called with the end position after the loop has finished.
      ParcelReader.t(parcel, end);
      // Arguments follow the field-id order 1 to 8 and then 10 to 15.
      return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, extras, account, defaultFeatures, apiFeatures, firstFlag, extraValue, secondFlag, extraTag);
   }

   @Override
   public final Object[] newArray(int size) {
      // Creates a GetServiceRequest array typed as Object[] for the Parcelable.Creator contract.
      return (Object[])(new GetServiceRequest[size]);
   }
}
