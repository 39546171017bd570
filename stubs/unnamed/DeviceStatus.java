package unnamed;

/**
 * Stand-in for the Velnovel finger-sensor SDK's device status (the SDK is not served): the
 * medical status of the meter (1 idle, 2 measuring, 4 waiting for a finger) and its battery
 * (battery status, charger status: 0 when no charger, and the charge in percent).
 */
public class DeviceStatus {
    private final int medicalStatus;
    private int batteryStatus;
    private int chargerStatus;
    private int percentage;

    public DeviceStatus(int medicalStatus) {
        this.medicalStatus = medicalStatus;
    }

    public DeviceStatus(int medicalStatus, int batteryStatus, int chargerStatus, int percentage) {
        this(medicalStatus);
        this.batteryStatus = batteryStatus;
        this.chargerStatus = chargerStatus;
        this.percentage = percentage;
    }

    public int getMedicalStatus() {
        return medicalStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public int getChargerStatus() {
        return chargerStatus;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
