package unnamed;

/** The Services tab's presenter: the records tab's loading, from the services page url. */
public class ServicesPresenterImpl extends RecordsPresenterImpl implements ServicesPresenter {

    public ServicesPresenterImpl(ServicesCallback view) {
        super(ApiUrls.SERVICES_PAGE_URL, view::onPageDataReceived);
    }
}
