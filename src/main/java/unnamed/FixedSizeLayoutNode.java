/*
 * Layout node that passes a value built from width and height to T0 when it is constructed. R0 is
 * empty, so placing it has no effect, and k0 returns Integer.MIN_VALUE for every alignment line.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FixedSizeLayoutNode extends sy5 {
    public FixedSizeLayoutNode(int width, int height) {
        T0(un3.a(width, height));
    }

    @Override
    public void R0(long position, float f, @Nullable pn2<? super ht2, un8> layerBlock) {
    }

    @Override
    public int k0(@NotNull jd alignmentLine) {
        yo3.j(alignmentLine, "alignmentLine");
        return Integer.MIN_VALUE;
    }
}
