/*
 * Writes a request to a file, appending or overwriting, and may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileSink {
    void write(WriteRequest request, File file, boolean append) throws IOException;
}
