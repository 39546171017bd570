/*
 * Implements DexInstaller without keeping any state, by passing both operations straight to static
 * MultiDexInstaller2 methods.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class ClassLoaderInstaller implements DexInstaller {

    @Override
    public final void installPaths(ClassLoader classLoader, Set<File> paths) {
        // Each call creates a new element maker and passes it along with the paths.
        MultiDexInstaller2.installSecondaryDexes(classLoader, paths, MultiDexInstaller2.createElementMaker());
    }

    @Override
    public final boolean installApk(
            ClassLoader classLoader,
            File apkFile,
            File extractTo,
            boolean tryWithoutReflection) {
        // Returns whatever performExtraction reports, unchanged.
        return MultiDexInstaller2.performExtraction(classLoader, apkFile, extractTo, tryWithoutReflection);
    }
}
