/*
 * Adds code paths to a class loader by editing its internal path list through reflection.
 * installPaths registers the parent directories of the given files as native library directories
 * and prepends path elements for them. installApk passes extraction of an APK to DexUtils with a
 * FileExtractor. Both edits to the path list are made while holding the SyncLock class lock.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiDexInstaller2 implements DexInstaller {

	public MultiDexInstaller2() {
	}

	public static FileProcessor createExtractor() {
		return new FileExtractor();
	}

	public static ElementMaker createElementMaker() {
		return new PathElementsReflector();
	}

	// Adds the parent directories of the given files to the class loader's native library paths
	public static void installSecondaryDexes(ClassLoader loader, Set<File> files, ElementMaker maker) {
		Object pathList;
		List nativeLibraryDirectories;

		// An empty set changes nothing.
		if (!files.isEmpty()) {
			Set<File> parents = new HashSet<>();
			Iterator<File> iterator = files.iterator();
			while(iterator.hasNext()) {
				File file = iterator.next();
				parents.add(file.getParentFile());
			}
			pathList = DexUtils.getPathList(loader);
			FieldAccessor field = ReflectionUtils.field(pathList, "nativeLibraryDirectories", List.class);
			synchronized (SyncLock.class) {
				nativeLibraryDirectories = new ArrayList((Collection) field.getValue());
				// After removeAll, parents holds only the directories that were not already
				// listed, so no duplicates are added and path elements are made only for the new
				// ones.
				parents.removeAll(nativeLibraryDirectories);
				nativeLibraryDirectories.addAll(parents);
				field.setValue(nativeLibraryDirectories);
			} // synchronized

			List<IOException> exceptions = new ArrayList<>();
			Object [] dexPathElementsArray = maker.makePathElements(pathList, new ArrayList<>(parents), exceptions);
			// Every IOException from makePathElements is attached as suppressed to one
			// PathException. It is thrown before nativeLibraryPathElements is touched, although
			// the directory list has already been updated.
			if (!exceptions.isEmpty()) {
				PathException exception = new PathException("Error in makePathElements");
				int exceptionsCount = exceptions.size();
				for (int i = 0; i < exceptionsCount; ++i) {
					ExceptionUtils.addSuppressed(exception, exceptions.get(i));
				}
				throw exception;
			}
			synchronized (SyncLock.class) {
				FieldReference cachedDexPathListElements = ReflectionUtils.fieldOf(pathList, "nativeLibraryPathElements", Object.class);
				// The new elements go in front of the existing ones.
				cachedDexPathListElements.prependAll(Arrays.asList(dexPathElementsArray));
			} // synchronized
		}
	} // installSecondaryDexes()

	/**
	 * Returns whatever DexUtils.extractApk reports, using the default options and the zip
	 * argument.
	 */
	public static boolean performExtraction(ClassLoader classLoader, File apk, File dest, boolean isBundle) {
		FileProcessor extractor = createExtractor();
		SourceDirExtractionOptions options = DexUtils.getDefaultOptions();
		return DexUtils.extractApk(classLoader, apk, dest, isBundle, extractor, "zip", options);
	} // performExtraction()

	@Override // unnamed.DexInstaller
	public final void installPaths(ClassLoader classLoader, Set<File> set) {
		ElementMaker maker = createElementMaker();
		installSecondaryDexes(classLoader, set, maker);
	}

	@Override // unnamed.DexInstaller
	public final boolean installApk(ClassLoader classLoader, File apk, File dest, boolean isBundle) {
		return performExtraction(classLoader, apk, dest, isBundle);
	}
}
