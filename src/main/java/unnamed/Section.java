/*
 * Immutable value of six strings describing a section. The constructor rejects null for five of
 * them, and only color may be null. equals, hashCode and toString cover all six fields.
 * sectionName and iconUrl have no getters and are read through their public fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Section {
    @NotNull
    public final String sectionId;
    @NotNull
    public final String sectionName;
    @NotNull
    public final String sectionDisplayName;
    @NotNull
    public final String description;
    @NotNull
    public final String iconUrl;
    @Nullable
    public final String color;

    public Section(@NotNull String sectionId, @NotNull String sectionName, @NotNull String sectionDisplayName, @NotNull String description, @NotNull String iconUrl, @Nullable String color) {
        // Each check throws, naming the parameter, before any field is assigned, so a half-built
        // instance cannot exist.
        Intrinsics.checkNotNullParameter(sectionId, "sectionId");
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(sectionDisplayName, "sectionDisplayName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.sectionDisplayName = sectionDisplayName;
        this.description = description;
        this.iconUrl = iconUrl;
        this.color = color;
    }

    @Nullable
    public final String getColor() {
        return this.color;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getSectionDisplayName() {
        return this.sectionDisplayName;
    }

    @NotNull
    public final String getSectionId() {
        return this.sectionId;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Section)) {
            return false;
        }
        Section section = (Section)object;
        // areEqual is null-safe, but after the constructor checks only color can actually be null.
        if (!Intrinsics.areEqual(this.sectionId, section.sectionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionName, section.sectionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionDisplayName, section.sectionDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, section.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, section.iconUrl)) {
            return false;
        }
        // Two sections both with a null color are equal when the other five fields match.
        return Intrinsics.areEqual(this.color, section.color);
    }

    @Override
    public int hashCode() {
        int sectionIdHash = this.sectionId.hashCode();
        int sectionNameHash = this.sectionName.hashCode();
        int displayNameHash = this.sectionDisplayName.hashCode();
        int descriptionHash = this.description.hashCode();
        int iconUrlHash = this.iconUrl.hashCode();
        String color = this.color;
        int colorHash = 0;
        // A null color contributes 0. The empty string also hashes to 0, so color "" and color
        // null collide while staying unequal.
        if (color != null) {
            colorHash = color.hashCode();
        }
        // Folds in field order with multiplier 31, and int overflow wraps.
        return ((((sectionIdHash * 31 + sectionNameHash) * 31 + displayNameHash) * 31 + descriptionHash) * 31 + iconUrlHash) * 31 + colorHash;
    }

    @Override
    @NotNull
    public String toString() {
        // A null color prints as "color=null".
        return "Section(sectionId=" + this.sectionId + ", sectionName=" + this.sectionName + ", sectionDisplayName=" + this.sectionDisplayName + ", description=" + this.description + ", iconUrl=" + this.iconUrl + ", color=" + this.color + ")";
    }
}
