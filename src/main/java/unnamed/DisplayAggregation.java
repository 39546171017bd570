/*
 * Carries one display aggregation's settings as public fields with matching accessors, so both
 * routes read and write the same value; the object fields stay null and orderId stays 0 until they
 * are set.
 */
package unnamed;

/**
 * A display aggregation of a metric: frequency, no-data legend, history sub-heading and order.
 */
public class DisplayAggregation {
    public InfoLine frequency;
    public NoDataLegend noDataLegend;
    public EntityInfo historySubHeading;
    /**
     * This is a plain int, so an order that was never set reads as 0 rather than null.
     */
    public int orderId;

    public InfoLine getFrequency() {
        return frequency;
    }

    public void setFrequency(InfoLine frequency) {
        this.frequency = frequency;
    }

    public NoDataLegend getNoDataLegend() {
        return noDataLegend;
    }

    public void setNoDataLegend(NoDataLegend noDataLegend) {
        this.noDataLegend = noDataLegend;
    }

    public EntityInfo getHistorySubHeading() {
        return historySubHeading;
    }

    public void setHistorySubHeading(EntityInfo historySubHeading) {
        this.historySubHeading = historySubHeading;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
