/*
 * Returns Dp.h(0) for every element; the element argument is not read.
 */
package unnamed;

public final class DpDefaults {

    public static float getDefault(LayoutSpec.Element element) {
        return Dp.h(0);
    }
}
