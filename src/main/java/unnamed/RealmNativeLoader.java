/*
 * Loads the Realm JNI library at most once; the synchronized method and the initialized flag stop
 * repeat loads, even from concurrent callers. If loading throws, the flag stays false and the next
 * call tries again.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class RealmNativeLoader {

    public static final String FILE_SEPARATOR = File.separator;
    public static final String PATH_SEPARATOR = File.pathSeparator;

    // Search path entries for the native libraries
    public static final String NATIVE_LIB_PATH = "lib"
            + PATH_SEPARATOR + ".."
            + FILE_SEPARATOR + "lib";

    public static boolean initialized = false;

    public static synchronized void loadRealmLibrary(Context context) {

        if (initialized) {
            return;
        }
        NativeLibraryLoader.load(context, "realm-jni", "6.0.2");
        initialized = true;
    }
}
