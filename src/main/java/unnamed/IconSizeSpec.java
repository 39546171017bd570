/*
 * Returns a fixed default size, packing two xq1.h(48) values with zq1.b. The owner argument is
 * ignored.
 */
package unnamed;

public final class IconSizeSpec {

    public static long getDefaultSize(gx8 owner) {
        return zq1.b(xq1.h(48), xq1.h(48));
    }
}
