/*
 * Parses a device status payload of five 16-bit settings that follows the base header, and exposes
 * each setting as an int. parse must run before any getter, since the setting fields are null
 * until then.
 */
package unnamed;

/*
Devices sends this notification to send information about the state of various device settings.
 */
public class DeviceStatusNotification extends NotificationBase {
    public Int16Value firstSetting;
    public Int16Value secondSetting;
    public Int16Value thirdSetting;
    public Int16Value fourthSetting;
    public Int16Value fifthSetting;

    public static int getPayloadLength() {
        // five 2-byte settings
        return NotificationBase.getPayloadLength() + 10;
    }

    @Override
    public String getName() {
        return "DeviceStatusNotif";
    }

    @Override
    public int getCommandId() {
        return 0x2002;
    }

    @Override
    public void setLength(int length) {
        super.setLength(length);
    }

    @Override
    public int parse(byte[] data) {
        // super.parse returns the index just past the base header; the five settings are read from
        // there in order, two bytes each.
        int parseIdx = super.parse(data);

        firstSetting = Int16Value.fromBytes(data[parseIdx++], data[parseIdx++]);
        secondSetting = Int16Value.fromBytes(data[parseIdx++], data[parseIdx++]);
        thirdSetting = Int16Value.fromBytes(data[parseIdx++], data[parseIdx++]);
        fourthSetting = Int16Value.fromBytes(data[parseIdx++], data[parseIdx++]);
        fifthSetting = Int16Value.fromBytes(data[parseIdx++], data[parseIdx++]);

        // The two bytes after the settings are read as a length without advancing. If the header
        // ends at 4, the settings fill bytes 4 to 13, the length comes from 14 and 15, and 14 is
        // returned.
        setLength(Int16Value.fromBytes(data[parseIdx], data[parseIdx + 1]).getValue());
        return parseIdx;
    }

    public int getFirstSetting() {
        return firstSetting.getValue();
    }

    public int getSecondSetting() {
        return secondSetting.getValue();
    }

    public int getThirdSetting() {
        return thirdSetting.getValue();
    }

    public int getFourthSetting() {
        return fourthSetting.getValue();
    }

    public int getFifthSetting() {
        return fifthSetting.getValue();
    }
}
