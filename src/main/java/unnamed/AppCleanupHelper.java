package unnamed;

/** Clears what an earlier session cached on the device: its temporary files. */
public final class AppCleanupHelper {
    private AppCleanupHelper() {
    }

    public static void clearCache(android.content.Context context) {
        java.io.File dir = context.getCacheDir();
        java.io.File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (java.io.File f : files) {
                if (f.isFile()) f.delete();
            }
        }
    }
}
