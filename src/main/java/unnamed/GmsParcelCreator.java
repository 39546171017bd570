/*
 * Rebuilds a zzq from a parcel by reading tagged fields until the end position given by the object
 * header. Field 1 is a boolean, field 2 a string, and fields 3 and 4 are ints. Unknown ids are
 * skipped, so unrecognized fields do not break reading; missing fields keep their defaults of
 * false, null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzq;

public final class GmsParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Gives the parcel position where this object's fields end; the loop reads until it reaches
      // it.
      int end = ParcelReader.validateObjectHeader(parcel);
      String text = null;
      boolean flag = false;
      int firstValue = 0;
      int secondValue = 0;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         switch (fieldId) {
            case 1:
               flag = ParcelReader.readBoolean(parcel, header);
               break;
            case 2:
               text = ParcelReader.createString(parcel, header);
               break;
            case 3:
               firstValue = ParcelReader.readInt(parcel, header);
               break;
            case 4:
               secondValue = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the end position.
      ParcelReader.ensureAtEnd(parcel, end);
      // The constructor takes the flag first, then the text, then the two ints, which differs from
      // the field-id order.
      return new zzq(flag, text, firstValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzq[size];
   }
}
