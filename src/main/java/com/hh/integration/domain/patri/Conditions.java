/*
 * Holds one condition entry as a value with final fields that can cross an Android Parcel: ids,
 * names, a type, two descriptions, a list of Sources and a selected flag. writeToParcel and
 * ConditionsCreator.createFromParcel must handle the fields in the same order: seven strings, the
 * source count, each source as a Parcelable, then the flag as an int. equals, hashCode and
 * toString cover all nine fields, so two instances with equal contents compare equal.
 */
package com.hh.integration.domain.patri;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Conditions implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<Conditions> CREATOR = new ConditionsCreator();
    @NotNull
    public final String id;
    @NotNull
    public final String entityId;
    @NotNull
    public final String entityName;
    @NotNull
    public final String displayName;
    @NotNull
    public final String entityType;
    @NotNull
    public final String description;
    @NotNull
    public final String displayDescription;
    @NotNull
    public final List<Sources> sources;
    public final boolean isSelected;

    public static final class ConditionsCreator implements Parcelable.Creator<Conditions> {
        @Override
        @NotNull
        public final Conditions createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString may return null. A null here reaches the constructor and fails its
            // not-null check, so the parcel must have been written by writeToParcel.
            String id = parcel.readString();
            String entityId = parcel.readString();
            String entityName = parcel.readString();
            String displayName = parcel.readString();
            String entityType = parcel.readString();
            String description = parcel.readString();
            String displayDescription = parcel.readString();
            // This is the count written before the sources. Zero leaves the list empty and a
            // negative value makes the ArrayList constructor throw. For example, a count of 2
            // reads two parcelables before the flag.
            int size = parcel.readInt();
            ArrayList<Sources> sources = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                // Each item was written with writeParcelable, which records its class name, and
                // the loader passed here is used to load that class.
                sources.add((Sources) parcel.readParcelable(Conditions.class.getClassLoader()));
            }
            boolean isSelected = parcel.readInt() != 0;
            return new Conditions(id, entityId, entityName, displayName, entityType, description, displayDescription, sources, isSelected);
        }

        @Override
        @NotNull
        public final Conditions[] newArray(int size) {
            return new Conditions[size];
        }
    }

    public Conditions(@NotNull String id, @NotNull String entityId, @NotNull String entityName,
            @NotNull String displayName, @NotNull String entityType, @NotNull String description,
            @NotNull String displayDescription, @NotNull List<Sources> sources, boolean isSelected) {
        // The check names match the labels in toString rather than the field names. A null
        // argument throws before any field is set.
        Intrinsics.checkNotNullParameter(id, "Id");
        Intrinsics.checkNotNullParameter(entityId, "entity_id");
        Intrinsics.checkNotNullParameter(entityName, "entity_name");
        Intrinsics.checkNotNullParameter(displayName, "display_name");
        Intrinsics.checkNotNullParameter(entityType, "entity_type");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(displayDescription, "display_description");
        Intrinsics.checkNotNullParameter(sources, "sources");
        this.id = id;
        this.entityId = entityId;
        this.entityName = entityName;
        this.displayName = displayName;
        this.entityType = entityType;
        this.description = description;
        this.displayDescription = displayDescription;
        // The list is stored as given, not copied, so changes made through the caller's reference
        // show up in this object, in equals and in hashCode.
        this.sources = sources;
        this.isSelected = isSelected;
    }

    @NotNull
    public final String getDisplayDescription() {
        return this.displayDescription;
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    @NotNull
    public final String getEntityId() {
        return this.entityId;
    }

    @NotNull
    public final String getEntityName() {
        return this.entityName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcelled data needs special handling such as file
        // descriptors.
        return 0;
    }

    @NotNull
    public final String getEntityType() {
        return this.entityType;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Conditions)) {
            return false;
        }
        Conditions conditions = (Conditions) other;
        // Intrinsics.areEqual tolerates null and otherwise uses equals, so sources are compared
        // element by element through the list's equals.
        if (!Intrinsics.areEqual(this.id, conditions.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityId, conditions.entityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityName, conditions.entityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, conditions.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityType, conditions.entityType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, conditions.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayDescription, conditions.displayDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sources, conditions.sources)) {
            return false;
        }
        return this.isSelected == conditions.isSelected;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final List<Sources> getSources() {
        return this.sources;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with the multiplier 31, then the whole is multiplied once
        // more so the selected flag can be added as 0 or 1. Two entries that differ only in that
        // flag therefore hash one apart.
        int result = (((((((this.id.hashCode() * 31 + this.entityId.hashCode()) * 31 + this.entityName.hashCode()) * 31
                + this.displayName.hashCode()) * 31 + this.entityType.hashCode()) * 31 + this.description.hashCode())
                * 31 + this.displayDescription.hashCode()) * 31 + this.sources.hashCode()) * 31;
        return result + (this.isSelected ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "Conditions(Id=" + this.id + ", entity_id=" + this.entityId + ", entity_name=" + this.entityName
                + ", display_name=" + this.displayName + ", entity_type=" + this.entityType + ", description="
                + this.description + ", display_description=" + this.displayDescription + ", sources=" + this.sources
                + ", is_selected=" + this.isSelected + ")";
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.entityId);
        parcel.writeString(this.entityName);
        parcel.writeString(this.displayName);
        parcel.writeString(this.entityType);
        parcel.writeString(this.description);
        parcel.writeString(this.displayDescription);
        List<Sources> list = this.sources;
        // The size goes first so createFromParcel knows how many parcelables to read, and the
        // flags argument i is passed on to each source.
        parcel.writeInt(list.size());
        for (Parcelable source : list) {
            parcel.writeParcelable(source, i);
        }
        // Written as 1 or 0 to match the readInt() != 0 on the reading side.
        parcel.writeInt(this.isSelected ? 1 : 0);
    }
}
