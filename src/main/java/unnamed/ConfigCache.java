package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A local, in memory + persistent cache for {@link com.google.firebase.remoteconfig.internal.a} values.
 *
 * <p>Uses a given timeout value and saves the value using a given {@link ExecutorService}.
 */
public class ConfigCache {

    /**
     * One cache per storage name. A later getInstance for the same name returns the first instance
     * and ignores its executor and storage.
     */
    public static final Map<String, ConfigCache> INSTANCES = new HashMap<>();
    /**
     * Runs listeners on whichever thread completes the task, so the latch is released without
     * another executor.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
    public final ExecutorService executor;
    public final ConfigStorage storage;
    public ApiRequest<com.google.firebase.remoteconfig.internal.a> cachedTask;

    public ConfigCache(ExecutorService executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
        cachedTask = null;
    }

    public static synchronized ConfigCache getInstance(ExecutorService executor, ConfigStorage storage) {
        String name = storage.getStorageName();
        if (!INSTANCES.containsKey(name)) {
            INSTANCES.put(name, new ConfigCache(executor, storage));
        }

        ConfigCache cache = INSTANCES.get(name);
        return cache;
    }

    /**
     * Block on async operation with a timeout.
     *
     * @param task     {@link ApiRequest} to wait on.
     * @param timeout  How long to wait before giving up.
     * @param timeUnit Units for the timeout.
     * @return Result of the task.
     * @throws ExecutionException if the computation threw an exception.
     * @throws InterruptedException if the current thread was interrupted while waiting.
     * @throws TimeoutException if the wait timed out.
     */
    public static <TResult> TResult awaitTask(
            ApiRequest<TResult> task, long timeout, TimeUnit timeUnit)
            throws ExecutionException, InterruptedException, TimeoutException {

        TaskAwaiter<TResult> awaiter = new TaskAwaiter<>();
        task.addOnSuccessListener(DIRECT_EXECUTOR, awaiter);
        // All three outcomes count down the latch, so a failed or canceled task doesn't hold the
        // caller until the timeout.
        task.addOnFailureListener(DIRECT_EXECUTOR, awaiter);
        task.addOnCanceledListener(DIRECT_EXECUTOR, awaiter);
        if (!awaiter.await(timeout, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }

        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /** Clears cached value. */
    public void clearCache() {
        synchronized (this) {
            // A completed task with a null result, not null, so later reads return null at once
            // instead of reloading from storage.
            cachedTask = TaskUtils.forResult(null);
        }
        // Storage is cleared outside the lock.
        storage.clear();
    }

    /**
     * Returns the RemoteConfig value.
     *
     * <p>If the value is not already in memory, then it is loaded from persistence.
     */
    public synchronized ApiRequest<com.google.firebase.remoteconfig.internal.a> getOrLoadTask() {
        // A pending or successful task is reused, so concurrent callers share one read; only a
        // missing or failed task starts a new read.
        if (cachedTask == null || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
            cachedTask = TaskUtils.callAsync(executor, storage::read);
        }
        return cachedTask;
    }

    /**
     * Returns the cached value, or null if there have been no puts/gets, if it's cleared, there is an
     * exception getting the value, or the specified timeout passes.
     *
     * @param timeoutSecs Seconds to block for getting the value.
     * @return {@link com.google.firebase.remoteconfig.internal.a} or null.
     */
    public com.google.firebase.remoteconfig.internal.a getWithTimeout(long timeoutSecs) {
        // Fast path under the lock; the blocking wait below runs outside it, so other callers
        // aren't held while this one waits.
        synchronized (this) {
            if (cachedTask != null && cachedTask.isSuccessful()) {
                // Successful task, get results.
                return cachedTask.getResult();
            }
        }

        try {
            // Blocking get, with a timeout.
            return awaitTask(getOrLoadTask(), timeoutSecs, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Ignore failures, return null.
            return null;
        }
    }

    public com.google.firebase.remoteconfig.internal.a get() {
        // Waits up to 5 seconds.
        return getWithTimeout(5);
    }

    public ApiRequest<com.google.firebase.remoteconfig.internal.a> put(com.google.firebase.remoteconfig.internal.a value) {
        return putAndFetch(value, true);
    }

    /**
     * Asynchronously puts the given {@link com.google.firebase.remoteconfig.internal.a} in the persistence layer,
     * then updates the cache.
     *
     * @param cacheValue if true, update in memory cache, otherwise do not update it.
     * @return {@code ApiRequest} for the updated value.
     */
    public ApiRequest<com.google.firebase.remoteconfig.internal.a> putAndFetch(com.google.firebase.remoteconfig.internal.a value, boolean cacheValue) {
        // The write runs first; the in-memory value is set only in the continuation, after the
        // write task completes.
        ApiRequest<Void> putTask = TaskUtils.callAsync(executor, () -> persist(value));
        return putTask.continueWithTask(executor, t -> cacheIfNeeded(cacheValue, value, t));
    }

    public final synchronized void setCache(com.google.firebase.remoteconfig.internal.a value) {
        cachedTask = TaskUtils.forResult(value);
    }

    private Void persist(com.google.firebase.remoteconfig.internal.a value) throws Exception {
        return storage.write(value);
    }

    private ApiRequest<com.google.firebase.remoteconfig.internal.a> cacheIfNeeded(
            boolean cacheValue, com.google.firebase.remoteconfig.internal.a value, Void result) throws Exception {
        if (cacheValue) {
            setCache(value);
        }
        return TaskUtils.forResult(value);
    }
    /** Class used for synchronous fetching of a {@link ApiRequest}. */
    public static class TaskAwaiter<TResult>
            implements SuccessListener<TResult>, FailureListener, CancelListener {
        /**
         * Count of one: the first callback of any kind releases the waiter.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        public TaskAwaiter() {}

        @Override
        public void onSuccess(TResult obj) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public void onCanceled() {
            latch.countDown();
        }

        /**
         * Blocks the current thread until the latch either times out, or is decreased to zero.
         *
         * @param timeout Time to wait.
         * @param unit Units for the timeout.
         * @return True if the latch reaches zero, false if it timed out while waiting.
         * @throws InterruptedException If the current thread is interrupted while waiting.
         */
        public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
            return latch.await(timeout, unit);
        }
    }
}
