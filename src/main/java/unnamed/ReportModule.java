package unnamed;

/**
 * Module of the report details screen: holds the view the presenter reports to.
 */
public class ReportModule {

    public final ReportDetailsView view;

    public ReportModule(ReportDetailsView view) {
        this.view = view;
    }

    public ReportDetailsPresenter providePresenter() {
        return new ReportDetailsPresenter(view);
    }
}
