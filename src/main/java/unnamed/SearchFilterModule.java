package unnamed;

import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;

/** Module of the My Reports search screen: its presenter and its loading dialog. */
public class SearchFilterModule {

    public final MyReportSearchFilterActivity activity;

    public SearchFilterModule(MyReportSearchFilterActivity activity) {
        this.activity = activity;
    }

    public MyReportSearchFilterPresenter providePresenter() {
        return new MyReportSearchFilterPresenter();
    }

    public LoadingDialog provideLoadingDialog() {
        return new LoadingDialog(activity);
    }
}
