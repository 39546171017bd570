/*
 * A key that pairs an int id with text, where the text is compared by its string content, so
 * different CharSequence types holding the same characters match. equals and hashCode both use the
 * id and the toString form, which keeps them consistent for hash maps.
 */
package unnamed;

import java.util.Arrays;

public class TextKey {
    public final int id;
    public final CharSequence text;

    public TextKey(int id, CharSequence text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return this.id;
    }

    public CharSequence getText() {
        return this.text;
    }

    public final boolean textEquals(CharSequence otherText) {
        String text = toStringOrNull(this.text);
        String otherStringText = toStringOrNull(otherText);
        // Two null texts are equal, and a null text never equals a non-null one.
        return (text == null && otherStringText == null) || (text != null && text.equals(otherStringText));
    }

    public static String toStringOrNull(CharSequence text) {
        if (text != null) {
            return text.toString();
        }
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof TextKey) {
            TextKey other = (TextKey) object;
            return this.id == other.id && textEquals(other.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.id), toStringOrNull(this.text)});
    }
}
