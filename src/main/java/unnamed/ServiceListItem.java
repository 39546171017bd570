/*
 * Holds one listed service as plain fields with getters and setters, plus a second set of getters
 * that return the same fields under other names. No getter computes or copies anything: each
 * returns the stored value or reference, so a list handed out is the item's own list and changing
 * it changes the item. Being Serializable, an item can be passed whole between screens together
 * with the objects it holds.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One listed service (a pharmacy, a blood bank...) as the listing API returns it. The detail
 * screen reads it through the getters named after what it shows (hours, contacts, website...).
 * openNow is 1 when open, 2 when closed and -1 when unknown.
 */
public class ServiceListItem implements Serializable {
    private String id;
    private String name;
    /**
     * Starts at -1, so an item built through the constructor and setters reads as unknown until
     * setOpenNow is called.
     */
    private int openNow = -1;
    private boolean alwaysOpen;
    private List<String> weekdayDetails;
    private String emailTemplateSubjectLine;
    private String fromDistance;
    /**
     * Latitude and longitude stay 0.0 when never set, which is a real coordinate, not a marker for
     * a missing one.
     */
    private double latitude;
    private double longitude;
    private String placeId;
    private String titleBackgroundImage;
    /**
     * Serializing an item also serializes this ServiceLocation and the PlaceHolder, PhoneNumber
     * and SectionInfo lists, so those types must be serializable too, or Java serialization fails
     * at runtime.
     */
    private ServiceLocation location;
    private String webUrl;
    private String sharingTemplate;
    private String thumbnailMapImage;
    private String emailAddress;
    private List<PlaceHolder> placeHolders;
    private List<PhoneNumber> contactNumbers;
    private List<String> photoUrls;
    private List<SectionInfo> sections;
    /**
     * No setter exists for type, so an item filled only through the setters keeps it null.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenNow() {
        return openNow;
    }

    public void setOpenNow(int openNow) {
        this.openNow = openNow;
    }

    public boolean isAlwaysOpen() {
        return alwaysOpen;
    }

    public void setAlwaysOpen(boolean alwaysOpen) {
        this.alwaysOpen = alwaysOpen;
    }

    /**
     * Lists are returned as held, not copied, and stay null until set, so a caller that iterates
     * must check for null first.
     */
    public List<String> getWeekdayDetails() {
        return weekdayDetails;
    }

    public void setWeekdayDetails(List<String> weekdayDetails) {
        this.weekdayDetails = weekdayDetails;
    }

    public String getEmailTemplateSubjectLine() {
        return emailTemplateSubjectLine;
    }

    public void setEmailTemplateSubjectLine(String emailTemplateSubjectLine) {
        this.emailTemplateSubjectLine = emailTemplateSubjectLine;
    }

    public String getFromDistance() {
        return fromDistance;
    }

    public void setFromDistance(String fromDistance) {
        this.fromDistance = fromDistance;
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

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getTitleBackgroundImage() {
        return titleBackgroundImage;
    }

    public void setTitleBackgroundImage(String titleBackgroundImage) {
        this.titleBackgroundImage = titleBackgroundImage;
    }

    public ServiceLocation getLocation() {
        return location;
    }

    public void setLocation(ServiceLocation location) {
        this.location = location;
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

    public List<PlaceHolder> getPlaceHolders() {
        return placeHolders;
    }

    public void setPlaceHolders(List<PlaceHolder> placeHolders) {
        this.placeHolders = placeHolders;
    }

    public List<PhoneNumber> getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(List<PhoneNumber> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public List<SectionInfo> getSections() {
        return sections;
    }

    public void setSections(List<SectionInfo> sections) {
        this.sections = sections;
    }

    /**
     * From here on the getters are second names over the fields above: title is name, hours are
     * weekdayDetails, contacts are contactNumbers, address is location and the image URL is
     * titleBackgroundImage.
     */
    public String getTitle() {
        return name;
    }

    /**
     * getOpeningStatus and getOpenStatus both return openNow unchanged, so callers see the same 1,
     * 2 or -1 codes.
     */
    public int getOpeningStatus() {
        return openNow;
    }

    public int getOpenStatus() {
        return openNow;
    }

    public boolean isOpenAllDay() {
        return alwaysOpen;
    }

    public List<String> getHours() {
        return weekdayDetails;
    }

    public List<PhoneNumber> getContacts() {
        return contactNumbers;
    }

    public String getEmail() {
        return emailAddress;
    }

    public String getWebsite() {
        return webUrl;
    }

    /**
     * The share link is the sharing template text, returned exactly as stored.
     */
    public String getShareLink() {
        return sharingTemplate;
    }

    public ServiceLocation getAddress() {
        return location;
    }

    /**
     * Tags are the photoUrls list itself, the same reference getPhotoUrls returns, so a change
     * through either is seen through both.
     */
    public List<String> getTags() {
        return photoUrls;
    }

    public String getImageUrl() {
        return titleBackgroundImage;
    }
}
