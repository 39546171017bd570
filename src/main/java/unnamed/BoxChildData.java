/*
 * Parent data for one child of a box layout, holding the child's alignment and whether it should
 * match the parent's size. Value equality and hashing use only those two fields. Chaining and
 * folding are delegated to the shared modifier defaults.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoxChildData extends InspectableValue implements LayoutIdParentData {
    public boolean matchParentSize;
    @NotNull
    public Alignment alignment;

    @NotNull
    public final Alignment getAlignment() {
        return this.alignment;
    }

    public final boolean getMatchParentSize() {
        return this.matchParentSize;
    }

    /**
     * z becomes matchParentSize, and inspectorInfo is only passed up to the inspectable base.
     */
    public BoxChildData(@NotNull Alignment alignment, boolean z, @NotNull Function1<? super StateHolder2, Unit> inspectorInfo) {
        super(inspectorInfo);
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(inspectorInfo, "inspectorInfo");
        this.alignment = alignment;
        this.matchParentSize = z;
    }

    @Override
    @NotNull
    public BoxChildData modifyParentData(@NotNull Density density, @Nullable Object obj) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        return this;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        BoxChildData boxChildData = obj instanceof BoxChildData ? (BoxChildData) obj : null;
        if (boxChildData == null) {
            return false;
        }
        // Equality is true only when both the alignment and matchParentSize agree. The inspector
        // info is not compared, so two instances with different inspector lambdas can still be
        // equal.
        return !(!Intrinsics.areEqual(this.alignment, boxChildData.alignment) || this.matchParentSize != boxChildData.matchParentSize);
    }

    public int hashCode() {
        // The hash combines the same two fields as equals with the usual 31 multiplier, so equal
        // instances always hash alike.
        return (this.alignment.hashCode() * 31) + Boolean.hashCode(this.matchParentSize);
    }

    @Override
    public Modifier then(Modifier other) {
        return ModifierDefaults.then(this, other);
    }

    @Override
    public boolean all(Function1 predicate) {
        return ModifierElementDefaults.all(this, predicate);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return ModifierElementDefaults.foldIn(this, initial, operation);
    }

    @NotNull
    public String toString() {
        return "BoxChildData(alignment=" + this.alignment + ", matchParentSize=" + this.matchParentSize + ')';
    }
}
