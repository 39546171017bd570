/*
 * A pair of long-to-long mappings, named forward and inverse.
 */
package unnamed;

public interface LongTransform {
    long forward(long value);
    long inverse(long value);
}
