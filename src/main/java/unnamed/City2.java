package unnamed;

import java.io.Serializable;

/**
 * A location of the pharmacy listing: a city the server lists (id, name, position, state,
 * country), or the user's current place (locality, sub-locality and position, made by create).
 * The subtitle is the sub-locality when there is one, else "state, country".
 */
public class City2 implements Serializable {

    private int id = -1;
    private String cityName = "";
    private String sublocality = "";
    private double latitude = -1D;
    private double longitude = -1D;
    private String state = "";
    private String country = "";
    private ProviderType2 providerType;

    /** The user's current place, for the given listing. */
    public static City2 create(String locality, String subLocality, double latitude, double longitude,
                               ProviderType2 providerType) {
        City2 city = new City2();
        city.cityName = locality;
        city.sublocality = subLocality;
        city.latitude = latitude;
        city.longitude = longitude;
        city.providerType = providerType;
        return city;
    }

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

    public String getName() {
        return cityName;
    }

    public String getSublocality() {
        return sublocality;
    }

    /** The place text shown under the city (the geocoded sub-locality, or a picked address). */
    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLat(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLong(double longitude) {
        this.longitude = longitude;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ProviderType2 getProviderType() {
        return providerType;
    }

    public void setProviderType(ProviderType2 providerType) {
        this.providerType = providerType;
    }

    public String getSubtitle() {
        if (sublocality != null && !sublocality.isEmpty()) {
            return sublocality;
        }
        boolean hasState = state != null && !state.isEmpty();
        boolean hasCountry = country != null && !country.isEmpty();
        if (hasState && hasCountry) {
            return state + ", " + country;
        }
        return hasState ? state : hasCountry ? country : "";
    }
}
