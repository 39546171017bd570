/*
 * Immutable value holding a property name, an Operator and a TriggerValue, with equality, hashing
 * and toString built from all three fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TriggerCondition {
    @NotNull
    public final String propertyName;
    @NotNull
    public final Operator op;
    @NotNull
    public final TriggerValue value;

    public TriggerCondition(@NotNull String str, @NotNull Operator operator, @NotNull TriggerValue triggerValue) {
        // Nulls are rejected up front with ObjectChecks, which reports the parameter by name, so
        // later methods can dereference the fields without checks.
        ObjectChecks.checkNotNullParameter(str, "propertyName");
        ObjectChecks.checkNotNullParameter(operator, "op");
        ObjectChecks.checkNotNullParameter(triggerValue, "value");
        this.propertyName = str;
        this.op = operator;
        this.value = triggerValue;
    }

    @NotNull
    public final Operator getOp() {
        return this.op;
    }

    @NotNull
    public final String getPropertyName() {
        return this.propertyName;
    }

    @NotNull
    public final TriggerValue getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerCondition)) {
            return false;
        }
        TriggerCondition triggerCondition = (TriggerCondition) obj;
        if (!ObjectChecks.areEqual(this.propertyName, triggerCondition.propertyName)) {
            return false;
        }
        // op is compared by reference, while propertyName and value go through
        // ObjectChecks.areEqual.
        if (this.op != triggerCondition.op) {
            return false;
        }
        return ObjectChecks.areEqual(this.value, triggerCondition.value);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (propertyName*31 + op)*31 + value, so hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026; int overflow simply wraps.
        return (((this.propertyName.hashCode() * 31) + this.op.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "TriggerCondition(propertyName=" + this.propertyName + ", op=" + this.op + ", value=" + this.value + ')';
    }
}
