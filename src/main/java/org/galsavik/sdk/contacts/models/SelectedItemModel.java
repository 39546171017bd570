/*
 * Defines an empty Parcelable: it writes nothing to a parcel and its parcel constructor reads
 * nothing, so a round trip through CREATOR yields a fresh instance with no state.
 */
package org.galsavik.sdk.contacts.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedItemModel implements Parcelable {

    public SelectedItemModel() {

    }

    public SelectedItemModel(Parcel in) {
    }

    public static final Creator<SelectedItemModel> CREATOR = new Creator<SelectedItemModel>() {
        @Override
        public SelectedItemModel createFromParcel(Parcel in) {
            return new SelectedItemModel(in);
        }

        @Override
        public SelectedItemModel[] newArray(int size) {
            return new SelectedItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
