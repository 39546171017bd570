package unnamed

/**
 * On-device store (Realm) of the readings taken from health devices.
 */
interface DeviceHealthMeasurementDiskSource {
    /** Deletes the store; true when it was deleted. */
    fun isRealmAvailable(): Boolean

    /** Whether the store is open and usable. */
    fun isRealmReady(): Boolean
}
