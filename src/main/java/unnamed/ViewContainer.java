package unnamed;

/** Holds the view (the service being shown) a presenter works on; see {@link PresenterHolder}. */
public interface ViewContainer {
    ServiceInfo getView();

    void setView(ServiceInfo view);
}
