package unnamed;

import java.io.Serializable;

/**
 * The kind of service a listing screen shows (pharmacies, blood banks...), passed between the
 * listing screens as the "SERVICE_INFO" extra: the type name sent to the API, a short display
 * name, the screen title, and the API version of the type.
 */
public class ServiceInfo implements Serializable {
    private String typeName;
    private String shortName;
    private String title;
    private String subTitle;
    private String version;
    private String accessToken;
    private double latitude;
    private double longitude;
    private String imageUrl;

    public String getType() {
        return typeName;
    }

    public String getServiceType() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTitle() {
        return title;
    }

    public String getServiceName() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /** The service's backend: the app's base of the service requests, as the pharmacies' (ServiceRequests). */
    public String getBaseUrl() {
        return ApiEndpoints.fourthBaseUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The place the listing is centred on, when the home screen item gives one. */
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
}
