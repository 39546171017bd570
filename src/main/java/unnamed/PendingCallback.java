package unnamed;

/**
 * A callback a booking screen holds while its payment step waits (MyConsultDeepLinkPaymentActivity,
 * ReceptionistAddDetailsActivity); the payment fragments check whether one is pending.
 */
public interface PendingCallback {
}
