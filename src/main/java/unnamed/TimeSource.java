/*
 * Three clock readings behind one interface: elapsed real time, wall-clock milliseconds and
 * nanoseconds.
 */
package unnamed;

public interface TimeSource {

    long elapsedRealtime();

    long currentTimeMillis();

    long nanoTime();
}
