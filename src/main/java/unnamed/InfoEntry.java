/*
 * Holds one info tip as plain public fields with matching getters and setters; nothing is set at
 * construction, so infoLines and sourceInfo stay null and orderId 0 until assigned.
 */
package unnamed;

import java.util.List;

/**
 * An info tip of a metric: its order, text lines and source block.
 */
public class InfoEntry {
    public int orderId;
    public List<InfoLine> infoLines;
    public SourceInfo sourceInfo;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public List<InfoLine> getInfoLines() {
        return infoLines;
    }

    public void setInfoLines(List<InfoLine> infoLines) {
        this.infoLines = infoLines;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
