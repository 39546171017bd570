package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking result screen's presenter: holds the booked packages, the order and the payment
 * type the payment step hands on, and tells the screen whether the order went through from the
 * confirmation status it was given ("success" confirms, anything else is a failure).
 */
public class BookingPresenterImpl implements BookingPresenter {
    private final DialogListener view;
    private List<CartItem> cartItems;
    private OrderConfirmation confirmedOrder;
    private int paymentType = -1;
    private String confirmationStatus;

    public BookingPresenterImpl(DialogListener view) {
        this.view = view;
    }

    @Override
    public void setSelectedPackages(ArrayList<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    @Override
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    @Override
    public void setConfirmedOrder(OrderConfirmation orderConfirmation) {
        this.confirmedOrder = orderConfirmation;
    }

    @Override
    public OrderConfirmation getConfirmedOrder() {
        return confirmedOrder;
    }

    @Override
    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public int getPaymentType() {
        return paymentType;
    }

    @Override
    public void setConfirmationStatus(String confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    @Override
    public void loadOrderStatus() {
        if ("success".equalsIgnoreCase(confirmationStatus)) {
            view.onConfirm();
        } else {
            view.onCancel();
        }
    }
}
