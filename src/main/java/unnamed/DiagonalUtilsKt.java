/*
 * Reads a rectangle packed into an int array as left, top, right and bottom, with a flag at index
 * 4. It pushes one triple of x, y and length into an ArrayTripleSorter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DiagonalUtilsKt {
    public static final void addDiagonals(int[] ints, @NotNull ArrayTripleSorter diagonals) {
        Intrinsics.j(diagonals, "diagonals");

        // A square yields its width as the length, starting from the top-left corner. Otherwise
        // the length is the shorter side, and unless the flag is set the start moves one step down
        // for a tall box or one step right for a wide one; for example, [0,0,3,5,0] pushes
        // (0,1,3).
        if (isNotSquare(ints)) {
            if (hasFlag(ints)) {
                diagonals.pushTriple(getLeft(ints), getTop(ints), getMinSpan(ints));
            } else if (isTall(ints)) {
                diagonals.pushTriple(getLeft(ints), getTop(ints) + 1, getMinSpan(ints));
            } else {
                diagonals.pushTriple(getLeft(ints) + 1, getTop(ints), getMinSpan(ints));
            }
        } else {
            diagonals.pushTriple(getLeft(ints), getTop(ints), getRight(ints) - getLeft(ints));
        }
    }

    public static final boolean hasFlag(int[] ints) {
        return ints[4] != 0;
    }

    public static final boolean isNotSquare(int[] ints) {
        return getBottom(ints) - getTop(ints) != getRight(ints) - getLeft(ints);
    }

    public static final int getRight(int[] ints) {
        return ints[2];
    }

    public static final boolean isTall(int[] ints) {
        return getBottom(ints) - getTop(ints) > getRight(ints) - getLeft(ints);
    }

    public static final int getTop(int[] ints) {
        return ints[1];
    }

    public static final int getBottom(int[] ints) {
        return ints[3];
    }

    public static final int getLeft(int[] ints) {
        return ints[0];
    }


    public static final int getMinSpan(int[] ints) {
        return Math.min(getRight(ints) - getLeft(ints), getBottom(ints) - getTop(ints));
    }

    @NotNull
    public static int[] toIntArray(@NotNull int[] content) {
        Intrinsics.j(content, "data");
        // Returns the same array it received, not a copy.
        return content;
    }

}
