package unnamed;

/** Price and discount checks of the lab-test packages. */
public final class TextValidator {

    private TextValidator() {
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Both prices are set and differ, so one of them is a discounted price. */
    public static boolean isDiscounted(double price, double otherPrice) {
        return price > 0 && otherPrice > 0 && Double.compare(price, otherPrice) != 0;
    }

    /** The offer price is set and below the original price. */
    public static boolean hasDiscount(double originalPrice, double offerPrice) {
        return offerPrice > 0 && offerPrice < originalPrice;
    }

    /** A discount percentage worth showing: a number above zero. */
    public static boolean isValidDiscount(String percent) {
        if (!hasText(percent)) {
            return false;
        }
        try {
            return Double.parseDouble(percent.replace("%", "").trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
