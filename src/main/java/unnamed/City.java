package unnamed;

import java.io.Serializable;

/**
 * A city of the book-a-test flow: its id and name as the server lists them, or the user's current
 * place (city and locality from the geocoder, with its position). Screens pass it to each other as
 * a Serializable extra. An id of -1 means the server has not resolved the city yet.
 */
public class City implements Serializable {

    private int id = -1;
    private String cityName = "";
    private String localityName = "";
    private double latitude = -1D;
    private double longitude = -1D;
    private String type = "";
    private BookingSource source;

    /** The user's current place, for the given listing. */
    public static City create(String locality, String subLocality, double latitude, double longitude,
                              BookingSource source) {
        City city = new City();
        city.cityName = locality;
        city.localityName = subLocality;
        city.latitude = latitude;
        city.longitude = longitude;
        city.source = source;
        return city;
    }

    /** A city known only by name, for the server to resolve. */
    public static City fromName(String name) {
        City city = new City();
        city.cityName = name;
        return city;
    }

    /** A copy of the given city (null for null), so a screen gets its own. */
    public static City from(City other) {
        if (other == null) {
            return null;
        }
        City city = new City();
        city.id = other.id;
        city.cityName = other.cityName;
        city.localityName = other.localityName;
        city.latitude = other.latitude;
        city.longitude = other.longitude;
        city.type = other.type;
        city.source = other.source;
        return city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityId() {
        return id;
    }

    public void setCityId(int cityId) {
        this.id = cityId;
    }

    /** The id as the requests send it; null while the city is unresolved. */
    public String getCode() {
        return id != -1 ? String.valueOf(id) : null;
    }

    public String getName() {
        return cityName;
    }

    public void setName(String name) {
        this.cityName = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocalityName() {
        return localityName;
    }

    public String getLocality() {
        return localityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BookingSource getSource() {
        return source;
    }

    public void setSource(BookingSource source) {
        this.source = source;
    }
}
