/*
 * Abstract matcher base whose toString returns the fixed label held in its final description
 * field.
 */
package unnamed;

public abstract class CharMatcherNone extends CharMatcherBase {
    public final String description;

    public CharMatcherNone(String str) {
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
