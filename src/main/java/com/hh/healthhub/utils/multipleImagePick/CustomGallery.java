/*
 * Holds one device image for the multi-pick gallery: its media store id, paths, selection flag and
 * validity flag. It travels between components as a Parcelable. resolveFilePath looks the id up in
 * the external image store to fill filePath. Only displayPath, originalPath and selected are
 * written to and read back from a parcel, in that order.
 */
package com.hh.healthhub.utils.multipleImagePick;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import unnamed.AppLogger;

public class CustomGallery implements Parcelable {

    public String originalPath;
    public String displayPath;
    public boolean selected = false;
    public boolean isValid = false;
    public int imageId;
    public String filePath;

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<CustomGallery> CREATOR = new Parcelable.Creator<CustomGallery>() {

        @Override
        public CustomGallery createFromParcel(Parcel source) {
            return new CustomGallery(source);
        }

        @Override
        public CustomGallery[] newArray(int size) {
            return new CustomGallery[size];
        }
    };

    /**
     * Walks every external image row, sorted by id, until a row's id equals imageId, then copies
     * that row's data column into filePath. If no row matches, filePath keeps whatever it held
     * before. Any exception is logged and swallowed, so callers can only detect failure by
     * checking filePath, for example for null.
     */
    public void resolveFilePath(Context context) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media._ID);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (cursor.getInt(cursor.getColumnIndex(projection[1])) == imageId) {
                            filePath = cursor.getString(columnIndex);
                            break;
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {

            AppLogger.logException(e);
        }
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayPath);
        dest.writeString(originalPath);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public CustomGallery() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Reordering only one side would
     * swap the two paths.
     */
    public CustomGallery(Parcel in) {
        displayPath = in.readString();
        originalPath = in.readString();
        selected = in.readByte() != 0;
    }
}
