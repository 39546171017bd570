package unnamed;

/**
 * QR code mask pattern and penalty scoring helpers.
 */
public final class QrMaskScorer {

    /**
     * Calculates penalty score for runs of same-colored modules.
     * Penalizes runs of five or more modules of the same color in a row/column.
     *
     * @param matrix       the byte matrix
     * @param isHorizontal true to scan rows, false to scan columns
     * @return penalty score
     */
    public static int runPenalty(QrMatrix matrix, boolean isHorizontal) {
        // A horizontal scan walks each row across its columns and a vertical scan walks each
        // column down its rows, so both directions share the loop below.
        int outerLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] matrixBytes = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < outerLimit; i++) {
            // -1 never matches a 0 or 1 module, so the first module of each line always starts a
            // new run.
            byte prevValue = -1;
            int runLength = 0;
            for (int j = 0; j < innerLimit; j++) {
                byte value = isHorizontal ? matrixBytes[i][j] : matrixBytes[j][i];
                if (value == prevValue) {
                    runLength += 1;
                } else {
                    // A run is scored only when the colour changes. Five modules score 3 and each
                    // extra module adds 1, so a run of 7 scores 5.
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    prevValue = value;
                    runLength = 1;
                }
            }
            // The last run of a line has no colour change after it, so it is scored here. Without
            // this, runs that reach the edge would score nothing.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }
        return penalty;
    }

    /**
     * Checks for 2x2 blocks of same color modules.
     *
     * @param matrix the byte matrix
     * @return total penalty for block patterns
     */
    public static int blockPenalty(QrMatrix matrix) {
        byte[][] arr = matrix.getArray();
        int columns = matrix.getWidth();
        int rows = matrix.getHeight();
        int total = 0;
        // Both loops stop one short so that r + 1 and c + 1 stay in bounds. Overlapping blocks
        // each count, so a solid 3x3 area holds 4 blocks and scores 12.
        for (int r = 0; r < rows - 1; r++) {
            for (int c = 0; c < columns - 1; c++) {
                int val = arr[r][c];
                if (val == arr[r][c + 1] && val == arr[r + 1][c] && val == arr[r + 1][c + 1]) {
                    total++;
                }
            }
        }
        return 3 * total;
    }

    /**
     * Detects finder-like patterns (1:1:3:1:1 ratio).
     *
     * @param matrix the byte matrix
     * @return total penalty for finder patterns
     */
    public static int finderPenalty(QrMatrix matrix) {
        byte[][] bits = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int detected = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // The col + 6 bound is tested first, so the short-circuit stops any read past the
                // row end. The light-range checks clamp to the row, so a pattern at col 0 gets an
                // empty left range and counts as bordered by light.
                if (col + 6 < width
                        && bits[row][col] == 1
                        && bits[row][col + 1] == 0
                        && bits[row][col + 2] == 1
                        && bits[row][col + 3] == 1
                        && bits[row][col + 4] == 1
                        && bits[row][col + 5] == 0
                        && bits[row][col + 6] == 1
                        && (isRowRangeLight(bits[row], col - 4, col)
                                || isRowRangeLight(bits[row], col + 7, col + 11))) {
                    detected++;
                }
                // This is the same test down the column. One cell can start both a horizontal and
                // a vertical match and add 80.
                if (row + 6 < height
                        && bits[row][col] == 1
                        && bits[row + 1][col] == 0
                        && bits[row + 2][col] == 1
                        && bits[row + 3][col] == 1
                        && bits[row + 4][col] == 1
                        && bits[row + 5][col] == 0
                        && bits[row + 6][col] == 1
                        && (isColumnRangeLight(bits, col, row - 4, row)
                                || isColumnRangeLight(bits, col, row + 7, row + 11))) {
                    detected++;
                }
            }
        }
        return detected * 40;
    }

    /**
     * Checks the balance of dark and light modules.
     *
     * @param matrix the byte matrix
     * @return penalty based on dark module ratio
     */
    public static int balancePenalty(QrMatrix matrix) {
        byte[][] bits = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int darkCount = 0;
        for (int row = 0; row < height; row++) {
            byte[] rowData = bits[row];
            for (int col = 0; col < width; col++) {
                if (rowData[col] == 1) {
                    darkCount++;
                }
            }
        }
        int totalModules = matrix.getHeight() * matrix.getWidth();
        // This is the deviation from half dark in whole 5% steps, each worth 10. With 441 modules
        // and 260 dark: |520 - 441| * 10 / 441 = 1, giving 10. A 0x0 matrix divides by zero and
        // throws ArithmeticException.
        return Math.abs((darkCount << 1) - totalModules) * 10 / totalModules * 10;
    }

    /**
     * Determines if a cell at (col, row) should have its value flipped for the given mask pattern.
     *
     * @param patternType mask pattern identifier
     * @param col         cell column
     * @param row         cell row
     * @return true if cell should be flipped
     */
    public static boolean isMaskPatternCell(int patternType, int col, int row) {
        int condition;
        // Only patterns 0 to 7 are accepted; any other value throws.
        switch (patternType) {
            case 0: condition = ((row + col) & 1); break;
            case 1: condition = (row & 1); break;
            case 2: condition = (col % 3); break;
            case 3: condition = ((row + col) % 3); break;
            // Example: row 2, col 3 gives 1 + 1 = 2, and & 1 gives 0, so the cell is flipped.
            case 4: condition = (((row / 2 + col / 3) & 1)); break;
            case 5: condition = (((row * col) % 3) + ((row * col) & 1)); break;
            case 6: condition = ((((row * col) % 3) + ((row * col) & 1)) & 1); break;
            case 7: condition = ((((row * col) % 3) + ((row + col) & 1)) & 1); break;
            default: throw new IllegalArgumentException("Invalid mask pattern: " + patternType);
        }
        // A cell is flipped exactly where its pattern condition evaluates to 0.
        return condition == 0;
    }

    /**
     * Checks if a range of cells in a row are all light (0).
     *
     * @param rowData the byte array representing a row
     * @param start   start index (inclusive)
     * @param end     end index (exclusive)
     * @return true if all cells in range are 0
     */
    public static boolean isRowRangeLight(byte[] rowData, int start, int end) {
        // Parts of the range outside the row are ignored. A range lying wholly outside, or with
        // start >= end, returns true.
        int safeStart = Math.max(start, 0);
        int safeEnd = Math.min(end, rowData.length);
        for (int i = safeStart; i < safeEnd; i++) {
            if (rowData[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a range of cells in a column are all light (0).
     *
     * @param bits  2D byte array
     * @param col   column index
     * @param start start row index (inclusive)
     * @param end   end row index (exclusive)
     * @return true if all cells in range are 0
     */
    public static boolean isColumnRangeLight(byte[][] bits, int col, int start, int end) {
        int safeStart = Math.max(start, 0);
        // bits.length is the row count. Only the row range is clamped; col must already be a valid
        // column.
        int safeEnd = Math.min(end, bits.length);
        for (int i = safeStart; i < safeEnd; i++) {
            if (bits[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the horizontal and vertical run penalties of the matrix.
     *
     * @param matrix the byte matrix
     * @return combined run penalty
     */
    public static int totalPenalty(QrMatrix matrix) {
        // Only the run rule is summed here. Block, finder and balance penalties are not included.
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }
}
