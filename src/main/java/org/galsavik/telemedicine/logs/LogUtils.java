/*
 * Locates the log folder and the current log file. Once the file reaches the size limit, it is
 * rolled over to a timestamp-named copy, so the returned file exists and is below the limit.
 */
package org.galsavik.telemedicine.logs;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.common.utilities.FileUtility;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class LogUtils {

    public static final int $stable = 0;
    @NotNull
    public static final LogUtils INSTANCE = new LogUtils();

    @NotNull
    private static final String DEFAULT_LOG_FILE_NAME = "jio_meet_logs.txt";
    /**
     * Size in bytes at which getLogFile rotates; 500000 bytes is about 488 KiB.
     */
    private static final int DEFAULT_LOG_FILE_SIZE_THRESHOLD = 500000;

    private LogUtils() {
    }

    @NotNull
    public final File getLogDirectory(@NotNull Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        File directory =  new File(FileUtility.INSTANCE.getFileDirectory(applicationContext), "jio_meet_logs");
        // The result is ignored: mkdirs returns false when the folder already exists, which is the
        // usual case.
        directory.mkdirs();
        return directory;
    }

    @NotNull
    public final File getLogFile(@NotNull Context applicationContext) throws IOException {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        File directory = getLogDirectory(applicationContext);
        File logFile = new File(directory, DEFAULT_LOG_FILE_NAME);
        // A missing file has length 0, so the first call skips rotation. Example: at 500000 bytes
        // or more, the file is copied to "<current millis>.txt" and deleted, then recreated empty
        // below.
        if (logFile.length() >= DEFAULT_LOG_FILE_SIZE_THRESHOLD) {
            File renamedLogFile = new File(directory, (System.currentTimeMillis()) + ".txt");
            // Overwrite is false, so if a copy with the same millisecond name exists, copyTo
            // throws and the full log file is left in place.
            FilesKt.copyTo(logFile, renamedLogFile, false, 8192);
            logFile.delete();
        }
        if (!logFile.exists()) {
            logFile.createNewFile();
        }
        return logFile;
    }
}
