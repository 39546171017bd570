/*
 * Thread-local whose value starts as Boolean.FALSE on each thread.
 */
package unnamed;

public final class FalseThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
