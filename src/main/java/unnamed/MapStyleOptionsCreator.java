/*
 * Rebuilds MapStyleOptions from a Parcel by walking field headers until the object's end. It keeps
 * field 2 as the style JSON and skips all others. If field 2 is absent the style is null, and if
 * it repeats the last one wins.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.MapStyleOptions;

public final class MapStyleOptionsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectEnd(parcel);
    String styleJson = null;
    while (parcel.dataPosition() < end) {
      int i = ParcelReader.readHeader(parcel);

      if (ParcelReader.getFieldId(i) != 2) {
        ParcelReader.skipField(parcel, i);
      } else {
        styleJson = ParcelReader.readString(parcel, i);
      }
    }
    ParcelReader.finishObject(parcel, end);
    return new MapStyleOptions(styleJson);
  }

  @Override
  public final Object[] newArray(int size) {
    return new MapStyleOptions[size];
  }
}
