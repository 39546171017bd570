/*
 * Helpers for running work off the calling thread. They build a single-thread pool whose worker
 * carries a name and an Android thread priority, and run a Callable on an executor with its result
 * delivered on the main-thread Handler through CallbackTask. A blocking submit with a millisecond
 * timeout completes the set. NamedThreadFactory builds PriorityThread instances, which apply their
 * priority once they start running.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 提供{@link ExecutorService}相关便捷方法。
 *
 */
public class ExecutorUtils {

    /**
     * 创建指定线程名称、线程优先级和线程存活时长的线程池。
     */
    public static ThreadPoolExecutor createThreadPool(String name, int priority, int aliveTime) {
        ThreadFactory threadFactory = new NamedThreadFactory(name, priority);
        // Core size 0 with an unbounded queue means the queue never fills, so the pool never grows
        // past one thread and tasks run one after another; aliveTime must be positive, since
        // allowCoreThreadTimeOut rejects a zero keep-alive and the constructor rejects a negative
        // one.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, aliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * 在指定{@link Executor}上执行有返回值的任务，执行结果会回调至指定{@link ResultCallback}上。
     */
    public static <T> void executeWithCallback(Executor executor, Callable<T> what, ResultCallback<T> callback) {
        Handler mainHandler = MainThreadHandler.get();
        executor.execute(new CallbackTask<>(mainHandler, what, callback));
    }

    /**
     * 在指定{@link ExecutorService}上执行有返回值的任务，并阻塞至任务执行结束，或超出指定超时时间。
     * 超时时抛出{@link InterruptedException}，任务执行出错时包装为{@link RuntimeException}抛出。
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T getWithTimeout(ExecutorService executor, Callable<T> callable, int timeout) throws InterruptedException {
        Future<T> task = executor.submit(callable);
        try {
            // On timeout the future is not cancelled, so the task keeps running on the executor
            // after this method throws.
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // The task's own exception is the cause of the ExecutionException, which is itself the
            // cause of this RuntimeException.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    public static class CallbackTask<T> implements Runnable {
        public Callable<T> callable;
        public ResultCallback<T> callback;
        public Handler handler;

        public CallbackTask(Handler handler, Callable<T> callable, ResultCallback<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked"})
        public void run() {
            T result = null;
            try {
                // Any exception from the task is dropped and the callback then receives null, the
                // same as for a task that returned null.
                result = callable.call();
            } catch (Exception e) {
            }
            final ResultCallback<T> cb = callback;
            final T value = result;
            // The result is passed through final copies so the callback runs on the handler's
            // thread, not on the executor's.
            handler.post(new Runnable() {
                public void run() {
                    cb.onResult(value);
                }
            });
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public String name;
        public int priority;

        public NamedThreadFactory(final String name, final int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, name, priority);
        }

        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority changes the calling thread, so it has to run here on
                // the new thread; it takes Android priority values, not the 1 to 10 Thread scale.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }
}
