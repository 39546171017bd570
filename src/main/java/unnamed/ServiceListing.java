/*
 * Holds one listing as plain fields with getters and setters, plus alias getters returning the
 * same fields under other names, and one derived check, isAvailable. Getters return the held
 * references, so a list given out is the listing's own list. Being Serializable, a listing travels
 * together with the Address2 and NamedToggle objects it holds, and those types must be
 * serializable too.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One blood bank (or other listed service) as the service-listing API returns it: address,
 * contacts, map data and the blood components it has available.
 */
public class ServiceListing implements Serializable {
    /**
     * An int id; ServiceListPresenterImpl widens it to long when it puts the id into the detail
     * intent.
     */
    private int id;
    private String name;
    private String emailSubject;
    private String distance;
    /**
     * Coordinates stay 0.0 when never set.
     */
    private double latitude;
    private double longitude;
    private Address2 address;
    private String webUrl;
    private String sharingTemplate;
    private String thumbnailMapImage;
    private String emailAddress;
    private List<NamedToggle> contactNumbers;
    private boolean alwaysOpen;
    private String organizationType;
    private String availableComponent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Address2 getAddress() {
        return address;
    }

    public void setAddress(Address2 address) {
        this.address = address;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSharingTemplate() {
        return sharingTemplate;
    }

    public void setSharingTemplate(String sharingTemplate) {
        this.sharingTemplate = sharingTemplate;
    }

    public String getThumbnailMapImage() {
        return thumbnailMapImage;
    }

    public void setThumbnailMapImage(String thumbnailMapImage) {
        this.thumbnailMapImage = thumbnailMapImage;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public List<NamedToggle> getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(List<NamedToggle> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public boolean isAlwaysOpen() {
        return alwaysOpen;
    }

    public void setAlwaysOpen(boolean alwaysOpen) {
        this.alwaysOpen = alwaysOpen;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getAvailableComponent() {
        return availableComponent;
    }

    public void setAvailableComponent(String availableComponent) {
        this.availableComponent = availableComponent;
    }

    /**
     * getContacts and getToggles return the same list as getContactNumbers, so a change made
     * through one is seen through all three.
     */
    public List<NamedToggle> getContacts() {
        return contactNumbers;
    }

    public List<NamedToggle> getToggles() {
        return contactNumbers;
    }

    /**
     * The map URL is the thumbnail map image field.
     */
    public String getMapUrl() {
        return thumbnailMapImage;
    }

    /**
     * The type here is the organization type field.
     */
    public String getType() {
        return organizationType;
    }

    public String getBloodComponent() {
        return availableComponent;
    }

    /** Blood is available when the listing names at least one available component. */
    public boolean isAvailable() {
        // Trimming makes blank text count as none: null and "  " give false, while " Platelets "
        // gives true.
        return availableComponent != null && !availableComponent.trim().isEmpty();
    }

    /** The detail screen's names for the e-mail address, website and share text. */
    public String getEmail() {
        return emailAddress;
    }

    public String getWebsite() {
        return webUrl;
    }

    public String getShareText() {
        return sharingTemplate;
    }
}
