/*
 * Builds dex path elements by calling, through ReflectionUtils, a method named makePathElements on
 * the given dexPathList object with the file list, and returns the Object[] result.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class DexPathElementsLoader implements PathElementsMaker {
    @Override
    public final Object[] makePathElements(Object dexPathList, List<File> files, List<IOException> suppressedExceptions) {
        return ReflectionUtils.invokeMethod(dexPathList, "makePathElements",
                Object[].class, List.class, files);
    }
}
