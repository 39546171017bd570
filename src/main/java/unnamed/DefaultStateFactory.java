/*
 * Zero-argument function object whose invoke always returns null; the shared INSTANCE serves as
 * the default-value factory for the state provider in StateMapKt.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class DefaultStateFactory extends ArityLambda<SnapshotStore> implements Callback3<SnapshotStore> {
    public static final DefaultStateFactory INSTANCE = new DefaultStateFactory();

    public DefaultStateFactory() {
        super(0);
    }

    @Override
    @Nullable
    public final SnapshotStore invoke() {
        return null;
    }
}
