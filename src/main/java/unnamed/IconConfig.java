package unnamed;

/**
 * An icon of a metric's summary tile for one screen density bucket.
 */
public class IconConfig {
    public String density;
    public String iconUrl;

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
