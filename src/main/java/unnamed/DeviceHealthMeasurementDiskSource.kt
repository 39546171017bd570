package unnamed

/**
 * On-device store (Realm) of the readings taken from health devices. It is the integration's
 * HealthDiskSource: isCacheReady is isRealmAvailable and isStorageReady is isRealmReady.
 */
interface DeviceHealthMeasurementDiskSource : HealthDiskSource {
    /** Whether the store can be opened. */
    fun isRealmAvailable(): Boolean

    /** Whether the store is open and usable. */
    fun isRealmReady(): Boolean

    override fun isCacheReady(): Boolean = isRealmAvailable()

    override fun isStorageReady(): Boolean = isRealmReady()
}
