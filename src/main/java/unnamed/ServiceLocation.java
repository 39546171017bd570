package unnamed;

import java.io.Serializable;

/**
 * Where a listed service (pharmacy, blood bank...) is: its street address, locality and city, as
 * the listing's address object gives them.
 */
public class ServiceLocation implements Serializable {

    private String address = "";
    private String locality = "";
    private String cityName = "";
    private int cityId = -1;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The street address, as the detail screen shows it. */
    public String getText() {
        return address;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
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
}
