/*
 * Edit command that makes a span of the edit buffer the composing region after ending any current
 * composition, clamping and ordering the ends; equality uses start and end.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SetComposingRegionCommand implements EditCommand {

    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(@NotNull EditBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        if (buffer.isComposing()) {
            buffer.finishComposingText();
        }
        // Ends are clamped to 0..length, so start -3 and end 20 on a 10-char buffer give 0 and 10.
        int clamp = MathUtils.clamp(this.start, 0, buffer.getLength());
        int clamp2 = MathUtils.clamp(this.end, 0, buffer.getLength());
        // An empty span sets no new region; any earlier one was already finished above.
        if (clamp == clamp2) {
            return;
        }
        // Reversed ends are swapped, so (7, 2) gives region 2 to 7.
        if (clamp < clamp2) {
            buffer.setComposingRegion(clamp, clamp2);
        } else {
            buffer.setComposingRegion(clamp2, clamp);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    @Override
    public int hashCode() {
        return (this.start * 31) + this.end;
    }

    @Override
    @NotNull
    public String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
