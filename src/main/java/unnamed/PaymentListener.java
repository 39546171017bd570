package unnamed;

import android.view.View;

/**
 * Host of the booking summary: told which payment button was pressed, with the total amount.
 * SummaryFragment still calls the short names e6 (cash) and g3 (online).
 */
public interface PaymentListener {
    void onPaidByCash(View view, double amount);

    void onPaidOnline(View view, double amount);

    default void e6(View view, double amount) {
        onPaidByCash(view, amount);
    }

    default void g3(View view, double amount) {
        onPaidOnline(view, amount);
    }
}
