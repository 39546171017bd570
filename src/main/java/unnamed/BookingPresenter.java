package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What the book-a-test booking result screen asks of its presenter. */
public interface BookingPresenter {
    void setSelectedPackages(ArrayList<CartItem> cartItems);

    List<CartItem> getCartItems();

    void setConfirmedOrder(OrderConfirmation orderConfirmation);

    OrderConfirmation getConfirmedOrder();

    void setPaymentType(int paymentType);

    int getPaymentType();

    void setConfirmationStatus(String confirmationStatus);

    void loadOrderStatus();
}
