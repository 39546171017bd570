/*
 * A FileProvider that answers single-column orientation queries from the image's EXIF data and
 * passes every other query to FileProvider. query checks the projection and calls
 * getOrientationCursor, which reads the EXIF orientation of the file and returns a one-row cursor
 * holding the rotation in degrees. If reading fails it returns null, and query then falls back to
 * the normal FileProvider result.
 */
package com.hh.healthhub.new_activity.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import unnamed.AppPrefs;
import unnamed.Logger3;

public class HealthHubFileProvider extends FileProvider {

    public final Cursor getOrientationCursor(Uri uri) {

        try {

            //Get Orientation depending on exif data of the file
            ExifInterface exif = new ExifInterface(AppPrefs.getOrgDir() + File.separator + uri.getPath().substring(uri.getPath().lastIndexOf(File.separator)));

            // A missing orientation tag reads as ORIENTATION_NORMAL, which leads to 0 degrees.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int rotationDegree = 0;

            // Only the three plain rotations map to degrees; normal, flipped and transposed values
            // leave rotationDegree at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegree = 270;
                    break;
            }

            // The column name is the value of MediaStore's ORIENTATION constant, which is the one
            // column the caller asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {"orientation"});

            cursor.addRow(new Object[] {rotationDegree});

            return cursor;

        }catch (IOException e) {

            Logger3.logError(e);

            // A null result tells query to fall back to super.query.
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Null projections and projections with more than one column skip this branch and go
        // straight to FileProvider.
        if (projection != null && projection.length == 1) {
            if (projection[0].equals(MediaStore.Images.ImageColumns.ORIENTATION)) {
                Cursor orientationCursor = getOrientationCursor(uri);
                if (orientationCursor != null) {
                    return orientationCursor;
                }
            }
        }

        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
