/*
 * Turns numeric text or a double into display text with a fixed count of decimal places, built
 * from a DecimalFormat pattern; DecimalFormat rounds half-even by default, so formatInteger(2.5)
 * gives "2".
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Arrays;

public class DecimalFormatUtils {

    public static String formatDecimal(String value, int decimalPlaces) {
        String resultStr = "0";
        // A null value gives "0", but non-numeric text makes parseDouble throw
        // NumberFormatException to the caller.
        if (value == null) {
            return "0";
        }
        if (decimalPlaces == 0) {
            // intValue truncates toward zero rather than rounding, so "2.9" gives "2" and "-2.9"
            // gives "-2".
            return String.valueOf(Double.valueOf(Double.parseDouble(value)).intValue());
        }
        double number = Double.parseDouble(value);
        // Fraction places are always padded, so with 2 places "3.1" gives "3.10".
        DecimalFormat decimalFormat = buildDecimalFormat(decimalPlaces);
        if (decimalFormat != null) {
            return decimalFormat.format(number);
        }
        return resultStr;
    }

    /**
     * A negative decimalPlaces throws NegativeArraySizeException.
     */
    public static DecimalFormat buildDecimalFormat(int decimalPlaces) {
        char[] zeros = new char[decimalPlaces];
        Arrays.fill(zeros, '0');
        // For example, 2 places builds "##0.00", so 3.14159 formats as "3.14".
        return new DecimalFormat("##0." + String.valueOf(zeros));
    }

    public static String formatInteger(double value) {
        return new DecimalFormat("0").format(value);
    }
}
