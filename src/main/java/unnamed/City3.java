package unnamed;

import java.io.Serializable;

/**
 * A city of the blood bank / service listing location picker: its id, name, position, state and
 * country, as the server lists them. Its subtitle is "state, country" (either part left out when
 * empty).
 */
public class City3 implements Serializable {

    private int id = -1;
    private String cityName = "";
    private double latitude = -1D;
    private double longitude = -1D;
    private String state = "";
    private String country = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** The city's name, as the lists and the toolbar show it. */
    public String getName() {
        return cityName;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSubtitle() {
        boolean hasState = state != null && !state.isEmpty();
        boolean hasCountry = country != null && !country.isEmpty();
        if (hasState && hasCountry) {
            return state + ", " + country;
        }
        return hasState ? state : hasCountry ? country : "";
    }
}
