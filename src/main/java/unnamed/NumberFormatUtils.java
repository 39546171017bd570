/*
 * Turns Chunk values into numbers according to their format code. Listed codes are scaled by 1, 10
 * or 100 through mixed-number division; other codes return the raw amount. A unit code of 1 forces
 * the value to zero, and a null chunk or null amount yields -1.
 */
package unnamed;

import java.util.HashMap;

public class NumberFormatUtils {
  /**
   * Only a zero decimalPlaces changes the behaviour (to integer division); other values only
   * select float division and do not round. For example, 1234 over 100 gives 12 + 0.34 = 12.34,
   * and -1234 gives -12.34. Divisor must be nonzero when dividend is nonzero.
   */
  public static float toMixedNumber(int dividend, int divisor, final int decimalPlaces) {
    float mixedNumber;
    if (dividend == 0) {
      mixedNumber = 0.0f;
    } else {
      if (decimalPlaces == 0) {
        mixedNumber = dividend / divisor;
      } else {
        int wholePart = dividend / divisor;
        float floatDivisor = divisor;
        mixedNumber = dividend % floatDivisor / floatDivisor + wholePart;
      }
    }
    return mixedNumber;
  }

  public static float getPercentageValue(Chunk attribute) {
    if (attribute == null || attribute.getAmount() == null) {
      return -1F;
    }

    float[] formattingParams = getFloatsFromFormat(attribute);
    float value = formattingParams[0];

    if (formattingParams[1] == 1.0F) {
      value = 0F;
    }

    return value;
  }

  public static HashMap<String, Object> toValueMap(Chunk[] attributes) {
    if (attributes == null || attributes.length <= 0) {
      return null;
    }

    HashMap<String, Object> attributeValues = new HashMap<>();

    // Indexes attributes by position in camelKeys, so attributes must be at least that long with
    // non-null entries; each value is the pair {amount or 0, unit}.
    for (int i = 0; i < VitalRanges.camelKeys.length; i++) {
      attributeValues.put(VitalRanges.camelKeys[i], NumberFormatUtils.getIntsFromFormat(attributes[i]));
    }

    return attributeValues;
  }

  public static int getIntValue(Chunk attribute) {
    if (attribute == null || attribute.getAmount() == null) {
      return -1;
    }

    int[] formattingParams = getIntsFromFormat(attribute);
    int value = formattingParams[0];
    int unitId = formattingParams[1];

    if (unitId == 1) {
      value = 0;
    }

    return value;
  }

  public static float[] getFloatsFromFormat(Chunk attribute) {
    // Unit must be non-null here; getValue checks only amount.
    int unit = attribute.getUnit().intValue();
    int intValue;
    if (unit != 1) {
      intValue = attribute.getAmount().intValue();
    } else {
      intValue = 0;
    }

    // Format codes 8, 12, 14 and 18 divide by 100 (1234 gives 12.34); 20, 22, 24 and 25 divide by
    // 1; every other code divides by 10.
    switch (attribute.getFormat()) {
      case 8:
      case 12:
      case 14:
        return new float[]{toMixedNumber(intValue, 100, 2), unit};

      case 18:
        return new float[]{toMixedNumber(intValue, 100, 1), unit};

      case 20:
      case 22:
      case 24:
      case 25:
        return new float[]{toMixedNumber(intValue, 1, 1), unit};

      case 4:
      case 5:
      case 10:
      case 15:
      case 16:
      case 17:
      case 28:
      default:
        return new float[]{toMixedNumber(intValue, 10, 1), unit};
    }
  }

  public static int [] getIntsFromFormat(Chunk attribute) {
    // All six parts are unboxed, so each must be non-null even though only amount and unit are
    // used.
    int[] valueSizes = extractSizes(attribute);
    if (valueSizes[2] == 1) {
      return new int[]{0, valueSizes[2]};
    }
    return new int[] { valueSizes[0], valueSizes[2] };
  }


  public static float getValue(Chunk attr) {
    if (attr == null || attr.getAmount() == null) {
      return -1F;
    }

    int format = attr.getFormat();
    // Listed codes go through getFloatsFromFormat and are scaled; for example, format 4 with
    // amount 375 gives 37.5, while an unlisted code returns 375.0.
    boolean isPercentage = format == 14 || format == 5 || format == 12 || format == 10 || format == 4
        || format == 8 || format == 15 || format == 17 || format == 16 || format == 28
        || format == 18 || format == 20 || format == 22 || format == 24 || format == 25;
    if (isPercentage) {
      return getPercentageValue(attr);
    } else {
      return getIntValue(attr);
    }
  }

  public static int [] extractSizes(Chunk attr) {
    return new int[] { attr.getAmount().intValue(), attr.getSecondPart().intValue(),
        attr.getUnit().intValue(), attr.getFourthPart().intValue(), attr.getFifthPart().intValue(),
        attr.getSixthPart().intValue() };
  }
}
