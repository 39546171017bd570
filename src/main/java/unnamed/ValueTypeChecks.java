/*
 * Returns true only when the value equals ValueType.SPECIAL under Objects.equals.
 */
package unnamed;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ValueTypeChecks {
    public static final boolean isSpecialType(@NotNull ValueType $this$isSpecialType) {
        return Objects.equals($this$isSpecialType, ValueType.SPECIAL);
    }
}
