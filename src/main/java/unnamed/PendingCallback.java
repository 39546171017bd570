package unnamed;

/**
 * A callback a booking screen holds while its payment step waits (MyConsultDeepLinkPaymentActivity,
 * ReceptionistAddDetailsActivity); the payment fragments check whether one is pending, and the deep-link
 * payment page lets it proceed each time the billing address is set.
 */
public interface PendingCallback {
    void proceed();
}
