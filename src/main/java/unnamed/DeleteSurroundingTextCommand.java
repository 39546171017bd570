/*
 * Edit command that removes up to a given number of characters before the selection start and
 * after the selection end, clamped to the buffer bounds. The lengths are validated at
 * construction. Equality, hashing and the text form depend on the two lengths alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Deletes text before and after the current selection.
 */
public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Negative lengths are rejected. Zero is allowed and deletes nothing on that side.
        boolean lengthsValid = (lengthBeforeCursor >= 0) && (lengthAfterCursor >= 0);
        if (!lengthsValid) {
            String message = "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public void edit(@NotNull EditBuffer buffer) {
        Intrinsics.j(buffer, "buffer");
        // The text after the selection is deleted first, so the selection start and everything
        // before it keep their offsets for the second delete. Example: length 10, selection 4..6
        // and lengths 2 and 10 delete 6..10 (the end is clamped from 16), then 2..4.
        buffer.delete(buffer.getSelectionEnd(), Math.min((buffer.getSelectionEnd() + this.lengthAfterCursor), buffer.getLength()));
        // The start is clamped at 0, so asking for more characters than precede the cursor removes
        // only the ones that are there.
        buffer.delete(Math.max(0, (buffer.getSelectionStart() - this.lengthBeforeCursor)), buffer.getSelectionStart());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        if (this.lengthBeforeCursor != ((DeleteSurroundingTextCommand) other).lengthBeforeCursor) {
            return false;
        }
        return this.lengthAfterCursor == ((DeleteSurroundingTextCommand) other).lengthAfterCursor;
    }

    @Override
    public int hashCode() {
        // Combines both lengths as 31 * before + after. For example, (2, 3) gives 65, in line with
        // equals, which compares exactly these two values.
        int result = this.lengthBeforeCursor;
        result = 31 * result + this.lengthAfterCursor;
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=" + this.lengthBeforeCursor + ", lengthAfterCursor=" + this.lengthAfterCursor + ')';
    }
}
