package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A booked lab test order as the server confirms it: order id, booking id and total price.
 */
public class OrderConfirmation implements Serializable {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("booking_id")
    public String bookingId;
    @SerializedName("total_price")
    public double totalPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
