/*
 * Holds one key and value with the time it was created, a mutable dirty flag, a read-only flag and
 * a maximum age.
 */
package unnamed;

public final class KeyedEntry
{
	public final String key;
	public final String value;
	public final long timestamp;
	public boolean dirty;
	public final boolean readOnly;
	public final long maxAgeMillis;

	public KeyedEntry(String key, String value, long currentTimeMillis)
	{
		// Defaults to writable with maxAgeMillis 0.
		this(key, value, currentTimeMillis, false, 0);
	}

	public KeyedEntry(String key, String value, long currentTimeMillis, boolean readOnly, long maxAgeMillis)
	{
		this.key = key;
		this.value = value;
		this.timestamp = currentTimeMillis;
		this.dirty = false;
		this.readOnly = readOnly;
		this.maxAgeMillis = maxAgeMillis;
	}
}
