/*
 * Iterator base that yields the pieces of toSplit that lie between separator matches; subclasses
 * locate each match through separatorStart and separatorEnd. offset is where the next search
 * starts and becomes -1 once the input is used up. a() returns the next piece, or calls c() and
 * returns null. omitEmptyStrings comes from the uta splitter, while limit starts at
 * Integer.MAX_VALUE.
 */
package unnamed;

import javax.annotation.CheckForNull;

public abstract class SplitterIterator extends ofa {

    public int offset = 0;
    public final noa separator;
    public final boolean omitEmptyStrings;

    public final CharSequence toSplit;
    public int limit;

    public abstract int separatorEnd(int i);

    public abstract int separatorStart(int i);

    public SplitterIterator(uta splitter, CharSequence toSplit) {
        this.separator = uta.a(splitter);
        this.omitEmptyStrings = uta.g(splitter);
        this.limit = Integer.MAX_VALUE;
        this.toSplit = toSplit;
    }

    @Override
    @CheckForNull
    public final Object a() {
        int separatorStart;
        int separatorEnd;
        int i = this.offset;
        while (true) {
            int current = this.offset;
            if (current == -1) {
                // nothing left to split
                c();
                return null;
            }
            separatorStart = separatorStart(current);
            // Without a further match, the piece runs to the end and an offset of -1 ends the next
            // call. Example with a comma finder on "a,,b": the first piece is "a" and offset
            // becomes 2. The next match is the comma at 2, so that piece is empty; with
            // omitEmptyStrings set, i moves to 3 and the loop yields "b".
            if (separatorStart == -1) {
                separatorStart = this.toSplit.length();
                this.offset = -1;
                separatorEnd = -1;
            } else {
                separatorEnd = separatorEnd(separatorStart);
                this.offset = separatorEnd;
            }
            if (separatorEnd == i) {
                // empty separator match: advance by one character
                this.offset++;
                int i2 = this.offset;
                if (i2 > this.toSplit.length()) {
                    this.offset = -1;
                }
                continue;
            }
            if (i < separatorStart) {
                this.toSplit.charAt(i);
            }
            if (i < separatorStart) {
                this.toSplit.charAt(separatorStart - 1);
            }
            if (!this.omitEmptyStrings || i != separatorStart) {
                break;
            }
            i = this.offset;
        }
        // On the last allowed piece, the rest of the input is returned whole: limit 2 on "a,b,c"
        // yields "a", then "b,c", then ends.
        if (this.limit == 1) {
            separatorStart = this.toSplit.length();
            this.offset = -1;
            if (separatorStart > i) {
                this.toSplit.charAt(separatorStart - 1);
            }
        } else {
            this.limit--;
        }
        return this.toSplit.subSequence(i, separatorStart).toString();
    }

}
