/*
 * Creates each thread with the default thread factory, keeping its other settings, and renames it
 * ScionFrontendApi, so every thread it makes has that name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.defaultFactory.newThread(r);
        thread.setName("ScionFrontendApi");
        return thread;
    }

    public ScionThreadFactory(FrontendApiHost host) {}
}
