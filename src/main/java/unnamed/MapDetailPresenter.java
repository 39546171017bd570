package unnamed;

/**
 * Presenter of the pharmacy and service map detail screens; it keeps the service the screen
 * shows.
 */
public interface MapDetailPresenter {
    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();
}
