package unnamed;

/**
 * An order the orders screen can open: its id, title (shown name) and order number.
 */
public class Order {
    public String id;
    public String title;
    public String orderNumber;

    public Order() {
    }

    public Order(String id, String title, String orderNumber) {
        this.id = id;
        this.title = title;
        this.orderNumber = orderNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
