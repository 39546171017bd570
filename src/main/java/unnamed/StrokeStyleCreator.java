/*
 * Rebuilds a StrokeStyle from a Parcel. It reads field headers up to an end position, assigns
 * width, two colors, a visibility flag and an optional StampStyle by field id, and then builds the
 * style. Fields that never appear keep their defaults of zero, false or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StrokeStyle;

public final class StrokeStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a47.M(parcel);
        float width = 0.0f;
        int color = 0;
        int toColor = 0;
        boolean visible = false;
        StampStyle stampStyle = null;
        // Ids 2 to 6 map to the constructor arguments in order, and any other id is handed to
        // a47.L.
        while (parcel.dataPosition() < end) {
            int header = a47.C(parcel);
            switch (a47.u(header)) {
                case 2:
                    width = a47.A(parcel, header);
                    break;
                case 3:
                    color = a47.E(parcel, header);
                    break;
                case 4:
                    toColor = a47.E(parcel, header);
                    break;
                case 5:
                    visible = a47.v(parcel, header);
                    break;
                case 6:
                    stampStyle = (StampStyle) a47.n(parcel, header, StampStyle.CREATOR);
                    break;
                default:
                    a47.L(parcel, header);
                    break;
            }
        }
        a47.t(parcel, end);
        return new StrokeStyle(width, color, toColor, visible, stampStyle);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed as StrokeStyle[], so callers can cast it to that type.
        return new StrokeStyle[i];
    }
}
