package unnamed;

/** The "for me" booking page as its presenter sees it. */
public interface OfferDetailsView {
    void onAddressSelected(String addressId, String address);

    void setAddress3(String address);

    void showAddressError(String message);

    String getSampleCollectionDate2();

    String getEmail();
}
