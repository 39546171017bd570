/*
 * A plain serializable holder for one lab test package, filled through setters and read through
 * getters. Several getters are aliases that return the same field under another name. Numbers
 * default to 0, flags to false, and text and partner to null until set, and no getter substitutes
 * a default. The id, together with the city, locality and center ids, is what the details
 * presenter sends to re-read a package.
 */
package unnamed;

import java.io.Serializable;

/**
 * A lab test package as the booking screens show it: title, test count, prices and discount,
 * the partner lab and its location, home collection and report details. rawJson keeps the server
 * object it was parsed from.
 */
public class PackageInfo implements Serializable {
    /**
     * Returned and stored as given; the typed fields are not updated from it when it changes.
     */
    public String rawJson;
    /**
     * Read through both getId and getPackageId.
     */
    public int id;
    /**
     * getTitle, getPackageName and getName all return this field; setTitle and setPackageName both
     * write it.
     */
    public String title;
    public String packageDescription;
    public String prerequisite;
    public int labTestCount;
    /**
     * Read only through isEcopyAvailable and written through setCopyType, so both names refer to
     * one flag.
     */
    public boolean copyType;
    /**
     * Returned by getLocationDetails and getLocation; centerAddress is likewise returned by
     * getCenterAddress and getLabAddress.
     */
    public String locationDetails;
    public String centerAddress;
    public String cityName;
    /**
     * With localityId, centerId and id, this is what
     * PackageDetailsPresenterImpl.loadRecommendedPackage passes to fetch the package; an id left
     * unset is sent as 0.
     */
    public int cityId;
    public int localityId;
    public int centerId;
    /**
     * Returned by getActualPrice, getOriginalPrice and getListPrice.
     */
    public double actualPrice;
    /**
     * Returned by getDiscountedPrice, getJioPrice, getPrice and getOfferPrice.
     */
    public double discountedPrice;
    /**
     * Kept as text rather than a number, and returned unparsed by three getters.
     */
    public String discountPercentage;
    /**
     * Read through getHc and getHomeCollectionCharges, independently of the
     * homeCollectionAvailable flag.
     */
    public double hc;
    public boolean homeCollectionAvailable;
    /**
     * Text returned by getReportAvailability and getReportDelivery.
     */
    public String reportAvailability;
    /**
     * Returned by getPartner, getProvider and getLab. Because the class is Serializable,
     * serializing an instance with a non-null partner fails with NotSerializableException unless
     * Partner is serializable too.
     */
    public Partner partner;
    public boolean panelPackage;

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public int getId() {
        return id;
    }

    public int getPackageId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return title;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPackageName(String title) {
        this.title = title;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public String getPrerequisite() {
        return prerequisite;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public int getLabTestCount() {
        return labTestCount;
    }

    public int getTestCount() {
        return labTestCount;
    }

    public void setLabTestCount(int labTestCount) {
        this.labTestCount = labTestCount;
    }

    public boolean isEcopyAvailable() {
        return copyType;
    }

    public void setCopyType(boolean copyType) {
        this.copyType = copyType;
    }

    public String getLocationDetails() {
        return locationDetails;
    }

    public String getLocation() {
        return locationDetails;
    }

    public void setLocationDetails(String locationDetails) {
        this.locationDetails = locationDetails;
    }

    public String getCenterAddress() {
        return centerAddress;
    }

    public String getLabAddress() {
        return centerAddress;
    }

    public void setCenterAddress(String centerAddress) {
        this.centerAddress = centerAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getLocalityId() {
        return localityId;
    }

    public void setLocalityId(int localityId) {
        this.localityId = localityId;
    }

    public int getCenterId() {
        return centerId;
    }

    public void setCenterId(int centerId) {
        this.centerId = centerId;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getOriginalPrice() {
        return actualPrice;
    }

    public double getListPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public double getJioPrice() {
        return discountedPrice;
    }

    public double getPrice() {
        return discountedPrice;
    }

    public double getOfferPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getDiscount() {
        return discountPercentage;
    }

    public String getDiscountPercent() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getHc() {
        return hc;
    }

    public double getHomeCollectionCharges() {
        return hc;
    }

    public void setHc(double hc) {
        this.hc = hc;
    }

    public boolean isHomeCollectionAvailable() {
        return homeCollectionAvailable;
    }

    public void setHomeCollectionAvailable(boolean homeCollectionAvailable) {
        this.homeCollectionAvailable = homeCollectionAvailable;
    }

    public String getReportAvailability() {
        return reportAvailability;
    }

    public String getReportDelivery() {
        return reportAvailability;
    }

    public void setReportAvailability(String reportAvailability) {
        this.reportAvailability = reportAvailability;
    }

    public Partner getPartner() {
        return partner;
    }

    public Partner getProvider() {
        return partner;
    }

    public Partner getLab() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public boolean isPanelPackage() {
        return panelPackage;
    }

    public void setPanelPackage(boolean panelPackage) {
        this.panelPackage = panelPackage;
    }
}
