/*
 * Writes JSON values, and each call returns a writer so calls can be chained.
 */
package unnamed;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter add(String s) throws IOException;
    JsonValueWriter writeBoolean(boolean z) throws IOException;
}
