/*
 * Implements DexInstaller by forwarding path sets to DexPathInstaller and APK installs to
 * DexApkInstaller, handing the latter an extractor from MultiDexInstaller2, the "path" string and
 * a new DexInstallCallback.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class MultiDexInstaller implements DexInstaller {
  @Override public final void installPaths(ClassLoader classLoader, Set<File> paths) {
    DexPathInstaller.install(classLoader, paths);
  }

  @Override public final boolean installApk(ClassLoader classLoader, File apk, File extractCacheDir, boolean force) {
    return DexApkInstaller.install(classLoader, apk, extractCacheDir, force, MultiDexInstaller2.createExtractor(), "path", new DexInstallCallback());
  }
}
