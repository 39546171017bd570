/*
 * Immutable value holding an id, a name and a display name, with equality, hashing and text form
 * all built from the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the id, name and display name of a measurement.
 */
public final class Measurement {
    public final int id;

    @NotNull
    public final String name;

    @NotNull
    public final String displayName;

    @Override
    @NotNull
    public String toString() {
        return "Measurement(id=" + this.id + ", name=" + this.name + ", displayName=" + this.displayName + ")";
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        // Example: id 1, name "a" (hash 97) and displayName "b" (hash 98) give (1*31+97)*31+98 =
        // 4066.
        result = (((result * 31) + this.name.hashCode()) * 31) + this.displayName.hashCode();
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to another Measurement whose id, name and displayName all match; names are
        // compared by value.
        if (other instanceof Measurement) {
            Measurement measurement = (Measurement) other;
            if (this.id != measurement.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, measurement.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.displayName, measurement.displayName)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public Measurement(int id, @NotNull String name, @NotNull String displayName) {
        // Rejects a null name or displayName by throwing before any field is set, which is what
        // lets hashCode call their hashCode without null checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.id = id;
        this.name = name;
        this.displayName = displayName;
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }
}
