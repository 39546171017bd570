package unnamed;

import java.util.List;

/** An order as ReadingDao.saveOrderData stores it: the MY_ORDERS row, its LAB_TEST_ORDERS rows and its ORDER_RECORD rows. */
public class OrderData {
    private final Order order;
    private final List<ChartConfig> labTestOrders;
    private final List<FileUpload> orderRecords;

    public OrderData(Order order, List<ChartConfig> labTestOrders, List<FileUpload> orderRecords) {
        this.order = order;
        this.labTestOrders = labTestOrders;
        this.orderRecords = orderRecords;
    }

    public Order getOrder() {
        return order;
    }

    public List<ChartConfig> getLabTestOrders() {
        return labTestOrders;
    }

    public List<FileUpload> getOrderRecords() {
        return orderRecords;
    }
}
