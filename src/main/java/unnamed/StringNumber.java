/*
 * Holds a number as its original text and converts it on demand, parsing the string again in each
 * call; invalid text makes the conversions throw NumberFormatException.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

/**
 * A number backed by a string.
 */
public final class StringNumber extends Number
{
    public final String v;

    /**
     * Creates a number from the supplied string.
     *
     * @param value The string
     */
    public StringNumber(String value)
    {
        this.v = value;
    }

    public double doubleValue()
    {
        return Double.parseDouble(v);
    }

    public float floatValue()
    {
        return Float.parseFloat(v);
    }

    /**
     * Tries int, then long cast down to int, then BigDecimal for decimal or exponent text. For
     * example "4294967297" fails as int, parses as long and casts to 1, while "3.9" reaches
     * BigDecimal and gives 3.
     */
    public int intValue()
    {
        try
        {
            return Integer.parseInt(v);
        }
        catch (NumberFormatException ignore) {}

        try
        {
            return (int)Long.parseLong(v);
        }
        catch (NumberFormatException ignore) {}

        return new BigDecimal(v).intValue();
    }

    public long longValue()
    {
        try
        {
            return Long.parseLong(v);
        }
        catch (NumberFormatException ignore) {}

        return new BigDecimal(v).longValue();
    }

    /**
     * Serialization writes a BigDecimal in place of this object, so deserializing yields a
     * BigDecimal.
     */
    private Object writeReplace() throws ObjectStreamException
    {
        return new BigDecimal(v);
    }

    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        else if (object instanceof StringNumber)
        {
            final StringNumber s = (StringNumber)object;
            // Equality compares text only, so "1" and "1.0" are unequal.
            return s.v == v || v.equals(s.v);
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return v.hashCode();
    }

    public String toString()
    {
        return v;
    }
}
