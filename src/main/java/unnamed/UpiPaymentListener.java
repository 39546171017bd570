package unnamed;

/**
 * Told by ConsultPaymentUPIView when its UPI id (or the refund line under it) is tapped; the
 * consultation screen then copies the id to the clipboard.
 */
public interface UpiPaymentListener {
    void onUpiSelected();
}
