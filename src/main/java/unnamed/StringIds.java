package unnamed;

/** The app's string ids (R.string) under the name the design-system widgets read. */
public final class StringIds {
    public static final int in_value = R.string.in_value;
    public static final int simple_table_default_content_description = R.string.simple_table_default_content_description;

    private StringIds() {
    }
}
