/*
 * Rebuilds a zan from a Parcel written as numbered fields. Field 1 is an int, field 2 is a typed
 * list read with zal.CREATOR, field 3 is a string, and any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ParcelableResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
    String str = null;
    ArrayList arrayList = null;
    int i = 0;
    // validateObjectHeader returns the object's end offset. Fields may come in any order, and a
    // missing field keeps its default of 0 or null.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelReader.readHeader(parcel);
      int type = ParcelReader.getFieldId(readHeader);
      if (type != 1) {
        if (type == 2) {
          arrayList = ParcelReader.createTypedList(parcel, readHeader, zal.CREATOR);
        } else if (type != 3) {
          ParcelReader.skipUnknownField(parcel, readHeader);
        } else {
          str = ParcelReader.createString(parcel, readHeader);
        }
      } else {
        i = ParcelReader.readInt(parcel, readHeader);
      }
    }
    ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new zan(i, arrayList, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zan[size];
  }
}
