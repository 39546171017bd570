/*
 * A contract for adding either a single APK or a set of file paths to a given class loader.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public interface DexInstaller {
    boolean installApk(ClassLoader classLoader, File apk, File optimizedDirectory, boolean useOptimizedDirectory);

    void installPaths(ClassLoader classLoader, Set<File> paths);
}
