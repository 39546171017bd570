/*
 * Subclass of ChartTransformer that adds no members of its own.
 */
package unnamed;

public class ViewPortHandler2 extends ChartTransformer {
}
