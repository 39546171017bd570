/*
 * Holds one device image entry for the multi-image picker: its content Uri, MediaStore id, file
 * paths and selection flags, and it can travel in a Parcel. resolvePath looks the id up in
 * MediaStore to fill dataPath. Only filePath, sourcePath and selected are written to and read from
 * a parcel, so a copy rebuilt from one has uri, dataPath, imageId and valid at their defaults.
 */
package com.hh.healthhub.utils.multiple_image_pick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import unnamed.Logger3;

@SuppressWarnings("serial")
public class CustomGallery implements Parcelable {

    public Uri uri;
    public String dataPath;
    public int imageId;
    public boolean selected = false;
    public boolean valid = false;
    public String filePath;
    public String sourcePath;

    public CustomGallery() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: two strings, then a byte where
     * any non-zero value means selected.
     */
    public CustomGallery(Parcel in) {
        filePath = in.readString();
        sourcePath = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Scans every external image row, ordered by _ID, until one's id equals imageId, then stores
     * that row's DATA column in dataPath. With no match or a null cursor, dataPath keeps its
     * previous value, and errors are logged rather than thrown.
     */
    public void resolvePath(Context ctx) {

        try {

            // get actual path
            String columns[] = { MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID };
            String orderBy = MediaStore.Images.Media._ID;

            Cursor imagecursor = ctx.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

            if (imagecursor == null) {
                return;
            }

            if (imagecursor.getCount() > 0) {

                while (imagecursor.moveToNext()) {

                    int dataColumnIndex = imagecursor.getColumnIndex(columns[0]);
                    int imageIdColumnIndex = imagecursor.getColumnIndex(columns[1]);
                    int currentId = imagecursor.getInt(imageIdColumnIndex);

                    if (currentId == imageId) {
                        // matching image found, keep its file path
                        dataPath = imagecursor.getString(dataColumnIndex);
                        break;
                    }
                }

            }

            imagecursor.close();

        } catch (Exception ex) {

            Logger3.logException(ex);
        }
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(sourcePath);
        // The write order must match the Parcel constructor; selected is stored as 1 or 0.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<CustomGallery> CREATOR = new Creator<CustomGallery>() {
        @Override public CustomGallery createFromParcel(Parcel in) {
            return new CustomGallery(in);
        }

        @Override public CustomGallery[] newArray(int size) {
            return new CustomGallery[size];
        }
    };
}
