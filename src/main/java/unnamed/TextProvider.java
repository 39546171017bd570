/*
 * Supplies a piece of text on demand.
 */
package unnamed;

public interface TextProvider {

    CharSequence getText();
}
