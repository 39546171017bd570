package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Pending PDF uploads the user has deleted from a record screen: they are cancelled, so the
 * uploader can skip them.
 */
public final class PdfUploadHelper {

    private static final Set<Long> cancelled = Collections.synchronizedSet(new HashSet<>());

    private PdfUploadHelper() {
    }

    public static void cancelUpload(Long uploadId) {
        if (uploadId != null) {
            cancelled.add(uploadId);
        }
    }

    public static boolean isCancelled(Long uploadId) {
        return uploadId != null && cancelled.contains(uploadId);
    }
}
