/*
 * Describes one language entry for a doctor listing and carries it as a Parcelable. It holds flags
 * (active, preferred, speaking, writing), ordering numbers (priority, rank, level) and text
 * fields. writeToParcel writes the 11 fields in declaration order, and LanguagePrefModelCreator
 * reads them back through the primary constructor in the same order. The mask constructor and the
 * no-arg constructor give defaults of "" for strings, -1 for ints and false for booleans.
 */
package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public, so code may bypass the accessors. The null checks for name and weightage only
 * run in their setters and the constructor.
 */
public final class LanguagePrefModel implements Parcelable {
    @NotNull
    public String status;
    @NotNull
    public String message;
    /**
     * Has no accessor in this class, so it is only reached through the public field or the
     * constructor.
     */
    public int priority;
    public int rank;
    public int level;
    @NotNull
    public String name;
    public boolean active;
    public boolean preferred;
    /**
     * Held as a String, not a number, and defaults to "".
     */
    @NotNull
    public String weightage;
    public boolean speaking;
    public boolean writing;
    @NotNull
    public static final Parcelable.Creator<LanguagePrefModel> CREATOR = new LanguagePrefModelCreator();

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * checkNotNullParameter throws on a null name before the field changes.
     */
    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final boolean isPreferred() {
        return this.preferred;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setWriting(boolean writing) {
        this.writing = writing;
    }

    public final void setWeightage(@NotNull String weightage) {
        Intrinsics.checkNotNullParameter(weightage, "<set-?>");
        this.weightage = weightage;
    }

    public final void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Checks the four String parameters for null before assigning anything, so a null among them
     * throws before any field is set.
     */
    public LanguagePrefModel(@NotNull String status, @NotNull String message, int priority, int rank, int level, @NotNull String name, boolean active, boolean preferred, @NotNull String weightage, boolean speaking, boolean writing) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(weightage, "weightage");
        this.status = status;
        this.message = message;
        this.priority = priority;
        this.rank = rank;
        this.level = level;
        this.name = name;
        this.active = active;
        this.preferred = preferred;
        this.weightage = weightage;
        this.speaking = speaking;
        this.writing = writing;
    }

    // Uses the default value for every argument whose bit is set in the mask.
    public LanguagePrefModel(String status, String message, int priority, int rank, int level, String name, boolean active, boolean preferred, String weightage, boolean speaking, boolean writing, int mask, DefaultConstructorMarker marker) {
        // Bit n selects the default for the n-th parameter, from 1 for status to 1024 for writing.
        // For example, mask 36 (4 + 32) gives priority -1 and name "", and passes the rest
        // through.
        this((mask & 1) != 0 ? "" : status,
                (mask & 2) != 0 ? "" : message,
                (mask & 4) != 0 ? -1 : priority,
                (mask & 8) != 0 ? -1 : rank,
                (mask & 16) != 0 ? -1 : level,
                (mask & 32) != 0 ? "" : name,
                (mask & 64) != 0 ? false : active,
                (mask & 128) != 0 ? false : preferred,
                (mask & 256) != 0 ? "" : weightage,
                (mask & 512) != 0 ? false : speaking,
                (mask & 1024) != 0 ? false : writing);
    }

    public LanguagePrefModel() {
        // 2047 sets all 11 bits, so every field takes its default: strings become "", priority,
        // rank and level become -1, and booleans become false.
        this((String)null, (String)null, 0, 0, 0, (String)null, false, false, (String)null, false, false, 2047, (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here must match the constructor's parameter order, because
        // createFromParcel feeds each read straight into the next parameter.
        out.writeString(this.status);
        out.writeString(this.message);
        out.writeInt(this.priority);
        out.writeInt(this.rank);
        out.writeInt(this.level);
        out.writeString(this.name);
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(this.active ? 1 : 0);
        out.writeInt(this.preferred ? 1 : 0);
        out.writeString(this.weightage);
        out.writeInt(this.speaking ? 1 : 0);
        out.writeInt(this.writing ? 1 : 0);
    }

    public static final class LanguagePrefModelCreator implements Parcelable.Creator<LanguagePrefModel> {
        @Override
        @NotNull
        public final LanguagePrefModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in parameter order:
            // status, message, priority, rank, level, name, active, preferred, weightage,
            // speaking, writing. This matches the write order, so reordering either side would put
            // values into the wrong fields.
            return new LanguagePrefModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final LanguagePrefModel[] newArray(int size) {
            // Returns an array of the given length filled with nulls.
            return new LanguagePrefModel[size];
        }
    }
}
