/*
 * Declares pause, resume and invalidate for implementers to supply; nothing here fixes the order
 * of calls.
 */
package unnamed;

public interface Invalidatable {
    void pause();

    void resume();

    void invalidate();
}
