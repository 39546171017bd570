package unnamed;

/**
 * Stand-in for the Velnovel finger-sensor SDK's device status (the SDK is not served): the
 * medical status of the meter (1 idle, 2 measuring, 4 waiting for a finger).
 */
public class DeviceStatus {
    private final int medicalStatus;

    public DeviceStatus(int medicalStatus) {
        this.medicalStatus = medicalStatus;
    }

    public int getMedicalStatus() {
        return medicalStatus;
    }
}
