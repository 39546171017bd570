package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Module of providers. Each bind method returns its argument unchanged, exposing the
 * implementation under its interface type. (Bindings whose types exist nowhere in the app were
 * dropped: ReportSource, ActivityContract/Repository, DetailContract, PartnerList/Slot/Booking
 * contracts, ListingContract, Tracker contract/repository, RecordRepositoryImpl.)
 */
public class ActivityModule2 {

    public final AppCompatActivity activity;

    public ActivityModule2(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new CompositeDisposable.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Returns AccountRepository.getCurrentInstance() and does not create
     * a new object.
     */
    public AccountRepository provideAccountRepository() {
        return AccountRepository.getCurrentInstance();
    }

    public ReportBridge bindReportBridge(ReportBridgeImpl s) {
        return s;
    }

    /**
     * Each call creates a new LoadingDialog bound to the held activity.
     */
    public LoadingDialog provideLoadingDialog() {
        return new LoadingDialog(this.activity);
    }

    public OrderRepository bindOrderRepository(OrderRepositoryImpl s) {
        return s;
    }

    public MyOrdersContract bindMyOrdersContract(MyOrdersPresenter s) {
        return s;
    }

    public CallEventListener bindCallEventListener(CallEventHandler s) {
        return s;
    }

    public PartnerBeanSource bindPartnerBeanSource(PartnerRepositoryAdapter s) {
        return s;
    }

    public PartnerDetailsContract bindPartnerDetailsContract(PartnerDetailsPresenter s) {
        return s;
    }

}
