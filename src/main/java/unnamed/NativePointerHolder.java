package unnamed;

/**
 Exposes native pointers.
 */
public interface NativePointerHolder
{
	/**
	 * Native addresses are carried as plain long values, not as Java objects.
	 */
	long getNativePtr();
	long getNativeFinalizerPtr();
}
