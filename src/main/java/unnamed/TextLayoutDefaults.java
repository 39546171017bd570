/*
 * Holds default text layout settings, normal alignment and the first-strong left-to-right
 * direction heuristic, as constants and through getters on a shared INSTANCE. STABLE is set to 8
 * in the static block.
 */
package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

import org.jetbrains.annotations.NotNull;

public final class TextLayoutDefaults {

    @NotNull
    public static final TextLayoutDefaults INSTANCE = new TextLayoutDefaults();

    @NotNull
    public static final Layout.Alignment DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;

    @NotNull
    public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION;

    public static final int STABLE;

    @NotNull
    public final Layout.Alignment getAlignment() {
        return DEFAULT_ALIGNMENT;
    }

    @NotNull
    public final TextDirectionHeuristic getTextDirection() {
        return DEFAULT_TEXT_DIRECTION;
    }

    static {
        TextDirectionHeuristic firstStrongLtr = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // The null check runs during static initialization, so a null platform value would make
        // class loading fail.
        Intrinsics.checkNotNullExpressionValue(firstStrongLtr, "FIRSTSTRONG_LTR");
        DEFAULT_TEXT_DIRECTION = firstStrongLtr;
        STABLE = 8;
    }
}
