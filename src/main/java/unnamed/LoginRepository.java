/*
 * One load call per request, answered as an RxJava Observable of OrderUpdate.
 */
package unnamed;

import io.reactivex.Observable;

/** Source of LoginPresenter.loadData. */
public interface LoginRepository {
    Observable<OrderUpdate> load(LoadRequest request);
}
