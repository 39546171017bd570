/*
 * Returns its argument unchanged, null included.
 */
package unnamed;

public class StringHelper {
    public static String identity(String value) {
        return value;
    }
}
