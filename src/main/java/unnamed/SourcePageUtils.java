package unnamed;

/**
 * The "Component Source Page" analytics property of a click: the page the component sits on, or
 * "Home" for components of the home tab (whose source page is empty).
 */
public final class SourcePageUtils {

    private SourcePageUtils() {
    }

    public static String getComponentSourcePage(String sourcePage) {
        return StringUtils.isNotEmpty(sourcePage) ? sourcePage : "Home";
    }
}
