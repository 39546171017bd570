package unnamed;

import java.io.Serializable;

/**
 * Address of a service listing (blood bank, pharmacy...) as ServiceListingParser.parseAddress
 * reads it: street address, locality, city name and city id (-1 when absent).
 */
public class Address2 implements Serializable {
    private String address;
    private String locality;
    private String cityName;
    private int cityId;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
