/*
 * Steps through text one laid-out line at a time, returning each line as a character range built
 * by getRange. A shared instance lives in the companion. initialize must set the text and layout
 * before following or preceding runs, because the layout is lateinit. Line edges come from
 * getLineBoundary, which reads either the start or the last character of a line, depending on the
 * line's direction.
 */
package unnamed

class TextLineIterator : TextSegmentIterator() {
    companion object {
        private val RTL_DIRECTION = ChartLabel.Rtl
        private val LTR_DIRECTION = ChartLabel.Ltr
        private var instance: TextLineIterator? = null
        /**
         * Creates the shared instance on first call and returns the same one afterwards, so
         * initialize on it replaces the state for every caller.
         */
        fun getInstance(): TextLineIterator {
            if (instance == null) {
                instance = TextLineIterator()
            }
            return instance as TextLineIterator
        }
    }
    private lateinit var layoutResult: LayoutResult

    override fun following(offset: Int): IntArray? {
        if (text.length <= 0) {
            return null
        }

        if (offset >= text.length) {
            return null
        }

        var nextLineIndex: Int
        // A negative offset starts from the line that holds offset 0.
        if (offset < 0) {
            nextLineIndex = layoutResult.getLineForOffset(0)
        } else {
            nextLineIndex = layoutResult.getLineForOffset(offset)
            // If the input offset is not the start of the line, but end of the line, then
            // moved to the next line;
            if (getLineBoundary(nextLineIndex, RTL_DIRECTION) != offset) {
                nextLineIndex++
            }
        }

        // An offset on or after the last line has no following range.
        if (nextLineIndex >= layoutResult.lineCount) {
            return null
        }

        // The range end is exclusive, so it is the boundary plus one. Example: for a left-to-right
        // line starting at 0 whose getLineEnd is 10, the range is 0 to 9+1 = 10.
        return getRange(
            getLineBoundary(nextLineIndex, RTL_DIRECTION),
            getLineBoundary(nextLineIndex, LTR_DIRECTION) + 1
        )
    }

    override fun preceding(offset: Int): IntArray? {
        if (text.length <= 0) {
            return null
        }

        if (offset <= 0) {
            return null
        }

        var previousLineIndex: Int
        // Offsets beyond the text are clamped to the line that holds its end.
        if (offset > text.length) {
            previousLineIndex = layoutResult.getLineForOffset(text.length)
        } else {
            previousLineIndex = layoutResult.getLineForOffset(offset)
            // An offset exactly one past its line's boundary keeps that line. Any other offset
            // steps back one line, so the returned range lies wholly before it.
            if (getLineBoundary(previousLineIndex, LTR_DIRECTION) + 1 != offset) {
                previousLineIndex--
            }
        }

        // Stepping back from the first line leaves no preceding range.
        if (previousLineIndex < 0) {
            return null
        }

        return getRange(
            getLineBoundary(previousLineIndex, RTL_DIRECTION),
            getLineBoundary(previousLineIndex, LTR_DIRECTION) + 1
        )
    }

    /**
     * Returns the line start when the requested direction differs from the line's own direction;
     * otherwise it returns getLineEnd minus one.
     */
    fun getLineBoundary(line: Int, direction: ChartLabel): Int {
        val lineStart: Int = layoutResult.getLineStart(line)

        return if (direction != layoutResult.getLineDirection(lineStart)) {
            layoutResult.getLineStart(line)
        } else {
            // To mark as the end of the line instead of the beginning of next line.
            layoutResult.getLineEnd(line) - 1
        }
    }

    /**
     * Both the text and the layout must be set here before following or preceding runs, and the
     * layout's offsets index into newText.
     */
    fun initialize(newText: String, layoutResult: LayoutResult) {
        setText(newText)
        this.layoutResult = layoutResult
    }

}
