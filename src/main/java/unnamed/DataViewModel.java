/*
 * ViewModel that loads data from a SiteLocationRepository and reports loading, success or error to
 * a SiteListObserver.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.ViewModel;

public class DataViewModel extends ViewModel {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public final Repository screeningDataSource = new SiteLocationRepository();

    public void loadData(SiteListObserver observer) {
        observer.onLoading();
        // The work subscribes on the io scheduler, results arrive on the main thread, and the
        // subscription is kept in compositeDisposable.
        Disposable disposable = screeningDataSource.getData().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(observer::onSuccess, observer::onError);
        compositeDisposable.add(disposable);
    }

}
