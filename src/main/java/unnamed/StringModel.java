/*
 * Subclass of NamedValue that adds a public string value with a plain getter.
 */
package unnamed;

public class StringModel extends NamedValue {
    public String value;

    public String getValue() {
        return value;
    }
}
