package unnamed;

/**
 * Category, action and label names of the book-a-test click stream events, each its name in words.
 */
public final class ClickStreamConstants {

    private ClickStreamConstants() {
    }

    public static final String FILTER_SELECTED = "Filter Selected";
    public static final String PACKAGE_LIST_ACTION = "Package List Action";
    public static final String PACKAGE_LIST_CATEGORY = "Package List Category";
    public static final String PACKAGE_LIST_LABEL = "Package List Label";
}
