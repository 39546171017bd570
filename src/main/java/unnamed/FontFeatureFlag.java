/*
 * Int-backed flag with four values: NONE 0, ALL 1, WEIGHT 2 and STYLE 3. The flag is handled
 * mostly as a raw int through the static helpers ending in "Impl", and boxImpl wraps an int in a
 * FontFeatureFlag object. toStringImpl names a value. isAllOrWeightImpl and isAllOrStyleImpl
 * report whether a value covers weight or style. Companion exposes the four constants through
 * getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FontFeatureFlag
{

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int NONE = constructorImpl(0);
    public static final int ALL = constructorImpl(1);
    public static final int WEIGHT = constructorImpl(2);
    public static final int STYLE = constructorImpl(3);

    /**
     * The wrapped raw value; no range check is made, so any int can be stored.
     */
    public final int flags;

    @NotNull
    public static String toStringImpl(int value)
    {
        // Any value outside 0 to 3, for example 7, gives "Invalid".
        return equalsImpl0(value, NONE) ? "None" : (equalsImpl0(value, ALL) ? "All" : (equalsImpl0(value, WEIGHT) ? "Weight" : (equalsImpl0(value, STYLE) ? "Style" : "Invalid")));
    }

    public FontFeatureFlag(int flags)
    {
        this.flags = flags;
    }

    public static final int getAllImpl()
    {
        return ALL;
    }

    public static final int getNoneImpl()
    {
        return NONE;
    }

    public static final int getStyleImpl()
    {
        return STYLE;
    }

    public static final int getWeightImpl()
    {
        return WEIGHT;
    }

    public static final FontFeatureFlag boxImpl(int value)
    {
        return new FontFeatureFlag(value);
    }

    /**
     * Returns value unchanged, so the constants are exactly 0, 1, 2 and 3.
     */
    public static int constructorImpl(int value)
    {
        return value;
    }

    /**
     * Only a boxed FontFeatureFlag with the same raw int is equal; an Integer holding 2 is never
     * equal to WEIGHT.
     */
    public static boolean equalsImpl(int value, Object other)
    {
        if (!(other instanceof FontFeatureFlag))
        {
            return false;
        }
        return value == ((FontFeatureFlag) other).getRaw();
    }

    public static final boolean equalsImpl0(int first, int second)
    {
        return first == second;
    }

    public static int hashCodeImpl(int value)
    {
        return value;
    }

    /**
     * Values are compared exactly, not as bits; for example, isAllOrWeightImpl(3) is false even
     * though 3 has bit 2 set.
     */
    public static final boolean isAllOrStyleImpl(int value)
    {
        return equalsImpl0(value, ALL) || equalsImpl0(value, STYLE);
    }

    public static final boolean isAllOrWeightImpl(int value)
    {
        return equalsImpl0(value, ALL) || equalsImpl0(value, WEIGHT);
    }

    @Override
    public boolean equals(Object other)
    {
        // Equality and hash both come from the raw int alone, so they stay consistent with each
        // other.
        return FontFeatureFlag.equalsImpl(this.flags, other);
    }

    @Override
    public int hashCode()
    {
        return FontFeatureFlag.hashCodeImpl(this.flags);
    }

    public final int getRaw()
    {
        return this.flags;
    }

    @Override
    @NotNull
    public String toString()
    {
        return FontFeatureFlag.toStringImpl(this.flags);
    }

    public static final class Companion
    {

        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final int getAll()
        {
            return FontFeatureFlag.getAllImpl();
        }

        public final int getNone()
        {
            return FontFeatureFlag.getNoneImpl();
        }

        public final int getStyle()
        {
            return FontFeatureFlag.getStyleImpl();
        }

        public final int getWeight()
        {
            return FontFeatureFlag.getWeightImpl();
        }
    }
}
