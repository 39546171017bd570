package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.readingDao() hands out (OrderDaoImpl, Room's class, holds the queries). */
public abstract class ReadingDao {
    public abstract void insertMyOrder(Order order);

    public abstract void insertLabTestOrder(ChartConfig labTestOrder);

    public abstract void insertOrderRecords(List<FileUpload> orderRecords);

    /** Stores an order with its lab-test sub-orders and its records (OrderDaoImpl runs this in one transaction). */
    public void saveOrderData(OrderData orderData) {
        insertMyOrder(orderData.getOrder());
        for (ChartConfig labTestOrder : orderData.getLabTestOrders()) {
            insertLabTestOrder(labTestOrder);
        }
        insertOrderRecords(orderData.getOrderRecords());
    }

    public abstract void deleteMyOrder(String orderRefId);

    public abstract void deleteLabTestOrder(String orderRefId);

    public abstract void deleteOrderRecord(String recordId);

    public abstract List<Order> getOrdersByServiceType(int serviceType);

    public abstract List<Order> getOrdersByType(String orderType);

    public abstract Order getOrderByRefId(String orderRefId);

    public abstract Order getOrderById(int orderId);

    public abstract Order getOrderByRefIdAndServiceType(String orderRefId, int serviceType);

    public abstract Order getOrderByIdAndServiceType(int orderId, int serviceType);

    public abstract List<ChartConfig> getLabTestOrdersByParentId(int parentOrderId);
}
