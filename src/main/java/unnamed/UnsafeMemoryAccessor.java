/*
 * Reads and writes primitive values at an offset within an object, on top of sun.misc.Unsafe.
 * Boolean and byte access pick UnsafeUtil's direct or fallback variant on each call, using the
 * useDirect flag. Float and double values are stored through the int and long accessors by
 * reinterpreting their bits.
 */
package unnamed;

import sun.misc.Unsafe;

@SuppressWarnings("sunapi")
public final class UnsafeMemoryAccessor extends MemoryAccessor{

    public UnsafeMemoryAccessor(Unsafe unsafe){
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(Object obj, long offset){
        if(UnsafeUtil.useDirect) {
            return UnsafeUtil.getBooleanDirect(obj, offset);
        } else {
            return UnsafeUtil.getBooleanFallback(obj, offset);
        }
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value){
        if(UnsafeUtil.useDirect) {
            UnsafeUtil.putBooleanDirect(obj, offset, value);
        } else {
            UnsafeUtil.putBooleanFallback(obj, offset, value);
        }
    }

    @Override
    public final float getFloat(Object bindable, long offset){
        // Reinterprets the 32 bits that putFloat stored, so the pair round-trips through getInt
        // and putInt.
        return Float.intBitsToFloat(getInt(bindable, offset));
    }

    @Override
    public final void putFloat(Object bindable, long offset, float value){
        putInt(bindable, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(Object bindable, long offset){
        return Double.longBitsToDouble(getLong(bindable, offset));
    }

    @Override
    public final void putDouble(Object bindable, long offset, double value){
        // doubleToLongBits turns every NaN into one canonical bit pattern, so NaN payloads are not
        // kept.
        putLong(bindable, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putByte(Object bindable, long offset, byte value){
        if(UnsafeUtil.useDirect) {
            UnsafeUtil.putByteDirect(bindable, offset, value);
        } else {
            UnsafeUtil.putByteFallback(bindable, offset, value);
        }
    }

}
