/*
 * Plain holder of a metric's accepted input: three flags say which kinds of value are allowed, and
 * four boxed limits bound the numeric kinds.
 */
package unnamed;

/**
 * Allowed values of a metric: integer and/or float limits, and whether text is allowed.
 */
public class ValidationRange {
    public boolean intValue;
    /**
     * Limits are boxed, so each may be null; the getters return them as they are, and unboxing a
     * null limit into an int or float throws.
     */
    public Integer intLowerLimit;
    public Integer intUpperLimit;
    /**
     * Defaults are false and null until set, so a fresh range allows no kind and sets no bound.
     */
    public boolean floatValue;
    public Float floatLowerLimit;
    public Float floatUpperLimit;
    public boolean stringValue;

    /**
     * Fields are public as well as behind accessors, so a value may be set either way with the
     * same effect.
     */
    public boolean isIntValue() {
        return intValue;
    }

    public void setIntValue(boolean intValue) {
        this.intValue = intValue;
    }

    public Integer getIntLowerLimit() {
        return intLowerLimit;
    }

    public void setIntLowerLimit(Integer intLowerLimit) {
        this.intLowerLimit = intLowerLimit;
    }

    public Integer getIntUpperLimit() {
        return intUpperLimit;
    }

    public void setIntUpperLimit(Integer intUpperLimit) {
        this.intUpperLimit = intUpperLimit;
    }

    public boolean isFloatValue() {
        return floatValue;
    }

    public void setFloatValue(boolean floatValue) {
        this.floatValue = floatValue;
    }

    public Float getFloatLowerLimit() {
        return floatLowerLimit;
    }

    public void setFloatLowerLimit(Float floatLowerLimit) {
        this.floatLowerLimit = floatLowerLimit;
    }

    public Float getFloatUpperLimit() {
        return floatUpperLimit;
    }

    public void setFloatUpperLimit(Float floatUpperLimit) {
        this.floatUpperLimit = floatUpperLimit;
    }

    public boolean isStringValue() {
        return stringValue;
    }

    public void setStringValue(boolean stringValue) {
        this.stringValue = stringValue;
    }
}
