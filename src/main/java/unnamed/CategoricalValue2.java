/*
 * Immutable value of five non-null strings: a display name, a name, an id, an underscored name and
 * an entity type. Equality, hashing and the text form all use the same five fields in the same
 * order. Two instances with equal strings therefore compare equal, hash alike and can stand in for
 * each other as map keys or set members.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoricalValue2 {
    @NotNull
    public final String displayName;
    @NotNull
    public final String name;
    @NotNull
    public final String id;
    @NotNull
    public final String underScoredName;
    @NotNull
    public final String entityType;

    public CategoricalValue2(@NotNull String displayName, @NotNull String name, @NotNull String id, @NotNull String underScoredName, @NotNull String entityType) {
        // Each argument is passed to Intrinsics.j together with its parameter name before any field is
        // set.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(underScoredName, "underScoredName");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Fields are assigned only after all five checks pass, so a null argument throws before
        // any field is set.
        this.displayName = displayName;
        this.name = name;
        this.id = id;
        this.underScoredName = underScoredName;
        this.entityType = entityType;
    }

    @NotNull
    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoricalValue2)) return false;
        CategoricalValue2 value = (CategoricalValue2) other;

        // Intrinsics.areEqual compares by equals, so two distinct String objects with the same
        // characters count as equal.
        if (!Intrinsics.areEqual(displayName, value.displayName)) return false;
        if (!Intrinsics.areEqual(name, value.name)) return false;
        if (!Intrinsics.areEqual(id, value.id)) return false;
        if (!Intrinsics.areEqual(underScoredName, value.underScoredName)) return false;
        if (!Intrinsics.areEqual(entityType, value.entityType)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        int displayNameHash = displayName.hashCode();
        int nameHash = name.hashCode();
        int idHash = id.hashCode();
        int underScoredNameHash = underScoredName.hashCode();
        int entityTypeHash = entityType.hashCode();

        // Each step multiplies the running value by 31 and adds the next field's hash, and int
        // overflow wraps around. For example, field hashes 1, 2, 3, 4 and 5 give 33, then 1026,
        // then 31810, then 986115.
        return (((displayNameHash * 31 + nameHash) * 31 + idHash) * 31 + underScoredNameHash) * 31 + entityTypeHash;
    }

    @Override
    @NotNull
    public String toString() {
        // The text starts with "CategoricalValue(" rather than the class name CategoricalValue2,
        // and fields appear in declaration order.
        return "CategoricalValue(displayName=" + displayName + ", name=" + name + ", id=" + id
                + ", underScoredName=" + underScoredName + ", entityType=" + entityType + ")";
    }
}
