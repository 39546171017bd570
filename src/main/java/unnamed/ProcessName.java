/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline. The pid and the
 * name are kept in static fields, so later calls return the stored name without reading the file
 * again.
 */
package unnamed;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public class ProcessName {
    @Nullable
    public static String cachedName;
    public static int cachedPid;

    public static String getProcessName() {
        // A null name triggers a fresh lookup, so after a failed read the next call tries again.
        if (cachedName == null) {
            int pid = cachedPid;
            if (pid == 0) {
                pid = android.os.Process.myPid();
                cachedPid = pid;
            }
            String str = null;
            // A pid that is not positive skips the read and leaves the name null.
            if (pid > 0) {
                BufferedReader bufferedReader = null;
                try {
                    String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader is opened; the previous
                    // StrictMode policy comes back in finally, even if opening throws.
                    StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        bufferedReader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
                    }
                    String line = bufferedReader.readLine();
                    ValueChecks.checkNotNull(line);
                    str = line.trim();
                } catch (IOException unused) {
                    // an unreadable cmdline leaves the name unknown
                } finally {
                    IoUtil.closeQuietly(bufferedReader);
                }
            }
            cachedName = str;
        }
        return cachedName;
    }
}
