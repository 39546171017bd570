/*
 * Builds the local paths and remote URLs used to fetch native libraries per CPU ABI. Zip URLs are
 * built from the configured bucket name and `Build.CPU_ABI`. Downloaded zips go under a source
 * folder in `filesDir`. Extracted libraries go under an app-private "SDK" directory, which also
 * holds a version text file. `getAgoraSdkFile` makes sure that file and its parent exist,
 * `getNewAgoraSdkFile` recreates it empty, and `getAgoraSDKFileVersion` reads it as UTF-8. Each
 * path is recomputed from the Context and ABI on every call.
 */
package com.lorlania.core.downloadmanager;

import android.content.Context;
import android.os.Build;

import com.lorlania.core.network.api.authentication.model.AppConfiguration;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraDownloadFileExtensionKt {
    @NotNull
    public static final File getAgoraSdkFile(@NotNull Context context) {
        // Any IOException from `createNewFile` is rethrown unchecked by `sneakyThrow`, so callers
        // need no throws clause. On the first call the file is created empty.
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            File file = new File(getAgoraSdkVersionFilePath(context));
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            }
            return file;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static final File getNewAgoraSdkFile(@NotNull Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "<this>");
        File file = new File(getAgoraSdkVersionFilePath(context));
        // Deleting and then creating leaves the version file at zero bytes. Unlike
        // `getAgoraSdkFile`, this method does not create parent directories, so the destination
        // directory must already exist or `createNewFile` throws IOException.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    @NotNull
    public static final String getAgoraSdkVersionFilePath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Example: on an arm64-v8a device this resolves to the app's app_SDK directory plus
        // /libs/arm64-v8a/agoraversion.txt.
        return getDestinationFilePath(context) + File.separator + "agoraversion.txt";
    }

    @NotNull
    public static final String getAgoraSoFileDownloadUrl(@NotNull AppConfiguration appConfiguration) {
        Intrinsics.checkNotNullParameter(appConfiguration, "<this>");
        // The zip is named after the device's primary ABI, the same name `getSourceZipFile` uses
        // for the local copy.
        return "https://storage.googleapis.com/" + appConfiguration.getLibsBucketName() + "/libs/android/version3.7.1.1/" + Build.CPU_ABI + ".zip";
    }

    @NotNull
    public static final String getAgoraSDKFileVersion(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Going through `getAgoraSdkFile` means a missing file is created rather than causing a
        // read failure, so this returns empty text until a version has been written.
        return FilesKt.readText(getAgoraSdkFile(context), kotlin.text.Charsets.UTF_8);
    }

    @NotNull
    public static final String getDestinationFilePath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Libraries go under app-private storage, apart from the source
        // zips under filesDir.
        return context.getDir("SDK", Context.MODE_PRIVATE).getAbsolutePath() + "/libs/" + Build.CPU_ABI;
    }

    @NotNull
    public static final String getJMMediaSoFileDownloadUrl(@NotNull AppConfiguration appConfiguration) {
        Intrinsics.checkNotNullParameter(appConfiguration, "<this>");
        return "https://storage.googleapis.com/" + appConfiguration.getLibsBucketName() + "/libs/android/JmVersion1.0.1/" + Build.CPU_ABI + ".zip";
    }

    @NotNull
    public static final File getSourceFile(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        File file = new File(getSourceFilePath(context));
        if (!file.exists()) {
            // The trailing slash in the path is ignored by File, so `mkdirs` creates
            // filesDir/source/libs as a directory.
            file.mkdirs();
        }
        return file;
    }

    @NotNull
    public static final String getSourceFilePath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getFilesDir().getAbsolutePath() + File.separator + "source/libs/";
    }

    @NotNull
    public static final File getSourceZipFile(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Only the parent directory is guaranteed to exist; the zip file itself may not have been
        // downloaded yet.
        return new File(getSourceFile(context), Build.CPU_ABI + ".zip");
    }

    @NotNull
    public static final String getSourceZipFilePath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Points to the same location as `getSourceZipFile`, returned as a string, and also
        // creates the directory as a side effect.
        return getSourceFile(context).getPath() + File.separator + Build.CPU_ABI + ".zip";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
