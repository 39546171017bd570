package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A placed order as the order list, the order details screen and the "book again" card show it:
 * its ids, the patient, the lab, the city, the order time (epoch millis), status and the
 * ordered items with their total.
 */
public class DetailsRef implements Serializable {
    public int id;
    public String orderId;
    public String billingId;
    public String title;
    public String patientName;
    public String labName;
    public String cityName;
    public Long orderDate;
    public String status;
    public String statusColor;
    public double totalPrice;
    public List<OrderItem> orderItems;

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBillingId() {
        return billingId;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return title;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getLabName() {
        return labName;
    }

    public String getPartnerName() {
        return labName;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getOrderDate() {
        return orderDate;
    }

    public Long getDate() {
        return orderDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getPrice() {
        return totalPrice;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<OrderItem> getItems() {
        return orderItems;
    }
}
