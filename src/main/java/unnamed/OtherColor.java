package unnamed;

/**
 * An extra chart colour of a metric and its index.
 */
public class OtherColor {
    public String colorHex;
    public int colorIndex;

    public OtherColor(String colorHex, int colorIndex) {
        this.colorHex = colorHex;
        this.colorIndex = colorIndex;
    }

    public String getColorHex() {
        return colorHex;
    }

    public int getColorIndex() {
        return colorIndex;
    }
}
