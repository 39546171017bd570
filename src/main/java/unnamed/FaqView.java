package unnamed;

/**
 * The FAQ screen: shows the FAQ page at the given URL.
 */
public interface FaqView {
    void showFaqUrl(String url);
}
