package unnamed;

/** The host of the "for me" booking page: the address change, and a picked address that isn't served. */
public interface OfferBookingListener {
    void onChangeAddressClicked();

    void onAddressNotServed(String url, String address);
}
