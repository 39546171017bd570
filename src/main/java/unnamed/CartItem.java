package unnamed;

import java.util.List;

/**
 * A lab-test package as the cart and the package lists hold it: the parsed package
 * (see {@link LabJsonParser#parseLabPackage}) plus the cart entry's id, the test panels, and the
 * state the server reports when the package expired or its data changed since it was added.
 * The add-to-cart requests read the package's city, locality and centre under several names.
 */
public class CartItem extends PackageInfo2 {
    /** Id of the footer row that the package lists append while more pages load. */
    public static final int FOOTER_ID = -100;

    public int cartId = -1;
    public List<TaggedItem> panelDetails;
    public List<String> independentLabTests;
    public boolean packageExpired;
    public boolean dataChanged;
    public String dataChangeErrorMessage;

    public static CartItem createFooterItem() {
        CartItem item = new CartItem();
        item.setId(FOOTER_ID);
        return item;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    /** The city the cart's items are checked in. */
    public int getAssignmentId() {
        return cityId;
    }

    public int getOfferId() {
        return cartId;
    }

    public int getLabId() {
        return centerId;
    }

    public List<TaggedItem> getPanels() {
        return panelDetails;
    }

    public void setPanelDetails(List<TaggedItem> panelDetails) {
        this.panelDetails = panelDetails;
    }

    public List<String> getIndividualTests() {
        return independentLabTests;
    }

    public void setIndependentLabTests(List<String> independentLabTests) {
        this.independentLabTests = independentLabTests;
    }

    public boolean isExpired() {
        return packageExpired;
    }

    public void setPackageExpired(boolean packageExpired) {
        this.packageExpired = packageExpired;
    }

    /** An expired package can't be booked: its cart row is disabled. */
    public boolean hasBlockingError() {
        return packageExpired;
    }

    /** Its data changed since it was added: the row shows the message but stays usable. */
    public boolean hasWarning() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public String getErrorMessage() {
        return dataChangeErrorMessage;
    }

    public void setDataChangeErrorMessage(String dataChangeErrorMessage) {
        this.dataChangeErrorMessage = dataChangeErrorMessage;
    }

    public boolean hasEcopy() {
        return isEcopyAvailable();
    }

    /** The report comes as an e-copy in the app. */
    public boolean isReportInApp() {
        return isEcopyAvailable();
    }

    public String getPartnerLocation() {
        return locationDetails;
    }

    /** The lab that runs the package (analytics send its name as the item brand). */
    public Partner getBrand() {
        return partner;
    }

    public Partner r() {
        return partner;
    }

    /** The amount paid for the package. */
    public double g() {
        return discountedPrice;
    }

    public String getPackageJson() {
        return rawJson;
    }

    public int getPackageCode() {
        return id;
    }

    // The package indicators, shown as icons when no e-copy is offered.

    public String getPopularIconUrl() {
        return indicator1;
    }

    public String getWishlistIconUrl() {
        return indicator2;
    }

    public String getShareIconUrl() {
        return indicator3;
    }

    // The add-to-cart requests: the package's title, city, centre, locality and description.

    public String getCode() {
        return title;
    }

    public int getType() {
        return cityId;
    }

    public int getVersion() {
        return cityId;
    }

    public int getTypeId() {
        return cityId;
    }

    public int getCount() {
        return centerId;
    }

    public int getLevel() {
        return centerId;
    }

    public int getGroupId() {
        return localityId;
    }

    public void setSortOrder(int localityId) {
        this.localityId = localityId;
    }

    public int getFlag() {
        return localityId;
    }

    public int getPosition() {
        return localityId;
    }

    public int getCategoryId() {
        return centerId;
    }

    public void setCategory(int centerId) {
        this.centerId = centerId;
    }

    public String getNote() {
        return packageDescription;
    }

    public String getSessionId() {
        return packageDescription;
    }
}
