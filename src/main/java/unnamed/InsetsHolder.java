/*
 * Keeps one window inset type's current insets and visibility in Compose snapshot state, which
 * update replaces. update copies the values from a WindowInsetsCompat when its mask covers this
 * type. The InsetsValues getters return the stored left, top, right and bottom, using density and
 * layout direction only for null checks. Equality and hashing depend on the type alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InsetsHolder implements InsetsValues {
    /**
     * Inset type mask passed to WindowInsetsCompat; also the sole basis of equals and hashCode.
     */
    public final int type;

    @NotNull
    public final String label;

    @NotNull
    public final MutableState<Insets> insetsState;

    @NotNull
    public final MutableState<Boolean> visible$delegate;

    public InsetsHolder(int type, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.label = name;
        // Starts at Insets.ZERO, with visibility true, until the first matching update.
        this.insetsState = SnapshotStateKt.mutableStateOf$default(Insets.ZERO, null, 2, null);
        this.visible$delegate = SnapshotStateKt.mutableStateOf$default(true, null, 2, null);
    }

    @NotNull
    public final Insets getInsets() {
        return (Insets) this.insetsState.getValue();
    }

    public final void setInsets(@NotNull Insets insets) {
        Intrinsics.checkNotNullParameter(insets, "<set-?>");
        this.insetsState.setValue(insets);
    }

    public final void setVisible(boolean z) {
        this.visible$delegate.setValue(Boolean.valueOf(z));
    }

    /**
     * Two holders with the same type are equal even if their labels or insets differ, which agrees
     * with hashCode returning type.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsHolder)) {
            return false;
        }
        int i = this.type;
        return i == ((InsetsHolder) obj).type;
    }

    /**
     * Stored values are returned as they are; density is only null-checked, and the same holds for
     * the other three edges.
     */
    @Override
    public int getLeft(@NotNull Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getInsets().left;
    }

    @Override
    public int getTop(@NotNull Density density, @NotNull LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return getInsets().top;
    }

    @Override
    public int getRight(@NotNull Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getInsets().right;
    }

    @Override
    public int getBottom(@NotNull Density density, @NotNull LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return getInsets().bottom;
    }

    public int hashCode() {
        return this.type;
    }

    @NotNull
    public String toString() {
        // Prints the label and the four edges; label nav with insets 0, 0, 0, 48 gives nav(0, 0,
        // 0, 48).
        return this.label + "(" + getInsets().left + ", " + getInsets().top + ", " + getInsets().right + ", " + getInsets().bottom + ")";
    }

    /**
     * Mask 0 updates unconditionally; otherwise the holder updates only when the mask shares a bit
     * with type. For type 2, mask 3 gives 2 & 3 = 2 and updates, while mask 4 gives 0 and leaves
     * the state unchanged.
     */
    public final void update(@NotNull WindowInsetsCompat windowInsetsCompat, int i) {
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsetsCompat");
        if (i == 0 || (this.type & i) != 0) {
            setInsets(windowInsetsCompat.getInsets(this.type));
            setVisible(windowInsetsCompat.isVisible(this.type));
        }
    }
}
