package unnamed;

/**
 * Runs the given tasks
 */
public interface TaskExecutor {
    /**
     * The implementation decides which thread runs it; callers get no result.
     */
    void execute(Runnable runnable);
}
