/*
 * Zero-argument function whose shared INSTANCE builds a Shapes with five null arguments and mask
 * 31, which sets the five low bits, one for each of those arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultShapesFactory extends Lambda<Shapes> implements Function0<Shapes>
{
    public final static DefaultShapesFactory INSTANCE = new DefaultShapesFactory();

    public DefaultShapesFactory()
    {
        super(0);
    }

    @Override
    @NotNull
    public final Shapes invoke()
    {
        return new Shapes(null, null, null, null, null, 31, null);
    }
}
