/*
 * Exception for a file, an optional second file and an optional string, all passed unchanged to
 * FileSystemException.
 */
package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileEntry extends FileSystemException {

    public FileEntry(@NotNull File file, @Nullable File sectionName, @Nullable String packageCode) {
        Intrinsics.j(file, "file");
        super(file, sectionName, packageCode);
    }

    public FileEntry(File file, File file2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i nulls file2 and bit 4 nulls str, so i = 6 gives (file, null, null).
        this(file, (i & 2) != 0 ? null : file2, (i & 4) != 0 ? null : str);
    }
}
