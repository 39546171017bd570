package unnamed;

/** The host of the "for others" booking page: opens the address book. */
public interface OfferCallback {
    void onChangeAddressClicked();
}
