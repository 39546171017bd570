/*
 * Mutable record of one event: key, type, count, category, label, URL, timestamp and coordinates,
 * extending Entity. The fields are public, so the getters and setters can be bypassed, and no
 * setter validates its input.
 */
package unnamed;

public class LocationEvent extends Entity {


    /**
     * Stays 0 until setTimestamp is called; nothing in this class fills it.
     */
    public long timestamp = 0;

    public String key;

    public String type;

    /**
     * count starts at 0 and the String fields start null until set.
     */
    public int count;

    public String category;

    public String label;

    public String url;

    /**
     * Latitude and longitude start at -1 rather than 0, so an event whose coordinates were never
     * set reads as (-1, -1).
     */
    public double latitude = -1;

    public double longitude = -1;


    public long getTimestamp() {
        return timestamp;
    }


    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public double getLatitude() {
        return latitude;
    }


    public String getType() {
        return type;
    }


    public double getLongitude() {
        return longitude;
    }

    public String getLabel() {
        return label;
    }


    public String getUrl() {
        return url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

}
