/*
 * Builds path elements by calling makePathElements on the given pathList object through
 * ReflectionHelper. It passes the file list, a null File and the list that collects IOExceptions,
 * and returns the resulting array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PathElementsReflector implements PathElementsSource {
    @Override
    public final Object[] makePathElements(Object pathList, List<File> files, List<IOException> suppressedExceptions) {
        // Invokes the target's makePathElements(List, File, List) reflectively
        return ReflectionHelper.invoke(pathList, "makePathElements", Object[].class, List.class, files, File.class, null, List.class, suppressedExceptions);
    }
}
