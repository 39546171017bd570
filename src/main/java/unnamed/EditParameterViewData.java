/*
 * Holds one metric parameter row for an editing view: two non-null strings fixed at construction
 * plus a mutable selection flag. Equality and hashing both cover all three fields, so calling
 * setSelected changes the hash code. An instance changed that way while it is a key in a
 * hash-based map or set will no longer be found under its new state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditParameterViewData {
    @NotNull
    public final String metricIdentifier;
    @NotNull
    public final String parameterName;
    public boolean selected;

    public EditParameterViewData(@NotNull String metricIdentifier, @NotNull String parameterName, boolean isSelected) {
        // Both checks throw before any field is assigned, so a null argument never yields a
        // half-built object.
        Intrinsics.checkNotNullParameter(metricIdentifier, "metricIdentifier");
        Intrinsics.checkNotNullParameter(parameterName, "parameterName");

        this.metricIdentifier = metricIdentifier;
        this.parameterName = parameterName;
        this.selected = isSelected;
    }

    @NotNull
    public final String getMetricIdentifier() {
        return this.metricIdentifier;
    }

    @NotNull
    public final String getParameterName() {
        return this.parameterName;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditParameterViewData)) {
            return false;
        } else {
            EditParameterViewData that = (EditParameterViewData) other;
            // Fields are compared in order: identifier, then parameter name, then the flag, each
            // through a null-safe equals.
            if (!Intrinsics.areEqual(this.metricIdentifier, that.metricIdentifier)) return false;
            else if (!Intrinsics.areEqual(this.parameterName, that.parameterName)) return false;
            else {
                return this.selected == that.selected;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.metricIdentifier.hashCode();
        result = result * 31 + this.parameterName.hashCode();
        // The flag adds 1 when selected and 0 otherwise, so two rows with the same strings have
        // hashes that differ by exactly 1.
        int selectedHash = this.selected ? 1 : 0;
        if (selectedHash != 0) {
            selectedHash = 1;
        }

        return result * 31 + selectedHash;
    }

    @Override
    @NotNull
    public String toString() {
        // The label in this string is not the class name, so text that parses this output must
        // match the label as written here.
        return "EditParametersViewDataHolder(metricIdentifier=" + this.metricIdentifier + ", parameterName=" + this.parameterName + ", isSelected=" + this.selected + ")";
    }
}
