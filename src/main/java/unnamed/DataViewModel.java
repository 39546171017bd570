package unnamed;

import androidx.lifecycle.ViewModel;

public class DataViewModel extends ViewModel {

    public final ConsultationDisposables compositeDisposable = new ConsultationDisposables();

    public final Repository screeningDataSource = new SiteLocationRepository();

    public void loadData(Observer2 observer) {
        observer.onLoading();
        bp1 disposable = screeningDataSource.getData().e(MainScheduler.a()).l(IoScheduler.b())
                .i(observer::onSuccess, observer::onError);
        compositeDisposable.c(disposable);
    }

}
