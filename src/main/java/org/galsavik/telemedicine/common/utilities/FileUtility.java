/*
 * Provides file helpers for app storage: finding the app-specific external Documents and Pictures
 * directories, choosing a files directory, formatting the current UTC time, and importing an image
 * from a content Uri as a downscaled PNG. The import reads the Uri once to check its size and a
 * second time to decode it. It then shrinks the bitmap with getResizedBitmap so the longer side is
 * at most 1080 pixels, and writes it under a millisecond-timestamp name. Failures in the two
 * external-directory lookups and in the import end in a null result rather than an exception.
 */
package org.galsavik.telemedicine.common.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.lorlania.core.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.io.ByteStreamsKt;

public final class FileUtility {
    public static final int $stable = 0;

    @NotNull
    public static final FileUtility INSTANCE = new FileUtility();

    private FileUtility() {
    }

    /**
     * Returns the app-specific external Documents directory, creating it if needed. It returns
     * null when that directory is unavailable or the lookup throws, and only the throwing case is
     * logged.
     */
    private final File getApplicationPublicDirectory(Context context) {
        File file = null;
        try {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (externalFilesDir != null) {
                externalFilesDir.mkdirs();
                file = externalFilesDir;
            }
        } catch (Throwable throwable) {
            Logger.error("FileUtility", "unable to fetch Documents directory", throwable);
        }
        return file;
    }

    /**
     * Scales the bitmap so its longer side equals maxSize while keeping the aspect ratio. For
     * maxSize 1080, 2160x1080 gives ratio 2.0 and 1080x540, while 1080x2160 gives ratio 0.5 and
     * 540x1080. A square has ratio 1.0 and takes the else branch, giving 1080x1080.
     */
    private final Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) <= maxSize) {
            return bitmap;
        }
        float ratio = (float) width / height;
        int newHeight;
        if (ratio > 1.0f) {
            newHeight = (int) (maxSize / ratio);
        } else {
            newHeight = maxSize;
            // maxSize now holds the scaled width
            maxSize = (int) (maxSize * ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, maxSize, newHeight, true);
    }

    @Nullable
    public final String createFileInDataDirectory(@NotNull Uri uri, @NotNull Context context, int maxSizeMb) {
        try {
            // A null external directory or a null input stream makes requireNonNull throw, and the
            // catch below turns that into a null result.
            File externalFilesDir = context.getExternalFilesDir("virtualBackgrounds");
            Objects.requireNonNull(externalFilesDir);
            String path = externalFilesDir.getPath();
            // The file name is the current time in milliseconds, so names differ only between
            // calls made in different milliseconds.
            String fileName = String.valueOf(System.currentTimeMillis());
            File file = new File(path, fileName);
            byte[] inputBytes;
            try (InputStream openInputStream = context.getContentResolver().openInputStream(uri)) {
                Objects.requireNonNull(openInputStream);
                inputBytes = ByteStreamsKt.readBytes(openInputStream);
            }
            // The limit applies to the raw bytes read from the Uri, counted in units of 1048576
            // bytes. With maxSizeMb 3, 3145728 bytes passes and 3145729 bytes returns null before
            // any decoding.
            if ((double) inputBytes.length / 1048576 > maxSizeMb) {
                return null;
            }
            // Decoding opens a second stream on the uri rather than reusing the one passed to
            // ByteStreamsKt.readBytes.
            Bitmap decodeStream;
            try (InputStream decodeInputStream = context.getContentResolver().openInputStream(uri)) {
                decodeStream = BitmapFactory.decodeStream(decodeInputStream);
            }
            Bitmap resizedBitmap = getResizedBitmap(decodeStream, 1080);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The returned path points to the PNG bytes of the scaled bitmap, not to a copy of the
            // original input.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            FilesKt.writeBytes(file, byteArray);
            decodeStream.recycle();
            resizedBitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error("Exception", e.getMessage());
            return null;
        }
    }

    @NotNull
    public final String getCurrentTimeInUTC(@NotNull String format) {
        // A new formatter is built on each call with the English locale and the UTC zone, so the
        // result does not depend on the device's locale or time zone. An invalid pattern in format
        // throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date());
    }

    @NotNull
    public final File getFileDirectory(@NotNull Context context) {
        // The internal files directory is created and kept as the fallback for when the public
        // Documents directory is skipped or unavailable.
        File filesDir = context.getFilesDir();
        filesDir.mkdirs();
        // Outside prod builds the public Documents directory is preferred when available
        if (!StringsKt.equals("release", "prod", true)) {
            File applicationPublicDirectory = getApplicationPublicDirectory(context);
            if (applicationPublicDirectory != null) {
                filesDir = applicationPublicDirectory;
            }
        }
        return filesDir;
    }

    @Nullable
    public final File getPicturesDirectory(@NotNull Context context) {
        // Performs the same lookup as getApplicationPublicDirectory but for Pictures, and failures
        // here return null without logging.
        File file = null;
        try {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilesDir != null) {
                externalFilesDir.mkdirs();
                file = externalFilesDir;
            }
        } catch (Throwable ignored) {
        }
        return file;
    }
}
