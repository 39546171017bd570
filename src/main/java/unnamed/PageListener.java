package unnamed;

/** Pages and events a dynamic module screen receives: a page to open, a page removed, an event. */
public interface PageListener {

    void onPageLoaded(PageData pageData);

    void onPageRemoved(PageData pageData);

    void onEventReceived(EventMessage event);
}
