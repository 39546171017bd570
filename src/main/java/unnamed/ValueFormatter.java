/*
 * Turns a float value into display text for the given chart axis.
 */
package unnamed;

public interface ValueFormatter {

    String format(float value, ChartAxis axisBase);
}
