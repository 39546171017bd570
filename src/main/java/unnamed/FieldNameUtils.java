package unnamed;

/**
 * Turns a form item name such as "content/age" into its field name ("age"), used as the row
 * title and as the key of the submitted value.
 */
public final class FieldNameUtils {
    private FieldNameUtils() {
    }

    public static String format(String name) {
        if (name == null) {
            return "";
        }
        return name.substring(name.lastIndexOf('/') + 1).trim();
    }
}
