package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the second-opinion order list (MyOrderListFragment). fetchOrders loads the user's
 * orders and keeps them for findOrder. The view's callbacks: isReady (network available),
 * clearItems (hide the loader), showItems, showLoading (open the order the screen was asked
 * for, now that the orders are known), hideLoading (server error) and showError.
 */
public class OrderListPresenterImpl implements MyOrderListPresenter {

    public final CompositeDisposable disposables;
    public MedicineListView view;
    public List<OrderUpdate> orders = new ArrayList<>();

    public OrderListPresenterImpl(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void attachView(MedicineListView view) {
        this.view = view;
    }

    @Override
    public void fetchOrders() {
        if (!view.isReady()) {
            view.clearItems();
            view.showError(LocalizedStrings.getInstance().getText("INTERNET_NOT_AVAILABLE"));
            return;
        }
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.getSecondOpinionOrders(ReportInterpretationApi.fetchOrders()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrdersLoaded, this::onOrdersFailed));
    }

    private void onOrdersLoaded(List<OrderUpdate> loaded) {
        orders = loaded;
        if (view != null) {
            view.clearItems();
            view.showItems(loaded);
            view.showLoading();
        }
    }

    private void onOrdersFailed(Throwable error) {
        Logger3.log("RI orders: " + error.getMessage());
        if (view != null) {
            view.clearItems();
            view.hideLoading();
        }
    }

    /** The loaded order whose order id is this one, or null. */
    @Override
    public OrderUpdate findOrder(String orderId) {
        for (OrderUpdate order : orders) {
            if (orderId != null && orderId.equals(order.getOrderId())) {
                return order;
            }
        }
        return null;
    }
}
