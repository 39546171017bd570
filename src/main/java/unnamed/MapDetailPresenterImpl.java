/*
 * Stores the ServiceInfo the screen hands it and returns that same object on request; it is null
 * until setServiceInfo is called.
 */
package unnamed;

import javax.inject.Inject;

/** Keeps the service the map detail screen shows. */
public class MapDetailPresenterImpl implements MapDetailPresenter {

    public final MapDetailInteractor interactor;
    public ServiceInfo serviceInfo;

    @Inject
    public MapDetailPresenterImpl(MapDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
