/*
 * Snapshots memory figures for the running app: the ActivityManager memory class, device total
 * memory from a MemoryInfo filled once at construction, the runtime heap limit, and the current
 * process name. Each getter runs its raw figure through a MemoryUnit conversion and
 * MathUtils.toInt. The device total is fixed at construction, while memory class and heap limit
 * are read again on every call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppMemoryInfo {
    public static final LoggerFactory logger = LoggerFactory.getInstance();
    public final ActivityManager activityManager;
    public final Context context;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final String processName;
    public final Runtime runtime;

    public AppMemoryInfo(Context context) {
        this(Runtime.getRuntime(), context);
    }

    // Falls back to the package name when the current process is not listed.
    public final String resolveProcessName() {
        // Matching on the pid picks this process out of the processes the ActivityManager reports.
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = this.activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, in which case the package name is used.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return this.context.getPackageName();
    }

    public int getMemoryClassMb() {
        // getMemoryClass is reported in megabytes, so it goes through MEGABYTES while the byte
        // counts below go through BYTES.
        return MathUtils.toInt(MemoryUnit.MEGABYTES.convert(this.activityManager.getMemoryClass()));
    }

    public int getTotalMemoryMb() {
        return MathUtils.toInt(MemoryUnit.BYTES.convert(this.memoryInfo.totalMem));
    }

    public int getMaxMemoryMb() {
        return MathUtils.toInt(MemoryUnit.BYTES.convert(this.runtime.maxMemory()));
    }

    public String getProcessName() {
        return this.processName;
    }

    public AppMemoryInfo(Runtime runtime, Context context) {
        this.runtime = runtime;
        this.context = context;
        // "activity" is the name under which Android registers the ActivityManager service.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.activityManager = activityManager;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        this.memoryInfo = memoryInfo;
        // getMemoryInfo fills the object in place; totalMem is read later from this one snapshot.
        activityManager.getMemoryInfo(memoryInfo);
        // Must run after the assignments above, because resolveProcessName reads activityManager
        // and context.
        this.processName = resolveProcessName();
    }
}
