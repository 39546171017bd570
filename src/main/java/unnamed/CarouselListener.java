package unnamed;

/**
 * Callbacks of a carousel: a tap on an item, and (for the paged offer carousels) the page that
 * became current. Each host overrides the one its carousel reports.
 */
public interface CarouselListener {

    default void onCarouselItemClick(int position) {
    }

    default void onPageSelected(int position) {
    }
}
